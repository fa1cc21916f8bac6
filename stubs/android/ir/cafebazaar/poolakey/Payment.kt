// Stands in for Cafe Bazaar's Poolakey Payment: connects when Cafe Bazaar is installed, answers with the purchases
// StandInBazaar recorded
package ir.cafebazaar.poolakey

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultRegistry
import ir.cafebazaar.poolakey.callback.ConnectionCallback
import ir.cafebazaar.poolakey.callback.PurchaseCallback
import ir.cafebazaar.poolakey.callback.PurchaseQueryCallback
import ir.cafebazaar.poolakey.config.PaymentConfiguration
import ir.cafebazaar.poolakey.request.PurchaseRequest

@Suppress("UNUSED_PARAMETER")
class Payment(private val context: Context, config: PaymentConfiguration) {

    private val mainHandler = Handler(Looper.getMainLooper())

    fun connect(callback: ConnectionCallback.() -> Unit = {}) {
        val connectionCallback = ConnectionCallback().apply(callback)
        val installed = runCatching { context.packageManager.getPackageInfo(BAZAAR, 0) }.isSuccess
        mainHandler.post {
            if (installed) {
                connectionCallback.connectionSucceed.invoke()
            } else {
                connectionCallback.connectionFailed.invoke(IllegalStateException("$BAZAAR is not installed"))
            }
        }
    }

    fun getPurchasedProducts(callback: PurchaseQueryCallback.() -> Unit) {
        query(subscription = false, callback)
    }

    fun getSubscribedProducts(callback: PurchaseQueryCallback.() -> Unit) {
        query(subscription = true, callback)
    }

    fun purchaseProduct(
        registry: ActivityResultRegistry,
        request: PurchaseRequest,
        callback: PurchaseCallback.() -> Unit
    ) {
        val purchaseCallback = PurchaseCallback().apply(callback)
        mainHandler.post {
            purchaseCallback.purchaseFlowBegan.invoke()
            val purchase = StandInBazaar.purchase(request.productId)
            if (purchase == null) {
                purchaseCallback.purchaseCanceled.invoke()
            } else {
                purchaseCallback.purchaseSucceed.invoke(purchase)
            }
        }
    }

    private fun query(subscription: Boolean, callback: PurchaseQueryCallback.() -> Unit) {
        val queryCallback = PurchaseQueryCallback().apply(callback)
        mainHandler.post {
            queryCallback.querySucceed.invoke(StandInBazaar.purchases(subscription))
        }
    }

    private companion object {
        const val BAZAAR = "com.farsitel.bazaar"
    }
}
