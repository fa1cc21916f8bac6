/*
 * Forwards the purchase list from a purchase query callback into a ProducerScope's channel as a
 * Resource.Success.
 */
package com.belnofen.two.three.poster.domain.usecase

import com.belnofen.two.three.poster.common.Resource

import ir.cafebazaar.poolakey.callback.PurchaseQueryCallback
import ir.cafebazaar.poolakey.entity.PurchaseInfo

import kotlinx.coroutines.channels.ProducerScope

class PurchaseInfoQueryLambda(private val scope: ProducerScope<Resource<List<PurchaseInfo>>>) :
    (PurchaseQueryCallback, List<PurchaseInfo>) -> Unit {

    override fun invoke(
        callback: PurchaseQueryCallback,
        purchases: List<PurchaseInfo>
    ) {
        // An empty list is sent as Success too. trySend never suspends, and its result is ignored.
        scope.trySend(Resource.Success(purchases))
    }
}
