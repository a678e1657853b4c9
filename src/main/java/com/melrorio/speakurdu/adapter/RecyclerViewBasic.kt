/*
 * Binds the basic topic list to rows and starts a screen on each tap, chosen by position rather
 * than by name. The last row opens ConversationActivity with the extra "BasicConvo" set to
 * "convo". Every other row opens ListActivity with the row's name as "type" and "speak_Basic" as
 * "tbl". As in RecyclerViewAdvance, a per-instance tap counter triggers the shared interstitial on
 * every second tap.
 */
package com.melrorio.speakurdu.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.speakurdu.pojo.DataModel
import com.melrorio.speakurdu.R
import com.melrorio.speakurdu.activity.ConversationActivity
import com.melrorio.speakurdu.activity.ListActivity
import com.melrorio.speakurdu.ads.InterstitialAdsSingleton

import java.util.ArrayList

class RecyclerViewBasic(
    var context: Context,
    var listItems: ArrayList<DataModel>
) : RecyclerView.Adapter<RecyclerViewBasic.MyViewHolder>() {
    /**
     * Shared by every row's listener; it never exceeds 2 because showInterstitialAd resets it.
     */
    var counter: Int = 0
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_name:TextView = itemView.findViewById(R.id.tv_name)
        var ivIcon: ImageView =itemView.findViewById(R.id.ivIcon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewBasic.MyViewHolder {

        return MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.recycler_main, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerViewBasic.MyViewHolder, position: Int) {

        var listItem = listItems[position]
        holder.tv_name.text = listItem.name
        holder.ivIcon.setImageResource(listItem.icon)
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // position is the value captured when this row was bound. With 8 items, the row at
                // position 7 is treated as the conversation entry whatever its label.
                if (position == listItems.size - 1) {
                    var intent = Intent(context, ConversationActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("BasicConvo", "convo")
                    context.startActivity(intent)
                    counter++
                    showInterstitialAd(counter)
                }
                else {
                    var intent = Intent(context, ListActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("type", listItems[position].name)
                    intent.putExtra("tbl", "speak_Basic")
                    context.startActivity(intent)
                    counter++
                    showInterstitialAd(counter)
                }
            }
        })
    }

    override fun getItemCount(): Int {
        return listItems.size
    }

    /**
     * At exactly 2 taps the interstitial is shown only if it has loaded, and counter is reset to 0
     * regardless, so the cycle restarts at the next tap.
     */
    private fun showInterstitialAd(count:Int) {
        if (count == 2) {
            if (InterstitialAdsSingleton.getInstance().getAd().isLoaded){
                InterstitialAdsSingleton.getInstance().ad!!.show()
            }
            counter = 0
        }

    }
}
