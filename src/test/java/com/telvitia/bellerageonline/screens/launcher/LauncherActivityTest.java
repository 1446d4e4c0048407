/*
 * Checks where LauncherActivity sends the user: to sign-in, to PIN creation, to MainActivity with
 * a start screen above it, or to the screen that a web link or notification names. Each test sets
 * the stored sign-in and preferences through AppStart and launches an intent. It then inspects the
 * list AppStart.launch returns, whose first entry is the base screen and whose second, when
 * present, is the screen on top. Web links become explicit intents through link().
 */
package com.telvitia.bellerageonline.screens.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.net.Uri;

import com.telvitia.bellerageonline.screens.business_processes.BusinessProcessesActivity;
import com.telvitia.bellerageonline.screens.chat_new.ChatActivity;
import com.telvitia.bellerageonline.screens.login.LoginActivity;
import com.telvitia.bellerageonline.screens.main.MainActivity;
import com.telvitia.bellerageonline.screens.notifications.push_report.PushReportActivity;
import com.telvitia.bellerageonline.screens.pin_new.PinActivity;
import com.telvitia.bellerageonline.screens.pin_new.PinViewModel;
import com.telvitia.bellerageonline.testing.AppStart;
import com.telvitia.bellerageonline.testing.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Before
    public void startServer() throws Exception {
        // The version check asks the server first.
        StandIn.start();
    }

    @After
    public void stopServer() {
        StandIn.stop();
    }

    /**
     * Class name of the screen the intent opens.
     */
    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void aUserWhoNeverSignedInLandsOnSignIn() throws InterruptedException {
        // This confirms the launcher intent itself targets LauncherActivity before the launch
        // result is judged.
        assertEquals(LauncherActivity.class.getName(), AppStart.launcherIntent().getComponent().getClassName());

        List<Intent> opened = AppStart.launch(AppStart.launcherIntent());

        assertEquals(1, opened.size());
        assertEquals(LoginActivity.class.getName(), screen(opened.get(0)));
    }

    @Test
    public void aSignedInUserCreatesAPinFirstThenLandsOnMainWithTheStartScreenOnTop() throws InterruptedException {
        // A null PIN leaves the user signed in without a PIN, so the first screen is PinActivity
        // in CREATE_PIN mode.
        AppStart.signedIn("alphaco\\ivanova", "Staff-2026", null);
        List<Intent> opened = AppStart.launch(AppStart.launcherIntent());
        assertEquals(PinActivity.class.getName(), screen(opened.get(0)));
        assertEquals(PinViewModel.MODE.CREATE_PIN, opened.get(0).getSerializableExtra(PinActivity.MODE_TAG));

        // With a PIN set and the business-processes start screen index stored, launching opens
        // exactly two screens: MainActivity, then that start screen.
        AppStart.prefs().setPinCode("1357");
        AppStart.prefs().setStartScreenIndex(RedirectDelegate.getBP_SCREEN_INDEX());
        opened = AppStart.launch(AppStart.launcherIntent());
        assertEquals(2, opened.size());
        assertEquals(MainActivity.class.getName(), screen(opened.get(0)));
        assertEquals(BusinessProcessesActivity.class.getName(), screen(opened.get(1)));
        // The staff user's user_info (isClient false) reached the business processes screen.
        assertFalse(opened.get(1).getBooleanExtra("isClientKey", true));
    }

    @Test
    public void aLinkOrANotificationOpensItsScreenOverMain() throws InterruptedException {
        AppStart.signedIn("alphaco\\ivanova", "Staff-2026", "1357");

        List<Intent> opened = AppStart.launch(link("https://portal.example/web/chat/requests/r-1001"));
        assertEquals(ChatActivity.class.getName(), screen(opened.get(1)));
        assertEquals("r-1001", opened.get(1).getStringExtra("REQUEST_GUID_TAG"));

        opened = AppStart.launch(link("https://portal.example/web/employee/business_processes"));
        assertEquals(BusinessProcessesActivity.class.getName(), screen(opened.get(1)));

        opened = AppStart.launch(link("https://portal.example/web/main/p-alpha/p-alpha-requests"));
        // A main-screen link opens nothing on top; the project and section from its path reach
        // MainActivity as extras.
        assertEquals(1, opened.size());
        assertEquals("p-alpha", opened.get(0).getStringExtra(MainActivity.PROJECT_GUID_KEY));
        assertEquals("p-alpha-requests", opened.get(0).getStringExtra(MainActivity.SECTION_GUID_KEY));

        opened = AppStart.launch(link("https://portal.example/web/events?projects=p-alpha&dateFrom=01.12.2026&period=week"));
        assertEquals(PushReportActivity.class.getName(), screen(opened.get(1)));
        assertEquals("p-alpha", opened.get(1).getStringExtra(PushReportActivity.PROJECT_ID_KEY));
        // A part without a value, as in a link cut after its "&", is passed over.
        opened = AppStart.launch(link("https://portal.example/web/events?projects=p-alpha&"));
        assertEquals("p-alpha", opened.get(1).getStringExtra(PushReportActivity.PROJECT_ID_KEY));

        // A notification's tap: type 1 (a chat message) with the request and message.
        opened = AppStart.launch(AppStart.launcherIntent().putExtra("NOTIFICATION_TYPE", 1)
                .putExtra("REQUEST_GUID_TAG", "r-1002").putExtra("MESSAGE_GUID_TAG", "m-1002-1"));
        // A notification arrives as extras on the plain launcher intent. Type 1 with a request and
        // a message opens ChatActivity over MainActivity, passing both guids on.
        assertEquals(MainActivity.class.getName(), screen(opened.get(0)));
        assertEquals(ChatActivity.class.getName(), screen(opened.get(1)));
        assertEquals("r-1002", opened.get(1).getStringExtra("REQUEST_GUID_TAG"));
        assertEquals("m-1002-1", opened.get(1).getStringExtra("MESSAGE_GUID_TAG"));
    }

    /** A web link as the browser hands it to the app, resolved from the manifest. */
    private static Intent link(String url) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // setPackage limits resolution to this app's own activities; the assert fails with the url
        // when none of them declares the link.
        view.setPackage(AppStart.launcherIntent().getPackage());
        android.content.pm.ResolveInfo target = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertNotNull(url, target);
        // The resolved activity is set as the explicit target, so the launch goes straight to it.
        return view.setClassName(target.activityInfo.packageName, target.activityInfo.name);
    }
}
