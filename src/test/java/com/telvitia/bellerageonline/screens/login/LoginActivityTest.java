/*
 * Drives the sign-in screen under Robolectric against the stub server. Each test reaches the login
 * screen the way the app does, through the launcher, then fills both fields, taps the button and
 * checks what follows. Success must start the PIN screen in create mode, finish the login screen
 * and leave the login, password, locale and user guid in prefs. Values breaking the local rules
 * show a message under each field and store nothing. A server refusal shows a toast and keeps the
 * screen.
 */
package com.telvitia.bellerageonline.screens.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.prefs.IPrefs;
import com.telvitia.bellerageonline.screens.launcher.LauncherActivity;
import com.telvitia.bellerageonline.screens.pin_new.PinActivity;
import com.telvitia.bellerageonline.screens.pin_new.PinViewModel;
import com.telvitia.bellerageonline.testing.AppStart;
import com.telvitia.bellerageonline.testing.StandIn;
import com.telvitia.bellerageonline.utils.views.fields.textInputField.TextInputField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity activity;

    @Before
    public void openSignIn() throws Exception {
        StandIn.start();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, AppStart.launcherIntent()).setup().get();
        // The login intent is read from what the launcher started, so the launcher's own routing
        // is tested; the launcher must be set up first or there is no started intent to read.
        activity = Robolectric.buildActivity(LoginActivity.class, StandIn.nextStartedActivity(launcher)).setup().get();
    }

    @After
    public void stopServer() {
        StandIn.stop();
    }

    /**
     * Types both values through TextInputField.setValue and clicks the button; settle comes last
     * so callers can assert on the outcome as soon as this returns.
     */
    private void signIn(String login, String password) throws InterruptedException {
        field(R.id.login_et).setValue(login);
        field(R.id.password_et).setValue(password);
        activity.findViewById(R.id.login_btn).performClick();
        StandIn.settle();
    }

    private TextInputField field(int id) {
        return activity.findViewById(id);
    }

    /** The field's message line (TextInputField's second row). */
    private String errorOf(int id) {
        // Child 1 of the field is its message row; a hidden row counts as no message, so null
        // means the field shows no error.
        TextView error = (TextView) field(id).getChildAt(1);
        return error.getVisibility() == View.VISIBLE ? error.getText().toString() : null;
    }

    @Test
    public void theStaffUserSignsInKeepsTheLocaleAndGoesOnToCreateAPin() throws InterruptedException {
        // Each field says which it is.
        assertEquals(activity.getString(R.string.login_hint), field(R.id.login_et).getEt().getHint().toString());
        assertEquals(activity.getString(R.string.password_hint), field(R.id.password_et).getEt().getHint().toString());
        // The server keeps the user's language as Russian, which differs from the device's English.
        StubServer.data.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonObject("info").addProperty("language", "ru");
        // A login typed with a forward slash is taken as the domain's backslash.
        signIn("alphaco/ivanova", "Staff-2026");

        Intent next = StandIn.nextStartedActivity(activity);
        assertEquals(PinActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PinViewModel.MODE.CREATE_PIN, next.getSerializableExtra(PinActivity.MODE_TAG));
        // isFinishing shows the login screen closed itself after starting the PIN screen.
        assertTrue(activity.isFinishing());
        IPrefs prefs = AppStart.prefs();
        // In Java source the doubled backslash is one character, so the stored login is the typed
        // one with its slash turned into a backslash.
        assertEquals("alphaco\\ivanova", prefs.getLogin());
        assertEquals("Staff-2026", prefs.getPassword());
        // user_info's language and the user's guid ("assign to me" sends it).
        assertEquals("ru", prefs.getLocale());
        assertEquals("u-ivanova", prefs.getUserGuid());
    }

    @Test
    public void aLoginOrPasswordBreakingTheRulesShowsItsMessageAndNothingIsSent() throws InterruptedException {
        // Neither value meets the rules, so both fields show their messages; a null login in prefs
        // shows nothing was stored.
        signIn("ivanova", "Staff");

        assertEquals(activity.getString(R.string.login_invalid_error), errorOf(R.id.login_et));
        assertEquals(activity.getString(R.string.password_invalid_error), errorOf(R.id.password_et));
        assertNull(AppStart.prefs().getLogin());

        // Once both follow the rules, the messages go.
        signIn("petrov@betaco.example", "Client-2026");
        assertNull(errorOf(R.id.login_et));
        assertNull(errorOf(R.id.password_et));
    }

    @Test
    public void aPasswordTheServerRefusesShowsTheErrorAndStaysOnSignIn() throws InterruptedException {
        // A password the stub server refuses for a valid login.
        signIn("alphaco\\ivanova", "Wrong-2026");

        // The refusal reaches the user only as a toast whose text holds the status code; no
        // started activity and no finishing mean the screen stays.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("401"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
