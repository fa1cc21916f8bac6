package com.belnofen.two.three.poster.presentation.ui.fragments

import com.belnofen.two.three.poster.domain.model.MessageModel
import com.belnofen.two.three.poster.presentation.ui.viewmodel.state.ResultState
import kotlinx.coroutines.flow.FlowCollector

internal class ServerMessageCollector(val fragment: PosterCategoriesFragment) :
    FlowCollector<ResultState> {
    override suspend fun emit(result: ResultState) {
        if (!result.isLoading) {
            if (result.data is MessageModel) {
                if ((result.data as MessageModel).messageStatus == 1000 || ((result.data as MessageModel).messageStatus == 1001)) {
                    fragment.displayMessageBottomSheet(
                        messageID = ((result.data as MessageModel).message.messageId),
                        text = ((result.data as MessageModel).message.text),
                        photoUrl = (result.data as MessageModel).message.photoUrl
                    )
                }
            }
        }
    }
}
