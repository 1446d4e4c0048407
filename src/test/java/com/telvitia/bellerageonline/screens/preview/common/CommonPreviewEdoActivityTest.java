package com.telvitia.bellerageonline.screens.preview.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.screens.main.MainActivity;
import com.telvitia.bellerageonline.testing.MainScreen;
import com.telvitia.bellerageonline.testing.StandIn;
import com.telvitia.bellerageonline.testing.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.server.StubServer;

/**
 * The e-document preview opened from a row of the e-documents tab. The documents used here have
 * HTML print forms, which the preview shows in its WebView: a PDF's pages go through PdfRenderer,
 * which Robolectric lacks (no shadow, no pdfium in its native runtime), and the pages list fails as
 * soon as it is laid out. The actions are the same in both modes.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonPreviewEdoActivityTest {

    private static final int TO_SIGN = 0;
    private static final int IN_PROGRESS = 1;
    private static final int COMPLETED = 2;

    private MainActivity main;
    private View edocs;
    private ActivityController<CommonPreviewEdoActivity> controller;

    @Before
    public void startServer() throws Exception {
        StandIn.start();
    }

    @After
    public void stopServer() {
        StandIn.stop();
    }

    @Test
    public void signingWithTheCodeClosesThePreviewAndTheDocumentIsCompleted() throws Exception {
        CommonPreviewEdoActivity preview = preview(TO_SIGN, "INV-101");
        act(preview, R.string.sign_button, null, "123456");

        assertTrue(preview.isFinishing());
        assertEquals(preview.getString(R.string.confirm_success), ShadowToast.getTextOfLatestToast());
        assertTrue(row(COMPLETED, "INV-101").contains("Signed"));
        assertNull(row(TO_SIGN, "INV-101"));
    }

    @Test
    public void aWrongCodeShowsTheErrorAndTheDocumentStaysToSign() throws Exception {
        CommonPreviewEdoActivity preview = preview(TO_SIGN, "INV-101");
        act(preview, R.string.sign_button, null, "000000");

        assertFalse(preview.isFinishing());
        assertTrue(Views.texts(preview.findViewById(android.R.id.content)).contains(preview.getString(R.string.error_smth_went_wrong_1)));
        assertEquals("tosign", edoc("e-1").get("tab").getAsString());
    }

    @Test
    public void anIncomingDocumentIsRejectedWithACommentAndTheCode() throws Exception {
        CommonPreviewEdoActivity preview = preview(TO_SIGN, "ACT-55");
        // A rotation while the comment is typed keeps the dialog and the comment.
        click(preview.findViewById(android.R.id.content), preview.getString(R.string.reject_edoc));
        StandIn.settle();
        shownInput(preview.findViewById(android.R.id.content)).setText("Wrong amount");
        preview = controller.recreate().get();
        View screen = preview.findViewById(android.R.id.content);
        assertEquals("Wrong amount", shownInput(screen).getText().toString());
        click(screen, preview.getString(R.string.confirm_btn));
        StandIn.settle();
        shownInput(screen).setText("123456");
        click(screen, preview.getString(R.string.confirm_btn));
        StandIn.settle();

        assertTrue(preview.isFinishing());
        assertTrue(edoc("e-2").get("isRejected").getAsBoolean());
        assertEquals("Wrong amount", edoc("e-2").get("comment").getAsString());
        assertTrue(row(COMPLETED, "ACT-55").contains("Rejected"));
    }

    @Test
    public void aCancellationIsRequestedWithACommentAndTheCode() throws Exception {
        CommonPreviewEdoActivity preview = preview(COMPLETED, "INV-099");
        act(preview, R.string.cancel_document, "Sent twice", "123456");

        assertTrue(preview.isFinishing());
        assertTrue(edoc("e-3").get("isCancellation").getAsBoolean());
        assertTrue(row(IN_PROGRESS, "INV-099").contains("Cancellation requested"));
    }

    @Test
    public void theCounterpartysCancellationIsConfirmedWithACommentAndTheCode() throws Exception {
        CommonPreviewEdoActivity preview = preview(IN_PROGRESS, "INV-090");
        act(preview, R.string.confirm_cancellation, "Agreed", "123456");

        assertTrue(preview.isFinishing());
        assertFalse(edoc("e-5").get("isCancellation").getAsBoolean());
        assertTrue(row(COMPLETED, "INV-090").contains("Cancelled"));
    }

    @Test
    public void theCounterpartysCancellationIsRefusedWithACommentAndTheCode() throws Exception {
        CommonPreviewEdoActivity preview = preview(IN_PROGRESS, "INV-090");
        act(preview, R.string.reject_edoc, "Not agreed", "123456");

        assertTrue(preview.isFinishing());
        assertEquals("Not agreed", edoc("e-5").get("comment").getAsString());
        assertTrue(row(COMPLETED, "INV-090").contains("Cancellation refused"));
    }

    /** The e-documents tab at the given inner tab; the row with the number opens its preview. */
    private CommonPreviewEdoActivity preview(int tab, String number) throws Exception {
        main = MainScreen.open();
        BottomNavigationView navigation = main.findViewById(R.id.main_navigator);
        ((ViewGroup) navigation.getChildAt(0)).getChildAt(3).performClick();
        StandIn.settle();
        edocs = main.getCurrentFragment().requireView();
        RecyclerView list = rows(tab);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (Views.texts(row).stream().anyMatch(text -> text.contains(number))) {
                Views.findRecycler(row).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.main_layout).performClick();
            }
        }
        Intent intent = StandIn.nextStartedActivity(main);
        assertNotNull(intent);
        assertEquals(CommonPreviewEdoActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(CommonPreviewEdoActivity.class, intent).setup();
        StandIn.settle();
        return controller.get();
    }

    private RecyclerView rows(int tab) throws InterruptedException {
        ((TabLayout) edocs.findViewById(R.id.tab)).getTabAt(tab).select();
        StandIn.settle();
        RecyclerView list = Views.findRecycler(edocs.findViewById(R.id.pager));
        Views.layOut(list);
        return list;
    }

    /** The texts of the document's row in the tab, null if the tab does not list it. */
    private List<String> row(int tab, String number) throws InterruptedException {
        RecyclerView list = rows(tab);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            List<String> texts = Views.texts(list.findViewHolderForAdapterPosition(i).itemView);
            if (texts.stream().anyMatch(text -> text.contains(number))) return texts;
        }
        return null;
    }

    /** Taps the action; gives the comment when asked, then the SMS code, each with the confirm button. */
    private static void act(CommonPreviewEdoActivity preview, int action, String comment, String code) throws InterruptedException {
        View screen = preview.findViewById(android.R.id.content);
        click(screen, preview.getString(action));
        StandIn.settle();
        if (comment != null) {
            shownInput(screen).setText(comment);
            click(screen, preview.getString(R.string.confirm_btn));
            StandIn.settle();
        }
        assertTrue(Views.texts(screen).contains(preview.getString(R.string.sms_dialog_help_message)));
        shownInput(screen).setText(code);
        click(screen, preview.getString(R.string.confirm_btn));
        StandIn.settle();
    }

    private static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull("no \"" + text + "\" shown", view);
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static EditText shownInput(View view) {
        if (view instanceof EditText && view.isShown()) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = shownInput(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static JsonObject edoc(String guid) {
        for (JsonElement edoc : StubServer.data.getAsJsonArray("edocs")) {
            if (edoc.getAsJsonObject().get("docGuid").getAsString().equals(guid)) return edoc.getAsJsonObject();
        }
        return null;
    }
}
