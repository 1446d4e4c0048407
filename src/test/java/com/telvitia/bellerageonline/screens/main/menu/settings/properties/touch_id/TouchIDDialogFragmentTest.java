/*
 * Checks Settings' fingerprint sign-in row against what the device reports through Robolectric's
 * BiometricManager shadow. With strong biometrics available, the row opens TouchIDDialogFragment,
 * and its enable option stores the setting in Prefs. With none, the row is absent. The shadow is
 * configured before Settings opens, and the settings list is laid out before its rows are read or
 * tapped.
 */
package com.telvitia.bellerageonline.screens.main.menu.settings.properties.touch_id;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.hardware.biometrics.BiometricManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.prefs.Prefs;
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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

import java.net.CookieManager;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TouchIDDialogFragmentTest {

    @Before
    public void startServer() throws Exception {
        StandIn.start();
    }

    @After
    public void stopServer() {
        StandIn.stop();
    }

    @Test
    public void withStrongBiometricsTheSwitchTurnsFingerprintUnlockOn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Shadow of the application's BiometricManager service; it reports that authentication is
        // possible, with the BIOMETRIC_STRONG authenticator type.
        ShadowBiometricManager biometrics = Shadow.extract(context.getSystemService(BiometricManager.class));
        biometrics.setCanAuthenticate(true);
        biometrics.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        MainActivity[] main = new MainActivity[1];
        Fragment settings = MenuFragmentTest.openSettings("alphaco\\ivanova", "Staff-2026", main);
        // Laid out so tapText finds the row's view in the recycler.
        MenuFragmentTest.layOut(settings.requireView().findViewById(R.id.settings_recycler));
        MenuFragmentTest.tapText(settings.requireView().findViewById(R.id.settings_recycler), "Sign in with fingerprint");
        StandIn.settle();

        DialogFragment sheet = (DialogFragment) MenuFragmentTest.shownInMenuGraph(main[0]);
        assertTrue(sheet instanceof TouchIDDialogFragment);
        sheet.getDialog().findViewById(R.id.enable_tv).performClick();
        StandIn.settle();
        // A fresh Prefs reads back that fingerprint unlock was turned on.
        assertTrue(new Prefs(context, new CookieManager()).getUsingTouchId());
    }

    @Test
    public void withoutBiometricsTheSwitchIsNotOffered() throws Exception {
        ShadowBiometricManager biometrics = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class));
        biometrics.setCanAuthenticate(false);
        MainActivity[] main = new MainActivity[1];
        Fragment settings = MenuFragmentTest.openSettings("alphaco\\ivanova", "Staff-2026", main);
        MenuFragmentTest.layOut(settings.requireView().findViewById(R.id.settings_recycler));
        List<String> rows = Views.texts(settings.requireView().findViewById(R.id.settings_recycler));
        // Start screen must be present to show the list was built and laid out; only then does the
        // missing fingerprint row mean it was left out rather than that the list was empty.
        assertTrue(rows.toString(), rows.contains("Start screen"));
        assertFalse(rows.contains("Sign in with fingerprint"));
    }
}
