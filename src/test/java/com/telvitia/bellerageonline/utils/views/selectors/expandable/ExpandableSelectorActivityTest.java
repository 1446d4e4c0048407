package com.telvitia.bellerageonline.utils.views.selectors.expandable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.screens.main.menu.MenuFragmentTest;
import com.telvitia.bellerageonline.screens.tasks.assign.task.AssignTaskActivity;
import com.telvitia.bellerageonline.testing.AppStart;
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
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ExpandableSelectorActivityTest {

    @Before
    public void startServer() throws Exception {
        StandIn.start();
        AppStart.startProviders();
        // A member inside the accounting team, so the assignees form a tree.
        JsonObject member = StubServer.data.getAsJsonArray("assignees").get(1).getAsJsonObject().deepCopy();
        member.addProperty("name", "Maria Kuznetsova");
        member.addProperty("guid", "u-kuznetsova");
        member.addProperty("parentGuid", "g-accounting");
        StubServer.data.getAsJsonArray("assignees").add(member);
    }

    @After
    public void stopServer() {
        StandIn.stop();
    }

    @Test
    public void theAssigneeSelectorShowsTheTeamsAsATreeAndHandsTheChosenMemberBack() throws Exception {
        SignedIn.store(SignedIn.STAFF, SignedIn.STAFF_PASSWORD);
        // setup() takes the activity through create, start and resume, so its first requests go
        // out here and settle() lets their answers arrive.
        AssignTaskActivity assign = Robolectric.buildActivity(AssignTaskActivity.class,
                AssignTaskActivity.getIntent(RuntimeEnvironment.getApplication(), "r-1001", "Contract for December", null)).setup().get();
        StandIn.settle();
        // The assertion fails if clickText returns false for the Assign to label.
        assertTrue(Views.clickText(assign.findViewById(R.id.assign_to_wrapper), "Assign to"));
        StandIn.settle();
        // Robolectric records the start request instead of launching anything; the selector is
        // built from it by hand below, and a missing request leaves this null.
        ShadowActivity.IntentForResult opened = shadowOf(assign).getNextStartedActivityForResult();
        // A rotation keeps the selector and its items.
        ExpandableSelectorActivity selector = Robolectric.buildActivity(ExpandableSelectorActivity.class, opened.intent).setup().recreate().get();
        assertFalse(selector.isFinishing());

        RecyclerView tree = Views.laidOut(selector.findViewById(R.id.items_rv));
        List<String> shown = Views.texts(tree);
        assertTrue(shown.toString(), shown.contains("Anna Ivanova") && shown.contains("Oleg Sidorov") && shown.contains("Accounting team"));
        // The member sits under a collapsed team, so it must not show before the team is tapped.
        assertFalse(shown.toString(), shown.contains("Maria Kuznetsova"));

        // The team opens to show its member, who is then chosen.
        MenuFragmentTest.tapText(tree, "Accounting team");
        // Lays the list out again so the rows added by the expansion exist as views before their
        // texts are read.
        Views.laidOut(tree);
        assertTrue(Views.texts(tree).toString(), Views.texts(tree).contains("Maria Kuznetsova"));
        MenuFragmentTest.tapText(tree, "Maria Kuznetsova");

        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
        assertTrue(selector.isFinishing());
        // receiveResult matches opened.intent to its recorded request code and delivers the
        // selector's result intent to the assign screen's onActivityResult.
        shadowOf(assign).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(selector).getResultIntent());
        assertEquals("Maria Kuznetsova", ((TextView) assign.findViewById(R.id.assign_to_tv)).getText().toString());
    }
}
