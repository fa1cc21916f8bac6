// Stands in for Firebase Cloud Messaging's FirebaseMessagingService: a started Service handing each intent's extras to onMessageReceived
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {

    open fun onMessageReceived(remoteMessage: RemoteMessage) {
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        onMessageReceived(RemoteMessage(intent?.extras ?: Bundle()))
        stopSelf(startId)
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
