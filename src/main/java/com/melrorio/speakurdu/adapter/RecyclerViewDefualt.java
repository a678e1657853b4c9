/*
 * Shows a list of named rows with icons and opens a screen for the tapped row, chosen by intentFor
 * from the row's name. A subclass changes only intentFor, while the row layout, binding and click
 * wiring stay here.
 */
package com.melrorio.speakurdu.adapter;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.speakurdu.pojo.DataModel;
import com.melrorio.speakurdu.R;
import com.melrorio.speakurdu.activity.DictionaryActivity;
import com.melrorio.speakurdu.activity.ThesaurusActivity;
import com.melrorio.speakurdu.activity.TranslationActivity;

import java.util.ArrayList;

/**
 * The "Others" tools. Rows are matched by name: Dictionary, Urdu Translation, Urdu Keyboard (the
 * system's input method settings, where the user turns this keyboard on) and Word of The Day.
 */
public class RecyclerViewDefualt extends RecyclerView.Adapter<RecyclerViewDefualt.MyViewHolder> {
    /**
     * Protected so that subclasses can build their intents with it.
     */
    protected Context context;
    /**
     * Held by reference, not copied, so changes to the caller's list show once the adapter is
     * notified.
     */
    ArrayList<DataModel> listItems;

    public RecyclerViewDefualt(Context context, ArrayList<DataModel> listItems) {
        this.context = context;
        this.listItems = listItems;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_main, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        DataModel listItem = listItems.get(position);
        holder.tv_name.setText(listItem.getName());
        holder.ivIcon.setImageResource(listItem.getIcon());
        // Set again on every bind, so a recycled row view always opens the item it currently
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(intentFor(listItem));
            }
        });
    }

    /**
     * The screen that a tap on this row opens.
     */
    protected Intent intentFor(DataModel listItem) {
        Intent intent;
        // Names must match exactly, including case, and any other name, such as "Word of The Day",
        // takes the default branch.
        switch (listItem.getName()) {
            case "Dictionary":
                intent = new Intent(context, DictionaryActivity.class);
                break;
            case "Urdu Translation":
                intent = new Intent(context, TranslationActivity.class);
                break;
            case "Urdu Keyboard":
                // An implicit intent for a system settings screen, with no component in this app.
                intent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
                break;
            default:
                intent = new Intent(context, ThesaurusActivity.class);
                // Key and value are both the literal "word", the same extra that AlarmReceiver
                // sends to the same screen.
                intent.putExtra("word", "word");
        }
        // Lets startActivity succeed when context is not an Activity; setFlags replaces any flags
        // that were set above.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public int getItemCount() {
        return listItems.size();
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
}
