/*
 * Turns the stream of Resource results for a set of purchased product ids into one ResultState
 * flow that the UI observes. getPurchasedPosters collects the use case's flow in viewModelScope,
 * and each Loading, Success or Error it emits replaces the current value. The UI therefore sees
 * only the latest state. Each call starts its own collection, and every running collection writes
 * to the same flow.
 */
package com.belnofen.two.three.poster.presentation.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.belnofen.two.three.poster.common.Resource
import com.belnofen.two.three.poster.domain.usecase.PostersUseCase
import com.belnofen.two.three.poster.presentation.ui.viewmodel.state.ResultState

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MyPurchasesViewModel @Inject constructor(private val postersUseCase: PostersUseCase) :
    ViewModel() {
    /**
     * Starts in the loading state, so observers see loading even before getPurchasedPosters is
     * first called.
     */
    private val _purchasedPosters: MutableStateFlow<ResultState> = MutableStateFlow(ResultState(true))
    val purchasedPosters: StateFlow<ResultState> = _purchasedPosters
    fun getPurchasedPosters(productIds: String) {
        viewModelScope.launch {
            postersUseCase.getPurchasedPostersByIds(productIds).collect { result ->
                when (result) {
                    is Resource.Loading -> {
                        _purchasedPosters.value = ResultState(true)
                    }

                    is Resource.Success -> {
                        // A Success whose data is null changes nothing, so the previous state,
                        // often loading, stays in place.
                        result.data?.let { list -> _purchasedPosters.value = ResultState(false, list)
                        }
                    }

                    is Resource.Error -> {
                        _purchasedPosters.value = ResultState(false, null, 1, result.message)
                    }
                }
            }
        }
    }
}
