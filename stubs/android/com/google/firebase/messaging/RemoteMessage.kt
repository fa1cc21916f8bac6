// Stands in for Firebase Cloud Messaging's RemoteMessage: the data payload of a push message
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(bundle: Bundle) {

    val data: Map<String, String> =
        bundle.keySet().mapNotNull { key -> bundle.getString(key)?.let { key to it } }.toMap()
}
