/*
 * Mirrors page loading in Html32066: a page start sets showProgressOnCreate and calls
 * showActionProgress, and a page finish clears the flag and calls hideActionProgress.
 */
package com.dalvelia.class11chemistry.notes;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows Html32066's refresh progress while a page loads. The flag keeps the request for a menu that
 * does not exist yet.
 */
class Html32066WebViewClient extends WebViewClient {
    private final Html32066 screen;

    Html32066WebViewClient(Html32066 screen) {
        this.screen = screen;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Start and finish assign the flag rather than count loads, so two starts followed by one
        // finish leave it false and progress hidden.
        screen.showProgressOnCreate = true;
        screen.showActionProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        screen.showProgressOnCreate = false;
        screen.hideActionProgress();
    }
}
