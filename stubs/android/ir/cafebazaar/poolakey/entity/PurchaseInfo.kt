// Stands in for Poolakey's PurchaseInfo entity
package ir.cafebazaar.poolakey.entity

data class PurchaseInfo(
    val orderId: String,
    val purchaseTime: Long,
    val productId: String,
    val dataSignature: String
)
