/*
 * Sends a poster purchase to the use case's repository, passing a PurchasePosterLambda bound to
 * the caller's producer scope so the purchase result is emitted into that scope.
 */
package com.belnofen.two.three.poster.domain.usecase

import androidx.activity.result.ActivityResultRegistry

import com.belnofen.two.three.poster.common.Resource

import ir.cafebazaar.poolakey.entity.PurchaseInfo
import ir.cafebazaar.poolakey.request.PurchaseRequest

import kotlinx.coroutines.channels.ProducerScope

/**
 * Returns whatever repository.purchasePoster returns and adds no handling of its own.
 */
suspend fun invokePurchasePosterRequest(
    useCase: PoolakeyUseCase,
    registry: ActivityResultRegistry,
    request: PurchaseRequest,
    scope: ProducerScope<Resource<PurchaseInfo>>
) =
    useCase.repository.purchasePoster(
        registry = registry,
        request = request,
        callback = PurchasePosterLambda(scope)
    )
