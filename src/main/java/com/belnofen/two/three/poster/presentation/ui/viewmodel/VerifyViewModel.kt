package com.belnofen.two.three.poster.presentation.ui.viewmodel

import android.content.BroadcastReceiver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belnofen.two.three.poster.common.Resource
import com.belnofen.two.three.poster.domain.usecase.RegisterUseCase
import com.belnofen.two.three.poster.domain.usecase.VerifyUseCase
import com.belnofen.two.three.poster.infrastructure.receiver.SmsVerificationReceiver
import com.belnofen.two.three.poster.presentation.ui.callback.SmsReceiverListener
import com.belnofen.two.three.poster.presentation.ui.viewmodel.state.ResultState
import com.belnofen.two.three.poster.ui.model.SmsReadRequestResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class VerifyViewModel @Inject constructor(
    private val useCase: VerifyUseCase,
    private val regUseCase: RegisterUseCase
) : ViewModel() {

    private val _smsRequestStatus = MutableLiveData<SmsReadRequestResponse>()
    val smsRequestStatus: LiveData<SmsReadRequestResponse> = _smsRequestStatus

    private val _regState: MutableStateFlow<ResultState> = MutableStateFlow(ResultState(true))
    val regState: StateFlow<ResultState> = _regState

    private val _verState: MutableStateFlow<ResultState> = MutableStateFlow(ResultState(true))
    val verState: StateFlow<ResultState> = _verState

    fun smsReadRequest(): BroadcastReceiver = SmsVerificationReceiver(object : SmsReceiverListener {
        override fun onResponse(smsReadRequestResponse: SmsReadRequestResponse) {
            _smsRequestStatus.value = smsReadRequestResponse
        }
    })

    fun validationCode(code: String): Boolean = VERIFY_CODE_FORMAT.matches(code)

    fun register(phone: String) {
        regUseCase(phone).onEach { result ->
            when (result) {
                is Resource.Loading -> _regState.value = ResultState(true)
                is Resource.Success -> _regState.value = ResultState(false, result.data)
                is Resource.Error -> _regState.value = ResultState(false, null, 1, result.message)
            }
        }.launchIn(viewModelScope)
    }

    fun verify(phone: String, code: String) {
        useCase(phone, code).onEach { result ->
            when (result) {
                is Resource.Loading -> _verState.value = ResultState(true)
                is Resource.Success -> _verState.value = ResultState(false, result.data)
                is Resource.Error -> _verState.value = ResultState(false, null, 1, result.message)
            }
        }.launchIn(viewModelScope)
    }

    companion object {
        private val VERIFY_CODE_FORMAT = Regex("\\d{5}")
    }
}
