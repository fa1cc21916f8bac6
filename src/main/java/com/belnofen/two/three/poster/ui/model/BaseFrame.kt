package com.belnofen.two.three.poster.ui.model

import java.io.Serializable

open class BaseFrame(val x: Int, val y: Int, val width: Int, val height: Int) : Serializable
