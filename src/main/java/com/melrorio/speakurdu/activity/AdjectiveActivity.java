/*
 * Shows the adjective topic menu. onCreate loads the layout, starts a banner ad, fills a
 * five-entry list of topic names with icons and hands it to AdjectiveRecyclerView for display. The
 * toolbar back icon returns to the previous screen. The menu icon opens a small floating dialog
 * whose three choices each launch HomeActivity with a "typeLearn" extra. adaptiveAd and every view
 * lookup depend on setContentView having run first, since they search the inflated layout.
 */
package com.melrorio.speakurdu.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.speakurdu.pojo.DataModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.melrorio.speakurdu.R;
import com.melrorio.speakurdu.adapter.AdjectiveRecyclerView;
import com.melrorio.speakurdu.ads.AdaptiveAds;

import java.util.ArrayList;

public class AdjectiveActivity extends AppCompatActivity{
    /**
     * Topic rows in display order; filled only in onCreate and passed to the adapter as its data.
     */
    public ArrayList<DataModel> dataModelArrayList = new ArrayList<>();
    RecyclerView adjectiveRecy;
    AdjectiveRecyclerView adapter;
    ImageView ivback,ic_menu_inner;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjective);
        // getSupportActionBar returns null when the theme supplies no action bar, and this call
        // would then throw; the layout's own toolbar views take the action bar's place.
        getSupportActionBar().hide();
        // Must follow setContentView because adaptiveAd looks up ad_view_container in the inflated
        // layout.
        adaptiveAd();

        TextView title = findViewById(com.LearnUrduLanguage.SpeakUrdu.UrduSeekhain.R.id.tvTitleToolbar);
        title.setText("Adjectives");

        adjectiveRecy = findViewById(R.id.adjectiveRecy);
        ic_menu_inner = findViewById(R.id.ic_menu_inner);
        ivback = findViewById(com.LearnUrduLanguage.SpeakUrdu.UrduSeekhain.R.id.ivback);


        adjectiveRecy.setLayoutManager(new LinearLayoutManager(this));
        adjectiveRecy.setHasFixedSize(false);

        // Each DataModel pairs a display name with a drawable id; the adapter gets the five
        // entries in this order, so row 0 is Sizes and row 4 is Quantities.
        dataModelArrayList.add(new DataModel("Sizes", R.drawable.ic_sizes));
        dataModelArrayList.add(new DataModel("Shapes", R.drawable.ic_shapes));
        dataModelArrayList.add(new DataModel("Tastes", R.drawable.ic_tastes));
        dataModelArrayList.add(new DataModel("Qualities", R.drawable.ic_quality));
        dataModelArrayList.add(new DataModel("Quantities", R.drawable.ic_quantity));
        adapter = new AdjectiveRecyclerView(dataModelArrayList,this) ;
        adjectiveRecy.setAdapter(adapter);



        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onBackPressed();
            }
        });
        ic_menu_inner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new dialog is built on every tap, so the listeners below attach to fresh views
                // each time and nothing carries over between openings.
                final Dialog dialog = new Dialog(AdjectiveActivity.this);

                dialog.setContentView(R.layout.custom_menu_inner_dailog);

                Window window = dialog.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();


                // x and y are written into the window's attribute object, the same one held in
                // wlp, and take effect together with the flag change when setAttributes runs
                // below.
                window.getAttributes().x=80;
                window.getAttributes().y=200;

                // Clearing FLAG_DIM_BEHIND leaves the screen behind the dialog undimmed; AND with
                // the inverted bit keeps every other flag in wlp as it was.
                wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                window.setAttributes(wlp);

                TextView tvBasicLearning,tvAdvanceLearning,tvOther;
                tvAdvanceLearning = dialog.findViewById(R.id.tvAdvanceLearning);
                tvBasicLearning = dialog.findViewById(R.id.tvBasicLearning);
                tvOther = dialog.findViewById(R.id.tvOther);
                ImageView ivCross= dialog.findViewById(R.id.ivCross);

                ivCross.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                tvAdvanceLearning.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The advanced option sends "a"; the basic and "other" options both send
                        // "b", so HomeActivity receives the same value for those two.
                        goToMainScreen("a");
                        // Dismissing after startActivity closes the popup, while this activity
                        // stays on the back stack under the new HomeActivity.
                        dialog.dismiss();
                    }
                });

                tvBasicLearning.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToMainScreen("b");
                        dialog.dismiss();
                    }
                });
                tvOther.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToMainScreen("b");
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });



    }
    /**
     * Starts HomeActivity with the chosen mode under the key "typeLearn"; this activity is not
     * finished, so pressing back returns here.
     */
    public void goToMainScreen(String typeLearn){
        Intent intent = new Intent(this,HomeActivity.class);
        intent.putExtra("typeLearn",typeLearn);
        startActivity(intent);
    }

    /**
     * Builds a banner at runtime. The AdView gets the banner_id unit and is added to
     * ad_view_container, then it takes its size from AdaptiveAds and loads the request. The Mobile
     * Ads SDK requires both the unit id and the size to be set before loadAd.
     */
    public void adaptiveAd() {

        AdaptiveAds adaptiveAds = new AdaptiveAds(this);
        FrameLayout adContainerView = findViewById(R.id.ad_view_container);
        // Create an AdView and set the ad unit ID on it.
        AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_id));
        adContainerView.addView(adView);

        // The request registers one device id as a test device, so that device receives test ads.
        AdRequest adRequest =  new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adaptiveAds.getAdSize());
        // Start loading the ad in the background.
        adView.loadAd(adRequest);

    }


}
