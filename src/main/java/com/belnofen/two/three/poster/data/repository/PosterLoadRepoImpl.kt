/*
 * Reads a saved poster's JSON file from app storage and turns it into the domain model that
 * callers of PosterLoadRepository receive. loadPosterData moves the work onto the injected IO
 * dispatcher, and loadPosterJson parses the file into a LocalPosterSaveModel with Gson. The
 * top-level converter then builds a PosterSaveModel, handing the background and the text, logo and
 * frame-image lists to one converter per type. The only state used is the dispatcher and the
 * shared save directory from App.instance.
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
import com.belnofen.two.three.poster.domain.repository.PosterLoadRepository

import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The dispatcher carries the IoDispatcher qualifier, so blocking disk reads run on it rather than
 * on the caller's thread.
 */
class PosterLoadRepoImpl @Inject constructor(
    @IoDispatcher
    private val dispatcher: CoroutineDispatcher
) : PosterLoadRepository {
    /**
     * The file read and the mapping both run inside withContext. Any exception from opening or
     * parsing the file reaches the suspended caller.
     */
    override suspend fun loadPosterData(posterId: String): PosterSaveModel = withContext(dispatcher) {
        convertLocalPosterSaveModelToDomainPosterModel(loadPosterJson(posterId))
    }

    /**
     * posterId and posterSKU are copied unchanged. Each nested part goes through its own
     * converter, in the order PosterSaveModel's constructor takes them.
     */
    private fun convertLocalPosterSaveModelToDomainPosterModel(localPosterSaveModel: LocalPosterSaveModel): PosterSaveModel = with(localPosterSaveModel) {
        PosterSaveModel(
            posterId,
            posterSKU,
            convertLocalBackgroundModelToDomainBackgroundModel(backgroundModel),
            convertLocalTextModelsToDomainTextModels(textModels),
            convertLocalLogoModelsToDomainLogoModels(logoModels),
            convertLocalFrameImageModelsToDomainFrameImageModels(frameImageModels)
        )
    }

    /**
     * The path is derived from the id. For posterId "abc", the file read is
     * postersSaveDir/abc/abc.json. FileInputStream throws FileNotFoundException when that file is
     * absent.
     */
    private fun loadPosterJson(posterId: String): LocalPosterSaveModel {
        val posterFolderDir = File(App.instance.postersSaveDir, posterId)
        val posterJsonDir = File(posterFolderDir, "$posterId.json")

        Log.d("POSTERZ==>", "loading poster from $posterJsonDir")

        val stream = FileInputStream(posterJsonDir)
        val reader = InputStreamReader(stream)
        // use closes the reader, and through it the stream, once Gson has read the whole file,
        // even if parsing throws.
        val localPosterSaveModel = reader.use { Gson().fromJson(it, LocalPosterSaveModel::class.java) }

        return localPosterSaveModel
    }

    /**
     * Only the color filter code and the mirror flag are carried into the domain background.
     */
    private fun convertLocalBackgroundModelToDomainBackgroundModel(localBackgroundModel: LocalBackgroundModel): BackgroundModel = with(localBackgroundModel) {
        BackgroundModel(colorFilterCode, isMirrored)
    }

    /**
     * Builds a new list with one TextModel per input, in the same order, so an empty input gives
     * an empty list. Fields are passed by position, so their order must match TextModel's
     * constructor.
     */
    private fun convertLocalTextModelsToDomainTextModels(localTextModels: List<LocalTextModel>): List<TextModel> {
        return ArrayList<TextModel>().apply {
            localTextModels.forEach {
                add(
                    TextModel(
                        it.x,
                        it.y,
                        it.width,
                        it.height,
                        it.text,
                        it.size,
                        it.color,
                        it.gravity,
                        it.angle,
                        it.font,
                        it.isLocked
                    )
                )
            }
        }
    }

    /**
     * Builds one LogoModel per input, in input order. The bitmap value is passed through as
     * stored, and the arguments follow the constructor order.
     */
    private fun convertLocalLogoModelsToDomainLogoModels(localLogoModels: List<LocalLogoModel>): List<LogoModel> {
        return ArrayList<LogoModel>().apply {
            localLogoModels.forEach {
                add(
                    LogoModel(
                        it.x,
                        it.y,
                        it.width,
                        it.height,
                        it.bitmap,
                        it.zoom,
                        it.isLocked
                    )
                )
            }
        }
    }

    /**
     * Each frame image keeps its stored index, which is separate from its position in the list.
     * All ten fields are passed by position in constructor order.
     */
    private fun convertLocalFrameImageModelsToDomainFrameImageModels(localFrameImageModels: List<LocalFrameImageModel>): List<FrameImageModel> {
        return ArrayList<FrameImageModel>().apply {
            localFrameImageModels.forEach {
                add(
                    FrameImageModel(
                        it.index,
                        it.x,
                        it.y,
                        it.width,
                        it.height,
                        it.bitmap,
                        it.angle,
                        it.zoom,
                        it.isMirrored,
                        it.isLocked
                    )
                )
            }
        }
    }
}
