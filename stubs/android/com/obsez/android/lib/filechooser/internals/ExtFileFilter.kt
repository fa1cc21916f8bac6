// Stands in for android-file-chooser's ExtFileFilter: folders, and files with one of the given extensions
package com.obsez.android.lib.filechooser.internals

import java.io.File
import java.io.FileFilter

class ExtFileFilter(
    private val dirOnly: Boolean,
    private val allowHidden: Boolean,
    vararg ext: String?
) : FileFilter {

    private val extensions = ext.filterNotNull()

    override fun accept(pathname: File): Boolean {
        if (!allowHidden && pathname.isHidden) {
            return false
        }
        if (pathname.isDirectory) {
            return true
        }
        if (dirOnly) {
            return false
        }
        return extensions.isEmpty() || extensions.any { pathname.extension.equals(it, ignoreCase = true) }
    }
}
