package com.belnofen.two.three.poster.presentation.ui.component

import com.belnofen.two.three.poster.presentation.ui.bottomsheets.TextMovementBottomSheet

class MovingTextViewLayout {
    interface MoveClickListener : TextMovementBottomSheet.MoveClickListener
}
