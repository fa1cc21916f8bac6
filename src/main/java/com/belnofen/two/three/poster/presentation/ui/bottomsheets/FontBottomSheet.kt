/*
 * Shows a half-height font picker sheet with one pager page per tab title, and the titles are
 * built when the fragment attaches. Each font picked on a page first sends a tracker event and is
 * then passed to the listener given at construction. A mediator joins tab titles to pager
 * positions, so the title list and the page count must stay the same length. Dismissal notifies
 * the second listener and clears a flag shared by all instances.
 */
package com.belnofen.two.three.poster.presentation.ui.bottomsheets

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.base.App
import com.belnofen.two.three.poster.presentation.ui.adapter.FontViewPagerAdapter
import com.belnofen.two.three.poster.presentation.ui.callback.BottomSheetDismissListener
import com.belnofen.two.three.poster.presentation.ui.callback.FontSelectListener
import com.belnofen.two.three.poster.presentation.ui.model.Font

class FontBottomSheet : BottomSheetDialogFragment {

    private lateinit var fontsTabLayout: TabLayout
    private lateinit var fontsViewPager: ViewPager2
    private lateinit var fontsViewPagerAdapter: FontViewPagerAdapter
    /**
     * Receives every font chosen on any page, after the tracker event has been sent.
     */
    private val fontSelectListener: FontSelectListener
    /**
     * Tab titles in page order. The size sets the adapter's page count and the mediator reads each
     * title, so the list must be filled before onViewCreated.
     */
    private lateinit var fontFragmentList: List<String>
    private val bottomSheetDismissListener: BottomSheetDismissListener

    constructor(
        fontSelectListener: FontSelectListener,
        bottomSheetDismissListener: BottomSheetDismissListener
    ) {
        this.fontSelectListener = fontSelectListener
        this.bottomSheetDismissListener = bottomSheetDismissListener
    }

    // The fragment manager recreates the sheet through this constructor (rotation, process restore): the editor it
    // comes back over has no text selected to take a font
    constructor() : this(object : FontSelectListener { override fun onFontSelected(font: Font) {} },
        object : BottomSheetDismissListener { override fun onBottomSheetDismissed() {} })

    /**
     * Runs before onCreateView and onViewCreated, so the titles are ready when the tabs are built.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        fontFragmentList = listOf(
            context.getString(R.string.persian_font),
            context.getString(R.string.english_font),
            context.getString(R.string.storage_font)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_dialog_font, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    private fun initView(view: View) {
        // The fragment's dialog is the BottomSheetDialog this base class creates, which gives
        // access to its behavior and window.
        val bottomSheet = dialog as BottomSheetDialog
        bottomSheet.behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        bottomSheet.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // Caps the sheet at the screen height divided by 1.7. For example, a 1920-pixel-tall
        // display gives 1129 pixels after truncation.
        bottomSheet.behavior.maxHeight =
            (getScreenHeight(requireActivity()) / 1.7).toInt()

        fontsTabLayout = view.findViewById(R.id.tl_font)
        fontsViewPager = view.findViewById(R.id.vp_Font)
        initTabLayout()
    }

    private fun initTabLayout() {
        fontsTabLayout.tabGravity = TabLayout.GRAVITY_FILL
        // Mirrors the pager around its vertical axis.
        fontsViewPager.rotationY = 180f
        fontsViewPagerAdapter = FontViewPagerAdapter(this, fontFragmentList.size,object :FontSelectListener{
            override fun onFontSelected(font: Font) {
                App.sendTrackerEvent("vikqv","gw4kzo","HQheDsvF","")
                fontSelectListener.onFontSelected(font)
            }

        })
        fontsViewPager.adapter = fontsViewPagerAdapter
        // Positions 0, 1 and 2 take the first, second and third title.
        TabLayoutMediator(fontsTabLayout, fontsViewPager) { tab: TabLayout.Tab, position: Int ->
            tab.text = fontFragmentList[position]
        }.attach()
    }

    /**
     * Reads the default display's size into a Point and returns its height in pixels.
     */
    private fun getScreenHeight(activity: Activity): Int {
        val size = Point()
        activity.windowManager.defaultDisplay.getSize(size)
        return size.y
    }

    /**
     * Runs the base dismissal first, then informs the outside listener and resets the shared flag.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        bottomSheetDismissListener.onBottomSheetDismissed()
        isDisplayed = false
    }

    companion object {
        val TAG = "FontDialogBottomSheet"
        /**
         * Static, so one value is shared by every sheet; this class only sets it to false.
         */
        var isDisplayed: Boolean = false
        fun newInstance(
            fontSelectListener: FontSelectListener,
            bottomSheetDismissListener: BottomSheetDismissListener
        ): FontBottomSheet {
            return FontBottomSheet(fontSelectListener, bottomSheetDismissListener)
        }
    }
}
