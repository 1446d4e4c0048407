package com.telvitia.bellerageonline.screens.setup_notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.screens.main.MainActivity;
import com.telvitia.bellerageonline.screens.main.menu.MenuFragmentTest;
import com.telvitia.bellerageonline.testing.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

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
        MenuFragmentTest.layOut(activity.findViewById(R.id.channels_list_container));
        return activity;
    }

    @Test
    public void aChosenPeriodIsSavedAndShownAgain() throws Exception {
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
        View day = first.getAdapter().getDropDownView(2, null, first);
        long now = SystemClock.uptimeMillis();
        day.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        first.setSelection(2);
        activity.findViewById(R.id.apply_btn).performClick();
        StandIn.settle();
        assertTrue(activity.isFinishing());
        String saved = StubServer.data.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonObject("settings").toString();
        assertEquals(saved, 2, saved.split("\"periodValue\":\"day\"", -1).length);

        SetupNotificationsActivity again = open(intent);
        assertEquals(2, spinners(again.findViewById(R.id.channels_list_container)).get(0).getSelectedItemPosition());
    }
}
