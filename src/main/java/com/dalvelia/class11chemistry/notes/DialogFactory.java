/*
 * Builds and refreshes the About dialog. createDialog makes an AlertDialog with the app name as
 * title and a single OK button that just closes it. prepareDialog then fills in the message from a
 * format string and the installed package's version name.
 */
package com.dalvelia.class11chemistry.notes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Builds dialog 0, the About dialog, and sets its message before each showing.
 */
public final class DialogFactory {

    private DialogFactory() {
    }

    public static Dialog createDialog(Activity activity) {
        // The message is set in prepareDialog; an empty one here keeps its view in the dialog.
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage("")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    public static void prepareDialog(Dialog dialog) {
        Context context = dialog.getContext();
        String version;
        try {
            // Flag 0 asks for no extra package details; only versionName is read. A
            // NameNotFoundException is rethrown unchecked, so the message is never set without a
            // version. The later cast needs a dialog from createDialog.
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ((AlertDialog) dialog).setMessage(context.getString(R.string.about_message, version));
    }
}
