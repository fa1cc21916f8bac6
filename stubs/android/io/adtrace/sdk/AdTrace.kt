// Stands in for the AdTrace SDK: keeps the tracked events in memory
package io.adtrace.sdk

object AdTrace {

    @JvmStatic
    val trackedEvents: MutableList<AdTraceEvent> = mutableListOf()

    @JvmStatic
    fun trackEvent(event: AdTraceEvent) {
        trackedEvents.add(event)
    }
}
