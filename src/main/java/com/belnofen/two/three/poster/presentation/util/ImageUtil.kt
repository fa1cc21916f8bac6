package com.belnofen.two.three.poster.presentation.util

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.util.Base64
import android.util.TypedValue
import androidx.exifinterface.media.ExifInterface
import com.belnofen.two.three.poster.base.App
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

class ImageUtil {

    fun bitmapToString(bitmap: Bitmap): String {
        val outputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        return Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT)
    }

    fun stringToBitMap(encodedString: String): Bitmap? {
        return try {
            val bytes = Base64.decode(encodedString, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    @Throws(IOException::class)
    fun getBytes(inputStream: InputStream): ByteArray? = inputStream.readBytes()

    fun rotateImageIfRequired(img: Bitmap, selectedImage: Uri?): Bitmap? {
        val orientation = selectedImage?.let { uri ->
            App.context.contentResolver.openInputStream(uri)?.use { input ->
                ExifInterface(input).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
                )
            }
        }
        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> rotateImage(img, 90)
            ExifInterface.ORIENTATION_ROTATE_180 -> rotateImage(img, 180)
            ExifInterface.ORIENTATION_ROTATE_270 -> rotateImage(img, 270)
            else -> img
        }
    }

    fun rotateImage(img: Bitmap?, degree: Int): Bitmap? {
        if (img == null) return null
        val matrix = Matrix()
        matrix.postRotate(degree.toFloat())
        return Bitmap.createBitmap(img, 0, 0, img.width, img.height, matrix, true)
    }

    @Throws(IOException::class)
    fun getBitmapFromUri(uri: Uri?): Bitmap? {
        if (uri == null) return null
        return App.context.contentResolver.openFileDescriptor(uri, "r")?.use { descriptor ->
            BitmapFactory.decodeFileDescriptor(descriptor.fileDescriptor)
        }
    }

    companion object {
        fun dpToPixels(dpNum: Float): Float = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dpNum,
            Resources.getSystem().displayMetrics
        )
    }
}
