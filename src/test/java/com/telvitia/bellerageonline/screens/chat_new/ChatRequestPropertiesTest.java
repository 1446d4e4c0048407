/*
 * Checks request properties that the chat's menu and tag line change: type, urgency, following,
 * closing, invitees, tags and rating. Each change is checked by reopening the chat and reading
 * what it shows. Every test first calls signIn, which starts StandIn and the providers, stores a
 * user with a PIN and launches the app to MainActivity. openChat closes any chat opened before it,
 * so a reopened chat can only show state that outlived the old activity; stop() closes the last
 * one. Some tests edit StubServer.data before the chat opens, and two draw with native graphics on
 * fixed screen sizes so that real text widths decide how chips wrap.
 */
package com.telvitia.bellerageonline.screens.chat_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.screens.main.MainActivity;
import com.telvitia.bellerageonline.screens.multiselect.MultiselelectActivity;
import com.telvitia.bellerageonline.testing.AppStart;
import com.telvitia.bellerageonline.testing.StandIn;
import com.telvitia.bellerageonline.testing.Views;
import com.telvitia.bellerageonline.utils.views.fields.chipField.chips.TagChip;
import com.telvitia.bellerageonline.utils.views.states.RequestType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import stub.server.StubServer;

/** Tests the request's properties changed from the chat's menu and tag line, kept by the stand-in and shown again. */
@RunWith(RobolectricTestRunner.class)
public class ChatRequestPropertiesTest {

    /**
     * The most recent chat, replaced by each openChat and destroyed in stop().
     */
    private ActivityController<ChatActivity> controller;

    /** The app started from its launcher by a user who has signed in and set a PIN: it opens the main screen. */
    private static void signIn(String login, String password) throws Exception {
        StandIn.start();
        AppStart.startProviders();
        // A PIN is passed as the third argument, so the launch skips creating one and ends on
        // MainActivity, as the assert checks on the last opened intent.
        AppStart.signedIn(login, password, "1234");
        List<Intent> opened = AppStart.launch(AppStart.launcherIntent());
        assertEquals(MainActivity.class.getName(), opened.get(opened.size() - 1).getComponent().getClassName());
    }

    @After
    public void stop() {
        if (controller != null) controller.pause().stop().destroy();
        StandIn.stop();
    }

    /** The chat as a request row starts it (ChatActivity.start); a chat opened before is closed. */
    private ChatActivity openChat(String requestGuid) throws InterruptedException {
        // The earlier chat is destroyed first, so the new one loads the request again instead of
        // keeping what the old activity held.
        if (controller != null) controller.pause().stop().destroy();
        Intent intent = ChatActivity.createChatStartIntent(RuntimeEnvironment.getApplication(), requestGuid, null);
        controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        StandIn.settle();
        return controller.get();
    }

    @Test
    public void theMenuChangesTheTypeMarksTheRequestUrgentAndFollowsIt() throws Exception {
        signIn("alphaco\\ivanova", "Staff-2026");
        ChatActivity chat = openChat("r-1001");
        // Clicking the request's title text opens the menu that holds the type spinner and the
        // urgency, follow and rating views.
        assertTrue(Views.clickText(chat.findViewById(R.id.title_container), "Contract No. 17: please check the payment terms"));
        Spinner types = chat.findViewById(R.id.spinner);
        assertEquals("Document", selectedType(types));
        // A click listener on urgently_container means urgency can still be set; the reopened chat
        // checks that it is gone.
        assertTrue(chat.findViewById(R.id.urgently_container).hasOnClickListeners());
        assertEquals(chat.getString(R.string.follow), ((TextView) chat.findViewById(R.id.follow_tv)).getText().toString());
        // Only a client rates a request.
        assertFalse(chat.findViewById(R.id.rating_bar).isEnabled());

        // The type is touched in the spinner's list.
        View payment = types.getAdapter().getDropDownView(1, null, types);
        // A single ACTION_DOWN at the row's origin, without an ACTION_UP, is enough to pick the
        // type, as the check after settling shows.
        payment.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        StandIn.settle();
        assertEquals("Payment", selectedType(types));

        // Urgent is asked for first: its label is tapped.
        ChatActivityTest.tapLabel(chat, R.string.chat_menu_urgent);
        // The urgent label raises a confirmation whose message is checked; only its positive
        // button goes on to mark the request urgent.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(chat.getString(R.string.chat_set_urgent_question), shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StandIn.settle();

        // Tapping follow_tv switches following on, so the reopened chat labels it unfollow.
        chat.findViewById(R.id.follow_tv).performClick();
        StandIn.settle();

        // Opened again, the chat shows what the stand-in kept: once urgent, it can't be set again.
        chat = openChat("r-1001");
        assertEquals("Payment", selectedType(chat.findViewById(R.id.spinner)));
        assertFalse(chat.findViewById(R.id.urgently_container).hasOnClickListeners());
        assertEquals(chat.getString(R.string.unfollow), ((TextView) chat.findViewById(R.id.follow_tv)).getText().toString());
    }

