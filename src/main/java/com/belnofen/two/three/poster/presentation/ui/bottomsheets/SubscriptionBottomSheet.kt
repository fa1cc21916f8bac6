/*
 * Shows the subscription plans in a bottom sheet and runs a two-plan purchase through
 * PoolakeyViewModel. On view creation it expands the sheet, binds the price views, starts price
 * loading through SubscriptionsViewModel, connects the purchase view model when the network is up,
 * and registers listener2 as the subscription callback. A plan click checks the network and
 * whether the store app is installed, parses the chosen offer JSON, starts the purchase, and
 * stores the plan and offer in _isThreeMonth and _sku. listener2 later reads that state to match
 * the returned product, record the subscription on App, report analytics and close the sheet.
 * showNewFeatures separately builds a promotional dialog with a countdown.
 */
package com.belnofen.two.three.poster.presentation.ui.bottomsheets

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.base.App
import com.belnofen.two.three.poster.common.AppMetricaEvents
import com.belnofen.two.three.poster.common.FirebaseEvents
import com.belnofen.two.three.poster.presentation.ui.component.CustomToast
import com.belnofen.two.three.poster.presentation.ui.viewmodel.PoolakeyViewModel
import com.belnofen.two.three.poster.presentation.ui.viewmodel.SubscriptionsViewModel
import com.belnofen.two.three.poster.presentation.util.Utility
import dagger.hilt.android.AndroidEntryPoint
import ir.cafebazaar.poolakey.entity.PurchaseInfo
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * This form of the Hilt annotation names BottomSheetDialogFragment as the superclass of
 * Hilt_SubscriptionBottomSheet, so the sheet keeps its dialog behaviour and its view models can
 * still be injected.
 */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
class SubscriptionBottomSheet : Hilt_SubscriptionBottomSheet(), View.OnClickListener {
    /**
     * Bound in initView during onViewCreated. Touching them earlier throws because they are
     * lateinit, and they refer only to the current view.
     */
    lateinit var tvCurrentPrice1: TextView
    lateinit var tvCurrentPrice3: TextView
    lateinit var oneMonthTextView: TextView
    lateinit var oneMonthOldPrice: TextView
    /**
     * Filled from the fragment arguments in onCreate. Every string key must be present, because a
     * missing one makes the !! throw. If there are no arguments at all, these stay unset and the
     * first read throws.
     */
    private lateinit var offerDialogTitle1: String
    private lateinit var offerDialogDescription1: String
    /**
     * baseOffer and professionalOffer hold offer JSON text. purchaseProduct1 parses the chosen
     * one, and listener2 compares the purchased product against its product_code.
     */
    private lateinit var baseOffer: String
    private lateinit var professionalOffer: String
    /**
     * These default to false when the keys are absent, since Bundle.getBoolean returns false for a
     * missing key.
     */
    private var baseOfferIsActive: Boolean = false
    private var professionalOfferIsActive: Boolean = false

    lateinit var threeMonthsTextView: TextView
    lateinit var threeMonthsOldPrice: TextView

    /**
     * Both start at 0. listener2 sends whatever value they hold as the revenue amount, so they
     * must be set before a purchase completes for the reported revenue to be non-zero.
     */
    var oneMonthPrice: Long = 0
    var threeMonthsPrice: Long = 0

    /**
     * These view models are scoped to this fragment. They survive configuration changes of the
     * sheet and are cleared when it is finally destroyed.
     */
    internal val poolakeyViewModel: PoolakeyViewModel by viewModels()
    internal val subscriptionsViewModel: SubscriptionsViewModel by viewModels()

