/*
 * Holds background settings, a color filter code and a mirror flag, which default to 0 and false.
 */
package com.belnofen.two.three.poster.domain.model.poster

data class BackgroundModel(
    val colorFilterCode:Int = 0,
    val isMirrored:Boolean = false
)
