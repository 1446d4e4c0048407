/*
 * Receives Firebase push messages and turns them into system notifications that open
 * LauncherActivity with extras chosen by notification type. A message's first data value is
 * wrapped in braces and parsed as JSON. Version 2 payloads are handed to PushNotificationNewUtils.
 * Other payloads with a known type are enriched through an API call on the I/O scheduler, and the
 * notification is then built on the main thread. The notificationManager field is set in that
 * success callback before setupChannels and show, which both need it. The counter field persists
 * across messages while this service instance lives.
 */
package com.telvitia.bellerageonline.utils.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.telvitia.bellerageonline.App;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.utils.notifications.PushInfo;
import com.telvitia.bellerageonline.data.api.models.utils.notifications.PushNotification;
import com.telvitia.bellerageonline.di.components.IAppComponent;
import com.telvitia.bellerageonline.screens.launcher.LauncherActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.GsonBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

public class PushNotificationService extends FirebaseMessagingService {
    //notification channels
    public static final String CHANNEL_ID = "CHANNEL_ID";
    //notification groups
    public static final String COMMON_GROUP = "COMMON_GROUP";
    public static final String URGENT_GROUP = "URGENT_GROUP";
    //intent extra key for notification type
    public static final String NOTIFICATION_TYPE_INTENT = "NOTIFICATION_TYPE";
    //notification grouping
    public static final Integer GROUP_ID = 123;
    /**
     * Incremented for each urgent notification to give it its own group name.
     */
    private Integer counter = 0;
    //notification manager
    private NotificationManager notificationManager;

    private void setupChannels() {
        // If the manager is null, no channel is created. Creating a channel that already exists
        // with the same id is allowed, so this can run for every message.
        if (notificationManager != null) {
            //create notification channel
            NotificationChannel droidChannel = new NotificationChannel(CHANNEL_ID,
                    getResources().getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_HIGH);
            droidChannel.enableVibration(true);

            notificationManager.createNotificationChannel(droidChannel);
        }
    }

