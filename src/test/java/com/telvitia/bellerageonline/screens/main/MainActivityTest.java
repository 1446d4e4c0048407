/*
 * Checks two behaviours of the main screen against the stub server. A CHANGE_NAV broadcast with a
 * NAV_ID extra switches both the bottom bar and the shown fragment. The app's tick subject reloads
 * the current project's counters on every sixtieth tick, and the reload must leave the selected
 * tab as it was.
 */
package com.telvitia.bellerageonline.screens.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvitia.bellerageonline.App;
import io.reactivex.subjects.PublishSubject;
import stub.server.StubServer;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.screens.main.documents.DocumentsFragment;
import com.telvitia.bellerageonline.screens.main.requests.RequestsFragment;
import com.telvitia.bellerageonline.testing.MainScreen;
import com.telvitia.bellerageonline.testing.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void startServer() throws Exception {
        StandIn.start();
    }

    @After
    public void stopServer() {
        StandIn.stop();
    }

    @Test
    public void aChangeNavBroadcastSwitchesTheTab() throws Exception {
        // MainScreen.open lands on the requests tab, which the first assert relies on.
        MainActivity main = MainScreen.open();
        assertTrue(main.getCurrentFragment() instanceof RequestsFragment);

        // What the menu's Documents entry sends.
        main.getApplicationContext().sendBroadcast(new Intent("CHANGE_NAV").putExtra("NAV_ID", R.id.nav_documents));
        StandIn.settle();

        assertTrue(main.getCurrentFragment() instanceof DocumentsFragment);
        // Both the fragment and the bar's selected item are checked, so a switch of one without
        // the other fails.
        assertEquals(R.id.nav_documents, ((BottomNavigationView) main.findViewById(R.id.main_navigator)).getSelectedItemId());
    }

    @Test
    public void everySixtiethTickReloadsTheCurrentProjectAndKeepsTheTab() throws Exception {
        MainActivity main = MainScreen.open();
        BottomNavigationView navigation = main.findViewById(R.id.main_navigator);
        navigation.setSelectedItemId(R.id.nav_documents);
        StandIn.settle();
        // New events arrive in p-alpha's requests on the server.
        StubServer.data.getAsJsonArray("projects").get(0).getAsJsonObject().getAsJsonArray("sections").get(0).getAsJsonObject().addProperty("newEvents", 5);
        // The bar's first child holds the item views in menu order: item 0 is requests, item 1
        // documents.
        ViewGroup items = (ViewGroup) navigation.getChildAt(0);

        PublishSubject<Object> ticks = ((App) main.getApplication()).getTactGenerator().getTactSubject();
        // After 59 ticks the badge still shows the 2 from the stub data, so no reload has run yet.
        for (int i = 0; i < 59; i++) ticks.onNext(new Object());
        StandIn.settle();
        assertEquals("2", ((TextView) items.getChildAt(0).findViewById(R.id.badge_tv)).getText().toString());

        // The sixtieth tick reloads: the badge shows the 5 set above, and the user's current
        // project on the server is still p-alpha, so the reload re-selects the same project.
        ticks.onNext(new Object());
        StandIn.settle();
        assertEquals("5", ((TextView) items.getChildAt(0).findViewById(R.id.badge_tv)).getText().toString());
        assertEquals("p-alpha", StubServer.data.getAsJsonArray("users").get(0).getAsJsonObject().get("currentProject").getAsString());
        // The reload must leave documents selected in the fragment, the bar and the item view
        // alike.
        assertTrue(main.getCurrentFragment() instanceof DocumentsFragment);
        assertEquals(R.id.nav_documents, navigation.getSelectedItemId());
        assertTrue(items.getChildAt(1).isSelected());
    }
}
