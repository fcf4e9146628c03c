/*
 * Logs screen lifecycle events at info level. initialize and activityStop log the activity's class
 * name relative to its package, and activityStart also logs the screen name in quotes.
 */
package com.dalvelia.class11chemistry.notes;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the analytics service, which is not part of this app: it writes each screen's
 * start and stop to the Android log under the tag "AnalyticsTracker".
 */
public final class AnalyticsTracker {
    /**
     * Package-private, so other code in this package can use the same tag.
     */
    static final String TAG = "AnalyticsTracker";

    private AnalyticsTracker() {
    }

    public static void initialize(Activity activity) {
        Log.i(TAG, "initialize " + activity.getLocalClassName());
    }

    public static void activityStart(Activity activity, String screenName) {
        Log.i(TAG, "start " + activity.getLocalClassName() + " \"" + screenName + "\"");
    }

    public static void activityStop(Activity activity) {
        Log.i(TAG, "stop " + activity.getLocalClassName());
    }
}
