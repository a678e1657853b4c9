/*
 * Follows the daily word-of-the-day reminder through one long test: starting the home screen
 * twice, clearing the alarms, a boot broadcast, firing the alarm, then opening the notification's
 * tap intent. Each step reads Robolectric's shadows of AlarmManager, NotificationManager and
 * PendingIntent, not the device. AsyncTask work runs inline, so the steps happen in the order
 * written.
 */
package com.melrorio.speakurdu;

import static com.melrorio.speakurdu.AppTestSupport.home;
import static com.melrorio.speakurdu.AppTestSupport.idle;
import static com.melrorio.speakurdu.AppTestSupport.start;
import static com.melrorio.speakurdu.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.melrorio.speakurdu.activity.ThesaurusActivity;
import com.melrorio.speakurdu.notification.BootReceiver;
import com.melrorio.speakurdu.notification.NotificationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Calendar;
import java.util.List;

/**
 * The daily word-of-the-day reminder: set at each start and again after a boot, posted when it fires, opened by a
 * tap.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    @Test
    public void eachStartAndEachBootSetTheDailyAlarmWhichPostsANotificationThatOpensTheWordOfTheDay() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Application app = RuntimeEnvironment.getApplication();
        home();
        // Starting the app enables BootReceiver, so the boot broadcast below reaches it.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, BootReceiver.class)));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // A second start still leaves one scheduled alarm, not two.
        home();
        assertEquals("each start replaces the daily alarm", 1, alarms.getScheduledAlarms().size());
        // A reboot clears every alarm.
        NotificationHelper.cancelAlarmRTC();
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        // The boot broadcast is what schedules the alarm again after it was cleared.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The alarm repeats daily, and its first trigger, read in the default time zone, is 10:02.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(10, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(2, at.get(Calendar.MINUTE));

        // Sends the alarm's PendingIntent directly, standing in for the alarm firing.
        alarm.operation.send();
        idle();
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Word of the Day", shadowOf(posted.get(0)).getContentTitle().toString());

        // The intent saved in the notification's tap action is started as-is and opens the
        // thesaurus screen with the stored word.
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        ThesaurusActivity word = start(ThesaurusActivity.class, tap);
        assertTrue(texts(word.findViewById(R.id.recyclerthesaurus)).contains("sweet"));
    }
}
