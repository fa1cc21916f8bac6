/*
 * Holds app-wide helpers for the poster editor: it loads the bundled and user-installed typefaces
 * for a language, maps frame categories between numbers, names and store SKU prefixes, and reads
 * or writes login state in shared preferences. It also requests storage permissions before running
 * a task, sends analytics and download reports, and formats numbers and paths for display. The
 * suspend builders hand each model-building job to a block object that runs on the caller's
 * dispatcher, so the UI thread is not blocked while poster views are turned into domain models. A
 * Cafe Bazaar subscription is turned into a local model by mapping its product id to a title and a
 * length in months, which then drives the expiry and remaining-time calculations. Callers reach
 * almost everything through the companion object, so no instance is needed except for sendEvent.
 */
package com.belnofen.two.three.poster.presentation.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Build
import android.widget.Toast
import androidx.preference.PreferenceManager
import com.loopj.android.http.AsyncHttpClient
import com.belnofen.two.three.poster.BuildConfig
import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.base.App
import com.belnofen.two.three.poster.base.Constants
import com.belnofen.two.three.poster.data.datastore.PreferenceConfig
import com.belnofen.two.three.poster.domain.model.UserModel
import com.belnofen.two.three.poster.domain.model.poster.BackgroundModel
import com.belnofen.two.three.poster.domain.model.poster.FrameImageModel
import com.belnofen.two.three.poster.domain.model.poster.LogoModel
import com.belnofen.two.three.poster.domain.model.poster.TextModel
import com.belnofen.two.three.poster.presentation.ui.activitys.BaseActivity
import com.belnofen.two.three.poster.presentation.ui.activitys.UserActivity
import com.belnofen.two.three.poster.presentation.ui.callback.PermissionGrantListener
import com.belnofen.two.three.poster.presentation.ui.component.CollageImageView
import com.belnofen.two.three.poster.presentation.ui.component.FloatingEditText
import com.belnofen.two.three.poster.presentation.ui.component.FloatingLogoView
import com.belnofen.two.three.poster.presentation.ui.model.Font
import com.belnofen.two.three.poster.ui.model.SubPurchasedModel
import ir.cafebazaar.poolakey.entity.PurchaseInfo
import java.io.File
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Only sendEvent needs an instance of this class; every other helper sits in the companion object
 * and is called as Utility.name(...).
 */
class Utility {
    /**
     * Sends one analytics event through App.sendTrackerEvent for the given frame category, using
     * the same 0 to 9 numbering as getCategory. Each category has its own fixed argument strings,
     * and the last argument is always an empty string.
     */
    fun sendEvent(frameCount: Int) {
        // The when has no else branch, so a frameCount outside 0..9 (for example -1 or 10) sends
        // no event and does not throw.
        when (frameCount) {
            0 -> {
                App.sendTrackerEvent("kurfl","xexml9","pMVxgWfT","")
            }

            1 -> {
                App.sendTrackerEvent("yutyq","wk0nxb","enzlLTba","")
            }

            2 -> {
                App.sendTrackerEvent("bgohn","0eu4dd","64gf8ZAm","")
            }

            3 -> {
                App.sendTrackerEvent("yvhau","4j6gj1","OYTG75Ai","")
            }

            4 -> {
                App.sendTrackerEvent("cgdek","hez3vh","OYTG75Ai","")
            }

            5 -> {
                App.sendTrackerEvent("pgkyl","87yvet","71jM1J7B","")
            }

            6 -> {
                App.sendTrackerEvent("bfegq","dsq9wc","R9uGZSu4","")
            }

            7 -> {
                App.sendTrackerEvent("nuiux","5oakk5","PjIWSs67","")
            }

            8 -> {
                App.sendTrackerEvent("jhkox","eg4qeg","vRmXjSRn","")
            }

            9 -> {
                App.sendTrackerEvent("novqj","wrd2jy","JfvV8CnH","")
            }
        }
    }

