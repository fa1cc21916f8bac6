/*
 * Shows a full-screen, non-cancellable progress dialog that either backs up numerically named
 * project files as a timestamped zip (type 0) or restores such a zip (any other type). onCreate
 * sets up the views, then export runs on an IO coroutine, while import checks the path on the
 * calling thread and unzips on IO after a delay. Both paths start the shared countdown timer, and
 * the close button cancels it and dismisses.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup.LayoutParams
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.base.App
import com.belnofen.two.three.poster.presentation.util.ZipManager
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * path must be non-null for every type, since both the export and the import branch assert it.
 */
class ProjectsBackupAndRestoreDialog(context: Context, val type: Int, val path: String?) : Dialog(context) {
    private lateinit var tvTitle: TextView
    private lateinit var tvClose: TextView
    private lateinit var tvStatus: TextView
    private lateinit var tvStatusSub: TextView
    private lateinit var loadingMessage: String
    /**
     * Internal rather than private, so other classes in the module, including the timer that is
     * given this dialog, can reach them.
     */
    internal lateinit var tvProgress: TextView
    internal lateinit var progressBar: ProgressBar

    internal var count = 0
    private val timeCountDownTimer = ProgressCountDownTimer(context, this)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps are ignored, so the close button is the only way out.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        setContentView(R.layout.dialog_backup_restore_projects)
        loadingMessage = context.getString(R.string.loading)

        window?.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        initView()
        // Only 0 exports; every other value, including 2, imports.
        if (type == 0){
            GlobalScope.launch(Dispatchers.IO) { exportSavedPosters(path!!) }
        } else {
            importPosters()
        }
    }

    private fun initView() {
        tvTitle = findViewById(R.id.tv_title)
        tvClose = findViewById(R.id.tv_close)
        tvStatus = findViewById(R.id.tv_status)
        tvStatusSub = findViewById(R.id.tv_status_sub)
        tvProgress = findViewById(R.id.tv_progress)
        progressBar = findViewById(R.id.progress_bar)

        if (type == 0) {
            tvTitle.text = context.getString(R.string.dialog_save_file)
            tvStatus.text = context.getString(R.string.dialog_backup_files)
            tvStatusSub.text = context.getString(R.string.dialog_backup_waiting)
        }
        if (type == 1) {
            tvTitle.text = context.getString(R.string.dialog_add_file)
            tvStatus.text = context.getString(R.string.dialog_restore_files)
            tvStatusSub.text = context.getString(R.string.dialog_restore_waiting)
        }
        // Type 2 reuses the restore status texts with its own title; other types keep the layout's
        // defaults.
        if (type == 2) {
            tvTitle.text = context.getString(R.string.storage_font)
            tvStatus.text = context.getString(R.string.dialog_restore_files)
            tvStatusSub.text = context.getString(R.string.dialog_restore_waiting)
        }

        val progressBackground = context.getDrawable(R.drawable.progressbar_background)
        progressBar.progressDrawable = progressBackground

        tvClose.setOnClickListener {
            // Stops the timer first so it does not keep running after the dialog is gone.
            timeCountDownTimer.cancel()
            dismiss()
        }
    }

    private fun exportSavedPosters(path: String){
        try {
            val zipManager = ZipManager()
            val directoryName = returnExportDirectoryName()
            // For example, "<path>/PosterZ-Backup_yyyy-MM-dd_HH-mm-ss", created if missing.
            val backupFile = File(path + "/" + directoryName)
            if (!backupFile.exists()){
                backupFile.mkdir()
            }
            // A null listing throws on the assertion below and lands in the catch, which shows the
            // failure toast.
            val savedFiles = App.context.getFileStreamPath("").listFiles()

            // Only numerically named project files are backed up
            for (file in savedFiles!!) {
                val fileName = file.name
                // "12" and "12.5" match; "12.png" and "a1" do not.
                if ("\\d+(?:\\.\\d+)?".toRegex().matches(fileName)) {
                    zipManager.copySingleFile(file, File(path + "/" + directoryName, file.name))
                }
            }
            // Zips the folder into a sibling ".zip" and deletes the folder, so only the archive
            // remains.
            zipManager.zipFileAtPath(backupFile.absolutePath, backupFile.absolutePath + ".zip")
            zipManager.removeDirectory(backupFile)
        } catch (ex: Exception){
            // This code runs on IO, so the toast is posted to the main thread; returning skips the
            // timer.
            GlobalScope.launch(Dispatchers.Main) { Toast.makeText(context, context.getString(R.string.export_un_success), Toast.LENGTH_LONG).show() }
            return
        }
        timeCountDownTimer.start()
    }


    private fun importPosters(){
        // Accepts only paths containing the prefix that returnExportDirectoryName produces, so
        // ".../PosterZ-Backup_x.zip" passes and ".../photos.zip" is rejected.
        if (!path!!.contains("PosterZ-Backup_")){
            Toast.makeText(context, context.getString(R.string.import_incorrect), Toast.LENGTH_SHORT).show()
            return
        }

        timeCountDownTimer.start()
        GlobalScope.launch(Dispatchers.IO) {
            // Unzipping begins two seconds after the timer has started.
            delay(2000L)
            val zipManager = ZipManager()
            zipManager.unzip(path, zipManager.getBaseName(path))
        }
    }

    companion object{
        private fun returnExportDirectoryName() : String {
            // A fixed locale keeps the digits ASCII on any device, and the hyphens and underscore
            // keep colons out of the file name.
            val formatter: DateFormat = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.UK)
            val date = Date()
            return "PosterZ-Backup_${formatter.format(date)}"
        }
    }
}
