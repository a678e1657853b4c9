/*
 * Binds a list of named, iconed topics to rows and turns each tap into navigation chosen by the
 * row's name. "Conversation" opens ConversationActivity with no extras, and "Adjectives" opens
 * AdjectiveActivity. Every other name opens ListActivity, and both of these last two targets
 * receive the name as "type" and "speak_Advance" as "tbl". Each tap also increments a shared
 * counter, which showInterstitialAd uses to show an interstitial on every second navigation.
 */
package com.melrorio.speakurdu.adapter

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.speakurdu.pojo.DataModel
import com.melrorio.speakurdu.R
import com.melrorio.speakurdu.activity.AdjectiveActivity
import com.melrorio.speakurdu.activity.ConversationActivity
import com.melrorio.speakurdu.activity.ListActivity
import com.melrorio.speakurdu.ads.InterstitialAdsSingleton

import java.util.ArrayList

class RecyclerViewAdvance(
    var context: Context,
    var listItems: ArrayList<DataModel>
) : RecyclerView.Adapter<RecyclerViewAdvance.MyViewHolder>() {
    /**
     * Counts taps across all rows of this adapter instance since the last ad check;
     * showInterstitialAd resets it to 0 once it reaches 2.
     */
    var counter: Int = 0

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_name_advance: TextView=itemView.findViewById(R.id.tv_name_advance)
        var icon: ImageView =itemView.findViewById(R.id.ivIcon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewAdvance.MyViewHolder {
        return MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.all_recycler_row, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerViewAdvance.MyViewHolder, position: Int) {
        var listItem=listItems[position]

        Log.d("*listItems",listItems.size.toString())

        holder.tv_name_advance.text= listItem.name
        holder.icon.setImageResource(listItem.icon)
        // The listener captures listItem from this bind, so the name compared below is the one
        // shown in the row. NEW_TASK is added because context may not be an Activity, and Android
        // requires that flag when starting an activity from a non-Activity context.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {

                if (listItem.name == "Conversation") {
                    var intent = Intent(context, ConversationActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                    counter++

                    showInterstitialAd(counter)
                    return

                }
                else if (listItem.name == "Adjectives") {
                    var intent = Intent(context, AdjectiveActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("type", listItems[position].name)
                    intent.putExtra("tbl", "speak_Advance")
                    context.startActivity(intent)
                    counter++
                    showInterstitialAd(counter)
                }
                else{
                    var intent = Intent(context, ListActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("type", listItems[position].name)
                    intent.putExtra("tbl", "speak_Advance")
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
     * Acts only when count is exactly 2. The first tap gives counter 1 and the second gives 2, at
     * which point the shared interstitial is shown if it has loaded. The counter then returns to 0
     * either way, so an unloaded ad is skipped rather than retried on the next tap.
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
