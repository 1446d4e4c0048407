/*
 * Robolectric tests of the notification history screen, checked against the data held in
 * StubServer. Opened with no extras, the screen lists every project's requests and empties the
 * first user's new notifications into seen. Opened with a PROJECT_ID_KEY, it lists and marks read
 * that project's requests only. The filter panel narrows the list to one project through
 * MultiselelectActivity's result, and a second visit must not list any notification twice. Each
 * test stores the staff credentials, builds the activity, waits with StandIn.settle, and reads the
 * first RecyclerView in the window.
 */
package com.telvitia.bellerageonline.screens.notifications.notifications_history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.screens.chat_new.ChatActivity;
import com.telvitia.bellerageonline.screens.multiselect.MultiselelectActivity;
import com.telvitia.bellerageonline.screens.multiselect.MultiselelectActivityTest;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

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

        // Views.firstList takes the first RecyclerView under the window's root, and that list is
        // laid out before its rows are read.
        RecyclerView list = Views.laidOut(Views.firstList(activity.getWindow().getDecorView()));
        // Every project's requests: Beta's newest first.
        assertEquals(3, list.getAdapter().getItemCount());
        String rows = Views.texts(list).toString();
        assertTrue(rows, rows.contains("Invoice 45 payment") && rows.contains("Reconciliation report for November") && rows.contains("Contract No. 17: please check the payment terms"));

        // The first user's "notifications.notifications" object holds the "new" and "seen" arrays
        // that opening the screen changes.
        JsonObject notifications = StubServer.data.getAsJsonArray("users").get(0).getAsJsonObject()
                .getAsJsonObject("notifications").getAsJsonObject("notifications");
        // After one visit "new" is empty and "seen" holds 2, so merely opening the screen marked
        // everything read.
        assertEquals(0, notifications.getAsJsonArray("new").size());
        assertEquals(2, notifications.getAsJsonArray("seen").size());

        // Each row of the outer list holds its own list of events; the first event of the first
        // row is clicked.
        RecyclerView events = Views.laidOut(Views.firstList(list.getChildAt(0)));
        events.getChildAt(0).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("r-2001", chat.getStringExtra("REQUEST_GUID_TAG"));
        // Both the request guid and the message guid travel in the intent, so the chat opens at
        // that message and not only at the request.
        assertEquals("m-2001-1", chat.getStringExtra("MESSAGE_GUID_TAG"));
    }

    @Test
    public void openedFromAPushReportItListsAndMarksReadThatProjectsRequestsOnly() throws InterruptedException {
        SignedIn.store(SignedIn.STAFF, SignedIn.STAFF_PASSWORD);
        // What a push report's "Open all history" starts: the history with the report's project.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationsHistoryActivity.class).putExtra("PROJECT_ID_KEY", "p-alpha");
        NotificationsHistoryActivity activity = Robolectric.buildActivity(NotificationsHistoryActivity.class, intent).setup().get();
        StandIn.settle();

        RecyclerView list = Views.laidOut(Views.firstList(activity.getWindow().getDecorView()));
        String rows = Views.texts(list).toString();
        // Only 2 rows here against 3 without the extra, and "Invoice 45 payment", a row of another
        // project, is absent.
        assertEquals(rows, 2, list.getAdapter().getItemCount());
        assertFalse(rows, rows.contains("Invoice 45 payment"));
        // The new request, without a date of its own, comes first under "New events".
        assertTrue(Views.seen(Views.withText(list.getChildAt(0), activity.getString(R.string.new_events))));
        assertTrue(Views.texts(list.getChildAt(0)).contains("Reconciliation report for November"));

        JsonArray unread = StubServer.data.getAsJsonArray("users").get(0).getAsJsonObject()
                .getAsJsonObject("notifications").getAsJsonObject("notifications").getAsJsonArray("new");
        // One notification stays unread: "r-2001" is outside p-alpha, and only p-alpha's
        // notifications were marked read.
        assertEquals(1, unread.size());
        assertEquals("r-2001", unread.get(0).getAsJsonObject().get("guid").getAsString());
    }

    /** On a 411 dp wide phone: the filter panel after one project is chosen, and the bar once it is applied. */
    @Test
    @Config(qualifiers = "w411dp-h731dp-420dpi")
    public void afterAProjectIsChosenInTheFiltersATapOnApplyListsThatProjectsRequestsOnly() throws InterruptedException {
        SignedIn.store(SignedIn.STAFF, SignedIn.STAFF_PASSWORD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationsHistoryActivity.class);
        NotificationsHistoryActivity activity = Robolectric.buildActivity(NotificationsHistoryActivity.class, intent).setup().get();
        StandIn.settle();

        // Beta Co is taken off in the projects' picker, leaving Alpha Co.
        activity.findViewById(R.id.filters_ib).performClick();
        activity.findViewById(R.id.multiple_tv).performClick();
        // Robolectric does not run a started activity by itself, so the picker is built by hand
        // from the recorded intent, rebuilt through MultiselelectActivityTest.parcelled.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        MultiselelectActivity picker = Robolectric.buildActivity(MultiselelectActivity.class, MultiselelectActivityTest.parcelled(started.intent)).setup().get();
        RecyclerView options = Views.laidOut(picker.findViewById(R.id.participants_rv));
        for (int i = 0; i < options.getChildCount(); i++) {
            // Only the row that shows "Beta Co" has its checkbox clicked, which leaves one of the
            // two projects chosen.
            if (Views.texts(options.getChildAt(i)).contains("Beta Co")) options.getChildAt(i).findViewById(R.id.checked_cb).performClick();
        }
        picker.findViewById(R.id.add_btn).performClick();
        // The picker's result intent is handed back as RESULT_OK under the intent that started it.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // 400 frames that lay the whole window out again (not idled: while the panel shows, each of its layouts asks for another).
        View window = activity.getWindow().getDecorView();
        for (int frame = 0; frame < 400; frame++) Views.frame(window);
        // "1/2" counts the chosen projects against all projects: one of two.
        assertEquals(activity.getString(R.string.selected) + " 1/2", ((TextView) activity.findViewById(R.id.multiple_tv)).getText().toString());

        View apply = activity.findViewById(R.id.apply_filter_btn);
        // The button must be visible and not covered before it is tapped, so the tap reaches it
        // and not a view on top.
        assertTrue(Views.seen(apply) && Views.uncovered(apply));
        Views.tap(apply, 0.5f);
        StandIn.settle();
        RecyclerView list = Views.laidOut(Views.firstList(activity.getWindow().getDecorView()));
        String rows = Views.texts(list).toString();
        assertEquals(rows, 2, list.getAdapter().getItemCount());
        assertFalse(rows, rows.contains("Invoice 45 payment"));
        // The bar is titled, and its badge shows that not every project is chosen.
        Views.frame(window);
        assertEquals(activity.getString(R.string.notification_history), ((TextView) activity.findViewById(R.id.appbar_tittle_tv)).getText().toString());
        assertTrue(Views.seen(activity.findViewById(R.id.filters_badge)));

        // Opened again, the panel closes at a finger's tap on its close button.
        activity.findViewById(R.id.filters_ib).performClick();
        Views.frame(window);
        View close = activity.findViewById(R.id.close_filter_fab);
        assertTrue(Views.seen(close) && Views.uncovered(close));
        Views.tap(close, 0.5f);
        StandIn.settle();
        // Once closed, the panel's include no longer shows.
        assertFalse(activity.findViewById(R.id.filtersInclude).isShown());
    }

    @Test
    public void aSecondVisitListsEachNotificationOnce() throws InterruptedException {
        SignedIn.store(SignedIn.STAFF, SignedIn.STAFF_PASSWORD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationsHistoryActivity.class);
        // Only the data change this first visit makes is kept; the activity itself is dropped.
        Robolectric.buildActivity(NotificationsHistoryActivity.class, intent).setup();
        StandIn.settle();

        // The first visit marked the new ones read; the second pages through the seen groups, newest first.
        NotificationsHistoryActivity again = Robolectric.buildActivity(NotificationsHistoryActivity.class, intent).setup().get();
        StandIn.settle();
        RecyclerView list = Views.laidOut(Views.firstList(again.getWindow().getDecorView()));
        // The second settle comes after the list is laid out, so anything that layout asks for has
        // arrived before the count is read.
        StandIn.settle();
        // 3, the same count as on a first visit, means no notification is listed twice.
        assertEquals(3, Views.laidOut(list).getAdapter().getItemCount());
    }
}
