/*
 * Declares one suspending call that registers a phone number and returns a RegisterModel.
 */
package com.belnofen.two.three.poster.domain.repository

import com.belnofen.two.three.poster.domain.model.RegisterModel

interface RegisterRepository {

    suspend fun register(phoneNumber: String): RegisterModel
}
