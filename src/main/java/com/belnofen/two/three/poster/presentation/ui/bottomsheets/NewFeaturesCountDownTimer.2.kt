package com.belnofen.two.three.poster.presentation.ui.bottomsheets

import android.os.CountDownTimer
import android.widget.TextView

internal class NewFeaturesCountDownTimer(millisInFuture: Long, private val startTime: LongArray, private val day: TextView, private val hour: TextView, private val min: TextView, private val sec: TextView) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // startTime is lowered by one on every tick and taken off the remaining time
        startTime[0]--
        val duration = (millisUntilFinished - startTime[0]) / 1000
        day.text = String.format("%d", duration / 86400)
        hour.text = String.format("%d", duration % 86400 / 3600)
        min.text = String.format("%d", duration % 86400 % 3600 / 60)
        sec.text = String.format("%d", duration % 86400 % 3600 % 60)
    }

    override fun onFinish() {}
}