    /**
     * Static-style helpers shared by the activities and the editor; apart from the subscription
     * ids below, the companion holds no state.
     */
    companion object {
        /**
         * Product ids of the store subscriptions.
         * convertCafeBazaarSubscriptionToLocalSubscriptionModel matches them against
         * PurchaseInfo.productId, so each must equal the id configured in the store exactly,
         * including case.
         */
        private const val MONTHLY_SUBSCRIPTION_S1 = "monthly-subs1"
        private const val MONTHLY_SUBSCRIPTION_S12 = "monthly-subs12"
        private const val MONTHLY_SUBSCRIPTION_S3 = "monthly-subs3"
        private const val MONTHLY_SUBSCRIPTION_S6 = "monthly-subs6"

        /**
         * The second set of subscription ids, ending in "P". They map to the same 1, 3, 6 and 12
         * month lengths as the set above but use their own title strings.
         */
        private const val MONTHLY_SUBSCRIPTION_1P = "monthly-subs1P"
        private const val MONTHLY_SUBSCRIPTION_12P = "monthly-subs12P"
        private const val MONTHLY_SUBSCRIPTION_3P = "monthly-subs3P"
        private const val MONTHLY_SUBSCRIPTION_6P = "monthly-subs6P"


        /**
         * Adds each font file found in the app's private directory fonts/<lang> to primary, after
         * the bundled fonts. Nothing is added when the directory is missing or empty. The files
         * are loaded in the order listFiles returns them, which the platform does not guarantee to
         * be sorted.
         */
        private fun addUserFonts(context: Context, lang: String, primary: MutableList<Font>) {
            // Built from filesDir, so only files written into app-private storage are picked up.
            // For lang "fa" this is <filesDir>/fonts/fa.
            val fontDir = File(context.filesDir.absolutePath + "/fonts/$lang")
            if (fontDir.exists()) {
                val listOfFiles = fontDir.listFiles()
                // File.listFiles returns null when the path is not a directory or cannot be read,
                // so this check keeps the loop from running on a null array.
                if (listOfFiles != null) {
                    if (listOfFiles.isNotEmpty()) {
                        for (file in listOfFiles) {
                            // The display name is the file name minus its extension, so
                            // "MyFont.ttf" is listed as "MyFont". A user font that has the same
                            // name as a bundled one is still added, and both entries appear.
                            val name: String = file.nameWithoutExtension
                            val typeface = Typeface.createFromFile(file)
                            // The font is tagged with the requested language code, not with "fa"
                            // or "en". A user font in fonts/de is therefore tagged "de", while the
                            // bundled fonts loaded for that language are tagged "en".
                            primary.add(Font(name, typeface, lang))
                        }
                    }
                }
            }
        }

        /**
         * Maps a frame category number to its string key. 0 is "no_frame", 1 to 5 are "1_frame" to
         * "5_frame", and 6 to 9 are the insta_post, insta_story, insta_cover and horizontal
         * layouts. getCategoryFromName does the reverse.
         */
        fun getCategory(frameCountCategory: Int): String {
            // This stays the empty string for any number outside 0..9, because no branch matches
            // such a number.
            var frameName = ""
            when (frameCountCategory) {
                0 -> {
                    frameName = "no_frame"
                }

                1 -> {
                    frameName = "1_frame"
                }

                2 -> {
                    frameName = "2_frame"
                }

                3 -> {
                    frameName = "3_frame"
                }

                4 -> {
                    frameName = "4_frame"
                }

                5 -> {
                    frameName = "5_frame"
                }

                6 -> {
                    frameName = "insta_post"
                }

                7 -> {
                    frameName = "insta_story"
                }

                8 -> {
                    frameName = "insta_cover"
                }

                9 -> {
                    frameName = "horizontal"
                }
            }
            return frameName
        }

        /**
         * Reverse of getCategory: it turns a category key back into its number, so
         * getCategoryFromName(getCategory(n)) == n for every n in 0..9.
         */
        fun getCategoryFromName(frameCountCategory: String): Int {
            // An unknown key returns 0, so it cannot be told apart from "no_frame"; a caller that
            // needs to detect bad input must check the key first.
            var category = 0
            when (frameCountCategory) {
                "no_frame" -> {
                    category = 0
                }

                "1_frame" -> {
                    category = 1
                }

                "2_frame" -> {
                    category = 2
                }

                "3_frame" -> {
                    category = 3
                }

                "4_frame" -> {
                    category = 4
                }

                "5_frame" -> {
                    category = 5
                }

                "insta_post" -> {
                    category = 6
                }

                "insta_story" -> {
                    category = 7
                }

                "insta_cover" -> {
                    category = 8
                }

                "horizontal" -> {
                    category = 9
                }
            }
            return category
        }

        /**
         * Returns the folder where posters are exported. It reads the path saved under
         * Constants.EXPORT_PATH in the default shared preferences of the given context.
         */
        fun getImagesExportPath(context: Context): String {
            val settings = PreferenceManager.getDefaultSharedPreferences(context)
            val imagesExportPath: String? = settings.getString(Constants.EXPORT_PATH, null)
            // When no path has ever been saved, a hard-coded absolute path in external storage is
            // used. That path is not checked for existence or write access here.
            return imagesExportPath
                ?: "/storage/emulated/0/Android/data/com.belnofen.two.three.poster/files/PosterZ"
        }

        /**
         * Builds the font list shown to the user. For "fa" it loads the Persian fonts bundled in
         * assets/fonts; for any other language it loads the English set. User-installed fonts for
         * the same language code are then appended. Each call creates new Typeface objects and
         * nothing is cached here, so callers that need the list more than once should keep the
         * result.
         */
        fun loadDefaultFonts(context: Context, appLanguage: String): MutableList<Font> {
            val primary = mutableListOf<Font>()
            // Exact, case-sensitive comparison, so only "fa" selects the Persian set. "FA",
            // "fa-IR" and every other value take the English branch.
            if (appLanguage == "fa") {
                // Each entry follows the same pattern: a localized display name from string
                // resources, a typeface from an asset path, and a Font tagged "fa".
                // Typeface.createFromAsset throws when the asset is missing, so a renamed or
                // removed file in assets/fonts makes the whole load fail.
                val absan = context.getString(R.string.absan_font)
                val abasan =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Abasan.ttf")
                primary.add(Font(absan, abasan, "fa"))

                val aghfan = context.getString(R.string.afagh_font)
                val afagh =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Afaaq.ttf")
                primary.add(Font(aghfan, afagh, "fa"))

                val akbar = context.getString(R.string.akbar_font)
                val akbarTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Akbar.ttf")
                primary.add(Font(akbar, akbarTF, "fa"))

                val arabiyeh = context.getString(R.string.alarabiye_font)
                val arabiyehAT =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_AlArabiya.ttf")
                primary.add(Font(arabiyeh, arabiyehAT, "fa"))

                val aman = context.getString(R.string.aman_font)
                val amanA =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Aman.ttf")
                primary.add(Font(aman, amanA, "fa"))

                val arash = context.getString(R.string.arash_font)
                val arashTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Arash.ttf")
                primary.add(Font(arash, arashTF, "fa"))

                val badrNoghte = context.getString(R.string.badr_noghtei_font)
                val badrNoghteBN = Typeface.createFromAsset(
                    context.assets,
                    "fonts/Fa_Badr-Point.ttf"
                )
                primary.add(Font(badrNoghte, badrNoghteBN, "fa"))


                val bassam = context.getString(R.string.basam_font)
                val bassamTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Bassam.ttf")
                primary.add(Font(bassam, bassamTF, "fa"))

                val besmAlah = context.getString(R.string.sambol_besme_allah_font)
                val besmAlahTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Besmellah.ttf")
                primary.add(Font(besmAlah, besmAlahTF, "fa"))

                val heavy = context.getString(R.string.pour_rang_font)
                val heavyTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Bold.ttf")
                primary.add(Font(heavy, heavyTF, "fa"))


                val bamboo = context.getString(R.string.bamboo_font)
                val bambooTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Bomba.ttf")
                primary.add(Font(bamboo, bambooTF, "fa"))

                val cheshme = context.getString(R.string.cheshme_font)
                val cheshmeTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Chshmeh.ttf")
                primary.add(Font(cheshme, cheshmeTF, "fa"))

                val classic = context.getString(R.string.classic_font)
                val classicTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Classic.ttf")
                primary.add(Font(classic, classicTF, "fa"))

                val dalghak = context.getString(R.string.dalghak_font)
                val dalghakTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Dalghak.ttf")
                primary.add(Font(dalghak, dalghakTF, "fa"))

                val dama = context.getString(R.string.dama_font)
                val damaTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Damaa.ttf")
                primary.add(Font(dama, damaTF, "fa"))

                val dana = context.getString(R.string.dana_font)
                val danaTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Dana.ttf")
                primary.add(Font(dana, danaTF, "fa"))

                val dastNevis = context.getString(R.string.dast_nevis_font)
                // This asset is an .otf file. The path must carry the file's real extension,
                // because assets are looked up by exact name.
                val dastNevisTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Danstevis.otf")
                primary.add(Font(dastNevis, dastNevisTF, "fa"))

                val daraKhashak = context.getString(R.string.dara_khashak_font)
                val daraKhashakTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Dara-Khashak.ttf")
                primary.add(Font(daraKhashak, daraKhashakTF, "fa"))

                val dirooz = context.getString(R.string.dirooz_font)
                val dirozTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Dirooz.ttf")
                primary.add(Font(dirooz, dirozTF, "fa"))

                val ekhlass = context.getString(R.string.ekhlas_font)
                val ekhlassTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Ekhlass.ttf")
                primary.add(Font(ekhlass, ekhlassTF, "fa"))

                val entezarZohour = context.getString(R.string.entezar_zohour_font)
                val entezarZohourTF = Typeface.createFromAsset(
                    context.assets,
                    "fonts/Fa_EntezarD6.ttf"
                )
                primary.add(Font(entezarZohour, entezarZohourTF, "fa"))


                val farsiSimple = context.getString(R.string.farsi_font)
                val farsiSimpleTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Farsi-Simple.ttf")
                primary.add(Font(farsiSimple, farsiSimpleTF, "fa"))

                val gandoom = context.getString(R.string.gandoom_font)
                val gandoomTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Gandom.ttf")
                primary.add(Font(gandoom, gandoomTF, "fa"))

                val ghafele = context.getString(R.string.ghafele_font)
                val ghafeleTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Ghafeleh.ttf")
                primary.add(Font(ghafele, ghafeleTF, "fa"))

                val homa = context.getString(R.string.homa_font)
                val homaTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Homa.ttf")
                primary.add(Font(homa, homaTF, "fa"))

                val hoor = context.getString(R.string.hour_font)
                val hoorTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Hoor.ttf")
                primary.add(Font(hoor, hoorTF, "fa"))

                val iranMarker = context.getString(R.string.iran_marker_font)
                val iranMarkerTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_IranMarker.ttf")
                primary.add(Font(iranMarker, iranMarkerTF, "fa"))

                val iranNastaligh = context.getString(R.string.iran_nastaligh_font)
                val iranNastaligTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_IranNastaliq.ttf")
                primary.add(Font(iranNastaligh, iranNastaligTF, "fa"))


                val iranSans = context.getString(R.string.iran_sans_font)
                val iranSansTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_IranSansX.ttf")
                primary.add(Font(iranSans, iranSansTF, "fa"))

                val jamshid = context.getString(R.string.jamshid_font)
                // The upper-case ".TTF" must match the asset file name exactly; asset lookup is
                // case-sensitive, so "Fa_Jamshid.ttf" would not be found.
                val jamshidTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Jamshid.TTF")
                primary.add(Font(jamshid, jamshidTF, "fa"))

                val kamran = context.getString(R.string.kamran_font)
                val kamranTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Kamran.ttf")
                primary.add(Font(kamran, kamranTF, "fa"))

                val kamva = context.getString(R.string.kamva_font)
                val kamvaTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Kamva.ttf")
                primary.add(Font(kamva, kamvaTF, "fa"))

                val karbla = context.getString(R.string.Karbala_font)
                val karblaTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Karbala.ttf")
                primary.add(Font(karbla, karblaTF, "fa"))

                val kaveh = context.getString(R.string.kave_font)
                val kavehTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Kaveh.ttf")
                primary.add(Font(kaveh, kavehTF, "fa"))

                val kereshme = context.getString(R.string.kereshme_font)
                val kereshmeTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Kereshmeh.ttf")
                primary.add(Font(kereshme, kereshmeTF, "fa"))

                val khatKhati = context.getString(R.string.khat_khati_font)
                val khatKhatiTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Khat-Khati.ttf")
                primary.add(Font(khatKhati, khatKhatiTF, "fa"))


                val khodkar = context.getString(R.string.Khodkar)
                val khodkarTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_khodkar.ttf")
                primary.add(Font(khodkar, khodkarTF, "fa"))


                val kofiModern = context.getString(R.string.kofi_modern_font)
                val kofiModernTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Kofi-Modern.ttf")
                primary.add(Font(kofiModern, kofiModernTF, "fa"))

                val koodak = context.getString(R.string.kodak_font)
                val koodakTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Koodak.ttf")
                primary.add(Font(koodak, koodakTF, "fa"))

                val kourosh = context.getString(R.string.kourosh_font)
                val kouroshTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Kourosh.ttf")
                primary.add(Font(kourosh, kouroshTF, "fa"))

                val laleZar = context.getString(R.string.lale_zar_font)
                val lalezarTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Lalezar.ttf")
                primary.add(Font(laleZar, lalezarTF, "fa"))

                val lotous = context.getString(R.string.lotous_font)
                val lotousTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Lotus.ttf")
                primary.add(Font(lotous, lotousTF, "fa"))

                val mahsoun = context.getString(R.string.mahsoun_font)
                val mahsounTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Mahsoon.ttf")
                primary.add(Font(mahsoun, mahsounTF, "fa"))

                val majd = context.getString(R.string.majd_font)
                val majdTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Majd.ttf")
                primary.add(Font(majd, majdTF, "fa"))

                val majdSayeDar = context.getString(R.string.majid_saye_dar_font)
                val majdSayeDarTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_MajidSh.ttf")
                primary.add(Font(majdSayeDar, majdSayeDarTF, "fa"))

                val marpich = context.getString(R.string.marpich_font)
                val marpichTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Marpich.ttf")
                primary.add(Font(marpich, marpichTF, "fa"))

                val majed = context.getString(R.string.majed_font)
                val majedTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Masjed.ttf")
                primary.add(Font(majed, majedTF, "fa"))

                val medad = context.getString(R.string.medad_font)
                val medadTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Medad.ttf")
                primary.add(Font(medad, medadTF, "fa"))

                val mitra = context.getString(R.string.mitra_font)
                val mitraTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Mitra.ttf")
                primary.add(Font(mitra, mitraTF, "fa"))

                val mitraDeformed = context.getString(R.string.mitra_deforme_font)
                val mitraDeformedTF = Typeface.createFromAsset(
                    context.assets,
                    "fonts/Fa_Mitra-Deformed.ttf"
                )
                primary.add(Font(mitraDeformed, mitraDeformedTF, "fa"))


                val mohammad = context.getString(R.string.sambol_mohammad_font)
                val mohammadTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Mohammad.ttf")
                primary.add(Font(mohammad, mohammadTF, "fa"))

                val nazanin = context.getString(R.string.nazanini_font)
                val nazaninTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Nazanin.ttf")
                primary.add(Font(nazanin, nazaninTF, "fa"))

                val niki = context.getString(R.string.niki_font)
                val nikiTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Niki.ttf")
                primary.add(Font(niki, nikiTF, "fa"))

                val nilo = context.getString(R.string.nilou_font)
                val niloTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Niloo.ttf")
                primary.add(Font(nilo, niloTF, "fa"))

                val noor = context.getString(R.string.noor_font)
                val noorTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Noor.ttf")
                primary.add(Font(noor, noorTF, "fa"))

                val ordibehesht = context.getString(R.string.ordibehesht_font)
                // Also uses an upper-case ".TTF" extension, which must match the stored asset name
                // as written.
                val ordiBehieshtTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Ordibehesht.TTF")
                primary.add(Font(ordibehesht, ordiBehieshtTF, "fa"))

                val ordibeheshtShablon =
                    context.getString(R.string.ordibehesht_shablon_font)
                val ordiBehieshtShablonTF = Typeface.createFromAsset(
                    context.assets,
                    "fonts/Fa_Ordibehesht-shablon.TTF"
                )
                primary.add(Font(ordibeheshtShablon, ordiBehieshtShablonTF, "fa"))

                val parastoo = context.getString(R.string.parastou_font)
                val parastooTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Parastoo.ttf")
                primary.add(Font(parastoo, parastooTF, "fa"))


                val noghte = context.getString(R.string.noghte_font)
                val noghteTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Point.ttf")
                primary.add(Font(noghte, noghteTF, "fa"))

                val qatar = context.getString(R.string.ghatar_font)
                val qatarTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Qatar.ttf")
                primary.add(Font(qatar, qatarTF, "fa"))

                val qertaj = context.getString(R.string.kertaj_font)
                val qertajTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Qertaj.ttf")
                primary.add(Font(qertaj, qertajTF, "fa"))


                val rezvan = context.getString(R.string.rezvan_font)
                val rezvanTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Rezvan.ttf")
                primary.add(Font(rezvan, rezvanTF, "fa"))

                val sahel = context.getString(R.string.sahel_font)
                val sahelTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Sahel.ttf")
                primary.add(Font(sahel, sahelTF, "fa"))

                val sahra = context.getString(R.string.sahra_font)
                val sahraTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Sahra.ttf")
                primary.add(Font(sahra, sahraTF, "fa"))

                val samim = context.getString(R.string.samim_font)
                val samimTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Samim.ttf")
                primary.add(Font(samim, samimTF, "fa"))

                val samra = context.getString(R.string.samra_font)
                val samraTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Samra.ttf")
                primary.add(Font(samra, samraTF, "fa"))

                val saneZhale = context.getString(R.string.sane_zhale_font)
                val saneZhaleTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Sane-Jaleh.ttf")
                primary.add(Font(saneZhale, saneZhaleTF, "fa"))

                val sattar = context.getString(R.string.sattar_font)
                val sattarTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Sattar.ttf")
                primary.add(Font(sattar, sattarTF, "fa"))


                val sepide = context.getString(R.string.sepide_font)
                val sepideTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Sepideh.ttf")
                primary.add(Font(sepide, sepideTF, "fa"))

                val setare = context.getString(R.string.setare_font)
                val setareTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Setareh.ttf")
                primary.add(Font(setare, setareTF, "fa"))

                val shams = context.getString(R.string.shams_font)
                val shamsTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Shams.ttf")
                primary.add(Font(shams, shamsTF, "fa"))

                val shabab = context.getString(R.string.shahab_font)
                val shababTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Shehab.ttf")
                primary.add(Font(shabab, shababTF, "fa"))

                val silicon = context.getString(R.string.silicon_font)
                val siliconTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Silicon.ttf")
                primary.add(Font(silicon, siliconTF, "fa"))

                val sina = context.getString(R.string.sina_font)
                val sinaTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Sina.ttf")
                primary.add(Font(sina, sinaTF, "fa"))

                val sooreh = context.getString(R.string.sooreh_font)
                val soorehTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Sooreh.ttf")
                primary.add(Font(sooreh, soorehTF, "fa"))

                val sorkhpoust = context.getString(R.string.sorkhpust_font)
                val sorkhpoustTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Sorkhpust.ttf")
                primary.add(Font(sorkhpoust, sorkhpoustTF, "fa"))

                val suls = context.getString(R.string.suls_font)
                val sulsTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Suls.ttf")
                primary.add(Font(suls, sulsTF, "fa"))

                val takhteh = context.getString(R.string.takhte_font)
                val takhtehTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Takhteh.TTF")
                primary.add(Font(takhteh, takhtehTF, "fa"))


                val tehran = context.getString(R.string.tehran_font)
                val tehranTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Tehran.ttf")
                primary.add(Font(tehran, tehranTF, "fa"))

                val tir = context.getString(R.string.tir_font)
                val tirTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Tir.ttf")
                primary.add(Font(tir, tirTF, "fa"))

                val titr = context.getString(R.string.titr_font)
                val titrTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Titr.ttf")
                primary.add(Font(titr, titrTF, "fa"))

                val titrZebr = context.getString(R.string.titr_zebr_font)
                val titrZebrTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Titr-Zebr.ttf")
                primary.add(Font(titrZebr, titrZebrTF, "fa"))

                val traffic = context.getString(R.string.trafic_font)
                val trafficTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Traffic.ttf")
                primary.add(Font(traffic, trafficTF, "fa"))

                val vazir = context.getString(R.string.vazir_font)
                val vazirTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Vazir.ttf")
                primary.add(Font(vazir, vazirTF, "fa"))


                val yalda = context.getString(R.string.yalda_font)
                val yaldaTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Yalda.ttf")
                primary.add(Font(yalda, yaldaTF, "fa"))

                val yekan = context.getString(R.string.yekan_font)
                val yekanTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Yekan.ttf")
                primary.add(Font(yekan, yekanTF, "fa"))


                val zahraRosta = context.getString(R.string.zahra_roosta_font)
                val zahraRostaTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_ZahraRoosta.ttf")
                primary.add(Font(zahraRosta, zahraRostaTF, "fa"))

                val zar = context.getString(R.string.zar_font)
                val zarTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Zar.ttf")
                primary.add(Font(zar, zarTF, "fa"))

                val ziba = context.getString(R.string.ziba_font)
                val zibaTF =
                    Typeface.createFromAsset(context.assets, "fonts/Fa_Ziba.ttf")
                primary.add(Font(ziba, zibaTF, "fa"))

            } else {
                // English branch, used for every language other than "fa". The fonts are bundled
                // under the "En_" prefix and mix .ttf and .otf files.
                val almostValentine = context.getString(R.string.En_Almost_Valentine)
                val almostValentineTF =
                    Typeface.createFromAsset(
                        context.assets,
                        "fonts/En_Almost-Valentine.ttf"
                    )
                // English bundled fonts are always tagged "en", whatever appLanguage was passed
                // in.
                primary.add(Font(almostValentine, almostValentineTF, "en"))

                val alokary = context.getString(R.string.En_Alokary)
                val alokaryTF =
                    Typeface.createFromAsset(context.assets, "fonts/En_Alokary.otf")
                primary.add(Font(alokary, alokaryTF, "en"))

                val amiliaSani = context.getString(R.string.En_Amelia_Sani)
                val amiliaSaniTF =
                    Typeface.createFromAsset(
                        context.assets,
                        "fonts/En_Amelia-Sani.ttf"
                    )
                primary.add(Font(amiliaSani, amiliaSaniTF, "en"))

                val amaliya = context.getString(R.string.En_Amelya)
                val amaliyaTF =
                    Typeface.createFromAsset(context.assets, "fonts/En_Amelya.ttf")
                primary.add(Font(amaliya, amaliyaTF, "en"))

                val amilova = context.getString(R.string.En_Amillova)
                val amilovaTF =
                    Typeface.createFromAsset(context.assets, "fonts/En_Amillova.ttf")
                primary.add(Font(amilova, amilovaTF, "en"))

                val amyRiyas = context.getString(R.string.En_Amy_Riyas)
                val amyRiyasTF =
                    Typeface.createFromAsset(
                        context.assets,
                        "fonts/En_Amy-Riyas.ttf"
                    )
                primary.add(Font(amyRiyas, amyRiyasTF, "en"))

                val anboug = context.getString(R.string.En_Anboug)
                val anbougTF =
                    Typeface.createFromAsset(context.assets, "fonts/En_Anboug.otf")
                primary.add(Font(anboug, anbougTF, "en"))

                val angela = context.getString(R.string.En_Angela_Hasuky)
                val angelaTF =
                    Typeface.createFromAsset(
                        context.assets,
                        "fonts/En_Angela-Hasuky.ttf"
                    )
                primary.add(Font(angela, angelaTF, "en"))

                val azteciya = context.getString(R.string.En_Azteciya)
                val azteciyaTF =
                    Typeface.createFromAsset(
                        context.assets,
                        "fonts/En_Azteciya.ttf"
                    )
                primary.add(Font(azteciya, azteciyaTF, "en"))

                val blackwell = context.getString(R.string.En_Blackwell)
                val blackwellTF =
                    Typeface.createFromAsset(
                        context.assets,
                        "fonts/En_Blackwell.ttf"
                    )
                primary.add(Font(blackwell, blackwellTF, "en"))

                val btx = context.getString(R.string.En_BTX_Chaos_Made)
                val btxTF =
                    Typeface.createFromAsset(
                        context.assets,
                        "fonts/En_BTX-Chaos-Made.ttf"
                    )
                primary.add(Font(btx, btxTF, "en"))

                val carloman = context.getString(R.string.En_Carloman)
                val carlomanTF =
                    Typeface.createFromAsset(context.assets, "fonts/En_Carloman.ttf")
                primary.add(Font(carloman, carlomanTF, "en"))

                val dilaney = context.getString(R.string.En_Dilaney)
                val dilaneyTF =
                    Typeface.createFromAsset(context.assets, "fonts/En_Dilaney.ttf")
                primary.add(Font(dilaney, dilaneyTF, "en"))

                val electronics = context.getString(R.string.En_Electronics)
                val electronicsTF =
                    Typeface.createFromAsset(
                        context.assets,
                        "fonts/En_Electronics.ttf"
                    )
                primary.add(Font(electronics, electronicsTF, "en"))

                val electronicsLine = context.getString(R.string.En_Electronics_Line)
                val electronicsLineTF =
                    Typeface.createFromAsset(
                        context.assets,
                        "fonts/En_Electronics-Line.ttf"
                    )
                primary.add(Font(electronicsLine, electronicsLineTF, "en"))

                val famousBrush = context.getString(R.string.En_Famous_Brush)
                val famousBrushTF =
                    Typeface.createFromAsset(
                        context.assets,
                        "fonts/En_Famous-Brush.ttf"
                    )
                primary.add(Font(famousBrush, famousBrushTF, "en"))

                val fanyAlleya = context.getString(R.string.En_Fany_Alleya)
                val fanyAlleyaTF =
                    Typeface.createFromAsset(
                        context.assets,
                        "fonts/En_Fany-Alleya.ttf"
                    )
                primary.add(Font(fanyAlleya, fanyAlleyaTF, "en"))

                val fattemah = context.getString(R.string.En_Fattemah)
                val fattemahTF =
                    Typeface.createFromAsset(
                        context.assets,
                        "fonts/En_Fattemah.ttf"
                    )
                primary.add(Font(fattemah, fattemahTF, "en"))

                val fellove = context.getString(R.string.En_Fellove)
                val felloveTF =
                    Typeface.createFromAsset(
                        context.assets,
                        "fonts/En_Fellove.ttf"
                    )
                primary.add(Font(fellove, felloveTF, "en"))

                val grawust = context.getString(R.string.En_Grawust)
                val grawustTF =
                    Typeface.createFromAsset(
                        context.assets,
                        "fonts/En_Grawust.ttf"
                    )
                primary.add(Font(grawust, grawustTF, "en"))

                val grimReaper = context.getString(R.string.En_Grim_Reaper)
                val grimReaperTF =
                    Typeface.createFromAsset(
                        context.assets,
                        "fonts/En_Grim-Reaper.ttf"
                    )
                primary.add(Font(grimReaper, grimReaperTF, "en"))

                val petter = context.getString(R.string.En_Hany_Petter)
                val petterTF =
                    Typeface.createFromAsset(
                        context.assets,
                        "fonts/En_Hany-Petter.ttf"
                    )
                primary.add(Font(petter, petterTF, "en"))

                val headlines = context.getString(R.string.En_Headlines)
                val headlinesTF =
                    Typeface.createFromAsset(
                        context.assets,
                        "fonts/En_Headlines.otf"
                    )
                primary.add(Font(headlines, headlinesTF, "en"))

                val helliosGothic = context.getString(R.string.En_Hellios_Gothic)
                val helliosGothicTF =
                    Typeface.createFromAsset(
                        context.assets,
                        "fonts/En_Hellios-Gothic.ttf"
                    )
                primary.add(Font(helliosGothic, helliosGothicTF, "en"))

                val hitPunk = context.getString(R.string.En_Hit_me_Punk)
                val hitPunkTF =
                    Typeface.createFromAsset(
                        context.assets,
                        "fonts/En_Hit-me-Punk.ttf"
                    )
                primary.add(Font(hitPunk, hitPunkTF, "en"))

                val hugeyMatteo = context.getString(R.string.En_Hugey_Matteo)
                val hugeyMatteoTF =
                    Typeface.createFromAsset(
                        context.assets,
                        "fonts/En_Hugey-Matteo.ttf"
                    )
                primary.add(Font(hugeyMatteo, hugeyMatteoTF, "en"))

                val james = context.getString(R.string.En_James_Ariyale)
                val jamesTF =
                    Typeface.createFromAsset(
                        context.assets,
                        "fonts/En_James-Ariyale.ttf"
                    )
                primary.add(Font(james, jamesTF, "en"))

                val juicy = context.getString(R.string.En_Juicy_Fruit)
                val juicyTF =
                    Typeface.createFromAsset(
                        context.assets,
                        "fonts/En_Juicy-Fruit.ttf"
                    )
                primary.add(Font(juicy, juicyTF, "en"))

                val ketoprak = context.getString(R.string.En_Ketoprak)
                val ketoprakTF =
                    Typeface.createFromAsset(context.assets, "fonts/En_Ketoprak.ttf")
                primary.add(Font(ketoprak, ketoprakTF, "en"))

                val maguire = context.getString(R.string.En_Maguire)
                val maguireTF =
                    Typeface.createFromAsset(context.assets, "fonts/En_Maguire.ttf")
                primary.add(Font(maguire, maguireTF, "en"))

                val meizury = context.getString(R.string.En_Meizury)
                val meizuryTF =
                    Typeface.createFromAsset(context.assets, "fonts/En_Meizury.ttf")
                primary.add(Font(meizury, meizuryTF, "en"))

                val mesmerizeMe = context.getString(R.string.En_Mesmerize_Me)
                val mesmerizeMeTF =
                    Typeface.createFromAsset(
                        context.assets,
                        "fonts/En_Mesmerize-Me.ttf"
                    )
                primary.add(Font(mesmerizeMe, mesmerizeMeTF, "en"))

                val mollyLips = context.getString(R.string.En_Molly_Lips)
                val mollyLipsTF =
                    Typeface.createFromAsset(
                        context.assets,
                        "fonts/En_Molly-Lips.ttf"
                    )
                primary.add(Font(mollyLips, mollyLipsTF, "en"))

                val nonplussed = context.getString(R.string.En_Nonplussed)
                val nonplussedTF =
                    Typeface.createFromAsset(
                        context.assets,
                        "fonts/En_Nonplussed.ttf"
                    )
                primary.add(Font(nonplussed, nonplussedTF, "en"))

                val organical = context.getString(R.string.En_Organical)
                val organicalTF =
                    Typeface.createFromAsset(
                        context.assets,
                        "fonts/En_Organical.ttf"
                    )
                primary.add(Font(organical, organicalTF, "en"))

                val resttuPagi = context.getString(R.string.En_Resttu_Pagi)
                val resttuPagiTF =
                    Typeface.createFromAsset(
                        context.assets,
                        "fonts/En_Resttu-Pagi.ttf"
                    )
                primary.add(Font(resttuPagi, resttuPagiTF, "en"))

                val rinjany = context.getString(R.string.En_Rinjany)
                val rinjanyTF =
                    Typeface.createFromAsset(
                        context.assets,
                        "fonts/En_Rinjany.ttf"
                    )
                primary.add(Font(rinjany, rinjanyTF, "en"))

                val ronald = context.getString(R.string.En_Ronald_Flick)
                val ronaldTF =
                    Typeface.createFromAsset(
                        context.assets,
                        "fonts/En_Ronald-Flick.ttf"
                    )
                primary.add(Font(ronald, ronaldTF, "en"))

                val rumba = context.getString(R.string.En_Rumba)
                val rumbaTF =
                    Typeface.createFromAsset(context.assets, "fonts/En_Rumba.otf")
                primary.add(Font(rumba, rumbaTF, "en"))

                val sabtuMinggu = context.getString(R.string.En_Sabtu_Minggu)
                val sabtuMinggulTF =
                    Typeface.createFromAsset(
                        context.assets,
                        "fonts/En_Sabtu-Minggu.ttf"
                    )
                primary.add(Font(sabtuMinggu, sabtuMinggulTF, "en"))

                val salmaPro = context.getString(R.string.En_SalmaPro)
                val salmaProTF =
                    Typeface.createFromAsset(context.assets, "fonts/En_SalmaPro.otf")
                primary.add(Font(salmaPro, salmaProTF, "en"))

                val sangBintang = context.getString(R.string.En_Sang_Bintang)
                val sangBintangTF =
                    Typeface.createFromAsset(
                        context.assets,
                        "fonts/En_Sang-Bintang.ttf"
                    )
                primary.add(Font(sangBintang, sangBintangTF, "en"))

                val shyDarling = context.getString(R.string.En_Shy_Darling)
                val shyDarlingTF =
                    Typeface.createFromAsset(
                        context.assets,
                        "fonts/En_Shy-Darling.ttf"
                    )
                primary.add(Font(shyDarling, shyDarlingTF, "en"))

                val strongPassion = context.getString(R.string.En_Strong_Passion)
                val strongPassionTF =
                    Typeface.createFromAsset(
                        context.assets,
                        "fonts/En_Strong-Passion.ttf"
                    )
                primary.add(Font(strongPassion, strongPassionTF, "en"))

                val jupines = context.getString(R.string.En_The_Jupines)
                val jupinesTF =
                    Typeface.createFromAsset(
                        context.assets,
                        "fonts/En_The-Jupines.ttf"
                    )
                primary.add(Font(jupines, jupinesTF, "en"))

                val varna = context.getString(R.string.En_Varna)
                val varnaTF =
                    Typeface.createFromAsset(context.assets, "fonts/En_Varna.otf")
                primary.add(Font(varna, varnaTF, "en"))

                val vintageKing = context.getString(R.string.En_Vintage_King)
                val vintageKingTF =
                    Typeface.createFromAsset(
                        context.assets,
                        "fonts/En_Vintage-King.ttf"
                    )
                primary.add(Font(vintageKing, vintageKingTF, "en"))

                val vovchik = context.getString(R.string.En_Vovchik)
                val vovchikTF =
                    Typeface.createFromAsset(context.assets, "fonts/En_Vovchik.otf")
                primary.add(Font(vovchik, vovchikTF, "en"))

                val wickedqueen = context.getString(R.string.En_Wickedqueen)
                val wickedqueenTF =
                    Typeface.createFromAsset(
                        context.assets,
                        "fonts/En_Wickedqueen.ttf"
                    )
                primary.add(Font(wickedqueen, wickedqueenTF, "en"))

                val zaiBrushy = context.getString(R.string.En_Zai_Brushy_Freshy)
                val zaiBrushyTF =
                    Typeface.createFromAsset(
                        context.assets,
                        "fonts/En_Zai-Brushy-Freshy.ttf"
                    )
                primary.add(Font(zaiBrushy, zaiBrushyTF, "en"))
            }
            // Runs after the bundled fonts are added, so user fonts always come at the end of the
            // list. It is also called for the English branch, using the raw appLanguage as the
            // folder name.
            addUserFonts(context, appLanguage, primary)
            // The returned list is mutable, and it is a new list on each call, so callers may add
            // to it or reorder it without affecting later calls.
            return primary
        }

        /**
         * Marks the user as logged in and stores the phone and token under the keys "isLogin",
         * "phone" and "token". setLogoutUserEditPreference clears the same keys.
         */
        fun setLoginPreference(phone: String?, token: String?) {
            // The !! throws a NullPointerException if PreferenceConfig has not provided
            // preferences yet, so this must run after that store is ready.
            val pref = PreferenceConfig.preference()!!
            val edit = pref.edit()
            edit.putBoolean("isLogin", true)
            // SharedPreferences treats putString with a null value as a remove, so a null phone or
            // token deletes any stored value while isLogin is still set to true.
            edit.putString("phone", phone)
            edit.putString("token", token)
            // apply writes to disk in the background and returns at once. A read from the same
            // preferences object right after this sees the new values, but a process crash before
            // the write ends can lose them.
            edit.apply()
        }

        /**
         * Reverses setLoginPreference and also forgets the purchased posters, both the copy saved
         * under "purchasedPosters" and the in-memory collection in App.
         */
        fun setLogoutUserEditPreference(
        ) {
            val pref = PreferenceConfig.preference()!!
            val edit = pref.edit()
            edit.putBoolean("isLogin", false)
            edit.remove("phone")
            edit.remove("token")
            edit.remove("purchasedPosters")
            // The in-memory set is cleared at once, even though the preference edits above only
            // take effect when apply runs on the next line.
            App.purchasedPosters.clear()
            edit.apply()
        }

        /**
         * Thin wrapper so callers of Utility can convert dp to pixels; the conversion itself is
         * done by ImageUtil.dpToPixels.
         */
        fun dpToPixels(dpNum: Float): Float = ImageUtil.dpToPixels(dpNum)


        /**
         * Extracts the SKU prefix from an asset file name. It takes the text before the first '.',
         * then the text before the first '_'. For example, "2f_12.png" gives "2f_12" and then
         * "2f".
         */
        fun splitSkuNameOfFile(name: String): String {
            val splitPoint = name.split(".")
            val typeName = splitPoint[0].split("_")
            // split always returns at least one element, so a name with no '.' or '_' comes back
            // whole, and an empty name gives an empty result, without an index error.
            return typeName[0]
        }

        /**
         * Turns a SKU into the localized title of its frame group by testing the SKU's leading
         * characters. It returns null when no known prefix matches.
         */
        fun convertSkuToCategoryName(sku: String, context: Context): String? {
            var categoryName: String? = null

            // The checks run in order and the first match wins. The prefixes do not overlap, so
            // the order does not change the result: "hor" and "hc" share only their first letter.
            if (sku.startsWith("0f")) {
                categoryName =
                    context.resources.getString(R.string.no_frame_group_title)
            } else if (sku.startsWith("1f")) {
                categoryName =
                    context.resources.getString(R.string.one_frame_group_title)
            } else if (sku.startsWith("2f")) {
                categoryName =
                    context.resources.getString(R.string.two_frame_group_title)
            } else if (sku.startsWith("3f")) {
                categoryName =
                    context.resources.getString(R.string.three_frame_group_title)
            } else if (sku.startsWith("4f")) {
                categoryName =
                    context.resources.getString(R.string.four_frame_group_title)
            } else if (sku.startsWith("5f")) {
                categoryName =
                    context.resources.getString(R.string.five_frame_group_title)
            } else if (sku.startsWith("is")) {
                // "is" selects the Instagram story title; convertSkuToCategoryNumber maps the same
                // prefix to 7, the insta_story category.
                categoryName = context.resources.getString(
                    R.string.story_instagram_frame_group_title
                )
            } else if (sku.startsWith("ip")) {
                // "ip" selects the Instagram post title and corresponds to category 6, insta_post,
                // in the number mapping.
                categoryName = context.resources.getString(
                    R.string.post_instagram_frame_group_title
                )
            } else if (sku.startsWith("hor")) {
                // "hor" selects the horizontal group, category 9 in getCategory.
                categoryName =
                    context.resources.getString(R.string.horizontal_frame_group_title)
            } else if (sku.startsWith("hc")) {
                // "hc" selects the Instagram cover title, category 8, insta_cover, in getCategory.
                categoryName = context.resources.getString(
                    R.string.cover_instagram_frame_group_title
                )
            }
            // null means the SKU did not start with any known prefix, and callers have to handle
            // that case.
            return categoryName
        }

        /**
         * Maps a SKU prefix to the same category numbers that getCategory uses. For example,
         * "ip..." gives 6 (insta_post), "is..." gives 7, "hc..." gives 8 and "hor..." gives 9.
         * Unknown prefixes return null rather than 0, unlike getCategoryFromName.
         */
        fun convertSkuToCategoryNumber(sku: String): Int? {
            var categoryName: Int? = null

            // Matching is case-sensitive, so "0F..." or "IP..." fall through to null.
            if (sku.startsWith("0f")) {
                categoryName = 0
            } else if (sku.startsWith("1f")) {
                categoryName = 1
            } else if (sku.startsWith("2f")) {
                categoryName = 2
            } else if (sku.startsWith("3f")) {
                categoryName = 3
            } else if (sku.startsWith("4f")) {
                categoryName = 4
            } else if (sku.startsWith("5f")) {
                categoryName = 5
            } else if (sku.startsWith("ip")) {
                categoryName = 6
            } else if (sku.startsWith("is")) {
                categoryName = 7
            } else if (sku.startsWith("hc")) {
                categoryName = 8
            } else if (sku.startsWith("hor")) {
                categoryName = 9
            }
            // The variable is named categoryName but holds the category number, or null.
            return categoryName
        }

        /**
         * Replaces each ASCII digit with the matching Extended Arabic-Indic (Persian) digit and
         * leaves all other characters as they are. For example, "150 items" becomes "۱۵۰ items".
         */
        fun convertEnglishNumberToPersian(numbers: String): String {
            // Each replace handles a different digit, and none of the new characters is an ASCII
            // digit, so the chain of replacements can never replace a character twice.
            return numbers.replace("0", "۰")
                .replace("1", "۱")
                .replace("2", "۲").replace("3", "۳")
                .replace("4", "۴").replace("5", "۵")
                .replace("6", "۶").replace("7", "۷")
                .replace("8", "۸").replace("9", "۹")

        }

        /**
         * Asks for the storage permissions that match the device's API level, then runs runnable
         * only if they are granted; if they are refused, it shows a short toast instead. The
         * request and its callbacks are handled by BaseActivity.askPermission.
         */
        fun checkReadWritePermissions(activity: BaseActivity, runnable: Runnable) {
            val permissions: Array<String?>
            // From Android 13 (TIRAMISU) the broad storage permissions no longer grant access to
            // shared media, so reading images needs READ_MEDIA_IMAGES instead. Older versions ask
            // for both external-storage read and write.
            permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES
                )
            } else arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            // The permissions array is spread into askPermission's vararg, and the listener
            // decides what happens after the user answers.
            activity.askPermission(
                object : PermissionGrantListener {
                    override fun onPermissionGranted() {
                        // The task runs only on a grant. When permission is refused it is not run
                        // at all, and the caller is not told apart from the toast.
                        runnable.run()
                    }

                    override fun onPermissionFailure() {
                        // The message text is fixed in English here and is not taken from string
                        // resources.
                        Toast.makeText(
                            activity,
                            "permission needed",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                },
                *permissions
            )
        }

        /**
         * Same flow as the BaseActivity overload, but it calls UserActivity.askPermission. Changes
         * to the permission list or the failure handling have to be made in both places to keep
         * them consistent.
         */
        fun checkReadWritePermissions(activity: UserActivity, runnable: Runnable) {
            val permissions: Array<String?>
            // Uses the same API-level split as the other overload: READ_MEDIA_IMAGES on Android 13
            // and later, external storage read and write before that.
            permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES
                )
            } else arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            activity.askPermission(
                object : PermissionGrantListener {
                    override fun onPermissionGranted() {
                        runnable.run()
                    }

                    override fun onPermissionFailure() {
                        Toast.makeText(
                            activity,
                            "permission needed",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                },
                *permissions
            )
        }

        // Returns the part of the path that follows the fourth '/'
        fun returnShortPath(fullPath: String): String {
            // Once the fourth slash has been found, this flag stops further counting, so later
            // slashes are ignored.
            var isFound = true
            var count = 0
            var index = 0
            // The loop keeps running to the end of the string even after the match; only the
            // isFound check keeps index from changing.
            for (i in 0 until fullPath.length) {
                if (isFound) {
                    if (fullPath.get(i) == '/') {
                        count++
                    }
                    // For example, in "/a/b/c/d/e.png" the slashes are at positions 0, 2, 4 and 6,
                    // so index becomes 6 and the result is "e.png".
                    if (count == 4) {
                        index = i
                        // Writes the matched position and character to standard output each time a
                        // path is shortened.
                        println("$i: ${fullPath[i]}")
                        isFound = false
                    }
                }
            }
            // If the path has fewer than four slashes, index stays 0, and the result is the whole
            // string without its first character. For example, "/a/b" gives "a/b".
            return fullPath.substring(index + 1)
        }

        /**
         * Inserts a thousands separator into a plain digit string of length 4, 5 or 6. For
         * example, "1500" gives "1,500", "12000" gives "12,000" and "150000" gives "150,000".
         */
        fun separateDigits(inputNumber: String): String {
            var inputNumber = inputNumber
            // Only these three lengths are handled, each by placing one comma three characters
            // from the end. Shorter or longer strings, such as "900" or "1500000", are returned
            // unchanged.
            if (inputNumber.length == 4) {
                inputNumber =
                    inputNumber.substring(0, 1) + "," + inputNumber.substring(
                        1,
                        inputNumber.length
                    )
                // The string is not checked to be numeric, so any 4 to 6 character text gets a
                // comma in the same position.
                return inputNumber
            } else if (inputNumber.length == 5) {
                inputNumber =
                    inputNumber.substring(0, 2) + "," + inputNumber.substring(
                        2,
                        inputNumber.length
                    )
                return inputNumber
            } else if (inputNumber.length == 6) {
                inputNumber =
                    inputNumber.substring(0, 3) + "," + inputNumber.substring(
                        3,
                        inputNumber.length
                    )
                return inputNumber
            }
            return inputNumber
        }

        /**
         * Tells the server that a poster was downloaded by posting to BASE_URL plus
         * "pki-count/<posterID>". The call is asynchronous and returns at once, and the response
         * is handled by PosterDownloadResponseHandler.
         */
        fun reportPosterDownload(posterID: String) {
            // A new AsyncHttpClient is created for every report, so headers added here apply to
            // this request only.
            val client = AsyncHttpClient()
            // If no user is logged in, or the user has no token, the header is still sent, but
            // with an empty token.
            val token: String = UserModel.user?.token ?: ""
            client.addHeader("auth-token", token)
            // posterID is appended to the URL as given, without encoding, so it is expected to be
            // safe to use as a URL path segment.
            client.post(BuildConfig.BASE_URL + "pki-count/$posterID", PosterDownloadResponseHandler())
        }

        /**
         * Reports whether the package com.farsitel.bazaar is installed, by asking the
         * PackageManager of the application instance for its package info.
         */
        fun isBazaarInstalled(): Boolean {
            return try {
                // getPackageInfo throws NameNotFoundException when the package is not installed or
                // not visible to this app; that exception is turned into false below, and any
                // other exception is not caught.
                App.instance.packageManager.getPackageInfo("com.farsitel.bazaar", 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }


        /**
         * Returns true if the text contains at least one character from the Arabic, Arabic
         * Supplement, Hebrew or Arabic Presentation Forms-B Unicode blocks. Text with only Latin
         * letters or digits returns false.
         */
        fun isCharacterPersian(text: String): Boolean {
            // The pattern is a single character class, compiled again on each call; callers in hot
            // paths pay that cost every time.
            val pattern: Pattern = Pattern.compile("[\u0600-\u06FF\u0750-\u077F\u0590-\u05FF\uFE70-\uFEFF]")
            // find() looks for any matching character, not for the whole string, so "abc ب"
            // returns true. An empty string returns false.
            return pattern.matcher(text).find()
        }


        /**
         * Builds the BackgroundModel from the filter code and the mirrored flag. The work runs on
         * the given dispatcher through a BackgroundModelBlock, and the caller suspends until the
         * block returns its result.
         */
        suspend fun buildBackgroundModel(
            backgroundFilterCode: Int,
            isBackgroundMirrored: Boolean,
            dispatcher: CoroutineDispatcher
        ): BackgroundModel = withContext(dispatcher, BackgroundModelBlock(backgroundFilterCode, isBackgroundMirrored))

        /**
         * Turns the text views on the poster into TextModel entries. TextModelsBlock runs on the
         * given dispatcher, and the caller suspends until the list is ready.
         */
        suspend fun buildTextModels(
            textFrames: List<FloatingEditText>,
            dispatcher: CoroutineDispatcher
        ): List<TextModel> = withContext(dispatcher, TextModelsBlock(textFrames))

        /**
         * Converts a UI Font into the domain Font, keeping only its name and language and dropping
         * the typeface. A font is later matched by that name and language pair.
         */
        private fun buildFontModel(font: Font): com.belnofen.two.three.poster.domain.model.Font =
            com.belnofen.two.three.poster.domain.model.Font(font.name, font.language)


        /**
         * Builds FrameImageModel entries from the collage image views on the given dispatcher via
         * FrameImageModelsBlock. Any failure in the block is thrown to the caller of this suspend
         * function.
         */
        suspend fun buildFrameImageModels(
            imageFrames: List<CollageImageView>,
            dispatcher: CoroutineDispatcher
        ): List<FrameImageModel> = withContext(dispatcher, FrameImageModelsBlock(imageFrames))


        /**
         * Builds LogoModel entries from the floating logo views, running LogoModelsBlock on the
         * given dispatcher.
         */
        suspend fun buildLogoModels(
            logoFrames: List<FloatingLogoView>,
            dispatcher: CoroutineDispatcher
        ): List<LogoModel> = withContext(dispatcher, LogoModelsBlock(logoFrames))

        /**
         * Encodes the bitmap as a Base64 string in BitmapBase64Block on the given dispatcher, so
         * the work can be kept off the UI thread by passing a background dispatcher.
         */
        suspend fun convertBitmapToBase64(bitmap: Bitmap, dispatcher: CoroutineDispatcher): String =
            withContext(dispatcher, BitmapBase64Block(bitmap))


        /**
         * Turns a Cafe Bazaar purchase into a SubPurchasedModel. The product id decides the title
         * and the length in months, and the purchase time plus that length give the purchase date,
         * the expiry and the remaining time.
         */
        fun convertCafeBazaarSubscriptionToLocalSubscriptionModel(
            context: Context,
            purchasedProduct: PurchaseInfo
        ): SubPurchasedModel {
            val productTitle: String
            val duration: Long
            // Each branch sets both productTitle and duration, which Kotlin requires before these
            // vals can be read below.
            when (purchasedProduct.productId) {
                MONTHLY_SUBSCRIPTION_S1 -> {
                    // The S1 and S3 branches, and the fallback branch, read their titles through
                    // App.context; the other branches use the context that was passed in.
                    productTitle = App.context.getString(R.string.monthlt_subs1)
                    duration = 1
                }
                MONTHLY_SUBSCRIPTION_S3 -> {
                    productTitle = App.context.getString(R.string.monthly_sub3)
                    duration = 3
                }
                MONTHLY_SUBSCRIPTION_S6 -> {
                    // For example, productId "monthly-subs6" gives the sub6 title and a duration
                    // of 6, and that 6 is passed to convertExpiredTime and calculateRemainedTime
                    // below.
                    productTitle = context.getString(R.string.monthly_sub6)
                    duration = 6
                }
                MONTHLY_SUBSCRIPTION_1P -> {
                    productTitle = context.getString(R.string.monthly_sub1P)
                    duration = 1
                }
                MONTHLY_SUBSCRIPTION_3P -> {
                    productTitle = context.getString(R.string.monthly_sub3P)
                    duration = 3
                }
                MONTHLY_SUBSCRIPTION_6P -> {
                    productTitle = context.getString(R.string.monthly_sub6P)
                    duration = 6
                }
                MONTHLY_SUBSCRIPTION_12P -> {
                    // The 12P and S12 ids both give a length of 12 months but use different title
                    // strings.
                    productTitle = context.getString(R.string.monthly_sub12P)
                    duration = 12
                }
                MONTHLY_SUBSCRIPTION_S12 -> {
                    productTitle = context.getString(R.string.monthly_sub12)
                    duration = 12
                }
                else -> {
                    // Any product id not listed above is treated as a one-month subscription with
                    // the one-month title, so a new store product is still converted instead of
                    // throwing.
                    productTitle = App.context.getString(R.string.monthlt_subs1)
                    duration = 1
                }
            }

            // The original productId is stored as it is, even when the fallback branch was used.
            // purchaseTime is passed to three separate TimeStampConverter instances: one for the
            // purchase date, one for the expiry and one for the remaining time. duration is also
            // stored as the last field.
            return SubPurchasedModel(
                purchasedProduct.productId,
                productTitle,
                TimeStampConverter().convertPurchaseTime(purchasedProduct.purchaseTime),
                TimeStampConverter().convertExpiredTime(
                    purchasedProduct.purchaseTime,
                    duration
                ),
                TimeStampConverter().calculateRemainedTime(
                    purchasedProduct.purchaseTime,
                    duration
                ),
                duration
            )
        }


    }


}
