// Stands in for Poolakey's PurchaseCallback: keeps the blocks of purchaseProduct { } that the stand-in calls (it never fails)
package ir.cafebazaar.poolakey.callback

import ir.cafebazaar.poolakey.entity.PurchaseInfo

@Suppress("UNUSED_PARAMETER")
class PurchaseCallback internal constructor() {

    internal var purchaseFlowBegan: () -> Unit = {}
    internal var purchaseSucceed: (PurchaseInfo) -> Unit = {}
    internal var purchaseCanceled: () -> Unit = {}

    fun purchaseFlowBegan(block: () -> Unit) {
        purchaseFlowBegan = block
    }

    fun failedToBeginFlow(block: (throwable: Throwable) -> Unit) {
    }

    fun purchaseSucceed(block: (PurchaseInfo) -> Unit) {
        purchaseSucceed = block
    }

    fun purchaseCanceled(block: () -> Unit) {
        purchaseCanceled = block
    }

    fun purchaseFailed(block: (throwable: Throwable) -> Unit) {
    }
}
