package com.example.speakurdu.adapter;

import android.content.Context;
import android.content.Intent;

import com.example.speakurdu.pojo.DataModel;
import com.melrorio.speakurdu.activity.ShowBookMarkActivity;
import com.melrorio.speakurdu.adapter.RecyclerViewDefualt;

import java.util.ArrayList;

/**
 * A row per topic that holds bookmarks, shown like the "Others" tools; a tap lists that topic's
 * bookmarks.
 */
public class RecyclerViewBookMarked extends RecyclerViewDefualt {

    public RecyclerViewBookMarked(Context context, ArrayList<DataModel> listItems) {
        super(context, listItems);
    }

    @Override
    protected Intent intentFor(DataModel listItem) {
        Intent intent = new Intent(context, ShowBookMarkActivity.class);
        intent.putExtra("type", listItem.getName());
        return intent;
    }
}
