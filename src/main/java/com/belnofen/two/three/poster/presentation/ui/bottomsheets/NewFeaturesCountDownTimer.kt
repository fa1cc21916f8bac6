package com.belnofen.two.three.poster.presentation.ui.bottomsheets

import android.os.CountDownTimer
import android.widget.TextView

/**
 * A [CountDownTimer] subclass responsible for implementing the logic of counting down the time
 * displayed on the screen
 *
 * @param millisInFuture The number of millis in the future from the call to [start]
 * until the countdown is done and [onFinish] is called
 * @param startTime A one-element [LongArray] whose value is decremented on every tick
 * and subtracted from the remaining time
 * @param day [TextView], which shows the number of days left
 * @param hour [TextView], which shows the number of hours left
 * @param min [TextView], which shows the number of minutes left
 * @param sec [TextView], which shows the number of seconds remaining
 */
class NewFeaturesCountDownTimer(
    millisInFuture: Long,
    private val startTime: LongArray,
    private val day: TextView,
    private val hour: TextView,
    private val min: TextView,
    private val sec: TextView
) : CountDownTimer((millisInFuture), 1000) {
    override fun onTick(millisUntilFinished: Long) {
        startTime[0] -= 1L
        val remainingTime = (millisUntilFinished - startTime[0]) / 1000
        val seconds = remainingTime % 60
        val minutes = remainingTime / 60 % 60
        val hours = remainingTime / (60 * 60) % 24
        val days = remainingTime / (60 * 60) / 24
        day.text = String.format("%d", days)
        hour.text = String.format("%d", hours)
        min.text = String.format("%d", minutes)
        sec.text = String.format("%d", seconds)
    }

    override fun onFinish() {

    }
}
