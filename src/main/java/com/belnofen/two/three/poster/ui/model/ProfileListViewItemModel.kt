/*
 * Holds a list row's title, a nullable hint that can change, and an integer icon.
 */
package com.belnofen.two.three.poster.ui.model

data class ProfileListViewItemModel(
    val title: String,
    var hint: String?,
    val icon: Int
)
