/*
 * Lists bookmarked words from BookMarkDataModel items, each row showing a word and its meaning,
 * with one button to remove the bookmark and two to speak either text. Removal deletes the
 * bookmark through myDbAdapterWords by the item's id, then drops it from the caller's list and
 * refreshes the RecyclerView. Speech goes through speakTextEng, which keeps a single TextToSpeech
 * engine in tts, shuts it down and replaces it on every call, and speaks only once the new engine
 * reports success and a usable locale.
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

import com.example.speakurdu.pojo.BookMarkDataModel;
import com.melrorio.speakurdu.R;
import com.melrorio.speakurdu.database.myDbAdapterWords;

import java.util.ArrayList;
import java.util.Locale;

public class RecyclerViewBookMarkWords extends RecyclerView.Adapter<RecyclerViewBookMarkWords.MyViewHolder> {
    Context context;
    ArrayList<BookMarkDataModel> listItems;
    /**
     * Null until the first speak tap, then holds the engine from the latest call.
     */
    TextToSpeech tts = null;

    public RecyclerViewBookMarkWords(Context context, ArrayList<BookMarkDataModel> listItems) {
        this.context = context;
        this.listItems = listItems;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same row layout as the phrase bookmark list, so the meaning goes in the view
        // with id tvUrdu.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_bookmark_show, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.tv_name_detailz.setText(listItems.get(position).getWord());
        holder.textView.setText(listItems.get(position).getMeaning());
        holder.ivCrosbookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is looked up at click time because removals shift rows after binding.
                // NO_POSITION means the holder is not placed, so the tap does nothing.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                myDbAdapterWords myDbAdapterWords = new myDbAdapterWords(context);

                // The id is turned into a string by concatenating with "", e.g. id 12 becomes
                // "12". The entry is read before removal so the index still matches.
                myDbAdapterWords.deleteBookMarkWord("" + listItems.get(position).getId());
                listItems.remove(position);
                // Rebinding every visible row gives each holder a listener built for the shortened
                // list.
                notifyDataSetChanged();
                notifyItemRemoved(position);
                Toast.makeText(context, "Item Remved", Toast.LENGTH_SHORT).show();

            }
        });


        holder.ivSpeaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The meaning text is spoken with the "ur" locale requested.
                speakTextEng(holder.textView.getText().toString(), false);
            }
        });

        holder.ivEnglishSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The word text is spoken with Locale.US requested.
                speakTextEng(holder.tv_name_detailz.getText().toString(), true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    /**
     * Creates a new engine per call, after shutting the last one down, so a later tap cuts off an
     * earlier one. The text is spoken from onInit only after a successful
     * initialisation and a supported locale.
     */
    void speakTextEng(String text, boolean isEnglish) {
        if (tts != null) {
            tts.shutdown();
        }
        // onInit fires asynchronously once the engine is ready and works on the engine held in tts
        // at that moment.
        tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // US is set first on every successful start. The return of the second
                    // setLanguage call is what gets checked.
                    tts.setLanguage(Locale.US);
                    int result;
                    if (isEnglish) {
                        result = tts.setLanguage(Locale.US);
                    } else {
                        result = tts.setLanguage(new Locale("ur"));
                    }
                    // Only missing data or an unsupported language stop the speech. Other codes
                    // such as LANG_AVAILABLE go on to speak.
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.d("error", "This Language is not supported");
                    } else {
                        if (isEnglish) {
                            tts.setLanguage(Locale.US);
                        } else {
                            tts.setLanguage(new Locale("ur"));
                        }
                        // The engine is new for each call, so QUEUE_ADD places this text first in
                        // its queue.
                        tts.speak(text, TextToSpeech.QUEUE_ADD, null);
                    }
                } else {
                    Log.d("error", "Initilization Failed!");
                }
            }
        });
    }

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
