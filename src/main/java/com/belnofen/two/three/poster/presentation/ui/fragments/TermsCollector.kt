/*
 * Shows the terms text on the register screen once the terms request finishes, or a server error
 * toast if the finished result carries no TermModel.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import android.app.Activity
import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.domain.model.TermModel
import com.belnofen.two.three.poster.presentation.ui.component.CustomToast
import com.belnofen.two.three.poster.presentation.ui.viewmodel.state.ResultState
import kotlinx.coroutines.flow.FlowCollector

internal class TermsCollector(
    private val fragment: RegisterFragment,
) : FlowCollector<ResultState> {

    override suspend fun emit(value: ResultState) {
        // Loading emissions are ignored, so no progress indicator appears for this request.
        if (!value.isLoading) {
            if (value.data is TermModel) {
                fragment.showTerms(value.data.description)
            } else {
                CustomToast.displayFailureToast(
                    fragment.activity as Activity,
                    fragment.getString(R.string.server_error)
                )
            }
        }
    }
}
