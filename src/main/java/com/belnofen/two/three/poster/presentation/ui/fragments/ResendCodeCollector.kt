/*
 * Reacts to the results of a resend-code request for VerifyFragment. Loading states are ignored. A
 * RegisterModel result shows a success toast and starts SMS user consent. Any other finished
 * result shows the fragment's server error message as a failure toast.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import android.app.Activity
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.domain.model.RegisterModel
import com.belnofen.two.three.poster.presentation.ui.component.CustomToast
import com.belnofen.two.three.poster.presentation.ui.viewmodel.state.ResultState
import kotlinx.coroutines.flow.FlowCollector

internal class ResendCodeCollector(private val fragment: VerifyFragment) : FlowCollector<ResultState?>{
    override suspend fun emit(value: ResultState?) {
        // Only a finished, non-loading state leads to a toast.
        if(!value!!.isLoading){
            if (value.data is RegisterModel) {
                CustomToast.displaySuccessToast(
                    fragment.activity as Activity,
                    fragment.getString(R.string.verify_message)
                )
                // Ask the user for consent to read the incoming verification SMS
                val client = SmsRetriever.getClient(fragment.activity as Activity)
                // Passing null as the sender filter requests consent for a message from any
                // sender.
                client.startSmsUserConsent(null)
            } else {
                CustomToast.displayFailureToast(
                    fragment.activity as Activity,
                    fragment.serverErrorMessage
                )
            }
        }
    }

}
