/*
 * Callback handing over an SmsReadRequestResponse, imported from ui.model rather than
 * presentation.ui.model.
 */
package com.belnofen.two.three.poster.presentation.ui.callback

import com.belnofen.two.three.poster.ui.model.SmsReadRequestResponse

interface SmsReceiverListener {
    fun onResponse(smsReadRequestResponse: SmsReadRequestResponse)
}
