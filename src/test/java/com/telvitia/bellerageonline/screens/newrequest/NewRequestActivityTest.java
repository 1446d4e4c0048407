/*
 * Drives the request editor through Robolectric from each screen that starts it: the main screen's
 * request-type chooser, the tasks screen's add button, and a scheduler row's tap or long-press
 * copy. Each test builds every activity by hand from the intent the previous screen started. It
 * hands results back with receiveResult, as the child screen would, and calls StandIn.settle after
 * each step before asserting. It then checks the JSON arrays in StubServer.data that the sends and
 * saves change. The helpers at the end pick participants, an assignee and a due date, and spinner
 * items, and search view trees for a type.
 */
package com.telvitia.bellerageonline.screens.newrequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.newrequest.InvitedPerson;
import com.telvitia.bellerageonline.data.api.models.tasks.calendar.DateTasks;
import com.telvitia.bellerageonline.screens.chat_new.ChatActivity;
import com.telvitia.bellerageonline.screens.main.MainActivity;
import com.telvitia.bellerageonline.screens.multiselect.MultiselelectActivity;
import com.telvitia.bellerageonline.screens.newrequest.business_process.BusinessProcessSettingsActivity;
import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.ScheduleSettingsActivity;
import com.telvitia.bellerageonline.screens.tasks.scheduler.SchedulerActivity;
import com.telvitia.bellerageonline.screens.tasks_bridge.TasksActivity;
import com.telvitia.bellerageonline.testing.HostFiles;
import com.telvitia.bellerageonline.testing.MainScreen;
import com.telvitia.bellerageonline.testing.SignedIn;
import com.telvitia.bellerageonline.testing.StandIn;
import com.telvitia.bellerageonline.testing.Views;
import com.telvitia.bellerageonline.utils.views.selectors.chip.group.chips.text.TextChip;
import com.telvitia.bellerageonline.utils.views.selectors.expandable.ExpandableSelectorActivity;
import com.telvitia.bellerageonline.utils.views.states.RequestTypeState;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

import java.util.ArrayList;

import stub.server.StubServer;

/** Tests the request editor in the modes its starters open it in, and the schedule settings it opens. */
@RunWith(RobolectricTestRunner.class)
public class NewRequestActivityTest {

    /**
     * Runs before every test, so each test begins with StandIn started and every stored schedule
     * due a week ahead.
     */
    @Before
    public void startServer() throws Exception {
        // Called before the due-date loop below, which writes into StubServer.data.
        StandIn.start();
        // The stored schedules fall due a week from today, whenever the tests run.
        String due = LocalDateTime.now().plusWeeks(1).format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
        // Every recurring task gets the same fourteen-digit stamp of year, month, day, hour,
        // minute and second with no separators, for example noon on day N gives noon on day N plus
        // seven; addProperty replaces any dueDate already there.
        for (JsonElement task : StubServer.data.getAsJsonArray("recurringTasks")) task.getAsJsonObject().addProperty("dueDate", due);
    }

    @After
    public void stopServer() {
        // Runs after every test, failed or not, since JUnit runs @After methods regardless.
        StandIn.stop();
    }

