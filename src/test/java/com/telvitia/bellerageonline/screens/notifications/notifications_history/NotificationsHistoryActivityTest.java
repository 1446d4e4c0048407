package com.telvitia.bellerageonline.screens.notifications.notifications_history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telvitia.bellerageonline.screens.chat_new.ChatActivity;
import com.telvitia.bellerageonline.testing.SignedIn;
import com.telvitia.bellerageonline.testing.StandIn;
import com.telvitia.bellerageonline.testing.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NotificationsHistoryActivityTest {

    @Before
    public void startServer() throws Exception {
        StandIn.start();
    }

    @After
    public void stopServer() {
        StandIn.stop();
    }

    @Test
    public void listsNewAndSeenNotificationsMarksThemReadAndOpensTheChatAtTheMessage() throws InterruptedException {
        SignedIn.store(SignedIn.STAFF, SignedIn.STAFF_PASSWORD);
        // What the menu's navigation action starts: the screen with no extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationsHistoryActivity.class);
        NotificationsHistoryActivity activity = Robolectric.buildActivity(NotificationsHistoryActivity.class, intent).setup().get();
        StandIn.settle();

        RecyclerView list = Views.laidOut(Views.firstList(activity.getWindow().getDecorView()));
        assertEquals(2, list.getAdapter().getItemCount());
        String rows = Views.texts(list).toString();
        assertTrue(rows, rows.contains("Reconciliation report for November") && rows.contains("Contract No. 17: please check the payment terms"));

        JsonObject notifications = StubServer.data.getAsJsonArray("users").get(0).getAsJsonObject()
                .getAsJsonObject("notifications").getAsJsonObject("notifications");
        assertEquals(0, notifications.getAsJsonArray("new").size());
        assertEquals(2, notifications.getAsJsonArray("seen").size());

        RecyclerView events = Views.laidOut(Views.firstList(list.getChildAt(0)));
        events.getChildAt(0).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("r-1002", chat.getStringExtra("REQUEST_GUID_TAG"));
        assertEquals("m-1002-1", chat.getStringExtra("MESSAGE_GUID_TAG"));
    }

    @Test
    public void aSecondVisitListsEachNotificationOnce() throws InterruptedException {
        SignedIn.store(SignedIn.STAFF, SignedIn.STAFF_PASSWORD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationsHistoryActivity.class);
        Robolectric.buildActivity(NotificationsHistoryActivity.class, intent).setup();
        StandIn.settle();

        // The first visit marked the new ones read; the second pages through the seen groups, newest first.
        NotificationsHistoryActivity again = Robolectric.buildActivity(NotificationsHistoryActivity.class, intent).setup().get();
        StandIn.settle();
        RecyclerView list = Views.laidOut(Views.firstList(again.getWindow().getDecorView()));
        StandIn.settle();
        assertEquals(2, Views.laidOut(list).getAdapter().getItemCount());
    }
}
