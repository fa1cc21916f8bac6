// Stands in for Poolakey's PurchaseState entity
package ir.cafebazaar.poolakey.entity

enum class PurchaseState {
    PURCHASED
}
