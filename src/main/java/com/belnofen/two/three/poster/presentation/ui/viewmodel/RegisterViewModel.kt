package com.belnofen.two.three.poster.presentation.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belnofen.two.three.poster.common.Resource
import com.belnofen.two.three.poster.domain.usecase.RegisterUseCase
import com.belnofen.two.three.poster.domain.usecase.TermUseCase
import com.belnofen.two.three.poster.presentation.ui.viewmodel.state.ResultState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class RegisterViewModel @Inject constructor(
    private val useCase: RegisterUseCase,
    private val termUseCase: TermUseCase
) : ViewModel() {

    private val _regState: MutableStateFlow<ResultState> = MutableStateFlow(ResultState(true))
    val regState: StateFlow<ResultState> = _regState

    private val _termState: MutableStateFlow<ResultState> = MutableStateFlow(ResultState(true))
    val termState: StateFlow<ResultState> = _termState

    fun validatePhoneNumberIsNotEmpty(phoneNumber: String): Boolean = phoneNumber.isEmpty()

    fun validatePhoneNumberLength(phoneNumber: String): Boolean =
        phoneNumber.length == PHONE_NUMBER_LENGTH

    fun validatePhoneNumberFormat(phoneNumber: String): Boolean =
        PHONE_NUMBER_FORMAT.matches(phoneNumber)

    fun register(phone: String) {
        useCase(phone).onEach { result ->
            when (result) {
                is Resource.Loading -> _regState.value = ResultState(true)
                is Resource.Success -> _regState.value = ResultState(false, result.data)
                is Resource.Error -> _regState.value = ResultState(false, null, 1, result.message)
            }
        }.launchIn(viewModelScope)
    }

    fun getTerm() {
        termUseCase().onEach { result ->
            when (result) {
                is Resource.Loading -> _termState.value = ResultState(true)
                is Resource.Success -> _termState.value = ResultState(false, result.data)
                is Resource.Error -> _termState.value = ResultState(false, null, 1, result.message)
            }
        }.launchIn(viewModelScope)
    }

    companion object {
        private const val PHONE_NUMBER_LENGTH = 11
        // Iranian mobile numbers: 09xxxxxxxxx
        private val PHONE_NUMBER_FORMAT = Regex("09\\d{9}")
    }
}
