/*
 * Tests the notification settings screen reached from the menu's settings list. open builds the
 * activity from an intent, settles it and lays out the channel container so its spinners can be
 * collected by walking the view tree. The first test changes one project's period, applies it, and
 * checks both the saved settings on the server and the selection when the screen is opened again.
 * The second adds projects to the server data before opening, which turns the channels into tabs,
 * then checks the layout of the Selected projects row once selection starts.
 */
package com.telvitia.bellerageonline.screens.setup_notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.screens.main.MainActivity;
import com.telvitia.bellerageonline.screens.main.menu.MenuFragmentTest;
import com.telvitia.bellerageonline.testing.StandIn;
import com.telvitia.bellerageonline.testing.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SetupNotificationsActivityTest {

    @Before
    public void startServer() throws Exception {
        StandIn.start();
    }

    @After
    public void stopServer() {
        StandIn.stop();
    }

    /**
     * Depth-first, so spinners come in layout order; a Spinner is itself a ViewGroup, so its
     * children are searched as well.
     */
    private static List<Spinner> spinners(View view) {
        List<Spinner> out = new ArrayList<>();
        if (view instanceof Spinner) out.add((Spinner) view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(spinners(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    private static SetupNotificationsActivity open(Intent intent) throws InterruptedException {
        SetupNotificationsActivity activity = Robolectric.buildActivity(SetupNotificationsActivity.class, intent).setup().get();
        StandIn.settle();
        // The container is laid out only after settling, so that the rows built from the loaded
        // settings exist before spinners are collected.
        MenuFragmentTest.layOut(activity.findViewById(R.id.channels_list_container));
        return activity;
    }

    @Test
    public void aChosenPeriodIsSavedAndShownAgain() throws Exception {
        // A one-element array lets openSettings hand back the MainActivity it creates, which is
        // needed to read the intent it started.
        MainActivity[] main = new MainActivity[1];
        Fragment settings = MenuFragmentTest.openSettings("alphaco\\ivanova", "Staff-2026", main);
        MenuFragmentTest.tapText(settings.requireView().findViewById(R.id.settings_recycler), "Notification settings");
        Intent intent = shadowOf(main[0]).getNextStartedActivity();
        assertEquals(SetupNotificationsActivity.class.getName(), intent.getComponent().getClassName());

        SetupNotificationsActivity activity = open(intent);
        // Two channels, two projects each (three or fewer projects: a list, no tabs).
        List<Spinner> periods = spinners(activity.findViewById(R.id.channels_list_container));
        assertEquals(4, periods.size());
        assertEquals(View.GONE, activity.findViewById(R.id.channels_tab_layout).getVisibility());

        // The user opens the first spinner and picks "Once a day".
        Spinner first = periods.get(0);
        // Position 2 of the period adapter is Once a day; a touch down is sent to its drop-down
        // view before setSelection, as a user's tap would send, and uses uptimeMillis because
        // MotionEvent times are on that clock.
        View day = first.getAdapter().getDropDownView(2, null, first);
        long now = SystemClock.uptimeMillis();
        day.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        first.setSelection(2);
        activity.findViewById(R.id.apply_btn).performClick();
        StandIn.settle();
        assertTrue(activity.isFinishing());
        String saved = StubServer.data.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonObject("settings").toString();
        // split with limit -1 keeps trailing empty parts, so the part count is the match count
        // plus one: 2 means periodValue day appears exactly once, for the one chosen project. The
        // JSON doubles as the failure message.
        assertEquals(saved, 2, saved.split("\"periodValue\":\"day\"", -1).length);

        // The same intent opens a second screen, whose first spinner must load position 2 from the
        // saved settings.
        SetupNotificationsActivity again = open(intent);
        assertEquals(2, spinners(again.findViewById(R.id.channels_list_container)).get(0).getSelectedItemPosition());
    }

    @Test
    public void withFourProjectsTheChannelsAreTabsAndSelectionOpensTheSelectedProjectsRowWithItsPeriod() throws Exception {
        // Adds copies of each channel's project 0 as p-3 and p-4, named Project 3 and Project 4,
        // so each channel has four projects, one more than still shows as a list.
        for (String channel : new String[]{"mail", "push"}) {
            JsonArray projects = StubServer.data.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonObject("settings").getAsJsonObject(channel).getAsJsonArray("projects");
            for (int i = 3; i <= 4; i++) {
                // deepCopy keeps the new id and name from changing the original project.
                JsonObject project = projects.get(0).getAsJsonObject().deepCopy();
                project.addProperty("projectId", "p-" + i);
                project.addProperty("projectName", "Project " + i);
                projects.add(project);
            }
        }
        MainActivity[] main = new MainActivity[1];
        Fragment settings = MenuFragmentTest.openSettings("alphaco\\ivanova", "Staff-2026", main);
        MenuFragmentTest.tapText(settings.requireView().findViewById(R.id.settings_recycler), "Notification settings");
        SetupNotificationsActivity activity = open(shadowOf(main[0]).getNextStartedActivity());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.channels_tab_layout).getVisibility());
        // Before selection the "Selected projects" row is closed and only the start button shows.
        View selectedRow = activity.findViewById(R.id.select_all_item_container);
        // The row is in the layout but closed to zero height.
        assertEquals(0, selectedRow.getHeight());
        assertFalse(activity.findViewById(R.id.stop_selection_ib).isShown());

        activity.findViewById(R.id.start_selection_ib).performClick();
        // Idles the main looper for a second so posted and delayed work runs before the layout
        // pass.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Views.layOut(activity.getWindow().getDecorView());
        // The row opens with its name, check box and period spinner side by side, each with a height.
        int[] row = new int[2], at = new int[2];
        selectedRow.getLocationOnScreen(row);
        for (int id : new int[]{R.id.project_name_tv, R.id.project_selection_cb, R.id.project_spinner}) {
            View view = selectedRow.findViewById(id);
            view.getLocationOnScreen(at);
            assertTrue(Views.seen(view) && at[1] + view.getHeight() <= row[1] + selectedRow.getHeight());
        }
        assertTrue(Views.seen(activity.findViewById(R.id.stop_selection_ib)));
    }
}
