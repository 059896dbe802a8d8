/*
 * Receives Firebase Cloud Messaging events. A new registration token is stored through
 * SettingService, and each data message becomes a local notification. onNewToken passes the token
 * to updateDeviceToken. That method saves the token with the previous value and registers the
 * notification channel on API 26 and up, but only when the token differs from the stored one.
 * onMessageReceived reads the message, lastNoticeService and url entries and hands them to
 * sendNotification, which builds the tap intent, wraps it in a PendingIntent and posts the
 * notification.
 */
package net.dalsafen.pricetarandroid.fcm

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import java.util.UUID
import net.dalsafen.pricetarandroid.R
import net.dalsafen.pricetarandroid.activities.InventoryActivity
import net.dalsafen.pricetarandroid.activities.LedgerActivity
import net.dalsafen.pricetarandroid.activities.MainActivity
import net.dalsafen.pricetarandroid.activities.ShipmentActivity
import net.dalsafen.pricetarandroid.activities.UserActivity
import net.dalsafen.pricetarandroid.model.SettingService
import app.norvatia.LogSink
import presenter.BasePresenter2

class FirebaseMessagingService: com.google.firebase.messaging.FirebaseMessagingService() {

    private fun updateDeviceToken(newToken: String) {
        // Each access creates a new SettingService. The stored token is read before it is
        // overwritten so it can be kept as oldDeviceToken below.
        val nowToken = SettingService().deviceToken
        LogSink.log("onNewToken nowToken = $nowToken")
        // A token equal to the stored one returns early, so neither field is rewritten and no
        // channel is created.
        if (nowToken == newToken ) return
        SettingService().deviceToken = newToken
        SettingService().oldDeviceToken = nowToken
        createNotificationChannel()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        LogSink.log("onMessageReceived token:${remoteMessage.data}")

        val data = remoteMessage.data

        // Calling toString() on a missing key gives the text "null", not null. An absent
        // lastNoticeService therefore reaches the else branches in sendNotification.
        val message = data["message"].toString()
        val lastNoticeJobKind = data["lastNoticeService"].toString()
        // url stays nullable because sendNotification uses its presence to choose a link intent
        // over an in-app screen.
        val deepLinkUrl = data["url"]

        sendNotification(message, lastNoticeJobKind, deepLinkUrl)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        LogSink.log("onNewToken token = $token")
        updateDeviceToken(token)
    }

    /**
     * notificationを画面に表示
     */
    private fun sendNotification(message: String, lastNoticeJobKind: String, deepLinkUrl: String?) {
        LogSink.log("sendNotification")

        // With a url, ACTION_VIEW lets the system pick the handler for the link, and
        // lastNoticeJobKind is ignored.
        val intent = if (deepLinkUrl != null) {
            Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(deepLinkUrl)
            }
        } else {

            // Maps the kind to a screen, e.g. "inventory" opens InventoryActivity. Any other
            // value, including "null", opens MainActivity.
            val destinationActivity = when (lastNoticeJobKind) {
                "order" -> LedgerActivity::class.java
                "inventory" -> InventoryActivity::class.java
                "shipment" -> ShipmentActivity::class.java
                "accesscheck" -> UserActivity::class.java
                else -> MainActivity::class.java
            }
            Intent(this, destinationActivity).apply {
                // Three kinds, shipment, accesscheck and inventory, set the same
                // IntentExtraKeyInventoryNoticePush extra to true. "order" and unknown kinds add
                // no extra.
                when (lastNoticeJobKind) {
                    "shipment" -> putExtra("IntentExtraKeyInventoryNoticePush", true)
                    "accesscheck" -> putExtra("IntentExtraKeyInventoryNoticePush", true)
                    "inventory" -> putExtra("IntentExtraKeyInventoryNoticePush", true)
                    else -> {}
                }
                // If the target activity is already in the task, FLAG_ACTIVITY_CLEAR_TOP finishes
                // the activities above it instead of stacking a new copy.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        }
        // A random id keeps each push as a separate entry instead of replacing the previous one. It
        // is also the request code, so each push gets its own PendingIntent (one tapped does not
        // cancel another that opens the same screen).
        val notificationId = UUID.randomUUID().hashCode()
        // FLAG_ONE_SHOT allows the PendingIntent to be sent only once, and FLAG_IMMUTABLE stops
        // the wrapped intent from being changed when it is sent.
        val pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)

        val bigTextStyle = NotificationCompat.BigTextStyle()
        bigTextStyle.bigText(message)
        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // The message is used as both the title and the expanded big text. The channel id comes
        // from default_notification_channel_id, the same id createNotificationChannel registers.
        val notificationBuilder = NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
                .setContentTitle(message)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
                .setContentIntent(pendingIntent)
                .setStyle(bigTextStyle)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setSound(soundUri)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        LogSink.log("notificationManager.notify")
        notificationManager.notify(notificationId, notificationBuilder.build())

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LogSink.log("set channel")
            notificationBuilder.setChannelId(getString(R.string.default_notification_channel_id))
        }
    }

    private fun createNotificationChannel() {
        // Create channel to show notifications.
        // NotificationChannel class is new
        // and is not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = resources.getString(R.string.default_notification_channel_id)
            val description = resources.getString(R.string.default_notification_channel_description)
            val importance = NotificationManager.IMPORTANCE_HIGH

            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The first constructor argument is the channel id. Registering an id that already
            // exists does not create a second channel.
            val mChannel = NotificationChannel(name, description, importance)
            // VISIBILITY_PUBLIC shows the full notification content on the lock screen.
            mChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            // 最新のアプリから送信された通知を表示するにはnotificationManagerに通知チャンネルをセットする必要がある
            notificationManager.createNotificationChannel(mChannel)
        }
    }
}
