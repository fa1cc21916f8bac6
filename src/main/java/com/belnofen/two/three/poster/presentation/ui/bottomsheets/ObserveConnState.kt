/*
 * Feeds every connection state to a collector bound to this sheet and never returns normally.
 */
package com.belnofen.two.three.poster.presentation.ui.bottomsheets

internal suspend fun PaymentPosterBottomSheet.observeConnState(): Nothing =
    poolakeyViewModel.connState.collect(ConnStateCollector(this))
