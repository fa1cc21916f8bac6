/*
 * Stores an offer's id, JSON string, time and active flag as mutable, serializable fields.
 */
package com.belnofen.two.three.poster.domain.model

import java.io.Serializable

class Offers (var id: String, var json: String, var time: Long, var isActive: Boolean): Serializable
