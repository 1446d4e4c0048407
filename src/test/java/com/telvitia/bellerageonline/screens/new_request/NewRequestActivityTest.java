/*
 * Drives the new-request wizard under Robolectric the way a user would. Each test opens it either
 * from the business-process list's add button or from the menu's help-desk entry, then walks its
 * steps by tapping texts in the step view and in the latest dialog. It presses send and checks the
 * last entry of StubServer.data's requests array, then the dialog or started activity that
 * follows. StandIn.settle is called after each action whose result the next line reads. The
 * private helpers at the end search the view tree by type and answer the wizard's camera and
 * document-picker requests with a result.
 */
package com.telvitia.bellerageonline.screens.new_request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.screens.business_processes.BusinessProcessesActivity;
import com.telvitia.bellerageonline.screens.chat_new.ChatActivity;
import com.telvitia.bellerageonline.screens.launcher.RedirectDelegate;
import com.telvitia.bellerageonline.screens.main.MainActivity;
import com.telvitia.bellerageonline.screens.main.menu.MenuFragment;
import com.telvitia.bellerageonline.screens.main.menu.MenuFragmentTest;
import com.telvitia.bellerageonline.screens.new_request.steps_view.concrete_step_views.StandardRequestView;
import com.telvitia.bellerageonline.screens.new_request.steps_view.concrete_step_views.setup_bp_requisites.SetupBPRequisitesView;
import com.telvitia.bellerageonline.screens.new_request.steps_view.concrete_step_views.setup_bp_requisites.requisite_fields.RequisiteTypedSelectField;
import com.telvitia.bellerageonline.testing.AppStart;
import com.telvitia.bellerageonline.testing.HostFiles;
import com.telvitia.bellerageonline.testing.SignedIn;
import com.telvitia.bellerageonline.testing.StandIn;
import com.telvitia.bellerageonline.testing.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewRequestActivityTest {

    @Before
    public void startServer() throws Exception {
        // StandIn is started here and stopped in stopServer around every test, because tests
        // change StubServer.data by removing keys or adding flags.
        StandIn.start();
        AppStart.startProviders();
    }

    @After
    public void stopServer() {
        StandIn.stop();
    }

    @Test
    public void aBusinessProcessIsCreatedStepByStepFromTheListsButtonAndOffersItsChat() throws Exception {
        // In this option the kind is chosen before the project, as the first two choosers below
        // show.
        NewRequestActivity wizard = fromTheList(R.string.bp_telvitia);
        View steps = wizard.findViewById(R.id.new_request_steps_view);
        String notSelected = wizard.getString(R.string.not_selected);

        // The kind of process, then one of the projects it runs in.
        MenuFragmentTest.tapText(steps, notSelected);
        // The latest dialog is the chooser just opened, and its decor view is laid out before its
        // texts are read; both kinds from the server's data must be offered.
        View kinds = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Views.layOut(kinds);
        List<String> shown = Views.texts(kinds);
        assertTrue(shown.toString(), shown.contains("Payment approval") && shown.contains("Leave request"));
        MenuFragmentTest.tapText(kinds, "Payment approval");
        StandIn.settle();
        // The kind's field now shows its name, so the first remaining "not selected" text belongs
        // to the project field.
        MenuFragmentTest.tapText(steps, notSelected);
        View projects = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Views.layOut(projects);
        shown = Views.texts(projects);
        assertTrue(shown.toString(), shown.contains("Alpha Co") && shown.contains("Beta Co"));
        MenuFragmentTest.tapText(projects, "Beta Co");
        StandIn.settle();

        // The requisites the kind asks for: a sum (cut to two decimals), a comment and a date from
        // the date picker.
        SetupBPRequisitesView requisites = find(steps, SetupBPRequisitesView.class);
        List<EditText> inputs = edits(requisites);
        // The third decimal is dropped rather than rounded: 1500.239 is sent as 1500.23, while
        // rounding would give 1500.24.
        inputs.get(0).setText("1500.239");
        inputs.get(1).setText("October salaries");
        // The date is the only requisite still showing "not selected", so this tap opens the
        // dialog that holds the DatePicker.
        MenuFragmentTest.tapText(requisites, notSelected);
        DatePicker datePicker = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), DatePicker.class);
        // The month argument is zero-based, so 0 is the first month; the field shows
        // day.month.year at once, and the server later gets the same day as year, month and day
        // digits followed by six zeros for the time.
        datePicker.updateDate(2027, 0, 15);
        assertTrue(Views.texts(requisites).contains("15.01.2027"));
        // A counterparty from the project's reference data (input_data).
        RequisiteTypedSelectField counterparty = find(requisites, RequisiteTypedSelectField.class);
        // Child 1 of the typed select field is clicked rather than the field itself; settling lets
        // the project's counterparty list load before its dialog is read.
        counterparty.getChildAt(1).performClick();
        StandIn.settle();
        View counterparties = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Views.layOut(counterparties);
        shown = Views.texts(counterparties);
        assertTrue(shown.toString(), shown.contains("Beta Co") && shown.contains("Gamma Ltd"));
        MenuFragmentTest.tapText(counterparties, "Gamma Ltd");
        // Next moves from the requisites step to the request step; the request view is looked up
        // only after this settle.
        wizard.findViewById(R.id.new_request_next_btn).performClick();
        StandIn.settle();

        // The request itself: an invitee, the subject and a file from the host's picker.
        StandardRequestView request = find(steps, StandardRequestView.class);
        invite(request, "Oleg Sidorov");
        List<EditText> fields = edits(request);
        fields.get(0).setText("Salaries for October");
        // Attaches one small text file through the ACTION_GET_CONTENT round trip that
        // attachFromHostPicker plays.
        attachFromHostPicker(wizard, request, "payroll.txt", "Ivanova 1500");
        StandIn.settle();

        wizard.findViewById(R.id.new_request_send_btn).performClick();
        StandIn.settle();

        JsonArray requests = StubServer.data.getAsJsonArray("requests");
        // The last entry is taken on the assumption that the send appended the new request to this
        // array.
        JsonObject created = requests.get(requests.size() - 1).getAsJsonObject();
        assertEquals("Salaries for October", created.get("subject").getAsString());
        // The id of the second project, the one picked above.
        assertEquals("p-beta", created.get("projectId").getAsString());
        assertTrue(created.get("isBP").getAsBoolean());
        JsonObject sent = created.getAsJsonObject("bpRequisites");
        assertEquals(1, sent.get("bpType").getAsInt());
        assertEquals("1500.23", sent.get("sum").getAsString());
        assertEquals("20270115000000", sent.get("paymentDate").getAsString());
        assertEquals("cp-gamma", sent.getAsJsonObject("counterparty").get("PROJ_VALUE").getAsString());
        // The chosen kind's tag is added to the request; the next test shows the tag is left out
        // when the process fails.
        assertEquals("tag-payment", created.getAsJsonArray("tags").get(0).getAsJsonObject().get("value").getAsString());
        JsonArray files = created.getAsJsonArray("messages").get(0).getAsJsonObject().getAsJsonArray("files");
        assertEquals(1, files.size());
        // The message lists file ids only, so the name is looked up in StubServer.data's files
        // object under that id.
        assertEquals("payroll.txt", StubServer.data.getAsJsonObject("files").getAsJsonObject(files.get(0).getAsString()).get("name").getAsString());

        // Success says so and offers the new request's chat.
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(wizard.getString(R.string.request_created_redirect), ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        // The positive button opens the chat whose guid is among the started intent's extras and
        // also finishes the wizard.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.settle();
        Intent chat = shadowOf(wizard).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(chat.getExtras().toString().contains(created.get("guid").getAsString()));
        assertTrue(wizard.isFinishing());
    }

    @Test
    public void aProcessThatTheServerRefusesIsReportedAndItsTagIsNotAdded() throws Exception {
        NewRequestActivity wizard = fromTheList(R.string.bp_telvitia);
        View steps = wizard.findViewById(R.id.new_request_steps_view);
        chooseNext(steps, "Payment approval");
        chooseNext(steps, "Beta Co");
        edits(find(steps, SetupBPRequisitesView.class)).get(0).setText("1500");
        wizard.findViewById(R.id.new_request_next_btn).performClick();
        StandIn.settle();
        StandardRequestView request = find(steps, StandardRequestView.class);
        invite(request, "Oleg Sidorov");
        edits(request).get(0).setText("Salaries for October");

        // The server fails the process (it lacks the process's steps); the request stays without the tag.
        StubServer.data.remove("businessProcessTasks");
        wizard.findViewById(R.id.new_request_send_btn).performClick();
        StandIn.settle();

        JsonArray requests = StubServer.data.getAsJsonArray("requests");
        assertEquals(0, requests.get(requests.size() - 1).getAsJsonObject().getAsJsonArray("tags").size());
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        // The failure is reported in an alert whose message view holds the wizard's
        // process-creation error text.
        assertEquals(wizard.getString(R.string.request_bp_creation_error), ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void theMenusHelpDeskEntrySendsATaskForItsSupportTeam() throws Exception {
        MenuFragmentTest.signedInWithPin(SignedIn.STAFF, SignedIn.STAFF_PASSWORD);
        MainActivity[] main = new MainActivity[1];
        MenuFragment menu = (MenuFragment) MenuFragmentTest.openMenu(main);
        MenuFragmentTest.tapText(menu.binding.sectionsRecycler, main[0].getString(R.string.help_desk));
        Intent opened = shadowOf(main[0]).getNextStartedActivity();
        assertEquals(4, opened.getIntExtra(NewRequestActivity.CREATION_MODE, -1));
        // Robolectric only records started activities, so the wizard is built from the intent the
        // main activity recorded.
        NewRequestActivity wizard = Robolectric.buildActivity(NewRequestActivity.class, opened).setup().get();
        StandIn.settle();
        View steps = wizard.findViewById(R.id.new_request_steps_view);
        Views.layOut(steps);
        assertTrue(Views.texts(steps).contains("IT support answers on working days, 9:00 to 18:00."));

        // The first help-desk step needs no choice; Next goes straight to the request step.
        wizard.findViewById(R.id.new_request_next_btn).performClick();
        StandIn.settle();
        StandardRequestView request = find(steps, StandardRequestView.class);
        invite(request, "Anna Ivanova");
        edits(request).get(0).setText("Printer does not print");
        attachFromHostCamera(wizard, request);
        StandIn.settle();
        wizard.findViewById(R.id.new_request_send_btn).performClick();
        StandIn.settle();

        JsonArray requests = StubServer.data.getAsJsonArray("requests");
        JsonObject created = requests.get(requests.size() - 1).getAsJsonObject();
        assertEquals("Printer does not print", created.get("subject").getAsString());
        // No project was picked in this flow, yet the request carries one, so the help-desk mode
        // supplies it.
        assertEquals("p-alpha", created.get("projectId").getAsString());
        assertTrue(created.get("task").getAsBoolean());
        // The task's assignee comes from the help-desk setup, not from the person invited in the
        // request step.
        assertEquals("u-sidorov", created.getAsJsonObject("chatInfo").getAsJsonObject("task").getAsJsonObject("assignedTo").get("guid").getAsString());
        JsonArray files = created.getAsJsonArray("messages").get(0).getAsJsonObject().getAsJsonArray("files");
        assertEquals(1, files.size());
        String photo = StubServer.data.getAsJsonObject("files").getAsJsonObject(files.get(0).getAsString()).get("name").getAsString();
        // Only the name's prefix and extension are checked, because the wizard generates the rest
        // of the photo's file name.
        assertTrue(photo, photo.startsWith("IMG-") && photo.endsWith(".jpg"));

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.settle();
        assertEquals(ChatActivity.class.getName(), shadowOf(wizard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aProcessOutsideTheProjectsStartsFromTheProjectAndAKindWithAnAutomaticSubjectSendsItsNameWithoutATag() throws Exception {
        NewRequestActivity wizard = fromTheList(R.string.bp_outside_projects);
        View steps = wizard.findViewById(R.id.new_request_steps_view);
        String notSelected = wizard.getString(R.string.not_selected);

        // The project comes first, then the kinds run in it.
        MenuFragmentTest.tapText(steps, notSelected);
        View projects = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Views.layOut(projects);
        List<String> shown = Views.texts(projects);
        assertTrue(shown.toString(), shown.contains("Alpha Co") && shown.contains("Beta Co"));
        // The kinds' first load fails; the step's retry asks again for the project's kinds. (The
        // broadcast stands for the one a device delivers when the wizard registers for it.)
        StubServer.data.addProperty("updating", true);
        MenuFragmentTest.tapText(projects, "Alpha Co");
        StandIn.settle();
        // The flag is cleared before the broadcast, so the retry that follows succeeds.
        StubServer.data.addProperty("updating", false);
        wizard.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        StandIn.settle();
        // The failed step shows its loading-error text, and tapping that text is the retry.
        MenuFragmentTest.tapText(steps, wizard.getString(R.string.nr_loading_step_error));
        StandIn.settle();
        chooseNext(steps, "Leave request");

        // The kind's own requisites: the days of leave, not a payment's sum.
        SetupBPRequisitesView requisites = find(steps, SetupBPRequisitesView.class);
        // Each kind brings its own requisite fields: this one asks for days of leave and has no
        // sum field.
        assertTrue(Views.texts(requisites).toString(), Views.texts(requisites).contains("Days of leave") && !Views.texts(requisites).contains("Sum"));
        edits(requisites).get(0).setText("14");
        wizard.findViewById(R.id.new_request_next_btn).performClick();
        StandIn.settle();
        StandardRequestView request = find(steps, StandardRequestView.class);
        // The subject input is hidden for this kind; the assertions below show the kind's name is
        // sent as the subject.
        assertEquals(View.GONE, edits(request).get(0).getVisibility());
        invite(request, "Oleg Sidorov");
        wizard.findViewById(R.id.new_request_send_btn).performClick();
        StandIn.settle();

        JsonArray requests = StubServer.data.getAsJsonArray("requests");
        JsonObject created = requests.get(requests.size() - 1).getAsJsonObject();
        assertEquals("Leave request", created.get("subject").getAsString());
        assertEquals("p-alpha", created.get("projectId").getAsString());
        assertEquals("payrollhra", created.get("typeId").getAsString());
        assertEquals(3, created.getAsJsonObject("bpRequisites").get("bpType").getAsInt());
        // Unlike the first test, this kind adds no tag to the request.
        assertEquals(0, created.getAsJsonArray("tags").size());
        // Some AlertDialog follows the send; its text is not checked here.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void goingBackToAnotherKindOffersItsOwnProjectsAndLeavingAsksFirst() throws Exception {
        NewRequestActivity wizard = fromTheList(R.string.bp_telvitia);
        View steps = wizard.findViewById(R.id.new_request_steps_view);
        String notSelected = wizard.getString(R.string.not_selected);
        chooseNext(steps, "Payment approval");
        chooseNext(steps, "Beta Co");
        assertEquals(View.VISIBLE, find(steps, SetupBPRequisitesView.class).getVisibility());

        // Back twice returns to the kind; another kind clears the project and offers only its own.
        wizard.onBackPressed();
        // From the requisites step, two backs return to the kind step, where the requisites view
        // is hidden.
        wizard.onBackPressed();
        StandIn.settle();
        assertEquals(View.GONE, find(steps, SetupBPRequisitesView.class).getVisibility());
        // The kind field now shows the chosen kind's name, and tapping that name reopens its
        // chooser.
        MenuFragmentTest.tapText(steps, "Payment approval");
        MenuFragmentTest.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Leave request");
        StandIn.settle();
        assertFalse(Views.texts(steps).toString(), Views.texts(steps).contains("Beta Co"));
        MenuFragmentTest.tapText(steps, notSelected);
        View projects = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Views.layOut(projects);
        List<String> shown = Views.texts(projects);
        // The project chooser offers only the projects of the newly chosen kind.
        assertTrue(shown.toString(), shown.contains("Alpha Co") && !shown.contains("Beta Co"));
        // Cancelling the dialog leaves the project unselected.
        ShadowDialog.getLatestDialog().cancel();

        // Leaving from the first step asks before the entered values are dropped.
        wizard.onBackPressed();
        wizard.onBackPressed();
        // The wizard is still open after the second back, because it shows a confirmation dialog
        // instead; only the positive button finishes it.
        assertFalse(wizard.isFinishing());
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.settle();
        assertTrue(wizard.isFinishing());
    }

    @Test
    public void aRequestWithoutParticipantsOrSubjectIsNotSent() throws Exception {
        NewRequestActivity wizard = helpDesk();
        wizard.findViewById(R.id.new_request_next_btn).performClick();
        StandIn.settle();
        int before = StubServer.data.getAsJsonArray("requests").size();

        wizard.findViewById(R.id.new_request_send_btn).performClick();
        StandIn.settle();

        List<String> shown = Views.texts(find(wizard.findViewById(R.id.new_request_steps_view), StandardRequestView.class));
        assertTrue(shown.toString(), shown.contains(wizard.getString(R.string.error_validation_nr_invited)));
        assertTrue(shown.toString(), shown.contains(wizard.getString(R.string.error_validation_nr_subject)));
        assertEquals(before, StubServer.data.getAsJsonArray("requests").size());
        assertFalse(wizard.isFinishing());
    }

    @Test
    public void aSendThatCannotReachTheServerKeepsTheWizardOpenAndSaysWhy() throws Exception {
        NewRequestActivity wizard = helpDesk();
        wizard.findViewById(R.id.new_request_next_btn).performClick();
        StandIn.settle();
        StandardRequestView request = find(wizard.findViewById(R.id.new_request_steps_view), StandardRequestView.class);
        invite(request, "Anna Ivanova");
        edits(request).get(0).setText("Printer does not print");
        // This dialog is kept so the last check can prove that the failed send opened no new one.
        android.app.Dialog before = ShadowDialog.getLatestDialog();

        // StandIn is stopped before send, and this test relies on that to make the send fail.
        StandIn.stop();
        wizard.findViewById(R.id.new_request_send_btn).performClick();
        StandIn.settle();

        assertNotNull(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The loader is hidden again after the failure; the wizard stays open, and a toast carries
        // the reason.
        assertEquals(View.GONE, wizard.findViewById(R.id.loader).getVisibility());
        assertTrue(before == ShadowDialog.getLatestDialog());
        assertFalse(wizard.isFinishing());
    }

    @Test
    public void theHelpDesksManualDeadlineTakesTheDayAndTimeFromThePickers() throws Exception {
        NewRequestActivity wizard = helpDesk();
        View steps = wizard.findViewById(R.id.new_request_steps_view);
        // The banner's link switches to a deadline set by hand.
        android.widget.TextView banner = null;
        // The loop keeps the last TextView whose text contains the link text, so if several match,
        // the deepest or latest one is used.
        for (android.widget.TextView text : all(steps, android.widget.TextView.class)) {
            if (text.getText().toString().contains(wizard.getString(R.string.set_manually))) banner = text;
        }
        android.text.Spanned link = (android.text.Spanned) banner.getText();
        int at = link.toString().indexOf(wizard.getString(R.string.set_manually));
        // The clickable span over the link's first character is invoked directly, with the banner
        // passed as its view.
        link.getSpans(at, at + 1, android.text.style.ClickableSpan.class)[0].onClick(banner);
        StandIn.settle();

        MenuFragmentTest.tapText(steps, wizard.getString(R.string.not_selected));
        StandIn.settle();
        // OK is pressed without changing the day, so the preselected day is kept; the final check
        // expects it to be today.
        androidx.fragment.app.DialogFragment day = (androidx.fragment.app.DialogFragment) wizard.getSupportFragmentManager().findFragmentByTag("DATE_PICKER");
        MenuFragmentTest.tapText(day.getDialog().getWindow().getDecorView(), wizard.getString(android.R.string.ok));
        StandIn.settle();
        // The time picker is a fragment with its own view, found by tag; its select button applies
        // the hour and minute.
        View time = wizard.getSupportFragmentManager().findFragmentByTag("TIME_PICKER").requireView();
        android.widget.TimePicker clock = time.findViewById(R.id.bottom_sheet_time_picker);
        clock.setHour(23);
        clock.setMinute(59);
        time.findViewById(R.id.btn_select).performClick();
        StandIn.settle();

        // Today's date is formatted with the same dd.MM.yyyy pattern as the field, and the set
        // time is appended after a space.
        String today = org.threeten.bp.LocalDate.now().format(org.threeten.bp.format.DateTimeFormatter.ofPattern("dd.MM.yyyy"));
        assertTrue(Views.texts(steps).toString(), Views.texts(steps).contains(today + " 23:59"));
        // Selecting a time removes the time-picker fragment.
        assertEquals(null, wizard.getSupportFragmentManager().findFragmentByTag("TIME_PICKER"));
    }

    /** Menu › Help desk, as the menu's IT support entry opens the wizard. */
    /** The business-process list's button, the dialog's choice, and the wizard that it opens. */
    private static NewRequestActivity fromTheList(int choice) throws InterruptedException {
        // The start-screen index makes SignedIn.launch open the business-process list, whose add
        // button shows the dialog of choices.
        SignedIn.store(SignedIn.STAFF, SignedIn.STAFF_PASSWORD).setStartScreenIndex(RedirectDelegate.getBP_SCREEN_INDEX());
        BusinessProcessesActivity list = Robolectric.buildActivity(BusinessProcessesActivity.class, SignedIn.launch(null)).setup().get();
        StandIn.settle();
        list.findViewById(R.id.fab_btn).performClick();
        MenuFragmentTest.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), list.getString(choice));
        // The wizard is built from the intent the list recorded after the choice was tapped.
        NewRequestActivity wizard = Robolectric.buildActivity(NewRequestActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        StandIn.settle();
        return wizard;
    }

    /**
     * openMenu puts the main activity it builds in the one-element array, and the help-desk tap is
     * recorded on that activity.
     */
    private static NewRequestActivity helpDesk() throws InterruptedException {
        MenuFragmentTest.signedInWithPin(SignedIn.STAFF, SignedIn.STAFF_PASSWORD);
        MainActivity[] main = new MainActivity[1];
        MenuFragment menu = (MenuFragment) MenuFragmentTest.openMenu(main);
        MenuFragmentTest.tapText(menu.binding.sectionsRecycler, main[0].getString(R.string.help_desk));
        NewRequestActivity wizard = Robolectric.buildActivity(NewRequestActivity.class, shadowOf(main[0]).getNextStartedActivity()).setup().get();
        StandIn.settle();
        return wizard;
    }

    /** The camera app's part: it saves the photo where the wizard asked and answers OK. */
    private static void attachFromHostCamera(Activity wizard, View request) throws Exception {
        // The permission is granted up front, and the wizard still routes through Dexter's
        // activity, which is built from the next started intent so its check can complete.
        shadowOf(wizard.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        for (ImageView button : all(request, ImageView.class)) {
            // The attachment button is found by its drawable's resource id; every ImageView with
            // that icon is clicked.
            if (button.getDrawable() != null && shadowOf(button.getDrawable()).getCreatedFromResId() == R.drawable.ic_attachment) button.performClick();
        }
        MenuFragmentTest.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wizard.getString(R.string.open_camera));
        Intent permissions = StandIn.nextStartedActivity(wizard);
        Robolectric.buildActivity(com.karumi.dexter.DexterActivity.class, permissions).setup();
        StandIn.settle();
        // Only after the permission step does the wizard start the image-capture request checked
        // here.
        ShadowActivity.IntentForResult capture = shadowOf(wizard).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // The output URI's last segment names the file in the app's pictures folder, where the
        // fixture image is copied before the result is sent.
        java.io.File photo = new java.io.File(wizard.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        java.nio.file.Files.copy(java.nio.file.Paths.get("stubs/server/data/files/scheme.png"), photo.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // The result carries no data intent, because the wizard reads the photo from the location
        // it asked for.
        shadowOf(wizard).callOnActivityResult(capture.requestCode, Activity.RESULT_OK, null);
    }

    /** The host's document picker answers the wizard's request with one file. */
    private static void attachFromHostPicker(Activity wizard, View request, String name, String text) {
        for (ImageView button : all(request, ImageView.class)) {
            if (button.getDrawable() != null && shadowOf(button.getDrawable()).getCreatedFromResId() == R.drawable.ic_attachment) button.performClick();
        }
        MenuFragmentTest.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wizard.getString(R.string.open_picker));
        // The picker request must be an ACTION_GET_CONTENT intent.
        ShadowActivity.IntentForResult pick = shadowOf(wizard).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // receiveResult matches the result to the pending request by its intent; HostFiles.picked
        // supplies a URI for a file with the given name and text.
        shadowOf(wizard).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(HostFiles.picked(wizard, name, text)));
    }

    private static void invite(View request, String name) {
        // The first child of the chip group opens the people chooser; the name is tapped, then the
        // apply button confirms.
        find(request, com.google.android.material.chip.ChipGroup.class).getChildAt(0).performClick();
        View people = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        MenuFragmentTest.tapText(people, name);
        MenuFragmentTest.tapText(people, request.getContext().getString(R.string.apply_button));
    }

    /** Opens the next step's chooser (the first "not selected") and picks the option there. */
    private static void chooseNext(View steps, String option) throws InterruptedException {
        // The first "not selected" text in tree order belongs to the earliest unfilled step.
        MenuFragmentTest.tapText(steps, steps.getContext().getString(R.string.not_selected));
        MenuFragmentTest.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), option);
        StandIn.settle();
    }

    private static List<EditText> edits(View root) {
        return all(root, EditText.class);
    }

    private static <T> T find(View root, Class<T> type) {
        List<T> found = all(root, type);
        // A missing view fails with the type's simple name as the message instead of an index
        // error from get(0).
        assertNotNull(type.getSimpleName(), found.isEmpty() ? null : found.get(0));
        return found.get(0);
    }

    /**
     * Collects in depth-first pre-order, parent before children, so find returns the outermost and
     * earliest match.
     */
    private static <T> List<T> all(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(all(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }
}
