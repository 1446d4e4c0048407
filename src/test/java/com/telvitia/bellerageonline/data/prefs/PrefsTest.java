/*
 * Checks that Prefs keeps the login, password and PIN across separate instances while the password
 * and PIN never appear as plain text in the file. Every read goes through a newly built Prefs, so
 * the values must come from storage and not from an earlier object. file() opens the same
 * SharedPreferences directly so the raw stored entries can be inspected.
 */
package com.telvitia.bellerageonline.data.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.telvitia.bellerageonline.testing.FakeKeyStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.CookieManager;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest {

    /**
     * FakeKeyStore.install() runs before every construction. Each call returns a new Prefs over
     * the application context.
     */
    private Prefs prefs() {
        FakeKeyStore.install();
        return new Prefs(RuntimeEnvironment.getApplication(), new CookieManager());
    }

    @Test
    public void keepsTheSignInAcrossInstancesAndForgetsItWhenCleared() {
        // The login and the password are written through two different instances, and both are
        // then read back through a third.
        prefs().setLogin("staff");
        prefs().setPassword("pässword");

        Prefs again = prefs();
        assertEquals("staff", again.getLogin());
        assertEquals("pässword", again.getPassword());
        assertTrue(again.isLoggedIn());
        // The file holds neither the password nor its Base64.
        String stored = file().getString("password", "");
        // Both the plain text and its NO_WRAP Base64 of the default-charset bytes are ruled out.
        // The stored string is passed as the failure message.
        assertFalse(stored, stored.contains("pässword") || stored.contains(Base64.encodeToString("pässword".getBytes(), Base64.NO_WRAP)));

        // Both fields are cleared before the checks, because isLoggedIn is expected to be false
        // once they are gone.
        again.clearLogin();
        again.clearPassword();
        assertNull(prefs().getLogin());
        assertFalse(prefs().isLoggedIn());
    }

    @Test
    public void keepsThePinCodeOutOfTheFileInClear() {
        prefs().setPinCode("1350");
        assertEquals("1350", prefs().getPinCode());
        // getAll().toString() covers every key and value at once, so the test needs no knowledge
        // of the key the PIN is kept under.
        assertFalse(file().getAll().toString().contains("1350"));
    }

    private static SharedPreferences file() {
        // The name must match the file name Prefs uses (Base64 of PREFS_NAME, NO_WRAP). Any other
        // name makes getSharedPreferences open a separate, empty file.
        String name = Base64.encodeToString(Prefs.PREFS_NAME.getBytes(), Base64.NO_WRAP);
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
