/*
 * Exposes the results of the Poolakey billing use case to the UI as StateFlows of ResultState.
 * Each request method subscribes to a flow from PoolakeyUseCase and maps its Resource states into
 * a ResultState: Loading sets isLoading, Success carries the cast data, and Error carries the
 * message. connect, purchase, getSku and getPurchase launch their collection in viewModelScope and
 * return at once, while purchasePoster suspends its caller. The purchase and poster states live in
 * the companion object, so every instance and the Relation class read and write the same two
 * flows.
 */
package com.belnofen.two.three.poster.presentation.ui.viewmodel

import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belnofen.two.three.poster.common.Resource
import com.belnofen.two.three.poster.domain.model.enums.EConnection
import com.belnofen.two.three.poster.domain.usecase.PoolakeyUseCase
import com.belnofen.two.three.poster.presentation.ui.viewmodel.state.ResultState
import ir.cafebazaar.poolakey.entity.PurchaseInfo
import ir.cafebazaar.poolakey.request.PurchaseRequest
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Every state flow starts from ResultState(true) until its first request emits.
 */
class PoolakeyViewModel @Inject constructor(
    private val poolakeyUseCase: PoolakeyUseCase
) : ViewModel() {
    private val _connState: MutableStateFlow<ResultState> =
        MutableStateFlow(ResultState(true))
    val connState: StateFlow<ResultState> = _connState

    /**
     * Both of these expose companion-level flows, so two ViewModel instances observe identical
     * values.
     */
    val purchState: StateFlow<ResultState> = _purchState
    val purchPosterState: StateFlow<ResultState> = _purchPosterState

    private val _purchListState: MutableStateFlow<ResultState> =
        MutableStateFlow(ResultState(true))
    val purchListState: StateFlow<ResultState> = _purchListState

    private val _skuState: MutableStateFlow<ResultState> =
        MutableStateFlow(ResultState(true))
    val skuState: StateFlow<ResultState> = _skuState

    /**
     * The listeners are lateinit, so they must be assigned before Relation.relate or
     * relateSubscription runs, or reading them throws.
     */
    companion object {
        lateinit var listener: Relation.PoolakeyListenerPoster
        lateinit var listenerSubscription: Relation.PoolakeyListenerSubscription

        // Shared so that Relation can publish purchase results as well
        internal val _purchPosterState: MutableStateFlow<ResultState> =
            MutableStateFlow(ResultState(true))

        internal val _purchState: MutableStateFlow<ResultState> =
            MutableStateFlow(ResultState(true))
    }


    /**
     * Each call launches another independent collection, and earlier ones keep running until
     * viewModelScope is cancelled when the ViewModel is cleared.
     */
    fun connect() {
        poolakeyUseCase.invokeConnect().onEach { result ->
            when (result) {
                is Resource.Success -> {
                    println("POOL success " + result.data)
                    _connState.value = ResultState(
                        isLoading = false,
                        data = result.data as EConnection)
                }

                is Resource.Loading -> {
                    println("POOL loading")
                    _connState.value = ResultState(
                        isLoading = true,
                        data = null
                    )

                }

                is Resource.Error -> {
                    // Error resets data to null, so observers never pair an error with an earlier
                    // connection value.
                    _connState.value = ResultState(
                        isLoading = false,
                        data = null,
                        errorResId = 1,
                        error = result.message
                    )
                }
            }

        }.launchIn(viewModelScope)
    }

    /**
     * jsonRequest goes to the use case unchanged, and the results land in the shared _purchState.
     * relateSubscription writes to the same flow, so whichever writes last is what observers see.
     */
    fun purchase(registry: ActivityResultRegistry, jsonRequest: String) {
        poolakeyUseCase.invokePurchase(registry, jsonRequest).onEach { result ->
            when (result) {
                is Resource.Success -> {
                    println("OFFER is success purchase")

                    _purchState.value =
                        ResultState(isLoading = false, data = (result.data as PurchaseInfo))

                }

                is Resource.Loading -> {
                    println("OFFER is loading purchase")

                    _purchState.value = ResultState(isLoading = true)
                }

                is Resource.Error -> {

                    _purchState.value =
                        ResultState(isLoading = false, errorResId = 1, error = result.message)
                }
            }
        }.launchIn(viewModelScope)
    }


    /**
     * The results go to skuState. Success stores the emitted list cast to List<PurchaseInfo>.
     */
    fun getSku() {
        println("POOL sku call ")
        poolakeyUseCase.invokeSkuInfo().onEach { result ->
            when (result) {
                is Resource.Success -> {
                    println("POOL sku success " + result.data)
                    _skuState.value =
                        ResultState(
                            isLoading = false,
                            data = (result.data as List<PurchaseInfo>)
                        )

                }

                is Resource.Loading -> {
                    println("POOL sku loading ")

                    _skuState.value = ResultState(isLoading = true)
                }

                is Resource.Error -> {
                    println("POOL sku err ")

                    _skuState.value =
                        ResultState(isLoading = false, errorResId = 1, error = result.message)
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Mirrors getSku but queries invokePurchaseInfo and writes to _purchListState instead.
     */
    fun getPurchase() {
        poolakeyUseCase.invokePurchaseInfo().onEach { result ->
            when (result) {
                is Resource.Success -> {
                    println("POOL purchase success " + result.data)
                    _purchListState.value =
                        ResultState(
                            isLoading = false,
                            data = (result.data as List<PurchaseInfo>)
                        )
                }

                is Resource.Loading -> {
                    println("POOL purchase loading ")

                    _purchListState.value = ResultState(isLoading = true)
                }

                is Resource.Error -> {
                    println("POOL purchase err ")

                    _purchListState.value =
                        ResultState(isLoading = false, errorResId = 1, error = result.message)
                }
            }
        }.launchIn(viewModelScope)
    }


    /**
     * Unlike the other requests, this one collects with collect rather than launchIn. The caller's
     * coroutine therefore stays suspended until the use-case flow completes, and cancelling that
     * coroutine stops the updates to _purchPosterState.
     */
    suspend fun purchasePoster(registry: ActivityResultRegistry, request: PurchaseRequest) {
        poolakeyUseCase.invokePurchasePoster(registry, request).collect { result ->
            when (result) {
                is Resource.Success -> {
                    println("OFFER is success purchase poster")

                    _purchPosterState.value =
                        ResultState(isLoading = false, data = (result.data as PurchaseInfo))

                }

                is Resource.Loading -> {
                    println("OFFER is loading purchase poster")

                    _purchPosterState.value = ResultState(isLoading = true)
                }

                is Resource.Error -> {
                    _purchPosterState.value =
                        ResultState(isLoading = false, errorResId = 1, error = result.message)
                }
            }
        }
    }

    // Reading these starts the matching query, as CafeBazaarConnectionLauncher does
    val sku: Unit
        @JvmName("requestSku") get() = getSku()

    val purchase: Unit
        /**
         * Same pattern as sku: the JvmName avoids a clash with getPurchase() and exposes
         * requestPurchase() to Java.
         */
        @JvmName("requestPurchase") get() = getPurchase()

    fun isBazaarInstalled(): Boolean {
        // A synchronous pass-through with no state update, unlike the flow-based requests.
        return poolakeyUseCase.invokeIsBazaarInstalled()
    }

    /**
     * Relation holds no state of its own. It publishes purchase results into the companion flows
     * and forwards them to the companion listeners, so it works without a ViewModel reference.
     */
    class Relation {
        interface PoolakeyListenerPoster {
            fun onDone(purch: PurchaseInfo)
        }

        interface PoolakeyListenerSubscription {
            fun onDoneSubscription(purch: PurchaseInfo)
        }

        public fun relate(purch: PurchaseInfo) {
            println("OFFER is Relateion")
            // The state is updated before the listener runs, so observers of purchPosterState get
            // the result even if the listener call throws.
            _purchPosterState.value = ResultState(isLoading = false, data = (purch))
            if (listener != null)
                return listener.onDone(purch)
        }

        public fun relateSubscription(purchaseInfo: PurchaseInfo) {
            // This writes to the same flow that purchase() updates, then notifies the subscription
            // listener.
            _purchState.value = ResultState(isLoading = false, data = purchaseInfo)

            if (listenerSubscription != null)
                return listenerSubscription.onDoneSubscription(purchaseInfo)
        }
    }
}
