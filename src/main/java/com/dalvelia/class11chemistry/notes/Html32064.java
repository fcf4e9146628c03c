/*
 * Displays one HTML page from the app's assets or resources in a WebView inside an action-bar
 * activity. onCreate styles the bar, configures scripting, storage, zoom and plugins, attaches
 * this page's chrome, view and download clients, and picks the page to load from the intent, saved
 * state or a resource string. Lifecycle callbacks forward to shared helpers and pause or resume
 * the WebView and cookie syncing. The refresh item doubles as the progress spot, so progress can
 * only be drawn once onCreateOptionsMenu has stored it, and progressVisible bridges requests made
 * before that.
 */
package com.dalvelia.class11chemistry.notes;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Displays an html page in a webview.
 */
public class Html32064 extends SherlockActivity {
    /**
     * Looked up once in onCreate; every later callback here uses this same instance.
     */
    WebView webView;

    /**
     * Stays -1 until onCreate resolves it; onStart then hands it to updateActionBar.
     */
    int themeStyle = -1; // The theme to use for this page.
    private int pendingIndex = -1;

    boolean pageReady = false;

    // Whether progress indication should show once the refresh item is present.
    boolean progressVisible = false;

    /**
     * Applied in onCreate to zoom controls, zoom support, overview mode and wide viewport alike.
     */
    private boolean zoomEnabled = true; // Whether zoom is enabled.

    /**
     * Geolocation is enabled in onCreate only when this is already true at that point.
     */
    boolean geolocationEnabled = false; // Whether geolocation is enabled.

    // Theme loader for this activity.
    private static ThemeProvider themeProvider = new ThemeProvider();

    // Menu item reference, used to represent refresh progress.
    private MenuItem refreshItem;


    /**
     * Invokes the named public no-argument WebView method reflectively; lookup failures, access
     * failures and exceptions from the call are all ignored, and a null webView is skipped.
     */
    private void invokeWebViewMethod(String methodName) {
        // If we have a WebView, try invoke the specified zero-argument WebView
        // method by reflection.
        if (webView != null) {
            try {
                Method method = WebView.class.getMethod(methodName);
                method.invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }


    /**
     * Show active progress indication.
     */
    protected final void showProgress() {
        // A no-op before the options menu exists, because refreshItem is still null then.
        if (refreshItem != null) {
            refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }
    }


    /**
     * Hide progress indication.
     */

    protected final void hideProgress() {
        if (refreshItem != null) {
            refreshItem.setActionView(null);
        }
    }

    @Override
    public void onBackPressed() {
        // Called only when onKeyDown let the back key through, which happens once WebView history
        // is empty.
        LifecycleHelper.onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide webView1 and contentLayout, both looked up later in onCreate.
        setContentView(R.layout.html32064);

        AnalyticsTracker.initialize(this);

        if (themeStyle == -1) {
            themeStyle = ActionBarHelper.resolveThemeStyle(this);
        }

        ActionBar bar = getSupportActionBar();

        if (bar != null) {
            ActionBarHelper.applyStyle(bar, false, themeProvider.loadTheme(this, "classic"));
            ActionBarHelper.applyThemeStyle(this, bar, themeStyle);
        }

        // Must run before onPause and onResume, which fetch this singleton via getInstance.
        CookieSyncManager.createInstance(this);

        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new Html32064ChromeClient(this));

        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new Html32064WebViewClient(this));

        // Allow JavaScript to run in the WebView
        webView.getSettings().setJavaScriptEnabled(true);
        // Lets scripts open windows unprompted; the chrome client set above receives those
        // requests.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);

        // Enable database and DOM storage
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        // Plugin state is set only above API level 7; earlier devices keep the default.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        // Zoom and viewport settings follow zoomEnabled
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);

        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Downloads started by the page go to this listener.
        webView.setDownloadListener(new Html32064DownloadListener(this));

        // Loading proper url.
        String navigationPage = "";
        Intent intent = getIntent();
        if (intent != null) {
            navigationPage = intent.getStringExtra("com.dalvelia.class11chemistry.notes.NAVIGATION_PAGE");
        }

        if (navigationPage != null && !navigationPage.equals("")) {
            String url = "file:///android_asset/Html32064" + navigationPage;
            webView.loadUrl(url);
        } else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            webView.loadUrl(getString(R.string.Html32064_webview_content));
        }

        // Setup ads
        LinearLayout ll = (LinearLayout) findViewById(R.id.contentLayout);
        LifecycleHelper.setupAds(this, ll, AdPlacement.NONE);
        StartupHelper.onCreate(this);
    }

    @Override
    protected Dialog onCreateDialog(final int id) {
        Dialog result;

        // Id 0 is created by DialogFactory; others use the superclass.
        switch (id) {
            case 0:
                result = DialogFactory.createDialog(this);
                break;

            default:
                result = super.onCreateDialog(id);
                break;
        }
        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getSupportMenuInflater();

        inflater.inflate(R.menu.webview_options_menu, menu);
        ActionBarHelper.addMenuItems(inflater, menu);
        // Saved for showProgress and hideProgress; a missing refresh id leaves it null and both
        // methods do nothing.
        refreshItem = menu.findItem(R.id.refresh);
        if (progressVisible) {
            showProgress();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        LifecycleHelper.onDestroy(this);
        super.onDestroy();
    }

    // Web view's back button support
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            // Consumes the key so the activity stays open while pages remain in history.
            webView.goBack();
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up
        // to the default system behaviour (probably exit the activity)
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    webView.reload();
                }
                break;

            default:
                if (!ActionBarHelper.handleMenuItem(this, item)) {
                    result = super.onOptionsItemSelected(item);
                }

                break;
        }

        return result;
    }

    @Override
    protected void onPause() {
        // The helper is notified first here, but last in onResume, where super runs first.
        LifecycleHelper.onPause(this);
        super.onPause();
        invokeWebViewMethod("onPause");
        // Syncing stays stopped until onResume starts it again.
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    protected void onPrepareDialog(final int id, final Dialog dialog) {
        super.onPrepareDialog(id, dialog);

        switch (id) {
            case 0:
                DialogFactory.prepareDialog(dialog);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        LifecycleHelper.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate restores this history only when the intent names no page.
        webView.saveState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LifecycleHelper.onStart(this);
        ActionBarHelper.updateActionBar(getSupportActionBar(), themeStyle);
        // Reported under the fixed label "HTML Archive", paired with activityStop in onStop.
        AnalyticsTracker.activityStart(this, "HTML Archive");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LifecycleHelper.onStop(this);
        AnalyticsTracker.activityStop(this);
    }
}
