/*
 * Answers every geolocation request from a page shown in Html32071 with the screen's
 * geolocationEnabled flag, read at prompt time.
 */
package com.dalvelia.class11chemistry.notes;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * Answers Html32071's geolocation prompts with the screen's geolocationEnabled flag, not remembered.
 */
class Html32071ChromeClient extends WebChromeClient {
    private final Html32071 screen;

    Html32071ChromeClient(Html32071 screen) {
        this.screen = screen;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // With retain set to false, every prompt reads the flag again, so a change to it applies
        // to the next request.
        callback.invoke(origin, screen.geolocationEnabled, false);
    }
}
