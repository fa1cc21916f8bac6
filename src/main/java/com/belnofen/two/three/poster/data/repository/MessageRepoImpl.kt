/*
 * Fetches the current message, or marks one as read, through the remote API. Each response is
 * rebuilt as a new MessageModel whose new MessageInfoModel copies messageId, text and photoUrl.
 * Both methods map the response the same way, so a change to one mapping needs the same change in
 * the other.
 */
package com.belnofen.two.three.poster.data.repository

import com.belnofen.two.three.poster.data.remote.PosterzAPI
import com.belnofen.two.three.poster.domain.model.MessageInfoModel
import com.belnofen.two.three.poster.domain.model.MessageModel
import com.belnofen.two.three.poster.domain.repository.MessageRepository
import javax.inject.Inject

class MessageRepoImpl @Inject constructor(
    private val api: PosterzAPI
) : MessageRepository {
    override suspend fun getMessage(): MessageModel {
        val message = api.fetchMessage()
        val messageInfoModel = MessageInfoModel(
            messageId = message.message.messageId,
            text = message.message.text,
            photoUrl = message.message.photoUrl
        )
        return MessageModel(
            messageStatus = message.messageStatus,
            message = messageInfoModel,
            info = message.info
        )
    }

    override suspend fun markMessageAsRead(messageId: String): MessageModel {
        // The result is built from the mark-as-read response itself, not from any earlier
        // getMessage result.
        val message = api.markMessageAsRead(messageId)
        val messageInfoModel = MessageInfoModel(
            messageId = message.message.messageId,
            text = message.message.text,
            photoUrl = message.message.photoUrl
        )
        return MessageModel(
            messageStatus = message.messageStatus,
            message = messageInfoModel,
            info = message.info
        )
    }
}
