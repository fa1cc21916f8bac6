package com.belnofen.two.three.poster

import android.Manifest
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belnofen.two.three.poster.presentation.ui.bottomsheets.StorageLocationBottomSheet
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URL
import java.time.Duration

class ProfileTest : AppTest() {

    @Test
    fun theProfileShowsThePhoneAndTheVersionAndItsItemsDoTheirWork() {
        loggedIn("09120000191")
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        ShadowEnvironment.addExternalDir("shared")
        val folder = File(Environment.getExternalStorageDirectory(), "MyPosters").apply { mkdirs() }
        openProfile()
        assertEquals("09120000191", view<TextView>(R.id.ctv_phone_number).text.toString())
        val items = view<RecyclerView>(R.id.rv_items_profile)
        item(items, activity.getString(R.string.poster_version) + " 5.48.126")

        // save path: the folder chosen and confirmed becomes the export folder, kept in the settings
        clickItem(items, activity.getString(R.string.save_path))
        val storage = sheet(StorageLocationBottomSheet.TAG)
        clickItem(storage.findViewById(R.id.rv_folders), "MyPosters")
        confirmFolder(storage)
        assertEquals(folder.path, app.sharedPreferences.getString("export-path", null))
        assertEquals(folder.path, app.exportPath)
        // confirmed at once, the folder the sheet opens on becomes the export folder
        clickItem(items, activity.getString(R.string.save_path))
        confirmFolder(sheet(StorageLocationBottomSheet.TAG))
        assertEquals(Environment.getExternalStorageDirectory().path, app.exportPath)

        clickItem(items, activity.getString(R.string.support))
        assertEquals("api.whatsapp.com", shadowOf(activity).nextStartedActivity.data!!.host)

        // about us and terms: the backend's texts
        for ((title, text) in listOf(R.string.about_us to "about", R.string.use_condition to "rule")) {
            clickItem(items, activity.getString(title))
            val description = JSONObject(URL(backend.baseUrl() + "texts/$text").readText()).getString("description")
            val shown = Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT).toString()
            waitUntil("the $text text") {
                val dialog = ShadowDialog.getLatestDialog()
                dialog.isShowing && dialog.findViewById<TextView>(R.id.txtDialogTerms)?.text?.toString() == shown
            }
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.txtDialogOk).performClick()
        }

        clickItem(items, activity.getString(R.string.invite_freind))
        sheet("BottomSheetSharePoster").findViewById<View>(R.id.btn_share).performClick()
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("https://cafebazaar.ir/app/com.belnofen.two.three.poster"))

        // a double tap shows one sheet
        item(items, activity.getString(R.string.rate)).apply { performClick(); performClick() }
        waitUntil("the rate sheet") { activity.supportFragmentManager.findFragmentByTag("BottomSheetRatePoster") != null }
        idle()
        assertEquals(1, activity.supportFragmentManager.fragments.count { it.tag == "BottomSheetRatePoster" })
        sheet("BottomSheetRatePoster").findViewById<View>(R.id.btn_rate).performClick()
        val rate = shadowOf(activity).nextStartedActivity
        assertEquals("bazaar://details?id=com.belnofen.two.three.poster", rate.dataString)
        assertEquals("com.farsitel.bazaar", rate.`package`)
        assertTrue(app.sharedPreferences.getBoolean("VOTED_BEFORE", false))

        // back in front, the profile does not show the sheet again; a later tap does
        controller.pause().stop().restart().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull(activity.supportFragmentManager.findFragmentByTag("BottomSheetRatePoster"))
        clickItem(items, activity.getString(R.string.rate))
        waitUntil("the rate sheet again") { activity.supportFragmentManager.findFragmentByTag("BottomSheetRatePoster") != null }
    }

    @Test
    fun theAboutTextComingBackAfterTheUserLeftTheProfileIsLetGo() {
        loggedIn("09120000192")
        openProfile()
        val asked = backend.log().count { "texts/about" in it }
        // the backend answers once the user has gone back to the categories
        synchronized(backend) {
            clickItem(view(R.id.rv_items_profile), activity.getString(R.string.about_us))
            click(R.id.iv_back)
            waitFor(R.id.posterCategoriesFragment)
        }
        waitUntil("the about text") { backend.log().count { "texts/about" in it } > asked }
        Thread.sleep(1000)
        idle()
        assertEquals(R.id.posterCategoriesFragment, destination())
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && it.findViewById<View>(R.id.txtDialogTerms) != null })
    }
}
