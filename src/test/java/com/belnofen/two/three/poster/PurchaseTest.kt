package com.belnofen.two.three.poster

import android.os.Looper
import android.net.ConnectivityManager
import android.view.View
import androidx.navigation.findNavController
import com.belnofen.two.three.poster.base.App
import com.belnofen.two.three.poster.presentation.ui.bottomsheets.PaymentPosterBottomSheet
import com.belnofen.two.three.poster.presentation.ui.bottomsheets.SubscriptionBottomSheet
import ir.cafebazaar.poolakey.StandInBazaar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

class PurchaseTest : AppTest() {

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    @Test
    fun aPosterBoughtUnpaidStaysLockedAndOpensOnceTheBazaarRecordedThePurchase() {
        phoneWithBazaar()
        launchHome("09120000721")
        tile(row(1), 1).performClick()
        waitForSheet<PaymentPosterBottomSheet>().requireView().findViewById<View>(R.id.btn_buy_poster).performClick()
        settle()
        assertNull(sheet<PaymentPosterBottomSheet>())
        assertEquals(R.id.posterCategoriesFragment, destination())
        assertTrue(App.purchasedPosters.isEmpty())
        assertFalse(File(app.downloadDirPath, "103").exists())

        buy(tile(row(1), 1), "1f103")
        assertEquals(listOf("103", "1f103", "25000", 1), editorOpens())
        assertEquals(listOf("1f103"), App.purchasedPosters)

        activity.findNavController(R.id.nav_host_fragment).popBackStack()
        waitFor(R.id.posterCategoriesFragment)
        tile(row(1), 1).performClick()
        assertEquals(listOf("103", "1f103", "25000", 1), editorOpens())
    }

    @Test
    fun withoutCafeBazaarOrANetworkNothingOpensAndTheAppSaysWhy() {
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
        launchHome("09120000723")
        tile(row(0), 1).performClick()
        waitForSheet<PaymentPosterBottomSheet>().requireView().findViewById<View>(R.id.btn_buy_poster).performClick()
        assertEquals(activity.getString(R.string.install_bazaar), toast())

        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        tile(row(0), 0).performClick()
        assertEquals(activity.getString(R.string.no_internet_poster), toast())
        settle()
        assertEquals(R.id.posterCategoriesFragment, destination())
        assertFalse(File(app.downloadDirPath, "2").exists() || File(app.downloadDirPath, "3").exists())
    }

    @Test
    fun theSubscriptionSheetShowsTheBackendPricesAndASubscriptionOpensEveryPaidPoster() {
        phoneWithBazaar()
        launchHome("09120000722")
        waitUntil("the offers") { App.appOffers.isNotEmpty() }
        click(R.id.iv_subscription)
        val subscription = waitForSheet<SubscriptionBottomSheet>()
        val thousand = activity.getString(R.string.hezar_toman)
        waitUntil("the prices") { subscription.tvCurrentPrice1.text.isNotEmpty() }
        assertEquals("79 $thousand", subscription.tvCurrentPrice1.text.toString())
        assertEquals("99 $thousand", subscription.oneMonthOldPrice.text.toString())
        assertEquals("249 $thousand", subscription.tvCurrentPrice3.text.toString())

        subscription.requireView().findViewById<View>(R.id.layout_one_month).performClick()
        settle()
        assertFalse(App.fullPurchased)
        assertTrue(app.subscriptionsInfo.isEmpty())

        StandInBazaar.recordPurchase("monthly-subs1", subscription = true)
        subscription.requireView().findViewById<View>(R.id.layout_one_month).performClick()
        waitUntil("the subscription") { App.fullPurchased && sheet<SubscriptionBottomSheet>() == null }
        assertEquals(activity.getString(R.string.message_success_buy_subscription), toast())
        assertEquals(listOf("monthly-subs1"), app.subscriptionsInfo.map { it.subCode })

        val paid = listOf<() -> View>({ tile(row(0), 1) }, { tile(row(5), 4) },
            { click(R.id.btn_filter_insta); tile(row(6), 0).findViewById(R.id.img_2) })
        for ((tile, id) in paid.zip(listOf("3", "506", "603"))) {
            tile().performClick()
            assertEquals(id, editorOpens()[0])
            activity.findNavController(R.id.nav_host_fragment).popBackStack()
            waitFor(R.id.posterCategoriesFragment)
        }
    }
}
