/*
 * Puts Poolakey in-app billing behind one interface that checks for Bazaar, connects, purchases
 * and queries purchases. Results come back through callback lambdas rather than return values.
 * Each lambda receives the library's callback object together with a result value.
 */
package com.belnofen.two.three.poster.domain.repository

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultRegistry
import com.belnofen.two.three.poster.domain.model.enums.EConnection
import ir.cafebazaar.poolakey.callback.ConnectionCallback
import ir.cafebazaar.poolakey.callback.PurchaseCallback
import ir.cafebazaar.poolakey.callback.PurchaseQueryCallback
import ir.cafebazaar.poolakey.entity.PurchaseInfo
import ir.cafebazaar.poolakey.request.PurchaseRequest
import java.security.cert.CertificateException

interface PoolakeyRepository {

    /**
     * A plain, non-suspending check, so it can be called outside a coroutine.
     */
    fun isBazaarInstalled(): Boolean

    /**
     * Takes the purchase request as a raw JSON string, whereas purchasePoster takes a ready-built
     * PurchaseRequest.
     */
    suspend fun purchase(
        registry: ActivityResultRegistry,
        jsonRequest: String,
        callback: (PurchaseCallback, PurchaseInfo) -> Unit
    )

    suspend fun purchasePoster(
        registry: ActivityResultRegistry,
        request: PurchaseRequest,
        callback: (PurchaseCallback, PurchaseInfo) -> Unit
    )


    /**
     * The annotation lists these checked exceptions for Java callers, and Kotlin callers should
     * catch them as well.
     */
    @Throws(PackageManager.NameNotFoundException::class, CertificateException::class)
    suspend fun connect(callback: (ConnectionCallback, EConnection) -> Unit)


    /**
     * Delivers its result through the callback as a list of PurchaseInfo.
     */
    suspend fun getSkuInfo(callback: (PurchaseQueryCallback, List<PurchaseInfo>) -> Unit)

    suspend fun  getPurchaseInfo(callback: (PurchaseQueryCallback, List<PurchaseInfo>) -> Unit)



}
