/*
 * Hosts the user-facing screen, applies the app's chosen language and view-inflation wrapping to
 * its context, and runs runtime permission requests. Permission checks route their outcome to a
 * single stored listener through onRequestPermissionsResult. Notification requests are told apart
 * by their own request code and only reported as analytics events. getSubscriptionsAndPurchases
 * loads app offers into shared App state, then checks the network and starts the billing
 * connection through setupCafeBazaar.
 */
package com.belnofen.two.three.poster.presentation.ui.activitys

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.base.App
import com.belnofen.two.three.poster.common.AppMetricaEvents
import com.belnofen.two.three.poster.common.FirebaseEvents
import com.belnofen.two.three.poster.domain.model.AppOfferModel
import com.belnofen.two.three.poster.domain.model.Offers
import com.belnofen.two.three.poster.presentation.ui.callback.PermissionGrantListener
import com.belnofen.two.three.poster.presentation.ui.component.CustomToast
import com.belnofen.two.three.poster.presentation.ui.viewmodel.PoolakeyViewModel
import com.belnofen.two.three.poster.presentation.ui.viewmodel.PosterCategoriesViewModel
import dagger.hilt.android.AndroidEntryPoint
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.util.Locale
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

@AndroidEntryPoint(BaseActivity::class)
class UserActivity : Hilt_UserActivity() {

    /**
     * Holds only the most recent askPermission callback, so a later request replaces the listener
     * an earlier one would have been answered through.
     */
    private var permissionGrantListener: PermissionGrantListener? = null
    /**
     * Request code that marks notification requests in onRequestPermissionsResult, unlike code 1
     * used by askPermission.
     */
    private val notificationPermissionCode = 2001
    /**
     * Both view models are scoped to this activity and created lazily on first access.
     */
    internal val poolakeyViewModel: PoolakeyViewModel by viewModels()
    private val posterCategoriesViewModel: PosterCategoriesViewModel by viewModels()
    var isDownloadingPoster: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user)
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        // Keep the requested uiMode, take everything else from the base configuration
        val uiMode = overrideConfiguration.uiMode
        // Copying the base configuration carries over the locale set in attachBaseContext, so only
        // uiMode comes from the requested override.
        overrideConfiguration.setTo(baseContext.resources.configuration)
        overrideConfiguration.uiMode = uiMode
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun attachBaseContext(newBase: Context) {
        // When mainAppLanguage is null, the default locale is left unchanged and setLocale below
        // receives null.
        App.mainAppLanguage?.let { lang ->
            Locale.setDefault(Locale(lang))
        }
        val config: Configuration = newBase.resources.configuration
        config.setLocale(App.mainAppLanguage?.let { Locale(it) })
        // The configuration passed here is the one mutated just above, so the new context uses the
        // chosen locale; ViewPump then wraps it to intercept view inflation.
        val context: Context = newBase.createConfigurationContext(newBase.resources.configuration)
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context))
    }

    override fun askPermission(callback: PermissionGrantListener?, permissions: Array<String>) {
        permissionGrantListener = callback

        // Check for permissions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when every
            // permission is held; for example, one granted and one denied gives 0 + -1 = -1, which
            // triggers a request. An empty array sums to 0 and counts as granted.
            val i = permissions.sumOf { permission ->
                ContextCompat.checkSelfPermission(
                    App.instance,
                    permission
                )
            }

            // If we have required permissions
            if (i == 0) {
                permissionGrantListener!!.onPermissionGranted()
            } else {
                // Ask for permission
                requestPermissions(
                    permissions,
                    1
                )
            }
        } else {
            // Below API 23, permissions are granted at install time, so the listener is answered
            // at once.
            permissionGrantListener!!.onPermissionGranted()
        }
    }

    fun askForNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    notificationPermissionCode
                )
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
        // The same sum rule as askPermission applies: 0 means every permission in the result was
        // granted.
        val sum = grantResults.sum()
        // An empty result (an interrupted request) falls to the denial branch.
        if (grantResults.isNotEmpty()
            && sum == 0
        ) {
            if (requestCode == notificationPermissionCode) {
                AppMetricaEvents.reportEvent("AllowNotif")
                FirebaseEvents.reportEvent("AllowNotif")
            }
            // Notification results never reach the listener; only askPermission requests do.
            if (requestCode != notificationPermissionCode) permissionGrantListener?.onPermissionGranted()
        } else {
            if (requestCode == notificationPermissionCode) {
                AppMetricaEvents.reportEvent("DenyNotif")
                FirebaseEvents.reportEvent("DenyNotif")
            }
            if (requestCode != notificationPermissionCode) permissionGrantListener?.onPermissionFailure()
        }
    }

    /**
     * Triggers the offer fetch, then collects the offer state while the activity is at least
     * STARTED; collection stops when it is stopped and starts again when it returns.
     */
    fun getSubscriptionsAndPurchases() {
        posterCategoriesViewModel.getAppOffers()
        lifecycleScope.launch {
            this@UserActivity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    posterCategoriesViewModel.appOfferState.collect { emptyState ->
                        if (!emptyState.isLoading) {
                            try {
                                // A failed cast, bad JSON or a missing "id" or "is_active" key is
                                // caught below, and the rest of the emission is skipped. Lists
                                // already cleared then stay partly filled.
                                val offerResponse = emptyState.data as AppOfferModel
                                val jsonArray: JSONArray = JSONArray(offerResponse.offsers)
                                App.appOffersCode.clear()
                                for (code in offerResponse.app_offer_codes) {
                                    App.appOffersCode.add(code)
                                }
                                App.offerDialogTitle1 = offerResponse.offer_dialog_title1
                                App.offerDialogTitle2 = offerResponse.offer_dialog_title2
                                App.offerDialogDescription1 = offerResponse.offer_dialog_description1
                                App.offerDialogDescription2 = offerResponse.offer_dialog_description2
                                App.appOffers.clear()
                                for (i in 0 until jsonArray.length()) {
                                    val json = JSONObject(jsonArray.get(i).toString())
                                    println("OFFER  add json " + json)
                                    // Each offer keeps its id, its raw JSON text, the response's
                                    // shared time and its active flag.
                                    App.appOffers.add(
                                        Offers(
                                            json.getString("id"),
                                            jsonArray.get(i).toString(),
                                            offerResponse.time,
                                            json.getBoolean("is_active")
                                        )
                                    )
                                    println("OFFER  add size " + App.appOffers.size)
                                    println("OFFER  add indices " + App.appOffers.indices)
                                }
                                // Billing setup starts only after the offers are stored, so it
                                // runs with the current offer data.
                                initCafeBazaar()
                            } catch (ex: Exception) {

                            }

                        }
                    }
                }
            }
        }
    }

    private fun initCafeBazaar() {
        // Without a network, only a failure toast is shown and no connection is attempted.
        if (App.instance.networkHelper!!.isNetworkAvailable()) {
            setupCafeBazaar()
        } else {
            CustomToast.displayFailureToast(
                this,
                getString(R.string.check_connection)
            )
        }
    }

    private fun setupCafeBazaar() {
        // The connection is requested before the launcher starts collecting; each call launches
        // another collecting coroutine, tied to the STARTED state like the offer collection.
        poolakeyViewModel.connect()
        lifecycleScope.launch {
            this@UserActivity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    with(CafeBazaarConnectionLauncher(this@UserActivity)) { startCollecting() }
                }
            }
        }
    }

}
