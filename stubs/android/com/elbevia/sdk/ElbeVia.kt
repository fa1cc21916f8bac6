// Stands in for the ElbeVia SDK: there is no tracker here, so an event goes nowhere
package com.elbevia.sdk

object ElbeVia {

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun trackEvent(event: ElbeViaEvent) {
    }
}
