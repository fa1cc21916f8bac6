package com.belnofen.two.three.poster.presentation.util

import java.io.File
import java.io.IOException

class FileUtil {

    fun readFromFile(path: String?): String? {
        if (path == null) return null
        return try {
            File(path).readText()
        } catch (e: IOException) {
            null
        }
    }
}
