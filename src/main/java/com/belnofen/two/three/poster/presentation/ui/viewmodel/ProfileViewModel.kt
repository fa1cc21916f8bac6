package com.belnofen.two.three.poster.presentation.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.belnofen.two.three.poster.common.Resource
import com.belnofen.two.three.poster.domain.usecase.LogoutUseCase
import com.belnofen.two.three.poster.presentation.ui.viewmodel.state.ResultState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val useCase: LogoutUseCase
) : BaseViewModel() {

    private val _logoutState: MutableStateFlow<ResultState> = MutableStateFlow(ResultState(true))
    val logoutState: StateFlow<ResultState> = _logoutState

    fun logout() {
        useCase().onEach { result ->
            when (result) {
                is Resource.Loading -> _logoutState.value = ResultState(true)
                is Resource.Success -> _logoutState.value = ResultState(false, result.data)
                is Resource.Error -> _logoutState.value = ResultState(false, null, 1, result.message)
            }
        }.launchIn(viewModelScope)
    }
}
