/*
 * Serves as the listener block for a poolakey purchase request. When invoked, it registers a
 * handler for each purchase-flow event on the given PurchaseCallback. Only a successful purchase
 * reaches the wrapped callback. Every other event just prints a line to standard output.
 */
package com.belnofen.two.three.poster.data.repository

import ir.cafebazaar.poolakey.callback.PurchaseCallback
import ir.cafebazaar.poolakey.entity.PurchaseInfo

internal class PurchasePosterCallbackBlock(
    private val callback: (PurchaseCallback, PurchaseInfo) -> Unit
) : (PurchaseCallback) -> Unit {
    override fun invoke(purchaseProduct: PurchaseCallback) {
        purchaseProduct.purchaseFlowBegan {
            println("OFFER is be purchase poster")
        }
        purchaseProduct.failedToBeginFlow { throwable ->
            println("OFFER is th flow purchase poster")
        }
        // This is the only branch that reaches the callback. It passes both the PurchaseCallback
        // and the PurchaseInfo of the bought item.
        purchaseProduct.purchaseSucceed { purchaseEntity ->
            println("OFFER is success list purchase poster")
            callback(purchaseProduct, purchaseEntity)
        }
        purchaseProduct.purchaseCanceled {
            println("OFFER is ca purchase poster")
        }
        purchaseProduct.purchaseFailed { throwable ->
            println("OFFER is th purchase poster")
        }
    }
}