    /**
     * Purchase state written by purchaseProduct1 and read by listener2. _sku must be set before a
     * callback arrives, since reading an unset lateinit throws.
     */
    private lateinit var _sku: JSONObject
    private var _isThreeMonth: Boolean = false
    /**
     * These flags select the feature branches in listener2. The plan-button path leaves both
     * false, so only the plan branches apply to it.
     */
    private var _isNewFeatureOne: Boolean = false
    private var _isNewFeatureTwo: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment adds the returned view to the dialog itself.
        return inflater.inflate(R.layout.bottom_sheet_subscription, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments are read in onCreate, before onViewCreated, so the offers are ready by the
        // time a plan row can be clicked.
        arguments?.let {
            offerDialogTitle1 = it.getString("offerDialogTitle1")!!
            offerDialogDescription1 = it.getString("offerDialogDescription1")!!
            baseOffer = it.getString("baseOffer")!!
            professionalOffer = it.getString("professionalOffer")!!
            baseOfferIsActive = it.getBoolean("baseOfferIsActive")
            professionalOfferIsActive = it.getBoolean("professionalOfferIsActive")

            println("OFFER baseoff arug ${baseOffer}")
            println("OFFER baseoff arug ${it.getString("baseOffer")!!}")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog. Forcing
        // STATE_EXPANDED opens the sheet at full height rather than at the collapsed peek height.
        val bottomSheetDialog = dialog as BottomSheetDialog
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        // initView runs before the click listeners are attached. listener2 is a property built
        // together with the fragment, so it is already non-null when it is assigned below.
        initView(view)
        initCafeBazaar()
        view.findViewById<View>(R.id.layout_one_month).setOnClickListener(this)
        view.findViewById<View>(R.id.layout_three_month).setOnClickListener(this)
        // The callback is stored on the PoolakeyViewModel type rather than on this instance.
        // Because listener2 captures this fragment, it is the route by which purchase results
        // reach this sheet.
        PoolakeyViewModel.listenerSubscription = listener2
    }

    private fun initView(view: View) {
        tvCurrentPrice1 = view.findViewById(R.id.tv_current_price1)
        // Both current-price views use the app-wide bold typeface held by App.instance.
        tvCurrentPrice1.typeface = App.instance.boldFont
        tvCurrentPrice3 = view.findViewById(R.id.tv_current_price3)
        tvCurrentPrice3.typeface = App.instance.boldFont

        oneMonthTextView = view.findViewById(R.id.tv_one_month)
        threeMonthsTextView = view.findViewById(R.id.tv_three_months)
        oneMonthOldPrice = view.findViewById(R.id.tv_old_price_one_month)
        threeMonthsOldPrice = view.findViewById(R.id.tv_old_price_three_months)
        // Called last, so every view field is bound before loadPrices launches its collector.
        loadPrices()
    }

    private fun loadPrices() {
        // The request is sent once per view creation. The collector below restarts each time the
        // view lifecycle reaches STARTED and is cancelled on STOPPED, so results are not handled
        // while the sheet is in the background.
        subscriptionsViewModel.getSubscriptions()
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                SubscriptionPricesLoader(this@SubscriptionBottomSheet).invoke(this)
            }
        }
    }

    /**
     * Both plan rows share this handler. Each click is reported to AppMetricaEvents and
     * FirebaseEvents before connectivity is checked, so clicks are counted even when offline. The
     * network helper is force-unwrapped and must be set on App before any click.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layout_one_month -> {
                AppMetricaEvents.reportEvent("Subs1Mo_btn_click")
                FirebaseEvents.reportEvent("Subs1Mo_btn_click")

                val isNetworkAvailable = App.instance.networkHelper!!.isNetworkAvailable()
                if (isNetworkAvailable) {
                    // false selects the one-month plan, which buys baseOffer. true in the branch
                    // below buys professionalOffer.
                    buySubscription(false, professionalOffer, baseOffer)
                } else {
                    CustomToast.displayFailureToast(requireActivity(), getString(R.string.check_connection))
                }
            }

            R.id.layout_three_month -> {
                AppMetricaEvents.reportEvent("Subs3Mos_btn_click")
                FirebaseEvents.reportEvent("Subs3Mos_btn_click")

                val isNetworkAvailable = App.instance.networkHelper!!.isNetworkAvailable()
                if (isNetworkAvailable) {
                    buySubscription(true, professionalOffer, baseOffer)
                } else {
                    CustomToast.displayFailureToast(requireActivity(), getString(R.string.check_connection))
                }
            }
        }
    }

    /**
     * With no network, no connection is attempted and nothing in this class retries it later. The
     * plan clicks check the network again on their own.
     */
    private fun initCafeBazaar() {
        val isNetworkAvailable = App.instance.networkHelper!!.isNetworkAvailable()
        if (isNetworkAvailable) {
            setupCafeBazaar1()
        } else {
            CustomToast.displayFailureToast(
                requireActivity(), getString(R.string.no_internet_connection)
            )
        }
    }

    private fun setupCafeBazaar1() {
        // connect is called before the collectors start. The collectors then run only while the
        // view is at least STARTED.
        poolakeyViewModel.connect()
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                setupCafeBazaarCollectors(this@SubscriptionBottomSheet)
            }
        }
    }

    /**
     * Builds and shows a separate dialog with a countdown to endTime. endTime is an epoch time in
     * milliseconds, compared against System.currentTimeMillis.
     */
    fun showNewFeatures(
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
        negativeButtonSKU: String,
    ) {
        try {
            val dialog = Dialog(requireContext())
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_new_features)
            val window = dialog.window!!
            // The dialog is stretched to the full display width from getScreenWidth, and its
            // height wraps the content.
            window.setLayout(getScreenWidth(requireActivity()), ViewGroup.LayoutParams.WRAP_CONTENT)

            // txtDialogNewFeaturesTitle
            val txtDialogNewFeaturesTitle =
                dialog.findViewById<TextView>(R.id.txtDialogNewFeaturesTitle)
            val txtDialogNewFeatures1 = dialog.findViewById<TextView>(R.id.txtDialogNewFeatures1)
            val txtDialogNewFeatures2 = dialog.findViewById<TextView>(R.id.txtDialogNewFeatures2)
            val timerDays = dialog.findViewById<TextView>(R.id.tv_day)
            val timerHours = dialog.findViewById<TextView>(R.id.tv_hour)
            val timerMinutes = dialog.findViewById<TextView>(R.id.tv_min)
            val timerSeconds = dialog.findViewById<TextView>(R.id.tv_sec)


            txtDialogNewFeaturesTitle.text = title
            txtDialogNewFeatures1.text = description1
            txtDialogNewFeatures2.text = description2

            val b_yes = dialog.findViewById<Button>(R.id.b_yes)
            val b_no = dialog.findViewById<Button>(R.id.b_no)
            b_yes.text = positiveButtonText
            b_no.text = negativeButtonText
            // The try around this body covers only the building of the dialog. This click runs
            // later, outside it.
            b_yes.setOnClickListener {
                // Type "1" only shows the install toast when the store app is missing. Any other
                // type passes positiveButtonLink to an ACTION_VIEW intent.
                if (positiveButtonType == "1") {
                    if (!poolakeyViewModel.isBazaarInstalled()) {
                        CustomToast.displayFailureToast(
                            requireActivity(), getString(R.string.install_bazaar)
                        )
                    }
                } else {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse(positiveButtonLink)
                        )
                    )
                }
            }

            val startTime = longArrayOf(System.currentTimeMillis())
            // If endTime has already passed, the duration is zero or negative and CountDownTimer
            // finishes at once without a tick, so the digit views keep their layout text.
            val timerNewFeatureDuration = object : CountDownTimer(endTime - startTime[0], 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Worked example: 90061000 ms left gives 90061 s, which is 1 day, then (90061
                    // % 86400) / 3600 = 1 hour, 3661 % 3600 / 60 = 1 minute, and 1 second. The
                    // values are not zero-padded.
                    val seconds = millisUntilFinished / 1000
                    timerDays.text = (seconds / 86400).toString()
                    timerHours.text = (seconds % 86400 / 3600).toString()
                    timerMinutes.text = (seconds % 3600 / 60).toString()
                    timerSeconds.text = (seconds % 60).toString()
                }

                override fun onFinish() {
                }
            }.start()

            // Cancelling in the dismiss listener stops the ticks however the dialog closes,
            // including a back press or a touch outside it.
            dialog.setOnDismissListener {
                dialog.dismiss()
                timerNewFeatureDuration.cancel()
            }
            b_no.setOnClickListener {
                // Type "1" closes the dialog and stops the timer, "2" opens negativeButtonLink,
                // and any other value only warns when the store app is missing.
                if (negativeButtonType == "1") {
                    dialog.dismiss()
                    timerNewFeatureDuration.cancel()
                } else if (negativeButtonType == "2") {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse(negativeButtonLink)
                        )
                    )
                } else {
                    if (!poolakeyViewModel.isBazaarInstalled()) {
                        CustomToast.displayFailureToast(
                            requireActivity(), getString(R.string.install_bazaar)
                        )
                    }
                }

            }

            // Any exception while building is swallowed and no dialog appears. Examples are a
            // missing view id, a null window, or requireContext on a detached fragment.
            dialog.show()
        } catch (e: Exception) {
        }
    }

    /**
     * The value is the display width in pixels, as reported by Display.getSize for the current
     * orientation.
     */
    private fun getScreenWidth(activity: Activity): Int {
        val point = Point()
        activity.windowManager.defaultDisplay.getSize(point)
        return point.x
    }

    private fun buySubscription(
        threeMonth: Boolean,
        professionalOffer: String,
        baseOffer: String
    ) {
        // The store app must be installed before any purchase call. Otherwise only a toast is
        // shown.
        if (!poolakeyViewModel.isBazaarInstalled()) {
            CustomToast.displayFailureToast(requireActivity(), getString(R.string.install_bazaar))
        } else {
            // The catch covers purchaseProduct1 synchronously, for example a JSONException when
            // the chosen offer string is not valid JSON. In that case it shows the
            // connection-problem toast instead of crashing.
            try {
                purchaseProduct1(threeMonth, false, false, professionalOffer, baseOffer)
            } catch (e: Exception) {
                CustomToast.displayFailureToast(
                    requireActivity(), getString(R.string.iab_connect_problem)
                )
            }
        }
    }

    private fun purchaseProduct1(
        isThreeMonth: Boolean,
        isNewFeatureOne: Boolean,
        isNewFeatureTwo: Boolean,
        professionalOffer: String,
        baseOffer: String,
    ) {
        _isThreeMonth = isThreeMonth
        _isNewFeatureTwo = isNewFeatureTwo

        // The offer is parsed before purchase is called, so malformed JSON throws before any
        // purchase flow opens. The raw string, not the parsed object, is what purchase receives.
        val sku: JSONObject = if (isThreeMonth) {
            val sku = JSONObject(professionalOffer)
            poolakeyViewModel.purchase(requireActivity().activityResultRegistry, professionalOffer)
            sku
        } else {
            val sku = JSONObject(baseOffer)
            poolakeyViewModel.purchase(requireActivity().activityResultRegistry, baseOffer)
            sku
        }
        // Saved for listener2, which matches the returned productId against this object's
        // product_code.
        _sku = sku
        // A new collector is launched on every purchase call. Each one is tied to the view
        // lifecycle and is active while STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                SubscriptionBottomSheetPurchaseProduct1Closure1x1(this@SubscriptionBottomSheet).invoke(this)
            }
        }
    }

    /**
     * Handles a finished subscription reported by PoolakeyViewModel, using the state that
     * purchaseProduct1 left behind. The plan branches run first: three-month when _isThreeMonth is
     * set, otherwise one-month only when neither feature flag is set. The feature branches after
     * them run regardless of which plan branch ran.
     */
    private val listener2 = object : PoolakeyViewModel.Relation.PoolakeyListenerSubscription {
        override fun onDoneSubscription(purch: PurchaseInfo) {
            if (_isThreeMonth) {
                Log.e("PURCHASE", "threeMonth: $_isThreeMonth")
                // The productId must equal the saved offer's product_code. A mismatch only logs,
                // and a missing product_code key throws JSONException.
                if (purch.productId == _sku.getString("product_code")) {
                    // On a match, the app is marked fully purchased, the converted subscription is
                    // appended to App.instance.subscriptionsInfo, tracker and revenue events use
                    // threeMonthsPrice, and the sheet closes.
                    App.setFullPurchased(true)
                    val info = Utility.convertCafeBazaarSubscriptionToLocalSubscriptionModel(
                        requireContext(), purch,
                    )
                    App.instance.subscriptionsInfo.add(info)

                    App.sendTrackerEvent(
                        "lvyvb", "1n6o8j", "vHItjyoq", "Subscription3mo"
                    )
                    App.sendRevenueEvent(
                        "fcvhj", "sjgt5a", "m3lziA7g", threeMonthsPrice
                    )
                    AppMetricaEvents.reportEvent("Subs3Mos")
                    AppMetricaEvents.reportEvent("Uniq_3MosSubs")
                    FirebaseEvents.reportEvent("Subs3Mos")
                    FirebaseEvents.reportEvent("Uniq_3MosSubs")
                    AppMetricaEvents.reportRevenue(
                        threeMonthsPrice,
                        purch.productId,
                        purch.dataSignature,
                        purch.orderId
                    )

                    CustomToast.displaySuccessToast(
                        requireActivity(), getString(R.string.message_success_buy_subscription)
                    )
                    // requireActivity and requireContext above need the sheet to still be attached
                    // when the callback arrives. dismiss closes it after the success toast.
                    dismiss()
                }
                Log.d("purchaseRequest", "purchaseSucceed : $purch")
            } else {
                // The one-month path is skipped whenever either feature flag is set, so a feature
                // purchase is not reported as a one-month subscription.
                if (!_isNewFeatureOne && !_isNewFeatureTwo) {
                    Log.e("PURCHASE", "!!newFeatureTwo: $_isNewFeatureTwo")
                    if (purch.productId == _sku.getString("product_code")) {
                        Log.e("PURCHASE", "!!newFeatureTwo: $_isNewFeatureTwo  NEXT STEP")

                        val info = Utility.convertCafeBazaarSubscriptionToLocalSubscriptionModel(
                            requireContext(), purch
                        )
                        App.instance.subscriptionsInfo.add(info)

                        // Same steps as the three-month branch, but with oneMonthPrice and the
                        // one-month event names.
                        App.setFullPurchased(true)

                        App.sendTrackerEvent(
                            "azlpj", "7rspqc", "gWbRC6eJ", "Subscription1mo"
                        )
                        App.sendRevenueEvent(
                            "wmnmm", "tp8rxz", "1lifhBZK", oneMonthPrice
                        )

                        FirebaseEvents.reportEvent("Subs1Mo")
                        FirebaseEvents.reportEvent("Uniq_1MoSubs")
                        AppMetricaEvents.reportEvent("Subs1Mo")
                        AppMetricaEvents.reportEvent("Uniq_1MoSubs")
                        AppMetricaEvents.reportRevenue(
                            oneMonthPrice,
                            purch.productId,
                            purch.dataSignature,
                            purch.orderId
                        )

                        CustomToast.displaySuccessToast(
                            requireActivity(), getString(R.string.message_success_buy_subscription)
                        )
                        dismiss()
                    }
                    Log.d("purchaseRequest", "purchaseSucceed : $purch")
                }
            }

            // The feature branches compare against the baseOffer property rather than against
            // _sku.
            if (_isNewFeatureOne) {
                Log.e("PURCHASE", "newFeatureOne: $_isNewFeatureOne")
                if (purch.productId == baseOffer) {
                    val info = Utility.convertCafeBazaarSubscriptionToLocalSubscriptionModel(
                        requireContext(),
                        purch
                    )
                    App.instance.subscriptionsInfo.add(info)

                    App.setFullPurchased(true)
                    CustomToast.displaySuccessToast(
                        requireActivity(), getString(R.string.message_success_buy_subscription)
                    )
                    dismiss()
                }
                Log.d("purchaseRequest", "purchaseSucceed : $purch")
            } else {
                // Unlike the branch above, a match here only records the subscription. It does not
                // set the full-purchase flag, show a toast or dismiss the sheet.
                if (_isNewFeatureTwo) {
                    Log.e("PURCHASE", "newFeatureTwo: $_isNewFeatureTwo")
                    if (purch.productId == baseOffer) {
                        val info = Utility.convertCafeBazaarSubscriptionToLocalSubscriptionModel(
                            requireContext(), purch
                        )
                        App.instance.subscriptionsInfo.add(info)
                    }
                    Log.d("purchaseRequest", "purchaseSucceed : $purch")
                }
            }
        }
    }
}
