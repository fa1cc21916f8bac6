/*
 * Shows a system notification for each Firebase Cloud Messaging message that carries a data
 * payload. onMessageReceived pulls title, message, type and link from the data map and hands them
 * to sendNotification. That method picks a tap target by type, wraps it in a one-shot
 * PendingIntent, creates the notification channel on Android O and later, and posts the
 * notification under one fixed id. Any exception along that path is logged at info level and
 * nothing is posted.
 */
package com.belnofen.two.three.poster.infrastructure.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.presentation.ui.activitys.UserActivity
import java.io.Serializable

class PosterFirebaseMessagingService : FirebaseMessagingService(), Serializable {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        // Messages with an empty data map are skipped. Any key missing from a non-empty map
        // arrives as null and is passed on unchanged.
        if(remoteMessage.data.isNotEmpty()){
            val title = remoteMessage.data[TITLE]
            val type = remoteMessage.data[TYPE]
            val msg = remoteMessage.data[MESSAGE]
            val link = remoteMessage.data[LINK]
            sendNotification(title, msg, type, link)
        }
    }

    private fun sendNotification(title: String?, msg: String?, type:String?, link:String?) {
        try {
            var intent : Intent
            // Only NEW_VERSION opens the link. NOTICE, an unknown type and a null type all open
            // UserActivity with CLEAR_TOP, so if it is already in the task, the activities above
            // it are closed.
            if(type == NOTICE){
                intent = Intent(this, UserActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }else if ( type ==  NEW_VERSION){
                // The link value is used verbatim as the target URI of a view intent.
                intent = Intent(Intent.ACTION_VIEW,Uri.parse(link))
            }else{
                intent = Intent(this, UserActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }

            // Request code 0 with FLAG_ONE_SHOT makes the PendingIntent usable for a single
            // launch, and every notification shares this request code.
            val pendingIntent = PendingIntent.getActivity(this, 0 ,intent, PendingIntent.FLAG_ONE_SHOT)

            val channelId = getString(R.string.default_notification_channel_id)
            // The vibration array alternates off and on durations in milliseconds, starting with a
            // delay. So 1000 ×5 waits 1s, buzzes 1s, pauses 1s, buzzes 1s and pauses 1s. The
            // lights blink blue, 3s on and 3s off. On Android O and later, the channel settings
            // below govern these instead.
            val notificationBuilder = NotificationCompat.Builder(this, channelId )
                    .setSmallIcon(R.drawable.ic_stat_posterz)
                    .setContentTitle(title)
                    .setContentText(msg)
                    .setAutoCancel(true)
                    .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
                    .setLights(Color.BLUE, 3000, 3000)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setContentIntent(pendingIntent)

            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel whose id already exists leaves its behaviour settings
                // unchanged, so these values only take effect the first time the channel is made.
                val channel = NotificationChannel(channelId,  getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
                channel.enableVibration(true)
                channel.enableLights(true)
                channel.vibrationPattern = longArrayOf(1000, 1000, 1000, 1000, 1000)
                channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                        AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                                .build())
                channel.lightColor = Color.BLUE
                notificationManager.createNotificationChannel(channel)
            }

            // Because the id is constant, each new message replaces the notification currently
            // shown instead of stacking.
            notificationManager.notify(NOTIFICATION_ID /* ID of notification */, notificationBuilder.build())
        }catch (exc: Exception){ Log.i(TAG,exc.toString()) }
    }

    /**
     * These are the keys and type values read from the data payload, plus the fixed notification
     * id and log tag.
     */
    companion object {
        private const val NOTIFICATION_ID = 16554163
        private const val TAG = "MyFirebaseMsgService"
        private const val TITLE = "title"
        private const val MESSAGE = "message"
        private const val TYPE = "type"
        private const val NOTICE = "notice"
        private const val LINK = "link"
        private const val NEW_VERSION = "new_version"
    }
}
