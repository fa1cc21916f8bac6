/*
 * Carries an app offer: codes, two dialog title and description pairs, timing fields, and offer
 * entries as untyped string-keyed maps.
 */
package com.belnofen.two.three.poster.domain.model

data class AppOfferModel(
    val app_offer_codes : List<String>,
    val code : String,
    val offer_dialog_description1 : String,
    val offer_dialog_description2 : String,
    val offer_dialog_title1 : String,
    val offer_dialog_title2 : String,
    val offer_time : String,
    val offsers : List<Map<String, Any>>,
    val time : Long
)
