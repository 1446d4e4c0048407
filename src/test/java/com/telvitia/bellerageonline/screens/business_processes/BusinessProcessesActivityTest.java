package com.telvitia.bellerageonline.screens.business_processes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.screens.chat_new.ChatActivity;
import com.telvitia.bellerageonline.screens.launcher.RedirectDelegate;
import com.telvitia.bellerageonline.screens.new_request.NewRequestActivity;
import com.telvitia.bellerageonline.testing.SignedIn;
import com.telvitia.bellerageonline.testing.StandIn;
import com.telvitia.bellerageonline.testing.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BusinessProcessesActivityTest {

    @Before
    public void startServer() throws Exception {
        StandIn.start();
        // A second business process beside the data file's one, so the list shows more than one.
        JsonArray requests = StubServer.data.getAsJsonArray("requests");
        JsonObject second = requests.get(2).getAsJsonObject().deepCopy();
        second.addProperty("guid", "r-1004");
        second.addProperty("number", "1004");
        second.addProperty("subject", "Leave request for January");
        requests.add(second);
    }

    @After
    public void stopServer() {
        StandIn.stop();
    }

    @Test
    public void theStartScreenListsTheProcessesARowOpensItsChatAndTheButtonTheWizard() throws InterruptedException {
        SignedIn.store(SignedIn.STAFF, SignedIn.STAFF_PASSWORD).setStartScreenIndex(RedirectDelegate.getBP_SCREEN_INDEX());
        Intent intent = SignedIn.launch(null);
        assertEquals(BusinessProcessesActivity.class.getName(), intent.getComponent().getClassName());

        BusinessProcessesActivity activity = Robolectric.buildActivity(BusinessProcessesActivity.class, intent).setup().get();
        StandIn.settle();

        RecyclerView list = Views.laidOut(Views.firstList(activity.getWindow().getDecorView()));
        assertEquals(2, list.getAdapter().getItemCount());
        String rows = Views.texts(list).toString();
        assertTrue(rows, rows.contains("Payroll for October") && rows.contains("Leave request for January"));

        list.getChildAt(1).findViewById(R.id.main_view).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());

        // Staff choose the kind of process; the second is one outside the projects.
        activity.findViewById(R.id.fab_btn).performClick();
        RecyclerView kinds = Views.laidOut(Views.firstList(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        kinds.getChildAt(1).performClick();
        Intent wizard = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewRequestActivity.class.getName(), wizard.getComponent().getClassName());
        assertEquals(2, wizard.getIntExtra(NewRequestActivity.CREATION_MODE, -1));
    }
}
