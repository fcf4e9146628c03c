/*
 * Runs the same behavioural checks on three screen activities under Robolectric. The parameterized
 * runner makes one instance of this class per screen. Each test builds its activity through open,
 * which may put a page name into the intent. It then reads results back through the WebView's
 * shadow, the action bar menu, shadowed dialogs or the log. StartScreen also uses the static
 * helpers webView, menu and find, so changing their signatures affects it too.
 */
package com.dalvelia.class11chemistry.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ActionMenuView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

/**
 * What a screen does, on one screen of each of the three groups.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ScreenTest {
    /**
     * Key of the intent extra that carries the page to open; StartScreen reuses this constant, so
     * one change covers both.
     */
    static final String NAVIGATION_PAGE = "com.dalvelia.class11chemistry.notes.NAVIGATION_PAGE";

    /**
     * The name pattern labels each run with its screen class, so a failure report shows which of
     * the three screens broke.
     */
    @Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        return Arrays.asList(new Object[][] {{Html32062.class}, {Html32066.class}, {Html32070.class}});
    }

    private final Class<? extends SherlockActivity> screen;

    public ScreenTest(Class<? extends SherlockActivity> screen) {
        this.screen = screen;
    }

    private String asset(String page) {
        return "file:///android_asset/" + screen.getSimpleName() + page;
    }

    /**
     * A null page leaves the extra out entirely, which differs from passing an empty string; the
     * first test checks the empty case separately.
     */
    private ActivityController<? extends SherlockActivity> open(String page) {
        Intent intent = new Intent();
        if (page != null) {
            intent.putExtra(NAVIGATION_PAGE, page);
        }
        return Robolectric.buildActivity(screen, intent);
    }

    /**
     * Idling the main looper runs work posted during the lifecycle before the test looks, which
     * the dialog and menu checks depend on.
     */
    private SherlockActivity setup() {
        SherlockActivity activity = open(null).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static WebView webView(Activity activity) {
        return (WebView) activity.findViewById(R.id.webView1);
    }

    static ShadowWebView web(Activity activity) {
        return shadowOf(webView(activity));
    }

    /** The options menu that the platform made for the action bar. */
    static Menu menu(Activity activity) {
        // Searches the whole decor view because the action bar's menu view has no id to look up;
        // if no ActionMenuView exists yet, getMenu is called on null and throws.
        return find(activity.getWindow().getDecorView(), ActionMenuView.class).getMenu();
    }

    /**
     * Depth-first search: the view itself is tested before its children, the first match in child
     * order wins, and null comes back when nothing matches.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static boolean select(Activity activity, int itemId) {
        // Fires the item as if tapped; the result says whether some handler consumed it.
        return menu(activity).performIdentifierAction(itemId, 0);
    }

    @Test
    public void namedPageLoadsFromTheScreensTreeAndEmptyFallsBack() {
        // A fragment in the page name must survive into the loaded URL, while an empty name falls
        // back to the screen's index page.
        Activity named = open("/index.html#top").setup().get();
        assertEquals(asset("/index.html#top"), web(named).getLastLoadedUrl());

        Activity empty = open("").setup().get();
        assertEquals(asset("/index.html"), web(empty).getLastLoadedUrl());
    }

    @Test
    public void recreatedScreenRestoresItsHistory() {
        ActivityController<? extends SherlockActivity> controller = open(null).setup();
        // Two entries let the check after recreate tell a restored history, of size 2, from a
        // fresh single load.
        web(controller.get()).pushEntryToHistory(asset("/index.html"));
        web(controller.get()).pushEntryToHistory(asset("/index.html#second"));

        // The platform's own state (views, action bar, menus) is saved beside the history.
        Bundle saved = new Bundle();
        controller.saveInstanceState(saved);
        assertNotNull(saved.getBundle("android:viewHierarchyState"));

        // recreate replaces the activity with a new instance, so the WebView must be looked up
        // again afterwards rather than reused.
        controller.recreate();

        WebView restored = webView(controller.get());
        assertEquals(2, restored.copyBackForwardList().getSize());
        assertEquals(asset("/index.html#second"), restored.getUrl());
    }

    @Test
    public void refreshReloadsAndShowsProgressWhileAPageLoads() {
        Activity activity = setup();
        assertTrue(select(activity, R.id.refresh));
        assertEquals(1, web(activity).getReloadInvocations());

        WebViewClient client = web(activity).getWebViewClient();
        WebView view = webView(activity);
        // The client callbacks are driven by hand: a progress bar must replace the refresh item's
        // action view during a load and be removed when the load finishes.
        client.onPageStarted(view, asset("/index.html"), null);
        assertTrue(menu(activity).findItem(R.id.refresh).getActionView() instanceof ProgressBar);
        client.onPageFinished(view, asset("/index.html"));
        assertNull(menu(activity).findItem(R.id.refresh).getActionView());

        // A load that starts before the menu exists shows once the menu is made.
        ActivityController<? extends SherlockActivity> early = open(null).create();
        web(early.get()).getWebViewClient().onPageStarted(webView(early.get()), asset("/index.html"), null);
        early.start().postCreate(null).resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu(early.get()).findItem(R.id.refresh).getActionView() instanceof ProgressBar);
    }

    private static void back(Activity activity) {
        // Both the down and up events are sent so that back handling works whichever event it acts
        // on.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backStepsThroughHistoryThenFinishes() {
        Activity activity = setup();
        web(activity).pushEntryToHistory(asset("/index.html"));
        web(activity).pushEntryToHistory(asset("/index.html#second"));

        // With two entries, the first back goes back in history; the second finds nothing to go
        // back to, so the count stays 1 and the activity finishes.
        back(activity);
        assertEquals(1, web(activity).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        back(activity);
        assertEquals(1, web(activity).getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadStartsAViewIntentWithUrlAndType() {
        Activity activity = setup();
        // Only the URL and MIME type are asserted on the started intent; the user agent,
        // disposition and length arguments go unchecked.
        web(activity).getDownloadListener().onDownloadStart(
                "https://example.org/notes.pdf", "agent", "attachment", "application/pdf", 10);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://example.org/notes.pdf"), started.getData());
        assertEquals("application/pdf", started.getType());
    }

    private static String message(Dialog dialog) {
        // Reads the body from the platform's message id; this fails with a NullPointerException if
        // the dialog has no such view.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aboutShowsTheVersionAndFirstStartShowsItOnce() {
        // The first setup shows the about dialog without being asked; after it is dismissed,
        // selecting the menu item must show that same dialog object again.
        Activity first = setup();
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertTrue(message(about).contains("1.0"));
        about.dismiss();

        assertTrue(select(first, R.id.about));
        assertTrue(about.isShowing());
        assertTrue(message(about).contains("1.0"));

        // A second screen started in the same test must add no dialog, so the first-start record
        // has to persist across activity instances.
        int shown = ShadowDialog.getShownDialogs().size();
        setup();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void startAndStopReachTheAnalyticsLog() {
        ActivityController<? extends SherlockActivity> controller = open(null).setup();
        controller.pause().stop();

        String name = screen.getSimpleName();
        StringBuilder log = new StringBuilder();
        // Each message is joined with a newline so the checks match whole entries; "stop
        // Html32062\n" cannot then match a longer name such as "stop Html320621".
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AnalyticsTracker.TAG)) {
            log.append(item.msg).append('\n');
        }
        assertTrue(log.toString(), log.toString().contains("start " + name + " \"HTML Archive\"\n"));
        assertTrue(log.toString(), log.toString().contains("stop " + name + "\n"));
    }

    @Test
    public void webViewPausesAndResumesWithTheScreen() {
        // Stopping after start lets the test check that the WebView is resumed only by the
        // screen's resume, not by create or start.
        ActivityController<? extends SherlockActivity> controller = open(null).create().start();
        ShadowWebView web = web(controller.get());
        assertFalse(web.wasOnResumeCalled());
        controller.resume();
        assertTrue(web.wasOnResumeCalled());
        assertFalse(web.wasOnPauseCalled());
        controller.pause();
        assertTrue(web.wasOnPauseCalled());
    }

    @Test
    public void geolocationPromptIsAnsweredWithTheFlagAndNotRetained() throws Exception {
        Activity activity = setup();
        // Holds the origin, allow and retain values from the last invoke; each prompt overwrites
        // all three.
        final Object[] answer = new Object[3];
        GeolocationPermissions.Callback callback = new GeolocationPermissions.Callback() {
            @Override
            public void invoke(String origin, boolean allow, boolean retain) {
                answer[0] = origin;
                answer[1] = allow;
                answer[2] = retain;
            }
        };
        web(activity).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://example.org", callback);
        assertEquals(Arrays.asList("https://example.org", false, false), Arrays.asList(answer));

        // getDeclaredField only finds fields declared on the screen class itself, so each screen
        // must declare geolocationEnabled rather than inherit it.
        Field flag = screen.getDeclaredField("geolocationEnabled");
        flag.setBoolean(activity, true);
        web(activity).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://example.org", callback);
        // Allow follows the flag, while retain stays false in both cases.
        assertEquals(Arrays.asList("https://example.org", true, false), Arrays.asList(answer));
    }

    @Test
    public void itemsOtherThanTheSharedOnesAreLeftToTheScreen() {
        Activity activity = setup();
        // Clearing shown dialogs first means any dialog found afterwards came from the home item.
        ShadowDialog.reset();
        // Home is not one of the shared items, so the common handler must return false and show
        // nothing.
        assertFalse(activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home)));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
