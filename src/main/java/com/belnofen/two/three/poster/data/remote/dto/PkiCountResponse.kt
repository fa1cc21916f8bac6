/*
 * Gson target for a reply whose only field is the boolean ok.
 */
package com.belnofen.two.three.poster.data.remote.dto

data class PkiCountResponse(val ok: Boolean)
