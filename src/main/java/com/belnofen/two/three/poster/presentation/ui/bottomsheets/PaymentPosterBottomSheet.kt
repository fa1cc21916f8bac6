/*
 * Shows a bottom sheet for buying one poster: it reads the poster and offer settings from its
 * arguments, sizes and loads the preview image by poster category, and connects the Poolakey
 * billing view model when the network is up. Tapping buy either passes an already-owned poster
 * straight to the listener or starts a Poolakey purchase. A finished purchase comes back through
 * listener2, and posterDone turns it into a listener call, a stored purchase and analytics and
 * revenue events. Tapping the subscription link forwards the offer settings to a
 * SubscriptionBottomSheet and closes this sheet, while showNewFeatures builds a separate countdown
 * dialog with configurable buttons.
 */
package com.belnofen.two.three.poster.presentation.ui.bottomsheets

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.base.App
import com.belnofen.two.three.poster.common.AppMetricaEvents
import com.belnofen.two.three.poster.common.FirebaseEvents
import com.belnofen.two.three.poster.data.helper.NetworkHelper
import com.belnofen.two.three.poster.domain.model.PosterPreview
import com.belnofen.two.three.poster.domain.model.enums.PosterCategory
import com.belnofen.two.three.poster.domain.usecase.PoolakeyUseCase
import com.belnofen.two.three.poster.presentation.ui.activitys.UserActivity
import com.belnofen.two.three.poster.presentation.ui.component.CustomToast
import com.belnofen.two.three.poster.presentation.ui.viewmodel.PoolakeyViewModel
import com.belnofen.two.three.poster.presentation.util.Utility
import com.elbevia.sdk.ElbeVia
import com.elbevia.sdk.ElbeViaEvent
import dagger.hilt.android.AndroidEntryPoint
import io.adtrace.sdk.AdTrace
import io.adtrace.sdk.AdTraceEvent
import ir.cafebazaar.poolakey.entity.PurchaseInfo
import ir.cafebazaar.poolakey.request.PurchaseRequest
import ir.dorravo.Metrix
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Dependencies such as poolakeyUseCase are injected by Hilt, so the sheet must be shown from a
 * Hilt-enabled activity.
 */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
class PaymentPosterBottomSheet : Hilt_PaymentPosterBottomSheet(), View.OnClickListener {
    /**
     * Must be set by whoever shows the sheet before the user can buy, because buyPoster and
     * posterDone call it and an unset lateinit throws.
     */
    lateinit var listener: PosterBuyStatusListener

    @Inject
    lateinit var poolakeyUseCase: PoolakeyUseCase

    private lateinit var btnBuyPoster: Button
    private lateinit var imgPreview: ImageView
    lateinit var tvPrice: TextView
    private lateinit var tvHeader: TextView
    private lateinit var tvHeaderSub: TextView
    private lateinit var tvBuySubscription: TextView
    /**
     * Filled from the "poster" argument in onCreate and used by loadImage, buyPoster and
     * listener2.
     */
    private lateinit var posterPreview: PosterPreview
    /**
     * Scoped to this fragment through viewModels(), so its viewModelScope lives only as long as
     * the sheet.
     */
    internal val poolakeyViewModel: PoolakeyViewModel by viewModels()