    @Test
    public void closingWhileABusinessProcessRunsIsDeclinedAndTheRequestStaysOpen() throws Exception {
        signIn("alphaco\\ivanova", "Staff-2026");
        // runsAProcess gives the request a running business process in the data before the chat
        // loads it.
        ChatActivityTest.runsAProcess("r-1001");
        ChatActivity chat = openChat("r-1001");
        CompoundButton status = chat.findViewById(R.id.status_switch);

        // The switch turns on as soon as closing is tapped, before the dialog is answered.
        chat.findViewById(R.id.completed_tv).performClick();
        assertTrue(status.isChecked());
        // The negative button declines: the switch goes back off and is still off in a freshly
        // opened chat, so the request stayed open.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        StandIn.settle();

        assertFalse(status.isChecked());
        assertFalse(((CompoundButton) openChat("r-1001").findViewById(R.id.status_switch)).isChecked());
    }

    @Test
    public void aColleagueInvitedThroughThePickerIsShownInvitedThere() throws Exception {
        signIn("alphaco\\ivanova", "Staff-2026");
        ChatActivity chat = openChat("r-1001");
        // The helper opens the menu, taps Change on the invited card and builds the
        // MultiselelectActivity the chat started.
        MultiselelectActivity picker = openInviteesPicker(chat);
        RecyclerView people = picker.findViewById(R.id.participants_rv);
        // The two invited first and locked, then those the stand-in offers: each person once.
        assertEquals(3, people.getAdapter().getItemCount());
        assertFalse(((CheckBox) ChatActivityTest.bound(people, 1).findViewById(R.id.checked_cb)).isEnabled());
        assertEquals("Oleg Sidorov", ((TextView) ChatActivityTest.bound(people, 1).findViewById(R.id.name_tv)).getText().toString());

        // Row 2 is someone offered but not yet invited; checking them and pressing add sets the
        // picker's result.
        View team = ChatActivityTest.bound(people, 2);
        assertEquals("Accounting team", ((TextView) team.findViewById(R.id.name_tv)).getText().toString());
        team.findViewById(R.id.checked_cb).performClick();
        picker.findViewById(R.id.add_btn).performClick();
        // The picker was built by hand, so its result code and intent are delivered to the chat by
        // hand, matched to the intent the chat started.
        Intent pickerIntent = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        StandIn.settle();

        // Reopened, the picker still has three rows, and the team is now checked and disabled like
        // the others already invited.
        picker = openInviteesPicker(openChat("r-1001"));
        people = picker.findViewById(R.id.participants_rv);
        assertEquals(3, people.getAdapter().getItemCount());
        CheckBox teamBox = ChatActivityTest.bound(people, 2).findViewById(R.id.checked_cb);
        assertTrue(teamBox.isChecked());
        assertFalse(teamBox.isEnabled());
    }

