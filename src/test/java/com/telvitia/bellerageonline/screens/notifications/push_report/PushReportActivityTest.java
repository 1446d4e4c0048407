/*
 * Robolectric tests of the screen that a type 10 notification opens. The push helper builds the
 * launcher's intent from a title, a project, a start date and a period. One test follows that
 * intent to the screen, checks the period's requests and the row that starts the whole history,
 * and taps that row. The other leaves the period out and expects a failure toast. Before each test
 * StandIn is started and the staff credentials are stored.
 */
package com.telvitia.bellerageonline.screens.notifications.push_report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.screens.notifications.notifications_history.NotificationsHistoryActivity;
import com.telvitia.bellerageonline.testing.SignedIn;
import com.telvitia.bellerageonline.testing.StandIn;
import com.telvitia.bellerageonline.testing.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PushReportActivityTest {

    @Before
    public void startServer() throws Exception {
        StandIn.start();
        SignedIn.store(SignedIn.STAFF, SignedIn.STAFF_PASSWORD);
    }

    @After
    public void stopServer() {
        StandIn.stop();
    }

    /** The launcher's intent for a push of type 10 with the given extras. */
    private static Intent push(String title, String project, String dateFrom, String period) {
        // All four extras are always put, even when they are null; a null period is how the
        // failure test builds its intent.
        return new Intent().putExtra("NOTIFICATION_TYPE", 10).putExtra("TITLE_KEY", title)
                .putExtra("PROJECT_ID_KEY", project).putExtra("DATE_FROM_KEY", dateFrom).putExtra("PERIOD_KEY", period);
    }

    @Test
    public void aReportPushListsThePeriodsNotifications() throws InterruptedException {
        Intent intent = SignedIn.launch(push("Alpha Co", "p-alpha", "2026-12-03 00:00:00", "7"));
        // SignedIn.launch's intent must name this screen, which shows that type 10 routes here.
        assertEquals(PushReportActivity.class.getName(), intent.getComponent().getClassName());

        PushReportActivity activity = Robolectric.buildActivity(PushReportActivity.class, intent).setup().get();
        StandIn.settle();

        // The bar it shares with the history shows no filters badge here.
        assertFalse(activity.findViewById(R.id.filters_badge).isShown());
        RecyclerView list = Views.laidOut(activity.findViewById(R.id.push_report_rv));
        // Both requests, and the row that opens the whole history.
        assertEquals(3, list.getAdapter().getItemCount());
        String rows = Views.texts(list).toString();
        assertTrue(rows, rows.contains("Reconciliation report for November") && rows.contains("Contract No. 17: please check the payment terms"));
        String openAll = activity.getString(R.string.push_report_open_all_history);
        assertTrue(Views.seen(Views.withText(list, openAll)));
        // clickText reports whether a view with that text was found and clicked, so a missing row
        // fails the test here.
        assertTrue(Views.clickText(list, openAll));
        assertEquals(NotificationsHistoryActivity.class.getName(), StandIn.nextStartedActivity(activity).getComponent().getClassName());
    }

    @Test
    public void aPushWithoutItsPeriodShowsTheFailure() throws InterruptedException {
        Intent intent = SignedIn.launch(push("Alpha Co", "p-alpha", "2026-12-03 00:00:00", null));

        Robolectric.buildActivity(PushReportActivity.class, intent).setup();

        // No settle is needed: the toast is already up once setup returns.
        assertEquals("init failure", ShadowToast.getTextOfLatestToast());
    }
}
