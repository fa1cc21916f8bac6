package com.belnofen.two.three.poster.ui.model

import android.content.Intent
import com.belnofen.two.three.poster.presentation.util.SmsReceiverStatus

data class SmsReadRequestResponse(
    val status: SmsReceiverStatus,
    val intent: Intent?
)
