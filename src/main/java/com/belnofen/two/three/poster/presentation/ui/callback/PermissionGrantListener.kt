/*
 * Two-method callback that reports either a granted permission or a failure.
 */
package com.belnofen.two.three.poster.presentation.ui.callback

interface PermissionGrantListener {
    fun onPermissionGranted()
    fun onPermissionFailure()
}
