// Stands in for android-file-chooser's ChooserDialog: a dialog listing the folders/files of a folder through the filter
package com.obsez.android.lib.filechooser

import android.app.AlertDialog
import android.content.Context
import android.widget.ArrayAdapter
import android.widget.ListView
import com.obsez.android.lib.filechooser.internals.ExtFileFilter
import java.io.File

class ChooserDialog {

    interface Result {
        fun onChoosePath(dir: String, dirFile: File)
    }

    private var context: Context? = null
    private var dirOnly = false
    private var fileFilter = ExtFileFilter(false, false)
    private var currentDir = File("/")
    private var result: Result? = null
    private var dialog: AlertDialog? = null
    private var entries: List<File> = emptyList()

    fun with(context: Context?): ChooserDialog {
        this.context = context
        return this
    }

    fun withFilter(dirOnly: Boolean, allowHidden: Boolean): ChooserDialog {
        this.dirOnly = dirOnly
        fileFilter = ExtFileFilter(dirOnly, allowHidden)
        return this
    }

    fun withFilter(allowHidden: Boolean, vararg suffixes: String): ChooserDialog {
        dirOnly = false
        fileFilter = ExtFileFilter(false, allowHidden, *suffixes)
        return this
    }

    fun withStartFile(startFile: String): ChooserDialog {
        val file = File(startFile)
        currentDir = if (file.isDirectory) file else file.parentFile ?: currentDir
        return this
    }

    fun withChosenListener(result: Result): ChooserDialog {
        this.result = result
        return this
    }

    fun build(): ChooserDialog {
        val context = context ?: return this
        val adapter = ArrayAdapter<String>(context, android.R.layout.simple_list_item_1)
        val listView = ListView(context)
        listView.adapter = adapter
        listView.setOnItemClickListener { _, _, position, _ ->
            val file = entries[position]
            if (file.isDirectory) {
                open(file, adapter)
            } else {
                dialog?.dismiss()
                result?.onChoosePath(file.absolutePath, file)
            }
        }
        val builder = AlertDialog.Builder(context)
            .setView(listView)
            .setNegativeButton(android.R.string.cancel, null)
        if (dirOnly) {
            builder.setPositiveButton(android.R.string.ok) { _, _ ->
                result?.onChoosePath(currentDir.absolutePath, currentDir)
            }
        }
        dialog = builder.create()
        open(currentDir, adapter)
        return this
    }

    fun show(): ChooserDialog {
        dialog?.show()
        return this
    }

    private fun open(dir: File, adapter: ArrayAdapter<String>) {
        currentDir = dir
        val children = dir.listFiles(fileFilter).orEmpty()
            .sortedWith(compareBy<File>({ !it.isDirectory }, { it.name.lowercase() }))
        val parent = dir.parentFile
        entries = listOfNotNull(parent) + children
        adapter.clear()
        adapter.addAll(entries.map {
            when {
                it == parent -> ".."
                it.isDirectory -> it.name + File.separator
                else -> it.name
            }
        })
        dialog?.setTitle(dir.absolutePath)
    }
}
