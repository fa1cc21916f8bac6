/*
 * Wraps two repository calls in cold flows that emit Loading first, then either Success with the
 * returned message or Error with the exception's text; nothing runs until a collector starts
 * collecting.
 */
package com.belnofen.two.three.poster.domain.usecase

import com.belnofen.two.three.poster.common.Resource
import com.belnofen.two.three.poster.domain.model.MessageModel
import com.belnofen.two.three.poster.domain.repository.MessageRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MessageUseCase @Inject constructor(private val repository: MessageRepository) {
    fun invokeMessage(): Flow<Resource<MessageModel>> = flow {
        emit(Resource.Loading())
        try {
            val message = repository.getMessage()
            emit(Resource.Success(message))

        } catch (e: Exception) {
            // A null exception message becomes the text "null" through toString() instead of
            // throwing.
            emit(Resource.Error(message = e.message.toString()))
        }
    }

    /**
     * Follows the same Loading, then Success or Error sequence, for the repository call that marks
     * the given id as read.
     */
    fun markMessageAsRead(messageId: String): Flow<Resource<MessageModel>> = flow {
        emit(Resource.Loading())
        try {
            val messageModel = repository.markMessageAsRead(messageId)
            emit(Resource.Success(messageModel))

        } catch (e: Exception) {
            emit(Resource.Error(message = e.message.toString()))
        }
    }
}
