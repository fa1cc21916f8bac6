/*
 * Holds one message's id, its text and a photo URL string.
 */
package com.belnofen.two.three.poster.domain.model

data class MessageInfoModel(
    val messageId: Int,
    val text: String,
    val photoUrl: String
)
