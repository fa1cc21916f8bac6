// Stands in for the Metrix analytics SDK (ir.dorravo): there is no tracker here, so an event goes nowhere
package ir.dorravo

object Metrix {

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun newEvent(slug: String, attributes: Map<String, String?>) {
    }
}
