/*
 * Measures the default display's width for an activity, reached only through the shared instance
 * because the constructor is private.
 */
package com.belnofen.two.three.poster.presentation.ui.helper

import android.app.Activity
import android.graphics.Point

import java.io.Serializable

class GraphicHelper private constructor() : Serializable {

    fun getScreenWidth(activity: Activity): Int {
        val size = Point()
        activity.windowManager.defaultDisplay.getSize(size)
        return size.x
    }

    companion object {
        val instance = GraphicHelper()
    }
}
