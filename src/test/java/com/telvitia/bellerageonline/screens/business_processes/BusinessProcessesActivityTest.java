/*
 * Drives the business-processes screen against StubServer data through StandIn. Each test stores a
 * signed-in user whose start screen is the BP index, builds BusinessProcessesActivity from
 * SignedIn.launch, and waits on StandIn.settle() after every step that reaches the server. The
 * tests check the row list, a row opening ChatActivity, the add button's path to
 * NewRequestActivity for staff and for a client, sorting, tabs, the type and tag filters, and
 * closing the filter panel on a small screen. startServer appends a copied request to the shared
 * data, so every test sees two processes. stopServer shuts StandIn down after each test.
 */
package com.telvitia.bellerageonline.screens.business_processes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.screens.chat_new.ChatActivity;
import com.telvitia.bellerageonline.screens.launcher.RedirectDelegate;
import com.telvitia.bellerageonline.screens.multiselect.MultiselelectActivity;
import com.telvitia.bellerageonline.screens.new_request.NewRequestActivity;
import com.telvitia.bellerageonline.testing.SignedIn;
import com.telvitia.bellerageonline.testing.StandIn;
import com.telvitia.bellerageonline.testing.Views;
import com.telvitia.bellerageonline.utils.views.tab_layout.TabsLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BusinessProcessesActivityTest {

    @Before
    public void startServer() throws Exception {
        StandIn.start();
        // A second business process beside the data file's one, so the list shows more than one.
        JsonArray requests = StubServer.data.getAsJsonArray("requests");
        // deepCopy lets the guid, number and subject be changed without touching the original
        // entry at index 2. The new guid and number keep the copy distinct from the original.
        JsonObject second = requests.get(2).getAsJsonObject().deepCopy();
        second.addProperty("guid", "r-1004");
        second.addProperty("number", "1004");
        second.addProperty("subject", "Leave request for January");
        // The copy is appended to the end of the array. Later tests reach it by its index there.
        requests.add(second);
    }

    @After
    public void stopServer() {
        StandIn.stop();
    }

    @Test
    public void theStartScreenListsTheProcessesARowOpensItsChatAndTheButtonTheWizard() throws InterruptedException {
        // Setting the start screen index to the BP screen makes SignedIn.launch return an intent
        // for BusinessProcessesActivity, as the next assertion checks.
        SignedIn.store(SignedIn.STAFF, SignedIn.STAFF_PASSWORD).setStartScreenIndex(RedirectDelegate.getBP_SCREEN_INDEX());
        Intent intent = SignedIn.launch(null);
        assertEquals(BusinessProcessesActivity.class.getName(), intent.getComponent().getClassName());

        // setup() takes the activity through create, start and resume. settle() then lets the list
        // request finish before anything is read.
        BusinessProcessesActivity activity = Robolectric.buildActivity(BusinessProcessesActivity.class, intent).setup().get();
        StandIn.settle();

        // No filter or sort panel lies over the list at open.
        assertFalse(activity.findViewById(R.id.filter_screen).isShown() || activity.findViewById(R.id.sort_screen).isShown());
        assertTrue(Views.uncovered(Views.firstList(activity.getWindow().getDecorView())));
        RecyclerView list = Views.laidOut(Views.firstList(activity.getWindow().getDecorView()));
        // Two rows are expected: the data file's process and the copy added in startServer.
        assertEquals(2, list.getAdapter().getItemCount());
        String rows = Views.texts(list).toString();
        assertTrue(rows, rows.contains("Payroll for October") && rows.contains("Leave request for January"));

        // Row 1 is the copy, "Leave request for January". Clicking the subject text inside its
        // main_view must start the chat.
        assertTrue(Views.clickText(list.getChildAt(1).findViewById(R.id.main_view), "Leave request for January"));
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());

        // Staff choose the kind of process at the add button, which shows its mark; the second is one outside the projects.
        assertNotNull(((android.widget.ImageView) activity.findViewById(R.id.fab_btn)).getDrawable());
        activity.findViewById(R.id.fab_btn).performClick();
        // The add button opens a dialog listing the kinds of process. Its first RecyclerView is
        // laid out so that child rows exist to click.
        RecyclerView kinds = Views.laidOut(Views.firstList(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        kinds.getChildAt(1).performClick();
        Intent wizard = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewRequestActivity.class.getName(), wizard.getComponent().getClassName());
        // The -1 default makes a missing CREATION_MODE extra fail the check. The kind outside the
        // projects gives mode 2.
        assertEquals(2, wizard.getIntExtra(NewRequestActivity.CREATION_MODE, -1));
    }

    @Test
    public void tabsSortAndFiltersChangeWhichProcessesTheListShowsAndInWhatOrder() throws InterruptedException {
        // The second process is the user's own, of another type.
        JsonObject own = StubServer.data.getAsJsonArray("requests").get(4).getAsJsonObject();
        // Index 4 is the copy appended in startServer, the row the second tab later shows alone.
        // The new typeId keeps it out of the "Payroll and HR" type filter.
        own.addProperty("authorGuid", "u-ivanova");
        own.addProperty("typeId", "document");
        SignedIn.store(SignedIn.STAFF, SignedIn.STAFF_PASSWORD).setStartScreenIndex(RedirectDelegate.getBP_SCREEN_INDEX());
        BusinessProcessesActivity activity = Robolectric.buildActivity(BusinessProcessesActivity.class, SignedIn.launch(null)).setup().get();
        StandIn.settle();
        // Before any sorting, the data's process comes first and the copy second.
        assertEquals("[Payroll for October, Leave request for January]", subjects(activity).toString());

        // Sort: by number, descending.
        View toolbarButtons = activity.findViewById(R.id.end_toolbar_menu_ll);
        ((ViewGroup) toolbarButtons).getChildAt(1).performClick();
        // The toolbar button at index 1, clicked just above, opened the sort panel. Both spinners
        // are set before the apply button is pressed.
        choose(activity.findViewById(R.id.sort_by_spinner), activity.getString(R.string.sort_by_number));
        choose(activity.findViewById(R.id.sort_direction_spinner), activity.getString(R.string.sort_direction_desc));
        activity.findViewById(R.id.apply_sort_fab).performClick();
        StandIn.settle();
        // Descending by number puts the copy, number 1004, above "Payroll for October".
        assertEquals("[Leave request for January, Payroll for October]", subjects(activity).toString());

        // The tab of one's own, and back to all.
        TabsLayout tabs = activity.findViewById(R.id.tabs);
        // Tab 1 holds only the processes whose author is the signed-in user, which is just the
        // copy changed above.
        tabs.getTabAt(1).select();
        StandIn.settle();
        assertEquals("[Leave request for January]", subjects(activity).toString());
        // Tab 0 brings both rows back. Only the count is checked, because the descending sort
        // still applies.
        tabs.getTabAt(0).select();
        StandIn.settle();
        assertEquals(2, subjects(activity).size());

        // The type filter, chosen in the picker it opens.
        ((ViewGroup) toolbarButtons).getChildAt(0).performClick();
        // findViewById returns the first multiple_tv in the activity, which is the type field. The
        // tag field further down is reached through its own row instead.
        pick(activity, activity.findViewById(R.id.multiple_tv), "Payroll and HR");
        activity.findViewById(R.id.filter_apply_button).performClick();
        StandIn.settle();
        // Only the process whose type matches "Payroll and HR" stays. The copy was given type
        // "document".
        assertEquals("[Payroll for October]", subjects(activity).toString());

        // A tag chosen in the panel shows as a chip over the list; the panel's Clear drops it.
        ((ViewGroup) toolbarButtons).getChildAt(0).performClick();
        // The "Tags" label's parent is the tag row, so the multiple_tv found inside it belongs to
        // the tag field and not to the type field.
        View tags = (View) Views.withText(activity.findViewById(R.id.filter_screen), "Tags").getParent();
        pick(activity, tags.findViewById(R.id.multiple_tv), "Urgent payment");
        activity.findViewById(R.id.filter_apply_button).performClick();
        StandIn.settle();
        // After apply, the chosen tag shows in linear_tags_field above the list.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_tags_field).getVisibility());
        ((ViewGroup) toolbarButtons).getChildAt(0).performClick();
        // The filter panel, opened again just above, is cleared rather than edited. The chip row
        // must then be GONE.
        activity.findViewById(R.id.filter_clear_button).performClick();
        StandIn.settle();
        assertEquals(View.GONE, activity.findViewById(R.id.linear_tags_field).getVisibility());
    }

    /** Opens the multiple-choice field's picker, checks the option there and hands the result back. */
    private static void pick(BusinessProcessesActivity activity, View field, String option) {
        // The field starts the picker for a result. The started intent is read back to build the
        // picker and later to match the result.
        field.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // MultiselelectActivity is built from the exact intent the field sent, so it receives the
        // same options.
        MultiselelectActivity picker = Robolectric.buildActivity(MultiselelectActivity.class, started.intent).setup().get();
        RecyclerView options = Views.laidOut(picker.findViewById(R.id.participants_rv));
        // Only children the RecyclerView has laid out are searched. Every row whose texts include
        // the option has its checkbox clicked.
        for (int i = 0; i < options.getChildCount(); i++) {
            if (Views.texts(options.getChildAt(i)).contains(option)) options.getChildAt(i).findViewById(R.id.checked_cb).performClick();
        }
        // add_btn sets the picker's result intent, which shadowOf(picker).getResultIntent() then
        // reads.
        picker.findViewById(R.id.add_btn).performClick();
        // The result is passed back under the started intent so the activity matches it to its
        // request. It goes through delivered so the field receives parcelled copies.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, delivered(shadowOf(picker).getResultIntent()));
    }

    @Test
    public void aClientsButtonOpensTheWizardForAProcessInTheProjectsWithoutAChoice() throws InterruptedException {
        // A client account is used here instead of SignedIn.STAFF.
        SignedIn.store("petrov@betaco.example", "Client-2026").setStartScreenIndex(RedirectDelegate.getBP_SCREEN_INDEX());
        BusinessProcessesActivity activity = Robolectric.buildActivity(BusinessProcessesActivity.class, SignedIn.launch(null)).setup().get();
        StandIn.settle();

        activity.findViewById(R.id.fab_btn).performClick();
        // No dialog has been shown in this test, so the add button skipped the kind choice.
        assertNull(ShadowDialog.getLatestDialog());
        Intent wizard = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewRequestActivity.class.getName(), wizard.getComponent().getClassName());
        // Without a choice the wizard opens in creation mode 1, for a process in the projects.
        assertEquals(1, wizard.getIntExtra(NewRequestActivity.CREATION_MODE, -1));
    }

    /** On a 360 dp wide phone the open filter panel lies over the list's add button, so a finger on its close button closes it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aTapOnTheFilterPanelsCloseButtonClosesItAndOpensNoAddSheet() throws InterruptedException {
        SignedIn.store(SignedIn.STAFF, SignedIn.STAFF_PASSWORD).setStartScreenIndex(RedirectDelegate.getBP_SCREEN_INDEX());
        BusinessProcessesActivity activity = Robolectric.buildActivity(BusinessProcessesActivity.class, SignedIn.launch(null)).setup().get();
        StandIn.settle();
        ((ViewGroup) activity.findViewById(R.id.end_toolbar_menu_ll)).getChildAt(0).performClick();
        // Views.frame runs over the decor view after the filter button click, before the panel is
        // checked with Views.seen and touched with Views.tap.
        Views.frame(activity.getWindow().getDecorView());
        assertTrue(Views.seen(activity.findViewById(R.id.filter_screen)));

        // The panel's close button is tapped through Views.tap rather than performClick, so the
        // touch goes through the views that lie at that point.
        Views.tap(activity.findViewById(R.id.filter_close_fab), 0.5f);
        StandIn.settle();
        assertFalse(activity.findViewById(R.id.filter_screen).isShown());
        // A null latest dialog shows the tap did not reach the add button under the panel.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** The subjects of the processes the list shows, top first. */
    private static java.util.List<String> subjects(BusinessProcessesActivity activity) {
        // The list is looked up under R.id.recycler and laid out first, so getChildCount counts
        // the rows on screen, top first.
        RecyclerView list = Views.laidOut(Views.findRecycler(activity.findViewById(R.id.recycler)));
        java.util.List<String> subjects = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            subjects.add(((android.widget.TextView) list.getChildAt(i).findViewById(R.id.subject_tv)).getText().toString());
        }
        return subjects;
    }

    /** Touches the spinner's drop-down row showing the text, as choosing it does. */
    private static void choose(Spinner spinner, String text) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            // Each drop-down row is built from the adapter at its position to read its texts. Rows
            // are not taken from a shown popup.
            View row = spinner.getAdapter().getDropDownView(i, null, spinner);
            if (Views.texts(row).contains(text)) {
                long now = SystemClock.uptimeMillis();
                // An ACTION_DOWN at (0,0) goes to the row before setSelection, so the choice comes
                // after a touch as a real one does.
                row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
                spinner.setSelection(i);
                return;
            }
        }
        // When no row shows the text, the test fails with that text as the message.
        throw new AssertionError(text);
    }

    /**
     * The result as Android delivers it: parcelled, so the caller gets copies of the picker's
     * options (Robolectric would hand over the very objects the field itself holds).
     */
    private static Intent delivered(Intent result) {
        // The Intent is written into a Parcel and read back, as a delivery between activities
        // would do.
        Parcel parcel = Parcel.obtain();
        result.writeToParcel(parcel, 0);
        // The read position goes back to 0. Otherwise createFromParcel would start reading at the
        // end of the written data.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        // The Parcel is recycled only after the copy has been read out of it.
        parcel.recycle();
        // The test's class loader is set so the extras can unmarshal the app's Parcelable classes
        // when the activity reads them.
        copy.setExtrasClassLoader(BusinessProcessesActivityTest.class.getClassLoader());
        return copy;
    }
}
