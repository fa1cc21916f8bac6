/*
 * Declares one suspending check of a phone number together with an apiToken that returns a
 * VerifyModel.
 */
package com.belnofen.two.three.poster.domain.repository

import com.belnofen.two.three.poster.domain.model.VerifyModel

interface VerifyRepository {
    suspend fun verify(phone: String, apiToken: String): VerifyModel
}
