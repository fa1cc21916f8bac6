package com.belnofen.two.three.poster.presentation.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belnofen.two.three.poster.common.Resource
import com.belnofen.two.three.poster.domain.usecase.SubscriptionsUseCase
import com.belnofen.two.three.poster.presentation.ui.viewmodel.state.ResultState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class SubscriptionsViewModel @Inject constructor(
    private val subscriptionsUseCase: SubscriptionsUseCase
) : ViewModel() {

    private val _subscriptions: MutableStateFlow<ResultState> = MutableStateFlow(ResultState(true))
    val subscriptions: StateFlow<ResultState> = _subscriptions

    fun getSubscriptions() {
        subscriptionsUseCase().onEach { result ->
            when (result) {
                is Resource.Loading -> _subscriptions.value = ResultState(true)
                is Resource.Success -> _subscriptions.value = ResultState(false, result.data)
                is Resource.Error -> _subscriptions.value = ResultState(false, null, 1, result.message)
            }
        }.launchIn(viewModelScope)
    }
}
