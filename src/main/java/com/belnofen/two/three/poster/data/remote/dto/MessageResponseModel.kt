/*
 * Gson target for a message reply; the JSON key message_status fills messageStatus, and the other
 * keys match the property names.
 */
package com.belnofen.two.three.poster.data.remote.dto

import com.google.gson.annotations.SerializedName

data class MessageResponseModel(
    @SerializedName("message_status")
    val messageStatus: Int,
    val message: MessageInfoResponseModel,
    val info: String
)
