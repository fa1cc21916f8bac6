/*
 * Shows the user's subscription state and opens a purchase sheet. After the view is inflated,
 * onViewCreated binds the widgets. loadSubscriptionStatus then reads
 * App.instance.subscriptionsInfo and picks the entry with the most months. It fills the expiry
 * date and progress ring from that entry, or shows the no-subscription panel when the list is
 * empty or the remaining time is negative. Both the buy button and the renewal row call
 * clickIvSubscription, which copies the Base and Professional offers from App.appOffers into the
 * arguments of a SubscriptionBottomSheet.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.base.App
import com.belnofen.two.three.poster.presentation.ui.bottomsheets.SubscriptionBottomSheet
import com.belnofen.two.three.poster.presentation.ui.component.CustomTextView
import com.belnofen.two.three.poster.ui.model.SubPurchasedModel

class MySubscriptionFragment : Fragment() {
    private lateinit var ctvExpireDate: CustomTextView
    private lateinit var llActiveSub: LinearLayout
    private lateinit var btnBuySub: Button
    private lateinit var llNoSub: LinearLayout
    private lateinit var llRenewalSub: LinearLayout
    private lateinit var rootMySub: ConstraintLayout
    private lateinit var circleProgressBar: ProgressBar
    private lateinit var ctvProgress: TextView
    /**
     * Days left, parsed from the chosen subscription; it is set only in loadSubscriptionStatus and
     * only when the list is not empty.
     */
    private var remainedTime = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_my_subs, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views must be bound before any later step touches the lateinit fields, or those reads
        // throw UninitializedPropertyAccessException.
        initView(view)
        // A 180-degree turn about the vertical axis draws the whole layout mirrored left to right.
        rootMySub.rotationY = 180f
        loadSubscriptionStatus()
        btnBuySub.setOnClickListener { clickIvSubscription() }
        llRenewalSub.setOnClickListener { clickIvSubscription() }
    }

    private fun initView(view: View) {
        ctvExpireDate = view.findViewById(R.id.ctv_expire_date)
        llRenewalSub = view.findViewById(R.id.ll_renewal_sub)
        rootMySub = view.findViewById(R.id.root_my_sub)
        llActiveSub = view.findViewById(R.id.ll_active_sub)
        btnBuySub = view.findViewById(R.id.btn_buy_sub)
        llNoSub = view.findViewById(R.id.ll_no_sub)
        circleProgressBar = view.findViewById(R.id.progress_bar)
        ctvProgress = view.findViewById(R.id.ctv_progress_text)
    }

    @SuppressLint("SetTextI18n")
    private fun loadSubscriptionStatus() {
        // The empty check guards getLongestSubscription, whose first() would throw on an empty
        // list.
        if (App.instance.subscriptionsInfo.size == 0) {
            llNoSub.visibility = View.VISIBLE
            llActiveSub.visibility = View.GONE
        } else {
            llNoSub.visibility = View.GONE
            llActiveSub.visibility = View.VISIBLE
            val remainedPur = getLongestSubscription()
            ctvExpireDate.text = remainedPur.expireDate
            ctvProgress.text = remainedPur.remainedTime
            // The string is parsed as an integer, so "12" gives 12 days, while "-1" takes the else
            // branch and shows the no-subscription panel instead.
            remainedTime = remainedPur.remainedTime.toInt()
            if (remainedTime >= 0) {
                circleProgressBar.progress = remainedTime
                // The ring spans the whole term counted as 30-day months, so 3 months gives a max
                // of 3 * 30 - 1 = 89.
                circleProgressBar.max = (remainedPur.subMonth * 30 - 1L).toInt()
                ctvProgress.text = getString(R.string.remained_time, remainedTime)
            } else {
                llNoSub.visibility = View.VISIBLE
                llActiveSub.visibility = View.GONE
            }
        }
    }

    /**
     * Returns the entry with the largest subMonth. The comparison is strict, so ties keep the
     * earlier entry: months 1, 6, 6 return the first 6-month item.
     */
    private fun getLongestSubscription(): SubPurchasedModel {
        var longestList: SubPurchasedModel = App.instance.subscriptionsInfo.first()

        for (item in App.instance.subscriptionsInfo) {
            if (item.subMonth > longestList.subMonth) {
                longestList = item
            }
        }

        return longestList
    }

    private fun clickIvSubscription() {
        val offerSize = App.appOffers.size
        var baseOffer = ""
        var professionalOffer = ""
        var baseOfferIsActive = false
        var professionalOfferIsActive = false
        var i = 0
        // Every offer is scanned, so if several offers share an id the last one wins; an id that
        // is never found keeps its initial values.
        while (i < offerSize) {
            if (App.appOffers[i].id == "Base") {
                baseOffer = App.appOffers[i].json
                baseOfferIsActive = App.appOffers[i].isActive
            }
            if (App.appOffers[i].id == "Professional") {
                professionalOffer = App.appOffers[i].json
                professionalOfferIsActive = App.appOffers[i].isActive
            }
            i++
        }
        val subscriptionSheet = SubscriptionBottomSheet()
        val bundle = Bundle()
        bundle.putString("offerDialogTitle1", App.offerDialogTitle1)
        bundle.putString("offerDialogDescription1", App.offerDialogDescription1)
        bundle.putString("baseOffer", baseOffer)
        bundle.putString("professionalOffer", professionalOffer)
        bundle.putBoolean("baseOfferIsActive", baseOfferIsActive)
        bundle.putBoolean("professionalOfferIsActive", professionalOfferIsActive)
        subscriptionSheet.arguments = bundle
        subscriptionSheet.show(requireActivity().supportFragmentManager, null)
    }
}
