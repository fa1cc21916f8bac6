/*
 * Raises the dialog's shared count on each 30 ms tick and shows it as a percentage on the progress
 * bar and label. When the timer finishes, it waits one more second, shows an export-success toast
 * and dismisses the dialog.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.presentation.ui.component.CustomToast

class ProgressCountDownTimer(private val context: Context, private val dialog: ProjectsBackupAndRestoreDialog):
    CountDownTimer(3180, 30) {
    override fun onFinish() {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            CustomToast.displaySuccessToast(context as Activity, context.getString(R.string.export_success))
            dialog.dismiss()
        }, 1000)
    }

    override fun onTick(millisUntilFinished: Long) {
        dialog.count++
        if (dialog.count <=100){
            dialog.progressBar.setProgress(dialog.count)
            dialog.tvProgress.text = "${dialog.count}%"
        }
        println(dialog.count)
    }
}
