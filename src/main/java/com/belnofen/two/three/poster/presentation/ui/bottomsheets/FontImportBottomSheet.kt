/*
 * A bottom sheet for browsing folders, starting at shared external storage, and picking one as a
 * storage path. withFilter, withStartFile and withChosenListener set the filter, the current
 * folder and the listener, and they must run before the view is created because onViewCreated and
 * listDirs read them. Each tap on a row moves _currentDir into the tapped folder, or up to its
 * parent, and relists it into the shared _entries list that the adapter shows. The save button
 * opens a confirmation dialog whose positive button hands the last browsed folder to the Result
 * listener.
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
import java.util.Locale

class FontImportBottomSheet : BottomSheetDialogFragment() {
    private var _dirOnly = false
    private var _currentDir: File? = null
    private var _fileFilter: FileFilter? = null
    private val _entries: MutableList<File> = ArrayList()
    private var filterDirectoriesOnly = FileFilter { file -> file.isDirectory }
    private var filterFiles = FileFilter { file -> !file.isHidden }
    private var foldersAdapter: FoldersAdapter? = null
    private lateinit var rvFolders: RecyclerView
    private lateinit var btnSaveChange: AppCompatButton
    /**
     * The folder handed to the listener on confirmation; it follows _currentDir after every
     * navigation step.
     */
    private var file: File? = null
    private var _result: Result? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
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
        rvFolders.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    /**
     * Relists the current folder into _entries and then sets an adapter on the list: a new
     * FoldersAdapter over _entries when foldersAdapter is null, otherwise the existing one after
     * notifyDataSetChanged.
     */
    private fun refreshAdapter() {
        listDirs()
        rvFolders.adapter = if (foldersAdapter == null) {
            FoldersAdapter(_entries, object : FoldersAdapter.OnItemClickListener {
                override fun itemClick(position: Int) {
                    // Guards against a stale position from a click that arrives after the list has
                    // changed.
                    if (position>=0 && position<_entries.size) {
                        file = _entries[position]
                        // The Up entry is a relative File named "..", so its own path is not used;
                        // the parent of the current folder is taken instead, so from
                        // /storage/emulated/0/Fonts the user moves to /storage/emulated/0.
                        _currentDir = if (file!!.name.equals(".."))
                            _currentDir!!.parentFile
                        else
                            file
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
     * Refills _entries with the children of _currentDir, plus an Up entry everywhere except the
     * storage root, sorted by case-insensitive name.
     */
    private fun listDirs() {
        _entries.clear()
        // A null filter lists every child, and listFiles returns null for an unreadable folder,
        // which then shows only the Up entry.
        val files = _currentDir!!.listFiles(_fileFilter)
        // add the Up entry
        if (_currentDir != rootDirectoryForSharedData)
            _entries.add(File(".."))
        if (files != null) {
            for (f in files)
                _entries.add(f)
        }

        // sort the files and directories
        _entries.sortWith(Comparator { file1, file2 ->
            file1.name.lowercase(Locale.getDefault())
                .compareTo(file2.name.lowercase(Locale.getDefault()))
        })
    }
    /**
     * set the filter to filter file/directory.
     *
     * @param dirOnly
     * If true, it will show the only directories.
     * @param allowHidden
     * if true it will allow hidden directories.
     * @param suffixes
     * The suffixes of acceptable files to choose.
     * @return this sheet, to allow for chaining of calls to set
     * methods
     */
    fun withFilter(dirOnly: Boolean, allowHidden: Boolean, vararg suffixes: String?)
            : FontImportBottomSheet {
        _dirOnly = dirOnly
        _fileFilter = ExtFileFilter(_dirOnly, allowHidden, *suffixes)

        return this
    }

    /**
     * @param startFile
     * the start directory path.
     * @return this sheet, to allow for chaining of calls to set
     * methods
     */
    fun withStartFile(startFile: String?): FontImportBottomSheet {
        // A null start path falls back to the app's external files folder, which needs the
        // fragment attached because requireContext is called.
        _currentDir = if (startFile != null) File(startFile) else requireContext().applicationContext.getExternalFilesDir("")
        // When a file path is given, browsing starts in the folder that contains it.
        if (!_currentDir!!.isDirectory)
            _currentDir = _currentDir!!.parentFile
        file = _currentDir
        return this
    }

    fun withChosenListener(r: Result): FontImportBottomSheet {
        _result = r
        return this
    }

    private fun confirmDialog() {
        val dialog = MessageDialog(requireActivity())
        dialog.show()

        dialog.setMessage(getString(R.string.confirm_change_store_path))

        dialog.setPositiveButton(getString(R.string.confirm), View.OnClickListener {
            // The listener receives both the absolute path and the File; nothing is sent when no
            // listener was set, but the sheet still closes.
            if (file != null && _result != null)
                _result!!.onChoosePath(file!!.absolutePath, file!!)
            dismiss()
        })

        dialog.setNegativeButton(getString(R.string.cancel), View.OnClickListener {
            // Cancelling also closes the sheet, after a toast saying the path was not saved.
            CustomToast.displayFailureToast(requireActivity(), getString(R.string.was_not_save_store_path))
            dismiss()
        })

        // The dialog is shown first, and its full-screen layout and transparent background are
        // applied to the window after that.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Interface for return result.
     */
    interface Result {
        /**
         * Return selected path.
         *
         * @param dir
         * The path that was selected
         * @param dirFile
         * The path file that was selected
         */
        fun onChoosePath(dir: String?, dirFile: File?)
    }

    companion object {
        @JvmField
        val TAG = "BottomSheetStorePath"
        /**
         * The storage root gets no Up entry, so the ".." row cannot take the user above it.
         */
        private val rootDirectoryForSharedData = Environment.getExternalStorageDirectory()

        /**
         * The default sheet shows non-hidden directories only, starting at the shared storage
         * root.
         */
        fun newInstance(): FontImportBottomSheet {
            return FontImportBottomSheet().withFilter(true, false).withStartFile(rootDirectoryForSharedData.absolutePath)
        }
    }
}
