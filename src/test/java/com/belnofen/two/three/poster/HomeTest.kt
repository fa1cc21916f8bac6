@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.belnofen.two.three.poster

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import com.belnofen.two.three.poster.presentation.ui.adapter.PosterCategoriesAdapter
import com.belnofen.two.three.poster.presentation.ui.bottomsheets.MessageBottomSheet
import com.belnofen.two.three.poster.presentation.ui.dialogs.MessageDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

class HomeTest : AppTest() {

    private val rows = listOf(R.id.ll_root_0_frames, R.id.ll_root_1_frames, R.id.ll_root_2_frames, R.id.ll_root_3_frames,
        R.id.ll_root_4_frames, R.id.ll_root_5_frames, R.id.ll_root_post_instagram_frames,
        R.id.ll_root_story_instagram_frames, R.id.ll_root_cover_instagram_frames, R.id.ll_root_horizontal_frames)

    private fun shownRows() = rows.indices.filter { view<View>(rows[it]).visibility == View.VISIBLE }

    @Test
    fun theTenRowsFillFromTheBackendAndTheFilterAndMoreLeadOn() {
        launchHome("09120000701")
        for (index in 0..9) {
            val posters = (row(index).adapter as PosterCategoriesAdapter).posters
            assertEquals("row $index", (2..10).map { "${index * 100 + it}" }, posters.map { it.id })
        }
        click(R.id.btn_filter_insta)
        assertEquals(listOf(6, 7, 8), shownRows())
        click(R.id.btn_filter_poster)
        assertEquals(listOf(0, 1, 2, 3, 4, 5, 9), shownRows())
        click(R.id.ll_more_text_view_3)
        waitFor(R.id.postersFragment)
        assertEquals(3, activity.findNavController(R.id.nav_host_fragment).currentBackStackEntry!!.arguments!!.getInt("category_index"))
    }

    @Test
    fun aBackendErrorShowsTheRetryViewAndRetryFetchesTheRows() {
        loggedIn("09120000702")
        backend.replaceData("posters", "{}")
        val asked = backend.log().count { it == "POST /api/v1/posters" }
        try {
            launch()
            waitUntil("the retry view") { destination() == R.id.posterCategoriesFragment && view<View>(R.id.cons_error).visibility == View.VISIBLE }
            // the app asks five at a time: let the other rows fail too before the backend answers again
            waitUntil("the ten rows asked") { backend.log().count { it == "POST /api/v1/posters" } == asked + 10 }
            Thread.sleep(500)
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            backend.replaceData("posters", File("stubs/backend/data/posters.json").readText())
        }
        assertTrue((0..9).all { row(it).adapter == null })
        click(R.id.cons_retry)
        waitUntil("the ten rows") { rowsFilled() }
        assertEquals(View.GONE, view<View>(R.id.cons_error).visibility)
    }

    @Test
    fun aServerMessageShowsUntilItIsMarkedRead() {
        launchHome("09120000703")
        val message = waitForSheet<MessageBottomSheet>()
        val text = message.requireView().findViewById<TextView>(R.id.tv_message_text).text.toString()
        assertTrue(text, text.isNotBlank() && File("stubs/backend/data/messages.json").readText().contains(text))
        message.requireView().findViewById<View>(R.id.btn_mark_as_read).performClick()
        waitUntil("the message marked read") { backend.log().contains("POST /api/v1/messages/1") && sheet<MessageBottomSheet>() == null }

        controller.pause().stop().destroy()
        forgetTheLastRun()
        val asked = backend.log().count { it == "GET /api/v1/messages" }
        launch()
        waitUntil("the message asked again") { backend.log().count { it == "GET /api/v1/messages" } > asked }
        waitUntil("the categories") { rowsFilled() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(sheet<MessageBottomSheet>())
    }

    @Test
    fun backOnTheCategoriesAsksToRateOnceThenASecondBackExits() {
        launchHome("09120000704")
        waitForSheet<MessageBottomSheet>().requireView().findViewById<View>(R.id.ic_close).performClick()
        waitUntil("the message closed") { sheet<MessageBottomSheet>() == null }

        back()
        val rate = ShadowDialog.getLatestDialog() as MessageDialog
        assertTrue(rate.isShowing)
        rate.findViewById<View>(R.id.dialogMessageTxtPositive).performClick()
        assertTrue(app.sharedPreferences.getBoolean("VOTED_BEFORE", false))
        val bazaar = shadowOf(activity).nextStartedActivity
        assertEquals("com.farsitel.bazaar", bazaar.`package`)
        assertEquals("bazaar://details?id=com.belnofen.two.three.poster", bazaar.dataString)

        back()
        assertSame(rate, ShadowDialog.getLatestDialog())
        assertEquals(activity.getString(R.string.press_back), (ShadowToast.getLatestToast().view as TextView).text)
        assertFalse(activity.isFinishing)
        back()
        assertTrue(activity.isFinishing)

        phoneWithBazaar()
        launch()
        waitUntil("the ten rows") { rowsFilled() }
        tile(row(2), 0).performClick()
        waitFor(R.id.designFragment)

        // back on the categories, the answer to their notification request does not open that poster again
        activity.findNavController(R.id.nav_host_fragment).popBackStack()
        waitFor(R.id.posterCategoriesFragment)
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(R.id.posterCategoriesFragment, destination())
    }

    private fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
