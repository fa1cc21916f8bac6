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

/**
 * Bottom sheet that lets the user browse folders and pick one as the storage location.
 *
 * Usage:
 *
 * StorageLocationBottomSheet.newInstance()
 * .withChosenListener(this)
 */
class StorageLocationBottomSheet() : BottomSheetDialogFragment() {
    /**
     * Receives the chosen folder's absolute path together with the folder itself.
     */
    interface Result {
        fun onChoosePath(dir: String?, dirFile: File?)
    }

    // ........................................................................................
    //  Attributes.
    // ........................................................................................
    private lateinit var btnSaveChange: AppCompatButton
    private val _entries: MutableList<File> = mutableListOf()
    private var _currentDir: File? = null
    private var _fileFilter: FileFilter? = null
    private var _dirOnly: Boolean = false
    private var _result: Result? = null
    private lateinit var rvFolders: RecyclerView
    private var foldersAdapter: FoldersAdapter? = null

    companion object {
        const val TAG: String = "BottomSheetStorePath"
        /**
         * Read once, when the companion object is first used.
         */
        private val rootDirectoryForSharedData: File = Environment.getExternalStorageDirectory()

        /**
         * Directories only, hidden ones excluded, starting at shared storage, so the first listing
         * has no ".." entry.
         */
        fun newInstance(): StorageLocationBottomSheet {
            return StorageLocationBottomSheet()
                .withFilter(true, false)
                .withStartFile(rootDirectoryForSharedData.absolutePath)
        }
    }

    private val filterDirectoriesOnly: FileFilter = FileFilter { pathname ->
        pathname.isDirectory
    }

    private val filterFiles: FileFilter = FileFilter { pathname ->
        !pathname.isHidden
    }


    // ........................................................................................
    //  Methods.
    // ........................................................................................
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_sheet_storage_location, container, false)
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
        rvFolders.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    /**
     * Runs at construction, while _currentDir is still null, so the selection stays null until
     * withStartFile sets it.
     */
    private var file: File? = _currentDir

    private fun refreshAdapter() {
        listDirs()

        val adapter = foldersAdapter
        if (adapter == null) {
            // The adapter gets _entries itself, which listDirs clears and refills in place on
            // every refresh.
            rvFolders.adapter = FoldersAdapter(
                _entries,
                object : FoldersAdapter.OnItemClickListener {
                    override fun itemClick(position: Int) {
                        // Check if the position is valid.
                        if (position >= 0 && position < _entries.size) {
                            file = _entries[position]
                            // ".." is a marker entry meaning go up one level, not a real child.
                            _currentDir = if (file!!.name == "..") {
                                _currentDir!!.parentFile
                            } else {
                                file
                            }
                            // The selection is always the folder now being shown.
                            file = _currentDir
                            refreshAdapter()
                        }
                    }
                }
            )
        } else {
            adapter.notifyDataSetChanged()
            rvFolders.adapter = foldersAdapter
        }
    }

    private fun listDirs() {
        _entries.clear()

        // listFiles returns null for an unreadable folder or on an I/O error; the list then holds
        // only the ".." entry, if any.
        val files = _currentDir!!.listFiles(_fileFilter)

        // Offer a way back up unless we are already at the shared storage root.
        if (_currentDir != rootDirectoryForSharedData) {
            _entries.add(File(".."))
        }

        files?.forEach { file ->
            _entries.add(file)
        }
        // Case-insensitive sort; ".." lands ahead of names beginning with letters or digits, but
        // not necessarily ahead of every name.
        _entries.sortWith { f1, f2 ->
            f1.name.lowercase(Locale.getDefault()).compareTo(f2.name.lowercase(Locale.getDefault()))
        }
    }

    /**
     * Chain method which sets some filtering up.
     *
     * @return reference to this bottom sheet
     */
    fun withFilter(dirOnly: Boolean, allowHidden: Boolean, vararg suffixes: String): StorageLocationBottomSheet {
        _dirOnly = dirOnly
        _fileFilter = ExtFileFilter(_dirOnly, allowHidden, *suffixes)
        return this
    }

    /**
     * Chain method which sets the folder picker's start point with the given String path.
     *
     * @param startFile String path of the start file
     * @return reference to this bottom sheet
     */
    fun withStartFile(startFile: String?): StorageLocationBottomSheet {
        _currentDir = if (startFile != null) {
            File(startFile)
        } else {
            // Needs the fragment attached; newInstance always passes a path, so it never reaches
            // this branch.
            requireContext().applicationContext.getExternalFilesDir("")
        }
        // A path to a file, or to nothing that exists, falls back to its parent folder.
        if (_currentDir!!.isDirectory.not()) {
            _currentDir = _currentDir!!.parentFile
        }
        // Keeps the selection in step with the start folder; without this, confirming before any
        // tap would report nothing.
        file = _currentDir
        return this
    }

    /**
     * Chain method which sets the result listener.
     *
     * @param r reference to the Result interface
     * @return reference to this bottom sheet
     */
    fun withChosenListener(r: Result): StorageLocationBottomSheet {
        _result = r
        return this
    }

    /**
     * Chain method which sets the result listener as a lambda receiving the chosen path and folder.
     *
     * @param r called with the chosen folder's path and the folder
     * @return reference to this bottom sheet
     */
    fun withChosenListener(r: (Pair<String, File>) -> Unit): StorageLocationBottomSheet =
        withChosenListener(object : Result {
            override fun onChoosePath(dir: String?, dirFile: File?) {
                // Throws if either value is null; confirmDialog only calls it with a non-null
                // folder and its path.
                r(Pair(dir!!, dirFile!!))
            }
        })

    /**
     * Asks the user to confirm the selected folder as the new storage location.
     */

    private fun confirmDialog() {

        val activity = requireActivity()
        MessageDialog(activity).also { dialog ->
            dialog.show()
            dialog.setMessage(getString(R.string.confirm_change_store_path))
            dialog.setPositiveButton(
                positiveText = getString(R.string.confirm),
                onClickListener = {
                    val currentDirectory = file

                    if (currentDirectory != null && _result != null) {
                        _result!!.onChoosePath(currentDirectory.absolutePath, currentDirectory)
                    }

                    dismiss()
                },
            )
            // Cancelling closes the whole sheet, not just the dialog, and tells the user the path
            // was not saved.
            dialog.setNegativeButton(
                negativeText = getString(R.string.cancel),
                onClickListener = {
                    CustomToast.displayFailureToast(
                        requireActivity(),
                        getString(R.string.was_not_save_store_path)
                    )

                    dismiss()
                },
            )
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
