/*
 * Launches one screen under Robolectric as a phone would and prints what is visible: the title,
 * the WebView URL, the action bar, the menu items and any dialog still showing. The screen class
 * is resolved by name within this package. It reuses ScreenTest's extra key and view helpers, so
 * it stays in step with those tests.
 */
package com.dalvelia.class11chemistry.notes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: Robolectric plays the phone. It opens the screen named by -Dscreen (default
 * Html32062), with -Dpage as its NAVIGATION_PAGE extra when given, and prints what the user sees.
 * Run it as the README says; the plain test command leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {

    @Test
    public void start() {
        String name = System.getProperty("screen", "Html32062");
        Class<? extends SherlockActivity> screen;
        try {
            // asSubclass throws ClassCastException for a class that exists in the package but is
            // not a SherlockActivity, so that case is reported the same way as a missing name.
            screen = Class.forName(getClass().getPackage().getName() + "." + name).asSubclass(SherlockActivity.class);
        } catch (ClassNotFoundException | ClassCastException e) {
            String error = "No screen " + name + "; the screens are Html32062 to Html32073.";
            System.err.println(error);
            // The message also goes to stderr so it shows in the console, and the AssertionError
            // fails the run.
            throw new AssertionError(error);
        }
        Intent intent = new Intent();
        String page = System.getProperty("page");
        if (page != null) {
            intent.putExtra(ScreenTest.NAVIGATION_PAGE, page);
        }
        SherlockActivity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Idling before printing lets posted work, such as the first-start dialog, show up in the
        // output.
        shadowOf(Looper.getMainLooper()).idle();

        ActionBar bar = activity.getSupportActionBar();
        System.out.println("Screen:     " + name);
        System.out.println("Title:      " + activity.getTitle());
        System.out.println("WebView:    " + ScreenTest.webView(activity).getUrl());
        System.out.println("Action bar: " + (bar.isShowing() ? "showing" : "hidden") + ", title \"" + bar.getTitle()
                + "\", display options " + bar.getDisplayOptions());
        Menu menu = ScreenTest.menu(activity);
        for (int i = 0; i < menu.size(); i++) {
            // An action view on an item means a page load is in progress, as ScreenTest's refresh
            // check shows.
            System.out.println("Menu item:  " + menu.getItem(i).getTitle()
                    + (menu.getItem(i).getActionView() != null ? " (loading)" : ""));
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dismissed dialogs remain in the shown list, so only the ones still showing are
            // printed.
            if (dialog.isShowing()) {
                TextView message = (TextView) dialog.findViewById(android.R.id.message);
                System.out.println("Dialog:     " + shadowOf(dialog).getTitle()
                        + ": " + message.getText());
            }
        }
    }
}
