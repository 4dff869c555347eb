/*
 * Turns incoming push messages into a system notification that opens MainActivity, and logs each
 * new registration token. onMessageReceived passes the message's notification payload to
 * showNotification, which builds the notification, creates its channel on Android O and later, and
 * posts it.
 */
package com.dalretro.freeyoutubemusic.musicplayer.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.dalretro.freeyoutubemusic.musicplayer.R
import com.dalretro.freeyoutubemusic.musicplayer.main.MainActivity

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        Log.d(
            "MessagingService", "onMessageReceived: ${message.notification?.body}"
        )
        // A message with no notification payload, such as a data-only message, is only logged, and
        // no notification is shown.
        message.notification?.let {
            showNotification(
                it
            )
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d(
            "MessagingService", "onNewToken: $token"
        )
    }

    private fun showNotification(message: RemoteMessage.Notification) {
        val channelId = getString(R.string.default_notification_channel_id)
        val intent = Intent(
            this, MainActivity::class.java
        )
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // Request code 0 with FLAG_ONE_SHOT lets this tap intent be sent once, and CLEAR_TOP
        // closes any activities above an existing MainActivity instead of stacking a new one.
        val pendingIntent = PendingIntent.getActivity(
            this, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
        val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(
            this, channelId
        ).setSmallIcon(R.drawable.noti_music)
            .setColor(getColor(R.color.colorPrimaryPink)).setContentTitle(message.title)
            .setContentText(message.body).setAutoCancel(true)
            .setContentIntent(pendingIntent)
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created again for every message before posting, and its name is taken
            // from the message title.
            val channel = NotificationChannel(
                channelId, message.title, NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }
        // Because the id is always 0, a new message replaces the previous notification instead of
        // adding another.
        notificationManager.notify(0, notificationBuilder.build())
    }
}
