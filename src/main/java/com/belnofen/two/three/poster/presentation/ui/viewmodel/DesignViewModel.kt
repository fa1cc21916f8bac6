/*
 * Turns the on-screen collage frames (images, text, logos) into a list of SavedPosterModel records
 * and writes it with Java object serialization to a private app file named after the poster id. It
 * also reads such files back and flags whether the file predates a stored threshold time. Reading
 * a file sets isOldModel as a side effect, so callers should check that flag only after
 * getDataFromFile. Bitmap and file work is handed to ImageUtil and FileUtil. The save and load
 * paths that take PosterSaveModel go through injected use cases from coroutines instead of local
 * files.
 */
package com.belnofen.two.three.poster.presentation.ui.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.belnofen.two.three.poster.base.App
import com.belnofen.two.three.poster.domain.model.poster.PosterBitmapModel
import com.belnofen.two.three.poster.domain.model.poster.PosterSaveModel
import com.belnofen.two.three.poster.domain.usecase.BitmapSaveUseCase
import com.belnofen.two.three.poster.domain.usecase.PosterLoadUseCase
import com.belnofen.two.three.poster.domain.usecase.PosterSaveUseCase
import com.belnofen.two.three.poster.presentation.ui.component.CollageImageView
import com.belnofen.two.three.poster.presentation.ui.component.FloatingEditText
import com.belnofen.two.three.poster.presentation.ui.component.FloatingLogoView
import com.belnofen.two.three.poster.presentation.util.FileUtil
import com.belnofen.two.three.poster.presentation.util.ImageUtil
import com.belnofen.two.three.poster.presentation.util.Utility
import com.belnofen.two.three.poster.ui.model.SavedImageModel
import com.belnofen.two.three.poster.ui.model.SavedLogoModel
import com.belnofen.two.three.poster.ui.model.SavedPosterModel
import com.belnofen.two.three.poster.ui.model.SavedTextModel

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DesignViewModel @Inject constructor(
    private val posterSaveUseCase: PosterSaveUseCase,
    private val posterLoadUseCase: PosterLoadUseCase,
    private val bitmapSaveUseCase: BitmapSaveUseCase
) : ViewModel() {

    private val imageUtil = ImageUtil()
    private val fileUtil = FileUtil()
    /**
     * Becomes true when a file read by getDataFromFile is older than the threshold time. The shown
     * code never resets it, so it stays true for the rest of this view model's life.
     */
    var isOldModel = false
        private set
    /**
     * Builds the whole list again on every call and overwrites the file. The list holds images
     * first, then text, then logos, then the kept entries from savedPosters.
     */
    @Throws(IOException::class)
    fun saveDataInFile(
        imageFrames: ArrayList<CollageImageView>,
        textFrames: ArrayList<FloatingEditText>,
        logoFrames: ArrayList<FloatingLogoView>,
        savedPosters: ArrayList<SavedPosterModel>,
        posterId: String
    ) {
        try {
            val tmp = ArrayList<SavedPosterModel>()

            for (savedImageFrame in imageFrames) {
                val imageModel = savedImageFrame.getImageBitmap()
                val frameWidth = savedImageFrame.frameWidth
                val frameHeight = savedImageFrame.frameHeight
                val angle = savedImageFrame.angle
                val isFlipped = savedImageFrame.isFlipped()

                val imageSavedModel = SavedImageModel(
                    imageModel,
                    frameWidth,
                    frameHeight,
                    angle,
                    isFlipped
                )

                // Object type 1 marks an image frame. The loader must cast the payload by this
                // code.
                tmp.add(SavedPosterModel(posterId, 1, imageSavedModel))
            }

            for (savedTextFrame in textFrames) {
                val frameWidth = savedTextFrame.frameContainerWidth
                val frameHeight = savedTextFrame.frameContainerHeight
                val text = savedTextFrame.customEditText.text.toString()
                val textColor = savedTextFrame.customEditText.currentTextColor
                val textGravity = savedTextFrame.customEditText.gravity
                val textStyle = savedTextFrame.getTextStyle()
                val textSize = savedTextFrame.getTextSize().toInt()
                val isLocked = savedTextFrame.isLockedMini()
                val rotation = savedTextFrame.rotation
                val viewX = savedTextFrame.viewX
                val viewY = savedTextFrame.viewY
                val fontName = savedTextFrame.font.name
                val fontLanguage = savedTextFrame.font.language

                val textSavedModel = SavedTextModel(
                    frameWidth,
                    frameHeight,
                    text,
                    textColor,
                    textGravity,
                    textStyle,
                    textSize,
                    isLocked,
                    rotation,
                    viewX,
                    viewY,
                    fontName,
                    fontLanguage
                )

                // Object type 2 marks a text frame. The text size is cut to an Int, so a size of
                // 18.7 is stored as 18.
                tmp.add(SavedPosterModel(posterId, 2, textSavedModel))
            }

            for (savedLogoFrame in logoFrames) {
                val frameWidth = savedLogoFrame.frameContainerWidth
                val frameHeight = savedLogoFrame.frameContainerHeight
                // A logo frame whose image is null throws NullPointerException here. That
                // exception is not an IOException, so it passes through the catch below.
                val imageModel = bitmapToString(savedLogoFrame.image!!)
                val viewX = savedLogoFrame.viewX
                val viewY = savedLogoFrame.viewY
                val progress = savedLogoFrame.lastProgress

                val logoSavedModel = SavedLogoModel(
                    frameWidth,
                    frameHeight,
                    imageModel,
                    viewX,
                    viewY,
                    progress
                )

                // Object type 3 marks a logo frame.
                tmp.add(SavedPosterModel(posterId, 3, logoSavedModel))

            }


            // Only entries of types 5 and 6 are copied over unchanged from the earlier data. Any
            // other entries in savedPosters are dropped, because types 1 to 3 were just rebuilt
            // from the live frames.
            for (item in savedPosters) {
                if (item.objectType == 5 || item.objectType == 6) {
                    tmp.add(item)
                }
            }

            // MODE_PRIVATE replaces any earlier file with the same poster id, so the old contents
            // are lost even if the write below fails partway.
            val fos = App.Companion.getContext().openFileOutput(posterId, Context.MODE_PRIVATE)
            val os = ObjectOutputStream(fos)

            // use closes the ObjectOutputStream after writing, which also closes the file stream
            // under it.
            os.use { it.writeObject(tmp) }
        } catch (e: IOException) {
            // The IOException is passed on unchanged, so the caller must handle write failures.
            throw e
        }
    }

    fun getDataFromFile(path: String?): List<SavedPosterModel>? {
        var frames: ArrayList<SavedPosterModel>? = null
        try {
            var file = App.Companion.getContext().getFileStreamPath(path)

            // Runs before the existence check. A missing file reports lastModified as 0, so it
            // also sets isOldModel before null is returned.
            checkOldModel(file)
            if (!file.exists()) {
                Log.e("POSTERZ==>", "error loading old poster data file from $path. File does not exist!")
                return null
            }

            val fis: FileInputStream = App.Companion.getContext().openFileInput(path)
            // The cast is unchecked. A file holding another type, or one that fails to
            // deserialize, ends in the catch below.
            frames = fis.use { ObjectInputStream(it).readObject() as ArrayList<SavedPosterModel> }

        } catch (e: Exception) {
            // Every failure is only logged, so the caller gets null both for a missing file and
            // for an unreadable one.
            Log.e("POSTERZ==>", "exception in casting old poster models from $path: ${e.message}")
        }
        return frames
    }

    fun removePosterOldDataFile(path: String) {
        try {
            val fdelete = App.Companion.getContext().getFileStreamPath(path)
            // If the file is missing, nothing happens. Errors are logged and never thrown to the
            // caller.
            if (fdelete.exists()) {
                Log.d("POSTERZ==>", "removing poster's old data file in $path")
                fdelete.delete()
                Log.d("POSTERZ==>", "poster's old data file in $path removed successfully")
            }
        } catch (e: Exception) {
            Log.e("POSTERZ==>", "failed to remove poster's old data file from $path: ${e.message}")
        }
    }


    fun getListOfPosterFile():  List<File> {
        var fileList: List<File> = emptyList()
        return try {
            val path = File("/storage/emulated/0/Android/data/com.belnofen.two.three.poster/files/PosterZ" )
            // listFiles returns null when the folder is missing or can't be read. The chained call
            // then throws, and the catch returns the empty list.
            var files = path.listFiles()
            // Keeps only regular files whose names are longer than one character. The last map
            // prints each name and returns the file unchanged.
            fileList =
                files.mapNotNull { if (it.isFile) it else null }
                    .mapNotNull { if (it.name.length > 1) it else null }
                    .map { file ->
                        println("33 ${file.name}")
                        file
                    }
                fileList
        }catch (e: Exception){
            fileList
        }
    }

    fun bitmapToString(bitmap: Bitmap): String {
        return imageUtil.bitmapToString(bitmap)
    }

    fun stringToBitMap(encodedString: String): Bitmap {
        // Throws NullPointerException if the string can't be decoded into a bitmap.
        return imageUtil.stringToBitMap(encodedString)!!
    }

    @Throws(IOException::class)
    fun getBytes(inputStream: InputStream): ByteArray? {
        return imageUtil.getBytes(inputStream)
    }

    fun rotateImageIfRequired(img: Bitmap, selectedImage: Uri?): Bitmap? {
        return imageUtil.rotateImageIfRequired(img, selectedImage)
    }

    private fun rotateImage(img: Bitmap?, degree: Int): Bitmap? {
        return imageUtil.rotateImage(img, degree)
    }

    @Throws(IOException::class)
    fun getBitmapFromUri(uri: Uri?): Bitmap? {
        return imageUtil.getBitmapFromUri(uri)
    }

    fun readFromFile(filePath: String?): String? {
        return fileUtil.readFromFile(filePath)
    }

    /**
     * Only the first call ever stores a value. If it runs at time T, every later call returns T,
     * so files last changed before the first check count as old.
     */
    private fun calculateThresholdTime(): Long {
        val newVersionInstalledOn: Long = App.Companion.getInstance().getSharedPreferences().getLong("NEW_VERSION_INSTALL_TIME", 0L)
        if (newVersionInstalledOn > 0) {
            return newVersionInstalledOn
        }
        // The stored value is 0 when none has been saved yet, so this branch records the current
        // time as the lasting threshold.
        val time = System.currentTimeMillis()
        val editor = App.Companion.getInstance().getSharedPreferences().edit()
        editor.putLong("NEW_VERSION_INSTALL_TIME", time)
        editor.apply()
        return time
    }

    private fun checkOldModel(file: File) {
        val lastModified: Long = file.lastModified()
        val thresholdTime = calculateThresholdTime()
        // Strictly less than, so a file changed exactly at the threshold time does not count as
        // old.
        if (lastModified < thresholdTime) {
            isOldModel = true
        }
    }

    suspend fun savePoster(posterSaveModel: PosterSaveModel?) {
        // A null model is ignored without calling the use case.
        posterSaveModel?.let { posterSaveUseCase.enqueuePosterForSaving(it) }
    }

    fun saveBitmap(posterId: String, posterSku: String, bitmap: Bitmap) {
        // The work runs in viewModelScope, so it is cancelled if the view model is cleared before
        // the bitmap is saved.
        viewModelScope.launch {
            // The encoder receives Dispatchers.Default, so the CPU-heavy Base64 encoding does not
            // run on the caller's thread.
            val base64 = Utility.convertBitmapToBase64(bitmap, Dispatchers.Default)
            val posterBitmapModel = PosterBitmapModel(posterId, posterSku, base64)
            bitmapSaveUseCase.saveBitmap(posterBitmapModel)
        }
    }

    suspend fun loadPosterData(posterId: String?): PosterSaveModel? {
        // A null id returns null without querying the use case.
        return posterId?.let { posterLoadUseCase.loadPosterData(it) }
    }

}
