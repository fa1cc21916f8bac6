/*
 * Exposes two ResultState flows for a payment bottom sheet, both fed from PoolakeyUseCase. connect
 * maps the connection stream into connState. getSku and getPurchase both write into skuState, so
 * whichever stream emits last decides what the sheet shows. Each method subscribes with onEach and
 * launchIn(viewModelScope), so its collection ends when the ViewModel is cleared. Calling a method
 * again adds another collector rather than replacing the first.
 */
package com.belnofen.two.three.poster.presentation.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.belnofen.two.three.poster.common.Resource
import com.belnofen.two.three.poster.domain.model.enums.EConnection
import com.belnofen.two.three.poster.domain.usecase.PoolakeyUseCase
import com.belnofen.two.three.poster.presentation.ui.viewmodel.state.ResultState

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class PaymentPosterBottomSheetViewModel @Inject constructor(
    private val poolakeyUseCase: PoolakeyUseCase
) : ViewModel() {
    /**
     * Both flows begin as loading, so the sheet shows progress until the first emission arrives.
     */
    private val _connState: MutableStateFlow<ResultState> = MutableStateFlow(ResultState(true))
    val connState: StateFlow<ResultState> = _connState
    private val _skuState: MutableStateFlow<ResultState> = MutableStateFlow(ResultState(true))
    val skuState: StateFlow<ResultState> = _skuState
    fun connect() {
        poolakeyUseCase.invokeConnect()
            .onEach {
                // Success data must be an EConnection, because the cast throws for any other type.
                // Loading resets to ResultState(true), and Error clears loading and stores 1 with
                // the message.
                when (it) {
                    is Resource.Success -> _connState.value =
                        ResultState(false, it.data as EConnection)
                    is Resource.Loading -> _connState.value = ResultState(true)
                    is Resource.Error -> _connState.value =
                        ResultState(false, null, 1, it.message)
                }
            }.launchIn(viewModelScope)
    }

    fun getSku() {
        poolakeyUseCase.invokeSkuInfo()
            .onEach {
                // Success data must be non-null, because the !! assertion throws on null.
                when (it) {
                    is Resource.Success -> _skuState.value =
                        ResultState(false, it.data!!)
                    is Resource.Loading -> _skuState.value = ResultState(true)
                    is Resource.Error -> _skuState.value =
                        ResultState(false, null, 1, it.message)
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Writes to the same skuState as getSku, so purchase info replaces any SKU info shown before,
     * and the reverse also holds.
     */
    fun getPurchase() {
        poolakeyUseCase.invokePurchaseInfo()
            .onEach {
                when (it) {
                    is Resource.Success -> _skuState.value =
                        ResultState(false, it.data!!)
                    is Resource.Loading -> _skuState.value = ResultState(true)
                    is Resource.Error -> _skuState.value =
                        ResultState(false, null, 1, it.message)
                }
            }.launchIn(viewModelScope)
    }
}
