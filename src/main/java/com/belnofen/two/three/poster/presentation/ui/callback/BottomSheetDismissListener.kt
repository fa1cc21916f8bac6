/*
 * Single no-argument callback an implementer overrides to react to a dismissal.
 */
package com.belnofen.two.three.poster.presentation.ui.callback

interface BottomSheetDismissListener {
    fun onBottomSheetDismissed()
}
