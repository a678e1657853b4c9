/*
 * Looks up a typed or spoken word in a bundled word database and shows its Urdu meaning. It also
 * has buttons to bookmark the word, hear the search text spoken, and open the thesaurus or the
 * bookmark list. Both the search icon and a speech-recognition result lead into searchWord, which
 * sets idBookmark from the first match; the bookmark button later stores that id with the
 * displayed word and meaning. Two counters gate interstitial ads: counter is shared by the
 * thesaurus and bookmark-list buttons, and counterDic counts searches. While the soft keyboard is
 * up, the banner view is hidden through the keyboard toggle callback.
 */
package com.melrorio.speakurdu.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.speakurdu.pojo.DataModelGrammerTbl;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.melrorio.speakurdu.R;
import com.melrorio.speakurdu.ads.AdaptiveAds;
import com.melrorio.speakurdu.ads.InterstitialAdsSingleton;
import com.melrorio.speakurdu.database.DBManagerWords;
import com.melrorio.speakurdu.database.myDbAdapterWords;
import com.melrorio.speakurdu.utils.KeyboardUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DictionaryActivity extends AppCompatActivity implements KeyboardUtils.OnKeyboardToggleListener {
    /**
     * Holds the id of the last word found, as a string. It starts at "0". A search that finds
     * nothing hides the bookmark button, so the button only acts on the word just found.
     */
    String idBookmark="0";
    ImageView ic_thesaurus, icSearch,ic_speak_dic,icMic;
    EditText editTextSearch;
    TextView tvSearchword;
    TextView textViewMeaning;
    ImageView ivBookMarkedActivity, ivBookmark, ivResult, ivBack;

    TextToSpeech tts;
    TextView tvToolbarTitle;
    /**
     * Counts taps on the thesaurus and bookmark-list buttons together; showInterstitialAd puts it
     * back to 0 when it reaches 2.
     */
    private int counter = 0;
    /**
     * Counts calls to searchWord, including calls with empty input; it goes back to 0 each time it
     * reaches 2.
     */
    private int counterDic = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictionary);

        // Registers this activity so onToggleSoftKeyboard hears when the keyboard is shown or
        // hidden.
        KeyboardUtils.setOnKeyboardToggleListener(this, this);

        // getSupportActionBar() can return null; any exception here is swallowed so the rest of
        // setup still runs.
        try {
            getSupportActionBar().hide();
        } catch (Exception e) {
        }
        adaptiveAd();

        ivBack = findViewById(com.LearnUrduLanguage.SpeakUrdu.UrduSeekhain.R.id.ivback);
        tvToolbarTitle = findViewById(com.LearnUrduLanguage.SpeakUrdu.UrduSeekhain.R.id.tvTitleToolbar);
        tvToolbarTitle.setText("Dictionary");

         ic_thesaurus = findViewById(R.id.ic_thesaurus);
         icSearch = findViewById(R.id.icSearch);
         icMic = findViewById(R.id.icMic);
         editTextSearch = findViewById(R.id.etSearch);

         tvSearchword = findViewById(R.id.tvSearching);
         textViewMeaning = findViewById(R.id.tvresult);
         ivBookMarkedActivity = findViewById(R.id.ivBookMark);
         ivBookmark = findViewById(R.id.ivCopy);
         ivResult = findViewById(R.id.ivResult);
         ic_speak_dic = findViewById(R.id.ic_speak_dic);

        ic_speak_dic.setOnClickListener(view -> ConvertTextToSpeech());
        ic_thesaurus.setOnClickListener(view -> {
            Intent intent = new Intent(DictionaryActivity.this, ThesaurusActivity.class);
            startActivity(intent);
            // showInterstitialAd resets counter to 0 when it reaches 2, so the ad is tried on
            // every second tap.
            counter++;
            showInterstitialAd(counter);
        });

        // Both branches set the bookmarked icon, but only an id not yet in the bookmarks table is
        // inserted, so a second tap on the same word only shows a message.
        ivBookmark.setOnClickListener(view -> {
            myDbAdapterWords dbAdapter = new myDbAdapterWords(DictionaryActivity.this);
            if (dbAdapter.hasWordsBKTbl(idBookmark)) {
                ivBookmark.setImageResource(R.drawable.ic_bookmarked_new);
                Toast.makeText(DictionaryActivity.this, "Already Bookmarked", Toast.LENGTH_SHORT).show();
            } else {
                ivBookmark.setImageResource(R.drawable.ic_bookmarked_new);
                Toast.makeText(DictionaryActivity.this, "Bookmarked", Toast.LENGTH_SHORT).show();
                dbAdapter.insertData(idBookmark, tvSearchword.getText().toString(), textViewMeaning.getText().toString());
            }
        });

        // Passes the "dic" extra to ShowBookMarkActivity. This tap counts toward the same ad
        // counter as the thesaurus button: one thesaurus tap followed by one bookmark-list tap
        // reaches 2 and tries the ad.
        ivBookMarkedActivity.setOnClickListener(view -> {
            Intent intent = new Intent(DictionaryActivity.this, ShowBookMarkActivity.class);
            intent.putExtra("dic", "dic");
            startActivity(intent);
            counter++;
            showInterstitialAd(counter);
        });

        icMic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for free-form recognition in the device's default locale; the result comes
                // back to onActivityResult under request code 123.
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Need to speak");
                try {

                    startActivityForResult(intent, 123);
                } catch (ActivityNotFoundException e) {
                    // Thrown when no app on the device handles speech recognition.
                    Toast.makeText(getApplicationContext(),
                            "Sorry your device not supported",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        icSearch.setOnClickListener(view -> {

            InputMethodManager inputManager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard before the lookup, which also lets onToggleSoftKeyboard show the
            // banner again.
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            // The field is rewritten in lower case, so the query and the heading both use it;
            // "Apple" becomes "apple".
            editTextSearch.setText(editTextSearch.getText().toString().toLowerCase());
            searchWord();

        });
        ivBack.setOnClickListener(view -> onBackPressed());

        // The engine starts asynchronously. After SUCCESS and a usable US English voice, onInit
        // speaks the current search text once.
        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    int result = tts.setLanguage(Locale.US);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("error", "This Language is not supported");
                    } else {
                        ConvertTextToSpeech();
                    }
                } else
                    Log.e("error", "Initilization Failed!");
            }
        });
    }

    private void searchWord() {
        // Input made only of whitespace counts as empty and gets a prompt instead of a query.
        if (!editTextSearch.getText().toString().trim().isEmpty()) {
            DBManagerWords dbManagerWords = new DBManagerWords(this);
            try {
                ivResult.setVisibility(View.VISIBLE);
                ic_speak_dic.setVisibility(View.VISIBLE);
                ivBookmark.setVisibility(View.VISIBLE);
                textViewMeaning.setVisibility(View.VISIBLE);
                // The heading is set before the query, so after a miss it shows the new word while
                // the meaning still shows the earlier result.
                tvSearchword.setText(editTextSearch.getText().toString());
                // createDataBase runs before openDataBase on every search; an IOException from
                // either goes to the handler below.
                dbManagerWords.createDataBase();
                dbManagerWords.openDataBase();
                List<DataModelGrammerTbl> list = dbManagerWords.getQueryWords(editTextSearch.getText().toString());
                if (list.size() > 0) {
                    // Only the first returned row is used; its id becomes the key for the bookmark
                    // check here and for the insert on the bookmark button.
                    idBookmark=list.get(0).getId()+"";
                    myDbAdapterWords dbAdapter = new myDbAdapterWords(DictionaryActivity.this);
                    // Makes the bookmark icon match whether this id is already in the bookmarks
                    // table.
                    if (dbAdapter.hasWordsBKTbl(idBookmark)){
                        ivBookmark.setImageResource(R.drawable.ic_bookmarked_new);
                    }else {
                        ivBookmark.setImageResource(R.drawable.ic_unbookmark_new);
                    }
                    textViewMeaning.setText(list.get(0).getUrduMeaning());
                } else {
                    // With no match, the meaning view keeps its previous text and idBookmark keeps
                    // its previous id, so the bookmark button is hidden.
                    ivBookmark.setVisibility(View.GONE);
                    Toast.makeText(this, "No Result Founds", Toast.LENGTH_SHORT).show();
                }
                dbManagerWords.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "Please Enter Word", Toast.LENGTH_SHORT).show();
        }
        // Example: the first search sets counterDic to 1 and the second to 2, which tries the ad
        // and resets it to 0. The reset happens even when no ad is loaded.
        counterDic++;
        if (counterDic == 2) {
            if (InterstitialAdsSingleton.getInstance().getAd().isLoaded()) {
                InterstitialAdsSingleton.getInstance().getAd().show();
            }
            counterDic = 0;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the text-to-speech engine before the activity goes away.
        tts.shutdown();
        super.onDestroy();
    }

    private void ConvertTextToSpeech() {
        // QUEUE_FLUSH drops any speech still queued, so repeated taps restart the speech instead
        // of stacking it.
        tts.speak(editTextSearch.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the request started by the mic button (code 123), and only when it returns
        // RESULT_OK.
        if (requestCode == 123 && resultCode==RESULT_OK)
        {
            if (data!=null) {
                ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                // The first entry of EXTRA_RESULTS is the recognizer's top match; it is
                // lower-cased, as on the search icon path, and looked up at once.
                editTextSearch.setText(result.get(0).toLowerCase());
                searchWord();
            }
        }
    }

    public void adaptiveAd() {
        // Builds a banner in code inside ad_view_container; the ad unit id and adaptive size are
        // set before loadAd, as the ads SDK requires.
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

    /**
     * The parameter is the value just incremented. Resetting this.counter starts the next cycle,
     * so an ad that is not yet loaded is skipped rather than tried again on the next tap.
     */
    private void showInterstitialAd(int counter) {
        if (counter == 2) {
            if (InterstitialAdsSingleton.getInstance().getAd().isLoaded()) {
                InterstitialAdsSingleton.getInstance().getAd().show();
            }
            this.counter = 0;
        }
    }

    @Override
    public void onToggleSoftKeyboard(boolean isVisible, float keyboardHeight) {
        // Hides the view with id adView while the keyboard is shown and shows it again when the
        // keyboard closes.
        if(isVisible){
            findViewById(com.LearnUrduLanguage.SpeakUrdu.UrduSeekhain.R.id.adView).setVisibility(View.GONE);
        }else {
            findViewById(com.LearnUrduLanguage.SpeakUrdu.UrduSeekhain.R.id.adView).setVisibility(View.VISIBLE);
        }
    }
}
