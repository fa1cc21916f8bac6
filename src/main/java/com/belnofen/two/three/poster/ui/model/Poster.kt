/*
 * Groups a poster id, its background frame and its list of frames.
 */
package com.belnofen.two.three.poster.ui.model

import java.io.Serializable

class Poster(val posterId: String, val backFrame: BackFrame, frames: ArrayList<BaseFrame>) :
    Serializable {
    /**
     * Copies the passed list, so later changes to the caller's list don't alter this poster.
     */
    val frames: ArrayList<BaseFrame> = ArrayList(frames)
}
