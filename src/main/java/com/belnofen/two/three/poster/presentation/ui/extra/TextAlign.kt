/*
 * Enumerates four horizontal text alignment options: left, right, centered and justified.
 */
package com.belnofen.two.three.poster.presentation.ui.extra

enum class TextAlign{
     ALIGN_LEFT,
     ALIGN_RIGHT,
     ALIGN_CENTER,
     ALIGN_JUSTIFY,
}