    @Test
    public void theRequestsPlusOpensANewRequestOfTheChosenTypeThatIsSentWithItsFileAndListedWithItsTypeAndParticipant() throws Exception {
        MainActivity main = MainScreen.open();
        // The add button in the current fragment's view shows a dialog of request types, which is
        // read back as the latest dialog.
        main.getCurrentFragment().requireView().findViewById(R.id.add_request_btn).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        // The dialog's view tree is laid out before its text is searched and clicked.
        Views.layOut(chooser.getWindow().getDecorView());
        // The type's name comes from RequestTypeState instead of being written in, so the test
        // follows whatever types the state holds; its id is checked against the sent request
        // below.
        String document = new RequestTypeState(main).getRequestTypes().get(0).getName();
        assertTrue(Views.clickText(chooser.getWindow().getDecorView(), document));
        // The click only records the started intent, so the editor is built from it by hand and
        // the class name proves which screen was asked for.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NewRequestActivity.class.getName(), intent.getComponent().getClassName());

        // setup takes the editor through create, start and resume, after which settle lets its
        // loading finish.
        NewRequestActivity editor = Robolectric.buildActivity(NewRequestActivity.class, intent).setup().get();
        StandIn.settle();
        // Read only after settle: the project field is expected to be filled without any input.
        assertEquals("Alpha Co", ((TextView) editor.findViewById(R.id.project_et)).getText().toString());
        ((EditText) editor.findViewById(R.id.subject_et)).setText("Invoice for December");
        ((EditText) editor.findViewById(R.id.message_et)).setText("Please pay by the 25th");
        // Index 1 is the second person in the list the editor hands to the participants screen;
        // the chat check at the end expects that person.
        chooseParticipant(editor, 1);

        // The host's file picker hands back one file; it is uploaded before sending is possible.
        editor.findViewById(R.id.attachment_ib).performClick();
        // The attach button starts a picker for a result; the reply carries the URI
        // HostFiles.picked returns for a file with the given name and content.
        Intent picker = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(HostFiles.picked(editor, "invoice.txt", "Invoice 42")));
        // Send is disabled right after the pick and enabled only after settle, once the attachment
        // list holds the one uploaded file.
        assertFalse(editor.findViewById(R.id.send_btn).isEnabled());
        StandIn.settle();
        assertEquals(1, ((RecyclerView) editor.findViewById(R.id.attachment_rv)).getAdapter().getItemCount());
        assertTrue(editor.findViewById(R.id.send_btn).isEnabled());

        editor.findViewById(R.id.send_btn).performClick();
        StandIn.settle();
        // isFinishing shows that the editor closed itself after the send went through.
        assertTrue(editor.isFinishing());
        // The new request is the last entry in the requests array.
        JsonObject sent = last(StubServer.data.getAsJsonArray("requests"));
        assertEquals("Invoice for December", sent.get("subject").getAsString());
        assertEquals(new RequestTypeState(main).getRequestTypes().get(0).getId(), sent.get("typeId").getAsString());
        JsonObject message = sent.getAsJsonArray("messages").get(0).getAsJsonObject();
        assertEquals("Please pay by the 25th", message.get("message").getAsString());
        // attachmentNumber counts the single file uploaded above.
        assertEquals(1, message.get("attachmentNumber").getAsInt());

