package com.telvitia.bellerageonline.utils.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.text.Html

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.NotificationCompat

import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.screens.launcher.LauncherActivity
import com.google.gson.GsonBuilder

object PushNotificationNewUtils {
    @JvmStatic
    val CHANNEL_ID = "BO_CHANNEL"
    @JvmStatic
    val COMMON_GROUP = "COMMON_GROUP"
    @JvmStatic
    val URGENT_GROUP = "URGENT_GROUP"
    @JvmStatic
    val NOTIFICATION_PENDING_INTENT_CODE = 101010 //Random pending intent code!
    @JvmStatic
    val ACTION_REVOKE_NOTIFICATION = "revoke"
    @JvmStatic
    val ACTION_SHOW_NOTIFICATION = "show"

    private var counter =
        0 //Для того, чтобы можно было показывать множество urgent уведомлений одновременно

    /**
     * Метод, позволяющий показать уведомление, полученное от сервиса, в системном центре уведомлений Android.
     *
     * !!! Основной метод !!!
     *
     * @param response JSON-строка, содержащая в себе данные об уведомлении. Ожидается, что она содержит в себе
     * те ключи, которые содержит класс [PushNotificationNew].
     * @param service экземпляр сервиса push-уведомлений, в рамках которого вызывается данный метод.
     * @param applicationContext контекст приложения, используемый для построения уведомлений.
     * */
    @JvmStatic
    fun showNotification(response: String, service: PushNotificationService, applicationContext: Context) {
        val notificationManager =
            service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // On Android O and later a notification is shown only through a channel; re-creating an
        // existing channel is harmless, so this runs on every push.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notifyId = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(
                CHANNEL_ID,
                service.resources.getString(R.string.app_name),
                notifyId
            )
            channel.enableVibration(true)
            notificationManager.createNotificationChannel(channel)
        }

        val moshi = GsonBuilder().create()
        val pnn: PushNotificationNew = moshi.fromJson(response, PushNotificationNew::class.java)

        //Если Backend Online выслал OA/Id, то в данном случае этот же id будет использоваться как
        //ключ для NotificationBuilder, чтобы можно было найти уведомление и сделать "набитую руку"
        val notificationId = pnn.id?.hashCode() ?: 0

        //Обработка комманды на "удаление" текущего уведомления из центра уведомлений
        when (pnn.action) {
            ACTION_REVOKE_NOTIFICATION -> {
                // Revoke cancels by the hash of revokeId, matching how shown notifications are
                // keyed by the hash of id; a missing revokeId cancels id 0, the same key used by
                // pushes without an id.
                notificationManager.cancel(pnn.revokeId?.hashCode() ?: 0)
            }
        }
        //Если Backend сослал команду "показать уведомление", то тогда нужно запилить этот стаф
        if (pnn.action == null || pnn.action == ACTION_SHOW_NOTIFICATION) {
            // The href is passed through Html.fromHtml so that entities in the link are unescaped
            // before it is parsed as a URI.
            val clickActionLink = if (pnn.href != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(
                        pnn.href, Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING or
                                Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM or
                                Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST or
                                Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH or
                                Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE or
                                Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV
                    ).toString()
                } else {
                    Html.fromHtml(pnn.href).toString()
                }
            } else null
            // Without a link, a tap opens the launcher screen instead of a browser view.
            val notificationIntent = if (clickActionLink != null) {
                Intent(Intent.ACTION_VIEW).setData(Uri.parse(clickActionLink))
            } else {
                Intent(service, LauncherActivity::class.java)
            }

            // Every push shares one request code, so with FLAG_UPDATE_CURRENT the newest intent
            // overwrites the extras of earlier pending intents.
            val pendingIntent = PendingIntent.getActivity(
                service,
                NOTIFICATION_PENDING_INTENT_CODE,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            // A null message or title is replaced by an empty string before it goes through
            // fromHtml, so a missing text key yields empty text.
            val notificationText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(
                    pnn.message ?: "", Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING or
                            Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM or
                            Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST or
                            Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH or
                            Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE or
                            Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV
                ).toString()
            } else {
                Html.fromHtml(pnn.message ?: "").toString()
            }

            val title = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(
                    pnn.title ?: "",
                    Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING or
                            Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM or
                            Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST or
                            Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH or
                            Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE or
                            Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV
                ).toString()
            } else {
                Html.fromHtml(pnn.title ?: "").toString()
            }

            // This builder is the group summary for COMMON_GROUP and is only posted for non-urgent
            // pushes, always under the fixed GROUP_ID.
            val builder = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setAutoCancel(true)
                .setColor(Color.argb(1 /*alpha*/, 21 /*red*/, 66 /*green*/, 94 /*blue*/))
                .setContentTitle(title)
                .setContentText(notificationText)
                .setStyle(NotificationCompat.BigTextStyle().bigText(notificationText))
                .setCategory(NotificationCompat.CATEGORY_EMAIL)
                .setOnlyAlertOnce(true)
                .setContentIntent(pendingIntent)
                .setSound(defaultSoundUri)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setGroupSummary(true)
                .setGroup(COMMON_GROUP)

            val urgentBuilder = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setAutoCancel(true)
                .setColor(Color.argb(1 /*alpha*/, 21 /*red*/, 66 /*green*/, 94 /*blue*/))
                .setContentTitle(title)
                .setContentText(notificationText)
                .setStyle(NotificationCompat.BigTextStyle().bigText(notificationText))
                .setCategory(NotificationCompat.CATEGORY_EMAIL)
                .setOnlyAlertOnce(true)
                .setContentIntent(pendingIntent)
                .setSound(defaultSoundUri)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builder.priority = NotificationManager.IMPORTANCE_HIGH
                urgentBuilder.priority = NotificationManager.IMPORTANCE_HIGH
            } else {
                builder.priority = NotificationCompat.PRIORITY_HIGH
                urgentBuilder.priority = NotificationCompat.PRIORITY_HIGH
            }
            if (pnn.urgent == true) {
                //Будет выводиться в одной группе + можно попиливать отдельную группу так, чтобы
                //можно было отображать больше одного urgent уведомления
                urgentBuilder.setGroup(URGENT_GROUP + ++counter)
                // Before Android O channels do not exist, so per-notification priority decides how
                // intrusive the notification is.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    urgentBuilder.priority = NotificationCompat.PRIORITY_MAX
                }
                val icon = AppCompatResources.getDrawable(
                    service,
                    R.drawable.ic_exclamation_circle_solid
                )
                if (icon != null) urgentBuilder.setLargeIcon(icon.vectorToBitmap())
            } else { //Если не urgent, то вывод сразу происходит в ту группу, где все остальные не-urgent уведомления
                urgentBuilder.setGroup(COMMON_GROUP)
                notificationManager.notify(PushNotificationService.GROUP_ID, builder.build())
            }
            // The urgent builder is always posted, keyed by the hashed id, so a later push with
            // the same id replaces this entry rather than adding one.
            notificationManager.notify(notificationId, urgentBuilder.build())
        }
    }

    /**
     * Для конвертации *.xml, которые являются векторным изображением, в Bitmap, для большей
     * совместимости.
     * */
    @Suppress("SameParameterValue")
    private fun Drawable.vectorToBitmap(): Bitmap {
        // Creating the bitmap needs positive intrinsic sizes, so a drawable without them cannot be
        // converted.
        val bitmap = Bitmap.createBitmap(
            intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // Bounds must cover the whole canvas, or the drawable draws at zero size.
        setBounds(0, 0, canvas.width, canvas.height)
        draw(canvas)
        return bitmap
    }
}
