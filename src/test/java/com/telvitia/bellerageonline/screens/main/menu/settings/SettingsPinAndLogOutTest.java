/*
 * Checks Settings' change-PIN and log-out actions on a full app start. Before every test, a user
 * signed in with a PIN goes from the launcher intent to MainActivity, then the menu tab is
 * selected and the Settings row tapped. Dialogs are accepted by confirm, which idles the main
 * looper after the press. Rows off screen are reached by tapRow, which scrolls every scrollable
 * view until the text appears. Each test then follows the next started activity and reads the
 * stored login and PIN through AppStart.prefs.
 */
package com.telvitia.bellerageonline.screens.main.menu.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.prefs.IPrefs;
import com.telvitia.bellerageonline.screens.login.LoginActivity;
import com.telvitia.bellerageonline.screens.main.MainActivity;
import com.telvitia.bellerageonline.screens.pin_new.PinActivity;
import com.telvitia.bellerageonline.testing.AppStart;
import com.telvitia.bellerageonline.testing.StandIn;
import com.telvitia.bellerageonline.testing.Views;
import com.telvitia.bellerageonline.utils.views.fields.textInputField.TextInputField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

// A phone's height (Pixel-sized): on Robolectric's default 470dp the settings layout's fixed rows
// leave its two weighted lists no height at all.
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner.class)
public class SettingsPinAndLogOutTest {

    /**
     * Built in openSettings and shared by the tests and the tap helpers.
     */
    private MainActivity main;

    /** Signed in with a PIN, from the launcher to Main, then the menu tab and its Settings row. */
    @Before
    public void openSettings() throws Exception {
        StandIn.start();
        AppStart.startProviders();
        // The third argument is the PIN the user is signed in with; the change-PIN test replaces
        // it.
        AppStart.signedIn("alphaco\\ivanova", "Staff-2026", "1357");
        // launch returns the intents the launcher started, and the first one builds MainActivity,
        // so the launcher must send this signed-in user to Main first.
        main = Robolectric.buildActivity(MainActivity.class, AppStart.launch(AppStart.launcherIntent()).get(0)).setup().get();
        StandIn.settle();
        ((BottomNavigationView) main.findViewById(R.id.main_navigator)).setSelectedItemId(R.id.nav_menu);
        StandIn.settle();
        tapRow(main.getString(R.string.settings));
        StandIn.settle();
    }

    @After
    public void stopServer() {
        StandIn.stop();
    }

    @Test
    public void changePinSetsTheNewOneAndStaysInSettings() throws InterruptedException {
        tapRow(main.getString(R.string.change_pin));
        confirm();

        // Confirming the change opens PinActivity to enter the new PIN.
        Intent create = StandIn.nextStartedActivity(main);
        assertEquals(PinActivity.class.getName(), create.getComponent().getClassName());
        PinActivity pin = Robolectric.buildActivity(PinActivity.class, create).setup().get();
        ViewGroup keys = pin.findViewById(R.id.btn_container);
        // Four presses alone complete the entry: the PIN is stored and the screen finishes with no
        // further confirm step.
        for (int key : new int[]{1, 3, 5, 7}) keys.getChildAt(key).performClick(); // digits 2, 4, 6, 8

        assertEquals("2468", AppStart.prefs().getPinCode());
        assertTrue(pin.isFinishing());
        // Nothing starts after the PIN screen finishes, so the flow returns to Settings rather
        // than opening Main again.
        assertNull(shadowOf(pin).getNextStartedActivity());
    }

    @Test
    public void logOutConfirmedClearsTheSessionAndShowsSignInWithTheLastLogin() throws InterruptedException {
        main.findViewById(R.id.log_out_btn).performClick();
        confirm();
        // One more settle after the looper idles lets the sign-out work finish before stored
        // values are read.
        StandIn.settle();

        IPrefs prefs = AppStart.prefs();
        // Login and PIN are both cleared here, yet the sign-in form below is still filled with the
        // login used, so the last login survives somewhere other than getLogin.
        assertNull(prefs.getLogin());
        assertNull(prefs.getPinCode());
        assertTrue(main.isFinishing());
        Intent signIn = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), signIn.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, signIn).setup().get();
        assertEquals("alphaco\\ivanova", ((TextInputField) login.findViewById(R.id.login_et)).getValue());
    }

    private void confirm() {
        // ShadowAlertDialog tracks only framework android.app.AlertDialog instances; assertNotNull
        // fails plainly if the action opened no dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs what the press posted to the main thread before the test
        // goes on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the clickable row holding the text, scrolling the lists down to it as a user would. */
    private void tapRow(String text) {
        // Searches the whole window for the text, with at most 10 scroll passes. The nearest
        // ancestor with a click listener is pressed, since in list rows the listener may sit on a
        // parent rather than on the text view.
        View root = main.getWindow().getDecorView();
        View row = Views.withText(root, text);
        for (int step = 0; row == null && step < 10; step++) {
            scrollDown(root);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            row = Views.withText(root, text);
        }
        assertNotNull(text, row);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
    }

    private static void scrollDown(View view) {
        // Applied recursively to the whole tree, so nested lists inside a scrolling container each
        // move. Every shown view that can still scroll down moves by half its own height; a 600 px
        // list, for example, moves 300 px per pass.
        if (view.isShown() && view.canScrollVertically(1)) view.scrollBy(0, view.getHeight() / 2);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) scrollDown(((ViewGroup) view).getChildAt(i));
        }
    }
}
