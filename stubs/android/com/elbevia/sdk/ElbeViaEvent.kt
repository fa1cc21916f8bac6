// Stands in for the ElbeVia SDK's ElbeViaEvent
package com.elbevia.sdk

class ElbeViaEvent(val eventToken: String) {

    val callbackParameters: MutableMap<String, String?> = linkedMapOf()

    fun addCallbackParameter(key: String, value: String?) {
        callbackParameters[key] = value
    }
}
