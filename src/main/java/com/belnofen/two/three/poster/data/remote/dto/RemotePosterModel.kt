/*
 * Pairs an integer count with the list of poster entries.
 */
package com.belnofen.two.three.poster.data.remote.dto

data class RemotePosterModel(
    val count: Int,
    val data: List<RemotePosterDataModel>
)
