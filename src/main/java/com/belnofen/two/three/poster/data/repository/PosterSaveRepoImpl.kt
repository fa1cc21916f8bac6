/*
 * Takes a single poster from a channel, maps its domain model into local DTOs, serializes them to
 * JSON with Gson and writes the JSON into a per-poster folder under the app's poster save
 * directory. Control runs from collectPosterToSave to savePoster, then through the convert
 * methods, then to savePosterJson and getPosterProjectsPath. Only the file work is moved onto the
 * injected dispatcher; mapping and serialization run in the caller's context. Exceptions thrown
 * while saving are logged, not rethrown.
 */
package com.belnofen.two.three.poster.data.repository

import android.util.Log
import com.google.gson.Gson
import com.belnofen.two.three.poster.base.App
import com.belnofen.two.three.poster.data.local.dto.LocalBackgroundModel
import com.belnofen.two.three.poster.data.local.dto.LocalFrameImageModel
import com.belnofen.two.three.poster.data.local.dto.LocalLogoModel
import com.belnofen.two.three.poster.data.local.dto.LocalPosterSaveModel
import com.belnofen.two.three.poster.data.local.dto.LocalTextModel
import com.belnofen.two.three.poster.di.IoDispatcher
import com.belnofen.two.three.poster.domain.model.poster.BackgroundModel
import com.belnofen.two.three.poster.domain.model.poster.FrameImageModel
import com.belnofen.two.three.poster.domain.model.poster.LogoModel
import com.belnofen.two.three.poster.domain.model.poster.PosterSaveModel
import com.belnofen.two.three.poster.domain.model.poster.TextModel
import com.belnofen.two.three.poster.domain.repository.PosterSaveRepository
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * The injected dispatcher is used only for the file write in savePosterJson.
 */
