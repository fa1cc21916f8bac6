/*
 * Implements the logout sheet's cancel callback with a body that does nothing.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import com.belnofen.two.three.poster.presentation.ui.bottomsheets.LogoutBottomSheet

class CancelLogoutListener : LogoutBottomSheet.CancelListener {
    override fun onCancel() {
    }
}
