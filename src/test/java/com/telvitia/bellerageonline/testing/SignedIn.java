/*
 * Stores the staff account's sign-in and starts the app through AppStart, returning the screen the
 * launcher shows last.
 */
package com.telvitia.bellerageonline.testing;

import android.content.Intent;

import com.telvitia.bellerageonline.data.prefs.IPrefs;

import java.util.List;

/** The staff user's stored sign-in (with the PIN 1234), and the app's start with given extras. */
public final class SignedIn {

    public static final String STAFF = "alphaco\\ivanova";
    public static final String STAFF_PASSWORD = "Staff-2026";

    private SignedIn() {
    }

    /**
     * The preferences are returned so callers can chain further settings, such as
     * setStartScreenIndex.
     */
    public static IPrefs store(String login, String password) {
        AppStart.signedIn(login, password, "1234");
        return AppStart.prefs();
    }

    /** Starts the launcher with the given extras; returns the screen it shows. */
    public static Intent launch(Intent extras) throws InterruptedException {
        Intent launch = AppStart.launcherIntent();
        // The extras are copied onto the launcher intent; null leaves it plain.
        if (extras != null) launch.putExtras(extras);
        List<Intent> opened = AppStart.launch(launch);
        // The last intent is the top screen, because AppStart.launch returns them in start order.
        return opened.get(opened.size() - 1);
    }
}
