/*
 * Checks that Prefs keeps the login and password in storage that outlives any one instance. Each
 * prefs() call builds a new Prefs with its own new CookieManager, yet still reads what an earlier
 * instance wrote. The non-ASCII password checks that characters are stored unchanged.
 */
package com.telvitia.bellerageonline.data.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.CookieManager;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest {

    private Prefs prefs() {
        return new Prefs(RuntimeEnvironment.getApplication(), new CookieManager());
    }

    @Test
    public void keepsTheSignInAcrossInstancesAndForgetsItWhenCleared() {
        prefs().setLogin("staff");
        prefs().setPassword("pässword");

        Prefs again = prefs();
        assertEquals("staff", again.getLogin());
        assertEquals("pässword", again.getPassword());
        assertTrue(again.isLoggedIn());

        // The later checks read through new instances, so the clearing has to reach storage, not
        // just this object.
        again.clearLogin();
        again.clearPassword();
        assertNull(prefs().getLogin());
        assertFalse(prefs().isLoggedIn());
    }
}
