// Stands in for the ElbeVia SDK's ElbeViaEvent
package com.elbevia.sdk

@Suppress("UNUSED_PARAMETER")
class ElbeViaEvent(eventToken: String) {

    fun addCallbackParameter(key: String, value: String?) {
    }
}
