/*
 * Robolectric tests of the e-document wizard, opened from the main screen's e-documents tab.
 * openWizard leaves the main activity, the tab's root view, the wizard and its step container in
 * fields. passTheSteps then fills the three steps the way a user would, using dialogs, a date
 * picker and a file picked through HostFiles. The tests then answer the wizard's question about
 * signing now and check the toast and which tab of the e-documents list shows the new row. Small
 * helpers walk view trees depth first to find fields by type, clickable views and texts.
 */
package com.telvitia.bellerageonline.screens.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.screens.main.MainActivity;
import com.telvitia.bellerageonline.screens.new_request.steps_view.concrete_step_views.setup_bp_requisites.requisite_fields.RequisiteDateField;
import com.telvitia.bellerageonline.testing.HostFiles;
import com.telvitia.bellerageonline.testing.MainScreen;
import com.telvitia.bellerageonline.testing.StandIn;
import com.telvitia.bellerageonline.testing.Views;
import com.telvitia.bellerageonline.utils.views.FormViewsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** A new e-document through the wizard the e-documents tab's add button opens (the NEdo steps). */
@RunWith(RobolectricTestRunner.class)
public class WizardActivityTest {

    /**
     * Set by openWizard, which every test calls first; the helpers below read these fields.
     */
    private MainActivity main;
    /**
     * Root view of the e-documents fragment; newDocumentRow looks up its tabs and pager here.
     */
    private View edocs;
    private WizardActivity wizard;
    /**
     * The wizard's step container; child i is step i + 1.
     */
    private ViewGroup steps;

    @Before
    public void startServer() throws Exception {
        StandIn.start();
    }

    @After
    public void stopServer() {
        StandIn.stop();
    }

