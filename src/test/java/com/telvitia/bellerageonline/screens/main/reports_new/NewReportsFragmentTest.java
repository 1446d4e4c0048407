/*
 * Drives the main screen's reports tab under Robolectric with StandIn started before and stopped
 * after each test. reports() clicks a bottom-navigation item, lets StandIn settle, finds the
 * static or dynamic page among NewReportsFragment's child fragments and lays out its list so rows
 * get view holders. The single test uses it twice: a static report row must start
 * ReportPreviewActivity, and a dynamic row must start DashboardActivity carrying its dashboard id.
 */
package com.telvitia.bellerageonline.screens.main.reports_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.screens.bi.DashboardActivity;
import com.telvitia.bellerageonline.screens.main.MainActivity;
import com.telvitia.bellerageonline.screens.reportpreview.ReportPreviewActivity;
import com.telvitia.bellerageonline.screens.main.reports_new.reports_subfragments.dynamic_reports.DynamicReportsFragment;
import com.telvitia.bellerageonline.screens.main.reports_new.reports_subfragments.static_reports.StaticReportsFragment;
import com.telvitia.bellerageonline.testing.MainScreen;
import com.telvitia.bellerageonline.testing.StandIn;
import com.telvitia.bellerageonline.testing.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewReportsFragmentTest {

    @Before
    public void startServer() throws Exception {
        StandIn.start();
    }

    @After
    public void stopServer() {
        StandIn.stop();
    }

    /** The reports tab; the rows of its static or dynamic page, laid out. */
    public static RecyclerView reports(MainActivity main, Class<? extends Fragment> page) throws Exception {
        BottomNavigationView navigation = main.findViewById(R.id.main_navigator);
        ((ViewGroup) navigation.getChildAt(0)).getChildAt(2).performClick();
        StandIn.settle();
        Fragment reports = main.getCurrentFragment();
        assertTrue(reports instanceof NewReportsFragment);
        // The first child fragment that is an instance of page wins; if none matches, the test
        // fails with the page's simple name.
        for (Fragment fragment : reports.getChildFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                RecyclerView list = Views.findRecycler(fragment.requireView());
                // Without a layout, findViewHolderForAdapterPosition returns null for every row,
                // so the callers' row lookups depend on this step.
                Views.layOut(list);
                return list;
            }
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    @Test
    public void aStaticReportOpensItsPreviewAndADynamicOneItsDashboard() throws Exception {
        MainActivity main = MainScreen.open();

        RecyclerView statics = reports(main, StaticReportsFragment.class);
        assertEquals(2, statics.getAdapter().getItemCount());
        // Position 1, the second of the two static rows, is the row whose title is checked and
        // clicked.
        View row = statics.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Expenses by month", ((TextView) row.findViewById(R.id.report_title_tv)).getText().toString());
        row.findViewById(R.id.main_layout).performClick();
        Intent preview = StandIn.nextStartedActivity(main);
        assertEquals(ReportPreviewActivity.class.getName(), preview.getComponent().getClassName());

        // Calling reports() again clicks the tab once more and then searches the child fragments
        // for the dynamic page.
        RecyclerView dynamics = reports(main, DynamicReportsFragment.class);
        assertTrue(dynamics.getAdapter().getItemCount() > 0);
        dynamics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.main_layout).performClick();
        Intent dashboard = StandIn.nextStartedActivity(main);
        assertEquals(DashboardActivity.class.getName(), dashboard.getComponent().getClassName());
        // The dashboard id travels as a String extra, so it is compared as the text 101.
        assertEquals("101", dashboard.getStringExtra("dashboardId"));
    }
}
