/*
 * Static helpers that give each screen its action bar look and shared menu. The display options
 * come from an integer resource and reach the bar through applyThemeStyle or updateActionBar.
 * addMenuItems inflates the shared menu, and handleMenuItem turns its About item into dialog 0.
 */
package com.dalvelia.class11chemistry.notes;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * Action bar and menu set-up shared by the screens.
 */
public final class ActionBarHelper {

    private ActionBarHelper() {
    }

    /**
     * The display options that the app declares for every screen's action bar.
     */
    public static int resolveThemeStyle(Context context) {
        // The resource is read again on every call, and its value is passed straight to
        // setDisplayOptions as a set of ActionBar display flags.
        return context.getResources().getInteger(R.integer.action_bar_display_options);
    }

    public static void applyStyle(ActionBar bar, boolean homeAsUp, Drawable background) {
        bar.setDisplayHomeAsUpEnabled(homeAsUp);
        bar.setBackgroundDrawable(background);
    }

    public static void applyThemeStyle(Activity activity, ActionBar bar, int themeStyle) {
        updateActionBar(bar, themeStyle);
    }

    public static void updateActionBar(ActionBar bar, int themeStyle) {
        // setDisplayOptions replaces the whole flag set, so a flag missing from themeStyle is
        // cleared, including home-as-up if applyStyle ran first.
        bar.setDisplayOptions(themeStyle);
    }

    /**
     * Adds the items that every screen's menu shares.
     */
    public static void addMenuItems(MenuInflater inflater, Menu menu) {
        inflater.inflate(R.menu.shared_menu, menu);
    }

    /**
     * Handles the shared items: About shows dialog 0. Returns false for any other item.
     */
    public static boolean handleMenuItem(Activity activity, MenuItem item) {
        // Returning true tells the menu framework the item is consumed, and false lets the caller
        // go on handling it.
        if (item.getItemId() == R.id.about) {
            activity.showDialog(0);
            return true;
        }
        return false;
    }
}
