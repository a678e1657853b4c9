/*
 * Checks the Urdu Translation screen. translate types into the input field and presses the
 * translate button; each row of the list then holds the input and its Urdu text. One test runs
 * every row action in turn on a single row: speak, copy, share, edit through a dialog, then
 * delete. Later steps there depend on the state the earlier ones left. The other test starts the
 * screen directly with an empty intent and checks that blank or unknown input leaves the list
 * empty.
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

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.melrorio.speakurdu.activity.TranslationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;

/** The Urdu Translation screen, reached from the "Others" list. */
@RunWith(RobolectricTestRunner.class)
public class TranslationTest {

    private static void translate(TranslationActivity screen, String text) {
        ((EditText) screen.findViewById(R.id.etTranslate)).setText(text);
        screen.findViewById(R.id.btnTranslate).performClick();
        idle();
    }

    @Test
    public void translationsAreListedAndEachRowSpeaksCopiesSharesEditsAndDeletes() {
        row(home().findViewById(R.id.defualtrecyclerview), "Urdu Translation").performClick();
        TranslationActivity screen = follow(TranslationActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerTranslation);
        translate(screen, "Water");
        View water = row(list, "Water");
        assertEquals(List.of("Water", "پانی"), texts(water));

        click(water, R.id.ivSpeak);
        TextToSpeech first = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The text is recorded when speak is called. Calling onInit with SUCCESS by hand then
        // makes the engine set its language, which is Urdu for this row.
        assertEquals("پانی", shadowOf(first).getLastSpokenText());
        shadowOf(first).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("the row's own output language", new Locale("ur"), shadowOf(first).getCurrentLanguage());
        click(water, R.id.ivSpeak);
        assertTrue("a new tap stops the last engine", shadowOf(first).isShutdown());
        click(water, R.id.ivCopy);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("پانی", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(water, R.id.ivShare);
        // Sharing goes through a chooser, so the shared intent is read from the chooser's
        // EXTRA_INTENT. Its text starts with the Urdu line.
        Intent shared = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith("پانی\n"));

        click(water, R.id.ivEdit);
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.editText_dailog)).setText("Moon");
        // Confirming the edit adds a "Moon" row while the "Water" row stays. The delete below
        // shows this, leaving one row.
        edit.findViewById(R.id.btnOk).performClick();
        idle();
        assertEquals(List.of("Moon", "چاند"), texts(row(list, "Moon")));

        click(row(list, "Water"), R.id.ivDelete);
        assertEquals(1, rows(list).size());
        assertEquals(List.of("Moon", "چاند"), texts(rows(list).get(0)));
    }

    @Test
    public void blankOrUnknownTextAddsNoRow() {
        // Starts the screen directly, without the home screen, since only its input handling is
        // checked.
        TranslationActivity screen = AppTestSupport.start(TranslationActivity.class, new Intent());
        translate(screen, " ");
        // A single space is treated as blank input, and neither failed input adds a row.
        assertEquals("Please Enter Word", ShadowToast.getTextOfLatestToast());
        translate(screen, "no such words");
        assertEquals("No Result Founds", ShadowToast.getTextOfLatestToast());
        assertTrue(rows(screen.findViewById(R.id.recyclerTranslation)).isEmpty());
    }
}
