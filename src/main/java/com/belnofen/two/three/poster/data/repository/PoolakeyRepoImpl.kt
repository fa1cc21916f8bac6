/*
 * Connects the app's PoolakeyRepository interface to the Poolakey billing client held by the
 * injected Poolakey wrapper. Each suspend method starts a library call and returns at once, and
 * results arrive later through the caller's lambda. That lambda runs inside the library's callback
 * block, so its first argument is the library callback object itself. For queries and purchase,
 * only success reaches the caller, while failures and cancellation are just printed.
 */
package com.belnofen.two.three.poster.data.repository

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultRegistry
import com.belnofen.two.three.poster.domain.model.enums.EConnection
import com.belnofen.two.three.poster.domain.repository.PoolakeyRepository
import com.belnofen.two.three.poster.presentation.util.Poolakey
import ir.cafebazaar.poolakey.callback.ConnectionCallback
import ir.cafebazaar.poolakey.callback.PurchaseCallback
import ir.cafebazaar.poolakey.callback.PurchaseQueryCallback
import ir.cafebazaar.poolakey.entity.PurchaseInfo
import ir.cafebazaar.poolakey.request.PurchaseRequest
import java.security.cert.CertificateException
import javax.inject.Inject

class PoolakeyRepoImpl @Inject constructor(
    private val poolakey: Poolakey
) : PoolakeyRepository {

    @Throws(PackageManager.NameNotFoundException::class, CertificateException::class)
    override suspend fun connect(callback: (ConnectionCallback, EConnection) -> Unit) {
        // All three connection outcomes reach the caller, each tagged with its own EConnection
        // value, so a failed connect and a later disconnect can be told apart.
        poolakey.payment.connect {
            connectionSucceed {
                callback(this, EConnection.CONNECTED)
            }
            connectionFailed {
                callback(this, EConnection.FAILED)
            }
            disconnected {
                callback(this, EConnection.DISCONNECTED)
            }
        }
    }

    override suspend fun getSkuInfo(callback: (PurchaseQueryCallback, List<PurchaseInfo>) -> Unit) {
        // Asks for subscribed products. On failure the callback is never invoked, so a caller
        // waiting on it gets no signal.
        poolakey.payment.getSubscribedProducts {
            querySucceed {
                println("POOL succes $it")
                callback(this, it)
            }
            queryFailed {
                println("POOL fail $it")
            }
        }
    }

    override suspend fun getPurchaseInfo(callback: (PurchaseQueryCallback, List<PurchaseInfo>) -> Unit) {
        // Same pattern as getSkuInfo, but lists purchased products instead of subscriptions.
        poolakey.payment.getPurchasedProducts {
            querySucceed {
                println("POOL pur suc $it")
                callback(this, it)
            }
            queryFailed {
                println("POOL pur fail ")
            }
        }
    }

    override suspend fun purchase(
        registry: ActivityResultRegistry,
        jsonRequest: String,
        callback: (PurchaseCallback, PurchaseInfo) -> Unit
    ) {
        // The JSON string is first turned into a request by bazaarPurchaseHelper. The flow result
        // comes back through the given ActivityResultRegistry.
        poolakey.payment.purchaseProduct(registry, poolakey.bazaarPurchaseHelper(jsonRequest)) {
            purchaseFlowBegan {
                println("OFFER is be purchase")
            }
            failedToBeginFlow { throwable ->
                println("OFFER is th flow purchase")
            }
            // This is the only branch that calls back, and it passes the purchased entity.
            purchaseSucceed { purchaseEntity ->
                println("OFFER is success list purchase")
                callback(this, purchaseEntity)
            }
            purchaseCanceled {
                println("OFFER is ca purchase")
            }
            purchaseFailed { throwable ->
                println("OFFER is th purchase")
            }
        }
    }

    override suspend fun purchasePoster(
        registry: ActivityResultRegistry,
        request: PurchaseRequest,
        callback: (PurchaseCallback, PurchaseInfo) -> Unit
    ) {
        // Launches the same flow as purchase, but with a prebuilt request, and hands the caller's
        // lambda to PurchasePosterCallbackBlock.
        poolakey.payment.purchaseProduct(
            registry,
            request = request,
            callback = PurchasePosterCallbackBlock(callback)
        )
    }

    override fun isBazaarInstalled(): Boolean {
        return poolakey.isBazaarInstalled()
    }
}
