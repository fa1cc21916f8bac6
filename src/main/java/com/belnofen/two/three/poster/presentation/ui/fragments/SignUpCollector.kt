/*
 * Handles each sign-up result emitted for the register screen. While a request is loading, it
 * shows the fragment's progress indicator. Otherwise it hides the indicator and branches on the
 * payload. A RegisterModel payload counts as success: it shows the verify message and navigates to
 * the verify screen with the phone number given at construction. Any other payload shows the
 * server error toast.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import android.app.Activity
import androidx.navigation.findNavController
import com.belnofen.two.three.poster.domain.model.RegisterModel
import com.belnofen.two.three.poster.presentation.ui.component.CustomToast
import com.belnofen.two.three.poster.presentation.ui.viewmodel.state.ResultState
import kotlinx.coroutines.flow.FlowCollector

internal class SignUpCollector(
    private val fragment: RegisterFragment,
    private val phone: String,
) : FlowCollector<ResultState> {

    override suspend fun emit(value: ResultState) {
        if (value.isLoading) {
            fragment.showLoading()
        } else {
            fragment.hideLoading()
            if (value.data is RegisterModel) {
                CustomToast.displaySuccessToast(
                    fragment.activity as Activity,
                    fragment.verifyMessage
                )
                val action =
                    RegisterFragmentDirections.actionRegisterFragmentToVerifyFragment(
                        phone
                    )
                // Navigation is silently skipped when the fragment currently has no view.
                fragment.view?.findNavController()?.navigate(action)
            } else {
                CustomToast.displayFailureToast(
                    fragment.activity as Activity,
                    fragment.serverErrorMessage
                )
            }
        }
    }
}
