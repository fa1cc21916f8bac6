package com.belnofen.two.three.poster

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belnofen.two.three.poster.presentation.util.PosterFiles
import com.belnofen.two.three.poster.ui.model.SavedPosterModel
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File
import java.io.ObjectOutputStream

class ProjectsTest : AppTest() {

    private fun picture(file: File): File {
        file.parentFile!!.mkdirs()
        file.outputStream().use { Bitmap.createBitmap(40, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    @Test
    fun myProjectsListsTheSavedAndTheLegacyProjectsWithTheirPicturesAndOpensOneInTheEditor() {
        loggedIn("09120000161")
        // saved by the editor: the project's JSON and its picture under the projects folder
        File(picture(File(app.postersSaveDir, "101/1f101.png")).parentFile, "101.json").writeText(
            """{"poster_id":"101","poster_sku":"1f101","background":{"color_filter_code":0,"is_mirrored":false},
            "texts":[{"x":20,"y":30,"width":200,"height":60,"text":"Saved text","size":16.0,"color":-16777216,
            "gravity":17,"angle":0,"font":null,"is_locked":false}],"logos":[],"frame_images":[]}"""
        )
        // from an older version: the serialized project and, a second later, its export in the save path
        val legacy = File(app.filesDir, "205")
        ObjectOutputStream(legacy.outputStream()).use { it.writeObject(ArrayList<SavedPosterModel>()) }
        val exports = File(app.getExternalFilesDir(null), "Exports")
        app.sharedPreferences.edit().putString("export-path", exports.path).apply()
        picture(File(exports, "ip205-205_1700000000000.png")).setLastModified(legacy.lastModified() + 1000)

        openProfile()
        click(R.id.ll_project)
        waitFor(R.id.myProjectsFragment)
        val list = view<RecyclerView>(R.id.rv_my_projects)
        val saved = item(list, activity.getString(R.string.one_frame_group_title))
        val old = item(list, activity.getString(R.string.post_instagram_frame_group_title))
        assertEquals(2, list.adapter!!.itemCount)
        waitUntil("the pictures") {
            listOf(saved, old).all { it.findViewById<ImageView>(R.id.iv_poster_image).drawable != null }
        }

        saved.performClick()
        waitFor(R.id.designFragment)
        waitUntil("the saved text in the editor") { "Saved text" in screen() }
    }

    @Test
    fun onlyTheInstagramCoverProjectsHaveTheirPictureInsetWhenTheListScrolls() {
        loggedIn("09120000162")
        picture(File(app.postersSaveDir, "800/hc800.png"))
        for (id in 801..811) picture(File(app.postersSaveDir, "$id/1f$id.png"))
        openProfile()
        click(R.id.ll_project)
        waitFor(R.id.myProjectsFragment)
        val list = view<RecyclerView>(R.id.rv_my_projects)
        val cover = activity.getString(R.string.cover_instagram_frame_group_title)
        for (position in (0..11) + (11 downTo 0)) {
            val item = tile(list, position)
            val inset = (item.findViewById<ImageView>(R.id.iv_poster_image).layoutParams as ViewGroup.MarginLayoutParams).leftMargin
            assertEquals("item $position", item.findViewById<TextView>(R.id.tv_category).text == cover, inset > 0)
        }
    }

    @Test
    fun aLegacyProjectPairsWithThePngExportWrittenUpTo2200MsAfterIt() {
        val exports = File(app.getExternalFilesDir(null), "Exports")
        val time = 1_700_000_000_000
        fun project(name: String, at: Long) = File(app.filesDir, name).apply { writeText(name); setLastModified(time + at) }
        fun export(name: String, at: Long) = picture(File(exports, name)).setLastModified(time + at)
        project("301", 0); export("1f301-301_1.png", 2_200)
        project("302", 10_000); export("1f302-302_1.png", 12_300)
        project("303", 20_000); export("1f303-303_1.png", 19_900)
        project("notes", 30_000); export("1f304-304_1.png", 30_100)
        project("305", 40_000); File(exports, "1f305-305_1.jpg").apply { writeText("jpg"); setLastModified(time + 40_100) }
        // a project of the projects folder is found by the id in its export's name
        File(app.postersSaveDir, "406").mkdirs(); export("0f406-406_1.png", 50_000)

        val projects = PosterFiles().getListOfPosterProjects(exports.path).map { it.posterId to it.file.name }
        assertEquals(setOf("301" to "1f301-301_1.png", "406" to "0f406-406_1.png"), projects.toSet())
        assertEquals(2, projects.size)
    }

    @Test
    fun myProjectsShowsTheProjectsAsTheyAreWhenTheUserComesBack() {
        loggedIn("09120000163")
        openProfile()
        click(R.id.ll_project)
        waitFor(R.id.myProjectsFragment)
        val list = view<RecyclerView>(R.id.rv_my_projects)
        // away from the app, a project is saved, and later removed
        controller.pause().stop()
        val project = picture(File(app.postersSaveDir, "101/1f101.png")).parentFile!!
        controller.restart().resume()
        assertEquals(1, list.adapter!!.itemCount)
        controller.pause().stop()
        project.deleteRecursively()
        controller.restart().resume()
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, view<View>(R.id.ll_empty_list).visibility)
    }
}
