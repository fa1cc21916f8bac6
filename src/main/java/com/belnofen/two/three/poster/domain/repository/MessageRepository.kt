/*
 * Declares suspending calls that fetch messages and mark one message read by its id, each
 * returning a MessageModel.
 */
package com.belnofen.two.three.poster.domain.repository

import com.belnofen.two.three.poster.domain.model.MessageModel

interface MessageRepository {

    suspend fun getMessage(): MessageModel

    suspend fun markMessageAsRead(messageId: String): MessageModel
}
