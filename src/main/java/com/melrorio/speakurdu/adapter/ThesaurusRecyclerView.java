/*
 * Displays a list of DataModelDic entries, each as a row showing the word and its meaning, with no
 * click handling. The list is held by reference, so its owner must notify the adapter after
 * changing it.
 */
package com.melrorio.speakurdu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.speakurdu.pojo.DataModelDic;
import com.melrorio.speakurdu.R;

import java.util.ArrayList;

/**
 * A row per dictionary word with its Urdu meaning.
 */
public class ThesaurusRecyclerView extends RecyclerView.Adapter<ThesaurusRecyclerView.MyViewHolder> {
    Context context;
    ArrayList<DataModelDic> listItems;

    public ThesaurusRecyclerView(Context context, ArrayList<DataModelDic> listItems) {
        this.context = context;
        this.listItems = listItems;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.thesaurus_recycler_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Both texts are read from the entry at the same position.
        holder.tvWord.setText(listItems.get(position).getWord());
        holder.tvMeaning.setText(listItems.get(position).getMeaning());
    }

    @Override
    public int getItemCount() {
        // Zero for an empty list, which then shows no rows.
        return listItems.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvWord;
        TextView tvMeaning;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvWord = itemView.findViewById(R.id.tvWord);
            tvMeaning = itemView.findViewById(R.id.tvMeaning);
        }
    }
}
