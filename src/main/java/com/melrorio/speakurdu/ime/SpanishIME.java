/*
 * Soft keyboard service that shows several layouts loaded from XML in one KeyboardView, commits
 * typed characters and switches layouts when onKey receives the custom key codes. Voice input
 * works two ways: the mic image or mic key runs a one-shot recognizer whose language follows
 * isEnglish, while speak-out mode keeps a long-lived recognizer listening by reposting a runnable
 * every five seconds. The IsSttActive flag, kept by SpeechRecognitionListener, stops that runnable
 * from restarting a session already under way. onCreateInputView must run first, since it builds
 * the layouts, the recognizer and the parent view that onStartInputView and the mic setup read. A
 * banner ad is loaded into the view when it is created.
 */
package com.melrorio.speakurdu.ime;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.melrorio.speakurdu.R;
import com.melrorio.speakurdu.ads.AdaptiveAds;
import com.melrorio.speakurdu.helper.KeyCodes;

import java.util.ArrayList;
import java.util.List;

public class SpanishIME extends InputMethodService implements KeyboardView.OnKeyboardActionListener {

    /**
     * Schedules the speak-out runnable; the same handler posts and removes it, so removeCallbacks
     * can cancel pending runs.
     */
    public Handler handler = new Handler();
    public boolean serviceRunning = false;
    /**
     * Static, so every instance of the service shares one view; onCreateInputView replaces it each
     * time it runs.
     */
    public static KeyboardView keyboardView;
    ImageView imageViewMic;
    InputConnection ic;
    private Keyboard keyboard_urdu,
            keyboard_urdu_shift,
            keyboard_symbols, keyboard_urdu_symbol,keyboard_urdu_symbol_shift,
            keyboard_symbols_shift, keyboard_speak_out, keyboard_qwerty_arabic,qwertyEnglish;
    /**
     * Toggled by the shift key; it upper-cases every letter committed by onKey's default branch,
     * whichever layout is showing.
     */
    private boolean caps = false;
    public Bitmap s;
    View popupView;
    private Keyboard qwertyalpha;
    public SpeechRecognizer mSpeechRecognizer;
    private Intent mSpeechRecognizerIntent;
    /**
     * True between onReadyForSpeech and onEndOfSpeech or onError of the long-lived recognizer; the
     * runnable calls startListening only while it is false.
     */
    private boolean IsSttActive;
    public RelativeLayout parent;
    public SharedPreferences sharedPreferences;
    private static int counter = 1;
    private int [] intArray;
    /**
     * Chooses the one-shot recognizer's language in promptspeechinput: set by the ENGLISH key,
     * cleared by ENG_TO_ARABIC.
     */
    boolean isEnglish = false;

    public String inputword;
    public  boolean is_togglee;
    private Bitmap bmp;

    @Override
    public boolean isFullscreenMode() {
        return super.isFullscreenMode();
    }

    @Override
    public View onCreateInputView() {
        // The layouts must exist before setKeyboard below and before onKey or onStartInputView
        // switch to them.
        initializeKeyboards();
        parent = (RelativeLayout) getLayoutInflater().inflate(R.layout.keyboard, null);

        keyboardView = parent.findViewById(R.id.keyboard);
        keyboardView.setKeyboard(keyboard_urdu);
        keyboardView.setOnKeyboardActionListener(this);
        try {

            // The view can be created more than once in one service, so the previous recognizer is
            // released before a new one replaces it.
            if (mSpeechRecognizer != null) {
                mSpeechRecognizer.destroy();
            }
            mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
            mSpeechRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            // This recognizer is used only by speak-out mode and always asks for "ar", unlike
            // promptspeechinput, which follows isEnglish.
            mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ar");
            mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, this.getPackageName());
            mSpeechRecognizer.setRecognitionListener(new SpeechRecognitionListener());

        } catch (Exception e) {
            // Failures are only logged; the view is still built and returned and the ad still
            // loads.
            Log.d("*exception", "" + e.getMessage());
        }

