/*
 * Loads a page of frame posters for a category and publishes it as a ResultState through
 * frameState. getFramePosters passes category, offset and limit to the use case as strings and
 * maps each Resource emission. Loading sets the loading flag, Success requires a PosterModel
 * payload, and Error sets error code 1 with the message.
 */
package com.belnofen.two.three.poster.presentation.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belnofen.two.three.poster.common.Resource
import com.belnofen.two.three.poster.domain.model.PosterModel
import com.belnofen.two.three.poster.domain.usecase.FramePosterUseCase
import com.belnofen.two.three.poster.presentation.ui.viewmodel.state.ResultState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PostersViewModel @Inject constructor(
    private val useCase: FramePosterUseCase

) : ViewModel() {

    private val _frameState: MutableStateFlow<ResultState> = MutableStateFlow(ResultState(true))
    val frameState: StateFlow<ResultState> = _frameState

    /**
     * Each call starts another collection in viewModelScope. With overlapping calls for different
     * offsets, the StateFlow holds whatever was emitted last, which is not necessarily the page
     * requested most recently.
     */
    fun getFramePosters(category: String, offset: String, limit: String): Unit {
        useCase.invoke(category, offset, limit).onEach { result ->
            when (result) {
                is Resource.Success -> _frameState.value = ResultState(
                    loading = false,
                    data = result.data as PosterModel
                )
                is Resource.Loading -> _frameState.value = ResultState(loading = true)
                is Resource.Error -> _frameState.value = ResultState(
                    loading = false,
                    data = null,
                    error = 1,
                    message = result.message
                )
            }
        }.launchIn(viewModelScope)
    }

}
