package com.belnofen.two.three.poster

import android.app.AlertDialog
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.belnofen.two.three.poster.base.App
import com.belnofen.two.three.poster.presentation.ui.bottomsheets.ProjectBackupBottomSheet
import com.belnofen.two.three.poster.presentation.ui.fragments.ProjectsBackupAndRestoreDialog
import ir.cafebazaar.poolakey.StandInBazaar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import java.util.zip.ZipFile

class BackupTest : AppTest() {

    private fun openBackupSheet(): View {
        openProfile()
        click(R.id.ll_project)
        waitFor(R.id.myProjectsFragment)
        click(R.id.iv_more)
        return sheet(ProjectBackupBottomSheet.TAG)
    }

    /** Taps [names] in turn in the file chooser: a folder opens, a file is chosen. */
    private fun choose(vararg names: String): AlertDialog {
        val chooser = ShadowAlertDialog.getLatestAlertDialog()
        fun listIn(v: View): ListView? = v as? ListView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { listIn(g.getChildAt(it)) } }
        val list = listIn(chooser.window!!.decorView)!!
        for (name in names) {
            list.performItemClick(null, (0 until list.count).first { list.getItemAtPosition(it) == name }, 0)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return chooser
    }

    @Test
    fun withoutASubscriptionBackupAndRestoreOnlySayThatTheyNeedOne() {
        loggedIn("09120000171")
        val sheet = openBackupSheet()
        sheet.findViewById<View>(R.id.tv_backup).performClick()
        assertEquals(activity.getString(R.string.message_no_subscription_backup), toast())
        sheet.findViewById<View>(R.id.tv_restore).performClick()
        assertEquals(activity.getString(R.string.message_no_subscription_restore), toast())
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun aSubscriberBacksUpTheProjectsIntoTheChosenFolderAndRestoresThemFromIt() {
        loggedIn("09120000172")
        phoneWithBazaar()
        StandInBazaar.recordPurchase("monthly-subs1", subscription = true)
        val project = File(app.filesDir, "501").apply { writeText("a legacy project") }
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Backups")
        folder.mkdirs()
        val sheet = openBackupSheet()
        waitUntil("the subscription") { App.fullPurchased }

        sheet.findViewById<View>(R.id.tv_backup).performClick()
        choose("Backups/").getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("the backup") { folder.listFiles()!!.singleOrNull()?.extension == "zip" }
        val zip = folder.listFiles()!!.single()
        assertTrue(zip.name, zip.name.matches(Regex("PosterZ-Backup_\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d\\.zip")))

        project.delete()
        sheet.findViewById<View>(R.id.tv_restore).performClick()
        choose("Backups/", zip.name)
        waitUntil("the restored project") { project.exists() && project.readText() == "a legacy project" }
    }

    @Test
    fun aBackupHoldsOnlyTheNumberedProjectsAndOnlyABackupIsRestored() {
        launch()
        val files = app.filesDir
        File(files, "12").writeText("twelve")
        File(files, "12.5").writeText("twelve and a half")
        File(files, "notes").writeText("not a project")
        File(files, "fonts/en").mkdirs()
        File(files, "fonts/en/A.ttf").writeText("a font")
        val folder = File(app.getExternalFilesDir(null), "Backups").apply { mkdirs() }

        ProjectsBackupAndRestoreDialog(activity, 0, folder.path).show()
        waitUntil("the backup") { folder.listFiles()!!.singleOrNull()?.extension == "zip" }
        val zip = folder.listFiles()!!.single()
        val entries = ZipFile(zip).use { z -> z.entries().toList().map { it.name }.toSet() }
        assertEquals(setOf("${zip.nameWithoutExtension}/12", "${zip.nameWithoutExtension}/12.5"), entries)

        File(files, "12").writeText("changed")
        File(files, "12.5").delete()
        val before = files.walk().map { it.path }.toSet()
        val wrong = zip.copyTo(File(folder, "photos.zip"))
        ProjectsBackupAndRestoreDialog(activity, 1, wrong.path).show()
        assertEquals(activity.getString(R.string.import_incorrect), toast())
        Thread.sleep(2_500)
        assertEquals(before, files.walk().map { it.path }.toSet())
        assertEquals("changed", File(files, "12").readText())

        ProjectsBackupAndRestoreDialog(activity, 1, zip.path).show()
        waitUntil("the restored projects") {
            File(files, "12").readText() == "twelve" && File(files, "12.5").let { it.exists() && it.readText() == "twelve and a half" }
        }
        assertEquals("not a project", File(files, "notes").readText())
    }
}
