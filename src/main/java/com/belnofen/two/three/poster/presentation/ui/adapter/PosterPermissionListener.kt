/*
 * Decides, once permission is granted, whether a poster is downloaded at once or offered for sale.
 * onPermissionGranted checks in order: network, full purchase, zero price, locally stored skus,
 * the purchase list in App.instance.purchasesInfo, and whether the adapter is shown from the
 * downloads screen. The first check that passes clears temp files and downloads into the holder.
 * If none passes, it logs an analytics event and opens PaymentPosterBottomSheet with the Base and
 * Professional offers, remembering the holder so PosterBuyListener can download into it later.
 */
package com.belnofen.two.three.poster.presentation.ui.adapter

import android.os.Bundle
import android.widget.Toast

import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.base.App
import com.belnofen.two.three.poster.common.AppMetricaEvents
import com.belnofen.two.three.poster.common.FirebaseEvents
import com.belnofen.two.three.poster.domain.model.Offers
import com.belnofen.two.three.poster.domain.model.PosterPreview
import com.belnofen.two.three.poster.domain.model.enums.PosterCategory
import com.belnofen.two.three.poster.presentation.ui.bottomsheets.PaymentPosterBottomSheet
import com.belnofen.two.three.poster.presentation.ui.callback.PermissionGrantListener
import com.belnofen.two.three.poster.presentation.ui.component.CustomToast
import com.belnofen.two.three.poster.presentation.util.Utility
import com.belnofen.two.three.poster.ui.model.PurchaseList

class PosterPermissionListener(
    private val adapter: PosterAdapter,
    private val holder: PosterAdapter.PosterViewHolder,
    private val poster: PosterPreview
) : PermissionGrantListener {

    override fun onPermissionGranted() {
        App.instance.checkAppFolders()
        val isNetworkAvailable: Boolean = App.instance.networkHelper!!.isNetworkAvailable()
        if (!isNetworkAvailable) {
            CustomToast.displayFailureToast(
                adapter.activity,
                adapter.activity.getString(R.string.no_internet_poster)
            )
            return
        }
        if (App.fullPurchased) {
            adapter.clearTempFiles()
            // The download id is read from the placeholder image's tag, not from poster.id as
            // PosterBuyListener does.
            adapter.handleDownload(
                holder,
                holder.imgPosterPlaceHolder.tag.toString(),
                poster.url
            )
            return
        }
        // Price is compared as text, so only exactly "0" counts as free; "0.0" or " 0" fall
        // through to the purchase checks.
        if (poster.price == "0") {
            adapter.clearTempFiles()
            adapter.handleDownload(
                holder,
                holder.imgPosterPlaceHolder.tag.toString(),
                poster.url
            )
            return
        }
        // Skus recorded locally, as PosterBuyListener adds them, unlock the poster without
        // consulting the purchase list.
        for (i in App.purchasedPosters.indices) {
            if (App.purchasedPosters[i] == poster.sku) {
                adapter.clearTempFiles()
                adapter.handleDownload(
                    holder,
                    holder.imgPosterPlaceHolder.tag.toString(),
                    poster.url
                )
                return
            }
        }
        var purchased = false
        val purchaseList: PurchaseList? = App.instance.purchasesInfo
        // When purchasesInfo is null the user sees a toast chosen by whether Bazaar is installed,
        // and the flow continues with purchased still false.
        if (purchaseList != null) {
            if (purchaseList.hasPurchase(poster.sku)) {
                purchased = true
            }
        } else {
            if (Utility.isBazaarInstalled()) Toast.makeText(
                App.context,
                App.context.getString(R.string.bazaar_login),
                Toast.LENGTH_SHORT
            ).show() else Toast.makeText(
                App.context,
                App.context.getString(R.string.bazaar_is_not_installed),
                Toast.LENGTH_SHORT
            ).show()
        }
        // Posters opened from the downloads screen are downloaded with no purchase check, even
        // when the purchase list is null.
        if (purchased || adapter.behindActivityName === PosterAdapter.BehindActivityName.DownloadsActivity) {
            adapter.clearTempFiles()
            adapter.handleDownload(
                holder,
                holder.imgPosterPlaceHolder.tag.toString(),
                poster.url
            )
            return
        }
        // category is held as an int, so it is compared against enum ordinals; the three Instagram
        // categories log one event name and all others log another.
        if (adapter.category == PosterCategory.INSTAGRAM_POST.ordinal || adapter.category == PosterCategory.INSTAGRAM_COVER.ordinal ||
            adapter.category == PosterCategory.INSTAGRAM_STORY.ordinal
        ) {
            FirebaseEvents.reportEvent("perm_insta_btn_click")
            AppMetricaEvents.reportEvent("perm_insta_btn_click")
        } else {
            FirebaseEvents.reportEvent("perm_poster_btn_click")
            AppMetricaEvents.reportEvent("perm_poster_btn_click")
        }
        var baseOffer = ""
        var professionalOffer = ""
        var baseOfferIsActive = false
        var professionalOfferIsActive = false
        // If several offers share an id the last one wins; a missing offer leaves its json empty
        // and its flag false.
        for (i in App.appOffers.indices) {
            if ((App.appOffers[i] as Offers).id == "Base") {
                baseOffer = (App.appOffers[i] as Offers).json
                baseOfferIsActive = (App.appOffers[i] as Offers).isActive
            }
            if ((App.appOffers[i] as Offers).id == "Professional") {
                professionalOffer = (App.appOffers[i] as Offers).json
                professionalOfferIsActive = (App.appOffers[i] as Offers).isActive
            }
        }
        // A new sheet is created on every call and stored on the adapter, replacing any earlier
        // one.
        adapter.paymentPosterBottomSheet = PaymentPosterBottomSheet()
        adapter.paymentPosterBottomSheet.listener = adapter.listener
        val bundlePayment = Bundle()
        bundlePayment.putString("offerDialogTitle1", App.offerDialogTitle1)
        bundlePayment.putString("offerDialogDescription1", App.offerDialogDescription1)
        bundlePayment.putString("baseOffer", baseOffer)
        bundlePayment.putString("professionalOffer", professionalOffer)
        bundlePayment.putBoolean("baseOfferIsActive", baseOfferIsActive)
        bundlePayment.putBoolean("professionalOfferIsActive", professionalOfferIsActive)
        // Passed as Serializable, so PosterPreview must be serializable for the sheet to read it
        // back.
        bundlePayment.putSerializable("poster", poster)
        adapter.paymentPosterBottomSheet.setArguments(bundlePayment)
        adapter.paymentPosterBottomSheet.show(
            adapter.activity.supportFragmentManager,
            null
        )
        // Kept so PosterBuyListener.onDoneBuy can download into this row once the purchase
        // completes.
        adapter.posterViewHolder = holder
    }

    /**
     * Only shows a toast; no download or payment sheet is started.
     */
    override fun onPermissionFailure() {
        Toast.makeText(
            adapter.activity,
            App.context.getString(R.string.grant_permission),
            Toast.LENGTH_SHORT
        ).show()
    }

}
