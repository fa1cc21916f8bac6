/*
 * Declares one suspending call that supplies the about-us content as an AboutUsModel.
 */
package com.belnofen.two.three.poster.domain.repository

import com.belnofen.two.three.poster.domain.model.AboutUsModel

interface AboutUsRepository {

    suspend fun getAboutUs(): AboutUsModel
}
