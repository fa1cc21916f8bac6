/*
 * After a poster purchase completes, records its sku both in the in-memory set and in preferences,
 * refreshes the activity's subscriptions and purchases, and clears the adapter's temp files. It
 * then starts the poster's download through one of the adapter's two view holders, chosen by the
 * sku's category number.
 */
package com.belnofen.two.three.poster.presentation.ui.adapter

import com.belnofen.two.three.poster.base.App
import com.belnofen.two.three.poster.data.datastore.PreferenceConfig
import com.belnofen.two.three.poster.domain.model.PosterPreview
import com.belnofen.two.three.poster.presentation.ui.activitys.UserActivity
import com.belnofen.two.three.poster.presentation.ui.bottomsheets.PosterBuyStatusListener
import com.belnofen.two.three.poster.presentation.util.Utility

class BuyStatusListener(
    private val activity: UserActivity,
    private val adapter: PosterCategoriesAdapter
) :
    PosterBuyStatusListener {

    override fun onDoneBuy(poster: PosterPreview?) {
        //Add purchased posters into preferences
        App.purchasedPosters.add(poster!!.sku)
        PreferenceConfig.setPurchasedPostersPreferences(App.purchasedPosters)
        activity.getSubscriptionsAndPurchases()
        adapter.clearTempFiles()
        val response = Utility.convertSkuToCategoryNumber(poster.sku)
        val resBack = Utility.convertSkuToCategoryNumber(poster.sku)
        // Category 8 or 6 takes the posterFive holder with its preview. For example, a sku
        // converting to 6 takes this branch, while any other number or null takes the plain holder
        // with no preview.
        if ((response != null && response == 8) || (resBack != null && resBack == 6)) {
            adapter.handleDownload(
                adapter.posterFiveViewHolder, poster.id, poster.url, adapter.posterFivePreview
            )
        } else {
            adapter.handleDownload(
                adapter.posterViewHolder,
                poster.id,
                poster.url,
                null
            )
        }

    }
}
