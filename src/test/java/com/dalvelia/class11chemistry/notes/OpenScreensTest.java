/*
 * A Robolectric test that builds each of the twelve screen activities through setup and then
 * checks three things for each. It checks the last URL loaded by the screen's WebView, which it
 * gets from ScreenTest.webView, and the colour drawn by the platform's action bar container. It
 * also checks the support action bar's display options. The colour is read by reflection from the
 * container's private background field.
 */
package com.dalvelia.class11chemistry.notes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Each of the twelve screens opens its own default page under the classic action bar.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenScreensTest {

    /** The background that the platform's action bar container draws. */
    private static int barColor(SherlockActivity activity) throws Exception {
        View container = activity.getWindow().getDecorView().findViewById(
                Resources.getSystem().getIdentifier("action_bar_container", "id", "android"));
        // getDeclaredField searches only the container's own class, not its superclasses. If the
        // field is missing, or the background is not a ColorDrawable, the test fails with an
        // exception instead of an assertion message.
        Field background = container.getClass().getDeclaredField("mBackground");
        background.setAccessible(true);
        return ((ColorDrawable) background.get(container)).getColor();
    }

    @Test
    public void eachScreenOpensItsDefaultPageWithTheClassicBar() throws Exception {
        Class<?>[] screens = {Html32062.class, Html32063.class, Html32064.class, Html32065.class,
                Html32066.class, Html32067.class, Html32068.class, Html32069.class,
                Html32070.class, Html32071.class, Html32072.class, Html32073.class};
        for (Class<?> screen : screens) {
            SherlockActivity activity = Robolectric.buildActivity(screen.asSubclass(SherlockActivity.class)).setup().get();
            String name = screen.getSimpleName();
            assertEquals("file:///android_asset/" + name + "/index.html",
                    shadowOf(ScreenTest.webView(activity)).getLastLoadedUrl());
            // The screen name is the assertion message, so a failure names the screen; the colour
            // must equal this fixed value exactly.
            assertEquals(name, 0xFF1B5E20, barColor(activity));
            // The options must be exactly DISPLAY_SHOW_TITLE, so an extra flag such as home-as-up
            // fails the test.
            assertEquals(name, ActionBar.DISPLAY_SHOW_TITLE,
                    activity.getSupportActionBar().getDisplayOptions());
        }
    }
}
