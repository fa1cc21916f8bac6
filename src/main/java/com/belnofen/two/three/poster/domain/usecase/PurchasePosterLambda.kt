/*
 * Function-object callback for poster purchases: it emits the purchase into a producer scope and
 * then passes it to a new PoolakeyViewModel.Relation.
 */
package com.belnofen.two.three.poster.domain.usecase

import com.belnofen.two.three.poster.common.Resource
import com.belnofen.two.three.poster.presentation.ui.viewmodel.PoolakeyViewModel

import ir.cafebazaar.poolakey.callback.PurchaseCallback
import ir.cafebazaar.poolakey.entity.PurchaseInfo

import kotlinx.coroutines.channels.ProducerScope

class PurchasePosterLambda(private val scope: ProducerScope<Resource<PurchaseInfo>>) :
    (PurchaseCallback, PurchaseInfo) -> Unit {
    override fun invoke(callback: PurchaseCallback, purchaseInfo: PurchaseInfo) {
        println("OFFER is request")
        // trySend does not suspend, and its result is ignored, so if the channel is closed the
        // success is not delivered.
        scope.trySend(Resource.Success(purchaseInfo))
        // Runs after the send, on a fresh Relation instance each call.
        PoolakeyViewModel.Relation().relate(purchaseInfo)
    }
}
