/*
 * Shows the four entry points — dictionary, translation, keyboard and word of the day — as a
 * vertical list. `onCreateView` builds the title-and-icon list and passes it to
 * `RecyclerViewDefualt` for display.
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
import com.melrorio.speakurdu.adapter.RecyclerViewDefualt;

import java.util.ArrayList;

public class DefualtFragment extends Fragment {

    public DefualtFragment() {
        // Required empty public constructor
    }


    RecyclerView recyclerViewDefualt;
    RecyclerViewDefualt defualtAdapter;
    ArrayList<DataModel> arrayList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_defualt, container, false);

        recyclerViewDefualt = v.findViewById(R.id.defualtrecyclerview);
        recyclerViewDefualt.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewDefualt.setHasFixedSize(false);

        // Replaces the field's list on each view creation, so the list always holds exactly these
        // four entries.
        arrayList = new ArrayList<>();
        // Entries are listed in the order they are added.
        arrayList.add(new DataModel("Dictionary", R.drawable.ic_urdu_dictionary));
        arrayList.add(new DataModel("Urdu Translation", R.drawable.ic_urdu_translation));
        arrayList.add(new DataModel("Urdu Keyboard", R.drawable.ic_voice_keyboard));
        arrayList.add(new DataModel("Word of The Day", R.drawable.ic_word_of_the_day));
        Log.d("*listtt", "" + arrayList.size());
        defualtAdapter = new RecyclerViewDefualt(v.getContext(), arrayList);
        recyclerViewDefualt.setAdapter(defualtAdapter);


        return v;
    }
}
