/*
 * Shows conversation topics, binding each DataModel's name and icon into a row. The tap target
 * depends on the list's size at click time. With exactly 20 rows it opens
 * ShowDetailsConversionActivity with the row name as "search"; with any other count it opens
 * ListActivity with the name as "type" and the table name "speak_Basic". Both branches add to a
 * click counter shared by all rows, and showInterstitialAd tries the shared ad on every second
 * tap.
 */
package com.melrorio.speakurdu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.speakurdu.pojo.DataModel;
import com.melrorio.speakurdu.R;
import com.melrorio.speakurdu.activity.ListActivity;
import com.melrorio.speakurdu.activity.ShowDetailsConversionActivity;
import com.melrorio.speakurdu.ads.InterstitialAdsSingleton;

import java.util.ArrayList;

public class RecyclerViewConversation extends RecyclerView.Adapter<RecyclerViewConversation.MyViewHolder> {

    Context context;
    /**
     * Read by index on each bind and tap. Its size also picks the activity a tap opens.
     */
    ArrayList<DataModel> listItems;

    /**
     * Clicks since the last ad check. It is shared by all rows and reset to 0 by
     * showInterstitialAd at 2.
     */
    private int counter = 0;


    public RecyclerViewConversation(ArrayList<DataModel> listItems, Context context) {
        this.listItems = listItems;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.conversation_recycler_row, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        DataModel listItem = listItems.get(position);
        holder.textViewTittle.setText(listItem.getName());
        holder.imageView.setImageResource(listItem.getIcon());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // E.g. a 20-row list sends the tapped name as "search", while a 19- or 21-row list
                // sends it to ListActivity as "type".
                if (listItems.size() == 20) {
                    Intent intent = new Intent(v.getContext(), ShowDetailsConversionActivity.class);
                    intent.putExtra("search", listItems.get(position).getName());
                    // NEW_TASK lets the intent start from a context that is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    counter = counter + 1;
                    showInterstitialAd(counter);
                } else {
                    Intent intent2 = new Intent(v.getContext(), ListActivity.class);
                    // With NEW_TASK, CLEAR_TOP closes any activities above an existing
                    // ListActivity in its task instead of stacking another on top.
                    intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent2.putExtra("type", listItems.get(position).getName());
                    // Fixed table name for every tap, so ListActivity gets only the topic name to
                    // tell rows apart.
                    intent2.putExtra("tbl", "speak_Basic");
                    context.startActivity(intent2);
                    // Trace: the first tap makes counter 1 with no ad, and the second makes it 2,
                    // tries the ad and resets it.
                    counter = counter + 1;
                    showInterstitialAd(counter);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textViewTittle;
        ImageView imageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            textViewTittle = itemView.findViewById(R.id.tv_name_conversation);
            // The icon view in the conversation row layout has the id ivSpeaker.
            imageView = itemView.findViewById(R.id.ivSpeaker);

        }
    }

    // Shows an interstitial ad on every second click
    private void showInterstitialAd(int clicks) {
        // The counter goes back to 0 even when no ad was loaded, so a missed ad is not shown on
        // the next tap.
        if (clicks == 2) {
            if (InterstitialAdsSingleton.getInstance().getAd().isLoaded()) {
                InterstitialAdsSingleton.getInstance().getAd().show();
            }
            counter = 0;
        }
    }
}
