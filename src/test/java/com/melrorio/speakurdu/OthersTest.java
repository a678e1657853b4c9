/*
 * Exercises the "Others" list on the home screen and the dictionary, thesaurus and word-of-the-day
 * screens it opens. Robolectric's AsyncTask executor is swapped so background work runs at once on
 * the calling thread. search types into the search field, presses the search icon and returns the
 * same activity so calls can chain; meaning reads the result text. Tests check started intents,
 * toasts, the text-to-speech shadow and bookmark rows. One test shrinks the shadow display so the
 * activity's layout listener reacts as if a soft keyboard had opened.
 */
package com.melrorio.speakurdu;

import static com.melrorio.speakurdu.AppTestSupport.click;
import static com.melrorio.speakurdu.AppTestSupport.follow;
import static com.melrorio.speakurdu.AppTestSupport.home;
import static com.melrorio.speakurdu.AppTestSupport.idle;
import static com.melrorio.speakurdu.AppTestSupport.nextStarted;
import static com.melrorio.speakurdu.AppTestSupport.row;
import static com.melrorio.speakurdu.AppTestSupport.rows;
import static com.melrorio.speakurdu.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrorio.speakurdu.activity.DictionaryActivity;
import com.melrorio.speakurdu.activity.ShowBookMarkActivity;
import com.melrorio.speakurdu.activity.ThesaurusActivity;
import com.melrorio.speakurdu.activity.TranslationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The "Others" tools: dictionary, thesaurus and word of the day, reached from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class OthersTest {

    @Before
    public void runBackgroundWorkAtOnce() {
        // With Runnable::run as executor, an AsyncTask's work finishes during execute(), so
        // results are on screen right after the click that started it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static RecyclerView others() {
        return home().findViewById(R.id.defualtrecyclerview);
    }

    /**
     * Returns its argument so calls chain, as in search(openDictionary(), "Water").
     */
    private static DictionaryActivity search(DictionaryActivity dictionary, String text) {
        ((EditText) dictionary.findViewById(R.id.etSearch)).setText(text);
        dictionary.findViewById(R.id.icSearch).performClick();
        idle();
        return dictionary;
    }

    private static String meaning(Activity dictionary) {
        return ((TextView) dictionary.findViewById(R.id.tvresult)).getText().toString();
    }

    @Test
    public void eachToolOpensItsScreen() {
        RecyclerView tools = others();
        row(tools, "Dictionary").performClick();
        // Each tool row is checked only by the intent it starts; the activity itself is not
        // launched here.
        assertEquals(DictionaryActivity.class.getName(), nextStarted().getComponent().getClassName());
        row(tools, "Urdu Translation").performClick();
        assertEquals(TranslationActivity.class.getName(), nextStarted().getComponent().getClassName());
        row(tools, "Urdu Keyboard").performClick();
        // The keyboard row opens the system's input method settings, where the keyboard can be
        // switched on.
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, nextStarted().getAction());
        row(tools, "Word of The Day").performClick();
        Intent word = nextStarted();
        assertEquals(ThesaurusActivity.class.getName(), word.getComponent().getClassName());
        // Word of the Day opens the thesaurus screen with the extra "word" set to "word".
        assertEquals("word", word.getStringExtra("word"));
    }

    @Test
    public void dictionaryFindsSpeaksAndBookmarksAWord() {
        DictionaryActivity dictionary = search(openDictionary(), "Water");
        assertEquals("پانی", meaning(dictionary));
        // A found search rewrites the field with the stored word, so "Water" becomes "water".
        assertEquals("water", ((EditText) dictionary.findViewById(R.id.etSearch)).getText().toString());

        dictionary.findViewById(R.id.ic_speak_dic).performClick();
        assertEquals("water", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        // The word is edited after the search: the word found is bookmarked.
        ((EditText) dictionary.findViewById(R.id.etSearch)).setText("wat");
        // The first tap saves and the second reports the existing bookmark, so the same word is
        // not stored twice.
        dictionary.findViewById(R.id.ivCopy).performClick();
        assertEquals("Bookmarked", ShadowToast.getTextOfLatestToast());
        dictionary.findViewById(R.id.ivCopy).performClick();
        assertEquals("Already Bookmarked", ShadowToast.getTextOfLatestToast());
        // This icon opens the saved bookmarks, where the word found above appears with its
        // meaning.
        dictionary.findViewById(R.id.ivBookMark).performClick();
        RecyclerView saved = follow(ShowBookMarkActivity.class).findViewById(R.id.bookmarkDetailzRecyclerView);
        View water = row(saved, "water");
        assertEquals(List.of("water", "پانی"), texts(water));
        click(water, R.id.ivSpeaker);
        TextToSpeech urdu = ShadowTextToSpeech.getLastTextToSpeechInstance();
        click(water, R.id.ivEnglishSpeak);
        assertTrue("a new tap stops the last engine", shadowOf(urdu).isShutdown());

        search(dictionary, "qwerty");
        assertEquals("a search that finds nothing has nothing to bookmark",
                View.GONE, dictionary.findViewById(R.id.ivCopy).getVisibility());
    }

    @Test
    public void closingTheDictionaryReleasesItsSpeechEngine() {
        row(others(), "Dictionary").performClick();
        ActivityController<DictionaryActivity> dictionary =
                Robolectric.buildActivity(DictionaryActivity.class, nextStarted()).setup();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        dictionary.pause().stop().destroy();
        assertTrue(shadowOf(tts).isShutdown());
    }

    @Test
    public void dictionarySearchesASpokenWordAndToastsBlankOrUnknownWords() {
        // Two spaces count as blank input, the same as empty.
        DictionaryActivity dictionary = search(openDictionary(), "  ");
        assertEquals("Please Enter Word", ShadowToast.getTextOfLatestToast());
        search(dictionary, "qwerty");
        assertEquals("No Result Founds", ShadowToast.getTextOfLatestToast());

        dictionary.findViewById(R.id.icMic).performClick();
        // The mic starts speech recognition for a result. receiveResult hands back "Moon" as if
        // spoken, and that word is searched.
        Intent recognise = shadowOf(dictionary).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognise.getAction());
        ArrayList<String> heard = new ArrayList<>(List.of("Moon"));
        shadowOf(dictionary).receiveResult(recognise, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));
        assertEquals("چاند", meaning(dictionary));
    }

    private static DictionaryActivity openDictionary() {
        row(others(), "Dictionary").performClick();
        return follow(DictionaryActivity.class);
    }

    @Test
    public void dictionaryBannerHidesWhileTheSoftKeyboardIsOpen() {
        DictionaryActivity dictionary = openDictionary();
        View window = dictionary.getWindow().getDecorView();
        View banner = dictionary.findViewById(R.id.adView);
        ShadowDisplay screen = shadowOf(ShadowDisplay.getDefaultDisplay());
        // The window height is read before the change so the display can be restored to it
        // afterwards.
        int height = window.getHeight();

        // The keyboard covers the lower half of the screen, then goes.
        screen.setHeight(height / 2);
        // Running the global-layout listeners by hand makes the activity react to the new display
        // height at once.
        window.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(View.GONE, banner.getVisibility());
        screen.setHeight(height);
        window.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void thesaurusListsEveryWordWithItsMeaning() {
        DictionaryActivity dictionary = openDictionary();
        dictionary.findViewById(R.id.ic_thesaurus).performClick();
        ThesaurusActivity thesaurus = follow(ThesaurusActivity.class);
        assertTrue(texts(thesaurus.getWindow().getDecorView()).contains("Thesaurus"));
        RecyclerView words = thesaurus.findViewById(R.id.recyclerthesaurus);
        // Every stored word is listed, which is more than 222 rows.
        assertTrue(rows(words).size() > 222);
        assertEquals(List.of("water", "پانی"), texts(row(words, "water")));
    }

    @Test
    public void wordOfTheDayShowsTheStoredWordAlone() {
        row(others(), "Word of The Day").performClick();
        ThesaurusActivity word = follow(ThesaurusActivity.class);
        assertTrue(texts(word.getWindow().getDecorView()).contains("Word of the Day"));
        // Exactly one row: the stored word and its meaning.
        assertEquals(List.of("sweet", "میٹھا"), texts(word.findViewById(R.id.recyclerthesaurus)));
    }
}
