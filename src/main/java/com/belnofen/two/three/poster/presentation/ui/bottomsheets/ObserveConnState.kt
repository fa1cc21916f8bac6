package com.belnofen.two.three.poster.presentation.ui.bottomsheets

internal suspend fun PaymentPosterBottomSheet.observeConnState() =
    poolakeyViewModel.connState.collect(ConnStateCollector(this))
