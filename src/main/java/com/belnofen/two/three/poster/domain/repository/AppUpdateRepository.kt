/*
 * Declares one suspending call that checks for an app update and returns an UpdateModel.
 */
package com.belnofen.two.three.poster.domain.repository

import com.belnofen.two.three.poster.domain.model.UpdateModel

interface AppUpdateRepository {
    suspend fun checkUpdate(): UpdateModel

}
