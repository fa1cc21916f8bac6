/*
 * Implements the project repository as a thin layer over PosterFiles, handing each listing request
 * for saved poster files and projects straight through to it.
 */
package com.belnofen.two.three.poster.data.repository

import com.belnofen.two.three.poster.domain.model.PosterFileEdition
import com.belnofen.two.three.poster.domain.repository.ProjectRepository
import com.belnofen.two.three.poster.presentation.util.PosterFiles
import com.belnofen.two.three.poster.ui.model.SavedPosterModel
import java.io.File
import javax.inject.Inject

class ProjectRepoImpl @Inject constructor(
    private val posterFiles: PosterFiles,
) : ProjectRepository {
    /**
     * A null result from PosterFiles becomes an empty list, so callers never receive null.
     */
    override suspend fun getListOfPosterGsonFiles(): List<File> {
        return posterFiles.getListOfPosterGsonFiles().orEmpty()
    }

    /**
     * The export path is passed through unchanged; PosterFiles decides how to read it.
     */
    override suspend fun getListOfPosterProjects(imagesExportPath: String): List<PosterFileEdition> {
 return posterFiles.getListOfPosterProjects(imagesExportPath = imagesExportPath)
    }

    override suspend fun getListOfPosterPngFiles(imagesExportPath: String): List<File> {
    return posterFiles.getListOfPosterPngFiles(imagesExportPath)
    }

    override suspend fun getDataFromFile(path: String): ArrayList<SavedPosterModel> {
     TODO("Not yet implemented")
    }
}
