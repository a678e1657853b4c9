/*
 * Shows conversation phrases with English text from getLetter and Urdu text from getTranslation,
 * plus a bookmark toggle and two speak buttons per row. Bookmark state lives in the database
 * through DBBookMarkBasic: binding queries it by the phrase id to pick the icon, and each tap
 * reads it again before inserting or deleting. The icon therefore follows the stored state, not a
 * per-row flag. Speech goes through speakTextEng, which keeps one TextToSpeech engine in tts and
 * replaces it on each call.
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

import com.example.speakurdu.pojo.DataModelBasic;
import com.melrorio.speakurdu.R;
import com.melrorio.speakurdu.database.DBBookMarkBasic;

import java.util.ArrayList;
import java.util.Locale;

public class RecyclerViewConversationDetailz extends RecyclerView.Adapter<RecyclerViewConversationDetailz.MyViewHolder> {
    Context context;
    ArrayList<DataModelBasic> listItems;
    /**
     * Null until the first speak tap. Each later call shuts the held engine down before replacing
     * it.
     */
    TextToSpeech tts;
    /**
     * Whether the row tapped last is bookmarked, read from the database on each tap.
     */
    private boolean isBookmarked = false;

    public RecyclerViewConversationDetailz(ArrayList<DataModelBasic> listItems, Context context) {
        this.listItems = listItems;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_conversation_detailz, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        DataModelBasic listItem = listItems.get(position);
        // A failure while filling the two texts is logged and binding continues, so the bookmark
        // icon and listeners are still set.
        try {
            holder.tvUrdu.setText(listItem.getTranslation());
            holder.tvEnglish.setText(listItem.getLetter());
        } catch (Exception exPo) {
            Log.d("*excePo", "" + exPo.getMessage());
        }
        // A recycled holder keeps the icon of its last phrase.
        holder.ivBookMarkConversation.setImageResource(new DBBookMarkBasic(context).hasWordsBKTbl("" + listItem.getId())
                ? R.drawable.ic_bookmarked_new : R.drawable.ic_unbookmark_new);

        holder.ivSpeakUrdu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Speaks the bound item's translation, not the text view's contents, and requests
                // the "ur" locale.
                speakTextEng(listItem.getTranslation(), false);
                Toast.makeText(context, "Speaking!", Toast.LENGTH_SHORT).show();
            }
        });

        holder.ivBookMarkConversation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DBBookMarkBasic dbHelper = new DBBookMarkBasic(context);
                // The database is asked on every tap, so the toggle acts on the stored state even
                // if the icon is out of date.
                isBookmarked = dbHelper.hasWordsBKTbl("" + listItem.getId());
                if (!isBookmarked) {

                    Log.d("*category", listItem.getCategory());
                    Log.d("*Desc", listItem.getDesc());
                    // Passes the id as a string, the English letter and the Urdu translation, with
                    // "Conversation" in two arguments and "true" in the last.
                    dbHelper.insertData("" + listItem.getId(), "Conversation", listItem.getLetter(), listItem.getTranslation(), "Conversation", "true");
                    // The icon is updated at once. The next bind would read the same state back
                    // from the database.
                    holder.ivBookMarkConversation.setImageResource(R.drawable.ic_bookmarked_new);
                    Toast.makeText(context, "bookmarked!", Toast.LENGTH_SHORT).show();
                    isBookmarked = true;
                } else {
                    // The delete call is given the Urdu text currently shown in the row.
                    dbHelper.delete(holder.tvUrdu.getText().toString());
                    holder.ivBookMarkConversation.setImageResource(R.drawable.ic_unbookmark_new);
                    Toast.makeText(context, "not bookmarked!", Toast.LENGTH_SHORT).show();
                    isBookmarked = false;
                }

            }
        });
        holder.ivSpeakEng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Speaks the bound item's English letter with Locale.US requested.
                speakTextEng(listItem.getLetter(), true);
                Toast.makeText(context, "Speaking!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvUrdu;
        TextView tvEnglish;
        ImageView ivSpeakUrdu;
        ImageView ivSpeakEng;
        ImageView ivBookMarkConversation;

        /**
         * Looks up the row's two texts and three icons once, so binding reuses them.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvUrdu = itemView.findViewById(R.id.tvUrdu);
            tvEnglish = itemView.findViewById(R.id.tvEng_detailz);
            ivSpeakUrdu = itemView.findViewById(R.id.ivSpeakerUrdu);
            ivSpeakEng = itemView.findViewById(R.id.ivSpeakerrrEng);
            ivBookMarkConversation = itemView.findViewById(R.id.ivBookMarkConversation);
        }
    }


    /**
     * Each call shuts the last engine down and builds a new one, and speech starts only in onInit,
     * so a later tap cuts off an earlier one. The locale is set to US
     * first, then to the requested one. If that locale is missing or unsupported, the text is
     * dropped with a log line.
     */
    void speakTextEng(String text, boolean isEnglish) {
        if (tts != null) {
            tts.shutdown();
        }
        // onInit is called asynchronously when startup ends and uses whichever engine tts holds
        // then.
        tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    tts.setLanguage(Locale.US);
                    int result;
                    if (isEnglish) {
                        result = tts.setLanguage(Locale.US);
                    } else {
                        result = tts.setLanguage(new Locale("ur"));
                    }
                    // Other codes, such as LANG_AVAILABLE or LANG_COUNTRY_AVAILABLE, let the text
                    // be spoken.
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.d("error", "This Language is not supported");
                    } else {
                        if (isEnglish) {
                            tts.setLanguage(Locale.US);
                        } else {
                            tts.setLanguage(new Locale("ur"));
                        }
                        // The engine was created for this call, so the text is queued first.
                        tts.speak(text, TextToSpeech.QUEUE_ADD, null);
                    }
                } else {
                    Log.d("error", "Initilization Failed!");
                }
            }
        });
    }

}