        // The main screen opened again lists it with its type's icon, and its chat lists the participant.
        main = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup().get();
        StandIn.settle();
        RecyclerView list = Views.laidOut(main.getCurrentFragment().requireView().findViewById(R.id.recycler));
        View row = Views.withText(list, "Invoice for December");
        while (row.getParent() != list) row = (View) row.getParent();
        // getCreatedFromResId gives the drawable resource the icon was built from; the first
        // request type is expected to map to ic_type_document.
        assertEquals(R.drawable.ic_type_document, shadowOf(((android.widget.ImageView) row.findViewById(R.id.type_iv)).getDrawable()).getCreatedFromResId());
        // Tapping the row's content starts ChatActivity; its title container then shows the
        // participant chips.
        row.findViewById(R.id.content_wrapper).performClick();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        StandIn.settle();
        chat.findViewById(R.id.title_container).performClick();
        StandIn.settle();
        assertTrue(Views.texts(chat.findViewById(R.id.chip_group_view)).contains("O. Sidorov"));
    }

    @Test
    public void aTypeWithABusinessProcessTakesItsSettingsBeforeTheRequestAndItsProcessAreCreated() throws Exception {
        // The first request type runs the payment approval, here without its approver: only the sum is asked.
        MainActivity main = MainScreen.open();
        // Index 1 of businessProcessTypes is the process the comment above describes; remove(0)
        // drops its first field, so the settings screen shows only what remains.
        JsonObject payment = StubServer.data.getAsJsonArray("businessProcessTypes").get(1).getAsJsonObject();
        payment.getAsJsonArray("fields").remove(0);
        // A new one-element requestTypeIds array ties the process to the first request type alone,
        // which is the type picked in the chooser below.
        payment.add("requestTypeIds", new JsonArray());
        payment.getAsJsonArray("requestTypeIds").add(new RequestTypeState(main).getRequestTypes().get(0).getId());
        main.getCurrentFragment().requireView().findViewById(R.id.add_request_btn).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        Views.layOut(chooser.getWindow().getDecorView());
        assertTrue(Views.clickText(chooser.getWindow().getDecorView(), new RequestTypeState(main).getRequestTypes().get(0).getName()));
        NewRequestActivity editor = Robolectric.buildActivity(NewRequestActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        StandIn.settle();
        // Both visibility and full alpha are expected, since the type picked is tied to a process.
        View bpButton = editor.findViewById(R.id.bp_button);
        assertEquals(View.VISIBLE, bpButton.getVisibility());
        assertEquals(1.0f, bpButton.getAlpha(), 0.01f);
        ((EditText) editor.findViewById(R.id.subject_et)).setText("Payment approval");
        chooseParticipant(editor, 1);

        // The required sum is missing: nothing is sent.
        editor.findViewById(R.id.send_btn).performClick();
        StandIn.settle();
        // The editor stays open and shows the fill_required_field toast instead of sending.
        assertFalse(editor.isFinishing());
        assertEquals(editor.getString(R.string.fill_required_field), ShadowToast.getTextOfLatestToast());

        bpButton.performClick();
        // The settings screen is started for a result and then built from that intent.
        Intent settingsIntent = shadowOf(editor).getNextStartedActivityForResult().intent;
        BusinessProcessSettingsActivity settings = Robolectric.buildActivity(BusinessProcessSettingsActivity.class, settingsIntent).setup().get();
        StandIn.settle();
        // firstEditText searches depth-first, so the value goes into the first edit field of the
        // fields container.
        firstEditText(settings.findViewById(R.id.fields_container)).setText("1500");
        settings.findViewById(R.id.apply_btn).performClick();
        assertTrue(settings.isFinishing());
        // Activities built separately do not pass results to each other, so the settings' result
        // code and intent are handed to the editor by hand.
        shadowOf(editor).receiveResult(settingsIntent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());

        editor.findViewById(R.id.send_btn).performClick();
        StandIn.settle();
        assertTrue(editor.isFinishing());
        JsonObject sent = last(StubServer.data.getAsJsonArray("requests"));
        assertEquals("Payment approval", sent.get("subject").getAsString());
        // isBP and bpType show that the process went out with the request; bpType holds the
        // process name, which here equals the subject typed above.
        assertTrue(sent.get("isBP").getAsBoolean());
        assertEquals("Payment approval", sent.get("bpType").getAsString());
    }

    @Test
    public void aNewTaskFromTheTasksButtonWithAMonthlyScheduleIsSentAsATaskAndARecurringTask() throws Exception {
        // The title shows that the tasks screen's add button opens the editor as a new task.
        NewRequestActivity editor = newTaskEditor();
        assertEquals(editor.getString(R.string.nr_title_new_task), ((TextView) editor.findViewById(R.id.appbar_title_tv)).getText().toString());
        ((EditText) editor.findViewById(R.id.subject_et)).setText("Payroll for January");
        chooseParticipant(editor, 0);
        // The schedule button stays disabled until both the assignee and the due date are set, as
        // the checks before and after show.
        assertFalse(editor.findViewById(R.id.schedule_ib).isEnabled());
        chooseAssigneeAndDueDate(editor, LocalDateTime.now().plusDays(3));
        assertTrue(editor.findViewById(R.id.schedule_ib).isEnabled());

        // The schedule: monthly, in February and March, on working days; the day selectors come
        // from working_days for those months.
        editor.findViewById(R.id.schedule_ib).performClick();
        Intent settingsIntent = shadowOf(editor).getNextStartedActivityForResult().intent;
        ScheduleSettingsActivity settings = Robolectric.buildActivity(ScheduleSettingsActivity.class, settingsIntent).setup().get();
        // Position 3 of the period spinner is the entry later saved as periodType monthly.
        choose(settings.findViewById(R.id.schedule_period_spinner), 3);
        StandIn.settle();
        // The container's texts are the two labels with the switch between them, and the switch
        // has empty text.
        assertEquals("[Calendar days, , Working days]", Views.texts(settings.findViewById(R.id.days_type_container)).toString());
        ((CompoundButton) settings.findViewById(R.id.days_type_switch)).setChecked(true);
        // Children 1 and 2 of the first month row are checked, and the saved months [2,3] show
        // that they are February and March.
        ViewGroup months = settings.findViewById(R.id.months_container_ll);
        ((CompoundButton) ((ViewGroup) months.getChildAt(0)).getChildAt(1)).setChecked(true);
        ((CompoundButton) ((ViewGroup) months.getChildAt(0)).getChildAt(2)).setChecked(true);
        // Settling after the months are chosen lets the day boxes be built before they are
        // counted.
        StandIn.settle();
        // workingDays(2) counts Monday-to-Friday dates, so a 28-day February that starts on a
        // Monday has 20 and shows 21 boxes; box index 4 is the fifth, saved as monthDays [5].
        ViewGroup days = settings.findViewById(R.id.month_days_flow_layout);
        // February of this year has the fewer working days; the last box stands for the month's last day.
        assertEquals(workingDays(2) + 1, days.getChildCount());
        ((CompoundButton) days.getChildAt(4)).setChecked(true);
        ((EditText) settings.findViewById(R.id.create_before_et)).setText("2");
        // Apply finishes the settings screen, whose result the editor must receive before sending.
        settings.findViewById(R.id.apply_ib).performClick();
        assertTrue(settings.isFinishing());
        shadowOf(editor).receiveResult(settingsIntent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());

        editor.findViewById(R.id.send_btn).performClick();
        StandIn.settle();
        assertTrue(editor.isFinishing());
        JsonObject task = last(StubServer.data.getAsJsonArray("requests"));
        assertEquals("Payroll for January", task.get("subject").getAsString());
        assertTrue(task.get("task").getAsBoolean());
        // A scheduled task makes two records: the task in requests and a recurring task whose
        // scheduler object holds the settings.
        JsonObject schedule = last(StubServer.data.getAsJsonArray("recurringTasks"));
        assertEquals("Payroll for January", schedule.get("subject").getAsString());
        JsonObject scheduler = schedule.getAsJsonObject("scheduler");
        assertEquals("monthly", scheduler.get("periodType").getAsString());
        assertTrue(scheduler.get("workingDays").getAsBoolean());
        // createBefore is saved as the string typed in, not as a number.
        assertEquals("2", scheduler.get("createBefore").getAsString());
        assertEquals("[2,3]", scheduler.getAsJsonObject("monthly").get("months").toString());
        assertEquals("[5]", scheduler.getAsJsonObject("monthly").get("monthDays").toString());
    }

    @Test
    public void aNewTaskShowsOnItsDueDayInTheTasksCalendar() throws Exception {
        NewRequestActivity editor = newTaskEditor();
        ((EditText) editor.findViewById(R.id.subject_et)).setText("Payroll for January");
        chooseParticipant(editor, 0);
        // Ten minutes ahead keeps the due date in the future, since a past date is refused in the
        // next test.
        LocalDateTime due = LocalDateTime.now().plusMinutes(10);
        chooseAssigneeAndDueDate(editor, due);
        editor.findViewById(R.id.send_btn).performClick();
        StandIn.settle();
        assertTrue(editor.isFinishing());
        // Stored with the type its form showed.
        assertEquals(editor.getCurrentSelectedRequestType().getId(), last(StubServer.data.getAsJsonArray("requests")).get("typeId").getAsString());

        // A new tasks screen, started with the same intent newTaskEditor uses, loads its calendar
        // after settle.
        TasksActivity tasks = Robolectric.buildActivity(TasksActivity.class, TasksActivity.createTasksStartIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
        StandIn.settle();
        boolean shown = false;
        // The |= sets shown if any calendar day's number equals the due date's day of month; the
        // month itself is not compared.
        for (DateTasks day : tasks.getViewModel().getCalendarLD().getValue().getCalendar()) shown |= day.getDay() == due.getDayOfMonth();
        assertTrue(shown);
    }

    @Test
    public void aTaskIsNotSentWithoutItsFieldsNorWithADueDateInThePast() throws Exception {
        NewRequestActivity editor = newTaskEditor();
        // The count is kept so the end can show that neither attempt added a request.
        int requests = StubServer.data.getAsJsonArray("requests").size();

        // An empty form shows all three errors at once, each in its own text view.
        editor.findViewById(R.id.send_btn).performClick();
        StandIn.settle();
        assertFalse(editor.isFinishing());
        assertEquals(editor.getString(R.string.error_validation_nr_subject), text(editor, R.id.subject_error_tv));
        assertEquals(editor.getString(R.string.error_validation_task_assign_to), text(editor, R.id.assign_to_error_tv));
        assertEquals(editor.getString(R.string.error_validation_task_due_date), text(editor, R.id.due_date_error_tv));

        // Filled, but due an hour ago: only the due date is refused.
        ((EditText) editor.findViewById(R.id.subject_et)).setText("Late task");
        chooseParticipant(editor, 0);
        // A due date one hour back is the only field left wrong.
        chooseAssigneeAndDueDate(editor, LocalDateTime.now().minusHours(1));
        editor.findViewById(R.id.send_btn).performClick();
        StandIn.settle();
        assertFalse(editor.isFinishing());
        assertEquals(editor.getString(R.string.error_validation_task_due_date_past), text(editor, R.id.due_date_error_tv));
        // Unchanged size shows that nothing was sent by either click.
        assertEquals(requests, StubServer.data.getAsJsonArray("requests").size());
    }

    @Test
    public void aSchedulerRowOpensItsScheduleWhichIsSavedAndThenDeleted() throws Exception {
        // scheduler signs in as staff and loads the list before it is searched.
        SchedulerActivity scheduler = scheduler();
        // firstList gives the first RecyclerView in the window, laid out so its rows exist as
        // children.
        RecyclerView list = Views.laidOut(Views.firstList(scheduler.getWindow().getDecorView()));
        // Row 0 is the first stored schedule, the same entry the saved checks later read at index
        // 0.
        list.getChildAt(0).findViewById(R.id.main_layout).performClick();
        NewRequestActivity editor = Robolectric.buildActivity(NewRequestActivity.class, shadowOf(scheduler).getNextStartedActivity()).setup().get();
        StandIn.settle();
        assertEquals(editor.getString(R.string.scheduler), ((TextView) editor.findViewById(R.id.appbar_title_tv)).getText().toString());
        assertEquals("Monthly VAT return", ((EditText) editor.findViewById(R.id.subject_et)).getText().toString());
        assertEquals("Every month on the 20th", ((EditText) editor.findViewById(R.id.message_et)).getText().toString());
        assertEquals("Anna Ivanova", ((TextView) editor.findViewById(R.id.assign_to_tv)).getText().toString());

        // Changed settings offer saving instead of deleting: calendar days, the 10th.
        ((EditText) editor.findViewById(R.id.subject_et)).setText("Monthly VAT return and ledger");
        editor.findViewById(R.id.schedule_ib).performClick();
        Intent settingsIntent = shadowOf(editor).getNextStartedActivityForResult().intent;
        ScheduleSettingsActivity settings = Robolectric.buildActivity(ScheduleSettingsActivity.class, settingsIntent).setup().get();
        StandIn.settle();
        // Unchanged settings show only delete; changing the switch swaps it for apply, as the
        // checks below show.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.delete_ib).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.apply_ib).getVisibility());
        // The stored schedule opens with working days on.
        CompoundButton workingDays = settings.findViewById(R.id.days_type_switch);
        assertTrue(workingDays.isChecked());
        workingDays.setChecked(false);
        StandIn.settle();
        assertEquals(View.GONE, settings.findViewById(R.id.delete_ib).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.apply_ib).getVisibility());
        ViewGroup days = settings.findViewById(R.id.month_days_flow_layout);
        // All twelve months: February's 28 calendar days, and the last day.
        assertEquals(java.time.YearMonth.of(java.time.LocalDate.now().getYear(), 2).lengthOfMonth() + 1, days.getChildCount());
        ((CompoundButton) days.getChildAt(9)).setChecked(true);
        // Box index 9 is the tenth, saved as monthDays [10].
        settings.findViewById(R.id.apply_ib).performClick();
        assertTrue(settings.isFinishing());
        shadowOf(editor).receiveResult(settingsIntent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        editor.findViewById(R.id.send_btn).performClick();
        StandIn.settle();
        assertTrue(editor.isFinishing());
        // Index 0 holds the edited subject and settings, so the schedule was saved in place and
        // not added as a new entry.
        JsonObject saved = StubServer.data.getAsJsonArray("recurringTasks").get(0).getAsJsonObject();
        assertEquals("Monthly VAT return and ledger", saved.get("subject").getAsString());
        assertFalse(saved.getAsJsonObject("scheduler").get("workingDays").getAsBoolean());
        assertEquals("[10]", saved.getAsJsonObject("scheduler").getAsJsonObject("monthly").get("monthDays").toString());

        // Opened again, unchanged, its settings delete it once confirmed.
        list.getChildAt(0).findViewById(R.id.main_layout).performClick();
        editor = Robolectric.buildActivity(NewRequestActivity.class, shadowOf(scheduler).getNextStartedActivity()).setup().get();
        StandIn.settle();
        assertEquals("Monthly VAT return and ledger", ((EditText) editor.findViewById(R.id.subject_et)).getText().toString());
        editor.findViewById(R.id.schedule_ib).performClick();
        settingsIntent = shadowOf(editor).getNextStartedActivityForResult().intent;
        settings = Robolectric.buildActivity(ScheduleSettingsActivity.class, settingsIntent).setup().get();
        StandIn.settle();
        // The switch comes back off, so the calendar-days change was stored.
        assertFalse(((CompoundButton) settings.findViewById(R.id.days_type_switch)).isChecked());
        settings.findViewById(R.id.delete_ib).performClick();
        // Delete asks for confirmation in an AlertDialog, and its positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        StandIn.settle();
        assertTrue(settings.isFinishing());
        // Only after the settings' result is handed over does the editor show the deletion toast
        // and finish.
        shadowOf(editor).receiveResult(settingsIntent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        StandIn.settle();
        assertEquals(editor.getString(R.string.delete_schedule_success), ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
        // A newly built scheduler lists a single row, the other of the two stored schedules.
        assertEquals(1, Views.laidOut(Views.firstList(scheduler().getWindow().getDecorView())).getAdapter().getItemCount());
    }

    @Test
    public void aLongPressedSchedulerRowIsCopiedIntoANewRecurringTaskEvenWhenItsScheduleIsReadOnly() throws Exception {
        // Schedule 1 is marked not editable before the scheduler loads, so its row opens
        // read-only.
        StubServer.data.getAsJsonArray("recurringTasks").get(1).getAsJsonObject().addProperty("editable", false);
        SchedulerActivity scheduler = scheduler();
        RecyclerView list = Views.laidOut(Views.firstList(scheduler.getWindow().getDecorView()));
        View row = list.getChildAt(1).findViewById(R.id.main_layout);

        // The schedule itself opens read-only: nothing to type into, nothing to send.
        row.performClick();
        NewRequestActivity readOnly = Robolectric.buildActivity(NewRequestActivity.class, shadowOf(scheduler).getNextStartedActivity()).setup().get();
        StandIn.settle();
        assertEquals("Weekly bank statement check", ((EditText) readOnly.findViewById(R.id.subject_et)).getText().toString());
        assertFalse(readOnly.findViewById(R.id.subject_et).isEnabled());
        assertEquals(View.GONE, readOnly.findViewById(R.id.send_btn).getVisibility());

        // ContextMenuBuilder collects the row's context menu items, and the first item is expected
        // to be the copy action.
        ContextMenuBuilder menu = new ContextMenuBuilder(scheduler);
        row.createContextMenu(menu);
        assertEquals(scheduler.getString(R.string.copy), menu.getItem(0).getTitle().toString());
        // Running the copy item starts the editor; the MODE extra holds RECURRING_TASK_COPY's
        // ordinal, and -1 would mean the extra is missing.
        menu.performItemAction(menu.getItem(0), 0);
        Intent intent = shadowOf(scheduler).getNextStartedActivity();
        assertEquals(NewRequestActivity.MODE.RECURRING_TASK_COPY.ordinal(), intent.getIntExtra("MODE", -1));

        NewRequestActivity editor = Robolectric.buildActivity(NewRequestActivity.class, intent).setup().get();
        StandIn.settle();
        assertEquals(editor.getString(R.string.nr_title_new_task), ((TextView) editor.findViewById(R.id.appbar_title_tv)).getText().toString());
        assertEquals("Weekly bank statement check", ((EditText) editor.findViewById(R.id.subject_et)).getText().toString());
        // The copy can be edited even though its source cannot.
        assertTrue(editor.findViewById(R.id.subject_et).isEnabled());
        ((EditText) editor.findViewById(R.id.subject_et)).setText("Weekly bank statement check, Beta");
        editor.findViewById(R.id.send_btn).performClick();
        StandIn.settle();
        assertTrue(editor.isFinishing());

        JsonArray schedules = StubServer.data.getAsJsonArray("recurringTasks");
        // Three means the two stored schedules plus the copy; index 1 keeps its old subject, so
        // the copy did not overwrite it.
        assertEquals(3, schedules.size());
        assertEquals("Weekly bank statement check", schedules.get(1).getAsJsonObject().get("subject").getAsString());
        assertEquals("Weekly bank statement check, Beta", last(schedules).get("subject").getAsString());
        assertNotNull(last(schedules).get("scheduler"));
    }

    // ---------------------------------------------------------------------------------------------

    /** The editor as the tasks screen's add button starts it. */
    private static NewRequestActivity newTaskEditor() throws InterruptedException {
        // Staff credentials are stored before the tasks screen is built, as the scheduler helper
        // does too.
        SignedIn.store(SignedIn.STAFF, SignedIn.STAFF_PASSWORD);
        TasksActivity tasks = Robolectric.buildActivity(TasksActivity.class, TasksActivity.createTasksStartIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
        // clickText searches inside the add button's view for the text.
        assertTrue(Views.clickText(tasks.findViewById(R.id.add_task_btn), "Add"));
        NewRequestActivity editor = Robolectric.buildActivity(NewRequestActivity.class, shadowOf(tasks).getNextStartedActivity()).setup().get();
        StandIn.settle();
        return editor;
    }

    private static SchedulerActivity scheduler() throws InterruptedException {
        SignedIn.store(SignedIn.STAFF, SignedIn.STAFF_PASSWORD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchedulerActivity.class);
        SchedulerActivity activity = Robolectric.buildActivity(SchedulerActivity.class, intent).setup().get();
        StandIn.settle();
        return activity;
    }

    /** The participants' multiselect (another screen) hands back the list with one of them chosen. */
    private static void chooseParticipant(NewRequestActivity editor, int index) throws InterruptedException {
        // clickFirst taps the first TextChip found depth-first, which starts the multiselect for a
        // result.
        ViewGroup chips = editor.findViewById(R.id.chip_group_view);
        clickFirst(chips, TextChip.class);
        Intent select = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(MultiselelectActivity.class.getName(), select.getComponent().getClassName());
        // The list comes out of the editor's own intent, so the result returns the same people
        // with only the one at index marked selected here; the others keep the flags they arrived
        // with.
        ArrayList<InvitedPerson> participants = select.getParcelableArrayListExtra(MultiselelectActivity.PARTICIPANTS_KEY);
        participants.get(index).setSelected(true);
        shadowOf(editor).receiveResult(select, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(MultiselelectActivity.PARTICIPANTS_KEY, participants));
        StandIn.settle();
    }

    /** The assignee from the selector's result, the due date as the date-time picker's listener gives it. */
    private static void chooseAssigneeAndDueDate(NewRequestActivity editor, LocalDateTime due) {
        // Tapping the Assign to text starts ExpandableSelectorActivity for a result.
        assertTrue(Views.clickText(editor.findViewById(R.id.assign_to_wrapper), "Assign to"));
        Intent select = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(ExpandableSelectorActivity.class.getName(), select.getComponent().getClassName());
        shadowOf(editor).receiveResult(select, Activity.RESULT_OK,
                new Intent().putExtra(ExpandableSelectorActivity.KEY_SELECTED_ITEM, editor.presenter.getAssignToList().get(1)));
        // The due date is set directly, as the picker's listener would set it, with no picker
        // dialogs shown.
        editor.setDueDate(due);
        assertEquals("Oleg Sidorov", ((TextView) editor.findViewById(R.id.assign_to_tv)).getText().toString());
    }

    /** A tap on the spinner's drop-down row, as SpinAdapter reports it. */
    private static void choose(Spinner spinner, int position) {
        // The drop-down row is built fresh with no recycled view; touches down and up at its
        // corner go through the row's own handling, and setSelection then sets the spinner to
        // match.
        View row = spinner.getAdapter().getDropDownView(position, null, spinner);
        long now = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        spinner.setSelection(position);
    }

    /**
     * Counts the dates in the given month of the current year whose ISO weekday is 1 to 5, Monday
     * to Friday, with no holidays; for example a 30-day month that starts on a Monday has 22.
     */
    private static int workingDays(int month) {
        java.time.YearMonth yearMonth = java.time.YearMonth.of(java.time.LocalDate.now().getYear(), month);
        int count = 0;
        for (int day = 1; day <= yearMonth.lengthOfMonth(); day++) {
            if (yearMonth.atDay(day).getDayOfWeek().getValue() <= 5) count++;
        }
        return count;
    }

    private static JsonObject last(JsonArray array) {
        // An empty array gives index -1, which makes get throw.
        return array.get(array.size() - 1).getAsJsonObject();
    }

    /**
     * Reads the current text of the TextView with the given id in the activity.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that returns the view itself when it is an EditText, or null when the
     * tree holds none.
     */
    private static EditText firstEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * A matching view returns its own performClick result without searching its children; when
     * that is false the caller goes on to later siblings, so the first clickable match wins.
     */
    private static boolean clickFirst(View view, Class<?> type) {
        if (type.isInstance(view)) return view.performClick();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickFirst(((ViewGroup) view).getChildAt(i), type)) return true;
            }
        }
        return false;
    }
}
