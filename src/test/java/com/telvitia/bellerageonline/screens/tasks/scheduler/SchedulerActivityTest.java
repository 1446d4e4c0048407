package com.telvitia.bellerageonline.screens.tasks.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.screens.newrequest.NewRequestActivity;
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

@RunWith(RobolectricTestRunner.class)
public class SchedulerActivityTest {

    @Before
    public void startServer() throws Exception {
        StandIn.start();
    }

    @After
    public void stopServer() {
        StandIn.stop();
    }

    @Test
    public void listsTheRecurringTasksAndARowOpensItsSchedule() throws InterruptedException {
        SignedIn.store(SignedIn.STAFF, SignedIn.STAFF_PASSWORD);
        // What the menu's navigation action starts: the screen with no extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchedulerActivity.class);
        SchedulerActivity activity = Robolectric.buildActivity(SchedulerActivity.class, intent).setup().get();
        StandIn.settle();

        // The bar's back and sort buttons and the add button show images; the bar says which screen it is.
        for (int button : new int[]{R.id.back_ib, R.id.sort_ib, R.id.new_task_fab}) {
            ImageView shown = activity.findViewById(button);
            assertTrue(Views.seen(shown) && shown.getDrawable() != null);
        }
        assertEquals(activity.getString(R.string.scheduler), ((TextView) activity.findViewById(R.id.appbar_tittle_tv)).getText().toString());
        RecyclerView list = Views.laidOut(Views.firstList(activity.getWindow().getDecorView()));
        assertEquals(2, list.getAdapter().getItemCount());
        String rows = Views.texts(list).toString();
        assertTrue(rows, rows.contains("Monthly VAT return") && rows.contains("Weekly bank statement check") && rows.contains("20.12.2027 12:00"));

        list.getChildAt(0).findViewById(R.id.main_layout).performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewRequestActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(NewRequestActivity.MODE.EDIT_SCHEDULE.ordinal(), editor.getIntExtra("MODE", -1));
        assertEquals("rts-1", editor.getStringExtra("RECURRING_TASK_GUID"));
    }

    @Test
    public void theSwipeMenusDeleteRemovesTheRowsSchedule() throws InterruptedException {
        SignedIn.store(SignedIn.STAFF, SignedIn.STAFF_PASSWORD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchedulerActivity.class);
        SchedulerActivity activity = Robolectric.buildActivity(SchedulerActivity.class, intent).setup().get();
        StandIn.settle();

        RecyclerView list = Views.laidOut(Views.firstList(activity.getWindow().getDecorView()));
        // The scheduler's swipe menu offers no assigning; its delete removes the row's schedule.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.assign_task).getVisibility());
        list.getChildAt(0).findViewById(R.id.delete_schedule).performClick();
        StandIn.settle();

        list = Views.laidOut(Views.firstList(activity.getWindow().getDecorView()));
        assertEquals(1, list.getAdapter().getItemCount());
        String rows = Views.texts(list).toString();
        assertTrue(rows, rows.contains("Weekly bank statement check") && !rows.contains("Monthly VAT return"));
    }
}