        // The AdView joins its container before its size and request are set; the size comes from
        // AdaptiveAds.
        AdaptiveAds adaptiveAds = new AdaptiveAds(this);
        FrameLayout adContainerView = parent.findViewById(R.id.adViewKeyboard);
        AdView mAdView = new AdView(this);
        mAdView.setAdUnitId(this.getString(R.string.banner_id));
        adContainerView.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = adaptiveAds.getAdSize();
        mAdView.setAdSize(adSize);
        mAdView.loadAd(adRequest);


        return parent;
    }

    @Override
    public void onDestroy() {
        // Releases the recognizer made in onCreateInputView; the one-shot recognizers destroy
        // themselves on results or error.
        if (mSpeechRecognizer != null) {
            mSpeechRecognizer.destroy();
        }
        super.onDestroy();

    }

    /**
     * Speak-out loop: each run starts listening unless a session is active, then reposts itself
     * five seconds later. It stops, resetting the mic key to red, once the keyboard view is no
     * longer shown, and the Reverse key also cancels it.
     */
    public  Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Checked first, so a hidden keyboard ends the loop rather than leaving it listening
            // in the background.
            if(!keyboardView.isShown()){
                SpeakoutIcon();
                handler.removeCallbacks(runnable);
                return;
            }
            try {

                try {
                    if(!IsSttActive){
                        mSpeechRecognizer.startListening(mSpeechRecognizerIntent);
                    }
                } catch (Exception e) {
                e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // With a 5000 ms period, a session that ends 2 s after a run waits about 3 s more,
            // until the next run, before listening again.
            handler.postDelayed(runnable,5000);

        }
    };

    /**
     * Each call builds new Keyboard objects, so shift state and key icons changed on the old ones
     * are lost.
     */
    private void initializeKeyboards() {
        keyboard_qwerty_arabic =  new Keyboard(this, R.xml.qwerty);
        keyboard_urdu = new Keyboard(this, R.xml.urdu_layout);
        keyboard_urdu_shift = new Keyboard(this, R.xml.shift_urdu_layout);
        keyboard_symbols = new Keyboard(this, R.xml.symbols);
        keyboard_symbols_shift = new Keyboard(this, R.xml.symbols_shift);
        keyboard_urdu_symbol = new Keyboard(this, R.xml.urdu_symbols);
        keyboard_urdu_symbol_shift = new Keyboard(this, R.xml.urdu_shifted_symbols);
        keyboard_speak_out = new Keyboard(this, R.xml.speakout);
        qwertyEnglish = new Keyboard(this, R.xml.qwerty_eng);
        qwertyalpha =  new Keyboard(this, R.xml.qwertyalpha);
    }

    @Override
    public void onStartInputView(EditorInfo attribute, boolean restarting) {
        super.onStartInputView(attribute, restarting);

        // Every input session starts on the qwerty_arabic layout with key previews off, replacing
        // the urdu layout set in onCreateInputView.
        keyboardView.setPreviewEnabled(false);
        keyboardView.setKeyboard(keyboard_qwerty_arabic);

        // Rebinds the mic click listener; parent must already have been inflated by
        // onCreateInputView.
        initializeMic();
        Log.d("*restarting",""+restarting);
        // Counts only fresh starts and cycles through 0 to 6: after six fresh starts the value is
        // 6, and the seventh sets it back to 0.
        if(!restarting) {
            if(interstitialCheck == 6){
                interstitialCheck = 0;
            }
            else{
                interstitialCheck++;
            }
        }
    }

    /**
     * Start counter kept by onStartInputView, always between 0 and 6.
     */
    int interstitialCheck = 0;

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        // Fetched for each key press; this local shadows the ic field.
        InputConnection ic = getCurrentInputConnection();

        switch (primaryCode) {
            case Keyboard.KEYCODE_DELETE:
                // Deletes one character before the cursor and none after it.
                ic.deleteSurroundingText(1, 0);
                break;
            case Keyboard.KEYCODE_SHIFT:
                Log.d("*keyShift","keyshift");
                // Only qwertyEnglish shows the shifted state, but caps still upper-cases letters
                // typed on any layout.
                caps = !caps;
                qwertyEnglish.setShifted(caps);
                keyboardView.invalidateAllKeys();
                break;
            case Keyboard.KEYCODE_DONE:
                // A down and an up, as KeyCodes.DONE sends.
                keyDownUp(KeyEvent.KEYCODE_ENTER);
                break;
            case KeyCodes.SYMBOLS:
                keyboardView.setBackgroundResource(R.color.footer);
                keyboardView.setKeyboard(keyboard_symbols);
                break;
            case KeyCodes.ENG_TO_ARABIC:
                isEnglish = false;
                keyboardView.setKeyboard(keyboard_qwerty_arabic);
                break;
            // Shows the English layout without setting isEnglish, so voice input keeps its current
            // language.
            case KeyCodes.REVERSE_TO_ABC:
                keyboardView.setKeyboard(qwertyEnglish);
                break;
            case KeyCodes.QWERTY:
                keyboardView.setKeyboard(keyboard_qwerty_arabic);
                break;
            case KeyCodes.URDUSHIFT:
                Log.d("*urdu","urdu");
                // Compares the shown keyboard with the shifted instance: from keyboard_urdu_shift
                // it goes back to keyboard_urdu, and from any other layout to keyboard_urdu_shift.
                if(keyboardView.getKeyboard().equals(keyboard_urdu_shift)){
                    keyboardView.setKeyboard(keyboard_urdu);
                }
                else {
                    keyboardView.setKeyboard(keyboard_urdu_shift);
                }
                break;
            case KeyCodes.SYMBOLSSHIFT:
                Log.d("*SYMBOLSSHIFT","SYMBOLSSHIFT");
                // Same toggle for symbols: from the shifted symbols back to keyboard_symbols, from
                // anything else to the shifted layout.
                if(keyboardView.getKeyboard().equals(keyboard_symbols_shift)){
                    keyboardView.setKeyboard(keyboard_symbols);
                }
                else {
                    keyboardView.setKeyboard(keyboard_symbols_shift);
                }
                break;
            case KeyCodes.ENGLISH:
                keyboardView.setKeyboard(qwertyEnglish);
                isEnglish = true;
                break;
            case KeyCodes.ENGLISH_ALPH:
                keyboardView.setKeyboard(qwertyalpha);
                break;
            case KeyCodes.URDUBUTTON:
                keyboardView.setKeyboard(keyboard_urdu);
                break;
            case KeyCodes.DONE:
                keyDownUp(KeyEvent.KEYCODE_ENTER);
                break;
            case KeyCodes.Reverse:
                // The order matters: the mic icon is reset while the speak-out layout is still
                // shown, the loop is cancelled, and only then does the layout change.
                SpeakoutIcon();
                handler.removeCallbacks(runnable);
                keyboardView.setKeyboard(keyboard_qwerty_arabic);
                break;
            case KeyCodes.Mic:
                promptspeechinput();
                break;
            // Speak-out mode: its layout, a green mic, and the runnable that keeps listening.
            case KeyCodes.Speak:
                keyboardView.setKeyboard(keyboard_speak_out);
                ToggleOnOFF();
                handler.post(runnable);
                break;
            // The emoji key is consumed here, so the default branch never commits its code as a
            // character.
            case KeyCodes.EMOJI_CODE:
                break;
            default:
                // Any other code is taken as a character: a key with code 97 commits "a", or "A"
                // when caps is on.
                char code = (char) primaryCode;
                if (Character.isLetter(code) && caps) {
                    code = Character.toUpperCase(code);
                }
                ic.commitText(String.valueOf(code), 1);
        }
    }


    /**
     * Compares pixel by pixel and returns false at the first size or pixel mismatch, so two equal
     * 24-by-24 bitmaps cost 576 getPixel pairs.
     */
    boolean imagesAreEqual(Bitmap i1, Bitmap i2) {

                if (i1.getHeight() != i2.getHeight())
                    return false;
                if (i1.getWidth() != i2.getWidth())
                    return false;

                for (int y = 0; y < i1.getHeight(); ++y) {
                    for (int x = 0; x < i1.getWidth(); ++x) {
                        if (i1.getPixel(x, y) != i2.getPixel(x, y))
                            return false;
                    }
                }
                return true;


    }

    private void initializeMic() {
        imageViewMic = parent.findViewById(R.id.mic);

        imageViewMic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptspeechinput();
            }
        });

    }
    /**
     * Sends a press and then a release, so the editor sees a complete key stroke.
     */
    private void keyDownUp(int keyEventCode){
        getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyEventCode));
        getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyEventCode));
    }

    @Override
    public void onPress(int primaryCode) {

    }


    @Override
    public void onRelease(int primaryCode) {

    }


    @Override
    public void onText(CharSequence text) {

    }

    @Override
    public void swipeLeft() {

    }

    @Override
    public void swipeRight() {

    }

    @Override
    public void swipeDown() {

    }

    @Override
    public void swipeUp() {

    }

    /**
     * Creates a new recognizer on every call, destroyed once it gives results or an error. The mic
     * turns green here and goes red again on results, end of speech, an event or an error.
     */
    private void promptspeechinput() {
        imageViewMic.setImageResource(R.drawable.ic_green_mic_24);

        Intent i = new Intent(
                RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

        i.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        i.putExtra(RecognizerIntent.EXTRA_PROMPT, "speech_prompt");
        // Asks for Urdu unless the English layout was chosen through the ENGLISH key.
        if(!isEnglish) {
            i.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ur-PK");
        }
        else{
            i.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-GB");
        }
        // Replaces the prompt put above, since a later putExtra with the same key overwrites the
        // earlier value.
        i.putExtra(RecognizerIntent.EXTRA_PROMPT, "speak");


        // A separate recognizer for each tap, independent of mSpeechRecognizer and IsSttActive.
        SpeechRecognizer recognizer = SpeechRecognizer.createSpeechRecognizer(getApplicationContext());
        RecognitionListener listener = new RecognitionListener() {
            @Override
            public void onResults(Bundle results) {
                // Destroyed before the text is committed, so each recognizer gives at most one
                // result.
                recognizer.destroy();
                imageViewMic.setImageResource(R.drawable.ic_red_mic_24);
                ArrayList<String> voiceResults = results
                        .getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                // Nothing is committed for a null or empty list; otherwise only the first match
                // goes to the editor, with a space before it, and the rest are only logged.
                if (voiceResults == null || voiceResults.isEmpty()) {
                    System.out.println("No voice results");
                } else {
                    getCurrentInputConnection().commitText(" "+voiceResults.get(0), 1);
                    System.out.println("Printing matches: ");
                    for (String match : voiceResults) {
                        System.out.println(match);
                        Log.d("*match",""+match);
                    }
                }
            }

            @Override
            public void onReadyForSpeech(Bundle params) {
                System.out.println("Ready for speech");
            }

            /**
             * ERROR_AUDIO = 3;
             ERROR_CLIENT = 5;
             ERROR_INSUFFICIENT_PERMISSIONS = 9;
             ERROR_NETWORK = 2;
             ERROR_NETWORK_TIMEOUT = 1;
             ERROR_NO_MATCH = 7;
             ERROR_RECOGNIZER_BUSY = 8;
             ERROR_SERVER = 4;
             ERROR_SPEECH_TIMEOUT = 6;
             */
            @Override
            public void onError(int error) {
                // Resets the icon and destroys this recognizer, so a later tap starts with a new
                // one.
                System.err.println("Error listening for speech: " + error);
                recognizer.destroy();
                imageViewMic.setImageResource(R.drawable.ic_red_mic_24);
            }

            @Override
            public void onBeginningOfSpeech() {
                Log.d("*begning","bigning");
                System.out.println("Speech starting");
            }

            @Override
            public void onBufferReceived(byte[] buffer) {
            }

            @Override
            public void onEndOfSpeech() {
                Log.d("*end","end");
                // The icon turns red when speech ends, before any results arrive.
                imageViewMic.setImageResource(R.drawable.ic_red_mic_24);

            }

            @Override
            public void onEvent(int eventType, Bundle params) {
                imageViewMic.setImageResource(R.drawable.ic_red_mic_24);
            }

            @Override
            public void onPartialResults(Bundle partialResults) {
            }

            @Override
            public void onRmsChanged(float rmsdB) {
            }
        };

        recognizer.setRecognitionListener(listener);
        recognizer.startListening(i);

}

    /**
     * Flips the mic key on the current keyboard between red and green by comparing its bitmap with
     * both decoded drawables; if it matches neither, the icon stays as it is. The Speak key calls
     * this right after switching to the speak-out layout, so it acts on that layout's mic key.
     */
    public void ToggleOnOFF() {
        List<Keyboard.Key> keys = keyboardView.getKeyboard().getKeys();
        keyboardView.invalidateKey(KeyCodes.Mic);
        for (int i = 0; i < keys.size() - 1; i++) {
            Keyboard.Key key = keys.get(i);
            if (key.codes[0] == KeyCodes.Mic) {
                bmp = BitmapFactory.decodeResource(getResources(),R.drawable.ic_red_mic_24);
                Bitmap bmp2 = BitmapFactory.decodeResource(getResources(),R.drawable.ic_green_mic_24);
                // The key's icon must be a BitmapDrawable for this cast to succeed.
                Bitmap bmp1 = ((BitmapDrawable) key.icon).getBitmap();

                if (imagesAreEqual(bmp,bmp1)) {
                    key.icon = getResources().getDrawable(R.drawable.ic_green_mic_24);
                    keyboardView.invalidateAllKeys();
                }
               else if (imagesAreEqual(bmp2,bmp1)) {
                    key.icon = getResources().getDrawable(R.drawable.ic_red_mic_24);
                    keyboardView.invalidateAllKeys();
                }
            }
        }
    }

    /**
     * Sets the mic key on the shown keyboard back to red; callers run it before leaving the
     * speak-out layout, so that layout's key is the one reset.
     */
    public  void SpeakoutIcon() {
        List<Keyboard.Key> keys = keyboardView.getKeyboard().getKeys();
        keyboardView.invalidateKey(KeyCodes.Mic);
        for (int i = 0; i < keys.size()-1; i++) {
            Keyboard.Key key = keys.get(i);
            if (key.codes[0] == KeyCodes.Mic) {
                key.icon = this.getResources().getDrawable(R.drawable.ic_red_mic_24);
                keyboardView.invalidateAllKeys();
            }
        }
    }

    /**
     * Listener for the long-lived recognizer driven by the speak-out runnable; its callbacks keep
     * IsSttActive and commit the first match.
     */
    protected class SpeechRecognitionListener implements RecognitionListener {

        @Override
        public void onBeginningOfSpeech() {

        }

        @Override
        public void onPartialResults(Bundle partialResults) {
        }

        @Override
        public void onResults(Bundle results) {
            try {
                ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                // A null or empty match list throws here and is caught, so nothing is committed.
                getCurrentInputConnection().commitText(" "+matches.get(0), 1);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onBufferReceived(byte[] buffer) {

        }

        @Override
        public void onEndOfSpeech() {
            try {
                // Clearing the flag lets the next run of the loop start a new session.
                IsSttActive = false;
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(int error) {

            try {
                // An error also lets the loop start listening again on its next run.
                IsSttActive = false;
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }

        @Override
        public void onReadyForSpeech(Bundle params) {
            try {
                // Set once the recognizer is ready, so runs of the loop during this session skip
                // startListening.
                IsSttActive = true;
            }
            catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onRmsChanged(float rmsdB) {

        }


    }

}
