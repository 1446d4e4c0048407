/*
 * Checks against the StandIn server that the user info call succeeds with the stored sign-in and
 * fails with HTTP 401 once the password is wrong. The API comes from the application's component,
 * the same one whose cookie manager the test clears. That is why clearing its store affects the
 * next call.
 */
package com.telvitia.bellerageonline.data.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.telvitia.bellerageonline.App;
import com.telvitia.bellerageonline.testing.AppStart;
import com.telvitia.bellerageonline.testing.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
public class ApiCredentialsTest {

    @Before
    public void startServer() throws Exception {
        StandIn.start();
    }

    @After
    public void stopServer() {
        StandIn.stop();
    }

    @Test
    public void userInfoComesForTheRightPasswordAndIsRefusedForAWrongOne() {
        IApi api = ((App) RuntimeEnvironment.getApplication()).getAppComponent().getApi();

        // Puts the app into a signed-in state before the first call.
        AppStart.signedIn("alphaco\\ivanova", "Staff-2026", null);
        assertEquals("Anna Ivanova", api.getUserInfo().blockingGet().getUserName());

        // Without the session's cookie (signing out clears it) the password is checked again.
        ((App) RuntimeEnvironment.getApplication()).getAppComponent().getCookieManager().getCookieStore().removeAll();
        AppStart.prefs().setPassword("Wrong-2026");
        try {
            // blockingGet rethrows the HTTP failure as an HttpException, so the catch can read its
            // status code.
            api.getUserInfo().blockingGet();
            fail("user_info answered a wrong password");
        } catch (HttpException refused) {
            assertEquals(401, refused.code());
        }
    }
}
