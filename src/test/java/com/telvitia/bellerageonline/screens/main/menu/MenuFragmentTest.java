/*
 * Tests the menu tab and holds public static helpers that other tests use to reach it.
 * signedInWithPin stores a signed-in state with a PIN through AppStart. openMenu starts from a
 * launcher intent and taps the menu tab, and openSettings chains both and then taps the Settings
 * row. launchToMain follows the launcher past the release screen to MainActivity. shownInMenuGraph
 * looks inside RootFragment's nav host and returns the fragment most recently added there. The one
 * test checks the user, the project and the section rows, then switches project through the
 * searchable selector and checks both the server data and the rebuilt menu.
 */
package com.telvitia.bellerageonline.screens.main.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.screens.launcher.LauncherActivity;
import com.telvitia.bellerageonline.screens.main.MainActivity;
import com.telvitia.bellerageonline.screens.release_screen.ReleaseActivity;
import com.telvitia.bellerageonline.testing.AppStart;
import com.telvitia.bellerageonline.testing.StandIn;
import com.telvitia.bellerageonline.testing.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MenuFragmentTest {

    @Before
    public void startServer() throws Exception {
        StandIn.start();
    }

    @After
    public void stopServer() {
        StandIn.stop();
    }

    /** What LoginActivity and PinActivity keep after signing in and creating the PIN. */
    public static void signedInWithPin(String login, String password) {
        // The PIN is always 1234; callers choose only the login and password.
        AppStart.signedIn(login, password, "1234");
    }

    /** Launcher → Main → the menu tab; returns the menu screen shown in RootFragment's graph. */
    public static Fragment openMenu(MainActivity[] main) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // The intent carries the MAIN action and LAUNCHER category, as a start from the home
        // screen does; main is a one-element array so the caller also gets the MainActivity back.
        main[0] = launchToMain(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(context, LauncherActivity.class.getName()));
        main[0].findViewById(R.id.nav_menu).performClick();
        StandIn.settle();
        return shownInMenuGraph(main[0]);
    }

    /** Signed in with a PIN, the menu's Settings entry; returns the settings screen shown in the menu's graph. */
    public static Fragment openSettings(String login, String password, MainActivity[] main) throws InterruptedException {
        signedInWithPin(login, password);
        MenuFragment menu = (MenuFragment) openMenu(main);
        // The Settings row is found by its shown text, not by position.
        tapText(menu.binding.sectionsRecycler, "Settings");
        StandIn.settle();
        return shownInMenuGraph(main[0]);
    }

    /** Starts the launcher with this intent and follows it (past what's new) to the main screen. */
    public static MainActivity launchToMain(Intent launch) throws InterruptedException {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        Intent next = StandIn.nextStartedActivity(launcher);
        // The release screen may come before the main screen; RESULT_OK stands for the user
        // closing it, after which the launcher starts the next activity.
        if (ReleaseActivity.class.getName().equals(next.getComponent().getClassName())) {
            // What's new is shown first; the user closes it.
            shadowOf(launcher).receiveResult(next, Activity.RESULT_OK, null);
            next = StandIn.nextStartedActivity(launcher);
        }
        // Anything other than MainActivity at this point fails the test.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        StandIn.settle();
        return main;
    }

    public static Fragment shownInMenuGraph(MainActivity main) {
        // The cast fails unless the menu tab is the current fragment.
        RootFragment root = (RootFragment) main.getCurrentFragment();
        NavHostFragment host = (NavHostFragment) root.getChildFragmentManager().findFragmentById(R.id.nav_host_fragment_container);
        List<Fragment> shown = host.getChildFragmentManager().getFragments();
        // The last fragment in the nav host's child manager is taken as the one on top; for the
        // project selector it is the DialogFragment. An empty list makes get throw
        // IndexOutOfBoundsException.
        return shown.get(shown.size() - 1);
    }

    /** Lays a list out tall enough for all its rows. */
    public static void layOut(View root) {
        // An exact 1000 by 3000 pixel measure, so a recycler lays out every row that fits in that
        // height and view holders exist for them.
        root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1000, 3000);
    }

    /** Lays the view out and taps the row showing this text (the nearest parent that takes clicks). */
    public static void tapText(View root, String text) {
        layOut(root);
        // Views.clickText returns false when no such text is shown, and the failure message names
        // the missing text.
        assertTrue("no \"" + text + "\" shown", Views.clickText(root, text));
    }

    @Test
    public void menuShowsTheUserTheProjectItsSectionsAndTheStaffOrganizerAndSwitchesProject() throws Exception {
        signedInWithPin("alphaco\\ivanova", "Staff-2026");
        MainActivity[] main = new MainActivity[1];
        MenuFragment menu = (MenuFragment) openMenu(main);

        // The user name and project come from the stub server's user and project data.
        assertEquals("Anna Ivanova", menu.binding.userNameTv.getText().toString());
        assertEquals("Alpha Co", menu.binding.currentProjectTv.getText().toString());
        layOut(menu.binding.sectionsRecycler);
        // The texts are read after layOut, so every section row is laid out and counted.
        List<String> shown = Views.texts(menu.binding.sectionsRecycler);
        assertTrue(shown.toString(), shown.contains("Requests"));
        assertTrue(shown.toString(), shown.contains("Documents"));
        assertTrue(shown.toString(), shown.contains("Tasks"));
        assertTrue(shown.toString(), shown.contains("Contacts"));
        assertTrue(shown.toString(), shown.contains("Business processes"));
        assertTrue(shown.toString(), shown.contains("Settings"));

        // Switch project: the project line opens the selector, the user searches and taps a row.
        menu.binding.projectLayout.performClick();
        StandIn.settle();
        DialogFragment selector = (DialogFragment) shownInMenuGraph(main[0]);
        SearchView search = selector.getDialog().findViewById(R.id.search_view);
        // false only filters the list without submitting the query; one project matches.
        search.setQuery("Beta", false);
        StandIn.settle();
        RecyclerView projects = selector.getDialog().findViewById(R.id.recycler);
        assertEquals(1, projects.getAdapter().getItemCount());
        layOut(projects);
        // The tap goes to the row's project_layout rather than the row itself.
        projects.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.project_layout).performClick();
        StandIn.settle();

        JsonObject user = StubServer.data.getAsJsonArray("users").get(0).getAsJsonObject();
        // The server's user now has p-beta as its current project.
        assertEquals("p-beta", user.get("currentProject").getAsString());
        MenuFragment after = (MenuFragment) shownInMenuGraph(main[0]);
        // The menu shown after the switch has a live binding showing the new project's name.
        assertNotNull(after.binding);
        assertEquals("Beta Co", after.binding.currentProjectTv.getText().toString());
    }
}
