package com.example.speakurdu.adapter;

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
import com.melrorio.speakurdu.activity.ShowBookMarkActivity;

import java.util.ArrayList;

/**
 * A row per topic that holds bookmarks; a tap lists that topic's bookmarks.
 */
public class RecyclerViewBookMarked extends RecyclerView.Adapter<RecyclerViewBookMarked.MyViewHolder> {
    Context context;
    ArrayList<DataModel> listItems;

    public RecyclerViewBookMarked(Context context, ArrayList<DataModel> listItems) {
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
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShowBookMarkActivity.class);
                intent.putExtra("type", listItem.getName());
                context.startActivity(intent);
            }
        });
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
