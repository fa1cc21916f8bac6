/*
 * Runs once the storage permission request for a tapped poster has an answer. On a grant it makes
 * sure the app folders exist, then checks the network. If there is no network it shows a failure
 * toast. A download is allowed by a full purchase, a price of exactly "0", the poster's SKU in
 * purchasedPosters, a hasPurchase hit in purchasesInfo, or the adapter sitting behind
 * DownloadsActivity. Each of these clears temp files and calls handleDownload, using the
 * placeholder image's tag as the poster id. Otherwise it logs an analytics event and shows the
 * payment bottom sheet, built from the current offers. A denial only shows a toast.
 */
package com.belnofen.two.three.poster.presentation.ui.adapter

import android.os.Bundle
import android.util.Log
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

import java.io.Serializable

class PosterPermissionCallback(
    private val adapter: PosterCategoriesAdapter,
    private val holder: PosterCategoriesAdapter.PosterViewHolder,
    private val poster: PosterPreview
) : PermissionGrantListener {
    override fun onPermissionGranted() {
        App.instance.checkAppFolders()
        if (App.instance.networkHelper!!.isNetworkAvailable) {
            //If user is full purchased
            if (App.fullPurchased) {
                adapter.clearTempFiles()

                adapter.handleDownload(
                    holder,
                    holder.imgPosterPlaceHolder.tag.toString(),
                    poster.url,
                    null
                )
            }
            //If poster is free
            else if (poster.price == "0") {
                adapter.clearTempFiles()

                adapter.handleDownload(
                    holder,
                    holder.imgPosterPlaceHolder.tag.toString(),
                    poster.url,
                    null
                )
            }
            //If poster is paid
            else {
                for (skuString in App.purchasedPosters) {
                    // Every entry must be a String, or the cast throws.
                    val sku = skuString as String
                    if (sku == poster.sku) {
                        adapter.clearTempFiles()

                        adapter.handleDownload(
                            holder,
                            holder.imgPosterPlaceHolder.tag.toString(),
                            poster.url,
                            null
                        )
                        // Returning here skips both the purchasesInfo check and the payment sheet.
                        return
                    }
                }
                val res: Boolean
                //Check if poster is purchased
                res = if (App.instance.purchasesInfo != null) {
                    App.instance.purchasesInfo?.let { purchasesInfo ->
                        purchasesInfo.hasPurchase(poster.sku)
                    }!!
                } else {
                    if (Utility.isBazaarInstalled()) {
                        Toast.makeText(
                            App.context,
                            App.context.getString(R.string.bazaar_login),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(
                            App.context,
                            App.context.getString(R.string.bazaar_is_not_installed),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    false
                }
                // Behind DownloadsActivity the download proceeds even when res is false.
                if (res || adapter.behindActivityName == PosterCategoriesAdapter.BehindActivityName.DownloadsActivity) {
                    adapter.clearTempFiles()
                    adapter.handleDownload(
                        holder,
                        holder.imgPosterPlaceHolder.tag.toString(),
                        poster.url,
                        null
                    )
                } else {
                    Log.d("POSTERZ==>","category: ${adapter.category}")
                    // The category is stored as an int and compared with enum ordinals, so the
                    // three Instagram kinds report their own event name.
                    if (adapter.category==PosterCategory.INSTAGRAM_POST.ordinal ||adapter.category==PosterCategory.INSTAGRAM_COVER.ordinal||
                        adapter.category==PosterCategory.INSTAGRAM_STORY.ordinal){
                        FirebaseEvents.reportEvent("perm_insta_btn_click")
                        AppMetricaEvents.reportEvent("perm_insta_btn_click")
                    }else{
                        FirebaseEvents.reportEvent("perm_poster_btn_click")
                        AppMetricaEvents.reportEvent("perm_poster_btn_click")
                    }
                    var baseOffer = ""
                    var baseOfferIsActive = false
                    var professionalOffer = ""
                    var professionalsOfferIsActive = false
                    // If there are several offers with the same id, the last one wins; a missing
                    // offer leaves an empty string and false in the bundle.
                    for (i in App.appOffers.indices) {
                        if ((App.appOffers[i] as Offers).id == "Base") {
                            baseOffer = (App.appOffers[i] as Offers).json
                            baseOfferIsActive = (App.appOffers[i] as Offers).isActive
                        }
                        if ((App.appOffers[i] as Offers).id == "Professional") {
                            professionalOffer = (App.appOffers[i] as Offers).json
                            professionalsOfferIsActive = (App.appOffers[i] as Offers).isActive
                        }
                    }
                    // A new sheet replaces any earlier one kept on the adapter, and it gets the
                    // adapter's listener.
                    adapter.paymentPosterBottomSheet = PaymentPosterBottomSheet()
                    adapter.paymentPosterBottomSheet.listener = adapter.listener
                    val bundle = Bundle()
                    bundle.putString("offerDialogTitle1", App.offerDialogTitle1)
                    bundle.putString("offerDialogDescription1", App.offerDialogDescription1)
                    bundle.putString("baseOffer", baseOffer)
                    bundle.putString("professionalOffer", professionalOffer)
                    bundle.putBoolean("baseOfferIsActive", baseOfferIsActive)
                    bundle.putBoolean(
                        "professionalOfferIsActive", professionalsOfferIsActive
                    )
                    // The cast throws if the PosterPreview instance is not Serializable.
                    bundle.putSerializable("poster", poster as Serializable)
                    adapter.paymentPosterBottomSheet.arguments = bundle
                    adapter.paymentPosterBottomSheet.show(
                        adapter.activity.supportFragmentManager, null
                    )
                    // The tapped holder is kept on the adapter after the sheet is shown.
                    adapter.posterViewHolder = holder
                }
            }
        } else {
            // Without a network nothing is downloaded; only checkAppFolders has run.
            CustomToast.displayFailureToast(
                adapter.activity,
                adapter.activity.getString(R.string.no_internet_poster)
            )
        }
    }

    /**
     * Denial does nothing else; no download or payment sheet follows.
     */
    override fun onPermissionFailure() {
        Toast.makeText(
            adapter.activity,
            App.context.getString(R.string.grant_permission),
            Toast.LENGTH_SHORT
        ).show()
    }

}
