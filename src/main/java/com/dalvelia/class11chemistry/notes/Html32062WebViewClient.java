/*
 * Mirrors page loading in Html32062: a page start sets progressVisible and shows progress, and a
 * page finish clears the flag and hides progress.
 */
package com.dalvelia.class11chemistry.notes;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows Html32062's refresh progress while a page loads. The flag keeps the request for a menu that
 * does not exist yet.
 */
class Html32062WebViewClient extends WebViewClient {
    private final Html32062 screen;

    Html32062WebViewClient(Html32062 screen) {
        this.screen = screen;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Start and finish assign the flag rather than count loads, so two starts followed by one
        // finish leave it false and progress hidden.
        screen.progressVisible = true;
        screen.showProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        screen.progressVisible = false;
        screen.hideProgress();
    }
}
