/*
 * Watches message results and asks the fragment to show a bottom sheet with the server message's
 * id, text and photo URL. Loading states and data of other types are ignored.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import com.belnofen.two.three.poster.domain.model.MessageModel
import com.belnofen.two.three.poster.presentation.ui.viewmodel.state.ResultState
import kotlinx.coroutines.flow.FlowCollector

internal class ServerMessageCollector(val fragment: PosterCategoriesFragment) :
    FlowCollector<ResultState> {
    override suspend fun emit(result: ResultState) {
        if (!result.isLoading) {
            if (result.data is MessageModel) {
                // Only status codes 1000 and 1001 open the sheet, and any other status is dropped
                // without a response.
                if (result.data.messageStatus == 1000 || (result.data.messageStatus == 1001)) {
                    fragment.displayMessageBottomSheet(
                        messageID = (result.data.message.messageId),
                        text = (result.data.message.text),
                        photoUrl = result.data.message.photoUrl
                    )
                }
            }
        }
    }
}
