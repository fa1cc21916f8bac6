/*
 * Writes a poster image to app storage on the injected IO dispatcher. The encoded bitmap string is
 * decoded and saved as a PNG inside a folder named by posterId, in a file named by posterSKU.
 */
package com.belnofen.two.three.poster.data.repository

import android.graphics.Bitmap
import com.belnofen.two.three.poster.base.App
import com.belnofen.two.three.poster.di.IoDispatcher
import com.belnofen.two.three.poster.domain.model.poster.PosterBitmapModel
import com.belnofen.two.three.poster.domain.repository.BitmapSaveRepository
import com.belnofen.two.three.poster.presentation.util.ImageUtil
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class BitmapSaveRepoImpl @Inject constructor(
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : BitmapSaveRepository {
    override suspend fun saveBitmap(bitmapExportModel: PosterBitmapModel) =
        withContext(dispatcher) {
            val parentFolder = File(
                App.instance.postersSaveDir,
                bitmapExportModel.posterId
            )
            // mkdir creates only this one folder level, so postersSaveDir must already exist.
            if (parentFolder.exists().not()) {
                parentFolder.mkdir()
            }
            // A file already saved for the same poster and SKU is overwritten.
            val pictureFile = File(parentFolder, "${bitmapExportModel.posterSKU}.png")
            // If decoding gives null, compress is skipped, but the output stream below still
            // creates an empty file.
            val posterToSave = ImageUtil().stringToBitMap(bitmapExportModel.bitmap)
            val outPutStream = FileOutputStream(pictureFile)
            posterToSave?.compress(Bitmap.CompressFormat.PNG, 100, outPutStream)
            // Flush and close so the whole image is written to the file.
            outPutStream.flush()
            outPutStream.close()
        }
}
