/*
 * Supplies the pages of a two-tab purchases pager, with subscriptions at position 0 and purchased
 * posters at position 1, while the page count comes from the caller rather than from these cases.
 */
package com.belnofen.two.three.poster.presentation.ui.adapter

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.belnofen.two.three.poster.presentation.ui.fragments.MyPurchasePostersFragment
import com.belnofen.two.three.poster.presentation.ui.fragments.MySubscriptionFragment

class MyPurchaseViewPagerAdapter(fm: FragmentManager, private var totalTabs: Int) :
    FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        // Any position other than 1 yields a subscription page, so a totalTabs of 3 would show it
        // twice.
        return when (position) {
            0 -> MySubscriptionFragment()
            1 -> MyPurchasePostersFragment()
            else -> MySubscriptionFragment()
        }
    }

    override fun getCount(): Int {
        return totalTabs
    }

    /**
     * Only delegates to the base adapter's default removal.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
    }
}
