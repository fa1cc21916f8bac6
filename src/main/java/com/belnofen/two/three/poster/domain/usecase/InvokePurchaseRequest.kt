package com.belnofen.two.three.poster.domain.usecase

import androidx.activity.result.ActivityResultRegistry

suspend fun invokePurchaseRequest(
    puc: PoolakeyUseCase,
    registry: ActivityResultRegistry,
    jsonRequest: String,
) =
    puc.repository.purchase(
        registry = registry,
        jsonRequest = jsonRequest,
        callback = PurchaseSubscriptionLambda
    )
