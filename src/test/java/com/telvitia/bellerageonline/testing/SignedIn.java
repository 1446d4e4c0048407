package com.telvitia.bellerageonline.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.telvitia.bellerageonline.data.prefs.Prefs;
import com.telvitia.bellerageonline.screens.launcher.LauncherActivity;
import com.telvitia.bellerageonline.screens.release_screen.ReleaseActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.CookieManager;

/**
 * The state the app keeps after signing in (LoginViewModel stores login and password, PinViewModel
 * the PIN), and the app's start from its launcher intent with that state.
 */
public final class SignedIn {

    public static final String STAFF = "alphaco\\ivanova";
    public static final String STAFF_PASSWORD = "Staff-2026";

    private SignedIn() {
    }

    public static Prefs store(String login, String password) {
        Prefs prefs = new Prefs(RuntimeEnvironment.getApplication(), new CookieManager());
        prefs.setLogin(login);
        prefs.setPassword(password);
        prefs.setPinCode("1234");
        return prefs;
    }

    /** Starts the launcher with the given extras; returns the screen it shows. */
    public static Intent launch(Intent extras) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(context, LauncherActivity.class.getName());
        if (extras != null) launch.putExtras(extras);
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        Intent next = StandIn.nextStartedActivity(launcher);
        if (next != null && ReleaseActivity.class.getName().equals(next.getComponent().getClassName())) {
            shadowOf(launcher).receiveResult(next, Activity.RESULT_OK, null);
            next = StandIn.nextStartedActivity(launcher);
        }
        // Robolectric hands back the latest start first: of startActivities' back stack, the screen shown.
        return next;
    }
}
