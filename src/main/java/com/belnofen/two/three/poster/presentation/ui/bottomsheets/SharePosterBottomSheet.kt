package com.belnofen.two.three.poster.presentation.ui.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belnofen.two.three.poster.R

class SharePosterBottomSheet : BottomSheetDialogFragment() {

    companion object {
        fun newInstance() =
            SharePosterBottomSheet()
    }

    private var onShareClickListener: OnShareClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_share_poster, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btn_share).setOnClickListener {
            onShareClickListener?.onClick()
            dismiss()
        }
    }

    fun setOnShareClickListener(listener: OnShareClickListener) {
        onShareClickListener = listener
    }

    interface OnShareClickListener {
        fun onClick()
    }

}
