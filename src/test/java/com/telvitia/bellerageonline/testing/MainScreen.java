/*
 * Opens MainActivity along the path a signed-in user with a PIN takes. It stores the sign-in,
 * starts LauncherActivity from a launcher intent, and closes the release notes when the launcher
 * shows them first. It then builds the activity the launcher starts and waits for its first
 * answers.
 */
package com.telvitia.bellerageonline.testing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.telvitia.bellerageonline.screens.launcher.LauncherActivity;
import com.telvitia.bellerageonline.screens.main.MainActivity;
import com.telvitia.bellerageonline.screens.release_screen.ReleaseActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Reaches MainActivity the app's way: the state sign-in and PIN creation leave behind (login and
 * password from LoginViewModel, the locale from user info, the PIN from PinViewModel), then the
 * launcher intent, the release notes closed, and the activity the launcher starts.
 */
public final class MainScreen {

    private MainScreen() {
    }

    public static MainActivity open() throws InterruptedException {
        // The login, password and PIN are stored first, since the launcher starts from what is
        // stored.
        AppStart.signedIn("alphaco\\ivanova", "Staff-2026", "1234");

        Context context = RuntimeEnvironment.getApplication();
        // The launcher class is named directly, rather than resolved from the manifest as in
        // AppStart.launcherIntent.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(context, LauncherActivity.class.getName());
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        // The launcher's next screen is awaited, since it can follow a server answer.
        Intent next = StandIn.nextStartedActivity(launcher);
        if (next.getComponent().getClassName().equals(ReleaseActivity.class.getName())) {
            // What's new comes first when the server has release notes; closing it hands back.
            shadowOf(launcher).receiveResult(next, Activity.RESULT_OK, null);
            next = StandIn.nextStartedActivity(launcher);
        }
        // Any screen other than MainActivity fails here.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The settle lets the main screen's first loads arrive before tests read it.
        StandIn.settle();
        return main;
    }
}
