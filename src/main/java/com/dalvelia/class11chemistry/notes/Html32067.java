/*
 * Displays HTML notes in a WebView under a themed action bar and ties the page, cookies and helper
 * calls to the activity lifecycle. onCreate configures the WebView and then loads, in order of
 * preference, an asset page named by the intent extra, the saved WebView state, or a URL from
 * string resources. The menu supplies the refresh item used by reload and by the progress methods.
 * The lifecycle hooks pair each start call with its stop.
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

public class Html32067 extends SherlockActivity {

  /**
   * Both progress methods act on refreshItem only after onCreateOptionsMenu has set it, and do
   * nothing before that. hideActionProgress returns the item to normal by clearing its action
   * view.
   */
  protected final void showActionProgress() {
    if (refreshItem != null) {
      refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
    }
  }

  protected final void hideActionProgress() {
    if (refreshItem != null) {
      refreshItem.setActionView(null);
    }
  }

  // Calls a no-argument WebView method by name, ignoring it where it is not available
  private void invokeWebViewMethod(String methodName) {
    if (webView != null) {
      try {
        // getMethod matches only a public no-argument method. A missing method, or one that
        // throws, is silently ignored, so the lifecycle callback carries on.
        Method method = WebView.class.getMethod(methodName);
        method.invoke(webView);
      } catch (NoSuchMethodException e) {
        // Ignore
      } catch (IllegalAccessException e) {
        // Ignore
      } catch (InvocationTargetException e) {
        // Ignore
      }
    }
  }

  WebView webView;
  private MenuItem refreshItem;
  /**
   * Static, so one instance serves every activity of this class; onCreate asks it for the
   * "classic" theme.
   */
  private static ThemeProvider themeProvider = new ThemeProvider();

  /**
   * -1 marks an unresolved theme. onCreate fills it from resolveThemeStyle only while it is still
   * -1, and onStart passes it to updateActionBar.
   */
  int themeId = -1;
  private int defaultIndex = -1;
  boolean unusedFlag = false;
  /**
   * If true, onCreateOptionsMenu shows the progress view as soon as it finds the refresh item.
   */
  boolean showProgressOnCreate = false;
  boolean geolocationEnabled = false;
  /**
   * One switch for four settings in onCreate: built-in zoom controls, zoom support, overview mode
   * and wide viewport.
   */
  private boolean zoomEnabled = true;

  @Override
  public void onBackPressed() {
    LifecycleHelper.onBackPressed(this);
    super.onBackPressed();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.html32067);
    AnalyticsTracker.initialize(this);
    if (themeId == -1) {
      themeId = ActionBarHelper.resolveThemeStyle(this);
    }
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null)
    {
      ActionBarHelper.applyStyle(actionBar, false, themeProvider.loadTheme(this, "classic"));
      ActionBarHelper.applyThemeStyle(this, actionBar, themeId);
    }

    // Must run before onResume and onPause call getInstance to start and stop cookie syncing.
    CookieSyncManager.createInstance(this);

    webView = (WebView) findViewById(R.id.webView1);

    webView.setWebChromeClient(new Html32067ChromeClient(this));
    
    if (geolocationEnabled) {
      webView.getSettings().setGeolocationEnabled(true);
    }

    webView.setWebViewClient(new Html32067WebViewClient(this));
    
    // We need Javascript
    webView.getSettings().setJavaScriptEnabled(true);
    
    // Allow opening new windows by Javascript
    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

    webView.getSettings().setLightTouchEnabled(true);

    // Enable database
    webView.getSettings().setDatabaseEnabled(true);
    // For a package named a.b the path is /data/data/a.b/databases/.
    webView.getSettings().setDatabasePath(
            "/data/data/" + getPackageName() + "/databases/");
    
    // Enable the HTML5 DOM storage API
    webView.getSettings().setDomStorageEnabled(true);

    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
      webView.getSettings().setPluginState(WebSettings.PluginState.ON);
    }

    webView.getSettings().setBuiltInZoomControls(zoomEnabled);
    webView.getSettings().setSupportZoom(zoomEnabled);
    
    webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
    webView.getSettings().setUseWideViewPort(zoomEnabled);
	
	webView.setDownloadListener(new Html32067DownloadListener(this)); 

    // getStringExtra returns null when the extra is absent, which replaces the empty default; the
    // check below covers both cases.
    String page = "";
    Intent intent = getIntent();
    if (intent != null) {
      page = intent.getStringExtra("com.dalvelia.class11chemistry.notes.NAVIGATION_PAGE");
    }
    // If the intent names a page, prioritize it
    if (page != null && !page.equals("") ) {
      String url = "file:///android_asset/Html32067" + page;
      webView.loadUrl(url);
    }
    // If the savedInstanceState has a place to start, prioritize that
    else if (savedInstanceState != null) {   
      webView.restoreState(savedInstanceState);
    }
    // Otherwise, use the default content defined in the string resources
    else {
      webView.loadUrl(getString(R.string.Html32067_webview_content));
    }
    LifecycleHelper.setupAds(this, (LinearLayout) findViewById(R.id.contentLayout), AdPlacement.NONE);
    StartupHelper.onCreate(this);
  }

  @Override
  protected Dialog onCreateDialog(int id) {
    // Only dialog id 0 is built by DialogFactory; onPrepareDialog refreshes that same id before
    // each showing.
    switch (id) {
      case 0:
            return DialogFactory.createDialog(this);
      default:
        return super.onCreateDialog(id);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = getSupportMenuInflater();
    inflater.inflate(R.menu.webview_options_menu, menu);
    ActionBarHelper.addMenuItems(inflater, menu);
    refreshItem = menu.findItem(R.id.refresh);
    if (showProgressOnCreate) {
      showActionProgress();
    }
    return super.onCreateOptionsMenu(menu);

  }

  @Override
  protected void onDestroy() {
    LifecycleHelper.onDestroy(this);
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back steps through WebView history and consumes the key. Only when there is no earlier page
    // does the default handling run.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
      webView.goBack();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Refresh reloads and reaches the final return true. Other items try ActionBarHelper, then the
    // superclass, and return false only if neither handles them.
    switch (item.getItemId()) {
    	case R.id.refresh:
    	  if(webView != null) {
   		    webView.reload();
   	      }
    	  break;
      default:
        if (ActionBarHelper.handleMenuItem(this, item))
        {
          return true;
        }
        else if (super.onOptionsItemSelected(item))
        {
          return true;
        }
        else
        {
          return false;
        }
    }
    return true;
  }

  @Override
  protected void onPause() {
    // The helper runs before the superclass pause, whereas onResume calls it after the superclass
    // resume.
    LifecycleHelper.onPause(this);
    
    super.onPause();
    
    invokeWebViewMethod("onPause");

    CookieSyncManager.getInstance().stopSync();
  }

  @Override
  protected void onPrepareDialog(int id, Dialog dialog) {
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
    // Fills the bundle that onCreate hands to restoreState when no page extra is present.
    webView.saveState(outState);
  }

  @Override
  protected void onStart() {
    super.onStart();
    LifecycleHelper.onStart(this);
    ActionBarHelper.updateActionBar(this.getSupportActionBar(), themeId);
    // Paired with activityStop in onStop under the fixed label "HTML Archive".
    AnalyticsTracker.activityStart(this, "HTML Archive");
  }

  @Override
  protected void onStop() {
    super.onStop();
    LifecycleHelper.onStop(this);
    AnalyticsTracker.activityStop(this);
  }
}
