/*
 * Holds app update metadata that Gson reads from JSON with snake_case keys. Every field, including
 * the version code and the force flag, is typed as String.
 */
package com.belnofen.two.three.poster.data.remote.dto

import com.google.gson.annotations.SerializedName

data class AppUpdateResponse(
    @SerializedName("package")
    val packageName:String,
    @SerializedName("version_code")
    val versionCode:String,
    @SerializedName("version_name")
    val versionName:String,
    val features:String,
    val length:String,
    val status:String,
    val force:String
)
