/*
 * Looks up typed English text in the bundled words table and appends the meaning it finds as a row
 * of a list that this activity owns and the adapter only displays. The Translate button and the
 * adapter's edit callback both go through translate, so an edited row is looked up again and added
 * as a new row at the end rather than changed in place. A banner ad sized to the display width is
 * loaded once in onCreate.
 */
package com.melrorio.speakurdu.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.speakurdu.TranslationDataModel;
import com.example.tagalogdickotlin.adapter.TranslationRecyclerView;
import com.example.speakurdu.pojo.DataModelGrammerTbl;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.melrorio.speakurdu.R;
import com.melrorio.speakurdu.ads.AdaptiveAds;
import com.melrorio.speakurdu.database.DBManagerWords;
import com.melrorio.speakurdu.interfaces.ICeditTranslate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Urdu Translation: English text is looked up in the app's own words table, as the dictionary
 * does, and each hit is added to the list of translations, where a row can be spoken, deleted,
 * copied, shared or edited.
 */
public class TranslationActivity extends AppCompatActivity implements ICeditTranslate {
    /**
     * Shared with the adapter by reference: rows are added here and the adapter is then told of
     * the insert.
     */
    ArrayList<TranslationDataModel> translations = new ArrayList<>();
    TranslationRecyclerView adapter;
    EditText etTranslate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translation);
        getSupportActionBar().hide();
        adaptiveAd();

        TextView tvTitle = findViewById(R.id.tvTitleToolbar);
        tvTitle.setText("Urdu Translation");
        findViewById(R.id.ivback).setOnClickListener(view -> onBackPressed());

        etTranslate = findViewById(R.id.etTranslate);
        RecyclerView recyclerView = findViewById(R.id.recyclerTranslation);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TranslationRecyclerView(this, translations);
        // Registered through the adapter's companion object, so the callback is held at class
        // level rather than by this adapter instance.
        TranslationRecyclerView.Companion.setInterface(this);
        recyclerView.setAdapter(adapter);

        findViewById(R.id.btnTranslate).setOnClickListener(view -> translate(etTranslate.getText().toString()));
    }

    @Override
    public void editDialog(String text) {
        // Edited text goes through the same blank check and lookup as typed text.
        translate(text);
    }

    /**
     * Blank text and text with no match only show a toast, as the dictionary's search does.
     */
    private void translate(String text) {
        if (text.trim().isEmpty()) {
            Toast.makeText(this, "Please Enter Word", Toast.LENGTH_SHORT).show();
            return;
        }
        DBManagerWords dbManagerWords = new DBManagerWords(this);
        try {
            // The database is prepared before it is opened; an IOException from either skips the
            // lookup and adds no toast and no row.
            dbManagerWords.createDataBase();
            dbManagerWords.openDataBase();
            // Only the query is lowercased and the row keeps the text as typed, so "Hello" is
            // looked up as "hello" and shown as "Hello".
            List<DataModelGrammerTbl> list = dbManagerWords.getQueryWords(text.toLowerCase());
            // Closed before the result is checked, so the early return on no match leaves nothing
            // open.
            dbManagerWords.close();
            if (list.isEmpty()) {
                Toast.makeText(this, "No Result Founds", Toast.LENGTH_SHORT).show();
                return;
            }
            // Only the first match's meaning is used, however many rows the query returns.
            translations.add(new TranslationDataModel("English", "Urdu", text, list.get(0).getUrduMeaning(), "en", "ur"));
            // The new row is always last, at index size - 1, so only that position is redrawn.
            adapter.notifyItemInserted(translations.size() - 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void adaptiveAd() {
        AdaptiveAds adaptiveAds = new AdaptiveAds(this);
        FrameLayout adContainerView = findViewById(R.id.ad_view_container);
        AdView adView = new AdView(this);
        // The ad unit and the size are both set before loadAd is called.
        adView.setAdUnitId(getString(R.string.banner_id));
        adContainerView.addView(adView);
        adView.setAdSize(adaptiveAds.getAdSize());
        adView.loadAd(new AdRequest.Builder().build());
    }
}
