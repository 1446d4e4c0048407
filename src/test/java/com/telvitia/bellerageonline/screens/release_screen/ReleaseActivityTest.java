/*
 * Checks the release notes screen the launcher opens for a signed-in user. The launcher is built,
 * the intent it starts must point at ReleaseActivity, and that screen is walked through its two
 * pages. The first page shows next and skip with start hidden; after next, the second page shows
 * start, and start finishes the screen with RESULT_OK. shownText reads the page text from
 * whichever pager fragment is resumed.
 */
package com.telvitia.bellerageonline.screens.release_screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.screens.launcher.LauncherActivity;
import com.telvitia.bellerageonline.testing.AppStart;
import com.telvitia.bellerageonline.testing.StandIn;
import com.telvitia.bellerageonline.testing.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReleaseActivityTest {

    @Before
    public void startServer() throws Exception {
        StandIn.start();
        AppStart.startProviders();
    }

    @After
    public void stopServer() {
        StandIn.stop();
    }

    @Test
    public void theLauncherShowsTheBugFixesThenTheNewFeaturesAndStartGoesOn() throws InterruptedException {
        // The sign-in is stored before the launcher is built, and the launcher's first started
        // activity must then be the release screen.
        AppStart.signedIn("alphaco\\ivanova", "Staff-2026", "1357");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, AppStart.launcherIntent()).setup().get();
        Intent pages = StandIn.nextStartedActivity(launcher);
        assertEquals(ReleaseActivity.class.getName(), pages.getComponent().getClassName());

        ReleaseActivity release = Robolectric.buildActivity(ReleaseActivity.class, pages).setup().get();
        StandIn.settle();
        androidx.viewpager.widget.ViewPager pager = release.findViewById(R.id.pager);
        // Two pages: the bug fixes first, then the new features, the order the test name gives.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Attachments in the chat open faster.", shownText(release));
        ImageView next = release.findViewById(R.id.next_btn);
        assertTrue(Views.seen(next) && next.getDrawable() != null);
        assertEquals(View.VISIBLE, release.findViewById(R.id.skip_btn).getVisibility());
        // isShown is false when the view or any ancestor is not visible, so this holds however
        // start is hidden.
        assertFalse(release.findViewById(R.id.start_btn).isShown());

        release.findViewById(R.id.next_btn).performClick();
        StandIn.settle();
        assertEquals("Reports and BI dashboards are now in the app.", shownText(release));
        // Only the last page shows start.
        assertEquals(View.VISIBLE, release.findViewById(R.id.start_btn).getVisibility());

        release.findViewById(R.id.start_btn).performClick();
        assertTrue(release.isFinishing());
        // The result is checked on the release screen's shadow, since it is the launcher that
        // would receive it.
        assertEquals(Activity.RESULT_OK, shadowOf(release).getResultCode());
    }

    /** The release text of the page shown: the adapter resumes only the current page. */
    private static String shownText(ReleaseActivity release) {
        for (Fragment page : release.getSupportFragmentManager().getFragments()) {
            // Only the current page is resumed, so the first resumed fragment holds the shown
            // text; null is returned when none is, which fails the equality checks.
            if (page.isResumed()) {
                return ((TextView) page.requireView().findViewById(R.id.release_text)).getText().toString();
            }
        }
        return null;
    }
}
