/*
 * Turns a theme name into a ColorDrawable by looking up a colour resource by name at run time; for
 * example, the name "dark" looks up the colour theme_dark.
 */
package com.dalvelia.class11chemistry.notes;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * Loads a named theme's action bar background from the colour resource "theme_" + name.
 */
public class ThemeProvider {

    public Drawable loadTheme(Context context, String name) {
        // For an unknown name getIdentifier returns 0, and getColor then throws
        // Resources.NotFoundException.
        int id = context.getResources().getIdentifier("theme_" + name, "color", context.getPackageName());
        return new ColorDrawable(context.getResources().getColor(id));
    }
}
