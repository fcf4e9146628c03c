/*
 * Turns a WebView download in Html32070 into an activity start, so the file goes to whatever
 * installed app handles that URL and type.
 */
package com.dalvelia.class11chemistry.notes;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands Html32070's downloads to the system as an ACTION_VIEW intent with the URL and its MIME type.
 */
class Html32070DownloadListener implements DownloadListener {
    private final Html32070 screen;

    Html32070DownloadListener(Html32070 screen) {
        this.screen = screen;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The single setDataAndType call is needed because setData and setType each clear the
        // other.
        intent.setDataAndType(Uri.parse(url), mimetype);
        // If no app matches the URL and MIME type, startActivity throws ActivityNotFoundException.
        screen.startActivity(intent);
    }
}
