/*
 * Robolectric tests of the PIN screen: creating a PIN on first start, asking for the PIN after
 * more than five minutes in the background, and unlocking by fingerprint. AppStart.signedIn stores
 * the credentials and an optional PIN, where null means none has been set. AppStart.launch returns
 * the intents started from the launcher intent, and the first of them is built. awayFor fakes a
 * trip to the background by driving the activity, the App's process lifecycle callbacks and the
 * stored background time. Each unlock path ends by checking the MainActivity intent and that
 * lockController no longer reports the app locked.
 */
package com.telvitia.bellerageonline.screens.pin_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.telvitia.bellerageonline.App;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.prefs.IPrefs;
import com.telvitia.bellerageonline.screens.main.MainActivity;
import com.telvitia.bellerageonline.testing.AppStart;
import com.telvitia.bellerageonline.testing.StandIn;
import com.telvitia.bellerageonline.testing.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PinActivityTest {

    @Before
    public void startServer() throws Exception {
        StandIn.start();
    }

    @After
    public void stopServer() {
        StandIn.stop();
    }

    /** Taps the keypad's digits: buttons 1..9 come first, 0 is the eleventh. */
    private static void type(PinActivity pin, String digits) {
        ViewGroup keys = pin.findViewById(R.id.btn_container);
        for (char digit : digits.toCharArray()) {
            // Maps '1' to '9' onto children 0 to 8 (digit - '1') and '0' onto child 10; "1350",
            // for example, taps children 0, 2, 4 and 10.
            keys.getChildAt(digit == '0' ? 10 : digit - '1').performClick();
        }
    }

    @Test
    public void fourDigitsCreateThePinAndOpenTheMainScreen() throws InterruptedException {
        AppStart.signedIn("alphaco\\ivanova", "Staff-2026", null);
        List<Intent> opened = AppStart.launch(AppStart.launcherIntent());
        // No PIN is stored yet, so the first intent from the launcher is used as the PIN screen's
        // intent.
        PinActivity pin = Robolectric.buildActivity(PinActivity.class, opened.get(0)).setup().get();
        // Four empty dots and the Log out key show.
        ViewGroup dots = pin.findViewById(R.id.circles_container);
        // Each of the four dots must already have a drawable before any digit is typed.
        for (int i = 0; i < 4; i++) assertNotNull(((ImageView) dots.getChildAt(i)).getDrawable());
        assertTrue(Views.seen(Views.withText(pin.getWindow().getDecorView(), pin.getString(R.string.pin_log_out))));

        type(pin, "1350");

        // The fourth digit is enough: the PIN is saved and MainActivity starts, with no second
        // entry to confirm it.
        assertEquals("1350", AppStart.prefs().getPinCode());
        Intent next = StandIn.nextStartedActivity(pin);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(pin.isFinishing());
    }

    @Test
    public void afterMoreThanFiveMinutesAwayTheScreenAsksForThePinAndTheRightOneReturnsToIt() throws InterruptedException {
        // A PIN is stored here, so the launcher's first intent is built as MainActivity.
        AppStart.signedIn("alphaco\\ivanova", "Staff-2026", "1357");
        List<Intent> opened = AppStart.launch(AppStart.launcherIntent());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, opened.get(0)).setup();
        StandIn.settle();

        // Four minutes away: the screen comes back as it was.
        awayFor(main, 4);
        // Four minutes is under the limit, so no activity starts and the main screen is not
        // finishing.
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        assertFalse(main.get().isFinishing());

        // Six minutes is over the limit, so PinActivity starts in UNLOCK mode and the main screen
        // finishes.
        awayFor(main, 6);
        Intent unlock = StandIn.nextStartedActivity(main.get());
        assertEquals(PinActivity.class.getName(), unlock.getComponent().getClassName());
        assertEquals(PinViewModel.MODE.UNLOCK, unlock.getSerializableExtra(PinActivity.MODE_TAG));
        assertTrue(main.get().isFinishing());

        PinActivity pin = Robolectric.buildActivity(PinActivity.class, unlock).setup().get();
        // Without biometrics the end key is the backspace from the start.
        assertEquals(pin.getString(R.string.backspace), ((TextView) pin.findViewById(R.id.end_btn_fa_icon)).getText().toString());
        type(pin, "2468");
        // A wrong PIN shows the wrong_pin_title toast and starts nothing, and the screen then
        // takes the right PIN.
        assertEquals(pin.getString(R.string.wrong_pin_title), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pin).getNextStartedActivity());

        type(pin, "1357");
        Intent back = StandIn.nextStartedActivity(pin);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertFalse(((App) RuntimeEnvironment.getApplication()).lockController.getAppLocked());
    }

    @Test
    public void withTouchIdOnTheUnlockScreenAsksForTheFingerprintWhichReturnsToTheScreen() throws InterruptedException {
        AppStart.signedIn("alphaco\\ivanova", "Staff-2026", "1357");
        AppStart.prefs().setUsingTouchId(true);
        // Both the preference and the device's fingerprint feature are set before launch.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        List<Intent> opened = AppStart.launch(AppStart.launcherIntent());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, opened.get(0)).setup();
        StandIn.settle();
        awayFor(main, 6);

        PinActivity pin = Robolectric.buildActivity(PinActivity.class, StandIn.nextStartedActivity(main.get())).setup().get();
        StandIn.settle();
        // The system's prompt is up; the finger is accepted (the host's part).
        assertNotNull(ShadowBiometricPrompt.getCurrentPrompt());
        // The prompt is up after settle; a successful session stands for the user's accepted
        // finger.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        Intent back = StandIn.nextStartedActivity(pin);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertFalse(((App) RuntimeEnvironment.getApplication()).lockController.getAppLocked());
    }

    /**
     * The app goes to the background and comes back after the given minutes: the process
     * lifecycle's stop and start reach the app as ProcessLifecycleOwner hands them on, and the
     * time away is set back on the stored background time.
     */
    private static void awayFor(ActivityController<MainActivity> main, int minutes) {
        App app = (App) RuntimeEnvironment.getApplication();
        IPrefs prefs = AppStart.prefs();
        // The activity is paused and stopped before the process gets ON_STOP, in the order of a
        // real move to the background.
        main.pause().stop();
        app.onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_STOP);
        // The product is taken in long: 6 minutes subtracts 360000 ms from the stored time.
        prefs.setBackgroundTime(prefs.getBackgroundTime() - minutes * 60_000L);
        // ON_START is sent after the time has been moved back and before the activity restarts, so
        // the time away is already shifted when the app comes back.
        app.onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START);
        main.restart().start().resume();
    }
}
