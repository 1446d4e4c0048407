package com.telvitia.bellerageonline.screens.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.telvitia.bellerageonline.screens.login.LoginActivity;
import com.telvitia.bellerageonline.testing.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Before
    public void startServer() throws Exception {
        // The version check asks the server first.
        StandIn.start();
    }

    @After
    public void stopServer() {
        StandIn.stop();
    }

    @Test
    public void aUserWhoNeverSignedInLandsOnSignIn() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().resolveActivity(launch, 0);
        assertEquals(LauncherActivity.class.getName(), launcher.activityInfo.name);
        launch.setClassName(context, launcher.activityInfo.name);

        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();

        Intent next = StandIn.nextStartedActivity(activity);
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
