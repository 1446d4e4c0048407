/*
 * Robolectric tests of the Requests tab, the default section of MainActivity, run against
 * StubServer. They check the navigator's badges, the request list and its paging, the toolbar's
 * tabs, search, filters, sort and tag filter, the presets saved in the server's user data, and the
 * chooser behind the plus button. Each test opens the main screen through MainScreen.open and
 * calls StandIn.settle after each action. The guids helper reads the adapter's items, so order
 * checks compare request guids and not row text. Setting the "updating" flag in StubServer.data to
 * true comes before an action the test expects to fail, and it is reset to false afterwards.
 */
package com.telvitia.bellerageonline.screens.main.requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.screens.chat_new.ChatActivity;
import com.telvitia.bellerageonline.screens.main.MainActivity;
import com.telvitia.bellerageonline.screens.main.MainRecyclerAdapter;
import com.telvitia.bellerageonline.testing.MainScreen;
import com.telvitia.bellerageonline.testing.StandIn;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telvitia.bellerageonline.data.api.models.main.requests.RequestItem;
import com.telvitia.bellerageonline.screens.newrequest.NewRequestActivity;
import com.telvitia.bellerageonline.testing.Views;
import com.telvitia.bellerageonline.utils.section_filters.view.SectionToolbar;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import stub.server.StubServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * StandIn is started before each test and stopped after it. Some tests also change StubServer
 * fields or data before they open the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestsFragmentTest {

    @Before
    public void startServer() throws Exception {
        StandIn.start();
    }

    @After
    public void stopServer() {
        StandIn.stop();
    }

    @Test
    public void mainShowsTheTabsAndTheRequestsAndARowOpensItsChat() throws Exception {
        MainActivity main = MainScreen.open();

        BottomNavigationView navigation = main.findViewById(R.id.main_navigator);
        Menu menu = navigation.getMenu();
        // The four sections of MC main are enabled, with their new events as badges.
        for (int i = 0; i < 4; i++) assertTrue(menu.getItem(i).isEnabled());
        ViewGroup items = (ViewGroup) navigation.getChildAt(0);
        // The first tab shows a badge of 2 and the fourth a badge of 1. The second tab has no
        // badge view, so findViewById returns null.
        assertEquals("2", ((TextView) items.getChildAt(0).findViewById(R.id.badge_tv)).getText().toString());
        assertNull(items.getChildAt(1).findViewById(R.id.badge_tv));
        assertEquals("1", ((TextView) items.getChildAt(3).findViewById(R.id.badge_tv)).getText().toString());
        assertTrue(main.getCurrentFragment() instanceof RequestsFragment);

        RecyclerView list = main.getCurrentFragment().requireView().findViewById(R.id.recycler);
        // measure(0, 0) passes unspecified measure specs, and the fixed layout gives the list a
        // 1080 by 1920 area in which to bind its rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        StandIn.settle();
        // The default tab (open) of p-alpha holds two requests, the latest reply first (the default sort).
        assertEquals(2, list.getAdapter().getItemCount());

        // A tap on the row's subject opens its chat.
        assertTrue(Views.clickText(list.findViewHolderForAdapterPosition(0).itemView, "Reconciliation report for November"));
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat reads the request guid from the "REQUEST_GUID_TAG" extra.
        assertEquals("r-1002", chat.getStringExtra("REQUEST_GUID_TAG"));
    }

    @Test
    public void theNextPageLoadsWhenTheListShowsItsLastRows() throws Exception {
        // One request a page: the first page holds r-1002 only, the list asks for page 2 itself.
        StubServer.requestsPageSize = 1;
        MainActivity main = MainScreen.open();

        RecyclerView list = main.getCurrentFragment().requireView().findViewById(R.id.recycler);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        StandIn.settle();
        // The list is laid out again, because page 2 added a row after the first layout.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        MainRecyclerAdapter<?> adapter = (MainRecyclerAdapter<?>) list.getAdapter();
        // Both pages are now in the adapter: r-1002 from page 1 and r-1001 from page 2.
        assertEquals(2, adapter.getItemCount());
        // A tap on the content_wrapper of the row that came with page 2 opens that request's chat.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.content_wrapper).performClick();
        assertEquals("r-1001", shadowOf(main).getNextStartedActivity().getStringExtra("REQUEST_GUID_TAG"));
    }

    @Test
    public void theToolbarsTabsSearchFiltersSortAndTagsChooseTheRequests() throws Exception {
        MainActivity main = MainScreen.open();
        RequestsFragment fragment = (RequestsFragment) main.getCurrentFragment();
        SectionToolbar toolbar = fragment.requireView().findViewById(R.id.toolbar);
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler);
        // The default open tab shows the latest reply first: r-1002, then r-1001.
        assertEquals(Arrays.asList("r-1002", "r-1001"), guids(list));

        // The "All" tab adds the closed one.
        TabLayout tabs = toolbar.findViewById(R.id.tabs_view);
        // The third tab is "All", which also lists closed requests.
        assertEquals("All", tabs.getTabAt(2).getText().toString());
        tabs.getTabAt(2).select();
        StandIn.settle();
        assertEquals(Arrays.asList("r-1002", "r-1001", "r-1003"), guids(list));

        // Search, typed and sent from the keyboard.
        toolbar.findViewById(R.id.search_btn).performClick();
        EditText search = Views.first(toolbar.findViewById(R.id.search_view), EditText.class);
        search.setText("payroll");
        // onEditorAction with IME_ACTION_SEARCH acts like the keyboard's search key, so the search
        // runs without any button.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.settle();
        // Only r-1003 matches "payroll".
        assertEquals(Collections.singletonList("r-1003"), guids(list));
        search.setText("no such request");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.settle();
        assertEquals(0, guids(list).size());
        // With no match, the list is empty and the empty view shows in its place.
        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.empty_list_view).getVisibility());
        // An empty search on the All tab brings back all three requests.
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.settle();
        assertEquals(3, guids(list).size());

        // The filters dialog: its author field as the form reports it, then Apply.
        toolbar.findViewById(R.id.filters_btn).performClick();
        Dialog filters = ShadowDialog.getLatestDialog();
        // The form's change of the author field is reported straight to the toolbar, and Apply
        // then sends the filter. r-1003 is left out.
        toolbar.onFilterValueChanged("u-petrov", "author");
        Views.withText(filters.getWindow().getDecorView(), main.getString(R.string.apply_button)).performClick();
        StandIn.settle();
        assertEquals(Arrays.asList("r-1002", "r-1001"), guids(list));

        // Sort by number, ascending, as the sort dialog's fields report it, then Apply.
        toolbar.showSort();
        Dialog sort = ShadowDialog.getLatestDialog();
        // sortBy is set to "number" and desc to false, which gives ascending order by number.
        toolbar.onSortChanged("number", "sortBy");
        toolbar.onSortChanged(false, "desc");
        Views.withText(sort.getWindow().getDecorView(), main.getString(R.string.apply_button)).performClick();
        StandIn.settle();
        // In ascending order by number, r-1001 comes before r-1002.
        assertEquals(Arrays.asList("r-1001", "r-1002"), guids(list));

        // A row's tag adds itself to the included tags: only r-1001 carries "Contract".
        Views.laidOut(list);
        ((View) Views.withText(list.findViewHolderForAdapterPosition(0).itemView, "#Contract").getParent()).performClick();
        StandIn.settle();
        assertEquals(Collections.singletonList("r-1001"), guids(list));
    }

    @Test
    public void aPresetIsSavedMarkedDefaultAndDeleted() throws Exception {
        MainActivity main = MainScreen.open();
        SectionToolbar toolbar = main.getCurrentFragment().requireView().findViewById(R.id.toolbar);

        // A save that the server fails leaves the toolbar's buttons in place.
        StubServer.data.addProperty("updating", true);
        // A tap on the title row opens the presets dialog. Its "Save current settings" item then
        // opens the name sheet.
        toolbar.findViewById(R.id.text_wrapper).performClick();
        Views.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.save_current_settings)).performClick();
        Views.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText("Mine");
        applyName(ShadowDialog.getLatestDialog());
        StandIn.settle();
        // The failed save leaves the filters button visible.
        assertEquals(View.VISIBLE, toolbar.findViewById(R.id.filters_btn).getVisibility());
        StubServer.data.addProperty("updating", false);

        // The title row opens the presets; "Save current settings" asks for a name.
        toolbar.findViewById(R.id.text_wrapper).performClick();
        Views.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.save_current_settings)).performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        Views.first(name.getWindow().getDecorView(), EditText.class).setText("Mine");
        applyName(name);
        StandIn.settle();
        // Presets are saved per user under presets, keyed by "requests/requests", in a custom
        // array.
        JsonArray custom = StubServer.data.getAsJsonArray("users").get(0).getAsJsonObject()
                .getAsJsonObject("presets").getAsJsonObject("requests/requests").getAsJsonArray("custom");
        assertEquals(1, custom.size());
        assertEquals("Mine", custom.get(0).getAsJsonObject().get("name").getAsString());

        // The tab shown again loads the section's presets anew: the custom one is listed; its star makes it the default.
        ((BottomNavigationView) main.findViewById(R.id.main_navigator)).setSelectedItemId(R.id.nav_documents);
        ((BottomNavigationView) main.findViewById(R.id.main_navigator)).setSelectedItemId(R.id.nav_requests);
        StandIn.settle();
        // Showing the tab again builds a new view, so the toolbar must be looked up again.
        toolbar = main.getCurrentFragment().requireView().findViewById(R.id.toolbar);
        toolbar.findViewById(R.id.text_wrapper).performClick();
        View presets = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Views.layOut(presets);
        // A preset row's first child is its star and its third child is its pen.
        ViewGroup row = (ViewGroup) Views.withText(presets, "Mine").getParent();
        row.getChildAt(0).performClick();
        StandIn.settle();
        JsonObject own = StubServer.data.getAsJsonArray("users").get(0).getAsJsonObject()
                .getAsJsonObject("presets").getAsJsonObject("requests/requests");
        // The default is saved as the id of the custom preset.
        assertEquals(own.getAsJsonArray("custom").get(0).getAsJsonObject().get("id"), own.get("default"));

        // Its pen opens the name sheet, whose delete removes it; a delete that the server fails
        // leaves the toolbar's buttons in place.
        StubServer.data.addProperty("updating", true);
        row.getChildAt(2).performClick();
        Views.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete settings").performClick();
        StandIn.settle();
        assertEquals(View.VISIBLE, toolbar.findViewById(R.id.filters_btn).getVisibility());
        StubServer.data.addProperty("updating", false);
        // The same row view is used again after the failed delete, to open the name sheet a second
        // time.
        row.getChildAt(2).performClick();
        Views.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete settings").performClick();
        StandIn.settle();
        // own is the object read before the delete. Its custom array is now empty, so the server
        // removed the preset inside that object.
        assertEquals(0, own.getAsJsonArray("custom").size());
    }

    @Test
    public void plusOpensTheTypeChooserWhoseTypeOpensTheRequestEditor() throws Exception {
        MainActivity main = MainScreen.open();
        // The plus button opens a dialog that lists the request types.
        main.getCurrentFragment().requireView().findViewById(R.id.add_request_btn).performClick();
        View chooser = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Views.layOut(chooser);
        RecyclerView types = Views.findRecycler(chooser);
        Views.layOut(types);
        // There must be more than one type, so that position 1 exists.
        assertTrue(types.getAdapter().getItemCount() > 1);
        types.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(NewRequestActivity.class.getName(), editor.getComponent().getClassName());
        // The editor gets the position of the tapped type, and not the type itself.
        assertEquals(1, editor.getIntExtra(RequestsFragment.REQUEST_TYPE_POSITION_KEY, -1));
        NewRequestActivity activity = Robolectric.buildActivity(NewRequestActivity.class, editor).setup().get();
        StandIn.settle();
        // The editor is built with that intent and settled, and it does not finish itself.
        assertFalse(activity.isFinishing());
    }

    private static void applyName(Dialog dialog) {
        // The name sheet's confirm button sits beside its text field.
        EditText field = Views.first(dialog.getWindow().getDecorView(), EditText.class);
        ViewGroup row = (ViewGroup) field.getParent();
        // The confirm button is taken as the child right after the field in the field's parent. If
        // the field were the last child, getChildAt would return null.
        row.getChildAt(row.indexOfChild(field) + 1).performClick();
    }

    /**
     * The guids come in adapter order, after a layout. Every item is cast to RequestItem.
     */
    private static List<String> guids(RecyclerView list) {
        Views.laidOut(list);
        List<String> guids = new ArrayList<>();
        MainRecyclerAdapter<?> adapter = (MainRecyclerAdapter<?>) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) guids.add(((RequestItem) adapter.getItem(i)).getGuid());
        return guids;
    }
}
