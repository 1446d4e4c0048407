/*
 * Checks that a business-process report notification opens BPReportActivity and that the report
 * lists its sections from the server's data. Before each test, one request's first task is copied,
 * marked overdue and renamed, so the report shows two sections. The test launches through
 * SignedIn.launch with the notification extras, settles, reads the laid-out sections list, and
 * taps a task to check the chat it opens.
 */
package com.telvitia.bellerageonline.screens.notifications.bp_report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telvitia.bellerageonline.R;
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

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BPReportActivityTest {

    @Before
    public void startServer() throws Exception {
        StandIn.start();
        // An overdue step beside the data file's current one, so the report has two sections.
        JsonArray steps = StubServer.data.getAsJsonArray("requests").get(2).getAsJsonObject()
                .getAsJsonObject("chatInfo").getAsJsonArray("tasks");
        // A deep copy keeps the original task unchanged; the copy is appended as a second, overdue
        // step.
        JsonObject late = steps.get(0).getAsJsonObject().deepCopy();
        late.addProperty("overdue", true);
        late.addProperty("stepName", "Payment by accounting");
        steps.add(late);
    }

    @After
    public void stopServer() {
        StandIn.stop();
    }

    @Test
    public void aReportPushShowsTheSectionsAndATaskOpensItsChat() throws InterruptedException {
        SignedIn.store(SignedIn.STAFF, SignedIn.STAFF_PASSWORD);
        // The extras make SignedIn.launch route to the report screen, which the next line asserts.
        Intent intent = SignedIn.launch(new Intent().putExtra("NOTIFICATION_TYPE", 12).putExtra("notification_id_tag", "n-1"));
        assertEquals(BPReportActivity.class.getName(), intent.getComponent().getClassName());

        BPReportActivity activity = Robolectric.buildActivity(BPReportActivity.class, intent).setup().get();
        StandIn.settle();

        RecyclerView sections = Views.laidOut(activity.findViewById(R.id.bp_report_sections_rv));
        // One section holds the added overdue step and the other holds the current one.
        assertEquals(2, sections.getAdapter().getItemCount());
        String shown = Views.texts(sections).toString();
        assertTrue(shown, shown.contains("Overdue") && shown.contains("Payment by accounting") && shown.contains("Approval by the manager") && shown.contains("20.12.2027 18:00"));

        // Tapping the first section's first task starts ChatActivity with that request's guid.
        RecyclerView tasks = Views.laidOut(sections.getChildAt(0).findViewById(R.id.section_tasks_rv));
        tasks.getChildAt(0).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("r-1003", chat.getStringExtra("REQUEST_GUID_TAG"));
    }
}
