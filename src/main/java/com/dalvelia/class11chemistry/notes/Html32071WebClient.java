/*
 * Mirrors page loading in Html32071: a page start sets showProgressOnMenu and calls
 * showRefreshProgress, and a page finish clears the flag and calls hideRefreshProgress.
 */
package com.dalvelia.class11chemistry.notes;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows Html32071's refresh progress while a page loads. The flag keeps the request for a menu that
 * does not exist yet.
 */
class Html32071WebClient extends WebViewClient {
    private final Html32071 screen;

    Html32071WebClient(Html32071 screen) {
        this.screen = screen;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Start and finish assign the flag rather than count loads, so two starts followed by one
        // finish leave it false and progress hidden.
        screen.showProgressOnMenu = true;
        screen.showRefreshProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        screen.showProgressOnMenu = false;
        screen.hideRefreshProgress();
    }
}
