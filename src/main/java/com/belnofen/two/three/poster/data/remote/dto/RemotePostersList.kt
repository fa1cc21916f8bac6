/*
 * Holds the same poster entries, but the count here may be null.
 */
package com.belnofen.two.three.poster.data.remote.dto

data class RemotePostersList(
    val data: List<RemotePosterDataModel>,
    val count: Int?
)
