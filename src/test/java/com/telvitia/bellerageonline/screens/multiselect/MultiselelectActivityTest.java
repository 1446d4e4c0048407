/*
 * Tests MultiselelectActivity, a picker that takes a list of filter options or people in its
 * intent, lets rows be ticked and returns the whole list with selection flags. Two tests start it
 * with a hand-built intent and read its result code and intent directly. Two others reach it from
 * BusinessProcessesActivity's filter and from the new-request form with StandIn running. They pass
 * the recorded intent through parcelled() and feed the picker's result back to the caller to see
 * what the caller then shows. tapIcon and tapFirstClickable find the views to tap by drawable or
 * by click listener.
 */
package com.telvitia.bellerageonline.screens.multiselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.newrequest.InvitedPerson;
import com.telvitia.bellerageonline.data.api.models.utils.common.FilterFieldOption;
import com.telvitia.bellerageonline.screens.business_processes.BusinessProcessesActivity;
import com.telvitia.bellerageonline.screens.launcher.RedirectDelegate;
import com.telvitia.bellerageonline.screens.main.MainActivity;
import com.telvitia.bellerageonline.testing.MainScreen;
import com.telvitia.bellerageonline.testing.SignedIn;
import com.telvitia.bellerageonline.testing.StandIn;
import com.telvitia.bellerageonline.testing.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MultiselelectActivityTest {

    /** What a multiple-choice filter field starts (MultipleFilterField). */
    private static MultiselelectActivity openFilter() {
        // Credentials are stored before the picker is built; the intent then carries two
        // unselected options, mode 1 and the field name author, and setup() creates the views.
        SignedIn.store(SignedIn.STAFF, SignedIn.STAFF_PASSWORD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiselelectActivity.class)
                .putParcelableArrayListExtra("FILTER_OPTIONS_KEY", new ArrayList<>(Arrays.asList(
                        new FilterFieldOption("Anna Ivanova", "u-ivanova", false),
                        new FilterFieldOption("Pavel Petrov", "u-petrov", false))))
                .putExtra("MODE_KEY", 1)
                .putExtra("FILTER_FIELD_NAME_KEY", "author");
        return Robolectric.buildActivity(MultiselelectActivity.class, intent).setup().get();
    }

    @Test
    public void returnsTheChosenFilterOption() {
        MultiselelectActivity activity = openFilter();
        RecyclerView list = Views.laidOut(activity.findViewById(R.id.participants_rv));
        assertEquals(2, list.getAdapter().getItemCount());

        // The second row's checkbox is clicked directly, ticking the second option.
        list.getChildAt(1).findViewById(R.id.checked_cb).performClick();
        // A search that hides the chosen option leaves it chosen.
        activity.findViewById(R.id.search_ib).performClick();
        Views.first(activity.findViewById(R.id.search_view), EditText.class).setText("Anna");
        // Idling the main looper for 300 ms runs what the typed text scheduled; the count below is
        // read only afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, list.getAdapter().getItemCount());
        // add_btn returns the full option list, hidden rows included.
        activity.findViewById(R.id.add_btn).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        ArrayList<FilterFieldOption> options = result.getParcelableArrayListExtra("FILTER_OPTIONS_KEY");
        // The first option stays unselected and the second keeps its tick although the search hid
        // its row.
        assertFalse(options.get(0).isSelected());
        assertTrue(options.get(1).isSelected());
        // The field name from the starting intent comes back unchanged in the result.
        assertEquals("author", result.getStringExtra("FILTER_FIELD_NAME_KEY"));
    }

    @Test
    public void aFilterWithNothingChosenIsRefused() {
        MultiselelectActivity activity = openFilter();

        // With no row ticked, add_btn shows the validation toast and keeps the activity open.
        activity.findViewById(R.id.add_btn).performClick();

        assertEquals(activity.getString(R.string.error_validation_multiselect_selected), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theProcessListsTypeFilterOpensThePickerAndShowsWhatWasChosen() throws Exception {
        StandIn.start();
        // StandIn is stopped in finally, so a failed assertion does not leave it running for later
        // tests.
        try {
            // setStartScreenIndex points the stored session at the business-process screen before
            // the list activity is built from SignedIn.launch.
            SignedIn.store(SignedIn.STAFF, SignedIn.STAFF_PASSWORD).setStartScreenIndex(RedirectDelegate.getBP_SCREEN_INDEX());
            BusinessProcessesActivity list = Robolectric.buildActivity(BusinessProcessesActivity.class, SignedIn.launch(null)).setup().get();
            StandIn.settle();
            View root = list.getWindow().getDecorView();
            Views.layOut(root);
            // The filter icon is found by its drawable resource and tapped; that shows the form
            // holding multiple_tv.
            tapIcon(root, R.drawable.ic_filter);
            TextView type = list.findViewById(R.id.multiple_tv);
            type.performClick();

            // Robolectric records the picker launch instead of starting it, so the picker is built
            // by hand from the recorded intent.
            ShadowActivity.IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
            // The system hands the picker its own copy of the options, as across processes.
            MultiselelectActivity picker = Robolectric.buildActivity(MultiselelectActivity.class, parcelled(opened.intent)).setup().get();
            RecyclerView options = Views.laidOut(picker.findViewById(R.id.participants_rv));
            // The type filter offers six options; rows 1 and 5 are ticked.
            assertEquals(6, options.getAdapter().getItemCount());
            options.getChildAt(1).findViewById(R.id.checked_cb).performClick();
            options.getChildAt(5).findViewById(R.id.checked_cb).performClick();
            picker.findViewById(R.id.add_btn).performClick();
            // receiveResult hands the picker's code and intent to the list as onActivityResult
            // would, matched to the original request by its intent.
            shadowOf(list).receiveResult(opened.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

            // The field shows the selected label, then the chosen count over the option count: 2
            // ticked of 6 gives 2/6.
            assertEquals(list.getString(R.string.selected) + " 2/6", type.getText().toString());
        } finally {
            StandIn.stop();
        }
    }

    @Test
    public void theNewRequestsParticipantsAreChosenInThePickerAndShownInTheForm() throws Exception {
        StandIn.start();
        try {
            MainActivity main = MainScreen.open();
            // The plus button opens a dialog whose first list holds the request kinds; row 0
            // starts NewRequestActivity, which is built from the recorded intent.
            main.getCurrentFragment().requireView().findViewById(R.id.add_request_btn).performClick();
            RecyclerView kinds = Views.laidOut(Views.firstList(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
            kinds.getChildAt(0).performClick();
            Activity form = Robolectric.buildActivity(com.telvitia.bellerageonline.screens.newrequest.NewRequestActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            StandIn.settle();
            View participants = form.findViewById(R.id.chip_group_view);
            // The first view with a click listener inside the chip group opens the participant
            // picker.
            tapFirstClickable(participants);

            ShadowActivity.IntentForResult opened = shadowOf(form).getNextStartedActivityForResult();
            MultiselelectActivity picker = Robolectric.buildActivity(MultiselelectActivity.class, parcelled(opened.intent)).setup().get();
            RecyclerView people = Views.laidOut(picker.findViewById(R.id.participants_rv));
            // Of the two people, row 1 is ticked; afterwards the form's chips must show that
            // person's short name and not the other's.
            assertEquals(2, people.getAdapter().getItemCount());
            people.getChildAt(1).findViewById(R.id.checked_cb).performClick();
            picker.findViewById(R.id.add_btn).performClick();
            shadowOf(form).receiveResult(opened.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            StandIn.settle();

            Views.layOut(participants);
            // The chips show the short form of the names.
            List<String> shown = Views.texts(participants);
            assertTrue(shown.toString(), shown.contains("O. Sidorov"));
            assertFalse(shown.toString(), shown.contains("A. Ivanova"));
        } finally {
            StandIn.stop();
        }
    }

    /**
     * Depth-first with the view before its children: the first view with a click listener is
     * clicked and true is returned whatever performClick answers; false means nothing in the tree
     * has a listener.
     */
    private static boolean tapFirstClickable(View view) {
        if (view.hasOnClickListeners()) return view.performClick() || true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tapFirstClickable(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }

    /** The intent as another process receives it: its own copy of the extras. */
    public static Intent parcelled(Intent intent) {
        // Writing and reading back through a Parcel gives the picker new extra objects, so
        // whatever the caller shows afterwards must have come through the result intent.
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            // The position is reset to 0 so reading starts at the first byte written.
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            // recycle() runs in finally, so the parcel is returned even when reading throws.
            parcel.recycle();
        }
    }

    /** Taps the toolbar button that shows this icon. */
    private static void tapIcon(View view, int icon) {
        // An ImageView matches when its drawable was created from the icon resource; the search
        // does not stop at a match, so every matching icon in the tree is tapped.
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null
                && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == icon) {
            View target = view;
            while (!target.hasOnClickListeners() && target.getParent() instanceof View) target = (View) target.getParent();
            target.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) tapIcon(((ViewGroup) view).getChildAt(i), icon);
        }
    }

    @Test
    public void returnsTheChosenParticipants() {
        // Credentials are stored before the picker is built, as in openFilter.
        SignedIn.store(SignedIn.STAFF, SignedIn.STAFF_PASSWORD);
        // What the request editor starts to choose participants (NewRequestActivity).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiselelectActivity.class)
                .putExtra(MultiselelectActivity.MODE_KEY, MultiselelectActivity.MODE_PARTICIPANTS)
                .putParcelableArrayListExtra(MultiselelectActivity.PARTICIPANTS_KEY, new ArrayList<>(Arrays.asList(
                        new InvitedPerson("Anna Ivanova", "u-ivanova", false, "Accountant", null),
                        new InvitedPerson("Pavel Petrov", "u-petrov", false, "Director", null))));
        MultiselelectActivity activity = Robolectric.buildActivity(MultiselelectActivity.class, intent).setup().get();
        RecyclerView list = Views.laidOut(activity.findViewById(R.id.participants_rv));

        // Ticking row 0 must come back as the first person selected and the second not.
        list.getChildAt(0).findViewById(R.id.checked_cb).performClick();
        activity.findViewById(R.id.add_btn).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<InvitedPerson> people = shadowOf(activity).getResultIntent().getParcelableArrayListExtra(MultiselelectActivity.PARTICIPANTS_KEY);
        assertTrue(people.get(0).isSelected());
        assertFalse(people.get(1).isSelected());
    }
}
