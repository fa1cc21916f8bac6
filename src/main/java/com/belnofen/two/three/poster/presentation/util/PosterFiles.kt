/*
 * Pairs saved poster projects with exported PNG images, using file modification times and poster
 * ids taken from image names. getListOfPosterProjects reads project files from the app files dir
 * and PNGs from an export path, links each PNG written shortly after a project file, then adds
 * PNGs whose id matches a folder in postersSaveDir. getListOfNewPosterProjects lists the PNGs
 * stored directly inside each poster folder.
 */
package com.belnofen.two.three.poster.presentation.util

import com.belnofen.two.three.poster.base.App
import com.belnofen.two.three.poster.domain.model.PosterFileEdition
import java.io.File
import java.util.Date
import java.util.regex.Pattern

class PosterFiles {

    companion object {
        private const val PNG = "png"
        private const val DASH = "-"
    }

    /**
     * Keeps only files whose whole name is digits, so "1700" matches and "1700.json" does not; the
     * result is null if the directory cannot be listed.
     */
    fun getListOfPosterGsonFiles(): List<File>? {
        val pattern = Pattern.compile("\\d+")
        return try {
            App.instance.filesDir.listFiles()
                ?.filter { file -> file.isFile }?.filter { file ->
                    pattern.matcher(file.name).matches()
                }?.onEach { file -> println("OFFER is list ${file.name}") }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Example: a project saved at 10000 ms and a PNG at 11500 ms give timeDef 1500, so they pair;
     * a PNG at 9000 ms gives -1000 and is skipped.
     */
    fun getListOfPosterProjects(imagesExportPath: String): List<PosterFileEdition> {
        val multiFileFilter = mutableListOf<PosterFileEdition>()
        val jsonFiles = getListOfPosterGsonFiles()
        val pngFiles = getListOfPosterPngFiles(imagesExportPath)
        jsonFiles?.forEach { jsonFile ->
            val lastModified = Date(
                jsonFile.lastModified()
            ).time
            pngFiles.forEach { pngFile ->
                val imgLastModified = Date(
                    pngFile.lastModified()
                ).time
                val timeDef = imgLastModified - lastModified
                // A PNG written up to 2200 ms after the project file belongs to it
                if (timeDef in 0..2200L) {
                    // A PNG is added only once by name, so when two project files match, the one
                    // listed first keeps it.
                    var incl = false
                    multiFileFilter.forEach { filterFile ->
                        if (pngFile.name == filterFile.file.name) {
                            incl = true
                        }
                    }
                    if (!incl) {
                        multiFileFilter.add(
                            PosterFileEdition(
                                jsonFile.name,
                                file = pngFile
                            )
                        )
                    }
                }
            }
        }
        // The second pass runs after the time matching, against the same list, and appends only
        // entries that list does not already contain.
        addPosterProjectFilesFromAppDir(pngFiles, multiFileFilter)
        return multiFileFilter
    }

    /**
     * The extension test is case-sensitive, so "a.PNG" is left out.
     */
    fun getListOfPosterPngFiles(imagesExportPath: String): List<File> {
        val multiFileFilter = mutableListOf<File>()
        return try {
            File(imagesExportPath).listFiles()
                ?.filter { file -> file.isFile }?.filter { file ->
                    file.extension == PNG
                } as MutableList<File>
        } catch (e: Exception) {
            println("OFFER is list png  ${e.message}")
            multiFileFilter.onEach { file -> println("OFFER is list png  ${file.name}") }
        }
    }

    private fun addPosterProjectFilesFromAppDir(
        pngFiles: List<File>,
        multiFileFilter: MutableList<PosterFileEdition>
    ) {
        // Each PNG whose derived id equals a poster folder name is paired with that id; contains
        // relies on PosterFileEdition's equals.
        App.instance.postersSaveDir.listFiles()!!.forEach { posterDir ->
            pngFiles.forEach { pngFile ->
                val posterId = getPosterIdFromPNGFile(pngFile)
                if (posterDir.name == posterId) {
                    val otherFile = PosterFileEdition(
                        posterId,
                        file = pngFile
                    )
                    if (!multiFileFilter.contains(otherFile)) {
                        multiFileFilter.add(otherFile)
                    }
                }
            }
        }
    }

    private fun getPosterIdFromPNGFile(pngFile: File): String {
        // Example: "poster-42_1.png" gives "42"; a name with no dash keeps the whole name before
        // the first underscore.
        return pngFile.name.substringAfter(DASH).substringBefore("_")
    }

    /**
     * Unlike the time-based pass, this names each entry after the folder that holds the PNG.
     */
    fun getListOfNewPosterProjects(): List<PosterFileEdition> {
        val posterProjects = ArrayList<PosterFileEdition>()
        App.instance.postersSaveDir.listFiles().filter { file ->
            file.isDirectory
        }.forEach { posterDir ->
            posterDir.listFiles().filter { posterFile ->
                posterFile.extension == PNG
            }.forEach { pngFile ->
                posterProjects.add(
                    PosterFileEdition(
                        posterDir.name,
                        pngFile
                    )
                )
            }
        }
        return posterProjects
    }

}
