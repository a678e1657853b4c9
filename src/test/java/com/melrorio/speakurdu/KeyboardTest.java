/*
 * Drives the SpanishIME input method under Robolectric as if Android had bound it to an EditText.
 * The setup starts input through a wrapped InputConnection, gives the window a token and shows it.
 * Each test then presses keys by their labels and reads the editor's text. press looks keys up on
 * whichever layout the static keyboardView shows at that moment, so every label a test passes must
 * be on the layout left by the press before it. Speech input is checked through Robolectric's
 * shadow recognizer, and results are fed back with hear.
 */
package com.melrorio.speakurdu;

import static com.melrorio.speakurdu.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.Keyboard;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;
import android.widget.ImageView;

import com.melrorio.speakurdu.ime.SpanishIME;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The Urdu keyboard, bound to an editor as Android binds it, typing into that editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeyboardTest {
    private SpanishIME ime;
    private EditText editor;
    /**
     * Each raw key event the keyboard sends, recorded as "action:keyCode". Tests use it to tell
     * raw key events apart from text committed straight into the editor.
     */
    private final List<String> keysSent = new ArrayList<>();

    @Before
    public void bindToAnEditor() {
        // The activity gives the EditText a window, so its input connection can be created below.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        editor = new EditText(activity);
        activity.setContentView(editor);
        ime = Robolectric.setupService(SpanishIME.class);
        EditorInfo info = new EditorInfo();
        // doStartInput is called by reflection with the editor's connection and EditorInfo, the
        // way the framework does when an editor takes focus. The final false marks a fresh start,
        // not a restart.
        ReflectionHelpers.callInstanceMethod(ime, "doStartInput",
                from(InputConnection.class, new InputConnectionWrapper(editor.onCreateInputConnection(info), true) {
                    @Override
                    public boolean sendKeyEvent(KeyEvent event) {
                        // With ACTION_DOWN = 0, ACTION_UP = 1 and KEYCODE_ENTER = 66, an enter
                        // press records "0:66" and then "1:66".
                        keysSent.add(event.getAction() + ":" + event.getKeyCode());
                        // Calling super still delivers the event to the editor, so recording it
                        // does not swallow the key.
                        return super.sendKeyEvent(event);
                    }
                }),
                from(EditorInfo.class, info), from(boolean.class, false));
        // The system gives the keyboard's window its token before it shows it.
        ReflectionHelpers.callInstanceMethod(ime.getWindow(), "setToken", from(IBinder.class, new Binder()));
        ime.showWindow(true);
        idle();
    }

    private List<String> labels() {
        List<String> labels = new ArrayList<>();
        // Icon keys have no label and are listed as "icon". On the Speak layout this gives [icon,
        // Stop, space, del, enter], and press("icon") picks the first unlabelled key.
        for (Keyboard.Key key : SpanishIME.keyboardView.getKeyboard().getKeys()) {
            labels.add(key.label == null ? "icon" : key.label.toString());
        }
        return labels;
    }

    /** Presses the key of the shown layout that carries this label. */
    private void press(String label) {
        // labels() and getKeys() walk the same list in the same order, so the index matches.
        // indexOf takes the first match. An absent label gives -1, and get then throws, which
        // fails the test at the bad press.
        Keyboard.Key key = SpanishIME.keyboardView.getKeyboard().getKeys().get(labels().indexOf(label));
        // Passes the primary code together with the whole codes array, the two arguments a
        // keyboard view's listener receives.
        ime.onKey(key.codes[0], key.codes);
    }

    private void type(String labels) {
        // Labels are split on single spaces, so a label that contains spaces, such as "ا ب پ",
        // must go through press instead.
        for (String label : labels.split(" ")) {
            press(label);
        }
    }

    private String text() {
        return editor.getText().toString();
    }

    @Test
    public void typesUrduAndEnglishLettersSpacesDeletesAndEnter() {
        type("س ل ا م space");
        // Trace: "x del" types a letter and removes it again. Only enter arrives as raw key
        // events; the letters, space and delete reach the editor without any, as keysSent below
        // shows.
        type("ENG shift h shift i x del enter");
        assertEquals("سلام Hi", text());
        assertEquals(List.of(KeyEvent.ACTION_DOWN + ":" + KeyEvent.KEYCODE_ENTER,
                KeyEvent.ACTION_UP + ":" + KeyEvent.KEYCODE_ENTER), keysSent);
    }

    @Test
    public void layoutKeysReachEveryLayoutAndLeadBack() {
        assertTrue(labels().contains("ق"));
        press("shift");
        assertTrue(labels().contains("ژ"));
        press("shift");
        assertTrue(labels().contains("ڈ"));
        press("back");
        assertTrue(labels().contains("ق"));
        // This multi-word key on the Urdu layout leads to the same layout that two shift presses
        // reach.
        press("ا ب پ");
        assertTrue(labels().contains("ڈ"));
        press("back");

        // The number layout links to the symbol layout ("=<") and back ("?123"), and "اردو"
        // returns to the Urdu letters.
        press("?123");
        assertTrue(labels().contains("1"));
        press("=<");
        assertTrue(labels().contains("€"));
        press("?123");
        assertTrue(labels().contains("1"));
        press("اردو");

        press("ENG");
        // "ENG" opens a qwerty order, "abc" an alphabetical one, and "qwerty" switches back.
        assertEquals(List.of("q", "w", "e"), labels().subList(0, 3));
        press("abc");
        assertEquals(List.of("a", "b", "c"), labels().subList(0, 3));
        press("qwerty");
        assertTrue(labels().contains("q"));
        press("اردو");
        assertTrue(labels().contains("ق"));

        press("Speak");
        // The Speak layout holds exactly these five keys, with the mic icon first.
        assertEquals(List.of("icon", "Stop", "space", "del", "enter"), labels());
        press("Stop");
        assertTrue(labels().contains("ق"));
    }

    private void hear(SpeechRecognizer recognizer, String words) {
        Bundle results = new Bundle();
        // The heard words go in as a one-item list under RESULTS_RECOGNITION, the shape a
        // recognition listener reads.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of(words)));
        shadowOf(recognizer).triggerOnResults(results);
    }

    @Test
    public void micKeyAndMicImageCommitWhatIsHeard() {
        // The English layout is on when listening starts, so the recognizer is asked for en-GB.
        type("ENG");
        press("icon");
        assertEquals("en-GB", shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
                .getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        SpeechRecognizer first = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        hear(first, "hello");
        assertTrue("a recognizer is released once it has answered", shadowOf(first).isDestroyed());
        // The mic image above the keys is a second way to start listening, with a new recognizer.
        ime.parent.findViewById(R.id.mic).performClick();
        hear(ShadowSpeechRecognizer.getLatestSpeechRecognizer(), "world");
        // Each heard phrase is committed with a leading space in front of it.
        assertEquals(" hello world", text());
    }

    private int micPixel() {
        ImageView mic = ime.parent.findViewById(R.id.mic);
        // Samples one pixel of the mic image's bitmap, so tests can tell that its colour changed
        // without naming that colour.
        return ((BitmapDrawable) mic.getDrawable()).getBitmap().getPixel(24, 24);
    }

    @Test
    public void hearingNothingCommitsNothingAndAFailedRecognizerIsReleased() {
        int red = micPixel();
        press("icon");
        assertNotEquals(red, micPixel());
        // The first answer is a bundle with no results key, and the second an empty result list.
        // Neither commits text, and the mic returns to the colour it had before listening.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(new Bundle());
        Bundle noMatch = new Bundle();
        noMatch.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>());
        press("icon");
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(noMatch);
        assertEquals("", text());
        assertEquals(red, micPixel());

        press("icon");
        SpeechRecognizer failed = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        // An error ends listening the same way a result does: the recognizer is destroyed.
        shadowOf(failed).triggerOnError(SpeechRecognizer.ERROR_SPEECH_TIMEOUT);
        assertTrue(shadowOf(failed).isDestroyed());
    }

    @Test
    public void speakKeyListensUntilStopAndTurnsTheMicGreen() {
        press("Speak");
        Keyboard.Key mic = SpanishIME.keyboardView.getKeyboard().getKeys().get(0);
        // Opaque green in ARGB; the first key of the Speak layout is the mic icon.
        assertEquals(0xFF388E3C, ((BitmapDrawable) mic.icon).getBitmap().getPixel(24, 24));
        idle();
        // Listening from the Urdu layout asks the recognizer for "ar".
        assertEquals("ar", shadowOf(ime.mSpeechRecognizer).getLastRecognizerIntent()
                .getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        hear(ime.mSpeechRecognizer, "سلام");
        assertEquals(" سلام", text());

        // Speak keeps a runnable queued on the handler while listening; Stop removes it.
        assertTrue(ime.handler.hasCallbacks(ime.runnable));
        press("Stop");
        assertFalse(ime.handler.hasCallbacks(ime.runnable));
    }
}