    /** Drawn with real text widths on a 411 dp wide phone, so the names take their width on the card. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h731dp-420dpi")
    public void withASecondRowOfInvitedPeopleChangeIsSeenAndOpensThePicker() throws Exception {
        signIn("alphaco\\ivanova", "Staff-2026");
        // The team is invited too, so the card's chips take a second row.
        JsonObject request = StubServer.data.getAsJsonArray("requests").get(0).getAsJsonObject();
        // Index 0 is asserted to be r-1001, so the invitee added below lands on the request the
        // chat opens.
        assertEquals("r-1001", request.get("guid").getAsString());
        request.getAsJsonObject("chatInfo").getAsJsonArray("invited").add(StubServer.data.getAsJsonArray("assignees").get(2));
        ChatActivity chat = openChat("r-1001");

        openInviteesPicker(chat);
        // The two children of chip_group_ll are the two rows the chips now take; Change was
        // already seen and tapped inside openInviteesPicker.
        assertEquals(2, ((ViewGroup) chat.findViewById(R.id.chip_group_view).findViewById(R.id.chip_group_ll)).getChildCount());
    }

    /**
     * Four tags, drawn with real text widths on a 360 dp wide phone, take a second row of the tag line; Payroll,
     * after Contract and Bank reconciliation, is the first row's last tag and keeps its text on one line.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void withASecondRowOfTagsChangeIsSeenAndATapOnItOpensThePicker() throws Exception {
        signIn("alphaco\\ivanova", "Staff-2026");
        JsonArray tags = StubServer.data.getAsJsonArray("tags");
        JsonArray requestTags = StubServer.data.getAsJsonArray("requests").get(0).getAsJsonObject().getAsJsonArray("tags");
        for (String name : new String[] {"Bank reconciliation", "Payroll"}) {
            // Each new tag is a deep copy of the first tag with its own name and a value of "tag-"
            // plus the name, so they are separate objects in the data.
            JsonObject tag = tags.get(0).getAsJsonObject().deepCopy();
            tag.addProperty("name", name);
            tag.addProperty("value", "tag-" + name);
            tags.add(tag);
        }
        // Indexes 3, 4 and 2 are appended in that order; the order decides which chip ends the
        // first row.
        for (int i : new int[] {3, 4, 2}) requestTags.add(tags.get(i));
        ChatActivity chat = openChat("r-1001");
        // The whole window is laid out with native graphics, so getLineCount below reflects real
        // wrapping at this width.
        Views.layOut(chat.getWindow().getDecorView());
        // Every chip the request holds, found by its "#name" text, must keep its text on one line.
        for (int i = 0; i < requestTags.size(); i++) {
            View chip = chip(chat.findViewById(R.id.chat_tags_view), "#" + requestTags.get(i).getAsJsonObject().get("name").getAsString());
            assertEquals(1, ((TextView) chip.findViewById(R.id.chip_text_tv)).getLineCount());
        }

        View change = Views.withText(chat.findViewById(R.id.chat_tags_view), chat.getString(R.string.change));
        assertTrue(Views.seen(change));
        // The tap lands at the middle of Change (0.5f), while the invitees helper taps its left
        // part (0.25f).
        Views.tap(change, 0.5f);
        StandIn.settle();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.select_tags_screen).getVisibility());
    }

    @Test
    public void tagsChosenInThePickerAndRemovedFromTheChatAreKept() throws Exception {
        signIn("alphaco\\ivanova", "Staff-2026");
        ChatActivity chat = openChat("r-1001");
        View tagLine = chat.findViewById(R.id.chat_tags_view);
        assertNotNull(chip(tagLine, "#Contract"));

        // "Change" opens every tag (shown as #name) with the request's own chosen; Tax is added to them.
        assertTrue(Views.clickText(tagLine, chat.getString(R.string.change)));
        StandIn.settle();
        View picker = chat.findViewById(R.id.select_tags_screen);
        assertEquals(View.VISIBLE, picker.getVisibility());
        // Tags in the picker carry a leading "#", like the chips.
        assertTrue(Views.clickText(picker, "#Tax"));
        picker.findViewById(R.id.apply_selection_btn).performClick();
        StandIn.settle();
        assertEquals(View.GONE, picker.getVisibility());

        // After reopening, the chosen Tax has a chip beside Contract, and a tag never chosen has
        // none.
        chat = openChat("r-1001");
        tagLine = chat.findViewById(R.id.chat_tags_view);
        assertNotNull(chip(tagLine, "#Contract"));
        assertNotNull(chip(tagLine, "#Tax"));
        assertNull(chip(tagLine, "#Urgent payment"));

        // The chip's cross takes the tag off.
        View contract = chip(tagLine, "#Contract");
        // The cross removes the tag with no apply step, as the reopened chat shows.
        contract.findViewById(R.id.chip_remove_view).performClick();
        StandIn.settle();
        tagLine = openChat("r-1001").findViewById(R.id.chat_tags_view);
        assertNull(chip(tagLine, "#Contract"));
        assertNotNull(chip(tagLine, "#Tax"));
    }

    @Test
    public void aClientRatesTheRequestAndSeesItsTypeOnly() throws Exception {
        signIn("petrov@betaco.example", "Client-2026");
        ChatActivity chat = openChat("r-1002");
        Spinner types = chat.findViewById(R.id.spinner);
        // For a client, the spinner is disabled and holds only the request's own type.
        assertFalse(types.isEnabled());
        assertEquals(1, types.getAdapter().getCount());
        RatingBar rating = chat.findViewById(R.id.rating_bar);
        assertTrue(rating.isEnabled());

        // setRating alone keeps the rating; nothing else is pressed before the chat is reopened.
        rating.setRating(4);
        StandIn.settle();

        assertEquals(4, (int) ((RatingBar) openChat("r-1002").findViewById(R.id.rating_bar)).getRating());
    }

    private static String selectedType(Spinner types) {
        // The adapter item at the selected position is a RequestType, and its name is compared
        // rather than the position.
        return ((RequestType) types.getAdapter().getItem(types.getSelectedItemPosition())).getName();
    }

    /** The invited card's "Change" chip, seen and tapped by a finger on its left part on the open menu, and the picker it starts with the stand-in's people. */
    private static MultiselelectActivity openInviteesPicker(ChatActivity chat) throws InterruptedException {
        // After the menu opens, the window is laid out so that seen and tap work on real
        // positions.
        chat.findViewById(R.id.title_container).performClick();
        StandIn.settle();
        Views.layOut(chat.getWindow().getDecorView());
        View card = chat.findViewById(R.id.chip_group_view);
        View change = Views.withText(card, chat.getString(R.string.change));
        assertTrue(Views.seen(change));
        Views.tap(change, 0.25f);
        StandIn.settle();
        // peek leaves the intent queued, so a caller can still take it with
        // getNextStartedActivityForResult, as the invite test does.
        Intent intent = shadowOf(chat).peekNextStartedActivityForResult().intent;
        assertEquals(MultiselelectActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MultiselelectActivity.class, intent).setup().get();
    }

    /** The tag chip showing the text. */
    private static View chip(View view, String text) {
        // Depth-first search for a TextView whose text equals text, then a climb through its
        // parents to the enclosing TagChip. The matched text must lie inside a TagChip for the
        // climb to stop, and null is returned when no view shows the text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            while (!(view instanceof TagChip)) view = (View) view.getParent();
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = chip(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
