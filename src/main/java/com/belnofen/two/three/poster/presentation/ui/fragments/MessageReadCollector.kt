/*
 * For each finished result that holds a MessageModel, reads its messageStatus as a bare expression
 * without storing it or passing it on.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import com.belnofen.two.three.poster.domain.model.MessageModel
import com.belnofen.two.three.poster.presentation.ui.viewmodel.state.ResultState
import kotlinx.coroutines.flow.FlowCollector

internal object MessageReadCollector : FlowCollector<ResultState> {
    override suspend fun emit(result: ResultState) {
        if (!result.isLoading && result.data is MessageModel) {
            result.data.messageStatus
        }
    }
}
