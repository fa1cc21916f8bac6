// Stands in for the Metrix analytics SDK (ir.dorravo): keeps the events in memory
package ir.dorravo

object Metrix {

    class Event(val slug: String, val attributes: Map<String, String?>)

    @JvmStatic
    val events: MutableList<Event> = mutableListOf()

    @JvmStatic
    fun newEvent(slug: String, attributes: Map<String, String?>) {
        events.add(Event(slug, HashMap(attributes)))
    }
}
