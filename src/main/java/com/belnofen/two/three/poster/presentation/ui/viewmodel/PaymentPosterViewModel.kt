/*
 * Holds the connection and purchase state for the poster payment screen, with the connection
 * stream coming from PoolakeyUseCase. connect collects invokeConnect in viewModelScope and maps
 * each Resource it emits into connState. Both StateFlows begin in the loading state.
 */
package com.belnofen.two.three.poster.presentation.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.belnofen.two.three.poster.common.Resource
import com.belnofen.two.three.poster.domain.model.enums.EConnection
import com.belnofen.two.three.poster.domain.usecase.PoolakeyUseCase
import com.belnofen.two.three.poster.presentation.ui.viewmodel.state.ResultState
import com.belnofen.two.three.poster.ui.model.ProductPurchaseModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class PaymentPosterViewModel @Inject constructor(
    private val poolakeyUseCase: PoolakeyUseCase
) : ViewModel() {
    /**
     * Declared as a var, so the LiveData reference itself can be replaced by any holder of this
     * ViewModel, not just its value.
     */
    var responsePurchaseLiveData = MutableLiveData<ProductPurchaseModel>()
    private val _connState: MutableStateFlow<ResultState> = MutableStateFlow(ResultState(true))
    val connState: StateFlow<ResultState> = _connState
    private val _purchState: MutableStateFlow<ResultState> = MutableStateFlow(ResultState(true))
    val purchState: StateFlow<ResultState> = _purchState
    fun connect() {
        poolakeyUseCase.invokeConnect()
            .onEach {
                // For example, a Loading emission sets ResultState(true). A Success casts its data
                // to EConnection and clears loading. An Error clears loading and stores 1 together
                // with the message.
                when (it) {
                    is Resource.Success -> _connState.value =
                        ResultState(false, it.data as EConnection)
                    is Resource.Loading -> _connState.value = ResultState(true)
                    is Resource.Error -> _connState.value =
                        ResultState(false, null, 1, it.message)
                }
            }.launchIn(viewModelScope)
    }
}
