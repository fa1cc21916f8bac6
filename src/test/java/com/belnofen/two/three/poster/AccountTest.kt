package com.belnofen.two.three.poster

import android.app.ProgressDialog
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.belnofen.two.three.poster.base.App
import com.belnofen.two.three.poster.data.datastore.PreferenceConfig
import com.belnofen.two.three.poster.presentation.ui.activitys.UserActivity
import com.belnofen.two.three.poster.presentation.ui.bottomsheets.LogoutBottomSheet
import com.belnofen.two.three.poster.presentation.ui.viewmodel.PoolakeyViewModel
import ir.cafebazaar.poolakey.StandInBazaar
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket
import java.util.Collections
import kotlin.concurrent.thread

class AccountTest : AppTest() {
    @Test
    fun theStartFillsTheOffersAndOnlyARecordedOfferUnlocksEveryPoster() {
        val welcome = JSONObject(get("welcome"))
        loggedIn("09123330001")
        launch()
        waitFor(R.id.posterCategoriesFragment)
        waitUntil("the offers") { App.appOffers.isNotEmpty() }
        val codes = welcome.getJSONArray("app_offer_codes")
        assertEquals((0 until codes.length()).map { codes.getString(it) }, App.appOffersCode)
        assertEquals(welcome.getJSONArray("offsers").length(), App.appOffers.size)
        assertEquals(welcome.getString("offer_dialog_title1"), App.offerDialogTitle1)
        // without Cafe Bazaar billing does not connect and nothing is unlocked
        waitUntil("the billing connection to end") { !ViewModelProvider(activity)[PoolakeyViewModel::class.java].connState.value.isLoading }
        assertFalse(App.fullPurchased)
        waitUntil("the ten rows") { rowsFilled() }

        phoneWithBazaar()
        launch()
        waitUntil("the subscriptions from billing") { !ViewModelProvider(activity)[PoolakeyViewModel::class.java].skuState.value.isLoading }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(App.fullPurchased)
        assertTrue(app.subscriptionsInfo.isEmpty())
        waitUntil("the ten rows") { rowsFilled() }

        StandInBazaar.recordPurchase(codes.getString(0), subscription = true)
        launch()
        waitUntil("the subscription to unlock every poster") { App.fullPurchased }
        assertEquals(listOf(codes.getString(0)), app.subscriptionsInfo.map { it.subCode })
    }

    private fun toProfile(phone: String) {
        loggedIn(phone)
        openProfile()
    }

    private fun logOut() {
        click(R.id.iv_log_out)
        val sheet = activity.supportFragmentManager.findFragmentByTag(LogoutBottomSheet.TAG) as LogoutBottomSheet
        sheet.requireView().findViewById<View>(R.id.btn_logout).performClick()
    }

    @Test
    fun logoutClearsTheLoginAndTheBoughtPostersAndReturnsToRegister() {
        phoneWithBazaar()
        launchHome("09123330002")
        buy(tile(row(1), 1), "1f103")
        editorOpens()
        assertEquals(setOf("1f103"), PreferenceConfig.getPurchasedPostersPreferences())
        openProfile()
        logOut()
        waitUntil("the logout") { activity.isFinishing }
        assertFalse(app.sharedPreferences.getBoolean("isLogin", true))
        assertEquals("", app.sharedPreferences.getString("token", null))
        assertTrue(App.purchasedPosters.isEmpty())
        assertTrue(PreferenceConfig.getPurchasedPostersPreferences()!!.isEmpty())

        val restart = shadowOf(activity).nextStartedActivity
        controller.pause().stop().destroy()
        controller = Robolectric.buildActivity(UserActivity::class.java, restart).setup()
        waitFor(R.id.registerFragment)
    }

    @Test
    fun withTheBackendUnreachableLogoutShowsTheServerErrorAndKeepsTheLogin() {
        toProfile("09123330003")
        unreachable {
            logOut()
            waitUntil("the server error") { toast() == activity.getString(R.string.server_error) }
            // a second try shows one progress dialog, and the error takes it away
            ShadowToast.reset()
            logOut()
            waitUntil("the server error again") { toast() == activity.getString(R.string.server_error) }
            assertTrue(ShadowDialog.getShownDialogs().none { it is ProgressDialog && it.isShowing })
        }
        assertTrue(app.sharedPreferences.getBoolean("isLogin", false))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aLogoutWhoseConnectionDropsIsNotSentAgainWithoutTheToken() {
        toProfile("09123330004")
        val requests = Collections.synchronizedList(ArrayList<String>())
        unreachable {
            rebind { ServerSocket(backend.port()) }.use { server ->
                // the connection drops once the request is read
                thread(isDaemon = true) { runCatching { while (true) server.accept().use { requests.add(
                    it.getInputStream().bufferedReader().lineSequence().takeWhile(String::isNotEmpty).joinToString("\n")) } } }
                logOut()
                waitUntil("the server error") { toast() == activity.getString(R.string.server_error) }
            }
        }
        assertTrue(requests.toString(), requests.isNotEmpty() && requests.all { "auth-token: " in it })
    }
}
