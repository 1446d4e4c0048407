/*
 * Checks that an HTTP 500 sends the app to UpdatingServerActivity and that this screen closes once
 * the server answers normally again. Time is driven by pushing objects into the app's tick subject
 * instead of waiting on a clock, and the "updating" flag in StubServer.data switches the server's
 * answers.
 */
package com.telvitia.bellerageonline.screens.updating_server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.telvitia.bellerageonline.App;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.screens.main.MainActivity;
import com.telvitia.bellerageonline.testing.MainScreen;
import com.telvitia.bellerageonline.testing.StandIn;
import com.telvitia.bellerageonline.testing.Views;

import io.reactivex.subjects.PublishSubject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UpdatingServerActivityTest {

    @Before
    public void startServer() throws Exception {
        StandIn.start();
    }

    @After
    public void stopServer() {
        StandIn.stop();
    }

    @Test
    public void anAnswerOf500OpensTheWaitUntilTheServerAnswersAgain() throws Exception {
        MainActivity main = MainScreen.open();
        // Each onNext on this subject counts as one tick of the app's tact generator.
        PublishSubject<Object> ticks = ((App) main.getApplication()).getTactGenerator().getTactSubject();
        // The flag is set only after the main screen has opened, so its first load still succeeds.
        StubServer.data.addProperty("updating", true);

        // The main screen's refresh at the 60th tick meets 500.
        for (int i = 0; i < 60; i++) ticks.onNext(new Object());
        // The 500 has to start UpdatingServerActivity from the main screen.
        Intent next = StandIn.nextStartedActivity(main);
        assertEquals(UpdatingServerActivity.class.getName(), next.getComponent().getClassName());
        // The started intent is built into a real activity so its own polling runs on later ticks.
        UpdatingServerActivity updating = Robolectric.buildActivity(UpdatingServerActivity.class, next).setup().get();
        assertNotNull(Views.withText(updating.getWindow().getDecorView(), updating.getString(R.string.server_updating_message)));

        // Its own poll at the 60th tick still meets 500 and it stays; the next one finds the server back.
        for (int i = 0; i < 60; i++) ticks.onNext(new Object());
        StandIn.settle();
        // The poll still met 500, so the screen has not finished.
        assertFalse(updating.isFinishing());
        // With the flag off, the next poll gets a normal answer, and isFinishing turns true once
        // the activity closes itself.
        StubServer.data.addProperty("updating", false);
        for (int i = 0; i < 60; i++) ticks.onNext(new Object());
        StandIn.settle();
        assertTrue(updating.isFinishing());
    }
}
