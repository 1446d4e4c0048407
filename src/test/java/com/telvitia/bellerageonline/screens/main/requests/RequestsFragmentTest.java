package com.telvitia.bellerageonline.screens.main.requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.screens.chat_new.ChatActivity;
import com.telvitia.bellerageonline.screens.main.MainActivity;
import com.telvitia.bellerageonline.screens.main.MainRecyclerAdapter;
import com.telvitia.bellerageonline.testing.MainScreen;
import com.telvitia.bellerageonline.testing.StandIn;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import stub.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestsFragmentTest {

    @Before
    public void startServer() throws Exception {
        StandIn.start();
    }

    @After
    public void stopServer() {
        StandIn.stop();
    }

    @Test
    public void mainShowsTheTabsAndTheRequestsAndARowOpensItsChat() throws Exception {
        MainActivity main = MainScreen.open();

        BottomNavigationView navigation = main.findViewById(R.id.main_navigator);
        Menu menu = navigation.getMenu();
        // The four sections of MC main are enabled, with their new events as badges.
        for (int i = 0; i < 4; i++) assertTrue(menu.getItem(i).isEnabled());
        ViewGroup items = (ViewGroup) navigation.getChildAt(0);
        assertEquals("2", ((TextView) items.getChildAt(0).findViewById(R.id.badge_tv)).getText().toString());
        assertNull(items.getChildAt(1).findViewById(R.id.badge_tv));
        assertEquals("1", ((TextView) items.getChildAt(3).findViewById(R.id.badge_tv)).getText().toString());
        assertTrue(main.getCurrentFragment() instanceof RequestsFragment);

        RecyclerView list = main.getCurrentFragment().requireView().findViewById(R.id.recycler);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        StandIn.settle();
        // The default tab (open) of p-alpha holds two requests.
        assertEquals(2, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content_wrapper).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("r-1001", chat.getStringExtra("REQUEST_GUID_TAG"));
    }

    @Test
    public void theNextPageLoadsWhenTheListShowsItsLastRows() throws Exception {
        // One request a page: the first page holds r-1001 only, the list asks for page 2 itself.
        StubServer.requestsPageSize = 1;
        MainActivity main = MainScreen.open();

        RecyclerView list = main.getCurrentFragment().requireView().findViewById(R.id.recycler);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        StandIn.settle();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        MainRecyclerAdapter<?> adapter = (MainRecyclerAdapter<?>) list.getAdapter();
        assertEquals(2, adapter.getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.content_wrapper).performClick();
        assertEquals("r-1002", shadowOf(main).getNextStartedActivity().getStringExtra("REQUEST_GUID_TAG"));
    }
}
