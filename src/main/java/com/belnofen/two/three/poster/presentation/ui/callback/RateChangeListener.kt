/*
 * Callback delivering a rate as an Int; no range is enforced here.
 */
package com.belnofen.two.three.poster.presentation.ui.callback

interface RateChangeListener {
    fun onRateChanged(rate: Int)
}
