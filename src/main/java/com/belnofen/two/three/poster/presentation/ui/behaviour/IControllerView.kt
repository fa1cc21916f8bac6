package com.belnofen.two.three.poster.presentation.ui.behaviour

/**
 * Single-method contract: each implementer reports its controller height as an Int, with no unit
 * fixed here.
 */
interface IControllerView {
    fun getControllerHeight(): Int
}
