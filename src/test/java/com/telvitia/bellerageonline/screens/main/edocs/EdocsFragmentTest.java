/*
 * Exercises the e-documents tab's to-sign list: selection mode, signing with an SMS code, the
 * progress shown while many documents are prepared, and making and breaking up packages.
 * openToSign opens the tab and checks the starting five rows. toolbarButton taps the bar by index,
 * and what each index does depends on whether selection mode is on. checkRows taps each row's
 * front view, which only selects while that mode is on. openToSign sets the fields that the other
 * helpers read, so each test calls it first. The stub server's edocPackages array is read to
 * confirm what the server kept.
 */
package com.telvitia.bellerageonline.screens.main.edocs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.screens.main.MainActivity;
import com.telvitia.bellerageonline.testing.MainScreen;
import com.telvitia.bellerageonline.testing.StandIn;
import com.telvitia.bellerageonline.testing.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EdocsFragmentTest {

    /**
     * main and list are set by openToSign and read by checkRows and the asserts.
     */
    private MainActivity main;
    private RecyclerView list;

    @Before
    public void startServer() throws Exception {
        StandIn.start();
    }

    @After
    public void stopServer() {
        StandIn.stop();
    }

    /** The e-documents tab, "to sign": four documents and a package of two wait there. */
    private View openToSign() throws Exception {
        main = MainScreen.open();
        BottomNavigationView navigation = main.findViewById(R.id.main_navigator);
        ((ViewGroup) navigation.getChildAt(0)).getChildAt(3).performClick();
        StandIn.settle();
        View screen = main.getCurrentFragment().requireView();
        // The list sits inside a pager; the first recycler found under it is taken as the to-sign
        // page.
        list = Views.findRecycler(screen.findViewById(R.id.pager));
        Views.layOut(list);
        // Five rows: four single documents and one package row.
        assertEquals(5, list.getAdapter().getItemCount());
        // The bar's selection button shows its image; a row shows no check box of its own.
        ImageView select = ((ViewGroup) screen.findViewById(R.id.end_actions_menu_ll)).getChildAt(0).findViewById(R.id.icon);
        assertTrue(Views.seen(select) && select.getDrawable() != null);
        assertFalse(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_cb).isShown());
        return screen;
    }

    /** The toolbar's buttons: in selection mode select all, package, close; else start selection. */
    private static void toolbarButton(View screen, int index) throws InterruptedException {
        ((ViewGroup) screen.findViewById(R.id.end_actions_menu_ll)).getChildAt(index).performClick();
        StandIn.settle();
    }

    private void checkRows(int... positions) {
        Views.layOut(list);
        for (int position : positions) {
            // In selection mode the whole row takes the tap.
            View row = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.front_ll);
            assertTrue(Views.seen(row));
            row.performClick();
        }
    }

    /** The first row chosen in selection mode and signed; the code asked for. */
    private View signFirstRow() throws Exception {
        View screen = openToSign();
        // With selection off, index 0 turns it on.
        toolbarButton(screen, 0);
        checkRows(0);
        screen.findViewById(R.id.sign_btn).performClick();
        StandIn.settle();

        // With one document the code field is already visible after a single settle, with no
        // preparation step.
        View sms = ShadowDialog.getLatestDialog().findViewById(R.id.sms_input_et);
        assertEquals(View.VISIBLE, sms.getVisibility());
        return sms.getRootView();
    }

    @Test
    public void signingWithTheSmsCodeMovesTheDocumentOutOfToSign() throws Exception {
        View dialog = signFirstRow();
        ((EditText) dialog.findViewById(R.id.sms_input_et)).setText("123456");
        dialog.findViewById(R.id.confirm_btn).performClick();
        StandIn.settle();

        // The success text is read before the next settle; after it the list is read again and has
        // one row fewer.
        assertEquals(main.getString(R.string.confirm_success), ((TextView) dialog.findViewById(R.id.progress_message)).getText().toString());
        StandIn.settle();
        Views.layOut(list);
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void aWrongSmsCodeIsRefusedAndTheDocumentStays() throws Exception {
        View dialog = signFirstRow();
        ((EditText) dialog.findViewById(R.id.sms_input_et)).setText("000000");
        dialog.findViewById(R.id.confirm_btn).performClick();
        StandIn.settle();

        // On a refused code the dialog shows the error and the list keeps all five rows.
        assertEquals(main.getString(R.string.confirm_error), ((TextView) dialog.findViewById(R.id.progress_message)).getText().toString());
        Views.layOut(list);
        assertEquals(5, list.getAdapter().getItemCount());
    }

    @Test
    public void moreThanThreeDocumentsShowTheirPreparationUntilTheCodeIsAsked() throws Exception {
        View screen = openToSign();
        // The first tap turns selection on and the second selects every row, so signing covers all
        // six documents, the package's two included.
        toolbarButton(screen, 0);
        toolbarButton(screen, 0);
        // No settle follows the click, so the message still shows the 0/6 count before preparation
        // moves on.
        screen.findViewById(R.id.sign_btn).performClick();

        // Six documents (the package's two among them): a transaction the app polls every 2 s while step 1 prepares them.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.sms_input_et).getRootView();
        TextView message = dialog.findViewById(R.id.progress_message);
        String preparing = main.getString(R.string.preparing_edocs);
        assertEquals(preparing + " 0/6", message.getText().toString());
        List<String> shown = new ArrayList<>();
        // Up to 15 settles, recording the message after each and stopping once the code field
        // shows; the bound ends the loop if preparation stalls.
        for (int i = 0; i < 15 && dialog.findViewById(R.id.sms_input_et).getVisibility() != View.VISIBLE; i++) {
            StandIn.settle();
            shown.add(message.getText().toString());
        }
        // At least one count from 1 to 5 of 6 must have been seen; the recorded texts are the
        // failure message.
        assertTrue(shown.toString(), shown.stream().anyMatch(text -> text.matches(preparing + " [1-5]/6")));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.sms_input_et).getVisibility());

        ((EditText) dialog.findViewById(R.id.sms_input_et)).setText("123456");
        dialog.findViewById(R.id.confirm_btn).performClick();
        StandIn.settle();
        assertEquals(main.getString(R.string.confirm_success), message.getText().toString());
        StandIn.settle();
        Views.layOut(list);
        // All six signed: the tab lists no document, the package included.
        assertTrue(Views.texts(list).toString(), Views.texts(list).stream().noneMatch(text -> text.matches(".*(INV|ACT|OUT)-\\d+.*")));
    }

    @Test
    public void aPackageIsFilledWithANewDocumentAndEmptiedOneByOne() throws Exception {
        View screen = openToSign();
        toolbarButton(screen, 0);
        // The package (last row) and the outgoing OUT-2 (third row): OUT-2 joins the package.
        checkRows(4, 2);
        // Index 1 in selection mode makes a package of the checked rows.
        toolbarButton(screen, 1);
        StandIn.settle();
        Views.layOut(list);
        // OUT-2 leaves the list, so five rows become four, and the package at position 3 now holds
        // three documents.
        assertEquals(4, list.getAdapter().getItemCount());
        RecyclerView inside = Views.findRecycler(list.findViewHolderForAdapterPosition(3).itemView);
        assertEquals(3, inside.getAdapter().getItemCount());

        // The package's first document taken out through its row's remove button stands alone again.
        inside.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.remove_document).performClick();
        StandIn.settle();
        Views.layOut(list);
        // Back to five rows: the package is last again with two, and the freed INV-102 sits just
        // before it.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(2, Views.findRecycler(list.findViewHolderForAdapterPosition(4).itemView).getAdapter().getItemCount());
        assertTrue(Views.texts(list.findViewHolderForAdapterPosition(3).itemView).stream().anyMatch(text -> text.contains("INV-102")));
    }

    @Test
    public void packagesAreMadeOfNewOutgoingDocumentsOnlyAndDeletedWhole() throws Exception {
        View screen = openToSign();
        toolbarButton(screen, 0);
        // An incoming document with an outgoing one: the package button only explains what it takes.
        checkRows(0, 2);
        toolbarButton(screen, 1);
        // The package is refused with an instruction dialog, and the server still keeps one
        // package.
        assertEquals(main.getString(R.string.instruction_edo_package_creation),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(1, StubServer.data.getAsJsonArray("edocPackages").size());

        // Index 2 closes selection mode, then index 0 starts it again before choosing OUT-2 and
        // OUT-3.
        toolbarButton(screen, 2);
        toolbarButton(screen, 0);
        checkRows(2, 3);
        toolbarButton(screen, 1);
        StandIn.settle();
        Views.layOut(list);
        // e-1, e-2, the package of two there was and the new one of OUT-2 and OUT-3.
        assertEquals(4, list.getAdapter().getItemCount());
        // Position 3 holds the new package with its two documents.
        assertEquals(2, Views.findRecycler(list.findViewHolderForAdapterPosition(3).itemView).getAdapter().getItemCount());

        // The whole package chosen: the button unpacks it, its two documents stand alone.
        toolbarButton(screen, 0);
        // Row 2 is now the package that was there before; choosing only it makes index 1 unpack
        // it.
        checkRows(2);
        toolbarButton(screen, 1);
        StandIn.settle();
        Views.layOut(list);
        // Its two documents stand alone again, and the server keeps one package, the new one.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(1, StubServer.data.getAsJsonArray("edocPackages").size());
    }
}
