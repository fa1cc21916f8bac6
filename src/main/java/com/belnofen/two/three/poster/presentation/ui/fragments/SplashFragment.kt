/*
 * Shows the splash screen. It recolors the window's system bars, subscribes to a push topic and
 * sends a launch tracker event, then loads fonts and picks the next destination from stored
 * preferences. The previous system UI visibility is captured before being overwritten and restored
 * later by resetViewParams. Navigation runs after DELAY_DURATION on the view's lifecycle scope,
 * and the window reset follows ANIMATION_DELAY later on the fragment's scope.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import com.google.firebase.messaging.FirebaseMessaging
import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.base.App
import com.belnofen.two.three.poster.data.datastore.PreferenceConfig
import com.belnofen.two.three.poster.domain.model.UserModel
import com.belnofen.two.three.poster.presentation.ui.activitys.UserActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashFragment : Fragment() {
    private lateinit var txtSplash: TextView
    /**
     * Milliseconds the splash stays visible before navigation starts.
     */
    private val DELAY_DURATION = 2000L
    /**
     * Stays null if no activity window was available when saving; in that case resetViewParams
     * leaves the visibility flags untouched.
     */
    private var systemUiVisibility: Int? = null
    /**
     * Milliseconds between starting navigation and restoring the window look.
     */
    internal val ANIMATION_DELAY = 300L

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must run before setViewParams, otherwise the saved value would be the splash flags
        // rather than the previous ones.
        saveViewParams()
        setViewParams()
        setupTrackers()
        return inflater.inflate(R.layout.fragment_splash, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch {
            setView(view)
            App.instance.loadFonts()
            navigateToNextScreen()
        }
    }

    private fun setView(view: View) {
        txtSplash = view.findViewById(R.id.txt_splash)
        screenChecker()
        val fontPath = PEYKAN_FONT
        val typeface = Typeface
            .createFromAsset(activity?.assets, fontPath)
        txtSplash.typeface = typeface
    }

    private fun setupTrackers() {
        FirebaseMessaging
            .getInstance().subscribeToTopic(ALL).addOnCompleteListener {}
        App.sendTrackerEvent("TRACKER_APP_ID", "TRACKER_EVENT_TOKEN", "TRACKER_SECRET", "AppLaunch")
    }

    private fun navigateToNextScreen() {
        val nextAction: NavDirections
        // The intro slider is chosen when isFirstOpen is false. A logged-in user goes to
        // categories after subscriptions are requested and the stored phone and token become the
        // current user. Anyone else goes to registration.
        if (!PreferenceConfig.isFirstOpen) {
            nextAction = SplashFragmentDirections.actionSplashFragmentToIntroSliderFragment()
        } else if (PreferenceConfig.isLogin) {
            (activity as UserActivity).getSubscriptionsAndPurchases()
            nextAction =
                SplashFragmentDirections.actionSplashFragmentToPosterCategoriesFragment()
            UserModel.setUser(PreferenceConfig.userPhone!!, PreferenceConfig.userToken!!)
        } else {
            nextAction = SplashFragmentDirections.actionSplashFragmentToRegisterFragment()
        }

        // Restore the window look shortly after navigating away from the splash screen
        viewLifecycleOwner.lifecycleScope.launch {
            delay(DELAY_DURATION)
            // This runs on the fragment's scope rather than the view's, so the reset is not
            // cancelled with the view. For example, navigation happens at 2000 ms and the reset at
            // about 2300 ms.
            lifecycleScope.launch {
                delay(ANIMATION_DELAY)
                resetViewParams()
            }
            view?.findNavController()?.navigate(nextAction)
        }

    }

    private fun screenChecker() {
        val screenLayout = resources.configuration.screenLayout
    }

    private fun saveViewParams() {
        systemUiVisibility = activity?.window?.decorView?.systemUiVisibility
    }

    private fun setViewParams() {
        activity?.window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity?.window?.statusBarColor = resources.getColor(R.color.color_status_bar)
    }

    /**
     * Restores the saved visibility flags, but sets the status bar to white instead of the color
     * it had before the splash.
     */
    internal fun resetViewParams() {
        systemUiVisibility?.let {
            activity?.window?.decorView?.systemUiVisibility = it
        }
        activity?.window?.statusBarColor = resources.getColor(R.color.white)
    }

    companion object {
        private const val ALL = "all"
        private const val PEYKAN_FONT = "fonts/Fa_Peykan.ttf"
    }
}
