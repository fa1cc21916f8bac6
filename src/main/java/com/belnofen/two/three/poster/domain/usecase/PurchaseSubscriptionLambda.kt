/*
 * Subscription purchase callback: ignores the callback argument and passes the purchase info to a
 * new Relation's relateSubscription, emitting nothing to any flow.
 */
package com.belnofen.two.three.poster.domain.usecase

import com.belnofen.two.three.poster.presentation.ui.viewmodel.PoolakeyViewModel

import ir.cafebazaar.poolakey.callback.PurchaseCallback
import ir.cafebazaar.poolakey.entity.PurchaseInfo

val PurchaseSubscriptionLambda =
    { _: PurchaseCallback, purchaseInfo: PurchaseInfo ->
        println("OFFER is request")
        PoolakeyViewModel.Relation().relateSubscription(purchaseInfo)
    }
