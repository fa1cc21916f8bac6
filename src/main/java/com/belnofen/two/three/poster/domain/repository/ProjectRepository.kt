/*
 * Declares suspending file queries over saved poster projects that list project editions, Gson
 * files and PNG files, and read saved posters back from a path.
 */
package com.belnofen.two.three.poster.domain.repository

import com.belnofen.two.three.poster.domain.model.PosterFileEdition
import com.belnofen.two.three.poster.ui.model.SavedPosterModel
import java.io.File
import java.util.ArrayList

interface ProjectRepository {

    suspend fun getListOfPosterProjects(imagesExportPath: String): List<PosterFileEdition>

    suspend fun getListOfPosterGsonFiles(): List<File>

    suspend fun getListOfPosterPngFiles(imagesExportPath : String): List<File>

    /**
     * Returns a java.util.ArrayList, so callers get a mutable list of SavedPosterModel.
     */
    suspend fun getDataFromFile(path: String): ArrayList<SavedPosterModel>

}
