/*
 * A Hilt-injected fragment that shows two purchase tabs over a ViewPager and has a back button.
 * After the layout is inflated, onViewCreated finds the back button, tab bar and pager, and picks
 * a back icon from the stored app language. It then adds the tabs before it builds the pager
 * adapter, so the adapter's page count matches them. The tab bar and pager stay in sync both ways,
 * through a page-change listener on the pager and a tab-selected listener on the tabs.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.findNavController
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.data.datastore.PreferenceConfig
import com.belnofen.two.three.poster.presentation.ui.adapter.MyPurchaseViewPagerAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class MyPurchasesFragment : Hilt_MyPurchasesFragment() {

    private var ivBack: ImageView? = null
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager? = null
    private var myPurchaseViewPagerAdapter: MyPurchaseViewPagerAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_my_purchases2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setView(view)
    }

    private fun setView(view: View) {
        ivBack = view.findViewById(R.id.iv_back)
        tabLayout = view.findViewById(R.id.tabLayout)
        viewPager = view.findViewById(R.id.viewPager)

        // The listener captures the root view, so a click pops the navigation back stack that
        // hosts this view.
        ivBack!!.setOnClickListener {
            clickIvBack(view)
        }

        // Only the exact value en gets the back-facing arrow, and any other language gets the
        // right-pointing arrow.
        if (PreferenceConfig.appLanguage == "en")
            ivBack!!.setImageResource(R.drawable.ic_back_black)
        else
            ivBack!!.setImageResource(R.drawable.ic_arrow_right_black)

        initTabLayout()
    }

    private fun initTabLayout() {
        tabLayout!!.apply {
            addTab(
                newTab().setText(getString(R.string.my_subs))
            )
            addTab(
                newTab().setText(getString(R.string.my_posters))
            )
            tabGravity = TabLayout.GRAVITY_FILL

            val fragmentManager: FragmentManager = childFragmentManager
            // This is read after both addTab calls, so the adapter is created with a count of two.
            val tabCount = tabLayout!!.tabCount
            myPurchaseViewPagerAdapter =
                MyPurchaseViewPagerAdapter(fragmentManager, tabCount)

            viewPager!!.adapter = myPurchaseViewPagerAdapter
            // Mirrors the pager horizontally around its vertical axis.
            viewPager!!.rotationY = 180f
            viewPager!!.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        }

        tabLayout!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Selecting a tab, by touch or through the page-change listener, moves the pager
                // to the same index.
                viewPager!!.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    private fun clickIvBack(view: View) {
        view.findNavController().popBackStack()
    }
}
