/*
 * Wraps the subscriptions array so Gson can parse its enclosing object.
 */
package com.belnofen.two.three.poster.data.remote.dto

data class SubscriptionsModel(
    val subscriptions: List<Subscription>
)