    /**
     * These offer values are copied from the arguments only so onClick can forward them to the
     * subscription sheet.
     */
    private lateinit var offerDialogTitle1: String
    private lateinit var offerDialogDescription1: String
    private lateinit var baseOffer: String
    /**
     * Stays false when the argument key is absent, since Bundle.getBoolean defaults to false.
     */
    private var baseOfferIsActive: Boolean = false
    private lateinit var professionalOffer: String
    private var professionalOfferIsActive: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_payment, container, false)
    }

    /**
     * The sheet must be created with arguments that hold every key read here. A missing string
     * fails at its !!, and null arguments leave the lateinit fields unset until their first use
     * throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            offerDialogTitle1 = it.getString("offerDialogTitle1")!!
            offerDialogDescription1 = it.getString("offerDialogDescription1")!!
            baseOffer = it.getString("baseOffer")!!
            professionalOffer = it.getString("professionalOffer")!!
            baseOfferIsActive = it.getBoolean("baseOfferIsActive")
            professionalOfferIsActive = it.getBoolean("professionalOfferIsActive")
            posterPreview = it.getSerializable("poster") as PosterPreview
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Forcing STATE_EXPANDED opens the sheet at full height instead of the default peek
        // height.
        val dialog = dialog as BottomSheetDialog?
        dialog!!.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // initView must run before loadImage, which writes to imgPreview and tvPrice.
        initView(view)
        loadImage(posterPreview)
        initCafeBazaar()




        // Clicks are routed through this fragment's onClick, which switches on the view id.
        view.findViewById<Button>(R.id.btn_buy_poster).setOnClickListener(this)
        view.findViewById<TextView>(R.id.btn_buy_subscription).setOnClickListener(this)

        // listener is reached through the PoolakeyViewModel class, not an instance, so it is one
        // slot shared by all sheets; each new sheet replaces the previous sheet's listener2 there.
        PoolakeyViewModel.listener = listener2
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            // The sheet closes right after the purchase is started, without waiting for its
            // result, which arrives later through listener2.
            R.id.btn_buy_poster -> {
                buyPoster(posterPreview)
                dismiss()
            }
            R.id.btn_buy_subscription -> {
                FirebaseEvents.reportEvent("subs_btn_click")
                AppMetricaEvents.reportEvent("subs_btn_click")
                // The subscription sheet gets its titles from App but its offer strings and flags
                // from this sheet's own arguments. It is shown on the activity's fragment manager
                // so it outlives this sheet's dismiss.
                val bundle = Bundle()
                val sheetSubBuy = SubscriptionBottomSheet()
                bundle.putString("offerDialogTitle1", App.offerDialogTitle1)
                bundle.putString("offerDialogDescription1", App.offerDialogDescription1)
                bundle.putString("baseOffer", baseOffer)
                bundle.putString("professionalOffer", professionalOffer)
                bundle.putBoolean("baseOfferIsActive", baseOfferIsActive)
                bundle.putBoolean("professionalOfferIsActive", professionalOfferIsActive)
                sheetSubBuy.setArguments(bundle)
                sheetSubBuy.show(
                    activity!!.supportFragmentManager,
                    "POSTERZ==>"
                )
                dismiss()
            }
        }
    }

    private fun initView(view: View) {
        tvPrice = view.findViewById(R.id.tv_price)
        btnBuyPoster = view.findViewById(R.id.btn_buy_poster)
        imgPreview = view.findViewById(R.id.img_preview)
        tvHeader = view.findViewById(R.id.tv_header)
        tvHeaderSub = view.findViewById(R.id.tv_header_sub)
        tvBuySubscription = view.findViewById(R.id.tv_buy_subscription)
        btnBuyPoster.typeface = App.instance.boldFont
        tvHeader.typeface = App.instance.boldFont
        tvHeaderSub.typeface = App.instance.boldFont
        tvBuySubscription.typeface = App.instance.boldFont
    }

    /**
     * Width and height start from the 188 by 248 dimension and are replaced by category. Instagram
     * post and cover use 220 by 220, horizontal cover 272 by 220, and story 220 by 312. The
     * category number from the SKU is compared with enum ordinals, so it only matches when both
     * use the same numbering.
     */
    private fun loadImage(poster: PosterPreview) {

        val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)

        val category = Utility.convertSkuToCategoryNumber(poster.sku)
        var width = App.context.resources.getDimension(R.dimen.multiple_of_four_188).toInt()
        var height = App.context.resources.getDimension(R.dimen.multiple_of_four_248).toInt()
        when (category) {
            PosterCategory.INSTAGRAM_POST.ordinal -> {
                width = App.context.resources.getDimension(R.dimen.multiple_of_four_220).toInt()
                height = App.context.resources.getDimension(R.dimen.multiple_of_four_220).toInt()
            }
            PosterCategory.INSTAGRAM_COVER.ordinal -> {
                width = App.context.resources.getDimension(R.dimen.multiple_of_four_220).toInt()
                height = App.context.resources.getDimension(R.dimen.multiple_of_four_220).toInt()
            }
            PosterCategory.HORIZONTAL_COVER.ordinal -> {
                width = App.context.resources.getDimension(R.dimen.multiple_of_four_272).toInt()
                height = App.context.resources.getDimension(R.dimen.multiple_of_four_220).toInt()
            }
            PosterCategory.INSTAGRAM_STORY.ordinal -> {
                width = App.context.resources.getDimension(R.dimen.multiple_of_four_220).toInt()
                height = App.context.resources.getDimension(R.dimen.multiple_of_four_312).toInt()
            }
        }
        // The layout params are changed in place before Glide loads, so the image is fitted into
        // the box chosen above.
        imgPreview.layoutParams.height = height
        imgPreview.layoutParams.width = width
        Glide.with(this)
            .load(poster.thumbnailPath)
            .apply(options)
            .into(imgPreview)
        // The price is shown with Persian digits and grouped with separators.
        tvPrice.text = Utility.separateDigits(Utility.convertEnglishNumberToPersian(poster.price))
    }

    /**
     * Without a network, only a failure toast is shown and neither the connection nor the
     * collectors are started, so no purchase result will reach this sheet.
     */
    private fun initCafeBazaar() {
        val networkHelper: NetworkHelper = App.instance.networkHelper!!
        if (networkHelper.isNetworkAvailable) {
            setupCafeBazaar()
        } else {
            CustomToast.displayFailureToast(
                requireActivity(),
                getString(R.string.no_internet_connection)
            )
        }
    }

    private fun setupCafeBazaar() {
        // The connection is opened once, while the collectors restart each time the sheet reaches
        // STARTED and are cancelled when it stops.
        poolakeyViewModel.connect()
        viewLifecycleOwner.lifecycleScope.launch {
            this@PaymentPosterBottomSheet.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launchCafeBazaarCollectors(this)
            }
        }
    }

    /**
     * Ignores no result itself, but posterDone drops any purchase whose productId differs from
     * this sheet's poster SKU.
     */
    val listener2: PoolakeyViewModel.Relation.PoolakeyListenerPoster =
        object : PoolakeyViewModel.Relation.PoolakeyListenerPoster {
            override fun onDone(purch: PurchaseInfo) {
                posterDone(purch, posterPreview)
            }
        }

    /**
     * Builds a screen-wide dialog with a title, two descriptions, a day, hour, minute and second
     * countdown to endTime, and two buttons whose behavior depends on their type strings. Any
     * exception while building or showing it is caught, and no dialog appears.
     */
    internal fun showNewFeatures(
        title: String,
        description1: String,
        description2: String,
        endTime: Long,
        positiveButtonText: String,
        negativeButtonText: String,
        positiveButtonLink: String,
        negativeButtonLink: String,
        positiveButtonType: String,
        negativeButtonType: String,
        productCode: String,
        negativeButtonSKU: String
    ) {
        try {
            val dialog = Dialog(
                requireActivity()
            )
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_new_features)
            val window: Window? = dialog.window
            window!!.setLayout(
                getScreenWidth(requireActivity()),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            val txtTitle = dialog.findViewById<TextView>(R.id.txtDialogNewFeaturesTitle)
            val txtSubTitle1 = dialog.findViewById<TextView>(R.id.txtDialogNewFeatures1)
            val txtSubTitle2 = dialog.findViewById<TextView>(R.id.txtDialogNewFeatures2)
            val tvDay = dialog.findViewById<TextView>(R.id.tv_day)
            val tvHour = dialog.findViewById<TextView>(R.id.tv_hour)
            val tvMin = dialog.findViewById<TextView>(R.id.tv_min)
            val tvSec = dialog.findViewById<TextView>(R.id.tv_sec)

            txtTitle.text = title

            txtSubTitle1.text = description1

            txtSubTitle2.text = description2

            val btnYes = dialog.findViewById<Button>(R.id.b_yes)
            val btnNo = dialog.findViewById<Button>(R.id.b_no)

            btnYes.text = positiveButtonText
            btnNo.text = negativeButtonText

            btnYes.setOnClickListener {
                // For positive type "1", a toast appears only when Bazaar is missing, and nothing
                // else happens here. Any other type opens positiveButtonLink in a viewer activity.
                if (positiveButtonType == "1") {
                    if (!poolakeyViewModel.isBazaarInstalled()) {
                        CustomToast.displayFailureToast(
                            requireActivity(),
                            getString(R.string.install_bazaar)
                        )
                    }
                } else {
                    startActivity(
                        Intent(Intent.ACTION_VIEW).setData(
                            Uri.parse(
                                positiveButtonLink
                            )
                        )
                    )
                }
            }

            // endTime is treated as epoch milliseconds, and the timer length is its distance from
            // now.
            val currentTimeRef = longArrayOf(System.currentTimeMillis())
            // Counts down to endTime, showing days, hours, minutes and seconds
            val countDownTimer =
                object : CountDownTimer(endTime - currentTimeRef[0], 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        // For example, 90061000 ms left gives 90061 seconds, shown as 1 day, 1
                        // hour, 1 minute and 1 second.
                        val seconds = millisUntilFinished / 1000
                        tvDay.text = (seconds / 86400).toString()
                        tvHour.text = (seconds % 86400 / 3600).toString()
                        tvMin.text = (seconds % 3600 / 60).toString()
                        tvSec.text = (seconds % 60).toString()
                    }

                    override fun onFinish() {
                    }
                }.start()

            // The timer is cancelled on any dismiss, so it stops updating views once the dialog is
            // gone.
            dialog.setOnDismissListener(DialogInterface.OnDismissListener {
                dialog.dismiss()
                countDownTimer.cancel()
            })

            btnNo.setOnClickListener {
                // Negative type "1" closes the dialog, "2" opens negativeButtonLink, and any other
                // value only warns when Bazaar is not installed.
                if (negativeButtonType == "1") {
                    dialog.dismiss()
                    countDownTimer.cancel()
                } else if (negativeButtonType == "2") {
                    startActivity(
                        Intent(Intent.ACTION_VIEW).setData(
                            Uri.parse(
                                negativeButtonLink
                            )
                        )
                    )
                } else {
                    if (!poolakeyViewModel.isBazaarInstalled()) {
                        CustomToast.displayFailureToast(
                            requireActivity(),
                            getString(R.string.install_bazaar)
                        )
                    }
                }
            }

            dialog.show()
        } catch (_: Exception) {
        }
    }

    /**
     * Returns the display width in pixels from the activity's default display; it is used as the
     * dialog window width.
     */
    private fun getScreenWidth(activity: Activity): Int {
        val point = Point()
        activity.windowManager.defaultDisplay.getSize(point)
        return point.x

    }

    /**
     * An owned SKU skips billing and is passed to listener.onDoneBuy at once. Otherwise a purchase
     * starts only when Bazaar is installed, and a missing Bazaar produces a toast.
     */
    private fun buyPoster(poster: PosterPreview) {
        if (App.instance.purchasesInfo.hasPurchase(poster.sku)) {
            listener.onDoneBuy(poster)
        } else {
            if (poolakeyViewModel.isBazaarInstalled()) {
                try {
                    poolakeyViewModel.viewModelScope.launch {
                        // The activity must be a UserActivity, because its activityResultRegistry
                        // carries the purchase flow. The request sends the SKU with a fixed
                        // payload string.
                        poolakeyViewModel.purchasePoster(
                            (requireActivity() as UserActivity).activityResultRegistry,
                            PurchaseRequest(poster.sku, "PAYLOAD")
                        )
                        // Collecting keeps the coroutine subscribed to the purchase state, but it
                        // takes no action on the values.
                        poolakeyViewModel.purchPosterState.collect {
                        }
                    }
                } catch (e: Exception) {
                    CustomToast.displayFailureToast(
                        requireActivity(),
                        getString(R.string.iab_connect_problem)
                    )
                }
            } else {
                CustomToast.displayFailureToast(
                    requireActivity(),
                    getString(R.string.install_bazaar)
                )
            }
        }
    }

    /**
     * The purchase is recorded and reported only when its productId equals the poster SKU. The
     * listener is told first, then the purchase is added to App's purchase list so later buyPoster
     * calls treat it as owned.
     */
    private fun posterDone(purch: PurchaseInfo, poster: PosterPreview) {
        if (purch.productId == poster.sku) {
            listener.onDoneBuy(poster)

            App.instance.purchasesInfo.addPurchase(purch)
            // The reported revenue is the poster price times ten, so a price of "5000" is sent as
            // 50000. A non-numeric price throws here.
            val premium = poster.price.toLong() * 10
            AppMetricaEvents.reportRevenue(
                premium,
                purch.productId,
                purch.dataSignature,
                purch.orderId
            )

            val type = Utility.convertSkuToCategoryNumber(poster.sku)
            // Instagram story, post and cover share one pair of event names, and every other
            // category uses the poster event names. Each name is sent to both AppMetrica and
            // Firebase.
            if (type == PosterCategory.INSTAGRAM_STORY.ordinal
                || type == PosterCategory.INSTAGRAM_POST.ordinal
                || type == PosterCategory.INSTAGRAM_COVER.ordinal
            ) {
                AppMetricaEvents.reportEvent("purchase_instagram")
                AppMetricaEvents.reportEvent("uniq_purchase_insta")
                FirebaseEvents.reportEvent("purchase_instagram")
                FirebaseEvents.reportEvent("uniq_purchase_insta")
            } else {
                AppMetricaEvents.reportEvent("purchase_poster")
                AppMetricaEvents.reportEvent("uniq_purchase_poster")

                FirebaseEvents.reportEvent("purchase_poster")
                FirebaseEvents.reportEvent("uniq_purchase_poster")
            }


            // Category numbers 6, 7 and 8 use the first set of tracking tokens and all others use
            // the second. Each branch sends the price as a parameter to three tracking SDKs, then
            // sends a revenue event of price times ten through App.
            when (type) {
                6, 8, 7 -> {
                    val map = HashMap<String, String>()
                    map["posterPrice"] = poster.price
                    Metrix.newEvent("wqkxu", map)
                    val adtraceEvent = AdTraceEvent("5xiutb")
                    adtraceEvent.addCallbackParameter("posterPrice", poster.price)
                    AdTrace.trackEvent(adtraceEvent)
                    val elbeviaEvent = ElbeViaEvent("gS47r6Vu")
                    elbeviaEvent.addCallbackParameter("posterPrice", poster.price)
                    ElbeVia.trackEvent(elbeviaEvent)
                    App.sendRevenueEvent(
                        "crrnr",
                        "o7i85b",
                        "717Cz5mI",
                        poster.price.toDouble() * 10
                    )
                }
                else -> {
                    val map = HashMap<String, String>()
                    map["posterPrice"] = poster.price
                    Metrix.newEvent("mottr", map)
                    val adtraceEvent = AdTraceEvent("c9qsta")
                    adtraceEvent.addCallbackParameter("posterPrice", poster.price)
                    AdTrace.trackEvent(adtraceEvent)
                    val elbeviaEvent = ElbeViaEvent("mtAg5ejq")
                    elbeviaEvent.addCallbackParameter("posterPrice", poster.price)
                    ElbeVia.trackEvent(elbeviaEvent)
                    App.sendRevenueEvent(
                        "roljz",
                        "47kr6t",
                        "Dfw7b3AU",
                        poster.price.toDouble() * 10
                    )
                }
            }
        }
    }

}
