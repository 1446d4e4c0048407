package com.telvitia.bellerageonline.utils.notifications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.provider.FirebaseInitProvider;
import com.google.gson.JsonArray;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.screens.chat_new.ChatActivity;
import com.telvitia.bellerageonline.screens.launcher.LauncherActivity;
import com.telvitia.bellerageonline.screens.main.MainActivity;
import com.telvitia.bellerageonline.screens.notifications.bp_report.BPReportActivity;
import com.telvitia.bellerageonline.testing.AppStart;
import com.telvitia.bellerageonline.testing.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationServiceTest {

    @Before
    public void startServer() throws Exception {
        StandIn.start();
    }

    @After
    public void stopServer() {
        StandIn.stop();
    }

    @Test
    public void aNewMessagePushShowsTheRequestAndItsTapOpensTheChat() throws InterruptedException {
        // The escaped backslash gives a login with a single backslash between its two parts.
        AppStart.signedIn("alphaco\\ivanova", "Staff-2026", "1357");
        // setupService creates the service and runs its onCreate before the message is handed to
        // it.
        PushNotificationService service = Robolectric.setupService(PushNotificationService.class);

        // What the host's messaging service hands on: the payload's JSON body without its braces.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.example").setMessageId("pm-1")
                .addData("body", "\"version\": 1, \"push_type\": \"new_message\", \"request_id\": \"r-1002\", \"message_id\": \"m-1002-1\"")
                .build());
        StandIn.settle();

        Notification shown = shown();
        // The stand-in's push_info: the request's subject and its last message.
        assertEquals("Reconciliation report for November", shown.extras.getString(Notification.EXTRA_TITLE));

        // getSavedIntent gives the intent wrapped in the PendingIntent, so the test can see where
        // a tap leads without sending it.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        // A tap goes through the launcher, not straight to the chat. Launching it shows the chain
        // of screens: the main screen first, then the chat, carrying the request and message ids
        // from the push.
        assertEquals(LauncherActivity.class.getName(), tap.getComponent().getClassName());
        List<Intent> opened = AppStart.launch(tap);
        assertEquals(MainActivity.class.getName(), opened.get(0).getComponent().getClassName());
        assertEquals(ChatActivity.class.getName(), opened.get(1).getComponent().getClassName());
        assertEquals("r-1002", opened.get(1).getStringExtra("REQUEST_GUID_TAG"));
        assertEquals("m-1002-1", opened.get(1).getStringExtra("MESSAGE_GUID_TAG"));
    }

    @Test
    public void aBusinessProcessReportPushShowsTheReportAndItsTapOpensIt() throws InterruptedException {
        AppStart.signedIn("alphaco\\ivanova", "Staff-2026", "1357");
        Robolectric.setupService(PushNotificationService.class).onMessageReceived(new RemoteMessage.Builder("app@fcm.example").setMessageId("pm-2")
                .addData("body", "\"version\": 1, \"push_type\": \"bp_report\", \"notification_id\": \"n-1\"")
                .build());
        StandIn.settle();

        // No request: push_info answers the report's title and its sections.
        Notification shown = shown();
        assertEquals("Business processes report", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("In progress: 1", shown.extras.getString(Notification.EXTRA_TEXT));
        List<Intent> opened = AppStart.launch(shadowOf(shown.contentIntent).getSavedIntent());
        // The report screen is taken as the last one opened rather than by a fixed index, so the
        // check does not depend on how many screens open before it.
        assertEquals(BPReportActivity.class.getName(), opened.get(opened.size() - 1).getComponent().getClassName());
        assertEquals("n-1", opened.get(opened.size() - 1).getStringExtra("notification_id_tag"));
    }

    /** The notification posted last, past the group's summary. */
    private static Notification shown() {
        // Keeps the last notification that is not a group summary. A summary is kept only while
        // nothing else has been seen: [summary, A] and [A, summary] both give A, and [summary]
        // alone gives the summary. With nothing posted, the result is null.
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = null;
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            if (!notification.isGroupSummary() || shown == null) shown = notification;
        }
        return shown;
    }

    @Test
    public void aNewTokenGoesToDeviceToken() throws Exception {
        AppStart.signedIn("alphaco\\ivanova", "Staff-2026", "1357");
        // The app registered a token before.
        AppStart.prefs().setMobileToken("token-1");
        Context context = RuntimeEnvironment.getApplication();
        // The host's part: Firebase started by its provider, and the new token Play services left in
        // Firebase's store for the app's sender and version.
        // Firebase keeps its app and token store from the run's first test, whose application is another.
        FirebaseApp.clearInstancesForTest();
        // The method is fetched with getDeclaredMethod and made accessible, then invoked with a
        // null receiver, so it runs as a static method on the class.
        Method clearStore = FirebaseMessaging.class.getDeclaredMethod("clearStoreForTest");
        clearStore.setAccessible(true);
        clearStore.invoke(null);
        // Running the provider under the app's authority starts FirebaseApp for this test's
        // application.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, context.getPackageName() + ".firebaseinitprovider");
        new File(context.getNoBackupFilesDir(), "com.google.android.gms.appid-no-backup").createNewFile();
        // The stored appVersion comes from the package's versionCode, so it matches the build
        // under test.
        String version = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        // The key uses the sender id from resources rather than a fixed one. commit writes
        // synchronously, so the entry is in place before onNewToken runs.
        context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
                .putString("|T|" + context.getString(R.string.gcm_defaultSenderId) + "|*",
                        "{\"token\":\"token-2\",\"appVersion\":\"" + version + "\",\"timestamp\":" + System.currentTimeMillis() + "}")
                .commit();

        Robolectric.setupService(PushNotificationService.class).onNewToken("token-2");
        // Settles at most 10 times and stops as soon as the stored token is no longer token-1.
        for (int i = 0; i < 10 && "token-1".equals(AppStart.prefs().getMobileToken()); i++) StandIn.settle();

        JsonArray devices = StubServer.data.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("devices");
        assertEquals("token-2", devices.get(devices.size() - 1).getAsJsonObject().get("mobileToken").getAsString());
        assertEquals("Android", devices.get(devices.size() - 1).getAsJsonObject().get("mobileOs").getAsString());
        assertEquals("token-2", AppStart.prefs().getMobileToken());
    }
}
