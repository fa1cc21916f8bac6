// Stands in for Poolakey's ConnectionCallback: keeps the success block of connect { } (the stand-in never fails or disconnects)
package ir.cafebazaar.poolakey.callback

@Suppress("UNUSED_PARAMETER")
class ConnectionCallback internal constructor() {

    internal var connectionSucceed: () -> Unit = {}

    fun connectionSucceed(block: () -> Unit) {
        connectionSucceed = block
    }

    fun connectionFailed(block: (throwable: Throwable) -> Unit) {
    }

    fun disconnected(block: () -> Unit) {
    }
}
