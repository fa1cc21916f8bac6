package com.belnofen.two.three.poster

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.util.Base64
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.belnofen.two.three.poster.presentation.ui.bottomsheets.ColorPickerBottomSheet
import com.belnofen.two.three.poster.presentation.ui.bottomsheets.MessageBottomSheet
import com.belnofen.two.three.poster.presentation.ui.bottomsheets.SelectColorBottomSheet
import com.belnofen.two.three.poster.presentation.ui.component.CollageImageView
import com.belnofen.two.three.poster.presentation.ui.component.FloatingEditText
import com.belnofen.two.three.poster.presentation.ui.component.FloatingLogoView
import com.belnofen.two.three.poster.presentation.ui.dialogs.TextStyleDialog
import com.belnofen.two.three.poster.presentation.ui.fragments.DesignFragment
import com.belnofen.two.three.poster.presentation.ui.fragments.FontFragment
import com.belnofen.two.three.poster.presentation.util.Utility
import com.belnofen.two.three.poster.ui.model.SavedImageModel
import com.belnofen.two.three.poster.ui.model.SavedLogoModel
import com.belnofen.two.three.poster.ui.model.SavedPosterModel
import com.belnofen.two.three.poster.ui.model.SavedTextModel
import com.belnofen.two.three.poster.ui.model.TextBackground
import com.belnofen.two.three.poster.ui.model.TextShadow
import com.belnofen.two.three.poster.ui.model.TextStroke
import com.belnofen.two.three.poster.ui.model.TextStyle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.JsonParser
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.ObjectOutputStream
import javax.imageio.ImageIO

class EditorTest : AppTest() {

