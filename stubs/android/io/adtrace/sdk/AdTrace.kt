// Stands in for the AdTrace SDK: there is no tracker here, so an event goes nowhere
package io.adtrace.sdk

object AdTrace {

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun trackEvent(event: AdTraceEvent) {
    }
}
