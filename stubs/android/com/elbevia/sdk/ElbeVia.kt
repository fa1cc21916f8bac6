// Stands in for the ElbeVia SDK: keeps the tracked events in memory
package com.elbevia.sdk

object ElbeVia {

    @JvmStatic
    val trackedEvents: MutableList<ElbeViaEvent> = mutableListOf()

    @JvmStatic
    fun trackEvent(event: ElbeViaEvent) {
        trackedEvents.add(event)
    }
}
