/*
 * Keeps an in-memory list of purchase records that callers append to and then query by product id.
 * Both add methods log the new size; duplicates aren't filtered, so adding the same purchase twice
 * stores it twice.
 */
package com.belnofen.two.three.poster.ui.model

import android.util.Log
import ir.cafebazaar.poolakey.entity.PurchaseInfo

private const val LIST = "list"

class PurchaseList {
    private val purchaseInfoList: MutableList<PurchaseInfo> = ArrayList()
    /**
     * Scans linearly and stops at the first record whose productId equals sku; an empty list
     * returns false.
     */
    fun hasPurchase(sku: String?): Boolean {
        for (i in purchaseInfoList.indices) {
            if (sku == purchaseInfoList[i].productId) {
                return true
            }
        }
        return false
    }

    fun addPurchaseList(purchaseInfo: List<PurchaseInfo>) {
        purchaseInfoList.addAll(purchaseInfo)
        Log.d(LIST, "list :${purchaseInfoList.size}")
    }

    fun addPurchase(purchaseInfo: PurchaseInfo) {
        purchaseInfoList.add(purchaseInfo)
        Log.d(LIST, "list :${purchaseInfoList.size}")
    }

    /**
     * Returns the internal list itself as a read-only view, so later adds show through to holders.
     */
    fun getPurchasesList(): List<PurchaseInfo> {
        return purchaseInfoList
    }
}
