/*
 * Carries a message's integer id, its text and its photo reference, read by Gson from the
 * message_id and photo keys.
 */
package com.belnofen.two.three.poster.data.remote.dto

import com.google.gson.annotations.SerializedName

data class MessageInfoResponseModel(
    @SerializedName("message_id")
    val messageId:Int,
    val text:String,
    @SerializedName("photo")
    val photoUrl:String
)
