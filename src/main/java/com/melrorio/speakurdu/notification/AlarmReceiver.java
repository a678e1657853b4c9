/*
 * Builds and posts one notification each time its broadcast arrives, first making sure that the
 * channel it needs exists. Tapping the notification fires a PendingIntent for the word screen that
 * carries the same extra the "Others" list sends.
 */
package com.melrorio.speakurdu.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.melrorio.speakurdu.R;
import com.melrorio.speakurdu.activity.ThesaurusActivity;

/**
 * Posts the "Word of the Day" notification when the daily alarm fires; a tap opens the word.
 */
public class AlarmReceiver extends BroadcastReceiver {
    static final String CHANNEL_ID = "word_of_the_day";
    static final int NOTIFICATION_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String title = context.getString(R.string.word_of_the_day);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O on, and creating one that already exists with the
            // same id does not add a second.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent wordIntent = new Intent(context, ThesaurusActivity.class);
        wordIntent.putExtra("word", "word");
        // CLEAR_TOP brings an existing instance of the screen forward and closes the activities
        // above it instead of stacking another.
        wordIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_UPDATE_CURRENT reuses the pending intent for request code 1 with fresh extras, and
        // recent Android versions require the explicit mutability flag.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, wordIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The fixed id means each new notification replaces the previous one if it is still shown.
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_word_of_the_day)
                .setContentTitle(title)
                .setContentText(context.getString(R.string.word_of_the_day_text))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build());
    }
}
