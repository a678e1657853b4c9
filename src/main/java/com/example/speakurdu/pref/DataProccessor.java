package com.example.speakurdu.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences. The static getter reads through the context that the last instance was
 * built with, so an instance must exist first (HomeActivity builds one on every start).
 */
public class DataProccessor {
    private static final String PREFS_NAME = "speakurdu_prefs";
    private static Context context;

    public DataProccessor(Context context) {
        DataProccessor.context = context.getApplicationContext();
    }

    public void setWordOfTheDay(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * The stored value, or null when none was stored.
     */
    public static String getWordOfTheDay(String key) {
        return prefs().getString(key, null);
    }

    private static SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
