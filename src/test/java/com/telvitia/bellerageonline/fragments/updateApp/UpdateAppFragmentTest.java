/*
 * Checks the launch-time version gate. The test edits the minimum Android version in the StandIn
 * server's data, sends the launcher intent, and reads which screen the app chose from the first
 * intent started. A minimum above the app's version routes to ApplicationActivity with the update
 * destination; a minimum below it routes to login.
 */
package com.telvitia.bellerageonline.fragments.updateApp;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.telvitia.bellerageonline.ApplicationActivity;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.screens.login.LoginActivity;
import com.telvitia.bellerageonline.testing.AppStart;
import com.telvitia.bellerageonline.testing.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateAppFragmentTest {

    @Before
    public void startServer() throws Exception {
        StandIn.start();
    }

    @After
    public void stopServer() {
        StandIn.stop();
    }

    private static List<Intent> launchWithMinimumVersion(String version) throws InterruptedException {
        // Edits the server's shared in-memory data before the launch reads it.
        StubServer.data.getAsJsonObject("minimumVersions").addProperty("android", version);
        return AppStart.launch(AppStart.launcherIntent());
    }

    @Test
    public void aNewerMinimumVersionOpensTheUpdateScreenWhoseButtonOpensTheStorePage() throws InterruptedException {
        List<Intent> opened = launchWithMinimumVersion("2.21.0");
        assertEquals(ApplicationActivity.class.getName(), opened.get(0).getComponent().getClassName());
        // START_DESTINATION picks the first fragment; the default of 0 makes a missing extra fail
        // the assertion.
        assertEquals(R.id.update_app, opened.get(0).getIntExtra(ApplicationActivity.START_DESTINATION, 0));

        ApplicationActivity activity = Robolectric.buildActivity(ApplicationActivity.class, opened.get(0)).setup().get();
        // The update screen's button must start a view intent for the app's store page.
        activity.findViewById(R.id.goToBtn).performClick();

        Intent store = StandIn.nextStartedActivity(activity);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.telvitia.bellerageonline", store.getDataString());
    }

    @Test
    public void versionsCompareByNumberNotByCharacter() throws InterruptedException {
        // The app is 2.20.9: a minimum of 2.3.0 is older and lets it start.
        List<Intent> opened = launchWithMinimumVersion("2.3.0");
        // Compared as text, "2.3.0" would rank above "2.20.9", because '3' > '2' at the third
        // character, and the app would ask for an update. Compared part by part, 3 < 20, so login
        // opens.
        assertEquals(LoginActivity.class.getName(), opened.get(0).getComponent().getClassName());
    }
}
