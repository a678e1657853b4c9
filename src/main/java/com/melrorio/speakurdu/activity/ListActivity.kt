/*
 * Shows one category of Urdu entries as a vertical list under an adaptive banner ad. onCreate
 * reads the "type" and "tbl" extras, loads the matching rows through getAlphaData into
 * urduAlphabatics, and only then wraps that list in a RecyclerViewDetailz adapter. The type string
 * also becomes the toolbar title, and the back icon forwards to onBackPressed.
 */
package com.melrorio.speakurdu.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.speakurdu.pojo.DataModelBasic
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.melrorio.speakurdu.R
import com.melrorio.speakurdu.adapter.RecyclerViewDetailz
import com.melrorio.speakurdu.ads.AdaptiveAds
import com.melrorio.speakurdu.database.DBManager

import java.util.ArrayList

class ListActivity : AppCompatActivity() {
    private lateinit var urduAlphaRecyclerView: RecyclerView
    private lateinit var urduAlphaAdapter: RecyclerViewDetailz
    private var urduAlphabatics: ArrayList<DataModelBasic> = ArrayList()
    private lateinit var typeLetter: String
    private lateinit var ivBack: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_urdu_alphabts)

        supportActionBar?.hide()

        adaptiveAd()
        // Both extras are required: this !! and the one on tblName throw NullPointerException if
        // the launching intent lacks "type" or "tbl".
        typeLetter=intent.getStringExtra("type")!!
        var tblName =intent.getStringExtra("tbl")

        urduAlphaRecyclerView=findViewById(R.id.urduRecyclerView)
        urduAlphaRecyclerView.layoutManager = LinearLayoutManager(this)
        urduAlphaRecyclerView.setHasFixedSize(false)
        ivBack = findViewById(com.LearnUrduLanguage.SpeakUrdu.UrduSeekhain.R.id.ivback)
        // getAlphaData replaces urduAlphabatics with a new list, so the adapter must be built
        // after this call; built earlier, it would hold the empty initial list.
        getAlphaData(typeLetter,tblName!!)
        Log.d("*size",urduAlphabatics.size.toString())
        urduAlphaAdapter = RecyclerViewDetailz(this, urduAlphabatics)
        urduAlphaRecyclerView.adapter = urduAlphaAdapter
        var tvTitleToolbar:TextView=findViewById(R.id.tvTitleToolbar)
        tvTitleToolbar.text=typeLetter

        ivBack.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                onBackPressed()
            }

        })
    }

    /**
     * Calls the helper in the order createDataBase, getReadableDatabase, openDataBase, runs one
     * query keyed by category name and table, then closes the helper.
     */
    private fun getAlphaData(typeLetter: String,tblName: String) {
        val myDbHelper = DBManager(this)
        myDbHelper.createDataBase()
        myDbHelper.getReadableDatabase()
        myDbHelper.openDataBase()

        // Two display titles are renamed before querying, compared case-insensitively: "animals"
        // becomes "Animal" and "Parts of Body" becomes "Body Parts". Any other title is passed
        // unchanged.
        if (typeLetter.equals("Animals",true))
        {
            urduAlphabatics= myDbHelper.getQuery("Animal",tblName)!!

        }else if (typeLetter.equals("Parts of Body",true)){
            urduAlphabatics= myDbHelper.getQuery("Body Parts",tblName)!!
        }else{
            urduAlphabatics= myDbHelper.getQuery(typeLetter,tblName)!!
        }
        Log.d("*list",urduAlphabatics.toString()+" "+urduAlphabatics.size)
        myDbHelper.close()
    }

    private fun adaptiveAd() {
        val adaptiveAds = AdaptiveAds(this)
        val adContainerView = findViewById<FrameLayout>(R.id.ad_view_container)

        val adView = AdView(this)
        adView.adUnitId = this.getString(R.string.banner_id)
        adContainerView.addView(adView)

        val adRequest =
            AdRequest.Builder().build()

        // The size from AdaptiveAds is set before loadAd because an AdView must have its size
        // before it can load.
        adView.adSize = adaptiveAds.getAdSize()
        // Start loading the ad.
        adView.loadAd(adRequest)
    }
}
