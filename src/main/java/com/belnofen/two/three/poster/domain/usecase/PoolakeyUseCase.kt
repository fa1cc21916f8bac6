package com.belnofen.two.three.poster.domain.usecase

import androidx.activity.result.ActivityResultRegistry
import com.belnofen.two.three.poster.common.Resource
import com.belnofen.two.three.poster.domain.model.enums.EConnection
import com.belnofen.two.three.poster.domain.repository.PoolakeyRepository
import ir.cafebazaar.poolakey.entity.PurchaseInfo
import ir.cafebazaar.poolakey.request.PurchaseRequest
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class PoolakeyUseCase @Inject constructor(
    val repository: PoolakeyRepository
) {
    fun invokeConnect(): Flow<Resource<EConnection>> = callbackFlow {
        trySend(Resource.Loading())
        repository.connect(ConnectStateLambda(this))
        awaitClose()
    }

    fun invokeSkuInfo(): Flow<Resource<List<PurchaseInfo>>> = callbackFlow {
        trySend(Resource.Loading())
        repository.getSkuInfo(SkuInfoQueryLambda(this))
        awaitClose()
    }

    fun invokePurchaseInfo(): Flow<Resource<List<PurchaseInfo>>> = callbackFlow {
        trySend(Resource.Loading())
        repository.getPurchaseInfo(PurchaseInfoQueryLambda(this))
        awaitClose()
    }

    fun invokePurchase(
        registry: ActivityResultRegistry,
        jsonRequest: String
    ): Flow<Resource<PurchaseInfo>> = callbackFlow {
        trySend(Resource.Loading())
        invokePurchaseRequest(this@PoolakeyUseCase, registry, jsonRequest)
        awaitClose()
    }

    fun invokePurchasePoster(
        registry: ActivityResultRegistry,
        request: PurchaseRequest
    ): Flow<Resource<PurchaseInfo>> = callbackFlow {
        trySend(Resource.Loading())
        invokePurchasePosterRequest(this@PoolakeyUseCase, registry, request, this)
        awaitClose()
    }

    fun invokeIsBazaarInstalled(): Boolean = repository.isBazaarInstalled()
}
