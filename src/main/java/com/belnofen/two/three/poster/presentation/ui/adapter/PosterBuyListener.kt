/*
 * Finishes a poster purchase by adding its sku to the shared App.purchasedPosters list, persisting
 * that list and asking the activity to refresh purchases. It then clears the adapter's temp files
 * and starts the download.
 */
package com.belnofen.two.three.poster.presentation.ui.adapter

import com.belnofen.two.three.poster.base.App
import com.belnofen.two.three.poster.data.datastore.PreferenceConfig
import com.belnofen.two.three.poster.domain.model.PosterPreview
import com.belnofen.two.three.poster.presentation.ui.activitys.UserActivity
import com.belnofen.two.three.poster.presentation.ui.bottomsheets.PosterBuyStatusListener

class PosterBuyListener(
    private val activity: UserActivity,
    private val adapter: PosterAdapter
) : PosterBuyStatusListener {

    override fun onDoneBuy(poster: PosterPreview?) {
        App.purchasedPosters.add(poster!!.sku)
        PreferenceConfig.setPurchasedPostersPreferences(App.purchasedPosters)
        // refresh subscriptions and purchases
        activity.getSubscriptionsAndPurchases()
        adapter.clearTempFiles()
        // posterViewHolder is set by PosterPermissionListener when it opens the payment sheet; if
        // it is still null this throws.
        adapter.handleDownload(
            adapter.posterViewHolder!!,
            poster.id,
            poster.url
        )
    }
}
