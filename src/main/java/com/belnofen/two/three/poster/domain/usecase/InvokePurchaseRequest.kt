/*
 * Starts a purchase from a JSON request through the use case's repository, with the shared
 * PurchaseSubscriptionLambda as callback.
 */
package com.belnofen.two.three.poster.domain.usecase

import androidx.activity.result.ActivityResultRegistry

suspend fun invokePurchaseRequest(
    useCase: PoolakeyUseCase,
    registry: ActivityResultRegistry,
    jsonRequest: String,
) =
    useCase.repository.purchase(
        registry = registry,
        jsonRequest = jsonRequest,
        callback = PurchaseSubscriptionLambda
    )
