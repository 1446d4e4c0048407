package com.telvitia.bellerageonline.screens.chat_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.telvitia.bellerageonline.data.prefs.Prefs;
import com.telvitia.bellerageonline.testing.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.CookieManager;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    private ActivityController<ChatActivity> controller;

    @Before
    public void signIn() throws Exception {
        StandIn.start();
        // What LoginViewModel and PinViewModel keep after signing in and creating the PIN.
        Prefs prefs = new Prefs(RuntimeEnvironment.getApplication(), new CookieManager());
        prefs.setLogin("alphaco\\ivanova");
        prefs.setPassword("Staff-2026");
        prefs.setLocale("en");
        prefs.setPinCode("1234");
    }

    @After
    public void stop() {
        if (controller != null) controller.pause().stop().destroy();
        StandIn.stop();
    }

    private ChatActivity openChat(String requestGuid, String messageGuid) throws InterruptedException {
        Intent intent = ChatActivity.createChatStartIntent(RuntimeEnvironment.getApplication(), requestGuid, messageGuid);
        controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        StandIn.settle();
        return controller.get();
    }

    @Test
    public void opensWithTheRequestsInfoAndMessages() throws InterruptedException {
        ChatActivity chat = openChat("r-1001", null);

        assertEquals(3, (int) chat.getPresenter().getMessagesCount());
        assertEquals("m-1001-1", chat.getPresenter().getMessage(0).getGuid());
        assertEquals("Contract No. 17: please check the payment terms", chat.getPresenter().getTitle());
        assertNotNull(chat.getPresenter().getTask());
    }
}