class PosterSaveRepoImpl @Inject constructor(
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : PosterSaveRepository {
    /**
     * Each call suspends until one model arrives and saves only that one, so the caller must call
     * again for further posters; if the channel is closed, receive throws outside the try and the
     * exception reaches the caller.
     */
    override suspend fun collectPosterToSave(posterSaveChannel: ReceiveChannel<PosterSaveModel>) {
        posterSaveChannel.receive().let { posterSaveModel ->
            coroutineScope {
                // Starting async and awaiting it at once runs the save in sequence, and
                // coroutineScope returns only after it has finished.
                async {
                    try {
                        savePoster(posterSaveModel)
                    }catch (e:Exception){
                        // A null message is logged as the text "null".
                        Log.d("POSTERZ==>",e.message.toString())
                    }
                }.await()
            }
        }
    }

    private suspend fun savePoster(posterSaveModel: PosterSaveModel) {
        val localPosterSaveModel = convertDomainPosterModelToLocalPosterSaveModel(posterSaveModel)
        // A new Gson instance is built for every save.
        val posterJson = Gson().toJson(localPosterSaveModel)
        // The poster id names both the folder and the file, e.g. id "p1" is written to
        // postersSaveDir/p1/p1.json.
        savePosterJson(posterId = posterSaveModel.posterId, posterJson = posterJson)
    }

    /**
     * The id and SKU are copied unchanged, and each list keeps its element order.
     */
    private fun convertDomainPosterModelToLocalPosterSaveModel(posterSaveModel: PosterSaveModel): LocalPosterSaveModel {
        val localBackgroundModel =
            convertDomainBackgroundModelToLocalBackgroundModel(backgroundModel = posterSaveModel.backgroundModel)

        val localTextModels =
            convertDomainTextModelsToLocalTextModels(textModels = posterSaveModel.textModels)

        val localLogoModels =
            convertDomainLogoModelsToLocalLogoModels(logoModels = posterSaveModel.logoModels)

        val localFrameImageModels =
            convertDomainFrameImageModelsToLocalFrameImageModels(frameImageModels = posterSaveModel.frameImageModels)

        return LocalPosterSaveModel(
            posterId = posterSaveModel.posterId,
            posterSKU = posterSaveModel.posterSKU,
            backgroundModel = localBackgroundModel,
            textModels = localTextModels,
            logoModels = localLogoModels,
            frameImageModels = localFrameImageModels
        )
    }

    private fun convertDomainBackgroundModelToLocalBackgroundModel(backgroundModel: BackgroundModel): LocalBackgroundModel {
        // Arguments are positional, so their order must match the LocalBackgroundModel
        // constructor.
        return LocalBackgroundModel(backgroundModel.colorFilterCode, backgroundModel.isMirrored)
    }

    private fun convertDomainTextModelsToLocalTextModels(textModels: List<TextModel>): List<LocalTextModel> {
        // Copies every text item field by field, including its lock flag; an empty input list
        // gives an empty result.
        return ArrayList<LocalTextModel>().apply {
            textModels.forEach { textModel ->
                add(
                    LocalTextModel(
                        x = textModel.x,
                        y = textModel.y,
                        width = textModel.width,
                        height = textModel.height,
                        text = textModel.text,
                        size = textModel.size,
                        color = textModel.color,
                        gravity = textModel.gravity,
                        angle = textModel.angle,
                        font = textModel.font,
                        isLocked = textModel.isLocked
                    )
                )
            }
        }
    }

    /**
     * The bitmap value is copied as it is, so whatever it holds goes into the JSON.
     */
    private fun convertDomainLogoModelsToLocalLogoModels(logoModels: List<LogoModel>): List<LocalLogoModel> {
        return ArrayList<LocalLogoModel>().apply {
            logoModels.forEach { logoModel ->
                add(
                    LocalLogoModel(
                        x = logoModel.x,
                        y = logoModel.y,
                        width = logoModel.width,
                        height = logoModel.height,
                        bitmap = logoModel.bitmap,
                        zoom = logoModel.zoom,
                        isLocked = logoModel.isLocked
                    )
                )
            }
        }
    }

    /**
     * The frame index is copied along with the geometry, so slot positions survive saving.
     */
    private fun convertDomainFrameImageModelsToLocalFrameImageModels(frameImageModels: List<FrameImageModel>): List<LocalFrameImageModel> {
        return ArrayList<LocalFrameImageModel>().apply {
            frameImageModels.forEach { frameImageModel ->
                add(
                    LocalFrameImageModel(
                        index = frameImageModel.index,
                        x = frameImageModel.x,
                        y = frameImageModel.y,
                        width = frameImageModel.width,
                        height = frameImageModel.height,
                        bitmap = frameImageModel.bitmap,
                        angle = frameImageModel.angle,
                        zoom = frameImageModel.zoom,
                        isMirrored = frameImageModel.isMirrored,
                        isLocked = frameImageModel.isLocked
                    )
                )
            }
        }
    }

    private suspend fun savePosterJson(posterId: String, posterJson: String) {
        // Creating the folder and writing the file both run on the injected dispatcher, not in the
        // caller's context.
        withContext(dispatcher) {
            val basePath = getPosterProjectsPath(posterId = posterId)
            val file = File(basePath, "$posterId.json")
            Log.d("POSTERZ==>","saving poster at $file")
            // Opening without append truncates an existing file, so saving the same poster again
            // replaces its earlier JSON.
            val outputStream = FileOutputStream(file)
            // The writer uses the platform default charset.
            val writer = OutputStreamWriter(outputStream)
            // use closes the writer, and with it the stream, even when write throws.
            writer.use { it.write(posterJson) }

        }
    }

    private fun getPosterProjectsPath(posterId: String): File {
        // mkdir creates only the last folder level, so postersSaveDir must already exist;
        // otherwise mkdir's false result is ignored, FileOutputStream fails, and
        // collectPosterToSave logs the error.
        val posterProjectsFile = File(App.instance.postersSaveDir,posterId)
        if (!posterProjectsFile.exists()) {
            posterProjectsFile.mkdir()
        }
        return posterProjectsFile
    }
}
