/*
 * Declares one suspending call that fetches the terms as a TermModel.
 */
package com.belnofen.two.three.poster.domain.repository

import com.belnofen.two.three.poster.domain.model.TermModel

interface TermRepository {
    suspend fun getTerms(): TermModel

}
