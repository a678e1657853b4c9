/*
 * Boots the application and its launcher activity under Robolectric with native graphics, renders
 * the window to a PNG and checks the texts that are visible. Starting the activity and collecting
 * the texts are left to AppTestSupport.
 */
package com.melrorio.speakurdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.melrorio.speakurdu.global.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Starts the app as Android does: the manifest's application class, then its launcher activity,
 * whose window is drawn to target/screenshots/start.png. Prints the picture's path and the texts
 * on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherShowsHomeWithItsTabsAndTheOthersTools() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Confirms that the manifest's application class was loaded before any activity starts.
        assertEquals(Global.class, app.getClass());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity class is resolved from the launch intent, so the test follows the manifest
        // rather than naming the activity.
        Activity activity = AppTestSupport.start(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);

        View window = activity.getWindow().getDecorView();
        // Sized to the laid-out window, and the NATIVE graphics mode makes draw produce real
        // pixels.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        File png = new File("target/screenshots/start.png").getAbsoluteFile();
        // Creates target/screenshots if it is missing, and the file is overwritten on each run.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = AppTestSupport.texts(window);
        System.out.println("Started " + activity.getClass().getName() + ", drawn to " + png);
        System.out.println("It shows: " + texts);

        // containsAll ignores order and extra texts, but only visible views are collected, so a
        // hidden tab or row fails this check.
        assertTrue(texts.containsAll(List.of("Basic", "Advance", "Others",
                "Dictionary", "Urdu Translation", "Urdu Keyboard", "Word of The Day")));
    }
}
