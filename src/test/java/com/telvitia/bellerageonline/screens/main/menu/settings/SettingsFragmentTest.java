/*
 * Drives a signed-in user's Settings screen through the real UI under Robolectric, then checks
 * both the views and StubServer.data. Each test opens Settings through
 * MenuFragmentTest.openSettings and clicks views. It calls StandIn.settle before asserting, so
 * that the work started by a click has finished. Phone and email edits go through a
 * code-confirmation dialog, which typeCode fills in and accepts. Sign-out is checked against the
 * app's database, the stored PIN and the next started activity. Any RxJava error whose cause is
 * not an I/O failure is collected and fails the test in stopServer.
 */
package com.telvitia.bellerageonline.screens.main.menu.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telvitia.bellerageonline.App;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.db.IDatabase;
import com.telvitia.bellerageonline.data.db.entities.UserEntity;
import com.telvitia.bellerageonline.data.prefs.Prefs;
import com.telvitia.bellerageonline.screens.login.LoginActivity;
import com.telvitia.bellerageonline.screens.main.MainActivity;
import com.telvitia.bellerageonline.screens.main.menu.MenuFragmentTest;
import com.telvitia.bellerageonline.testing.StandIn;
import com.telvitia.bellerageonline.testing.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.CookieManager;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    /**
     * Passed to MenuFragmentTest.openSettings as a one-element array so the helper can hand back
     * the MainActivity it uses; nothing in this class reads it.
     */
    private final MainActivity[] main = new MainActivity[1];

    /** What the app's Rx chains fail with on the main thread (the app would crash on these). */
    private final List<Throwable> crashes = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        StandIn.start();
        // Process-wide RxJava hook: errors whose cause is an IOException are ignored as network
        // failures, and anything else is recorded in crashes. It is installed in @Before so it is
        // in place before the screen starts any chain.
        RxJavaPlugins.setErrorHandler(e -> {
            if (!(e.getCause() instanceof IOException)) crashes.add(e);
        });
    }

    @After
    public void stopServer() {
        // Stopping and resetting come before the assertion so they run even when it fails;
        // otherwise the global handler would carry into later tests. The assertion message lists
        // every recorded throwable.
        StandIn.stop();
        RxJavaPlugins.reset();
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    /**
     * Opens Settings as the staff login and returns its root view, failing at once if the menu led
     * to a fragment other than SettingsFragment.
     */
    private View openSettings() throws InterruptedException {
        Fragment settings = MenuFragmentTest.openSettings("alphaco\\ivanova", "Staff-2026", main);
        assertTrue(settings instanceof SettingsFragment);
        return settings.requireView();
    }

    /**
     * Contacts object of the first user in StubServer.data, looked up again on every call rather
     * than kept, so a check made after an edit reads the current server state.
     */
    private static JsonObject serverContacts() {
        return StubServer.data.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonObject("contacts");
    }

    /** Types the code into the open confirmation dialog and presses its accept button. */
    private static AlertDialog typeCode(String code) throws InterruptedException {
        // The code dialog is a framework android.app.AlertDialog taken as the most recently shown
        // dialog; returning it lets the caller check whether a wrong code left it open.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.confirmation_et)).setText(code);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Settled after the press so the caller can assert the outcome: dismissal, toast, or the
        // changed server record.
        StandIn.settle();
        return dialog;
    }

    @Test
    public void changesThePhoneOnlyWithTheRightCodeAndCountsDownOnTheDialog() throws Exception {
        View settings = openSettings();
        // The starting number comes from the user's server record; the same value is checked on
        // the server after the wrong code to prove nothing changed.
        assertEquals("+15550100001", ((TextView) settings.findViewById(R.id.phone_tv)).getText().toString());
        // The phone shows read only, with its pen; the pen opens the editor with its check and cross.
        for (int editing : new int[]{R.id.phone_et, R.id.accept_phone_changes, R.id.decline_phone_changes}) {
            assertFalse(settings.findViewById(editing).isShown());
        }
        settings.findViewById(R.id.edit_phone_btn).performClick();
        assertTrue(settings.findViewById(R.id.phone_et).isShown() && settings.findViewById(R.id.accept_phone_changes).isShown());
        ((EditText) settings.findViewById(R.id.phone_et)).setText("+15550100099");
        // Accepting the edited number opens the code dialog that typeCode then reads as the latest
        // dialog.
        settings.findViewById(R.id.accept_phone_changes).performClick();
        StandIn.settle();

        // A wrong code keeps the dialog showing, shows a toast and leaves the server's number
        // unchanged.
        AlertDialog dialog = typeCode("000000");
        assertTrue(dialog.isShowing());
        assertTrue(ShadowToast.shownToastCount() > 0);
        assertEquals("+15550100001", serverContacts().get("phoneNumber").getAsString());
        // The five-minute timer shows on the cancel button.
        assertTrue(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString().contains("(4:5"));

        // The right code, typed into the same still-open dialog, dismisses it and updates both the
        // server record and the read-only field. The timer check above matches "(4:5" for any
        // remaining time from 4:59 down to 4:50, so it holds only within the countdown's first ten
        // seconds.
        typeCode("123456");
        assertFalse(dialog.isShowing());
        assertEquals("+15550100099", serverContacts().get("phoneNumber").getAsString());
        assertEquals("+15550100099", ((TextView) settings.findViewById(R.id.phone_tv)).getText().toString());
    }

    /**
     * Adds one address in the list's last row. The add button appends an editable row. layOut
     * makes the recycler create holders, since findViewHolderForAdapterPosition returns null for
     * rows that are not laid out. The address is then accepted and confirmed with the code these
     * tests treat as correct.
     */
    private static void addEmail(View settings, String address) throws InterruptedException {
        settings.findViewById(R.id.add_email_btn).performClick();
        RecyclerView emails = settings.findViewById(R.id.email_recycler);
        MenuFragmentTest.layOut(emails);
        // getItemCount() - 1 is the row the add button just appended; with one stored address that
        // is position 1.
        View row = emails.findViewHolderForAdapterPosition(emails.getAdapter().getItemCount() - 1).itemView;
        ((EditText) row.findViewById(R.id.email_et)).setText(address);
        row.findViewById(R.id.accept_email_changes).performClick();
        StandIn.settle();
        typeCode("123456");
    }

    @Test
    public void addsConfirmedEmailsUpToThreeAndDeletesOne() throws Exception {
        View settings = openSettings();
        // The user starts with one address, so after one add there are two and the add button is
        // still offered.
        addEmail(settings, "anna@home.example");
        assertEquals(View.VISIBLE, settings.findViewById(R.id.add_email_btn).getVisibility());
        addEmail(settings, "anna@work.example");

        // Two adds on top of the one stored address make three, the count at which the add button
        // turns GONE.
        assertEquals(3, serverContacts().getAsJsonArray("emailAddresses").size());
        RecyclerView emails = settings.findViewById(R.id.email_recycler);
        MenuFragmentTest.layOut(emails);
        assertEquals(3, emails.getAdapter().getItemCount());
        assertTrue(Views.texts(emails).contains("anna@work.example"));
        assertEquals(View.GONE, settings.findViewById(R.id.add_email_btn).getVisibility());

        // Delete the last one: its row opens for editing, then delete and confirm.
        String delete = settings.getContext().getString(R.string.delete_email);
        // Position 2 is the third address, the last one added.
        View row = emails.findViewHolderForAdapterPosition(2).itemView;
        assertTrue(Views.seen(row.findViewById(R.id.ll)));
        row.findViewById(R.id.ll).performClick();
        StandIn.settle();
        // After the row opens for editing, the list is laid out again and the holder fetched anew,
        // because the earlier itemView may have been rebound.
        MenuFragmentTest.layOut(emails);
        row = emails.findViewHolderForAdapterPosition(2).itemView;
        // The address text is read before deleting so the server's list can later be checked for
        // its absence.
        String deleted = ((TextView) row.findViewById(R.id.email_tv)).getText().toString();
        // The delete confirmation is an androidx.appcompat AlertDialog, unlike the code dialog, so
        // it is cast to that type next; the framework cast would throw ClassCastException.
        assertTrue(Views.clickText(Views.withText(row, delete), delete));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.settle();
        // Deleting brings the count back to two, under the limit, so the add button returns.
        assertEquals(2, serverContacts().getAsJsonArray("emailAddresses").size());
        assertFalse(serverContacts().getAsJsonArray("emailAddresses").toString().contains(deleted));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.add_email_btn).getVisibility());

        // The primary address opens for editing without Delete.
        emails.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll).performClick();
        MenuFragmentTest.layOut(emails);
        row = emails.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(row.findViewById(R.id.email_et).isShown());
        assertNull(Views.withText(row, delete));
    }

    @Test
    public void signingOutClearsTheStoredUsersAndTheSignInAndOpensLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IDatabase database = ((App) app).getAppComponent().getDatabase();
        // One user is stored directly through the app component's database before Settings opens,
        // so the count of one proves a row exists before signing out.
        database.addUser(new UserEntity("u-sidorov", "Oleg Sidorov", "aGVsbG8=", "1"));
        View settings = openSettings();
        assertEquals(1, database.getUsers().blockingGet().size());

        settings.findViewById(R.id.log_out_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.settle();

        assertTrue(database.getUsers().blockingGet().isEmpty());
        // A fresh Prefs is built for the check, so a null PIN reflects what sign-out left in the
        // app's stored preferences.
        assertNull(new Prefs(app, new CookieManager()).getPinCode());
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
