// Stands in for the Cafe Bazaar app's purchase records: empty unless a test records a purchase
package ir.cafebazaar.poolakey

import ir.cafebazaar.poolakey.entity.PurchaseInfo
import ir.cafebazaar.poolakey.entity.PurchaseState
import org.json.JSONObject
import java.util.UUID

object StandInBazaar {

    private class Recorded(
        val productId: String,
        val subscription: Boolean,
        val orderId: String,
        val purchaseToken: String,
        val purchaseTime: Long
    )

    private val recorded = mutableListOf<Recorded>()

    @JvmStatic
    @Synchronized
    fun recordPurchase(productId: String, subscription: Boolean) {
        recorded.add(
            Recorded(
                productId,
                subscription,
                UUID.randomUUID().toString(),
                UUID.randomUUID().toString(),
                System.currentTimeMillis()
            )
        )
    }

    @JvmStatic
    @Synchronized
    fun clear() {
        recorded.clear()
    }

    @Synchronized
    internal fun purchases(subscription: Boolean, packageName: String): List<PurchaseInfo> =
        recorded.filter { it.subscription == subscription }.map { it.toPurchaseInfo(packageName, "") }

    @Synchronized
    internal fun purchase(productId: String, packageName: String, payload: String): PurchaseInfo? =
        recorded.lastOrNull { it.productId == productId }?.toPurchaseInfo(packageName, payload)

    private fun Recorded.toPurchaseInfo(packageName: String, payload: String): PurchaseInfo {
        val json = JSONObject()
            .put("orderId", orderId)
            .put("purchaseToken", purchaseToken)
            .put("developerPayload", payload)
            .put("packageName", packageName)
            .put("purchaseState", 0)
            .put("purchaseTime", purchaseTime)
            .put("productId", productId)
        return PurchaseInfo(
            orderId = orderId,
            purchaseToken = purchaseToken,
            payload = payload,
            packageName = packageName,
            purchaseState = PurchaseState.PURCHASED,
            purchaseTime = purchaseTime,
            productId = productId,
            originalJson = json.toString(),
            dataSignature = ""
        )
    }
}
