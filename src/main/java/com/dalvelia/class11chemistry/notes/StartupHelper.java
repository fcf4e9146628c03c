/*
 * Shows dialog 0 the first time any screen finishes creating. A boolean in the default shared
 * preferences, shared by all screens, makes every later start skip it.
 */
package com.dalvelia.class11chemistry.notes;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The screens' last start-up step: the About dialog (dialog 0) shows once, on the app's first
 * start.
 */
public final class StartupHelper {
    static final String FIRST_START_DONE = "first_start_done";

    private StartupHelper() {
    }

    public static void onCreate(Activity activity) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        if (!preferences.getBoolean(FIRST_START_DONE, false)) {
            // The flag is committed before the dialog shows, and commit writes synchronously, so a
            // restart while the dialog is open does not show it again.
            preferences.edit().putBoolean(FIRST_START_DONE, true).commit();
            activity.showDialog(0);
        }
    }
}
