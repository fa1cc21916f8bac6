/*
 * Lets the user browse storage folders in a bottom sheet and pick either a font file or the folder
 * being viewed. It must be configured through the with-methods before it is shown, as newInstance
 * does: withFilter sets the filter, withStartFile sets the first folder and withChosenListener
 * sets who receives the choice. Each listing refills one entry list that the adapter displays.
 * Tapping a folder moves into it and lists again. Tapping a file reports it at once, while the
 * save button asks for confirmation and then reports the current folder.
 */
package com.belnofen.two.three.poster.presentation.ui.bottomsheets

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obsez.android.lib.filechooser.internals.ExtFileFilter
import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.presentation.ui.adapter.FoldersAdapter
import com.belnofen.two.three.poster.presentation.ui.component.CustomToast
import com.belnofen.two.three.poster.presentation.ui.dialogs.MessageDialog
import java.io.File
import java.io.FileFilter
import java.util.ArrayList
import java.util.Locale

class FontBrowserBottomSheet : BottomSheetDialogFragment() {
    private var rvFolders: RecyclerView? = null
    /**
     * The folder handed to the listener when saving is confirmed; it is set equal to _currentDir
     * after each navigation step.
     */
    private var file: File? = null
    private var foldersAdapter: FoldersAdapter? = null
    private var _result: Result? =
        null
    private var _dirOnly: Boolean = false
    /**
     * Null until withFilter runs; File.listFiles with a null filter returns every entry.
     */
    private var _fileFilter: FileFilter? = null
    private var _currentDir: File? = null
    private lateinit var btnSaveChange: AppCompatButton
    /**
     * Filled by listDirs and handed to the adapter by reference, so refilling it changes what the
     * list shows.
     */
    private val _entries: MutableList<File> = ArrayList()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_font_import, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // recreated by the fragment manager (rotation, process restore), the sheet has lost its folder and listener
        if (_currentDir == null) return dismiss()
        btnSaveChange = view.findViewById(R.id.btn_save_change)
        btnSaveChange.setOnClickListener {
            confirmDialog()
        }
        rvFolders = view.findViewById(R.id.rv_folders)
        refreshAdapter()
        rvFolders?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    private fun refreshAdapter() {
        listDirs()
        rvFolders!!.adapter = if (foldersAdapter == null) {
            FoldersAdapter(_entries, object : FoldersAdapter.OnItemClickListener {
                override fun itemClick(position: Int) {
                    // An entry that is not a directory is reported with its absolute path, and the
                    // sheet closes.
                    if (!_entries[position].isDirectory) {
                        _result!!.onChoosePath(_entries[position].absolutePath, _entries[position])
                        dismiss()
                    } else if (position >= 0 && position < _entries.size) {
                        file = _entries[position]
                        // The placeholder File("..") has the name "..", so choosing it moves to
                        // the parent of the current folder rather than into the entry.
                        _currentDir = if (file!!.name == "..") { // Navigate back to an upper directory
                            _currentDir!!.parentFile
                        } else {
                            file
                        }
                        file = _currentDir
                        refreshAdapter()
                    }
                }

            })
        } else {
            foldersAdapter!!.notifyDataSetChanged()
            foldersAdapter
        }
    }

    /**
     * Lists the current folder through _fileFilter, adds ".." unless at the shared storage root,
     * then sorts by lowercased name.
     */
    private fun listDirs() {
        _entries.clear()
        val files = _currentDir!!.listFiles(_fileFilter)
        if (_currentDir != rootDirectoryForSharedData) _entries.add(File(".."))
        // listFiles returns null when the folder cannot be read, which leaves at most the ".."
        // entry.
        if (files != null) for (file in files) _entries.add(file)
        // '.' sorts before digits and letters, so ".." normally lands on top, e.g. above
        // "arial.ttf" and "Fonts".
        _entries.sortWith { file, file2 ->
            file.name.lowercase(Locale.getDefault())
                .compareTo(file2.name.lowercase(Locale.getDefault()))
        }
    }

    fun withFilter(
        dirOnly: Boolean,
        allowHidden: Boolean,
        vararg suffixes: String
    ): FontBrowserBottomSheet {
        _dirOnly = dirOnly
        _fileFilter = ExtFileFilter(_dirOnly, allowHidden, *suffixes)
        return this
    }

    /**
     * A null start falls back to the app's external files folder, and a path naming a file is
     * replaced by its parent folder.
     */
    fun withStartFile(startFile: String?): FontBrowserBottomSheet {
        if (startFile != null)
            _currentDir = File(startFile)
        else
            _currentDir = requireContext().applicationContext.getExternalFilesDir("")
        if (!_currentDir!!.isDirectory)
            _currentDir = _currentDir!!.parentFile
        file = _currentDir
        return this
    }

    fun withChosenListener(r: Result): FontBrowserBottomSheet {
        _result = r
        return this
    }

    interface Result {
        /**
         * Triggered to notify a listener of a selection.
         *
         * @param dir      Chosen file/directory path
         * @param dirFile File object
         */
        fun onChoosePath(dir: String?, dirFile: File?)
    }

    private fun confirmDialog() {
        val dialog = MessageDialog(requireActivity())
        dialog.show()
        dialog.setMessage(getString(R.string.confirm_change_store_path))
        // Confirming reports the folder being viewed, not a single file.
        dialog.setPositiveButton(getString(R.string.confirm)) {
            file?.let { _result?.onChoosePath(it.absolutePath, it) }
            dismiss()
        }
        // Cancelling shows a failure toast and still closes the sheet.
        dialog.setNegativeButton(getString(R.string.cancel)) {
            CustomToast.displayFailureToast(
                requireActivity(),
                getString(R.string.was_not_save_store_path)
            )
            dismiss()
        }

        // The message dialog's window fills the screen over a transparent background.
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    companion object {
        /**
         * Shared external storage root. It is both newInstance's start folder and the level where
         * no ".." entry is offered.
         */
        private val rootDirectoryForSharedData: File = Environment.getExternalStorageDirectory()

        private const val TTF = "ttf"
        private const val OTF = "otf"
        const val TAG = "BottomSheetStorePath"
        fun newInstance(): FontBrowserBottomSheet =
            FontBrowserBottomSheet()
                .withFilter(false, false, TTF, OTF)
                .withStartFile(rootDirectoryForSharedData.absolutePath)
    }
    private val filterDirectoriesOnly = FileFilter { file -> file.isDirectory }
    private val filterFiles = FileFilter { file -> !file.isHidden }
}
