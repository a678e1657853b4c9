/*
 * Lists bookmarked phrases, each row showing English and Urdu text from a DataModelBookMarkBasic,
 * with one button to remove the bookmark and two to speak the texts aloud. Removal deletes the
 * database entry keyed by the row's Urdu text, removes the item from the list passed to the
 * constructor, and refreshes the RecyclerView. Both speak buttons go through speakTextEng, which
 * keeps one TextToSpeech engine in the tts field and replaces it on each call. The English button
 * asks for Locale.US and the Urdu button for the "ur" locale.
 */
package com.melrorio.speakurdu.adapter;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.speakurdu.pojo.DataModelBookMarkBasic;
import com.melrorio.speakurdu.R;
import com.melrorio.speakurdu.database.DBBookMarkBasic;

import java.util.ArrayList;
import java.util.Locale;

public class RecyclerViewBookMarkDetailz extends RecyclerView.Adapter<RecyclerViewBookMarkDetailz.MyViewHolder> {
    Context context;
    ArrayList<DataModelBookMarkBasic> listItems;
    /**
     * Holds the most recently created engine. Each speak click shuts it down and replaces it with
     * a new TextToSpeech instance.
     */
    TextToSpeech tts = null;

    public RecyclerViewBookMarkDetailz(Context context, ArrayList<DataModelBookMarkBasic> listItems) {
        this.context = context;
        this.listItems = listItems;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the row's layout params resolve,
        // while RecyclerView does the attaching itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_bookmark_show, parent, false);
        return new RecyclerViewBookMarkDetailz.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.tv_name_detailz.setText(listItems.get(position).getEnglish());
        holder.textView.setText(listItems.get(position).getUrdu());
        holder.ivCrosbookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's position at click time rather than the bind-time one, since
                // earlier removals shift later rows up. NO_POSITION means the row is not currently
                // placed, so the tap is ignored.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                DBBookMarkBasic dbHelper = new DBBookMarkBasic(context);
                // The database row is deleted before the list entry is removed, so the index still
                // points at the tapped item when its Urdu text is read.
                dbHelper.delete(listItems.get(position).getUrdu());
                listItems.remove(position);
                // The full refresh rebinds every visible row, so each holder gets listeners built
                // for the shortened list.
                notifyDataSetChanged();
                notifyItemRemoved(position);
                Toast.makeText(context, "Item Remved", Toast.LENGTH_SHORT).show();

            }
        });


        holder.ivSpeaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Speaks the text the holder currently shows in its Urdu view, with isEnglish
                // false so the "ur" locale is requested.
                speakTextEng(holder.textView.getText().toString(), false);
            }
        });

        holder.ivEnglishSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Speaks the shown English text, with isEnglish true so Locale.US is requested.
                speakTextEng(holder.tv_name_detailz.getText().toString(), true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    /**
     * Builds a new engine on every call, after shutting the last one down, so a later tap cuts off
     * an earlier one. Speech happens only later, in onInit, once the engine
     * reports its status. The text is never spoken if initialisation fails.
     */
    void speakTextEng(String text, boolean isEnglish) {
        if (tts != null) {
            tts.shutdown();
        }
        // The listener runs later, after the engine finishes starting, and reads the engine
        // through the tts field.
        tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // Locale.US is set first on every success. The requested locale is then set
                    // and only its return code decides whether to speak.
                    tts.setLanguage(Locale.US);
                    int result;
                    if (isEnglish) {
                        result = tts.setLanguage(Locale.US);
                    } else {
                        result = tts.setLanguage(new Locale("ur"));
                    }
                    // Any other code, e.g. LANG_AVAILABLE or LANG_COUNTRY_AVAILABLE, counts as
                    // usable. The locale is set once more and the text is queued.
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.d("error", "This Language is not supported");
                    } else {
                        if (isEnglish) {
                            tts.setLanguage(Locale.US);
                        } else {
                            tts.setLanguage(new Locale("ur"));
                        }
                        // QUEUE_ADD appends to this engine's queue, which is new for each call, so
                        // the text is its first utterance.
                        tts.speak(text, TextToSpeech.QUEUE_ADD, null);
                    }
                } else {
                    Log.d("error", "Initilization Failed!");
                }
            }
        });
    }

    /**
     * Caches the row's two text views and three icons. The same row layout is used by the words
     * bookmark adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        ImageView ivSpeaker;
        ImageView ivEnglishSpeak;
        TextView tv_name_detailz;
        ImageView ivCrosbookmark;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tvUrdu);
            ivSpeaker = itemView.findViewById(R.id.ivSpeaker);
            ivEnglishSpeak = itemView.findViewById(R.id.ivEnglishSpeak);
            tv_name_detailz = itemView.findViewById(R.id.tv_name_detailz);
            ivCrosbookmark = itemView.findViewById(R.id.ivCrosbookmark);
        }
    }
}