    /**
     * Called only from the API success callback, after notificationManager has been set.
     */
    private void show(PushNotification pushNotification, PushNotification.NotificationType notificationType,
                      String period, String date, Boolean urgent) {

        //notification id based on current time
        int id = (int) System.currentTimeMillis();

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), PushNotificationService.CHANNEL_ID);
        // builder becomes the shared group summary, and urgentBuilder becomes the individual
        // notification that is always posted.
        NotificationCompat.Builder urgentBuilder = new NotificationCompat.Builder(getApplicationContext(), PushNotificationService.CHANNEL_ID);

        Intent intent = new Intent(this, LauncherActivity.class);
        // The launcher reads this index to decide where to route. The extras added below give the
        // target screen its keys.
        intent.putExtra(NOTIFICATION_TYPE_INTENT, PushNotification.getIndex(notificationType));

        switch (notificationType) {
            case NEW_MESSAGE:
            case NEW_REQUEST:
            case REQUEST_CLOSED:
            case INVITED_TO_REQUEST:
            case TASK_ASSIGNED:
            case TASK_COMPLETED:
            case TASK_NOTIFICATION:
            case BAD_REQ_RATING:
                intent.putExtra("REQUEST_GUID_TAG", pushNotification.getRequestGuid());
                intent.putExtra("MESSAGE_GUID_TAG", pushNotification.getMessageGuid());
                break;

            case BP_TOTAL:
                //no specific target is needed
                break;

            case BP_REPORT:
                intent.putExtra("notification_id_tag", pushNotification.getNotificationId());
                break;

            case DOCS_FOR_SIGNING:
                intent.putExtra("PROJECT_GUID_KEY", pushNotification.getProjectGuid());
                intent.putExtra("SECTION_NAME_KEY", "EDoc");
                break;

            case EVENTS_REPORT:
                intent.putExtra("TITLE_KEY", pushNotification.getTitle());
                intent.putExtra("PROJECT_ID_KEY", pushNotification.getProjectGuid());
                intent.putExtra("DATE_FROM_KEY", date);
                intent.putExtra("PERIOD_KEY", period);
                break;

            default:
                // Types not listed above return here, and nothing is shown.
                return;
        }

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);

        // Adds the back stack
        stackBuilder.addNextIntentWithParentStack(intent);

        // Gets a PendingIntent containing the entire back stack
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(
                id,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        builder.setSmallIcon(R.drawable.ic_notification)
                .setAutoCancel(true)
                .setColor(Color.argb(1, 21, 66, 94))
                .setPriority(Notification.PRIORITY_HIGH)
                .setContentTitle(pushNotification.getTitle())
                .setContentText(pushNotification.getMessage())
                .setStyle(new NotificationCompat.BigTextStyle()
                .bigText(pushNotification.getMessage()))
                .setCategory(Notification.CATEGORY_EMAIL)
                .setOnlyAlertOnce(true)
                .setContentIntent(pendingIntent)
                .setSound(alarmSound)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setGroupSummary(true)
                .setGroup(COMMON_GROUP);

        urgentBuilder.setSmallIcon(R.drawable.ic_notification)
                .setAutoCancel(true)
                .setColor(Color.argb(1, 21, 66, 94))
                .setPriority(Notification.PRIORITY_HIGH)
                .setContentTitle(pushNotification.getTitle())
                .setContentText(pushNotification.getMessage())
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(pushNotification.getMessage()))
                .setCategory(Notification.CATEGORY_EMAIL)
                .setOnlyAlertOnce(true)
                .setContentIntent(pendingIntent)
                .setSound(alarmSound)
                .setVisibility(Notification.VISIBILITY_PUBLIC);

        // An urgent notification gets a warning icon, maximum priority and a group name of its
        // own, such as URGENT_GROUP1 and then URGENT_GROUP2, so it is never bundled with others
        // and no summary is posted. A non-urgent one joins COMMON_GROUP, and the summary is
        // re-posted under the fixed GROUP_ID, which replaces the previous summary.
        if (urgent) {
            urgentBuilder.setLargeIcon(vectorToBitmap(getDrawable(R.drawable.ic_exclamation_circle_solid)));
            urgentBuilder.setPriority(Notification.PRIORITY_MAX);
            counter += 1;
            urgentBuilder.setGroup(URGENT_GROUP + counter);
        } else {
            urgentBuilder.setGroup(COMMON_GROUP);
            notificationManager.notify(GROUP_ID, builder.build());
        }

        notificationManager.notify(id, urgentBuilder.build());
    }

    @Override
    public void onNewToken(@NonNull String token) {
        // Only the fact that the token changed is passed on; the App fetches what it needs itself.
        super.onNewToken(token);
        ((App) getApplication()).handleNewFirebaseToken();
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        try {
            // Only the first value of the data map is used. It is expected to be JSON members
            // without the outer braces. An empty map throws here, and the catch below ends
            // handling.
            String messageContent = "{\n" + message.getData().values().iterator().next() + "\n}";

            PushNotification notification = new GsonBuilder().create()
                    .fromJson(messageContent, PushNotification.class);

            // Version 2 payloads skip the lookup and API call below and get the same wrapped
            // string.
            if (notification.getVersion() == 2) {
                PushNotificationNewUtils.showNotification(messageContent, this, getApplicationContext());
                return;
            }

            String period = notification.getPeriod();
            String date = notification.getDate();
            // An unknown push type maps to null, and no notification follows.
            PushNotification.NotificationType notificationType = PushNotification.types.get(notification.getPushType());
            IAppComponent component = ((App)getApplication()).getAppComponent();

            if (notificationType != null) {
                // The Firebase message id is stored on the notification before it is sent to
                // getPushInfo.
                notification.setNotificationGuid(message.getMessageId());

                // The request runs on an I/O thread, and the result is delivered on the main
                // thread, where the notification is built.
                component.getApi().getPushInfo(notification).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DisposableSingleObserver<PushInfo>() {
                            @Override
                            public void onSuccess(@NonNull PushInfo pushInfo) {
                                // Without both a title and a message from the server, nothing is
                                // shown.
                                if(pushInfo.getTitle() != null && pushInfo.getMessage() != null) {
                                    notification.init(pushInfo);
                                    // A null urgent flag counts as not urgent.
                                    boolean urgent = (pushInfo.getUrgent() != null && pushInfo.getUrgent());

                                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                                    // Notification channels exist only from Android O onward, so
                                    // older versions post without creating one.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        setupChannels();
                                    }

                                    show(notification, notificationType, period, date, urgent);
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable t) {
                                // A failed lookup is only logged, and no notification is shown.
                                Log.d("123", "PushNotificationReceiveService onError: "+ t.getMessage());
                            }
                        });
            }
        } catch (Exception e) {
            // Parsing, lookup and subscription errors end here, and no notification is posted.
            e.getStackTrace();
        }
    }

    /**
     * Renders the drawable at its intrinsic size into an ARGB_8888 bitmap for use as the large
     * icon. createBitmap needs both dimensions to be positive.
     */
    private Bitmap vectorToBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds must be set to the canvas size, or the drawable does not draw into the full
        // bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
