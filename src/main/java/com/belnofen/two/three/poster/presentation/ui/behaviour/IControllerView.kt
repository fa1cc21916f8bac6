package com.belnofen.two.three.poster.presentation.ui.behaviour

interface IControllerView {
    val controllerHeight: Int
}
