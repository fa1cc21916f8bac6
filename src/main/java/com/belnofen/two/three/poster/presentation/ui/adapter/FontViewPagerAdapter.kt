/*
 * Supplies the pages of a font pager. Positions 0 and 1 return FontFragment instances built once
 * with 1 and 2, and position 2 returns a new AddFontFragment. Because the first two are held as
 * fields, an import on the add page can flag the matching list.
 */
package com.belnofen.two.three.poster.presentation.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.belnofen.two.three.poster.presentation.ui.callback.FontImportListener
import com.belnofen.two.three.poster.presentation.ui.callback.FontSelectListener
import com.belnofen.two.three.poster.presentation.ui.fragments.AddFontFragment
import com.belnofen.two.three.poster.presentation.ui.fragments.FontFragment

class FontViewPagerAdapter(
    fragment: Fragment, private var totalTabs: Int,
    private var fontSelectListener: FontSelectListener,
) : FragmentStateAdapter(fragment) {
    /**
     * These are kept as fields so the import callback below reaches the same instances that the
     * pager shows.
     */
    private val farsiFontFragment = FontFragment(1, fontSelectListener)
    private val englishFontFragment = FontFragment(2, fontSelectListener)

    override fun getItemCount(): Int {
        return totalTabs
    }

    override fun createFragment(position: Int): Fragment {

        // Any position past 2, allowed when totalTabs is larger than 3, gets a new FontFragment
        // built with 1.
        return when (position) {
            0 -> farsiFontFragment

            1 -> {
                englishFontFragment
            }

            2 -> AddFontFragment(object : FontImportListener {
                override fun onNewFontImported(fontLanguage: String) {
                    // "fa" flags the fragment at position 0 and "en" flags the one at position 1.
                    // Any other code is ignored.
                    when (fontLanguage) {
                        "fa" -> {
                            farsiFontFragment.setNewFontImported(true)
                        }
                        "en" -> {
                            englishFontFragment.setNewFontImported(true)
                        }
                    }
                }

            })

            else -> FontFragment(1, fontSelectListener)
        }

    }
}
