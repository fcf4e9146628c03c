/*
 * Shows bundled HTML notes in a WebView inside an action-bar activity. It picks the content at
 * creation: an intent-extra page if one is given, else the saved WebView state, else a start URL
 * from string resources. onCreate wires the WebView to this activity's chrome, web and download
 * clients and delegates ads, analytics and startup to helpers. The lifecycle callbacks forward to
 * LifecycleHelper and AnalyticsTracker while pausing or resuming the WebView and cookie syncing.
 * The handlers that dereference webView without a null check depend on onCreate having assigned
 * it.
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

public class Html32072 extends SherlockActivity
{
	/**
	 * Starts at -1, meaning unset. onCreate resolves it from the theme, and onStart passes it to
	 * ActionBarHelper.updateActionBar.
	 */
	int actionBarStyle = -1;
	/**
	 * A single static ThemeProvider is shared by every instance; onCreate loads the "classic"
	 * theme from it.
	 */
	private static ThemeProvider themeProvider = new ThemeProvider();
	private int selectedIndex = -1;
	boolean actionMode = false;
	/**
	 * When true, onCreateOptionsMenu starts the progress indicator right after finding the refresh
	 * item.
	 */
	boolean showProgressOnMenu = false;
	/**
	 * Evaluated only in onCreate; geolocation is enabled only if this is already true then.
	 */
	boolean geolocationEnabled = false;
	/**
	 * Sets built-in zoom controls, zoom support, overview mode and wide viewport all at once in
	 * onCreate.
	 */
	private boolean zoomEnabled = true;
	WebView webView;

	/**
	 * Null before onCreateOptionsMenu, and also after it if the menu has no refresh item; the
	 * progress methods check for this.
	 */
	private MenuItem refreshMenuItem;	
	/**
	 * Reflectively finds a public no-argument WebView method by name and invokes it. Lookup,
	 * access and invocation exceptions are caught and ignored, leaving a no-op, and nothing
	 * happens while webView is null.
	 */
	private void invokeWebViewMethod(String methodName)
	{
		if(webView != null)
		{
			try
			{
				Method method = WebView.class.getMethod(methodName);
				method.invoke(webView);
			}
			catch(NoSuchMethodException e){}
			catch(IllegalAccessException e){}
			catch(InvocationTargetException e){}
		}
	}	
	
	/**
	* Show a progress indicator in the refresh menu item.
	*/
	protected final void showRefreshProgress()
	{
		if(refreshMenuItem != null)
		{
			// The progress layout is shown in place of the item until hideRefreshProgress resets
			// it.
			refreshMenuItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

	/**
	* Hide a progress indicator in the refresh menu item.
	*/
	protected final void hideRefreshProgress()
	{
		if(refreshMenuItem != null)
		{
			// Setting a null action view returns the item to its normal icon.
			refreshMenuItem.setActionView(null);		
		}
	}
	
    @Override
    public void onBackPressed()
    {
    	// The helper handles the back press before the default handling.
    	LifecycleHelper.onBackPressed(this);
    	super.onBackPressed();
    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.html32072);
        AnalyticsTracker.initialize(this);
        
        // Set the action bar style.
        if(actionBarStyle == -1)
        {
        	// Resolved only while the field still holds the -1 sentinel.
        	actionBarStyle = ActionBarHelper.resolveThemeStyle(this);
        }
        
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
        	// Only when an action bar exists: the "classic" theme is applied, then the resolved
        	// style.
        	ActionBarHelper.applyStyle(actionBar, false, themeProvider.loadTheme(this, "classic"));
        	ActionBarHelper.applyThemeStyle(this, actionBar, actionBarStyle);
        }
        
        // Created here so that onPause and onResume can later call getInstance.
        CookieSyncManager.createInstance(this);
        
		// Later calls assume the layout provides webView1.
		webView = (WebView) findViewById(R.id.webView1);

		// Attach the custom WebChromeClient.
        webView.setWebChromeClient(new Html32072ChromeClient(this));

		// Enable the specified geolocation permissions for the webview if needed.
        
        if(geolocationEnabled)
        {
			webView.getSettings().setGeolocationEnabled(true);
        }
        
		// Attach the custom WebViewClient.
        webView.setWebViewClient(new Html32072WebClient(this));
		
		// Enable JavaScript.
        webView.getSettings().setJavaScriptEnabled(true);
        // Allows scripts to open windows without the user asking.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);

		// Let HTML5 apps save data using web SQL or DOM Storage.
		webView.getSettings().setDatabaseEnabled(true);
		// Databases go under the app's data folder, for example /data/data/a.b/databases/ for
		// package a.b.
		String databasePath = "/data/data/" + getPackageName() + "/databases/";
		webView.getSettings().setDatabasePath(databasePath);
		webView.getSettings().setDomStorageEnabled(true);
		
		// Support plugins where available.
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
		{
			// Enabled only from API 8 upward, because the check is strictly greater than
			// ECLAIR_MR1 (API 7).
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		
		// Set built in zoom controls.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		
		// Set support zoom.
		webView.getSettings().setSupportZoom(zoomEnabled);
		
		// These layout settings also follow the zoom flag, so page layout changes whenever zoom is
		// turned off.
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		
		// Handle file downloads.
        webView.setDownloadListener(new Html32072DownloadListener(this));

        // Get any passed in navigation page value.
		String navigationPage = "";
		// An absent extra comes back as null, which the test below handles alongside the empty
		// string.
		Intent intent = getIntent();
		if(intent != null)
		{
			navigationPage = intent.getStringExtra("com.dalvelia.class11chemistry.notes.NAVIGATION_PAGE");
		}

		if(navigationPage != null && !navigationPage.equals(""))
		{
			// Load the specified page.
			String url = "file:///android_asset/Html32072" + navigationPage;
			webView.loadUrl(url);		    
		}
		else if(savedInstanceState != null)
		{
			// Restore the current state of the WebView from its saved view state.
			webView.restoreState(savedInstanceState);
		}
		else
		{
			// Load the initial page.
			webView.loadUrl(getString(R.string.Html32072_webview_content));
		}
		
		LinearLayout contentLayout = (LinearLayout)findViewById(R.id.contentLayout);
		// The ad helper receives the content layout with AdPlacement.NONE.
		LifecycleHelper.setupAds(this, contentLayout, AdPlacement.NONE);
		
		// Perform the remaining startup activities.
		StartupHelper.onCreate(this);
    }

    @Override
    protected Dialog onCreateDialog(int id)
    {
    	Dialog dialog;
    	// Dialog id 0 comes from DialogFactory; other ids use the default.
    	switch(id)
    	{
    		case 0:
    			dialog = DialogFactory.createDialog(this);
    			break;
    		default:
    			dialog = super.onCreateDialog(id);
    			break;
    	}
    	return dialog;
    }
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		// The helper appends its items after the WebView menu is inflated.
		ActionBarHelper.addMenuItems(inflater, menu);
		
		// Find the refresh menu item in order to allow subclasses to show/hide
		// the progress indicator.
		refreshMenuItem = menu.findItem(R.id.refresh);
		// Placed after refreshMenuItem is set, since showRefreshProgress skips a null item.
		if(showProgressOnMenu)
		{
			showRefreshProgress();
		}
		return super.onCreateOptionsMenu(menu);
	}
	
    @Override
	protected void onDestroy()
    {
    	LifecycleHelper.onDestroy(this);
		super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back goes to the previous page while history remains and consumes the key; with no
        // history the default handling takes over.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack())
        {
            webView.goBack();
            return true;
        }
        else
	        return super.onKeyDown(keyCode, event);
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Turns false only if neither the helper nor the superclass claims the item.
		boolean ret = true;
		
		switch(item.getItemId())
		{
			case R.id.refresh:
				if(webView != null)
				{
					// Refresh counts as handled even when webView is null.
					webView.reload();
				}
				break;
			default:
				// Let the action bar helper handle the remaining items.
				if(ActionBarHelper.handleMenuItem(this, item) == false && 
					super.onOptionsItemSelected(item) == false)
				{
					ret = false;
				}
				break;
		}		
		return ret;
	}
	
    @Override
	protected void onPause()
    {
    	// Pause order is helper, superclass, WebView pause, cookie sync stop; onResume reverses
    	// it.
    	LifecycleHelper.onPause(this);
    	super.onPause();
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog)
    {
    	super.onPrepareDialog(id, dialog);
    	// Id 0 is prepared by DialogFactory before each showing; other ids get the default only.
    	switch(id)
    	{
    		case 0:
    	    	DialogFactory.prepareDialog(dialog);
    	    	break;
    	}
    }
	
    @Override
	protected void onResume()
    {
    	super.onResume();
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		LifecycleHelper.onResume(this);
    }
    
	@Override
	protected void onSaveInstanceState(Bundle bundle)
    {
		// Writes into the bundle that onCreate restores from when no navigation extra is given.
		super.onSaveInstanceState(bundle);
		// Save the current state of the web view.
		webView.saveState(bundle);
	}

    @Override
    protected void onStart()
    {
    	super.onStart();
    	LifecycleHelper.onStart(this);
    	// Each start reapplies the style that onCreate resolved.
    	ActionBarHelper.updateActionBar(getSupportActionBar(), actionBarStyle);
        // Track the activity
        AnalyticsTracker.activityStart(this, "HTML Archive");
    }
    
    @Override
    protected void onStop()
    {
        super.onStop();
    	LifecycleHelper.onStop(this);
        // Ends the tracking that onStart began with activityStart.
        AnalyticsTracker.activityStop(this);
    }
}
