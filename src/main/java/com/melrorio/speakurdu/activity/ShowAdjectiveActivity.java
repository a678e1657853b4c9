/*
 * Shows the adjectives of one category in a vertical list. The "adj" intent extra holds a key and
 * a toolbar title separated by a comma. The key is passed to DBManager.getQueryAdj with
 * "speak_Advance" as the second argument, and the returned rows go to RecyclerViewDetailz. The
 * database is created, opened and closed inside onCreate, before the adapter is attached.
 */
package com.melrorio.speakurdu.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.speakurdu.pojo.DataModelBasic;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.melrorio.speakurdu.R;
import com.melrorio.speakurdu.adapter.RecyclerViewDetailz;
import com.melrorio.speakurdu.ads.AdaptiveAds;
import com.melrorio.speakurdu.database.DBManager;

import java.io.IOException;
import java.util.ArrayList;

public class ShowAdjectiveActivity extends AppCompatActivity {

    TextView tvTitleToolbar;
    ImageView ivBack;
    RecyclerView adjectiveshowRecy;
    RecyclerViewDetailz adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_adjective);

        getSupportActionBar().hide();

        adaptiveAd();
        ivBack = findViewById(com.LearnUrduLanguage.SpeakUrdu.UrduSeekhain.R.id.ivback);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvTitleToolbar = findViewById(com.LearnUrduLanguage.SpeakUrdu.UrduSeekhain.R.id.tvTitleToolbar);

        adjectiveshowRecy = findViewById(R.id.adjectiveshowRecy);
        adjectiveshowRecy.setLayoutManager(new LinearLayoutManager(this));
        // The RecyclerView's own size may change with its content.
        adjectiveshowRecy.setHasFixedSize(false);

        DBManager dbManager = new DBManager(this);
        try {
            dbManager.createDataBase();
            dbManager.openDataBase();

            // The extra must contain a comma: "size,Size" gives key "size" and title "Size". A
            // missing extra or a value with no comma throws here, and only IOException is caught.
            String type_group = getIntent().getStringExtra("adj");
            String[] keyAndTitle = type_group.split(",");
            tvTitleToolbar.setText(keyAndTitle[1]);
            Log.d("*adj", "" + type_group);
            ArrayList<DataModelBasic> adjectives;
            // The size and shape branches pass the key in lower case, so "SIZE" queries "size";
            // any other key is passed exactly as given.
            if (keyAndTitle[0].equalsIgnoreCase("size")) {
                adjectives = dbManager.getQueryAdj("size", "speak_Advance");
            } else if (keyAndTitle[0].equalsIgnoreCase("shape")) {
                adjectives = dbManager.getQueryAdj("shape", "speak_Advance");
            } else
                adjectives = dbManager.getQueryAdj(keyAndTitle[0], "speak_Advance");

            // The rows are already in the list, so the database is closed before the adapter is
            // built.
            dbManager.close();
            adapter = new RecyclerViewDetailz(this, adjectives);
            adjectiveshowRecy.setAdapter(adapter);
            Log.d("*arrylist", "" + adjectives.size());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void adaptiveAd() {
        final AdaptiveAds adaptiveAds = new AdaptiveAds(this);
        FrameLayout mAdViewLayout = findViewById(R.id.ad_view_container);
        AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_id));
        mAdViewLayout.addView(adView);
        final AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        adView.setAdSize(adaptiveAds.getAdSize());
        adView.loadAd(adRequest);
    }
}
