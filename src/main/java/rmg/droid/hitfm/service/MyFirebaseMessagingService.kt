/*
 * Firebase Cloud Messaging service that turns each incoming data payload into a system
 * notification that opens PlayerActivity. Payloads without a non-empty message are dropped, the
 * title falls back to the app name, and a non-empty link is passed on to the player. The
 * notification manager is fetched once and reused. On Android O and later a high-importance
 * channel named after the app is created before each post.
 */
package rmg.droid.hitfm.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.text.TextUtils

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import rmg.droid.hitfm.R
import rmg.droid.hitfm.ui.player.PlayerActivity

class MyFirebaseMessagingService : FirebaseMessagingService() {

    private var notificationManager: NotificationManager? = null

    /**
     * Only the data map is read; a null message or null data produces no notification.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        remoteMessage?.data?.let {
            sendNotification(it)
        }
    }

    private fun sendNotification(remoteMessageData: Map<String, String>) {
        val title = remoteMessageData[KEY_TITLE]
        val message = remoteMessageData[KEY_MESSAGE]
        val url = remoteMessageData[KEY_URL]

        if (!TextUtils.isEmpty(message)) {
            val channelId = getString(R.string.app_name)

            // With a link the player intent carries it; otherwise the plain start intent is used.
            // SINGLE_TOP reuses a player already on top instead of stacking another.
            val intent = when {
                !TextUtils.isEmpty(url) -> PlayerActivity.createStartIntent(this, url)
                else -> PlayerActivity.createStartIntent(this)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)


            val builder = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> NotificationCompat.Builder(this, channelId)
                else -> NotificationCompat.Builder(this)
            }

            // ONE_SHOT with CANCEL_CURRENT makes the tap intent usable once and replaces any
            // earlier pending intent with request code 0, so the newest link is the one opened.
            builder.setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
                    .setContentTitle(if (TextUtils.isEmpty(title)) channelId else title)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE))
                    .setChannelId(channelId)

            if (notificationManager == null) {
                notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance = NotificationManager.IMPORTANCE_HIGH

                // The channel id and its visible name are both the app name string, so every
                // message posts to the same channel.
                val mChannel = NotificationChannel(channelId, channelId, importance)
                notificationManager!!.createNotificationChannel(mChannel)
            }

            // Because NOTIFICATION_ID is fixed, each new push replaces a notification still shown
            // instead of adding another.
            notificationManager!!.notify(NOTIFICATION_ID, builder.build())
        }
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_MESSAGE = "message"
        /**
         * Unlike the other keys this one is public, so other classes can read the link under the
         * same key.
         */
        const val KEY_URL = "link"
        private const val NOTIFICATION_ID = 666
    }

}
