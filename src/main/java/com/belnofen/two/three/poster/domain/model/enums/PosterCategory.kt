/*
 * Lists poster layouts: no frame, one to five frames, three Instagram formats and a horizontal
 * cover.
 */
package com.belnofen.two.three.poster.domain.model.enums

enum class PosterCategory {
    NO_FRAME, SINGLE_FRAME, TWO_FRAME, THREE_FRAME, FOUR_FRAME,
    FIVE_FRAME, INSTAGRAM_POST, INSTAGRAM_STORY, INSTAGRAM_COVER, HORIZONTAL_COVER
}
