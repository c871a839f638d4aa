/*
 * Static helpers over one private SharedPreferences file. Each call looks the file up again by
 * name, and each write goes through apply, so the new value is readable at once while the disk
 * write happens asynchronously.
 */
package com.selvotix.tikivideostatus.TikiServices;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The launch flag and the last saved date, in one preferences file.
 */
public class PrefsManager {

    private static final String PREFS_NAME = "tiki_prefs";
    private static final String KEY_LAUNCH_FLAG = "launch_flag";
    private static final String KEY_DATE = "date";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getLaunchFlag(Context context) {
        // Returns false when the flag has never been written.
        return getPrefs(context).getBoolean(KEY_LAUNCH_FLAG, false);
    }

    public static void setLaunchFlag(Context context, boolean flag) {
        getPrefs(context).edit().putBoolean(KEY_LAUNCH_FLAG, flag).apply();
    }

    public static void saveDate(Context context, String date) {
        getPrefs(context).edit().putString(KEY_DATE, date).apply();
    }
}
