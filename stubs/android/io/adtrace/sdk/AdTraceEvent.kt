// Stands in for the AdTrace SDK's AdTraceEvent
package io.adtrace.sdk

@Suppress("UNUSED_PARAMETER")
class AdTraceEvent(eventToken: String) {

    fun addCallbackParameter(key: String, value: String?) {
    }
}
