/*
 * No-argument callback an implementer overrides to react when export completes.
 */
package com.belnofen.two.three.poster.presentation.ui.callback

interface PosterExportListener {
    fun onExportCompleted()
}
