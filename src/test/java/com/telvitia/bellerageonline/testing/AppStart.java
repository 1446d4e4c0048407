package com.telvitia.bellerageonline.testing;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.telvitia.bellerageonline.App;
import com.telvitia.bellerageonline.data.prefs.IPrefs;

import org.robolectric.RuntimeEnvironment;

/** The app's start as the host makes it, and the state the app keeps after signing in. */
public final class AppStart {

    private AppStart() {
    }

    /** The launcher intent, resolved from the manifest the way the home screen does. */
    public static Intent launcherIntent() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().resolveActivity(launch, 0);
        return launch.setClassName(context, launcher.activityInfo.name);
    }

    public static IPrefs prefs() {
        return ((App) RuntimeEnvironment.getApplication()).getAppComponent().getPrefs();
    }

    /** What LoginActivity stores after a sign-in (login, password, locale), and PinActivity's PIN if given. */
    public static void signedIn(String login, String password, String pin) {
        IPrefs prefs = prefs();
        prefs.setLogin(login);
        prefs.setPassword(password);
        prefs.setLocale("en");
        if (pin != null) prefs.setPinCode(pin);
    }
}
