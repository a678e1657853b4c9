/*
 * Shows thesaurus entries, either the whole list or a single word-of-the-day entry, loaded off the
 * main thread. onCreate reads the "word" extra, sets the title from it, and starts LoadWordsTask.
 * doInBackground fills dataModelDicArrayList from DBManagerWords, and onPostExecute, back on the
 * main thread, chooses which list to bind. The fields word, dataModelDicArrayList and
 * arrayListForWord are shared between the activity and the task.
 */
package com.melrorio.speakurdu.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.speakurdu.pojo.DataModelDic;
import com.example.speakurdu.pref.DataProccessor;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.melrorio.speakurdu.R;
import com.melrorio.speakurdu.adapter.ThesaurusRecyclerView;
import com.melrorio.speakurdu.ads.AdaptiveAds;
import com.melrorio.speakurdu.database.DBManagerWords;

import java.io.IOException;
import java.util.ArrayList;

public class ThesaurusActivity extends AppCompatActivity  {
    RecyclerView recyclerthesaurus;
    ArrayList<DataModelDic> dataModelDicArrayList=new ArrayList<>();

    ImageView ivback;
    TextView tvTitle;

    /**
     * Replaced in onCreate by the intent extra, which is null when the extra is absent. This
     * initial value survives only if that lookup throws.
     */
    String word="new";

    ArrayList<DataModelDic> arrayListForWord=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_thesaurus);

        adaptiveAd();

        // getSupportActionBar can return null. Any exception here is swallowed, and if it happens
        // before the assignment, word keeps its initial value.
        try {
            getSupportActionBar().hide();
            word=getIntent().getStringExtra("word");
        }
        catch (Exception e){

        }
        recyclerthesaurus=findViewById(R.id.recyclerthesaurus);
        tvTitle=findViewById(com.LearnUrduLanguage.SpeakUrdu.UrduSeekhain.R.id.tvTitleToolbar);

        // Any non-null extra gives the word-of-the-day title, but only the value "word" selects
        // the single entry in onPostExecute.
        if(word!=null){
            tvTitle.setText("Word of the Day");
        }
        else {
            tvTitle.setText("Thesaurus");
        }
        ivback=findViewById(com.LearnUrduLanguage.SpeakUrdu.UrduSeekhain.R.id.ivback);
        recyclerthesaurus.setLayoutManager(new LinearLayoutManager(this));
        recyclerthesaurus.setHasFixedSize(false);

        // Started after the RecyclerView has its layout manager, so onPostExecute can attach an
        // adapter directly.
        new LoadWordsTask().execute();

        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               onBackPressed();
            }
        });

    }

    /**
     * Runs the database query on a background thread and returns null. The result reaches
     * onPostExecute through the dataModelDicArrayList field, not through the return value.
     */
    public class LoadWordsTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            DBManagerWords dbManagerWords = new DBManagerWords(ThesaurusActivity.this);

            try {
                dbManagerWords.createDataBase();
                dbManagerWords.openDataBase();
                // On IOException this assignment is skipped, and the list stays the empty one
                // created with the activity.
                dataModelDicArrayList = dbManagerWords.getQueryThesaurusWords();
                dbManagerWords.close();
                Log.d("*getsize", String.valueOf(dataModelDicArrayList.size()));
            } catch (IOException e) {
                Log.d("*gettt", e.getMessage() + "");
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // A missing "word" extra or an invalid stored index falls back to the full list
            try {

                // The stored word-of-the-day value is parsed as an index into the full list, so
                // "12" shows the thirteenth entry. Only the exact extra "word" takes this path.
                if (word.equals("word")) {
                    int integerValueOfTheWord = Integer.parseInt(DataProccessor.getWordOfTheDay("DFN"));
                    DataModelDic obj = dataModelDicArrayList.get(integerValueOfTheWord);
                    arrayListForWord.add(obj);
                    ThesaurusRecyclerView thesaurusRecyclerView = new ThesaurusRecyclerView(ThesaurusActivity.this, arrayListForWord);
                    recyclerthesaurus.setAdapter(thesaurusRecyclerView);
                }
                else {
                    ThesaurusRecyclerView thesaurusRecyclerView = new ThesaurusRecyclerView(ThesaurusActivity.this, dataModelDicArrayList);
                    recyclerthesaurus.setAdapter(thesaurusRecyclerView);
                }
            }
            catch (Exception e) {
                ThesaurusRecyclerView thesaurusRecyclerView = new ThesaurusRecyclerView(ThesaurusActivity.this, dataModelDicArrayList);
                recyclerthesaurus.setAdapter(thesaurusRecyclerView);
            }

            Log.d("*getWords", String.valueOf(dataModelDicArrayList.size()));
        }
    }

    /**
     * Same banner setup as the other screens, except that this request is built without a test
     * device.
     */
    public void adaptiveAd() {

        AdaptiveAds  myAdaptiveAd=new AdaptiveAds(this);

        FrameLayout frameLayout =
                findViewById(R.id.ad_view_container);
        AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_id));
        frameLayout.addView(adView);
        AdRequest adRequest =
                new AdRequest.Builder().build();

        adView.setAdSize(myAdaptiveAd.getAdSize());
        adView.loadAd(adRequest);

    }
}
