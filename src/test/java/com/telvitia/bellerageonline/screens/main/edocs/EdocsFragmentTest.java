package com.telvitia.bellerageonline.screens.main.edocs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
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

@RunWith(RobolectricTestRunner.class)
public class EdocsFragmentTest {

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

    /** The e-documents tab, "to sign": the first row chosen in selection mode and signed; the code asked for. */
    private View signFirstRow() throws Exception {
        main = MainScreen.open();
        BottomNavigationView navigation = main.findViewById(R.id.main_navigator);
        ((ViewGroup) navigation.getChildAt(0)).getChildAt(3).performClick();
        StandIn.settle();
        View screen = main.getCurrentFragment().requireView();
        list = Views.findRecycler(screen.findViewById(R.id.pager));
        Views.layOut(list);
        // Two documents and a package wait for signing.
        assertEquals(3, list.getAdapter().getItemCount());

        ((ViewGroup) screen.findViewById(R.id.end_actions_menu_ll)).getChildAt(0).performClick();
        StandIn.settle();
        Views.layOut(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.front_ll).performClick();
        screen.findViewById(R.id.sign_btn).performClick();
        StandIn.settle();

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

        assertEquals(main.getString(R.string.confirm_success), ((TextView) dialog.findViewById(R.id.progress_message)).getText().toString());
        StandIn.settle();
        Views.layOut(list);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aWrongSmsCodeIsRefusedAndTheDocumentStays() throws Exception {
        View dialog = signFirstRow();
        ((EditText) dialog.findViewById(R.id.sms_input_et)).setText("000000");
        dialog.findViewById(R.id.confirm_btn).performClick();
        StandIn.settle();

        assertEquals(main.getString(R.string.confirm_error), ((TextView) dialog.findViewById(R.id.progress_message)).getText().toString());
        Views.layOut(list);
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
