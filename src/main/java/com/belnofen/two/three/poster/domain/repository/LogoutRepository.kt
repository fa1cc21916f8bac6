/*
 * Declares one suspending logout call that returns its outcome as a LogoutModel.
 */
package com.belnofen.two.three.poster.domain.repository

import com.belnofen.two.three.poster.domain.model.LogoutModel

interface LogoutRepository {
    suspend fun logout(): LogoutModel
}
