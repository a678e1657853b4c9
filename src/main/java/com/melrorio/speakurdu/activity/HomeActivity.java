/*
 * Main screen that swaps learning fragments into frameLayoutMain: a default one, a basic one and
 * an advanced one, each added to the back stack. The "typeLearn" intent extra picks the starting
 * fragment after the default one is placed. The basic and advanced images switch between those
 * fragments and swap their own selected images. A popup menu opens bookmarks, the store rating
 * page or a share sheet, and the back key shows a rating dialog instead of popping fragments. Each
 * onCreate also reschedules the daily notification and loads a banner ad.
 */
package com.melrorio.speakurdu.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentTransaction;

import com.example.speakurdu.pref.DataProccessor;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.melrorio.speakurdu.R;
import com.melrorio.speakurdu.ads.AdaptiveAds;
import com.melrorio.speakurdu.ads.InterstitialAdsSingleton;
import com.melrorio.speakurdu.fragments.AdvanceLearningFragment;
import com.melrorio.speakurdu.fragments.BasicLearningFragment;
import com.melrorio.speakurdu.fragments.DefualtFragment;
import com.melrorio.speakurdu.notification.NotificationHelper;

public class HomeActivity extends AppCompatActivity {

    ImageView ivAdvanceLearning, ivBasicLearning;
    ImageView ivOther;
    TextView tvOther;
    /**
     * Public static, so it outlives this activity within the process; setBasic sets it true and
     * setAdvance sets it false.
     */
    public static boolean isBasic = true;
    public ImageView mMenu;
    /**
     * Starts at -1 and is set to 1 or 0 only when the activity opens with "typeLearn" of "a" or
     * "b"; the buttons never change it.
     */
    public static int checkClicked = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        tvOther = findViewById(R.id.tvother);
        ivBasicLearning = findViewById(R.id.ivBasicLearning);
        ivAdvanceLearning = findViewById(R.id.ivAdavanceLearning);
        ivOther = findViewById(R.id.ivOther);
        // The "other" image stays hidden until basic or advanced is chosen; tapping it hides it
        // again and returns to the default fragment.
        ivOther.setVisibility(View.INVISIBLE);
        mMenu = findViewById(R.id.ivmenu);

        setAlarmForDailyNotification();
        adaptiveAd();

        mMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu();
            }
        });

        // setDefualtFragment is in the same try block, so it runs only if hiding the action bar
        // does not throw.
        try {
            getSupportActionBar().hide();
            setDefualtFragment();
        } catch (Exception e) {

        }
        try {
            // getStringExtra returns null when the extra is absent; the exception that follows is
            // caught, and the screen stays on the default fragment. Matching ignores case, so "A"
            // also opens advanced learning.
            String learningTypeOnCreate = getIntent().getStringExtra("typeLearn");
            if (learningTypeOnCreate.equalsIgnoreCase("a")) {
                checkClicked = 1;
                setAdvance();
            }
            if (learningTypeOnCreate.equalsIgnoreCase("b")) {

                checkClicked = 0;
                setBasic();

            }
            if (learningTypeOnCreate.equalsIgnoreCase("o")) {
                setDefualtFragment();

            }
        } catch (Exception e) {
        }

        ivOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Gives the same result as the "other" image: the "Others" label comes back and the
        // default fragment is put in place.
        tvOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivOther.setVisibility(View.INVISIBLE);
                tvOther.setText("Others");
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frameLayoutMain, new DefualtFragment());
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });
        ivAdvanceLearning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAdvance();

            }
        });
        ivBasicLearning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setBasic();

            }
        });
        ivOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivOther.setVisibility(View.INVISIBLE);
                tvOther.setText("Others");
                setDefualtFragment();

            }
        });
    }

    private void setDefualtFragment() {

        // replace swaps out whatever fragment is in frameLayoutMain. Because onBackPressed never
        // calls super, the back key does not pop these back-stack entries.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frameLayoutMain, new DefualtFragment());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    private void setAdvance() {
        // Clears the "Others" label and shows the advanced image as selected and the basic image
        // as not selected.
        tvOther.setText("");
        isBasic = false;
        ivOther.setVisibility(View.VISIBLE);
        ivBasicLearning.setImageResource(R.drawable.basic_learning_not_selected);
        ivAdvanceLearning.setImageResource(R.drawable.btn_advance_learning_default);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frameLayoutMain, new AdvanceLearningFragment());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    private void setBasic() {
        // Mirror of setAdvance for basic learning.
        isBasic = true;
        tvOther.setText("");
        ivAdvanceLearning.setImageResource(R.drawable.advance_learning_not_selected);
        ivBasicLearning.setImageResource(R.drawable.btn_basic_learning_default);
        ivOther.setVisibility(View.VISIBLE);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frameLayoutMain, new BasicLearningFragment());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    private void showMenu() {
        PopupMenu popup = new PopupMenu(this, mMenu);
        popup.getMenuInflater().inflate(R.menu.menu_main, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                // Opening bookmarks also shows the interstitial when one is loaded; rate and share
                // show no ad.
                if (itemId == R.id.bookmarks) {
                    Intent intent = new Intent(HomeActivity.this, BookMarkActivity.class);
                    startActivity(intent);

                    if (InterstitialAdsSingleton.getInstance().getAd().isLoaded()) {
                        InterstitialAdsSingleton.getInstance().getAd().show();
                    }
                } else if (itemId == R.id.rate_us) {
                    rateApp();
                } else if (itemId == R.id.share) {
                    String shareMessage = getString(R.string.share_message);
                    shareApp(shareMessage);
                }
                // Returning true marks every menu click as handled, including ids not matched
                // above.
                return true;
            }
        });
        popup.show();
    }

    private void shareApp(String shareMessage) {
        try {
            // Any exception while building or starting the share chooser is silently ignored.
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            // The text is the share message, then the store listing for a fixed package id, then
            // two line breaks; rateApp uses getPackageName() instead.
            i.putExtra(Intent.EXTRA_TEXT, shareMessage
                    + "https://play.google.com/store/apps/details?id="
                    + "com.LearnUrduLanguage.SpeakUrdu.UrduSeekhain" + "\n\n");
            startActivity(Intent.createChooser(i, "Share " + getString(R.string.app_name)));
        } catch (Exception e) {

        }
    }

    /**
     * Runs on every onCreate. It rewrites the stored word-of-the-day value, calls both cancel
     * methods, schedules the RTC notification again, and re-enables the boot receiver.
     */
    void setAlarmForDailyNotification() {

        DataProccessor dataProccessor = new DataProccessor(this);
        dataProccessor.setWordOfTheDay("DFN", "222");

        NotificationHelper.cancelAlarmElapsed();
        NotificationHelper.cancelAlarmRTC();
        NotificationHelper.scheduleRepeatingRTCNotification(this, "10", "02");

        NotificationHelper.enableBootReceiver(this);

    }

    @Override
    public void onBackPressed() {
        exitAlert();
    }

    /**
     * App Exit Alert Dialog
     */
    public void exitAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Rate Us");
        builder.setMessage("We would like to know your experience, please give us your feedback.");
        // YES opens the rating page and leaves this activity open; only NO calls finish().
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                rateApp();
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    public void rateApp() {
        // The market: scheme is handled by a store app; without one, startActivity throws
        // ActivityNotFoundException and a toast is shown.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(viewIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Sorry your device not supported", Toast.LENGTH_SHORT).show();
        }
    }

    public void adaptiveAd() {
        // Same banner setup as the other screens: built in code, added to ad_view_container and
        // given an adaptive size before loading.
        final AdaptiveAds adaptiveAds = new AdaptiveAds(this);
        FrameLayout mAdViewLayout = findViewById(R.id.ad_view_container);
        AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_id));
        mAdViewLayout.addView(adView);
        final AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        adView.setAdSize(adaptiveAds.getAdSize());
        adView.loadAd(adRequest);
    }
}
