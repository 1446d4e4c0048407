/*
 * Robolectric tests of TasksActivity against StubServer's canned JSON, reached through the app's
 * own launcher after a staff sign-in that stores the tasks screen as the start screen. startServer
 * edits StubServer.data before any activity is built, so each screen's first load already sees
 * those tasks; stopServer ends the server after every test. After each action a test waits with
 * StandIn.settle until the network answers reach the main looper. Only then does it read the list
 * adapter, the view model's calendar LiveData or the intents the activity started.
 */
package com.telvitia.bellerageonline.screens.tasks_bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.tasks.calendar.CalendarWidgetState;
import com.telvitia.bellerageonline.screens.chat_new.ChatActivity;
import com.telvitia.bellerageonline.screens.launcher.RedirectDelegate;
import com.telvitia.bellerageonline.screens.newrequest.NewRequestActivity;
import com.telvitia.bellerageonline.testing.SignedIn;
import com.telvitia.bellerageonline.testing.StandIn;
import com.telvitia.bellerageonline.testing.Views;
import com.telvitia.bellerageonline.utils.section_filters.view.SectionToolbar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TasksActivityTest {

    @Before
    public void startServer() throws Exception {
        StandIn.start();
        // A second task, due on the 20th of this month, beside the data file's one.
        JsonArray requests = StubServer.data.getAsJsonArray("requests");
        // deepCopy gives the second request its own task object; Gson's add keeps the reference,
        // so without the copy the dueDate set below would also change the first task.
        JsonObject task = requests.get(0).getAsJsonObject().getAsJsonObject("chatInfo").getAsJsonObject("task").deepCopy();
        // withDayOfMonth(20) is valid in every month, so the test never fails on a short month.
        LocalDate due = LocalDate.now().withDayOfMonth(20);
        // The month is zero-padded to two digits (3 becomes "03") to fit the "dd.MM.yyyy HH:mm"
        // shape the data file's dates use.
        task.addProperty("dueDate", String.format("20.%02d.%d 12:00", due.getMonthValue(), due.getYear()));
        // Request 1 now carries a task too, so the open list holds two tasks.
        requests.get(1).getAsJsonObject().getAsJsonObject("chatInfo").add("task", task);
    }

    @After
    public void stopServer() {
        StandIn.stop();
    }

    @Test
    public void theStartScreenListsTasksWithTheirCalendarAndOpensChatAndEditor() throws InterruptedException {
        // The start screen index is stored before launching, so the launcher's redirect, asserted
        // two lines below, lands on TasksActivity.
        SignedIn.store(SignedIn.STAFF, SignedIn.STAFF_PASSWORD).setStartScreenIndex(RedirectDelegate.getTASKS_SCREEN_INDEX());
        // null extras means a plain launcher start.
        Intent intent = SignedIn.launch(null);
        assertEquals(TasksActivity.class.getName(), intent.getComponent().getClassName());

        // The activity is built from the intent the launcher produced, so whatever that intent
        // carries reaches the screen.
        TasksActivity activity = Robolectric.buildActivity(TasksActivity.class, intent).setup().get();
        StandIn.settle();

        // The list is laid out so its rows exist as child views for the text read and the click
        // below.
        RecyclerView list = Views.laidOut(activity.getBinding().recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        String rows = Views.texts(list).toString();
        assertTrue(rows, rows.contains("Contract No. 17: please check the payment terms") && rows.contains("Reconciliation report for November"));
        CalendarWidgetState calendar = activity.getViewModel().getCalendarLD().getValue();
        // The calendar's last entry is day 20, the day of the task added in startServer.
        assertEquals(20, (int) calendar.getCalendar().get(calendar.getCalendar().size() - 1).getDay());

        // A tap on the second row must start ChatActivity.
        list.getChildAt(1).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());

        activity.findViewById(R.id.add_task_btn).performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewRequestActivity.class.getName(), editor.getComponent().getClassName());
        // MODE travels as the enum's ordinal, and -1 as the default makes a missing extra fail the
        // check.
        assertEquals(NewRequestActivity.MODE.NEW_TASK.ordinal(), editor.getIntExtra("MODE", -1));
    }

    @Test
    public void theToolbarsSearchNarrowsTheTasks() throws InterruptedException {
        SignedIn.store(SignedIn.STAFF, SignedIn.STAFF_PASSWORD).setStartScreenIndex(RedirectDelegate.getTASKS_SCREEN_INDEX());
        TasksActivity activity = Robolectric.buildActivity(TasksActivity.class, SignedIn.launch(null)).setup().get();
        StandIn.settle();

        SectionToolbar toolbar = activity.getBinding().toolbar;
        toolbar.findViewById(R.id.search_btn).performClick();
        EditText search = Views.first(toolbar.findViewById(R.id.search_view), EditText.class);
        search.setText("reconciliation");
        // The editor action stands for the keyboard's search key, which is what submits the query.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.settle();

        RecyclerView list = Views.laidOut(activity.getBinding().recycler);
        // The lower-case query still keeps the capitalised subject, and only that task remains.
        assertEquals(1, list.getAdapter().getItemCount());
        String rows = Views.texts(list).toString();
        assertTrue(rows, rows.contains("Reconciliation report for November"));
    }

    @Test
    public void eachTabListsItsOwnTasks() throws InterruptedException {
        // The closed request gets a task too.
        JsonArray requests = StubServer.data.getAsJsonArray("requests");
        // The closed request gets a copy of the first task before launch, so the Closed tab has
        // something to show; the open tab must still show only two.
        requests.get(2).getAsJsonObject().getAsJsonObject("chatInfo").add("task", requests.get(0).getAsJsonObject().getAsJsonObject("chatInfo").get("task").deepCopy());
        SignedIn.store(SignedIn.STAFF, SignedIn.STAFF_PASSWORD).setStartScreenIndex(RedirectDelegate.getTASKS_SCREEN_INDEX());
        TasksActivity activity = Robolectric.buildActivity(TasksActivity.class, SignedIn.launch(null)).setup().get();
        StandIn.settle();
        RecyclerView list = Views.laidOut(activity.getBinding().recycler);
        assertEquals(2, list.getAdapter().getItemCount());

        TabLayout tabs = activity.getBinding().toolbar.findViewById(R.id.tabs_view);
        // The label is checked before selecting, so a reordered tab set fails here rather than on
        // the count.
        assertEquals("Closed", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        StandIn.settle();
        Views.laidOut(list);
        assertEquals(1, list.getAdapter().getItemCount());
        // The expected subject is read from the same data the server answers with.
        assertTrue(Views.texts(list).toString(), Views.texts(list).contains(requests.get(2).getAsJsonObject().get("subject").getAsString()));
    }

    @Test
    public void theCalendarWidgetMovesToTheNextMonthAcrossTheYear() throws InterruptedException {
        // The first task falls due on the 7th of next month.
        LocalDate next = LocalDate.now().plusMonths(1);
        // plusMonths carries the year, so in December this due date falls in January of the next
        // year, which is the case the test name targets.
        StubServer.data.getAsJsonArray("requests").get(0).getAsJsonObject().getAsJsonObject("chatInfo").getAsJsonObject("task")
                .addProperty("dueDate", String.format("07.%02d.%d 12:00", next.getMonthValue(), next.getYear()));
        // No start screen is stored; the activity is started directly from createTasksStartIntent
        // instead.
        SignedIn.store(SignedIn.STAFF, SignedIn.STAFF_PASSWORD);
        TasksActivity activity = Robolectric.buildActivity(TasksActivity.class, TasksActivity.createTasksStartIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
        StandIn.settle();
        // Before the month changes, the calendar starts with day 20, the task added in
        // startServer.
        assertEquals(20, (int) activity.getViewModel().getCalendarLD().getValue().getCalendar().get(0).getDay());

        // changeMonth receives a month number from 1 to 12; in December that is 1, so the widget
        // has to go forward into January.
        activity.getViewModel().changeMonth(next.getMonthValue());
        StandIn.settle();
        CalendarWidgetState calendar = activity.getViewModel().getCalendarLD().getValue();
        // Only the moved task falls in that month: one entry, day 7.
        assertEquals(1, calendar.getCalendar().size());
        assertEquals(7, (int) calendar.getCalendar().get(0).getDay());
    }
}
