/*
 * Shows a fixed vertical list of 17 basic-lesson topics, each a title with an icon resource,
 * through a `RecyclerViewBasic` adapter. The field's initial list is replaced inside
 * `onCreateView`, so the data always comes from that method. Entries appear in the order they are
 * added, and the five tense entries share one icon.
 */
package com.melrorio.speakurdu.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.speakurdu.pojo.DataModel;
import com.melrorio.speakurdu.R;
import com.melrorio.speakurdu.adapter.RecyclerViewBasic;

import java.util.ArrayList;

public class BasicLearningFragment extends Fragment {

    RecyclerView recyclerViewBasic;
    RecyclerViewBasic recyclerViewMainAdapter;
    /**
     * This starting list is discarded when `onCreateView` assigns a new one.
     */
    ArrayList<DataModel> arraylist=new ArrayList<>();

    public BasicLearningFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_basic_learning, container, false);
        Log.d("*basic","basicLearning");
        recyclerViewBasic = v.findViewById(R.id.recyclerView_main);
        recyclerViewBasic.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewBasic.setHasFixedSize(false);
        // A fresh list on each view creation keeps entries from piling up when the fragment's view
        // is recreated.
        arraylist = new ArrayList<>();

        // Display order follows this add order, from "Alphabets" first to the conversation entry
        // last.
        arraylist.add(new DataModel("Alphabets", R.drawable.ic_alphabets));
        arraylist.add(new DataModel("Numbers", R.drawable.ic_123));
        arraylist.add(new DataModel("Time", R.drawable.ic_time));
        arraylist.add(new DataModel("Days", R.drawable.ic_days));
        arraylist.add(new DataModel("Colors", R.drawable.ic_colors));
        arraylist.add(new DataModel("Food", R.drawable.ic_food));
        arraylist.add(new DataModel("Animals", R.drawable.ic_animals));
        arraylist.add(new DataModel("Parts of Body", R.drawable.ic_body_parts));
        arraylist.add(new DataModel("Countries", R.drawable.ic_countries));
        arraylist.add(new DataModel("Languages", R.drawable.ic_languages));
        arraylist.add(new DataModel("Past", R.drawable.ic_tenses));
        arraylist.add(new DataModel("Present", R.drawable.ic_tenses));
        arraylist.add(new DataModel("Future", R.drawable.ic_tenses));
        arraylist.add(new DataModel("Negative", R.drawable.ic_tenses));
        arraylist.add(new DataModel("Imperative", R.drawable.ic_tenses));
        arraylist.add(new DataModel("Masculine Feminine", R.drawable.ic_masculine_feminine));
        arraylist.add(new DataModel("Converstaion",R.drawable.ic_conversations));

        recyclerViewMainAdapter = new RecyclerViewBasic(v.getContext(), arraylist);
        Log.d("*arraylist",arraylist.size()+"");
        recyclerViewBasic.setAdapter(recyclerViewMainAdapter);

        return v;
    }
}
