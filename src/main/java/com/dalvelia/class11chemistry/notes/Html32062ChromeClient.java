/*
 * Answers every geolocation request from a page shown in Html32062 with the screen's
 * geolocationEnabled flag, read at prompt time.
 */
package com.dalvelia.class11chemistry.notes;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * Answers Html32062's geolocation prompts with the screen's geolocationEnabled flag, not remembered.
 */
class Html32062ChromeClient extends WebChromeClient {
    private final Html32062 screen;

    Html32062ChromeClient(Html32062 screen) {
        this.screen = screen;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // With retain set to false, every prompt reads the flag again, so a change to it applies
        // to the next request.
        callback.invoke(origin, screen.geolocationEnabled, false);
    }
}
