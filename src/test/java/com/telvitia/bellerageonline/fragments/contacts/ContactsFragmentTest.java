/*
 * Drives the contacts screen end to end under Robolectric. The test signs in with a PIN, opens the
 * menu and taps its Contacts entry, then searches, opens a contact card and taps the card's
 * buttons. The screens are reached through MenuFragmentTest helpers, and each tap is followed by
 * StandIn.settle so server replies and navigation finish before the next check. The list is
 * measured and laid out by hand so that its view holders exist before they are read or tapped.
 */
package com.telvitia.bellerageonline.fragments.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.fragments.contact.ContactFragment;
import com.telvitia.bellerageonline.screens.main.MainActivity;
import com.telvitia.bellerageonline.screens.main.menu.MenuFragment;
import com.telvitia.bellerageonline.screens.main.menu.MenuFragmentTest;
import com.telvitia.bellerageonline.testing.StandIn;
import com.telvitia.bellerageonline.testing.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactsFragmentTest {

    @Before
    public void startServer() throws Exception {
        StandIn.start();
    }

    @After
    public void stopServer() {
        StandIn.stop();
    }

    /**
     * Depth-first search for the first EditText under a view, or the view itself if it is one;
     * returns null when there is none. It reaches the text field inside the search view, which is
     * looked up only by its container's id.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    /** Signed in, the menu's Contacts entry tapped: the screen the menu's graph shows. */
    private static Fragment openContacts(MainActivity[] main) throws Exception {
        MenuFragmentTest.signedInWithPin("alphaco\\ivanova", "Staff-2026");
        // openMenu stores the activity it starts in main[0]; the callers later need it to find the
        // shown fragment and the started intents.
        MenuFragment menu = (MenuFragment) MenuFragmentTest.openMenu(main);
        MenuFragmentTest.tapText(menu.binding.sectionsRecycler, "Contacts");
        StandIn.settle();
        // Returns whatever fragment the menu's navigation graph now shows; the tests check its
        // type themselves.
        return MenuFragmentTest.shownInMenuGraph(main[0]);
    }

    private static RecyclerView laidOut(View root) {
        RecyclerView list = root.findViewById(R.id.recycler);
        // An exact 1000 by 2000 px size leaves room to bind the rows. Without a layout,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void listsTheStaffSearchesAndOpensAContactWithItsCallAndAddToContacts() throws Exception {
        MainActivity[] main = new MainActivity[1];
        Fragment contacts = openContacts(main);
        assertTrue(contacts instanceof ContactsFragment);
        RecyclerView list = laidOut(contacts.requireView());
        // The StandIn data holds exactly two staff entries, and both names must be bound.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(Views.texts(list).contains("Anna Ivanova"));
        assertTrue(Views.texts(list).contains("Oleg Sidorov"));

        // Local search by department.
        contacts.requireView().findViewById(R.id.searchBtn).performClick();
        StandIn.settle();
        // setText fires the field's text listeners as typing would, and the filter runs locally;
        // only one of the two contacts matches the department text.
        editText(contacts.requireView().findViewById(R.id.searchView)).setText("client serv");
        StandIn.settle();
        // Laid out again because the adapter's contents changed and the earlier holders are stale.
        list = laidOut(contacts.requireView());
        assertEquals(1, list.getAdapter().getItemCount());

        // Position 0 of the filtered list is the only match, so its card is opened.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        StandIn.settle();
        Fragment card = MenuFragmentTest.shownInMenuGraph(main[0]);
        assertTrue(card instanceof ContactFragment);
        View view = card.requireView();
        assertEquals("Oleg Sidorov", ((TextView) view.findViewById(R.id.titleTV)).getText().toString());
        assertEquals("+15550100003", ((TextView) view.findViewById(R.id.phoneTV)).getText().toString());

        view.findViewById(R.id.callBtn).performClick();
        // getNextStartedActivity pops the intent Robolectric recorded, so each button's intent is
        // read right after its click.
        Intent dial = shadowOf(main[0]).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(dial.getData().toString().contains("+15550100003"));

        // The insert intent must carry the card's name and email as extras.
        view.findViewById(R.id.addContactBtn).performClick();
        Intent insert = shadowOf(main[0]).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals("Oleg Sidorov", insert.getStringExtra(ContactsContract.Intents.Insert.NAME));
        assertEquals("sidorov@alphaco.example", insert.getStringExtra(ContactsContract.Intents.Insert.EMAIL));
    }

    @Test
    public void theCardsArrowReturnsToTheListAndTheListsArrowToTheMenu() throws Exception {
        MainActivity[] main = new MainActivity[1];
        Fragment contacts = openContacts(main);
        // Opens the first contact directly, without searching.
        laidOut(contacts.requireView()).findViewHolderForAdapterPosition(0).itemView.performClick();
        StandIn.settle();
        Fragment card = MenuFragmentTest.shownInMenuGraph(main[0]);
        assertTrue(card instanceof ContactFragment);

        card.requireView().findViewById(R.id.back_btn).performClick();
        StandIn.settle();
        contacts = MenuFragmentTest.shownInMenuGraph(main[0]);
        assertTrue(contacts instanceof ContactsFragment);
        contacts.requireView().findViewById(R.id.back_btn).performClick();
        StandIn.settle();
        assertTrue(MenuFragmentTest.shownInMenuGraph(main[0]) instanceof MenuFragment);
        // Back from the list lands on the menu and does not finish MainActivity.
        assertFalse(main[0].isFinishing());
    }
}
