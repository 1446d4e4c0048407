/*
 * Tests the BI dashboard screen against the StandIn server: widget order, opening tables and chart
 * details, saving an Excel export, creating and deleting filter presets, saving a reordered
 * layout, and applying then clearing a month filter. Every test reaches the dashboard as a user
 * would, through the main screen's dynamic reports list, and builds DashboardActivity from the
 * intent that tap starts. The app saves its changes into StubServer.data, so the preset and layout
 * checks read that JSON directly. Each interaction is followed by StandIn.settle so that requests
 * and UI updates finish before the assertions.
 */
package com.telvitia.bellerageonline.screens.bi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telvitia.bellerageonline.ApplicationActivity;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.screens.main.MainActivity;
import com.telvitia.bellerageonline.screens.main.reports_new.NewReportsFragmentTest;
import com.telvitia.bellerageonline.screens.main.reports_new.reports_subfragments.dynamic_reports.DynamicReportsFragment;
import com.telvitia.bellerageonline.testing.MainScreen;
import com.telvitia.bellerageonline.testing.StandIn;
import com.telvitia.bellerageonline.testing.Views;
import com.telvitia.bellerageonline.utils.views.highcharts_view.ChartView;
import com.telvitia.bellerageonline.utils.views.highcharts_view.ChartViewJavascriptInterface;
import com.telvitia.bellerageonline.views.widgetTableActivity.SimpleTableActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import stub.server.StubServer;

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
        // setup takes the activity through create, start and resume; settle then lets the widget
        // requests complete before any view is read.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, dashboardIntent()).setup().get();
        StandIn.settle();
        // The bar's way into the filters shows its image, and the Excel export its glyph.
        ImageView filters = dashboard.findViewById(R.id.filter_button);
        // The filter button must be visible and have an image. The export button is a TextView
        // whose text is the glyph, so non-empty text is the check.
        assertTrue(Views.seen(filters) && filters.getDrawable() != null);
        assertTrue(((TextView) dashboard.findViewById(R.id.import_excel_button)).getText().length() > 0);

        // BI dashboard 101: a column chart, then a table, as its layout orders them.
        assertArrayEquals(new String[]{"EXPENSES BY MONTH", "TURNOVER BY ACCOUNT"}, titles(dashboard));
    }

    @Test
    public void theTablesOpenAndTheExcelExportIsSavedAsAFile() throws Exception {
        Intent intent = dashboardIntent();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, intent).setup().get();
        StandIn.settle();
        RecyclerView widgets = dashboard.findViewById(R.id.recycler);
        // Lays out the list so that holders exist for position 0, the chart, and position 1, the
        // table.
        Views.layOut(widgets);

        // The table widget opens its rows in SimpleTableActivity.
        Views.first(widgets.findViewHolderForAdapterPosition(1).itemView, TableLayout.class).performClick();
        // The started intent is only recorded, not launched, so the table activity is built from
        // it by hand.
        Intent simple = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(SimpleTableActivity.class.getName(), simple.getComponent().getClassName());
        SimpleTableActivity table = Robolectric.buildActivity(SimpleTableActivity.class, simple).setup().get();
        List<String> texts = Views.texts(table.getWindow().getDecorView());
        assertTrue(texts.contains("Turnover by account"));
        // These row texts come from the table widget's data on the server.
        assertTrue(texts.contains("60.01 Suppliers") && texts.contains("62.01 Customers"));

        // The app bar's table button opens the dashboard's table in BITableFragment.
        dashboard.findViewById(R.id.table_button).performClick();
        // assertBiTable builds the screen from the intent and checks for the dashboard's name and
        // a row.
        assertBiTable(shadowOf(dashboard).getNextStartedActivity(), "Finance overview");

        // The Excel button saves BI excel_table's file in Downloads under the dashboard's name.
        dashboard.findViewById(R.id.import_excel_button).performClick();
        StandIn.settle();
        // The file name is the dashboard's name plus .xlsx, and its bytes must match the server's
        // stored file exactly.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Finance overview.xlsx");
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/files/table.xlsx").toPath()), Files.readAllBytes(saved.toPath()));
        // A second export keeps the first file and takes the next free name.
        dashboard.findViewById(R.id.import_excel_button).performClick();
        StandIn.settle();
        assertTrue(new File(saved.getParentFile(), "Finance overview(1).xlsx").exists());
        // The first file still has the full size of the source, so the second export did not
        // overwrite it.
        assertEquals(Files.size(new File("stubs/server/data/files/table.xlsx").toPath()), saved.length());
    }

    @Test
    public void aChartsDetailsOpenBiDetailsInTheTableScreen() throws Exception {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, dashboardIntent()).setup().get();
        StandIn.settle();
        RecyclerView widgets = dashboard.findViewById(R.id.recycler);
        Views.layOut(widgets);

        // What the chart's script reports when its October column is tapped (the web view's part).
        ChartView chart = Views.first(widgets.findViewHolderForAdapterPosition(0).itemView, ChartView.class);
        ((ChartViewJavascriptInterface) shadowOf(chart).getJavascriptInterface("ChartInterface"))
                .onEvent("[{\"type\":\"SHOW_DETAILS\",\"parameterName\":\"month\",\"parameterValue\":\"Oct\"}]", false);
        // A SHOW_DETAILS event carrying a month parameter must start the BI table screen for this
        // dashboard.
        assertBiTable(StandIn.nextStartedActivity(dashboard), "Finance overview");
    }

    @Test
    public void aPresetIsCreatedAndDeletedAndAReorderIsKept() throws Exception {
        Intent intent = dashboardIntent();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, intent).setup().get();
        StandIn.settle();
        // As the app's requests change StubServer.data, this object shows what was saved; its
        // presets and layout arrays are read after each step.
        JsonObject stored = StubServer.data.getAsJsonArray("dashboards").get(0).getAsJsonObject();

        // The filters panel's save button asks for a name; BI change_preset keeps the preset.
        dashboard.findViewById(R.id.filter_button).performClick();
        // The save button opens a name prompt once settle has run.
        dashboard.findViewById(R.id.save_preset_btn).performClick();
        StandIn.settle();
        // The latest dialog is the name prompt opened by the save button.
        AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.confirmation_et)).setText("October");
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.settle();
        // The stored presets went from one to two, and the new one was appended last.
        assertEquals(2, stored.getAsJsonArray("presets").size());
        assertEquals("October", stored.getAsJsonArray("presets").get(1).getAsJsonObject().get("name").getAsString());

        // The new preset is picked, so it can be deleted, after confirming.
        dashboard.findViewById(R.id.filter_button).performClick();
        // Reopening the panel must show the delete button; the deletion is then confirmed in a
        // second dialog.
        View delete = dashboard.findViewById(R.id.delete_preset_btn);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        StandIn.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.settle();
        // Back to the single preset the dashboard started with.
        assertEquals(1, stored.getAsJsonArray("presets").size());

        // Reorder from the widget's menu, the table dragged above the chart, saved: BI layout keeps it.
        dashboard.onContextItemSelected(new RoboMenuItem(4));
        ((DashboardActivityAdapter) ((RecyclerView) dashboard.findViewById(R.id.recycler)).getAdapter()).onItemMove(1, 0);
        // Saving sends the new order, so the stored layout must now begin with the table widget's
        // id.
        dashboard.findViewById(R.id.save_order_button).performClick();
        StandIn.settle();
        assertEquals("w-table", stored.getAsJsonArray("layout").get(0).getAsString());

        // A new activity built from the same intent loads the saved layout, so the titles come
        // back in the new order.
        DashboardActivity again = Robolectric.buildActivity(DashboardActivity.class, intent).setup().get();
        StandIn.settle();
        assertArrayEquals(new String[]{"TURNOVER BY ACCOUNT", "EXPENSES BY MONTH"}, titles(again));
    }

    @Test
    public void aMonthAppliedAndThenClearedGivesWayToTheDefaultMonth() throws Exception {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, dashboardIntent()).setup().get();
        StandIn.settle();
        // The bar above the widgets summarizes the filters, and with none applied it shows the
        // all-months label; each assertion's message is the bar's texts, printed on failure.
        View bar = dashboard.findViewById(R.id.filters_with_btn_group);
        assertTrue(Views.texts(bar).toString(), Views.texts(bar).toString().contains("All months"));

        dashboard.findViewById(R.id.filter_button).performClick();
        // Sets the month in the filter panel before the filters are applied.
        chooseMonth(dashboard.findViewById(R.id.filters_wrapper), "October");
        dashboard.findViewById(R.id.apply_filter_btn).performClick();
        StandIn.settle();
        assertTrue(Views.texts(bar).toString(), Views.texts(bar).toString().contains("October"));

        dashboard.findViewById(R.id.filter_button).performClick();
        // Clearing drops the applied month, so the bar returns to its default text.
        dashboard.findViewById(R.id.clear_filter_btn).performClick();
        StandIn.settle();
        assertTrue(Views.texts(bar).toString(), Views.texts(bar).toString().contains("All months"));
        assertFalse(Views.texts(bar).toString(), Views.texts(bar).toString().contains("October"));
    }

    /** Chooses the month in the filters' spinner that offers it, as a touch on its row does. */
    private static void chooseMonth(View view, String month) {
        // Every spinner under the view whose drop-down rows offer the month gets that month
        // selected, not just the first such spinner.
        if (view instanceof Spinner) {
            Spinner spinner = (Spinner) view;
            for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
                // getDropDownView with a null convertView builds a new row, so its text can be
                // read without the drop-down being open.
                if (Views.texts(spinner.getAdapter().getDropDownView(i, null, spinner)).contains(month)) {
                    spinner.setSelection(i);
                    // The listener is called directly with the selected position, which is also
                    // passed as the id, so the app gets the choice right away.
                    spinner.getOnItemSelectedListener().onItemSelected(spinner, spinner.getSelectedView(), i, i);
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) chooseMonth(((ViewGroup) view).getChildAt(i), month);
        }
    }

    /** The reports tab's first dynamic report, as the app opens it. */
    private static Intent dashboardIntent() throws Exception {
        // Opens the signed-in main screen from which the reports tab is reached.
        MainActivity main = MainScreen.open();
        RecyclerView dynamics = NewReportsFragmentTest.reports(main, DynamicReportsFragment.class);
        // The tap goes on the row's main_layout, the view that carries the row's click.
        dynamics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.main_layout).performClick();
        // Returns the intent for the dashboard activity, which is recorded but not launched.
        return StandIn.nextStartedActivity(main);
    }

    private static String[] titles(DashboardActivity dashboard) {
        RecyclerView widgets = dashboard.findViewById(R.id.recycler);
        // Lays out the list so that every position has a holder to read.
        Views.layOut(widgets);
        String[] titles = new String[widgets.getAdapter().getItemCount()];
        for (int i = 0; i < titles.length; i++) {
            // Reads the text shown in each widget's title view, such as "EXPENSES BY MONTH".
            titles[i] = ((TextView) widgets.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.chart_title_tv)).getText().toString();
        }
        return titles;
    }

    private static void assertBiTable(Intent intent, String name) {
        assertEquals(ApplicationActivity.class.getName(), intent.getComponent().getClassName());
        // START_DESTINATION must select the BI table fragment; the default of 0 makes a missing
        // extra fail.
        assertEquals(R.id.bi_table_view_fragment, intent.getIntExtra(ApplicationActivity.START_DESTINATION, 0));
        ApplicationActivity table = Robolectric.buildActivity(ApplicationActivity.class, intent).setup().get();
        List<String> texts = Views.texts(table.getWindow().getDecorView());
        // The message argument prints the screen's texts if the check fails.
        assertTrue(texts.toString(), texts.contains(name));
        assertTrue(texts.toString(), texts.contains("60.01 Suppliers"));
    }
}
