/*
 * Shows a fixed vertical list of 15 advanced-lesson topics, each pairing a title with an icon
 * resource. `onCreateView` builds the list in display order and hands it to `RecyclerViewAdvance`,
 * which renders the rows. Nothing here reads data from storage or changes the list after it is
 * built.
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
import com.melrorio.speakurdu.adapter.RecyclerViewAdvance;

import java.util.ArrayList;

public class AdvanceLearningFragment extends Fragment {


    RecyclerView recyclerViewAdvance;
    RecyclerViewAdvance adapter;
    ArrayList<DataModel> arrayList;

    public AdvanceLearningFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_advance_learning, container, false);

        // Rebuilt each time the view is created, so returning to this fragment does not append a
        // second copy of the topics.
        arrayList = new ArrayList<>();
        recyclerViewAdvance = v.findViewById(R.id.recyclerViewAdvance);
        recyclerViewAdvance.setLayoutManager(new LinearLayoutManager(getContext()));
        // With `setHasFixedSize(false)`, the RecyclerView remeasures itself when its adapter
        // content changes.
        recyclerViewAdvance.setHasFixedSize(false);


        // The order of these adds is the order shown on screen; "Prepositions" reuses the
        // personal-pronouns icon.
        arrayList.add(new DataModel("Months", R.drawable.ic_islamic_months));
        arrayList.add(new DataModel("Place", R.drawable.ic_places));
        arrayList.add(new DataModel("Manner", R.drawable.ic_manner));
        arrayList.add(new DataModel("Frequency", R.drawable.ic_frequency));
        arrayList.add(new DataModel("Weather", R.drawable.ic_weather));
        arrayList.add(new DataModel("House", R.drawable.ic_house));
        arrayList.add(new DataModel("Health", R.drawable.ic_health));
        arrayList.add(new DataModel("People", R.drawable.ic_people));
        arrayList.add(new DataModel("Personal Pronouns", R.drawable.ic_personal_pronouns));
        arrayList.add(new DataModel("Prepositions", R.drawable.ic_personal_pronouns));
        arrayList.add(new DataModel("Interrogative Articles", R.drawable.ic_interrogative_articles));
        arrayList.add(new DataModel("Negation Articles", R.drawable.ic_negation_articles));
        arrayList.add(new DataModel("Singular Plural", R.drawable.ic_singular_plural));
        arrayList.add(new DataModel("Adjectives", R.drawable.ic_adjectives));
        arrayList.add(new DataModel("Conversation", R.drawable.ic_conversations));
        Log.d("*getList",arrayList.size()+"");


        adapter = new RecyclerViewAdvance(v.getContext(), arrayList);
        recyclerViewAdvance.setAdapter(adapter);

        return v;
    }
}
