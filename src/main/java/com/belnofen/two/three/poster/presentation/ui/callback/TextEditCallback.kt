/*
 * Two no-argument callbacks, one for the submit button and one for cancel.
 */
package com.belnofen.two.three.poster.presentation.ui.callback

interface TextEditCallback {
    fun onSubmitButtonClicked()
    fun onCancelButtonClicked()
}
