package com.telvitia.bellerageonline.screens.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.telvitia.bellerageonline.screens.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Before
    public void startServer() throws Exception {
        // The version check asks the server first; the stand-in answers on server.host's port.
        StubServer.start(Math.max(URI.create(System.getProperty("server.host")).getPort(), 0));
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    @Test
    public void aUserWhoNeverSignedInLandsOnSignIn() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().resolveActivity(launch, 0);
        assertEquals(LauncherActivity.class.getName(), launcher.activityInfo.name);
        launch.setClassName(context, launcher.activityInfo.name);

        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();

        // The version check runs off the main thread and posts its answer to it.
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
