/*
 * Helpers that start the app as the home screen would and seed the preferences a finished sign-in
 * leaves behind. signedIn writes the preferences through prefs, and launch builds
 * LauncherActivity, closes the release page if it is shown, and collects every intent the launcher
 * started. SignedIn and the screen tests combine these; startProviders covers a content provider
 * Robolectric does not create on its own.
 */
package com.telvitia.bellerageonline.testing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.telvitia.bellerageonline.App;
import com.telvitia.bellerageonline.data.prefs.IPrefs;
import com.telvitia.bellerageonline.screens.launcher.LauncherActivity;
import com.telvitia.bellerageonline.screens.release_screen.ReleaseActivity;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The app's start as the host makes it, and the state the app keeps after signing in. */
public final class AppStart {

    private AppStart() {
    }

    /** The launcher intent, resolved from the manifest the way the home screen does. */
    public static Intent launcherIntent() {
        Context context = RuntimeEnvironment.getApplication();
        // setPackage limits the lookup to this app's own activities.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().resolveActivity(launch, 0);
        // The class name comes from the manifest's launcher entry, so a change there changes which
        // activity the tests start.
        return launch.setClassName(context, launcher.activityInfo.name);
    }

    public static IPrefs prefs() {
        // These are the preferences the app's component hands out, so what the tests write is what
        // the app reads.
        return ((App) RuntimeEnvironment.getApplication()).getAppComponent().getPrefs();
    }

    /** What LoginActivity stores after a sign-in (login, password, locale), and PinActivity's PIN if given. */
    public static void signedIn(String login, String password, String pin) {
        IPrefs prefs = prefs();
        prefs.setLogin(login);
        prefs.setPassword(password);
        // The stored locale is always English.
        prefs.setLocale("en");
        // With a null pin, no PIN is stored.
        if (pin != null) prefs.setPinCode(pin);
    }

    /**
     * Starts the launcher with the intent, passes the release pages if they open (as their Start
     * does), and returns the screens it opens in the order started, the top one last.
     */
    public static List<Intent> launch(Intent launch) throws InterruptedException {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        // The first started screen is awaited, since the launcher may route only after a network
        // answer.
        Intent next = StandIn.nextStartedActivity(activity);
        assertNotNull(next);
        if (ReleaseActivity.class.getName().equals(next.getComponent().getClassName())) {
            // The release page's RESULT_OK is handed back to the launcher, as when the user taps
            // its Start, and the launcher then continues.
            shadowOf(activity).receiveResult(next, Activity.RESULT_OK, null);
            next = StandIn.nextStartedActivity(activity);
        }
        List<Intent> opened = new ArrayList<>();
        // Robolectric hands the started intents back last first.
        for (; next != null; next = shadowOf(activity).getNextStartedActivity()) opened.add(0, next);
        // The launcher must finish itself after routing.
        assertTrue(activity.isFinishing());
        return opened;
    }

    /** Starts what the host starts with the process and Robolectric does not: Picasso's provider, which gives Picasso its context. */
    public static void startProviders() {
        // The authority is the package name followed by ".com.squareup.picasso".
        Robolectric.setupContentProvider(PicassoProvider.class, RuntimeEnvironment.getApplication().getPackageName() + ".com.squareup.picasso");
    }
}
