package com.belnofen.two.three.poster

import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.belnofen.two.three.poster.base.App
import com.belnofen.two.three.poster.presentation.ui.bottomsheets.PaymentPosterBottomSheet
import com.belnofen.two.three.poster.presentation.ui.fragments.MyPurchasePostersFragment
import com.belnofen.two.three.poster.presentation.ui.fragments.MySubscriptionFragment
import ir.cafebazaar.poolakey.StandInBazaar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class MyPurchasesTest : AppTest() {

    private fun openMyPurchases() {
        click(R.id.iv_profile)
        waitFor(R.id.profileFragment)
        click(R.id.ll_purchase)
        waitFor(R.id.myPurchasesFragment)
    }

    private inline fun <reified T> tab(): View = screenFragment().childFragmentManager.fragments.first { it is T }.requireView()

    @Test
    fun theSubscriptionTabShowsTheLongestSubscription() {
        StandInBazaar.recordPurchase("monthly-subs1", subscription = true)
        StandInBazaar.recordPurchase("monthly-subs3", subscription = true)
        phoneWithBazaar()
        launchHome("09120000731")
        waitUntil("the subscriptions") { app.subscriptionsInfo.size == 2 }
        assertTrue(App.fullPurchased)
        openMyPurchases()
        val longest = app.subscriptionsInfo.first { it.subCode == "monthly-subs3" }
        assertTrue(longest.remainedTime, longest.remainedTime.toInt() in 88..90)
        val subscription = tab<MySubscriptionFragment>()
        assertEquals(View.VISIBLE, subscription.findViewById<View>(R.id.ll_active_sub).visibility)
        assertEquals(longest.expireDate, subscription.findViewById<TextView>(R.id.ctv_expire_date).text.toString())
        assertEquals(activity.getString(R.string.remained_time, longest.remainedTime.toInt()),
            subscription.findViewById<TextView>(R.id.ctv_progress_text).text.toString())
    }

    @Test
    fun withoutASubscriptionABoughtPosterOpensFromItsHomeTileAndThePostersTabListsAndOpensIt() {
        StandInBazaar.recordPurchase("1f103", subscription = false)
        StandInBazaar.recordPurchase("ip603", subscription = false)
        phoneWithBazaar()
        launchHome("09120000732")
        waitUntil("the bought posters from billing") { app.purchasesInfo.hasPurchase("1f103") }
        tile(row(1), 1).performClick()
        idle()
        assertNull(sheet<PaymentPosterBottomSheet>())
        assertEquals(listOf("103", "1f103", "25000", 1), editorOpens())
        activity.findNavController(R.id.nav_host_fragment).popBackStack()
        waitFor(R.id.posterCategoriesFragment)
        openMyPurchases()
        val subscription = tab<MySubscriptionFragment>()
        assertEquals(View.VISIBLE, subscription.findViewById<View>(R.id.ll_no_sub).visibility)
        assertEquals(View.GONE, subscription.findViewById<View>(R.id.ll_active_sub).visibility)

        val list = tab<MyPurchasePostersFragment>().findViewById<RecyclerView>(R.id.recycle_myPurchase)
        waitUntil("the bought posters") { list.adapter?.itemCount == 2 }
        assertTrue(backend.log().contains("09120000732 bought posters 1f103,ip603: 2 found"))
        val bought = tile(list, 1)
        bought.performClick()
        assertEquals(View.VISIBLE, bought.findViewById<View>(R.id.donut_progress).visibility)
        assertEquals(listOf("603", "ip603", "25000", 6), editorOpens())
    }
}
