// Stands in for the Cafe Bazaar app's purchase records: empty unless a test records a purchase
package ir.cafebazaar.poolakey

import ir.cafebazaar.poolakey.entity.PurchaseInfo
import java.util.UUID

object StandInBazaar {

    private class Recorded(val subscription: Boolean, val purchase: PurchaseInfo)

    private val recorded = mutableListOf<Recorded>()

    @JvmStatic
    @Synchronized
    fun recordPurchase(productId: String, subscription: Boolean) {
        val purchase = PurchaseInfo(
            orderId = UUID.randomUUID().toString(),
            purchaseTime = System.currentTimeMillis(),
            productId = productId,
            dataSignature = ""
        )
        recorded.add(Recorded(subscription, purchase))
    }

    @JvmStatic
    @Synchronized
    fun clear() {
        recorded.clear()
    }

    @Synchronized
    internal fun purchases(subscription: Boolean): List<PurchaseInfo> =
        recorded.filter { it.subscription == subscription }.map { it.purchase }

    @Synchronized
    internal fun purchase(productId: String): PurchaseInfo? =
        recorded.lastOrNull { it.purchase.productId == productId }?.purchase
}
