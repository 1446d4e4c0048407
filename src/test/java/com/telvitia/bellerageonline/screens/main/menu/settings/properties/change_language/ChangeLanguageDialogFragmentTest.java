/*
 * Switches the language to Russian from Settings and follows the app through its restart. The
 * choice must reach both the server's user record and the stored locale, finish MainActivity and
 * start LauncherActivity. Launching from that intent back to Main must then give Russian
 * resources. This is checked by the configuration's locale and by the Russian Settings label in
 * the menu list.
 */
package com.telvitia.bellerageonline.screens.main.menu.settings.properties.change_language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.prefs.Prefs;
import com.telvitia.bellerageonline.screens.launcher.LauncherActivity;
import com.telvitia.bellerageonline.screens.main.MainActivity;
import com.telvitia.bellerageonline.screens.main.menu.MenuFragment;
import com.telvitia.bellerageonline.screens.main.menu.MenuFragmentTest;
import com.telvitia.bellerageonline.testing.StandIn;
import com.telvitia.bellerageonline.testing.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.CookieManager;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChangeLanguageDialogFragmentTest {

    @Before
    public void startServer() throws Exception {
        StandIn.start();
    }

    @After
    public void stopServer() {
        StandIn.stop();
    }

    @Test
    public void choosingRussianSendsItKeepsTheLocaleAndRestartsAtTheLauncherInRussian() throws Exception {
        MainActivity[] main = new MainActivity[1];
        Fragment settings = MenuFragmentTest.openSettings("alphaco\\ivanova", "Staff-2026", main);
        // The row is found by its English text, which matches only while the app runs in the
        // default locale.
        MenuFragmentTest.tapText(settings.requireView().findViewById(R.id.settings_recycler), "Language");
        StandIn.settle();

        DialogFragment languages = (DialogFragment) MenuFragmentTest.shownInMenuGraph(main[0]);
        assertTrue(languages instanceof ChangeLanguageDialogFragment);
        languages.getDialog().findViewById(R.id.ru_tv).performClick();
        StandIn.settle();

        // The server's user info and the local Prefs both hold "ru", so the choice is stored on
        // both sides.
        assertEquals("ru", StubServer.data.getAsJsonArray("users").get(0).getAsJsonObject()
                .getAsJsonObject("info").get("language").getAsString());
        assertEquals("ru", new Prefs(RuntimeEnvironment.getApplication(), new CookieManager()).getLocale());
        Intent restart = shadowOf(main[0]).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(main[0].isFinishing());

        // launchToMain carries the launcher's restart intent through to a new MainActivity, as a
        // relaunch would.
        MainActivity again = MenuFragmentTest.launchToMain(restart);
        assertEquals("ru", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
        again.findViewById(R.id.nav_menu).performClick();
        StandIn.settle();
        MenuFragment menu = (MenuFragment) MenuFragmentTest.shownInMenuGraph(again);
        // Laid out so the menu list has row views for texts to read.
        MenuFragmentTest.layOut(menu.binding.sectionsRecycler);
        assertTrue(Views.texts(menu.binding.sectionsRecycler).contains("Настройки"));
    }
}
