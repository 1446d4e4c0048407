/*
 * Sets the start screen from Settings and checks what the next app start opens.
 * openStartScreenChoice signs in with the given login, taps the Start screen row and returns the
 * dialog then shown. A new LauncherActivity is built from a launcher-style ACTION_MAIN intent to
 * see where the saved choice leads. The business-processes option depends on the user's access: it
 * is visible for the staff login and gone for the client login.
 */
package com.telvitia.bellerageonline.screens.main.menu.settings.properties.change_start_screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.screens.launcher.LauncherActivity;
import com.telvitia.bellerageonline.screens.main.MainActivity;
import com.telvitia.bellerageonline.screens.main.menu.MenuFragmentTest;
import com.telvitia.bellerageonline.screens.release_screen.ReleaseActivity;
import com.telvitia.bellerageonline.screens.tasks_bridge.TasksActivity;
import com.telvitia.bellerageonline.testing.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChangeStartScreenDialogFragmentTest {

    @Before
    public void startServer() throws Exception {
        StandIn.start();
    }

    @After
    public void stopServer() {
        StandIn.stop();
    }

    /**
     * Returns whatever the menu graph shows after the tap, so callers check its type or views
     * themselves.
     */
    private static DialogFragment openStartScreenChoice(String login, String password) throws InterruptedException {
        MainActivity[] main = new MainActivity[1];
        Fragment settings = MenuFragmentTest.openSettings(login, password, main);
        MenuFragmentTest.tapText(settings.requireView().findViewById(R.id.settings_recycler), "Start screen");
        StandIn.settle();
        return (DialogFragment) MenuFragmentTest.shownInMenuGraph(main[0]);
    }

    @Test
    public void choosingTasksOpensTasksOnTheNextStart() throws Exception {
        DialogFragment choice = openStartScreenChoice("alphaco\\ivanova", "Staff-2026");
        assertTrue(choice instanceof ChangeStartScreenDialogFragment);
        // The staff login is offered business processes, in contrast to the client case below.
        assertEquals(View.VISIBLE, choice.getDialog().findViewById(R.id.business_processes_tv).getVisibility());
        choice.getDialog().findViewById(R.id.tasks_tv).performClick();
        StandIn.settle();

        Context context = RuntimeEnvironment.getApplication();
        // A new launcher stands for the next start of the app once the choice is saved.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class,
                new Intent(Intent.ACTION_MAIN).setClassName(context, LauncherActivity.class.getName())).setup().get();
        Intent next = StandIn.nextStartedActivity(launcher);
        // A release screen may come first; it is answered with RESULT_OK and the following started
        // intent is read instead.
        if (ReleaseActivity.class.getName().equals(next.getComponent().getClassName())) {
            shadowOf(launcher).receiveResult(next, android.app.Activity.RESULT_OK, null);
            next = StandIn.nextStartedActivity(launcher);
        }
        // Tasks on top, Main below it.
        assertEquals(TasksActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aClientWithoutAccessIsNotOfferedBusinessProcesses() throws Exception {
        // A client login whose user lacks business-process access.
        DialogFragment choice = openStartScreenChoice("petrov@betaco.example", "Client-2026");
        assertEquals(View.GONE, choice.getDialog().findViewById(R.id.business_processes_tv).getVisibility());
    }
}
