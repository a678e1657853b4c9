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

    RecyclerViewBookMarkDetailz adapter;
    DBBookMarkBasic dbManagerWords;

    TextView tvToolbartitle;
    ImageView ivBack;

    RecyclerView bookmarkDetailzRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_book_mark);

        getSupportActionBar().hide();

        adaptiveAd();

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
            if (dic.equalsIgnoreCase(dic)) {
                myDbAdapterWords objMove = new myDbAdapterWords(this);
                ArrayList<BookMarkDataModel> words=objMove.getDataAll();

                RecyclerViewBookMarkWords adapter = new RecyclerViewBookMarkWords(this, words);
                bookmarkDetailzRecyclerView.setAdapter(adapter);

            } else {
                getData();
            }
        }
        catch (Exception e){
            getData();
        }

    }

    void getData(){
        dbManagerWords = new DBBookMarkBasic(this);

        ArrayList<DataModelBookMarkBasic> intoList = dbManagerWords.getDataAll();
        ArrayList<DataModelBookMarkBasic> getList = new ArrayList<>();

        String dataType = getIntent().getStringExtra("type");
        if (intoList.size() == 0) {
            Toast.makeText(this, "List is empty", Toast.LENGTH_SHORT).show();
        } else {
            Log.d("*type",dataType);
            Log.d("*kk",intoList.get(0).getCategory());
            for (int i = 0; i < intoList.size(); i++) {

                if (intoList.get(i).getType().equalsIgnoreCase(dataType)) {

                    DataModelBookMarkBasic obj = new DataModelBookMarkBasic();

                    obj.setCategory(intoList.get(i).getCategory());
                    obj.setId(intoList.get(i).getId());
                    obj.setEnglish(intoList.get(i).getEnglish());
                    obj.setUrdu(intoList.get(i).getUrdu());

                    getList.add(obj);

                    Log.d("12321",obj.getCategory()+"\n"+obj.getType()+"\n"+obj.getIndex()+"\n"+obj.getId());
                }



            }
            adapter = new RecyclerViewBookMarkDetailz(this, getList);
            bookmarkDetailzRecyclerView.setAdapter(adapter);
        }
    }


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
