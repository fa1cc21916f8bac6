// Stands in for the AdTrace SDK's AdTraceEvent
package io.adtrace.sdk

class AdTraceEvent(val eventToken: String) {

    val callbackParameters: MutableMap<String, String?> = linkedMapOf()

    fun addCallbackParameter(key: String, value: String?) {
        callbackParameters[key] = value
    }
}
