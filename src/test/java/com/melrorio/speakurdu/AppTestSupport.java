/*
 * Helpers shared by the Robolectric tests. Each action that can post work to the main looper is
 * followed by idle, so callbacks and layout run before the test reads the screen. Started
 * activities are taken from the application shadow's queue and then built by the test itself,
 * because Robolectric records the intent instead of opening the screen.
 */
package com.melrorio.speakurdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrorio.speakurdu.activity.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Drives the app as a user does: starts screens, finds rows by their text, follows started activities. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    public static void idle() {
        // Advances the paused main looper by 100 ms and runs every task due in that time, while
        // later delayed tasks stay queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    public static HomeActivity home() {
        // setup drives the activity through create, start and resume and makes it visible, so its
        // window is laid out.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return home;
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The activity that the last action started, checked to be of the given type, and started. */
    public static <T extends Activity> T follow(Class<T> type) {
        // Taking the intent removes it from the queue, so each call sees the next activity that
        // was started.
        Intent next = nextStarted();
        // Compared by class name because the intent names its target only as a component.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    public static Intent nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", next);
        return next;
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // An invisible or gone view hides its whole subtree, so none of the texts below it are
        // returned.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        // The walk is depth-first in child order, so a parent's text comes before its children's.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Every row of the list, laid out in a frame tall enough to hold them all. */
    public static List<View> rows(RecyclerView list) {
        // An exact 1000 by 40000 pixel frame makes RecyclerView bind rows down to that height, not
        // just those that fit a screen; rows past it are still left out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 40000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    public static View row(RecyclerView list, String text) {
        for (View row : rows(list)) {
            if (texts(row).contains(text)) {
                return row;
            }
        }
        // fail throws, so null never reaches the caller.
        fail("no row shows " + text + " in " + texts(list));
        return null;
    }

    public static void click(View row, int id) {
        // The id is looked up inside this row only, so the same id in other rows is not clicked.
        row.findViewById(id).performClick();
        idle();
    }

    /** What an engine that speaks only once it is ready says, after it reports that it is ready. */
    public static String spokenAfterInit() {
        // Languages are registered before the init callback fires, so a setLanguage call made from
        // that callback finds English and Urdu available.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        ShadowTextToSpeech.addLanguageAvailability(new Locale("ur"));
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Fires the init callback of the most recently created engine by hand, with a success
        // status.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Null when nothing was spoken after init.
        return shadowOf(tts).getLastSpokenText();
    }
}
