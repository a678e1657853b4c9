/*
 * Shows a list of conversation topics, choosing between two fixed sets by whether the launching
 * intent carries a "BasicConvo" string extra. onCreate loads the layout, starts a banner ad and
 * wires the toolbar title and back icon. It then fills the list and gives it to
 * RecyclerViewConversation, which renders each row. The list is built once per activity instance,
 * and nothing refreshes it later.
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

import com.example.speakurdu.pojo.DataModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.melrorio.speakurdu.R;
import com.melrorio.speakurdu.adapter.RecyclerViewConversation;
import com.melrorio.speakurdu.ads.AdaptiveAds;

import java.util.ArrayList;

public class ConversationActivity extends AppCompatActivity {
    RecyclerView recyclerViewConvers ;
    /**
     * Topic rows for whichever set the intent selects; appended to only in onCreate, so it holds
     * one set, never both.
     */
    ArrayList<DataModel> arrayList = new ArrayList<>();
    ImageView ivback;
    TextView tvTittle;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        // Depends on setContentView above, since adaptiveAd looks up ad_view_container in this
        // layout.
        adaptiveAd();
        ivback = findViewById(com.LearnUrduLanguage.SpeakUrdu.UrduSeekhain.R.id.ivback);
        tvTittle = findViewById(com.LearnUrduLanguage.SpeakUrdu.UrduSeekhain.R.id.tvTitleToolbar);
        tvTittle.setText("Conversations");
        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              onBackPressed();
            }
        });
        // getSupportActionBar returns null when the theme has no action bar. The catch swallows
        // the resulting exception, and any other, so setup continues either way.
        try {
            getSupportActionBar().hide();
        }
        catch (Exception e){

        }
        recyclerViewConvers = findViewById(R.id.recyclerViewConvers);
        recyclerViewConvers.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewConvers.setHasFixedSize(false);

        // getStringExtra gives null when the intent has no "BasicConvo" string extra, which
        // selects the 20 situational topics. Any value present selects the 12 basic topics below;
        // only presence is checked, not content.
        if(getIntent().getStringExtra("BasicConvo") == null) {

            // The order added here is the display order the adapter receives.
            arrayList.add(new DataModel("Preparing Travel Documents", R.drawable.ic_languages));
            arrayList.add(new DataModel("At Bank", R.drawable.ic_at_bank));
            arrayList.add(new DataModel("Filling the Account Opening Form", R.drawable.ic_account_opening_document));
            arrayList.add(new DataModel("Accomodation / Hotel", R.drawable.ic_accomodation));
            arrayList.add(new DataModel("At Hospital", R.drawable.ic_at_hospital));
            arrayList.add(new DataModel("Buy Shoes", R.drawable.ic_buy_shoes));
            arrayList.add(new DataModel("Buy Leather Jacket", R.drawable.ic_buy_leather_jacket));
            arrayList.add(new DataModel("Buy Camera", R.drawable.ic_buy_camera));
            arrayList.add(new DataModel("At Mall", R.drawable.ic_languages));
            arrayList.add(new DataModel("Museum and Talking About Museum", R.drawable.ic_museum));
            arrayList.add(new DataModel("Going to Movies", R.drawable.ic_going_to_movies));
            arrayList.add(new DataModel("Scheduling Soccer Game", R.drawable.ic_languages));
            arrayList.add(new DataModel("Going to the Beach", R.drawable.ic_going_to_soccer_game));
            arrayList.add(new DataModel("Job Interview", R.drawable.ic_job_interview));
            arrayList.add(new DataModel("Talking to Co Worker", R.drawable.ic_talking_to_coworker));
            arrayList.add(new DataModel("Exchange Currency", R.drawable.ic_currency_exchange));
            arrayList.add(new DataModel("Going through Immigration", R.drawable.ic_going_through_immigration));
            arrayList.add(new DataModel("Hiring a Taxi", R.drawable.ic_hiring_a_taxi));
            arrayList.add(new DataModel("Taking a Bus", R.drawable.ic_taking_a_bus));
            arrayList.add(new DataModel("Boarding a Train", R.drawable.ic_boarding_a_train));
        }
        else{
            // These twelve names are spelled exactly like the conversation entries in
            // BookMarkActivity's master list, which matches bookmark types against names ignoring
            // case.
            arrayList.add(new DataModel("Greetings & Goodbyes",R.drawable.ic_greetings_goodbyes));
            arrayList.add(new DataModel("Introduction & Small Talks",R.drawable.ic_introductions_small_talks));
            arrayList.add(new DataModel("Students Talking",R.drawable.ic_students_talking));
            arrayList.add(new DataModel("Asking for Directions",R.drawable.ic_asking_for_directions));
            arrayList.add(new DataModel("Talking on Flight",R.drawable.ic_talking_on_flight));
            arrayList.add(new DataModel("Talk about Hobbies",R.drawable.ic_talking_about_hobbies));
            arrayList.add(new DataModel("Talk about Weather",R.drawable.ic_weather));
            arrayList.add(new DataModel("At Breakfast",R.drawable.ic_at_breakfast));
            arrayList.add(new DataModel("At Coffee Shop",R.drawable.ic_at_coffee_shop));
            arrayList.add(new DataModel("At Lunch",R.drawable.ic_at_lunch));
            arrayList.add(new DataModel("At Dinner",R.drawable.ic_at_dinner));
            arrayList.add(new DataModel("Talk about Time", R.drawable.ic_talk_about_time));
        }
        // The adapter is a local variable, so only the RecyclerView holds a reference to it; its
        // data is the arrayList field.
        RecyclerViewConversation adapter = new RecyclerViewConversation(arrayList ,this) ;
        recyclerViewConvers.setAdapter(adapter);

    }
    /**
     * Creates the banner. An AdView with the banner_id unit is added to ad_view_container, sized
     * by AdaptiveAds and then loaded; the size and unit id must be set before loadAd.
     */
    public void adaptiveAd() {

        AdaptiveAds adaptiveAds = new AdaptiveAds(this);
        FrameLayout adContainerView = findViewById(R.id.ad_view_container);
        // Create an AdView and set the ad unit ID on it.
        AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_id));
        adContainerView.addView(adView);


        // One device id is registered as a test device, so that device gets test ads instead of
        // live ones.
        AdRequest adRequest =  new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();

        adView.setAdSize(adaptiveAds.getAdSize());
        adView.loadAd(adRequest);

    }
}
