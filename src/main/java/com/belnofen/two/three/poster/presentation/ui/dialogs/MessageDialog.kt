package com.belnofen.two.three.poster.presentation.ui.dialogs

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.Window
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.belnofen.two.three.poster.R

class MessageDialog(activity: Activity) : Dialog(activity) {

    private val animationView: LottieAnimationView
    private val txtTitle: TextView
    private val txtMessage: TextView
    private val txtPositive: TextView
    private val txtNegative: TextView

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_message)
        animationView = findViewById(R.id.animationView)
        txtTitle = findViewById(R.id.dialogMessageTxtTitle)
        txtMessage = findViewById(R.id.dialogMessageTxtMessage)
        txtPositive = findViewById(R.id.dialogMessageTxtPositive)
        txtNegative = findViewById(R.id.dialogMessageTxtNegative)
    }

    override fun setTitle(title: CharSequence?) {
        txtTitle.text = title
        txtTitle.visibility = View.VISIBLE
    }

    fun setMessage(message: String) {
        txtMessage.text = message
    }

    fun setAnimation(assetName: String) {
        animationView.setAnimation(assetName)
        animationView.visibility = View.VISIBLE
        animationView.playAnimation()
    }

    fun setPositiveButton(positiveText: String, onClickListener: View.OnClickListener) {
        txtPositive.text = positiveText
        txtPositive.visibility = View.VISIBLE
        txtPositive.setOnClickListener {
            dismiss()
            onClickListener.onClick(it)
        }
    }

    fun setNegativeButton(negativeText: String, onClickListener: View.OnClickListener) {
        txtNegative.text = negativeText
        txtNegative.visibility = View.VISIBLE
        txtNegative.setOnClickListener {
            dismiss()
            onClickListener.onClick(it)
        }
    }
}
