/*
 * Lists the topics the user has bookmarked. onCreate builds a fixed master list of 43 topic names
 * with icons. initializeBookMarksList then reads every saved bookmark from DBBookMarkBasic, keeps
 * only the topics whose name matches some bookmark's type, and passes that subset to
 * RecyclerViewBookMarked. onResume repeats the filtering, so the list reflects bookmarks changed
 * while this screen was hidden. Because onResume also follows onCreate, the database is read twice
 * when the screen first opens.
 */
package com.melrorio.speakurdu.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.speakurdu.adapter.RecyclerViewBookMarked;
import com.example.speakurdu.pojo.DataModel;
import com.example.speakurdu.pojo.DataModelBookMarkBasic;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.melrorio.speakurdu.R;
import com.melrorio.speakurdu.ads.AdaptiveAds;
import com.melrorio.speakurdu.database.DBBookMarkBasic;

import java.util.ArrayList;

public class BookMarkActivity extends AppCompatActivity {

    RecyclerView recyclerViewBookMark;

    RecyclerViewBookMarked adapter;
    /**
     * Master list of every topic that can hold bookmarks. Its order sets the order of the filtered
     * list, and its names are matched against bookmark type strings, ignoring case.
     */
    ArrayList<DataModel> arrayList = new ArrayList<>();
    ImageView ivback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_mark);
        getSupportActionBar().hide();
        // Placed after setContentView because adaptiveAd searches the inflated layout for
        // ad_view_container.
        adaptiveAd();
        ivback = findViewById(com.LearnUrduLanguage.SpeakUrdu.UrduSeekhain.R.id.ivback);
        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish closes this screen directly instead of going through onBackPressed.
                finish();
            }
        });
        recyclerViewBookMark = findViewById(R.id.recyclerviewbookmark);
        recyclerViewBookMark.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewBookMark.setHasFixedSize(false);

        // These names act as keys: a bookmark shows up only if its stored type equals one of them,
        // ignoring case, so renaming an entry hides the bookmarks saved under the old name.
        // Several entries share an icon, but only the name is compared.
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
        arrayList.add(new DataModel("Alphabets", R.drawable.ic_alphabets));
        arrayList.add(new DataModel("Numbers", R.drawable.ic_123));
        arrayList.add(new DataModel("Time", R.drawable.ic_time));
        arrayList.add(new DataModel("Days", R.drawable.ic_days));
        arrayList.add(new DataModel("Colors", R.drawable.ic_colors));
        arrayList.add(new DataModel("Food", R.drawable.ic_food));
        arrayList.add(new DataModel("Animals", R.drawable.ic_animals));
        arrayList.add(new DataModel("Parts of Body", R.drawable.ic_body_parts));

        arrayList.add(new DataModel("Countries", R.drawable.ic_countries));
        arrayList.add(new DataModel("Languages", R.drawable.ic_languages));

        arrayList.add(new DataModel("Past", R.drawable.ic_tenses));
        arrayList.add(new DataModel("Present", R.drawable.ic_tenses));
        arrayList.add(new DataModel("Future", R.drawable.ic_tenses));
        arrayList.add(new DataModel("Negative", R.drawable.ic_negation_articles));
        arrayList.add(new DataModel("Imperative", R.drawable.ic_languages));

        arrayList.add(new DataModel("Masculine Feminine", R.drawable.ic_masculine_feminine));

        arrayList.add(new DataModel("Greetings & Goodbyes", R.drawable.ic_greetings_goodbyes));
        arrayList.add(new DataModel("Introduction & Small Talks", R.drawable.ic_introductions_small_talks));
        arrayList.add(new DataModel("Students Talking", R.drawable.ic_students_talking));
        arrayList.add(new DataModel("Asking for Directions", R.drawable.ic_asking_for_directions));
        arrayList.add(new DataModel("Talking on Flight", R.drawable.ic_talking_on_flight));
        arrayList.add(new DataModel("Talk about Hobbies", R.drawable.ic_talking_about_hobbies));
        arrayList.add(new DataModel("Talk about Weather", R.drawable.ic_weather));
        arrayList.add(new DataModel("At Breakfast", R.drawable.ic_at_breakfast));
        arrayList.add(new DataModel("At Coffee Shop", R.drawable.ic_at_coffee_shop));
        arrayList.add(new DataModel("At Lunch", R.drawable.ic_at_lunch));
        arrayList.add(new DataModel("At Dinner", R.drawable.ic_at_dinner));
        arrayList.add(new DataModel("Talk about Time", R.drawable.ic_talk_about_time));

        // Logs the master list size under the tag "*getList"; with the entries above it is 43.
        Log.d("*getList", arrayList.size() + "");
        initializeBookMarksList();


    }

    /**
     * Each call builds a new DB helper, a new filtered list and a new adapter rather than updating
     * the existing adapter.
     */
    private void initializeBookMarksList() {
        DBBookMarkBasic dbBookMarkBasic = new DBBookMarkBasic(BookMarkActivity.this);
        ArrayList<DataModelBookMarkBasic> bookMarks = dbBookMarkBasic.getDataAll();
        ArrayList<DataModel> filterArrayList = new ArrayList<>();
        // keep only the topics that have at least one bookmark
        for (int i=0; i<arrayList.size(); i++) {
            for (int j=0; j<bookMarks.size(); j++) {
                // equalsIgnoreCase is called on each bookmark's type, so every stored type must be
                // non-null.
                if (bookMarks.get(j).getType().equalsIgnoreCase(arrayList.get(i).getName())) {
                    filterArrayList.add(arrayList.get(i));
                    break;
                }
            }
        }

        // The empty message is hidden whenever the database returns at least one bookmark,
        // whatever the filtered list ends up holding.
        if (bookMarks.size() > 0) {
            findViewById(R.id.noBookmarks).setVisibility(View.GONE);
        }else{
            findViewById(R.id.noBookmarks).setVisibility(View.VISIBLE);
        }

        adapter = new RecyclerViewBookMarked(BookMarkActivity.this, filterArrayList);
        recyclerViewBookMark.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        // Runs after onCreate and again each time the screen returns to the foreground, reloading
        // from the database so bookmarks added or removed elsewhere appear.
        super.onResume();
        if (arrayList != null) {
            initializeBookMarksList();
        }
    }

    /**
     * Same banner setup as the other screens. The banner_id unit goes into ad_view_container, and
     * the size from AdaptiveAds is set before loadAd, as the SDK requires.
     */
    public void adaptiveAd() {

        AdaptiveAds adaptiveAds = new AdaptiveAds(this);
        FrameLayout adContainerView = findViewById(R.id.ad_view_container);
        // Create an AdView and set the ad unit ID on it.
        AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_id));
        adContainerView.addView(adView);

        AdRequest adRequest =  new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adaptiveAds.getAdSize());
        // Start loading the ad in the background.
        adView.loadAd(adRequest);

    }
}
