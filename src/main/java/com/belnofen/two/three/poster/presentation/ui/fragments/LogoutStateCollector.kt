/*
 * Reacts to each logout result emitted on a flow. A loading state opens a blocking progress
 * dialog, and any other state closes it and then either completes the logout or shows an error
 * toast. The dialog lives in a static field on ProfileFragment, so a later emission can dismiss
 * the dialog an earlier one opened. On success it reports analytics, clears the stored user,
 * records the logout preference and navigates to the register screen.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import android.app.ProgressDialog
import android.widget.Toast
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import com.belnofen.two.three.poster.base.App
import com.belnofen.two.three.poster.common.AppMetricaEvents
import com.belnofen.two.three.poster.common.FirebaseEvents
import com.belnofen.two.three.poster.domain.model.UserModel
import com.belnofen.two.three.poster.presentation.ui.viewmodel.state.ResultState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for logout state to handle UI updates and navigation
 */
class LogoutStateCollector(private val fragment: ProfileFragment) : FlowCollector<ResultState?> {
    override suspend fun emit(value: ResultState?) {
        if (value!!.isLoading) {
            ProfileFragment.logoutLoadingDialog = ProgressDialog.show(
                fragment.requireActivity(), "",
                fragment.loadingMessage, true
            )
        } else {
            // The dialog is dismissed before the branch, so it closes on both success and failure.
            if (ProfileFragment.logoutLoadingDialog != null) ProfileFragment.logoutLoadingDialog!!.dismiss()

            if (value.data != null) {
                // Log logout event
                App.sendTrackerEvent("ldruw", "kihan2", "EwElMB4f", "")
                AppMetricaEvents.reportEvent("logout")
                FirebaseEvents.reportEvent("logout")

                // Clear user data
                UserModel.clearUser()
                fragment.profileViewModel.setLogoutPreference()

                // Navigate to register screen
                val action: NavDirections =
                    ProfileFragmentDirections.actionProfileFragmentToRegisterFragment()
                // If the fragment has no view at this point, navigation is silently skipped.
                fragment.view?.findNavController()?.navigate(action)
            } else {
                Toast.makeText(fragment.requireActivity(), fragment.serverErrorMessage, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
