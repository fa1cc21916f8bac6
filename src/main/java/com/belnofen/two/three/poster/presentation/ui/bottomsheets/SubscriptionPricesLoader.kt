/*
 * Fills the subscription bottom sheet's one-month and three-month plan views from the view model's
 * subscriptions flow. As a suspend function value, it runs on the caller's coroutine. For each
 * ready state it sets each plan's name, its price labels and the matching price field on the
 * sheet. The rest of the sheet can then read those price fields.
 */
package com.belnofen.two.three.poster.presentation.ui.bottomsheets

import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.data.remote.dto.SubscriptionsModel
import com.belnofen.two.three.poster.presentation.ui.viewmodel.state.ResultState

import kotlinx.coroutines.CoroutineScope

class SubscriptionPricesLoader(private val sheet: SubscriptionBottomSheet) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Collect runs once per emission and suspends until the flow ends or the coroutine is
        // cancelled, so invoke does not return while the sheet is listening.
        sheet.subscriptionsViewModel.subscriptions.collect { resultState: ResultState ->

            if (!resultState.isLoading && resultState.data != null) {

                // The cast throws if data holds any other type.
                for (subscription in (resultState.data as SubscriptionsModel).subscriptions) {

                    // Only counts 1 and 3 are handled, and others are ignored; if two entries
                    // share a count, the later one overwrites the views.
                    if (subscription.count == 1) {

                        sheet.oneMonthTextView.text = subscription.name

                        if (subscription.discountActive == 1) {
                            // Example: a price of 150000 shows as "150" followed by the
                            // hezar_toman string.
                            val oldPrice = "${subscription.price / 1000} ${
                                sheet.getString(
                                    R.string.hezar_toman
                                )
                            }"

                            val currentPrice = "${subscription.discountPrice / 1000} ${
                                sheet.getString(
                                    R.string.hezar_toman
                                )
                            }"

                            sheet.oneMonthOldPrice.text = oldPrice
                            sheet.tvCurrentPrice1.text = currentPrice
                            // The stored value is ten times the full amount, so a discountPrice of
                            // 120000 becomes 1200000.
                            sheet.oneMonthPrice = subscription.discountPrice * 10L
                        } else {

                            // Without a discount the old-price view is not set or cleared.
                            val currentPrice = "${subscription.price / 1000} ${
                                sheet.getString(
                                    R.string.hezar_toman
                                )
                            }"


                            sheet.tvCurrentPrice1.text = currentPrice
                            sheet.oneMonthPrice = subscription.price * 10L
                        }

                    }
                    // Same steps as the one-month branch, writing to the three-month views and
                    // field.
                    if (subscription.count == 3) {

                        sheet.threeMonthsTextView.text = subscription.name

                        if (subscription.discountActive == 1) {
                            val oldPrice =
                                "${subscription.price / 1000} ${sheet.getString(R.string.hezar_toman)}"

                            val currentPrice = "${subscription.discountPrice / 1000} ${
                                sheet.getString(
                                    R.string.hezar_toman
                                )
                            }"

                            sheet.threeMonthsOldPrice.text = oldPrice
                            sheet.tvCurrentPrice3.text = currentPrice
                            sheet.threeMonthsPrice = subscription.discountPrice * 10L
                        } else {


                            val currentPrice =
                                "${subscription.price / 1000} ${sheet.getString(R.string.hezar_toman)}"


                            sheet.tvCurrentPrice3.text = currentPrice
                            sheet.threeMonthsPrice = subscription.price * 10L
                        }
                    }
                }


            }


        }
    }
}
