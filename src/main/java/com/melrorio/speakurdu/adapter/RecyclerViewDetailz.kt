/*
 * Shows DataModelBasic items as rows with the letter text, its Urdu translation, two speak buttons
 * and a bookmark toggle. Two TextToSpeech engines are built once per adapter and shared by every
 * row's click handlers: one is set to Urdu and one to US English. Each bind looks up the item's id
 * in the bookmark table to pick the icon. A bookmark tap deletes or inserts that row and swaps the
 * icon to match.
 */
package com.melrorio.speakurdu.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.example.speakurdu.pojo.DataModelBasic
import com.melrorio.speakurdu.R
import com.melrorio.speakurdu.activity.HomeActivity
import com.melrorio.speakurdu.database.DBBookMarkBasic
import java.util.Locale

class RecyclerViewDetailz(
    var context: Context,
    var listItems: java.util.ArrayList<DataModelBasic>
) :
    RecyclerView.Adapter<RecyclerViewDetailz.MyViewHolder>(){

    /**
     * Urdu engine. Its language is set only inside its init callback, after the engine reports
     * SUCCESS.
     */
    lateinit var tts: TextToSpeech
    lateinit var ttsEng: TextToSpeech

    init {
        tts = TextToSpeech(
            context
        ) { i ->
            if (i == TextToSpeech.SUCCESS) {
                // A LANG_MISSING_DATA or LANG_NOT_SUPPORTED result is only logged, and the engine
                // is kept for the speak calls.
                val result = tts.setLanguage(Locale("ur"))
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Log.e("error", "This Language is not supported")
                }
            } else {
                Log.e("error", "Initilization Failed!")
            }
        }
        //englishfirstpronounTTS...
        ttsEng = TextToSpeech(
            context
        ) { i ->
            if (i == TextToSpeech.SUCCESS) {
                val result = ttsEng.setLanguage(Locale.US)
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Log.e("error", "This Language is not supported")
                }
            } else {
                Log.e("error", "Initilization Failed!")
            }
        }
    }

    /**
     * Looks up the row's views once per inflated row, so later binds only reassign text, icons and
     * listeners.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_name_detailz: TextView = itemView.findViewById(R.id.tvEng_detailz)
        var tvUrdu: TextView = itemView.findViewById(R.id.tvUrdu)
        lateinit var ivSpeaker: ImageView
        lateinit var ivEnglishSpeak: ImageView
        lateinit var ivBookmark: ImageView

        init {
            ivSpeaker = itemView.findViewById(R.id.ivSpeaker)
            ivEnglishSpeak = itemView.findViewById(R.id.ivEnglishSpeak)
            ivBookmark = itemView.findViewById(R.id.ivBookMark)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.all_recycler_row_detailz, parent, false)
        return MyViewHolder(view)
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The position indexes listItems directly. getItemCount reports the list's size, so the
        // index stays in range.
        val listItem: DataModelBasic = listItems[position]
        holder.tv_name_detailz.text= listItem.letter
        holder.tvUrdu.text= listItem.translation

        holder.ivSpeaker.setOnClickListener {

            // QUEUE_FLUSH drops whatever this engine is speaking or has queued, so a new tap
            // replaces the earlier speech.
            tts.speak(listItem.translation, TextToSpeech.QUEUE_FLUSH, null)
        }

        holder.ivEnglishSpeak.setOnClickListener {
            ttsEng.speak(listItem.letter, TextToSpeech.QUEUE_FLUSH, null)

        }

        //for checking bookmark Letter
        if (DBBookMarkBasic(context).hasWordsBKTbl(listItem.id.toString())) {
            // Both branches set an icon because a recycled holder still shows the previous item's
            // icon until it is overwritten here.
            holder.ivBookmark.setImageResource(R.drawable.ic_bookmarked_new)
        }else{
            holder.ivBookmark.setImageResource(R.drawable.ic_unbookmark_new)
        }

        //bookmarking the letter
        holder.ivBookmark.setOnClickListener(View.OnClickListener {
            // With HomeActivity.isBasic true or false, the toggle takes the same steps. If the id
            // is already in the bookmark table, it deletes the row and shows the unbookmarked
            // icon. Otherwise it inserts the row and shows the bookmarked icon.
            if (HomeActivity.isBasic) {
                val basic = DBBookMarkBasic(context)
                if(basic.hasWordsBKTbl(listItem.id.toString())) {
                    basic.deleteBookMarkWord(listItem.id.toString())
                    holder.ivBookmark.setImageResource(R.drawable.ic_unbookmark_new)
                    Toast.makeText(context, "Not bookmarked!", Toast.LENGTH_SHORT).show()
                }else {
                    holder.ivBookmark.setImageResource(R.drawable.ic_bookmarked_new)
                    // Stores the id as a string, plus category, letter, translation, desc and the
                    // literal "true". The id string is the key that hasWordsBKTbl and
                    // deleteBookMarkWord later match against.
                    basic.insertData(
                        listItem.id.toString(),
                        listItem.category,
                        listItem.letter,
                        listItem.translation,listItem.desc,
                        "true"
                    )
                    Toast.makeText(context, "bookmarked!", Toast.LENGTH_SHORT).show()
                }
            }else{
                val basic = DBBookMarkBasic(context)

                if(basic.hasWordsBKTbl(listItem.id.toString())) {
                    basic.deleteBookMarkWord(listItem.id.toString())
                    holder.ivBookmark.setImageResource(R.drawable.ic_unbookmark_new)
                    Toast.makeText(context, "Not bookmarked!", Toast.LENGTH_SHORT).show()
                }else {
                    holder.ivBookmark.setImageResource(R.drawable.ic_bookmarked_new)
                    basic.insertData(
                        listItem.id.toString(),
                        listItem.category,
                        listItem.letter,
                        listItem.translation,listItem.desc,
                        "true"
                    )
                    Toast.makeText(context, "bookmarked!", Toast.LENGTH_SHORT).show()
                }
            }
        })

    }

    /**
     * The row count follows listItems, so adding or removing items from that list changes which
     * positions get bound.
     */
    override fun getItemCount(): Int {
        return listItems.size
    }


}
