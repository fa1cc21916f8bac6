package com.belnofen.two.three.poster

import android.Manifest
import android.graphics.Bitmap
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import com.belnofen.two.three.poster.presentation.ui.bottomsheets.FontBottomSheet
import com.belnofen.two.three.poster.presentation.ui.bottomsheets.MessageBottomSheet
import com.belnofen.two.three.poster.presentation.ui.fragments.DesignFragment
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

class FontsTest : AppTest() {

    @Test
    fun theFontSheetListsThePersianEnglishAndImportedFontsAndAppliesTheChosenOne() {
        loggedIn("09120000221")
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        ShadowEnvironment.addExternalDir("shared")
        val project = File(app.postersSaveDir, "7/0f7.png").apply { parentFile!!.mkdirs() }
        project.outputStream().use { Bitmap.createBitmap(40, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val ttf = File(Environment.getExternalStorageDirectory(), "MyFont.ttf")
        app.assets.open("fonts/En_Amelya.ttf").use { input -> ttf.outputStream().use { input.copyTo(it) } }

        // the user closes the message of the categories before going on
        launch()
        waitFor(R.id.posterCategoriesFragment)
        waitForSheet<MessageBottomSheet>().requireView().findViewById<View>(R.id.ic_close).performClick()
        click(R.id.iv_profile)
        waitFor(R.id.profileFragment)
        click(R.id.ll_project)
        waitFor(R.id.myProjectsFragment)
        clickItem(view(R.id.rv_my_projects), activity.getString(R.string.no_frame_group_title))
        waitFor(R.id.designFragment)
        click(R.id.btn_add_text)
        val editor = DesignFragment.instance!!
        view<LinearLayout>(R.id.activity_design_ll_text_tools).getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val fonts = editor.childFragmentManager.findFragmentByTag(FontBottomSheet.TAG)!!
        fun page(index: Int): View {
            fonts.requireView().findViewById<TabLayout>(R.id.tl_font).getTabAt(index)!!.select()
            shadowOf(Looper.getMainLooper()).idle()
            return fonts.childFragmentManager.findFragmentByTag("f$index")!!.requireView()
        }
        item(page(0).findViewById(R.id.rv_fonts), activity.getString(R.string.absan_font))
        item(page(1).findViewById(R.id.rv_fonts), activity.getString(R.string.En_Almost_Valentine))

        // the browser's folder confirmed at once adds no font
        page(2).findViewById<View>(R.id.cl_english_font).performClick()
        idle()
        confirmFolder(sheet("BottomSheetStorePath"))
        assertTrue(File(app.filesDir, "fonts/en").list().isNullOrEmpty())
        page(2).findViewById<View>(R.id.cl_english_font).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        clickItem(sheet("BottomSheetStorePath").findViewById(R.id.rv_folders), "MyFont.ttf")
        assertTrue(File(app.filesDir, "fonts/en/MyFont.ttf").exists())

        item(page(1).findViewById(R.id.rv_fonts), "MyFont").findViewById<View>(R.id.tv_font_name).performClick()
        val text = editor.focusedTextFrame!!
        assertEquals("MyFont", text.font.name)
        assertSame(text.font.typeface, text.customEditText.typeface)

        // turned with the sheet open, the editor comes back with the sheet and its tabs as they were
        // (the file browser open over it, which has lost its folder, closes)
        page(2).findViewById<View>(R.id.cl_english_font).performClick()
        idle()
        sheet("BottomSheetStorePath")
        controller.recreate()
        idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("BottomSheetStorePath"))
        val turned = DesignFragment.instance!!.childFragmentManager.findFragmentByTag(FontBottomSheet.TAG)!!
        turned.requireView().findViewById<TabLayout>(R.id.tl_font).getTabAt(1)!!.select()
        idle()
        item(turned.childFragmentManager.findFragmentByTag("f1")!!.requireView().findViewById(R.id.rv_fonts),
            activity.getString(R.string.En_Almost_Valentine))
    }
}
