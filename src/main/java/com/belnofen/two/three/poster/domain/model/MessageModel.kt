/*
 * Wraps a MessageInfoModel with an integer status and an info string.
 */
package com.belnofen.two.three.poster.domain.model

data class MessageModel(
    val messageStatus: Int,
    val message: MessageInfoModel,
    val info: String
)
