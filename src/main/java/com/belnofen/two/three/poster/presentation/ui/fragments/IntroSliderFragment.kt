/*
 * Runs a three-page onboarding pager whose left and right buttons either move between pages or
 * finish onboarding. Finishing writes true under "isFirstOpen" in the app's shared preferences and
 * navigates to the register destination, using one action built in onViewCreated. onViewCreated
 * also builds the slide list and adapter, sizes the page indicator and attaches viewListener.
 * viewListener then keeps the indicator and the button labels in step with the selected page.
 * While this view exists, a back press finishes the activity instead of going back.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.viewpager.widget.ViewPager
import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.base.App
import com.belnofen.two.three.poster.presentation.ui.adapter.SliderAdapter
import com.belnofen.two.three.poster.presentation.ui.component.IndicatorLayout
import com.belnofen.two.three.poster.ui.model.SliderDataModel

class IntroSliderFragment : Fragment() {

    lateinit var sliderList: ArrayList<SliderDataModel>
    lateinit var viewPager: ViewPager
    lateinit var skipBtn: TextView
    lateinit var nextBtn: TextView
    lateinit var indicatorViewPagerLayout: IndicatorLayout
    lateinit var sliderAdapter: SliderAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_intro_slider, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same action is used by both the skip path and the finish path.
        val action =
            IntroSliderFragmentDirections.actionIntroSliderFragmentToRegisterFragment()
        viewPager = view.findViewById(R.id.viewpager)
        skipBtn = view.findViewById(R.id.btn_skip)
        nextBtn = view.findViewById(R.id.btn_next)
        indicatorViewPagerLayout = view.findViewById(R.id.indicator_layout)
        skipBtn.typeface = App.instance.font
        skipBtn.setOnClickListener {
            // On the first page the left button skips onboarding. On any other page it steps back
            // one page, for example from page 2 to page 1.
            if (viewPager.currentItem == 0) {
                App.instance.sharedPreferences.edit().putBoolean("isFirstOpen", true)
                    .apply()
                view.findNavController().navigate(action)
            } else {
                viewPager.setCurrentItem(viewPager.currentItem - 1)
            }
        }

        nextBtn.typeface = App.instance.font

        nextBtn.setOnClickListener {
            // The value 2 is the last index of the three slides added below. On pages 0 and 1 the
            // button advances; on page 2 it finishes onboarding. Changing the slide count means
            // changing this bound.
            if (viewPager.currentItem < 2)
                viewPager.currentItem = viewPager.currentItem + 1
            else {
                App.instance.sharedPreferences.edit().putBoolean("isFirstOpen", true)
                    .apply()
                view.findNavController().navigate(action)
            }
        }

        // The callback is tied to viewLifecycleOwner, so it is removed when this view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    activity?.finish()
                }
            })

        // Slides are added in display order, so their indices 0 to 2 match the index checks in the
        // button handlers.
        sliderList = ArrayList()
        sliderList.add(
            SliderDataModel(
                getString(R.string.title_first_slider),
                getString(R.string.description_first_slider),
                R.drawable.ic_onboarding_first_slider
            )
        )
        sliderList.add(
            SliderDataModel(
                getString(R.string.title_second_slider),
                getString(R.string.description_second_slider),
                R.drawable.img_onboarding_second_page
            )
        )
        sliderList.add(
            SliderDataModel(
                getString(R.string.titile_third_slider),
                getString(R.string.description_third_slider),
                R.drawable.img_onboarding_third_page
            )
        )

        sliderAdapter = SliderAdapter(
            requireContext(),
            sliderList
        )
        // The indicator is sized from the adapter count. Page 0 is selected by hand because
        // onPageSelected does not fire for the initial page.
        indicatorViewPagerLayout.setIndicatorCount(sliderAdapter.count)
        indicatorViewPagerLayout.selectCurrentPosition(0)
        viewPager.adapter = sliderAdapter
        viewPager.addOnPageChangeListener(viewListener)
    }

    /**
     * The listener reads lateinit views and sliderList. These are all assigned in onViewCreated
     * before the listener is attached.
     */
    var viewListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {

        override fun onPageSelected(position: Int) {
            indicatorViewPagerLayout.selectCurrentPosition(position)
            // The label matches the click behaviour: "previous" on any page after the first,
            // "ignore" on page 0.
            if (position > 0)
                skipBtn.text = getString(R.string.previous)
            else skipBtn.text = getString(R.string.ignore)
            // With three slides, positions 0 and 1 show "next" and position 2 shows "lets go".
            // Only the non-last branch sets skipBtn to visible.
            if (position < sliderList.size - 1) {
                skipBtn.visibility = View.VISIBLE
                nextBtn.text = getString(R.string.next)
            } else nextBtn.text = getString(R.string.lets_go)
        }

        // Scroll progress and state changes are not used.
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {

        }

        override fun onPageScrollStateChanged(state: Int) {

        }
    }
}
