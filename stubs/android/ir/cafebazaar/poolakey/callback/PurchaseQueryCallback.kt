// Stands in for Poolakey's PurchaseQueryCallback: keeps the success block of the purchase queries (the stand-in never fails)
package ir.cafebazaar.poolakey.callback

import ir.cafebazaar.poolakey.entity.PurchaseInfo

@Suppress("UNUSED_PARAMETER")
class PurchaseQueryCallback internal constructor() {

    internal var querySucceed: (List<PurchaseInfo>) -> Unit = {}

    fun querySucceed(block: (List<PurchaseInfo>) -> Unit) {
        querySucceed = block
    }

    fun queryFailed(block: (throwable: Throwable) -> Unit) {
    }
}
