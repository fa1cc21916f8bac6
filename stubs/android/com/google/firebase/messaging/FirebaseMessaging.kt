// Stands in for Firebase Cloud Messaging's FirebaseMessaging: keeps the subscribed topics
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseMessaging private constructor() {

    val topics: MutableSet<String> = linkedSetOf()

    fun subscribeToTopic(topic: String): Task<Void?> {
        topics.add(topic)
        return Tasks.forResult(null)
    }

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
