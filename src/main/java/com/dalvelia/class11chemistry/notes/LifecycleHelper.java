/*
 * Static hooks that each screen calls from the matching Activity lifecycle callback, plus setupAds
 * for its layout. Every body is empty, so calling them in any order, more than once, or with any
 * arguments, even null ones, does nothing.
 */
package com.dalvelia.class11chemistry.notes;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Lifecycle hooks shared by the screens. The ads they would manage are an outside service that is
 * not part of this app: every screen passes AdPlacement.NONE, so no ad goes into the layout and
 * the hooks have nothing to pause, resume or destroy.
 */
public final class LifecycleHelper {

    private LifecycleHelper() {
    }

    /**
     * The placement and layout are accepted but not read, so the layout is left exactly as the
     * caller built it.
     */
    public static void setupAds(Activity activity, LinearLayout layout, AdPlacement placement) {
    }

    public static void onBackPressed(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }
}
