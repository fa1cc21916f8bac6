/*
 * Maps an integer code to a navigation action on baseActivity: start the target class, optionally
 * with FLAG_ACTIVITY_SINGLE_TOP and optionally finishing the current screen, or just finish it.
 */
package com.belnofen.two.three.poster.presentation.ui.activitys

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.belnofen.two.three.poster.base.App

object ActivitySwitch {

    /**
     * The intent is built with activity as its context but started through baseActivity. Codes 6,
     * 7 and 8 repeat 3, 2 and 5, and any other code only logs.
     */
    fun switchActivity(type: Int, activity: Activity?, c: Class<*>?, baseActivity: BaseActivity){

        when (type) {
            1 -> baseActivity.startActivity(Intent(activity, c))
            2 -> {
                baseActivity.startActivity(Intent(activity, c))
                baseActivity.finish()
            }
            3 -> baseActivity.startActivity(Intent(activity, c).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
            4 -> {
                baseActivity.startActivity(Intent(activity, c).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
                baseActivity.finish()
            }
            5 -> baseActivity.finish()
            6 ->
                baseActivity.startActivity(Intent(activity, c).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
            7 -> {
                baseActivity.startActivity(Intent(activity, c))
                baseActivity.finish()
            }
            8 ->
                baseActivity.finish()
            else ->  Log.i(App.logTag,"incorrect type in move()")
        }
    }

}
