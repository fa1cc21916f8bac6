/*
 * Exposes poster-category, app-offer and message results to the UI by collecting flows from three
 * use cases and mapping each Resource emission into a ResultState. Each public method starts a
 * collection in viewModelScope, so it runs until that scope is cleared. Calling a method again
 * starts a second, concurrent collection that writes to the same holder. Category results go
 * through an unbounded channel, so every emission is queued for a collector, while offers, message
 * checks and read-marking publish through StateFlows that keep only the latest value. Errors are
 * always reported as error code 1 with the Resource message.
 */
package com.belnofen.two.three.poster.presentation.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belnofen.two.three.poster.common.Resource
import com.belnofen.two.three.poster.domain.model.AppOfferModel
import com.belnofen.two.three.poster.domain.model.PosterModel
import com.belnofen.two.three.poster.domain.usecase.MessageUseCase
import com.belnofen.two.three.poster.domain.usecase.OfferUseCase
import com.belnofen.two.three.poster.domain.usecase.PostersUseCase
import com.belnofen.two.three.poster.presentation.ui.viewmodel.state.ResultState
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class PosterCategoriesViewModel @Inject constructor(
    private val postersUseCase: PostersUseCase,
    private val offerUseCase: OfferUseCase,
    private val messageUseCase: MessageUseCase

) : ViewModel() {

    private val _frameState: MutableStateFlow<ResultState> = MutableStateFlow(ResultState(true))
    val frameState: StateFlow<ResultState> = _frameState

    private val _connState: MutableStateFlow<ResultState> = MutableStateFlow(ResultState(true))
    val connState: StateFlow<ResultState> = _connState

    /**
     * With unlimited capacity, trySend does not fail for lack of space, so Loading, Success and
     * Error events are buffered until collected rather than conflated. receiveAsFlow hands each
     * event to only one collector, so two collectors would split the stream between them.
     */
    private val _categoryState: Channel<ResultState> = Channel(Channel.UNLIMITED)
    val categoryState: Flow<ResultState> = _categoryState.receiveAsFlow()

    private val _appOfferState: MutableStateFlow<ResultState> = MutableStateFlow(ResultState(true))
    val appOfferState: StateFlow<ResultState> = _appOfferState

    private val _messageState: MutableStateFlow<ResultState> = MutableStateFlow(ResultState(true))
    val messageState: StateFlow<ResultState> = _messageState

    private val _markAsReadState: MutableStateFlow<ResultState> = MutableStateFlow(ResultState(true))
    val markAsReadState: StateFlow<ResultState> = _markAsReadState

    /**
     * Events are sent in emission order, so a collector sees, for example, Loading then Success
     * for one category. Calls for two categories feed the same channel, and their events can
     * interleave. The cast requires a success payload to be a PosterModel.
     */
    fun getPosters(category: String): Unit {
        postersUseCase.invokeByCategory(category = category).onEach { result ->
            when (result) {
                is Resource.Success -> _categoryState.trySend(ResultState(
                    loading = false,
                    data = result.data as PosterModel
                ))
                is Resource.Loading -> _categoryState.trySend(ResultState(loading = true))
                is Resource.Error -> _categoryState.trySend(ResultState(
                    loading = false,
                    data = null,
                    error = 1,
                    message = result.message
                ))
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Success requires the payload to be an AppOfferModel because of the cast. The println calls
     * write the Loading and Success transitions to standard output.
     */
    fun getAppOffers(): Unit {
        offerUseCase.invoke().onEach { result ->
            when (result) {
                is Resource.Loading -> {
                    println("OFFER ** is loading")
                    _appOfferState.value = ResultState(loading = true)
                }
                is Resource.Success -> {
                    println("OFFER ** is success")
                    _appOfferState.value = ResultState(
                        loading = false,
                        data = result.data as AppOfferModel
                    )
                }
                is Resource.Error -> _appOfferState.value = ResultState(
                    loading = false,
                    data = null,
                    error = 1,
                    message = result.message
                )
            }
        }.launchIn(viewModelScope)
    }

    /**
     * launch plus collect has the same effect as launchIn here. Success and Error set only data,
     * or error and message, and leave the other fields to ResultState's defaults.
     */
    fun checkForMessage() {
        viewModelScope.launch {
            messageUseCase.invokeMessage().collect { result ->
                when (result) {
                    is Resource.Loading -> _messageState.value = ResultState(true)
                    is Resource.Success -> _messageState.value = ResultState(
                        data = result.data
                    )
                    is Resource.Error -> _messageState.value = ResultState(
                        error = 1,
                        message = result.message
                    )
                }
            }
        }
    }

    /**
     * All calls share _markAsReadState, so with several ids in flight the holder shows whichever
     * call emitted last, not a per-message result.
     */
    fun markMessageAsRead(messageId: String) {
        viewModelScope.launch {
            messageUseCase.markMessageAsRead(messageId).collect { result ->
                when (result) {
                    is Resource.Loading -> {
                        _markAsReadState.value = ResultState(loading = true)
                    }
                    is Resource.Success -> {
                        _markAsReadState.value = ResultState(
                            data = result.data
                        )
                    }
                    is Resource.Error -> {
                        _markAsReadState.value = ResultState(
                            error = 1,
                            message = result.message
                        )
                    }
                }
            }
        }
    }

}
