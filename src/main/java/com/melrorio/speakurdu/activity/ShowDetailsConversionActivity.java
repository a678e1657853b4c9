/*
 * Lists the conversation lines for one subject. The subject comes from the "search" intent extra
 * and also becomes the toolbar title. onCreate hides the action bar, places a banner ad, sets up
 * the RecyclerView, and then calls getData, which replaces listItems with the rows returned by
 * DBManager. The adapter is created only after that call, so it receives the loaded list.
 */
package com.melrorio.speakurdu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.speakurdu.pojo.CustomDataModelForConversation;
import com.example.speakurdu.pojo.DataModelBasic;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.melrorio.speakurdu.R;
import com.melrorio.speakurdu.adapter.RecyclerViewConversationDetailz;
import com.melrorio.speakurdu.ads.AdaptiveAds;
import com.melrorio.speakurdu.database.DBManager;

import java.io.IOException;
import java.util.ArrayList;

public class ShowDetailsConversionActivity extends AppCompatActivity {
    ImageView ivback;
    TextView tvTitle;
    RecyclerView recyclerViewConvDetails;
    /**
     * Starts empty and is replaced, not filled, by getData. If loading fails it stays empty and
     * the screen shows no rows.
     */
    ArrayList<DataModelBasic> listItems =new ArrayList<>();
    RecyclerViewConversationDetailz adapter;
    ArrayList<CustomDataModelForConversation> customDataModelForConversationArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_details_conversion);

        getSupportActionBar().hide();

        adaptiveAd();

        tvTitle=findViewById(com.LearnUrduLanguage.SpeakUrdu.UrduSeekhain.R.id.tvTitleToolbar);
        ivback=findViewById(com.LearnUrduLanguage.SpeakUrdu.UrduSeekhain.R.id.ivback);

        recyclerViewConvDetails=findViewById(R.id.recylerView_con_details);
        recyclerViewConvDetails.setHasFixedSize(false);
        customDataModelForConversationArrayList=new ArrayList<>();

        recyclerViewConvDetails.setLayoutManager(new LinearLayoutManager(this));

        String search=getIntent().getStringExtra("search");

        tvTitle.setText(search);
        // Must run before the adapter is built. getData assigns a new list to listItems, and an
        // adapter made earlier would keep the old empty list.
        getData(search);

        adapter =new RecyclerViewConversationDetailz(listItems,ShowDetailsConversionActivity.this);
        recyclerViewConvDetails.setAdapter(adapter);

        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Calls createDataBase, getReadableDatabase and openDataBase in that order, runs the
     * conversation query for subject, then closes the manager. An IOException is only printed, and
     * listItems keeps its earlier value.
     */
    private void getData(String subject) {
        DBManager dbManager = new DBManager(this);

        try {
            dbManager.createDataBase();
            dbManager.getReadableDatabase();
            dbManager.openDataBase();
            listItems=dbManager.getQueryConversation(subject);
            dbManager.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    /**
     * Same banner setup as the other screens: the view is added to ad_view_container, and its size
     * from AdaptiveAds is set before loadAd.
     */
    public void adaptiveAd() {

        AdaptiveAds  myAdaptiveAd=new AdaptiveAds(this);

        FrameLayout frameLayout =
                findViewById(R.id.ad_view_container);
        AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_id));
        frameLayout.addView(adView);
        AdRequest adRequest =
                new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();

        adView.setAdSize(myAdaptiveAd.getAdSize());
        adView.loadAd(adRequest);

    }
}
