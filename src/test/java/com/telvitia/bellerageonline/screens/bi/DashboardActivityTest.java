package com.telvitia.bellerageonline.screens.bi;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.screens.main.MainActivity;
import com.telvitia.bellerageonline.screens.main.reports_new.NewReportsFragmentTest;
import com.telvitia.bellerageonline.screens.main.reports_new.reports_subfragments.dynamic_reports.DynamicReportsFragment;
import com.telvitia.bellerageonline.testing.MainScreen;
import com.telvitia.bellerageonline.testing.StandIn;
import com.telvitia.bellerageonline.testing.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    @Before
    public void startServer() throws Exception {
        StandIn.start();
    }

    @After
    public void stopServer() {
        StandIn.stop();
    }

    @Test
    public void theDashboardShowsItsWidgetsInTheLayoutOrder() throws Exception {
        MainActivity main = MainScreen.open();
        RecyclerView dynamics = NewReportsFragmentTest.reports(main, DynamicReportsFragment.class);
        dynamics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.main_layout).performClick();
        Intent intent = StandIn.nextStartedActivity(main);

        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, intent).setup().get();
        StandIn.settle();

        // BI dashboard db-1: a column chart, then a table, as its layout orders them.
        RecyclerView widgets = dashboard.findViewById(R.id.recycler);
        Views.layOut(widgets);
        assertEquals(2, widgets.getAdapter().getItemCount());
        assertEquals("EXPENSES BY MONTH", ((TextView) widgets.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chart_title_tv)).getText().toString());
        assertEquals("TURNOVER BY ACCOUNT", ((TextView) widgets.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.chart_title_tv)).getText().toString());
    }
}
