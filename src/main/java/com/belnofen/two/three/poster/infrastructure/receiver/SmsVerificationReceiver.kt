/*
 * Turns an SMS retrieval broadcast into a sequence of SmsReadRequestResponse callbacks on the
 * injected listener. For a matching action it always reports WAITING first, then reads the Status
 * extra and reports at most one more outcome chosen by its status code. Codes other than SUCCESS,
 * TIMEOUT and ERROR leave WAITING as the last callback.
 */
package com.belnofen.two.three.poster.infrastructure.receiver

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.belnofen.two.three.poster.presentation.ui.callback.SmsReceiverListener
import com.belnofen.two.three.poster.presentation.util.SmsReceiverStatus
import com.belnofen.two.three.poster.ui.model.SmsReadRequestResponse

/**
 * BroadcastReceiver to wait for SMS messages. Should filter Intents on
 * SmsRetriever.SMS_RETRIEVED_ACTION.
 */
class SmsVerificationReceiver (private val smsReceiverListener : SmsReceiverListener) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent ) {

        // Broadcasts with any other action produce no callback at all.
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {

            smsReceiverListener.onResponse(SmsReadRequestResponse(SmsReceiverStatus.WAITING,null))
            val extras = intent.extras
            // The cast is non-nullable, so the Status extra must be present for any branch below
            // to run.
            val status = extras?.get(SmsRetriever.EXTRA_STATUS) as Status

            when (status.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    try {
                        // The whole Intent is handed over rather than an extracted message. Any
                        // ActivityNotFoundException the listener raises while handling it is
                        // turned into a FAILED callback.
                        smsReceiverListener.onResponse(
                            SmsReadRequestResponse(
                                SmsReceiverStatus.SUCCESS,
                                intent
                            )
                        )
                    } catch (e: ActivityNotFoundException) {
                        smsReceiverListener.onResponse(
                            SmsReadRequestResponse(
                                SmsReceiverStatus.FAILED,
                                null
                            )
                        )
                        println(e.message)
                    }
                }
                CommonStatusCodes.TIMEOUT -> {
                    smsReceiverListener.onResponse(
                        SmsReadRequestResponse(
                            SmsReceiverStatus.TIMEOUT,
                            null
                        )
                    )
                }
                // ERROR maps to the same FAILED status as the exception path above, so the
                // listener cannot tell the two apart.
                CommonStatusCodes.ERROR -> {
                    smsReceiverListener.onResponse(
                            SmsReadRequestResponse(
                                    SmsReceiverStatus.FAILED,
                                    null
                            )
                    )
                }
            }
        }
    }

}