    @Test
    public void aNewDocumentIsUploadedSignedWithTheCodeAndShownInProgress() throws Exception {
        passTheSteps();

        // upload/document step 1 made it; signing now asks for the code, step 2 signs it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button starts signing; after the settle, the latest dialog is the sheet
        // that asks for the code.
        StandIn.settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) ofType(sheet.getWindow().getDecorView(), EditText.class).get(0)).setText("123456");
        // The sheet's sign button is found by its string resource text.
        tap(sheet, wizard.getString(R.string.sign_button));
        assertTrue(Views.texts(sheet.getWindow().getDecorView()).contains(wizard.getString(R.string.confirm_success)));
        // Cancelling the sheet is what lets the wizard finish.
        sheet.cancel();
        StandIn.settle();
        assertTrue(wizard.isFinishing());
        assertEquals(wizard.getString(R.string.e_document_successfully_created), ShadowToast.getTextOfLatestToast());

        // The document (with its number and date) waits in progress, an invoice with the amount typed.
        String row = newDocumentRow(1);
        // Tab 1 is where the document waits in progress; the row is found by its number and date,
        // and it must show the chosen type and the typed amount.
        assertNotNull(row);
        assertTrue(row, row.contains("Invoice") && row.contains("640.50"));
    }

    @Test
    public void declinedSigningLeavesTheNewDocumentToSign() throws Exception {
        passTheSteps();
        // The negative button declines signing now.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        StandIn.settle();

        assertTrue(wizard.isFinishing());
        assertEquals(wizard.getString(R.string.e_document_successfully_created), ShadowToast.getTextOfLatestToast());
        // "To sign" is the tab shown; leaving and choosing it again reloads it.
        assertNull(newDocumentRow(1));
        // Without signing, the document stays on tab 0, the tab for documents to sign.
        assertNotNull(newDocumentRow(0));
    }

    @Test
    public void eachStepKeepsTheUserUntilItsRequiredValuesAreGiven() throws Exception {
        openWizard();
        // Next is pressed with nothing filled in.
        next();
        // Neither counterparty nor type chosen: both marked, the requisites step not started.
        assertEquals(2, Views.texts(steps.getChildAt(0)).stream()
                .filter(text -> text.equals(wizard.getString(R.string.error_validation_required))).count());
        // The requisites step stays hidden, so the wizard never moved on.
        assertEquals(View.GONE, steps.getChildAt(1).getVisibility());
    }

    /**
     * The three NEdo steps filled as a user does, then Next: upload/document step 1 made the
     * document and the wizard asks whether to sign it now.
     */
    private void passTheSteps() throws Exception {
        // Each step's fields are found by type, in layout order, inside that step's child of the
        // container.
        openWizard();
        // Step 1: counterparty and type from EDO upload/form-data.
        List<View> selectors = ofType(steps.getChildAt(0), FormViewsUtils.Companion.SelectorField.class);
        // Index 0 is the counterparty selector and index 1 the document type selector; each opens
        // a dialog whose entry is tapped by its text.
        selectors.get(0).performClick();
        tap(ShadowDialog.getLatestDialog(), "Beta Co");
        selectors.get(1).performClick();
        tap(ShadowDialog.getLatestDialog(), "Invoice");
        next();

        // Step 2: the type's own requisites (upload/type-requisites, an invoice's with its amount): a number typed, a date picked.
        View requisites = steps.getChildAt(1);
        assertEquals(View.VISIBLE, requisites.getVisibility());
        // "Amount" shows only among the type's own requisites, which proves they loaded for the
        // chosen type.
        assertTrue(Views.texts(requisites).toString(), Views.texts(requisites).contains("Amount"));
        ((EditText) ofType(requisites, EditText.class).get(0)).setText("OUT-7");
        ((EditText) ofType(requisites, EditText.class).get(1)).setText("640.50");
        // The date field takes clicks on an inner view, so clickable searches down for it.
        // DatePicker months count from zero, so the month set below appears one higher in the date
        // text that newDocumentRow matches.
        clickable(ofType(requisites, RequisiteDateField.class).get(0)).performClick();
        ((DatePicker) ofType(ShadowDialog.getLatestDialog().getWindow().getDecorView(), DatePicker.class).get(0)).updateDate(2026, 11, 10);
        next();

        // Step 3: a comment and the file the host's picker gives; the file is uploaded at once.
        View commentFile = steps.getChildAt(2);
        ((EditText) ofType(commentFile, EditText.class).get(0)).setText("December services");
        // The file selector starts the host's document picker for a result.
        ofType(commentFile, FormViewsUtils.Companion.SelectorField.class).get(0).performClick();
        Intent pick = shadowOf(wizard).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        // HostFiles.picked serves the file's name, size and bytes, and receiveResult delivers the
        // returned address as the picker's answer.
        shadowOf(wizard).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(HostFiles.picked(wizard, "act.pdf", "%PDF-1.4 act")));
        // The file is uploaded as soon as it is picked, so the settle lets that finish before its
        // name is checked.
        StandIn.settle();
        assertTrue(Views.texts(commentFile).contains("act.pdf"));
        // Next on the last step creates the document and raises the sign-now dialog the tests
        // answer.
        next();
    }

    /** The texts of the new document's row (its number and date in one text) on the tab; null if it has none. */
    private String newDocumentRow(int tab) throws InterruptedException {
        ((TabLayout) edocs.findViewById(R.id.tab)).getTabAt(tab).select();
        // Selecting a tab reloads its list, so the settle comes before reading it.
        StandIn.settle();
        RecyclerView list = Views.findRecycler(edocs.findViewById(R.id.pager));
        // Only laid-out children are visited, so the row has to be among the views the list
        // creates.
        Views.layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = Views.texts(list.getChildAt(i));
            // Number and date must sit in one text of the row, which is how the row shows them.
            if (texts.stream().anyMatch(text -> text.contains("OUT-7") && text.contains("10.12.2026"))) return texts.toString();
        }
        // null tells the caller that this tab has no such row.
        return null;
    }

    /**
     * Opens the main screen, moves to the e-documents tab and starts the wizard from its add
     * button.
     */
    private void openWizard() throws Exception {
        main = MainScreen.open();
        // The fourth item of the bottom navigation's menu view is the e-documents tab.
        BottomNavigationView navigation = main.findViewById(R.id.main_navigator);
        ((ViewGroup) navigation.getChildAt(0)).getChildAt(3).performClick();
        StandIn.settle();
        edocs = main.getCurrentFragment().requireView();
        // The add button shows on "to sign" as the section allows non-formalized uploads.
        assertEquals(View.VISIBLE, edocs.findViewById(R.id.add_edo_fab).getVisibility());
        edocs.findViewById(R.id.add_edo_fab).performClick();
        // The wizard's intent is waited for, since the launch can follow a network answer.
        Intent intent = StandIn.nextStartedActivity(main);
        assertNotNull(intent);
        assertEquals(WizardActivity.class.getName(), intent.getComponent().getClassName());
        wizard = Robolectric.buildActivity(WizardActivity.class, intent).setup().get();
        StandIn.settle();
        // The step container is looked up once the wizard has settled.
        steps = wizard.findViewById(R.id.steps_container_ll);
    }

    /**
     * Presses the wizard's Next and waits for any answers the step's checks need.
     */
    private void next() throws InterruptedException {
        wizard.findViewById(R.id.next_btn).performClick();
        StandIn.settle();
    }

    /** Taps the shown text in the dialog, through the nearest part of it that takes clicks. */
    private static void tap(Dialog dialog, String text) throws InterruptedException {
        // The decor view holds the whole dialog.
        View root = dialog.getWindow().getDecorView();
        // The dialog is laid out first so its rows exist when the text is searched.
        Views.layOut(root);
        assertTrue("no \"" + text + "\" shown", Views.clickText(root, text));
        // The settle lets the tap's effect, such as a dialog closing or a field updating, reach
        // the screen.
        StandIn.settle();
    }

    /**
     * Depth-first search in child order: the view itself if it has a click listener, otherwise the
     * first descendant that has one, or null when none does.
     */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Pre-order depth-first walk that includes the view itself, so the list follows layout order
     * and callers can pick fields by index.
     */
    private static List<View> ofType(View view, Class<?> type) {
        List<View> found = new ArrayList<>();
        if (type.isInstance(view)) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(ofType(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }
}
