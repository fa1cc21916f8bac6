/*
 * Lets the user import a font file into the app's private storage through two tiles, one for Farsi
 * and one for English. A tap records the language and its target folder, briefly highlights the
 * tile, and starts the permission chain. On Android 11 and later, if all-files access is missing,
 * the chain first opens the settings screen for it and resumes in onActivityResult; a read/write
 * check follows and then a file browser sheet. The chosen file is copied into the language folder
 * unless a font with the same base name is already there, and the listener is told the language on
 * success.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.presentation.ui.activitys.UserActivity
import com.belnofen.two.three.poster.presentation.ui.bottomsheets.FontBrowserBottomSheet
import com.belnofen.two.three.poster.presentation.ui.callback.FontImportListener
import com.belnofen.two.three.poster.presentation.ui.component.CustomToast
import com.belnofen.two.three.poster.presentation.util.Utility
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * fontImportListener receives the language code of each font that was copied successfully.
 */
class AddFontFragment(
    private val fontImportListener: FontImportListener
) : Fragment() {
    // The fragment manager recreates the page through this constructor (rotation, process restore): a font imported
    // there shows in the font tabs once the sheet is opened again
    constructor() : this(object : FontImportListener { override fun onNewFontImported(fontLanguage: String) {} })

    /**
     * Both values are set together by the last tapped tile and read by storeFontOnDevice; being
     * lateinit, calling storeFontOnDevice before any tap throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fontsDir: String
    private lateinit var fontLanguage: String
    lateinit var addFarsiFontConstraintLayout: ConstraintLayout
    lateinit var addEnglishFontConstraintLayout: ConstraintLayout
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_add_font, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.rotationY = 180f

        addFarsiFontConstraintLayout = view.findViewById(R.id.cl_farsi_font)
        addEnglishFontConstraintLayout = view.findViewById(R.id.cl_english_font)
        addFarsiFontConstraintLayout.setOnClickListener {
            fontLanguage = "fa"
            // For example, a Farsi tap gives <filesDir>/fonts/fa.
            fontsDir = requireContext().filesDir.absolutePath + "/fonts" + "/" + fontLanguage

            addFarsiFontConstraintLayout.background = requireContext().getDrawable(R.drawable.text_edit_item_selected)
            checkReadFilePermission()
            // The highlight is cleared half a second later, without holding up the permission flow
            // started just above.
            lifecycleScope.launch {
                delay(500)
                addFarsiFontConstraintLayout.background = null
            }
        }
        addEnglishFontConstraintLayout.setOnClickListener {
            fontLanguage = "en"
            fontsDir = requireContext().filesDir.absolutePath + "/fonts" + "/" + fontLanguage

            addEnglishFontConstraintLayout.background = requireContext().getDrawable(R.drawable.text_edit_item_selected)
            checkReadFilePermission()
            lifecycleScope.launch {
                delay(500)
                addEnglishFontConstraintLayout.background = null
            }
        }
    }

    private fun checkReadFilePermission() {
        // Q is API 29, so this branch covers API 30 and up, where the app asks for all-files
        // access before browsing.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            if (!Environment.isExternalStorageManager()) {
                val intent = Intent()
                intent.action = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                val uri = Uri.fromParts("package", requireActivity().packageName, null)
                intent.data = uri
                startActivityForResult(intent, 1)
            }
            else{
                chooseFontFile()
            }
        } else {
            chooseFontFile()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is ignored because the access state is read again directly; if the user left
        // access off, nothing happens and another tap restarts the flow.
        if (requestCode == 1) {
            if (Environment.isExternalStorageManager()) {
                chooseFontFile()
            }
        }
    }

    private fun chooseFontFile() {
        // The cast requires the host to be a UserActivity; the browser sheet opens only from the
        // callback handed to this check.
        Utility.checkReadWritePermissions(requireActivity() as UserActivity){
            FontBrowserBottomSheet.newInstance()
                .withChosenListener(object : FontBrowserBottomSheet.Result {
                    // Both arguments are force-unwrapped, so a null from the sheet throws here.
                    override fun onChoosePath(dir: String?, dirFile: File?) {
                        if (dirFile!!.isFile) storeFontOnDevice(dir!!) // a confirmed folder is no font
                    }
                })
                .show(requireActivity().supportFragmentManager, FontBrowserBottomSheet.TAG)
        }
    }

    fun storeFontOnDevice(fontPath: String) {
        val fontFileToAdd = File(fontPath)

        if (!File(fontsDir).exists()) {
            // A new folder is empty, so this branch skips the duplicate scan; mkdir creates only
            // the last path segment, and if it fails the copy below throws and is reported by the
            // catch.
            File(fontsDir).mkdir()
        }
        else {
            // listFiles gives null when the folder can't be read, and then the scan is skipped.
            val fontsInDir = File(fontsDir).listFiles()
            if (fontsInDir != null) {
                if (fontsInDir.isNotEmpty()) {
                    for (fontInDir in fontsInDir) {
                        // Names are compared without their extensions, so importing Vazir.otf is
                        // refused when Vazir.ttf is already stored.
                        if (fontInDir.nameWithoutExtension == fontFileToAdd.nameWithoutExtension) {
                            CustomToast.displayFailureToast(
                                requireActivity(),
                                getString(R.string.font_add_error),
                            )
                            return //This should terminate whole function and not a loop
                        }
                    }
                }
            }
        }

        //by this point if everything goes on the right way it means that the font doesn't exist so it is safe to store it
        try {
            // copyTo does not overwrite by default; a missing source or an existing target throws
            // and ends in the failure toast below.
            fontFileToAdd.copyTo(File("$fontsDir/${fontFileToAdd.name}"))
            CustomToast.displaySuccessToast(
                requireActivity(),
                getString(R.string.font_added_successfully),
            )
            // This runs only after the copy succeeded; with the no-argument constructor the call
            // does nothing.
            fontImportListener.onNewFontImported(fontLanguage)
        }
        catch (e: Exception){
            CustomToast.displayFailureToast(
                requireActivity(),
                getString(R.string.font_add_error),
            )
        }
    }
}
