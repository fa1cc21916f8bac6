package com.belnofen.two.three.poster.presentation.util

import com.belnofen.two.three.poster.base.App
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

class ZipManager {

    fun copySingleFile(sourceFile: File, destFile: File) {
        sourceFile.copyTo(destFile, true)
    }

    // The zip holds the folder itself: its entries are "<folder name>/<file>"
    fun zipFileAtPath(sourcePath: String, toLocation: String) {
        val sourceFile = File(sourcePath)
        ZipOutputStream(FileOutputStream(toLocation).buffered()).use { out ->
            sourceFile.walkTopDown().filter { it.isFile }.forEach { file ->
                out.putNextEntry(ZipEntry(sourceFile.name + "/" + file.relativeTo(sourceFile).invariantSeparatorsPath))
                FileInputStream(file).use { it.copyTo(out) }
                out.closeEntry()
            }
        }
    }

    fun removeDirectory(directory: File) {
        directory.deleteRecursively()
    }

    // Restores the projects of a backup made by zipFileAtPath: the files of its folder go back to the app's files dir
    fun unzip(zipPath: String, baseName: String) {
        val projectsDir = App.context.getFileStreamPath("")
        ZipInputStream(FileInputStream(zipPath).buffered()).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                if (!entry.isDirectory) {
                    val file = File(projectsDir, entry.name.removePrefix("$baseName/"))
                    file.parentFile?.mkdirs()
                    FileOutputStream(file).use { zip.copyTo(it) }
                }
                entry = zip.nextEntry
            }
        }
    }

    fun getBaseName(path: String): String = File(path).nameWithoutExtension
}
