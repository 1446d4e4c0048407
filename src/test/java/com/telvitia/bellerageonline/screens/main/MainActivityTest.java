package com.telvitia.bellerageonline.screens.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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
        MainActivity main = MainScreen.open();
        assertTrue(main.getCurrentFragment() instanceof RequestsFragment);

        // What the menu's Documents entry sends.
        main.getApplicationContext().sendBroadcast(new Intent("CHANGE_NAV").putExtra("NAV_ID", R.id.nav_documents));
        StandIn.settle();

        assertTrue(main.getCurrentFragment() instanceof DocumentsFragment);
        assertEquals(R.id.nav_documents, ((BottomNavigationView) main.findViewById(R.id.main_navigator)).getSelectedItemId());
    }
}
