/*
 * Keeps one shared phone and token pair; since the constructor is private, new instances come only
 * from setUser.
 */
package com.belnofen.two.three.poster.domain.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class UserModel private constructor(
    var phone: String,
    var token: String
) : Serializable {
    companion object {
        var user: UserModel? = null
        fun setUser(phone: String, token: String) {
            // Later calls keep the existing pair until clearUser resets it.
            if (user == null) {
                user = UserModel(phone, token)
            }
        }

        fun clearUser(){
            user = null
        }
    }
}
