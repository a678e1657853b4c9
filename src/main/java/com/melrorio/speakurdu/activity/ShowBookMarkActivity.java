/*
 * Shows saved bookmarks in one vertical list and takes its data source from the launching intent.
 * When a "dic" extra is present, it shows the word bookmarks read through myDbAdapterWords.
 * Otherwise getData reads every basic bookmark and keeps those whose type matches the "type"
 * extra. Both paths bind to the one RecyclerView set up in onCreate, and a banner ad is placed in
 * its container before the views are bound.
 */
package com.melrorio.speakurdu.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.speakurdu.pojo.BookMarkDataModel;
import com.example.speakurdu.pojo.DataModelBookMarkBasic;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.melrorio.speakurdu.R;
import com.melrorio.speakurdu.adapter.RecyclerViewBookMarkDetailz;
import com.melrorio.speakurdu.adapter.RecyclerViewBookMarkWords;
import com.melrorio.speakurdu.ads.AdaptiveAds;
import com.melrorio.speakurdu.database.DBBookMarkBasic;
import com.melrorio.speakurdu.database.myDbAdapterWords;

import java.util.ArrayList;

public class ShowBookMarkActivity extends AppCompatActivity {

    /**
     * Set only by getData; the word-bookmark path builds its own local adapter instead.
     */
    RecyclerViewBookMarkDetailz adapter;
    DBBookMarkBasic dbBookMarkBasic;

    TextView tvToolbartitle;
    ImageView ivBack;

    RecyclerView bookmarkDetailzRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_book_mark);

        getSupportActionBar().hide();

        adaptiveAd();

        // The back arrow and title come from a toolbar layout whose ids are taken from a different
        // R class than the activity's own layout.
        ivBack=findViewById(com.LearnUrduLanguage.SpeakUrdu.UrduSeekhain.R.id.ivback);

        bookmarkDetailzRecyclerView=findViewById(R.id.bookmarkDetailzRecyclerView);
        bookmarkDetailzRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        bookmarkDetailzRecyclerView.setHasFixedSize(false);
        tvToolbartitle=findViewById(com.LearnUrduLanguage.SpeakUrdu.UrduSeekhain.R.id.tvTitleToolbar);
        tvToolbartitle.setText("BookMarks");

        
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        try {
            String dic = getIntent().getStringExtra("dic");
            // Any non-null "dic" value takes this branch, because the string is compared with
            // itself. A missing extra makes this call throw, and the catch below shows the typed
            // bookmarks instead.
            if (dic.equalsIgnoreCase(dic)) {
                myDbAdapterWords dbAdapter = new myDbAdapterWords(this);
                ArrayList<BookMarkDataModel> words=dbAdapter.getDataAll();

                RecyclerViewBookMarkWords adapter = new RecyclerViewBookMarkWords(this, words);
                bookmarkDetailzRecyclerView.setAdapter(adapter);

            } else {
                getData();
            }
        }
        catch (Exception e){
            // Reached when the "dic" extra is absent, and also on any failure while loading the
            // word bookmarks.
            getData();
        }

    }

    /**
     * Keeps the stored bookmarks whose type equals the "type" extra, ignoring case, so a stored
     * type "Phrase" matches an extra of "phrase". An empty table only shows a toast and leaves the
     * list without an adapter.
     */
    void getData(){
        dbBookMarkBasic = new DBBookMarkBasic(this);

        ArrayList<DataModelBookMarkBasic> bookMarks = dbBookMarkBasic.getDataAll();
        ArrayList<DataModelBookMarkBasic> typeBookMarks = new ArrayList<>();

        String dataType = getIntent().getStringExtra("type");
        if (bookMarks.size() == 0) {
            Toast.makeText(this, "List is empty", Toast.LENGTH_SHORT).show();
        } else {
            Log.d("*type",dataType);
            Log.d("*kk",bookMarks.get(0).getCategory());
            for (int i = 0; i < bookMarks.size(); i++) {

                if (bookMarks.get(i).getType().equalsIgnoreCase(dataType)) {

                    // Only category, id, English and Urdu are copied; type and index are not set
                    // on the new object, so the log below prints whatever those fields hold by
                    // default.
                    DataModelBookMarkBasic obj = new DataModelBookMarkBasic();

                    obj.setCategory(bookMarks.get(i).getCategory());
                    obj.setId(bookMarks.get(i).getId());
                    obj.setEnglish(bookMarks.get(i).getEnglish());
                    obj.setUrdu(bookMarks.get(i).getUrdu());

                    typeBookMarks.add(obj);

                    Log.d("12321",obj.getCategory()+"\n"+obj.getType()+"\n"+obj.getIndex()+"\n"+obj.getId());
                }



            }
            // An adapter is attached even when no bookmark matched, which gives an empty list.
            adapter = new RecyclerViewBookMarkDetailz(this, typeBookMarks);
            bookmarkDetailzRecyclerView.setAdapter(adapter);
        }
    }


    /**
     * Builds the banner in code: the AdView is added to ad_view_container, its size is taken from
     * AdaptiveAds, and then it is loaded. The size is set before loadAd, because the ad view needs
     * a size before it can load.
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
