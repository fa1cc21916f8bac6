/*
 * Pairs a count with a list of poster entries; nothing here ties count to the list's size.
 */
package com.belnofen.two.three.poster.domain.model

data class PosterModel(val count: Int, val data: List<PosterDataModel>)
