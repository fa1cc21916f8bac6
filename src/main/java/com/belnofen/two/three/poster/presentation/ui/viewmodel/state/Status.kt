package com.belnofen.two.three.poster.presentation.ui.viewmodel.state

enum class Status {
    LOADING,
    SUCCESS,
    ERROR
}
