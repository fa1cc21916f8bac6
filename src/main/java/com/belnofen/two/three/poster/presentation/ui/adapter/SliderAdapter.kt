package com.belnofen.two.three.poster.presentation.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.ui.model.SliderDataModel

class SliderAdapter(
    private val context: Context,
    private val sliderList: ArrayList<SliderDataModel>
) : PagerAdapter() {

    private val layouts = intArrayOf(R.layout.slider_first, R.layout.slider_second, R.layout.slider_third)

    override fun getCount(): Int = sliderList.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context).inflate(layouts[position], container, false)
        val slide = sliderList[position]
        view.findViewById<ImageView>(R.id.img_slider).setImageResource(slide.slideImage)
        view.findViewById<TextView>(R.id.txt_title_slider).text = slide.slideTitle
        view.findViewById<TextView>(R.id.txt_description_slider).text = slide.slideDescription
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