    @Test
    fun aFreePosterOpensFromItsTileAndTheEditsShowOnIt() {
        home("09120000501")
        val editor = open(R.id.rv_2_frames)
        assertShowsItsBlueprint(editor, "202")

        click(R.id.btn_add_text)
        assertEquals(listOf(activity.getString(R.string.write_here)), editor.texts.map { it.customEditText.text.toString() })
        type(editor, "Hello poster")
        val text = editor.texts.single()
        assertTrue(screen(), screen().contains("Hello poster"))
        // a drag of the rotate button turns the text by the drag's angle from where it was pressed
        val rotate = text.findViewById<View>(R.id.btn_rotate)
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 10f, MotionEvent.ACTION_MOVE to 20f,
            MotionEvent.ACTION_UP to 20f)) {
            touch(rotate, 0f, y, action)
        }
        assertEquals(90f, text.rotation)

        click(R.id.activity_design_iv_color_text)
        val cell = cell(R.id.rv_colors, 3)
        cell.performClick()
        assertEquals((cell.background as ColorDrawable).color, text.customEditText.currentTextColor)
        click(R.id.iv_line_text_color_select)

        click(R.id.activity_design_iv_font_text)
        val fonts = editor.childFragmentManager.fragments.last().childFragmentManager.fragments.filterIsInstance<FontFragment>().single()
        val fontName = cell(R.id.rv_fonts, 2).findViewById<TextView>(R.id.tv_font_name)
        fontName.performClick()
        assertEquals(fontName.text, text.font.name)
        assertSame(fonts.fonts[2].typeface, text.customEditText.typeface)

        editor.frames[0].performClick()
        pickPicture(Color.RED)
        assertEquals(listOf(true, false), editor.frames.map { it.hasImage() })
        assertPicture(Color.RED, editor.frames[0].getImageBitmap())
    }

    @Test
    fun theHorizontalAndTheInstagramPostTilesOpenTheirPostersWithTheirShape() {
        home("09120000502")
        assertShowsItsBlueprint(open(R.id.rv_horizontal_frames), "902")
        back()
        click(R.id.btn_filter_insta)
        assertShowsItsBlueprint(open(R.id.rv_post_instagram_frames, tile = R.id.img_1), "602")
    }

    @Test
    fun aSavedProjectReopensAsItWasEdited() {
        home("09120000503")
        val editor = open(R.id.rv_2_frames)
        click(R.id.btn_add_text)
        type(editor, "Saved text")
        click(R.id.activity_design_iv_color_text)
        cell(R.id.rv_colors, 4).performClick()
        editor.frames[1].performClick()
        pickPicture(Color.RED)
        click(R.id.btn_add_image)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_add_logo_gallery_text_view).performClick()
        pickPicture(Color.BLUE)
        click(R.id.btn_poster_color)
        val posterColour = cell(R.id.rv_colors, 2).also { it.performClick() }.background as ColorDrawable
        click(R.id.btn_mirror)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.txtRotate).performClick()
        idle()
        val edited = state(editor)
        assertEquals(PorterDuffColorFilter(posterColour.color, PorterDuff.Mode.LIGHTEN), DesignFragment.backgroundIV!!.colorFilter)
        assertEquals(-1f, DesignFragment.backgroundIV!!.scaleX)

        click(R.id.btn_save_project)
        val project = File(app.postersSaveDir, "202/202.json")
        val picture = File(app.postersSaveDir, "202/2f202.png")
        waitUntil("the project saved") { runCatching { ImageIO.read(picture)!!; JsonParser.parseString(project.readText()) }.isSuccess }
        assertEquals("Saved text", JsonParser.parseString(project.readText()).asJsonObject["texts"].asJsonArray[0].asJsonObject["text"].asString)
        assertEquals(listOf(editor.posterContainer!!.width, editor.posterContainer!!.height), ImageIO.read(picture).let { listOf(it.width, it.height) })

        back()
        val reopened = open(R.id.rv_2_frames)
        waitUntil("the project restored") { reopened.texts.isNotEmpty() }
        assertEquals(edited, state(reopened))
    }

    @Test
    fun aProjectInTheOldFormatOpensAndIsSavedInTheNewOne() {
        home("09120000504")
        val font = Utility.loadDefaultFonts(app, "fa")[3].name
        val legacy = app.getFileStreamPath("202")
        ObjectOutputStream(legacy.outputStream()).use {
            it.writeObject(arrayListOf(
                SavedPosterModel("202", 1, SavedImageModel(png(Color.RED), 120f, 346f, 90f, true)),
                SavedPosterModel("202", 2, SavedTextModel(640, 800, "Old text", Color.BLUE, Gravity.CENTER, null, 20, false, 15f, 100f, 200f, font, "fa")),
                SavedPosterModel("202", 3, SavedLogoModel(640, 800, png(Color.GREEN), 60f, 80f, 3))
            ))
        }
        legacy.setLastModified(System.currentTimeMillis() - 86_400_000)

        val editor = open(R.id.rv_2_frames)
        waitUntil("the old project") { editor.texts.isNotEmpty() }
        val ratio = editor.frameContainer2!!.width / 640f
        val text = editor.texts.single()
        assertEquals(listOf("Old text", Color.BLUE, 20f, 15f, font, (100 * ratio).toInt(), (200 * ratio).toInt()),
            listOf(text.customEditText.text.toString(), text.customEditText.currentTextColor, text.getTextSize(), text.rotation,
                text.font.name, text.x.toInt(), text.y.toInt()))
        assertEquals(listOf(true, false), editor.frames.map { it.hasImage() })
        assertEquals(listOf(90f, true), listOf(editor.frames[0].angle, editor.frames[0].isFlipped()))
        assertPicture(Color.RED, editor.frames[0].getImageBitmap())
        val logo = editor.logos.single()
        assertEquals(listOf((60 * ratio).toInt(), (80 * ratio).toInt(), 3), listOf(logo.viewX.toInt(), logo.viewY.toInt(), logo.lastProgress))

        click(R.id.btn_save_project)
        val project = File(app.postersSaveDir, "202/202.json")
        // the old file goes once the project is saved in the new format
        waitUntil("the old file removed") { !legacy.exists() }
        assertEquals("Old text", JsonParser.parseString(project.readText()).asJsonObject["texts"].asJsonArray[0].asJsonObject["text"].asString)
    }

    @Test
    fun theExportAndTheShareGiveThePosterAsAPicture() {
        home("09120000505")
        open(R.id.rv_1_frames)
        val exportDir = File(app.exportPath!!)
        click(R.id.btn_download_poster)
        waitUntil("the export") { runCatching { ImageIO.read(exportDir.listFiles()!!.single())!! }.isSuccess }
        val exported = exportDir.listFiles()!!.single()
        assertTrue(exported.name, Regex("1f102-102_\\d+\\.png").matches(exported.name))
        assertEquals(listOf(1080, 1350), ImageIO.read(exported).let { listOf(it.width, it.height) })

        click(R.id.btn_share)
        var chooser: Intent? = null
        waitUntil("the share") { chooser = shadowOf(activity).nextStartedActivity; chooser?.action == Intent.ACTION_CHOOSER }
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf(Intent.ACTION_SEND, "image/png"), listOf(send.action, send.type))
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("${app.packageName}.provider", uri.authority)
        val shared = exportDir.listFiles()!!.single { it != exported }
        assertTrue(shared.name, Regex("1f102-102_\\d+\\.png").matches(shared.name))
        assertArrayEquals(shared.readBytes(), app.contentResolver.openInputStream(uri)!!.use { it.readBytes() })
    }

    @Test
    fun aRotationKeepsTheEditorWithItsToolSheetAndTheHomeShowsItsMessageAgain() {
        home("09120000506")
        open(R.id.rv_2_frames)
        // the poster colours, which have lost the editor they colour, close
        click(R.id.btn_poster_color)
        controller.recreate()
        waitUntil("the editor without the poster colours") { DesignFragment.instance?.isResumed == true && top() === DesignFragment.instance }
        // a text or logo tool comes back over the editor
        val openers = listOf({
            click(R.id.btn_add_image)
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_add_logo_gallery_text_view).performClick()
            pickPicture(Color.BLUE)
            click(R.id.activity_design_tv_resize_logo)
        }) + listOf(2, 3, 5, 6).map { tool -> { click(R.id.btn_add_text); textTool(tool) } }
        for (openSheet in openers) {
            openSheet()
            val shown = top()!!.javaClass
            controller.recreate()
            waitUntil("the editor with its ${shown.simpleName}") { DesignFragment.instance?.isResumed == true && top()?.javaClass == shown }
            (top() as BottomSheetDialogFragment).dismiss()
        }
        back()
        waitUntil("the message") { sheet<MessageBottomSheet>()?.requireView()?.findViewById<TextView>(R.id.tv_message_text)?.text?.isNotBlank() == true }
        assertEquals(1, screenFragment().childFragmentManager.fragments.count { it is MessageBottomSheet })
    }

    @Test
    fun theHueStripsGiveTheColourOfTheTouchedSpot() {
        home("09120000507")
        open(R.id.rv_2_frames)
        click(R.id.btn_add_text)
        /** Taps the first cell of [colors], which opens the picker, and gives the picker's view. */
        fun picker(colors: View, picker: () -> View?): View {
            val list = colors.findViewById<RecyclerView>(R.id.rv_colors)
            waitUntil("the colours") { list.findViewHolderForAdapterPosition(0) != null }
            list.findViewHolderForAdapterPosition(0)!!.itemView.run { findViewById<View>(R.id.iv_color) ?: this }.performClick()
            waitUntil("the picker") { (picker()?.findViewById<View>(R.id.palete_color)?.width ?: 0) > 0 }
            return picker()!!
        }
        val onTop = { top()!!.requireView() }
        val hexes = listOf({ textTool(2); picker(onTop(), onTop) }, { click(R.id.btn_poster_color); picker(onTop(), onTop) }, {
            SelectColorBottomSheet.newInstance().show(activity.supportFragmentManager, SelectColorBottomSheet.TAG)
            idle()
            picker(sheet(SelectColorBottomSheet.TAG)) { activity.supportFragmentManager.findFragmentByTag(ColorPickerBottomSheet.TAG)?.view }
        }).map { openPicker ->
            val sheet = openPicker()
            val palette = sheet.findViewById<View>(R.id.palete_color)
            touch(palette, palette.width.toFloat(), 0f)
            val strip = sheet.findViewById<View>(R.id.iv_color_spectrum)
            touch(strip, strip.measuredWidth / 2f, 0f)
            sheet.findViewById<TextView>(R.id.tv_hex_color).text.toString()
        }
        val cyan = String.format("#%06X", 0xFFFFFF and Color.HSVToColor(floatArrayOf(180f, 1f, 1f)))
        assertEquals(listOf(cyan, cyan, cyan), hexes)
    }

    @Test
    fun theTextStyleDialogOpens() {
        launch()
        val dialog = TextStyleDialog(activity, TextStyle(), object : TextStyleDialog.OnStyleSaveListener {
            override fun onStyleSave(style: TextStyle, shadow: TextShadow, stroke: TextStroke, background: TextBackground) {}
        })
        dialog.show()
        assertTrue(dialog.isShowing)
    }

    private fun home(phone: String) {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        loggedIn(phone)
        launch()
        waitFor(R.id.posterCategoriesFragment)
    }

    /** Taps the first tile of a home row (or the [tile] inside it) and waits until the editor shows the poster. */
    private fun open(row: Int, tile: Int = View.NO_ID): DesignFragment {
        waitUntil("the row") { activity.findViewById<RecyclerView>(row)?.run { adapter != null && isShown } == true }
        val item = cell(row, 0)
        (if (tile == View.NO_ID) item else item.findViewById(tile)).performClick()
        waitFor(R.id.designFragment)
        val editor = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as DesignFragment
        waitUntil("the poster") { DesignFragment.backgroundIV?.drawable != null && !editor.posterContainer!!.isLayoutRequested }
        return editor
    }

    private fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor(R.id.posterCategoriesFragment)
    }

    /** The item at [position] of a list on the screen or the sheet on top. */
    private fun cell(list: Int, position: Int): View {
        val recyclerView = view<RecyclerView>(list)
        recyclerView.scrollToPosition(position)
        waitUntil("item $position of the list") { recyclerView.findViewHolderForAdapterPosition(position) != null }
        val item = recyclerView.findViewHolderForAdapterPosition(position)!!.itemView
        return item.findViewById(R.id.iv_color) ?: item
    }

    private fun textTool(index: Int) {
        view<LinearLayout>(R.id.activity_design_ll_text_tools).getChildAt(index).performClick()
        idle()
    }

    private fun touch(view: View, x: Float, y: Float, action: Int = MotionEvent.ACTION_DOWN) =
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))

    private fun type(editor: DesignFragment, text: String) {
        click(R.id.activity_design_iv_edit_text)
        editor.focusedTextFrame!!.customEditText.setText(text)
        click(R.id.submit_text_button)
    }

    private fun png(color: Int): String {
        val bytes = ByteArrayOutputStream()
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, bytes)
        return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)
    }

    /** Answers the gallery the editor asked for with a picture of [color]. */
    private fun pickPicture(color: Int) {
        val file = File(app.cacheDir, "picked-$color.png")
        file.writeBytes(Base64.decode(png(color), Base64.DEFAULT))
        val asked = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.action)
        val picture = FileProvider.getUriForFile(app, "${app.packageName}.provider", file)
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(picture))
        idle()
    }

    private fun assertPicture(color: Int, base64: String) {
        val bytes = Base64.decode(base64, Base64.DEFAULT)
        val picture = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        assertEquals(listOf(40, 30, color), listOf(picture.width, picture.height, picture.getPixel(0, 0)))
    }

    /** The poster has the blueprint's shape and background, and a frame where each of its masks is. */
    private fun assertShowsItsBlueprint(editor: DesignFragment, posterId: String) {
        val blueprint = JsonParser.parseString(File(app.downloadDirPath, "$posterId/poster.json").readText()).asJsonObject
        val width = blueprint["BACKGROUND_WIDTH"].asInt
        val height = blueprint["BACKGROUND_HEIGHT"].asInt
        val poster = editor.posterContainer!!
        val page = editor.activityDesignRlMainLayout!!
        val scale = minOf(page.width.toFloat() / width, page.height.toFloat() / height)
        assertEquals(listOf((width * scale).toInt(), (height * scale).toInt()), listOf(poster.width, poster.height))
        val background = DesignFragment.backgroundIV!!.drawable
        assertEquals(listOf(width, height), listOf(background.intrinsicWidth, background.intrinsicHeight))
        val masks = blueprint.keySet().filter { it.startsWith("Mask-") }.sorted().map { blueprint[it].asJsonObject }
        assertEquals(masks.size, editor.frames.size)
        for ((mask, frame) in masks.zip(editor.frames)) {
            assertEquals(listOf("X", "Y", "WIDTH", "HEIGHT").map { (mask[it].asInt * scale).toInt() },
                listOf(frame.left, frame.top, frame.width, frame.height))
        }
    }

    private fun state(editor: DesignFragment): List<Any?> = listOf(
        editor.texts.map { listOf(it.customEditText.text.toString(), it.customEditText.currentTextColor, it.getTextSize(), it.font.name, it.x.toInt(), it.y.toInt()) },
        editor.frames.map { it.getImageBitmap() },
        editor.logos.map { listOf(it.viewX.toInt(), it.viewY.toInt(), it.lastProgress, it.image!!.width) },
        DesignFragment.backgroundIV!!.colorFilter, DesignFragment.backgroundIV!!.scaleX
    )

    private fun DesignFragment.children(id: Int) = requireView().findViewById<ViewGroup>(id).children.toList()
    private val DesignFragment.frames get() = children(R.id.activity_poster_frame_container_layout).filterIsInstance<CollageImageView>()
    private val DesignFragment.texts get() = children(R.id.activity_poster_frame_container_layout2).filterIsInstance<FloatingEditText>()
    private val DesignFragment.logos get() = children(R.id.activity_poster_frame_container_layout2).filterIsInstance<FloatingLogoView>()
}
