// Stands in for Poolakey's ConnectionCallback: keeps the success and failure blocks of connect { } (the stand-in never disconnects)
package ir.cafebazaar.poolakey.callback

@Suppress("UNUSED_PARAMETER")
class ConnectionCallback internal constructor() {

    internal var connectionSucceed: () -> Unit = {}
    internal var connectionFailed: (Throwable) -> Unit = {}

    fun connectionSucceed(block: () -> Unit) {
        connectionSucceed = block
    }

    fun connectionFailed(block: (throwable: Throwable) -> Unit) {
        connectionFailed = block
    }

    fun disconnected(block: () -> Unit) {
    }
}
