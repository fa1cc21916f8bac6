/*
 * Reacts to verify-code results for VerifyFragment. It shows loading while a request runs. On a
 * VerifyModel it loads subscriptions, saves the token as the current user and login preference,
 * reports login events and navigates to poster categories. Any other result shows the fragment's
 * error.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import androidx.navigation.findNavController
import com.belnofen.two.three.poster.base.App
import com.belnofen.two.three.poster.common.AppMetricaEvents
import com.belnofen.two.three.poster.common.FirebaseEvents
import com.belnofen.two.three.poster.domain.model.UserModel
import com.belnofen.two.three.poster.domain.model.VerifyModel
import com.belnofen.two.three.poster.presentation.ui.activitys.UserActivity
import com.belnofen.two.three.poster.presentation.ui.viewmodel.state.ResultState
import com.belnofen.two.three.poster.presentation.util.Utility
import kotlinx.coroutines.flow.FlowCollector

internal class VerifyCodeCollector(private val fragment: VerifyFragment) : FlowCollector<ResultState?> {
    override suspend fun emit(value: ResultState?) {
        // Hiding first leaves the indicator off for every non-loading result.
        fragment.hideLoading()
        if (value!!.isLoading) {
            fragment.showLoading()
        } else if (value.data is VerifyModel) {
            (fragment.activity as UserActivity).getSubscriptionsAndPurchases()
            val verifyModel = value.data
            val token = verifyModel.token
            UserModel.setUser(fragment.phoneNumber, token)
            Utility.setLoginPreference(fragment.phoneNumber, token)
            App.sendTrackerEvent("shils", "yym2vl", "vbiQLO1O", "Confirmedcode")
            FirebaseEvents.reportEvent("login")
            AppMetricaEvents.reportEvent("login")
            // The view is null once the fragment's view is gone, and navigation is then skipped.
            val navController = fragment.view?.findNavController()
            val action = VerifyFragmentDirections.actionVerifyFragmentToPosterCategoriesFragment()
            navController?.navigate(action)
        } else {
            fragment.showError()
        }
    }

}
