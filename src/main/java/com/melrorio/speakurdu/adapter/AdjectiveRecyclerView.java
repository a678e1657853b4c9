/*
 * Shows adjective categories in a RecyclerView, binding each DataModel's name and icon into a row.
 * A tap opens ShowAdjectiveActivity with an "adj" extra picked by the row's bound position, then
 * adds one to a click counter shared by all rows. showInterstitialAd reads that counter after each
 * tap and tries the shared interstitial ad on every second tap.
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
import com.melrorio.speakurdu.activity.ShowAdjectiveActivity;
import com.melrorio.speakurdu.ads.InterstitialAdsSingleton;

import java.util.ArrayList;

public class AdjectiveRecyclerView extends RecyclerView.Adapter<AdjectiveRecyclerView.MyViewHolder> {

    ArrayList<DataModel> arrayList;
    /**
     * Used to start the activity. It need not be an Activity, which is why the intent carries
     * FLAG_ACTIVITY_NEW_TASK.
     */
    Context context;

    /**
     * Counts clicks since the last ad check. It is shared by all rows and showInterstitialAd sets
     * it back to 0 once it reaches 2.
     */
    private int counter = 0;

    public AdjectiveRecyclerView(ArrayList<DataModel> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_row_adject, null);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull AdjectiveRecyclerView.MyViewHolder holder, int position) {
        holder.tv_name.setText(arrayList.get(position).getName());

        holder.ivIcon.setImageResource(arrayList.get(position).getIcon());

        // The listener captures the position at bind time, and each rebind replaces it with a
        // listener for the new position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, ShowAdjectiveActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Only positions 0 to 4 get a "singular,plural" pair, e.g. position 3 sends
                // "Quality,Qualities". A tap at position 5 or more still starts the activity, but
                // with no "adj" extra.
                if (position == 0) {
                    intent.putExtra("adj", "Size,Sizes");
                }
                if (position == 1) {
                    intent.putExtra("adj", "Shape,Shapes");
                }
                if (position == 2) {
                    intent.putExtra("adj", "Taste,Tastes");
                }
                if (position == 3) {
                    intent.putExtra("adj", "Quality,Qualities");
                }
                if (position == 4) {
                    intent.putExtra("adj", "Quantity,Quantities");
                }
                // The activity is started before the counter moves, so the ad check runs after
                // navigation has been requested.
                context.startActivity(intent);
                // Trace: the first tap makes counter 1 and nothing shows. The second makes it 2,
                // the ad shows if loaded, and counter returns to 0.
                counter = counter + 1;
                showInterstitialAd(counter);


            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        ImageView ivIcon;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            ivIcon = itemView.findViewById(R.id.ivIcon);
        }
    }

    // Shows an interstitial ad on every second click
    private void showInterstitialAd(int clicks) {
        // The reset runs whether or not the ad was loaded, so an ad that was not ready is not
        // retried on the next tap.
        if (clicks == 2) {
            if (InterstitialAdsSingleton.getInstance().getAd().isLoaded()) {
                InterstitialAdsSingleton.getInstance().getAd().show();
            }
            counter = 0;
        }
    }
}
