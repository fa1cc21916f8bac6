package com.belnofen.two.three.poster.base

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Typeface
import androidx.preference.PreferenceManager
import com.belnofen.two.three.poster.data.datastore.PreferenceConfig
import com.belnofen.two.three.poster.data.helper.CacheHelper
import com.belnofen.two.three.poster.data.helper.NetworkHelper
import com.belnofen.two.three.poster.domain.model.Offers
import com.belnofen.two.three.poster.ui.model.PurchaseList
import com.belnofen.two.three.poster.ui.model.SubPurchasedModel
import com.elbevia.sdk.ElbeVia
import com.elbevia.sdk.ElbeViaEvent
import io.adtrace.sdk.AdTrace
import io.adtrace.sdk.AdTraceEvent
import ir.dorravo.Metrix
import dagger.hilt.android.HiltAndroidApp
import java.io.File

@HiltAndroidApp(Application::class)
class App : Hilt_App() {

    @get:JvmName("networkHelper")
    lateinit var networkHelper: NetworkHelper
        private set
    lateinit var cacheHelper: CacheHelper
        private set
    @get:JvmName("sharedPreferences")
    lateinit var sharedPreferences: SharedPreferences
        private set

    var purchasesInfo = PurchaseList()
    val subscriptionsInfo: MutableList<SubPurchasedModel> = ArrayList()

    lateinit var downloadDirPath: String
        private set
    lateinit var tempDirPath: String
        private set
    lateinit var postersSaveDir: File
        private set
    var exportPath: String? = null
    var documentFileExportPath: File? = null

    lateinit var font: Typeface
        private set
    lateinit var boldFont: Typeface
        private set

    override fun onCreate() {
        super.onCreate()
        instance = this
        context = this
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        downloadDirPath = File(filesDir, DOWNLOAD_DIR).absolutePath
        tempDirPath = File(cacheDir, TEMP_DIR).absolutePath
        postersSaveDir = File(filesDir, POSTERS_SAVE_DIR)
        networkHelper = NetworkHelper(this, downloadDirPath)
        cacheHelper = CacheHelper(this)
        purchasedPosters.addAll(PreferenceConfig.getPurchasedPostersPreferences().orEmpty())
        setExportPath()
        checkAppFolders()
    }

    fun getNetworkHelper(): NetworkHelper = networkHelper

    fun getSharedPreferences(): SharedPreferences = sharedPreferences

    fun setExportPath() {
        exportPath = sharedPreferences.getString(Constants.EXPORT_PATH, null)
            ?: File(getExternalFilesDir(null), EXPORT_DIR).absolutePath
    }

    fun checkAppFolders() {
        File(downloadDirPath).mkdirs()
        File(tempDirPath).mkdirs()
        postersSaveDir.mkdirs()
        exportPath?.let { File(it).mkdirs() }
    }

    fun loadFonts() {
        font = Typeface.createFromAsset(assets, FONT)
        boldFont = Typeface.createFromAsset(assets, BOLD_FONT)
    }

    // The purchases of the user who logs out must not outlive the session
    fun clearPurchases() {
        purchasesInfo = PurchaseList()
        subscriptionsInfo.clear()
        purchasedPosters.clear()
        PreferenceConfig.setPurchasedPostersPreferences(purchasedPosters)
        fullPurchased = false
    }

    companion object {
        private const val DOWNLOAD_DIR = "posters"
        private const val TEMP_DIR = "temp"
        private const val POSTERS_SAVE_DIR = "projects"
        private const val EXPORT_DIR = "PosterZ"
        private const val FONT = "fonts/Fa_IranSansX.ttf"
        private const val BOLD_FONT = "fonts/Fa_Bold.ttf"
        private const val REVENUE = "revenue"
        private const val LABEL = "label"

        const val logTag = "PosterZ"

        @get:JvmName("instance")
        lateinit var instance: App
            private set

        @get:JvmName("context")
        @set:JvmName("context")
        lateinit var context: Context

        @set:JvmName("fullPurchased")
        var fullPurchased = false

        val purchasedPosters: MutableList<String> = ArrayList()
        val appOffers: MutableList<Offers> = ArrayList()
        val appOffersCode: MutableList<String> = ArrayList()
        var offerDialogTitle1: String? = null
        var offerDialogTitle2: String? = null
        var offerDialogDescription1: String? = null
        var offerDialogDescription2: String? = null

        val mainAppLanguage: String?
            get() = PreferenceConfig.getAppLanguage()

        fun getInstance(): App = instance

        fun getContext(): Context = context

        fun setContext(context: Context) {
            Companion.context = context
        }

        fun setFullPurchased(fullPurchased: Boolean) {
            Companion.fullPurchased = fullPurchased
        }

        // Tokens come in threes: a Metrix slug, an AdTrace token and an ElbeVia token
        fun sendTrackerEvent(metrixSlug: String, adTraceToken: String, elbeViaToken: String, label: String) {
            trackEvent(metrixSlug, adTraceToken, elbeViaToken, LABEL, label)
        }

        fun sendRevenueEvent(metrixSlug: String, adTraceToken: String, elbeViaToken: String, amount: Number) {
            trackEvent(metrixSlug, adTraceToken, elbeViaToken, REVENUE, amount.toString())
        }

        private fun trackEvent(
            metrixSlug: String,
            adTraceToken: String,
            elbeViaToken: String,
            key: String,
            value: String
        ) {
            Metrix.newEvent(metrixSlug, hashMapOf<String, String?>(key to value))

            val adTraceEvent = AdTraceEvent(adTraceToken)
            adTraceEvent.addCallbackParameter(key, value)
            AdTrace.trackEvent(adTraceEvent)

            val elbeViaEvent = ElbeViaEvent(elbeViaToken)
            elbeViaEvent.addCallbackParameter(key, value)
            ElbeVia.trackEvent(elbeViaEvent)
        }
    }
}
