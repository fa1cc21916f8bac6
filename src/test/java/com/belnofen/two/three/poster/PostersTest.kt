package com.belnofen.two.three.poster

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.belnofen.two.three.poster.domain.model.PosterPreview
import com.belnofen.two.three.poster.presentation.ui.bottomsheets.PaymentPosterBottomSheet
import com.belnofen.two.three.poster.presentation.ui.fragments.PostersFragment
import com.belnofen.two.three.poster.presentation.ui.viewmodel.PostersViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

class PostersTest : AppTest() {

    private fun openCategory(phone: String, more: Int): PostersFragment {
        phoneWithBazaar()
        launchHome(phone)
        click(more)
        waitFor(R.id.postersFragment)
        val list = screenFragment() as PostersFragment
        waitUntil("the first page") { list.posterAdapter != null }
        return list
    }

    private fun downloads(posterId: String) = backend.log().count { it == "GET /files/posters/$posterId.zip" }

    private fun scrollToTheEnd(list: PostersFragment) {
        list.recyclerView!!.smoothScrollToPosition(list.posterAdapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    @Test
    fun aCategoryListsItsPostersPageByPageAndItsFirstTileCreatesABlankPoster() {
        val list = openCategory("09120000711", R.id.ll_more_text_view_1)
        assertEquals(2, (list.recyclerView!!.layoutManager as StaggeredGridLayoutManager).spanCount)
        assertEquals(24, list.posterAdapter!!.itemCount)
        scrollToTheEnd(list)
        waitUntil("the next page") { list.posterAdapter!!.itemCount == 30 }
        // the list's answers are collected once, whatever the number of pages asked
        assertEquals(1, (ViewModelProvider(list)[PostersViewModel::class.java].frameState as MutableStateFlow<*>).subscriptionCount.value)
        assertNotNull(tile(list.recyclerView!!, 0).findViewById(R.id.iv_add_poster))

        tile(list.recyclerView!!, 0).performClick()
        assertEquals(listOf("101", "1f101", "0", 1), editorOpens())
    }

    @Test
    fun pagingStopsWhenFewerThanAPageComeBack() {
        val list = openCategory("09120000712", R.id.ll_more_text_view_2)
        assertEquals(12, list.posterAdapter!!.itemCount)
        assertTrue(list.isAllLoaded)
        val asked = backend.log().count { it == "POST /api/v1/posters" }
        scrollToTheEnd(list)
        assertEquals(asked, backend.log().count { it == "POST /api/v1/posters" })
    }

    @Test
    fun aFreePosterDownloadsAndOpensOnceDownloadedWithoutDownloadingAgainAndAPaidOneAsksForPayment() {
        phoneWithBazaar()
        launchHome("09120000713")
        unreachable {
            tile(row(0), 0).performClick()
            waitUntil("the failed download to let the poster be tapped again") { !activity.isDownloadingPoster }
        }
        val downloaded = downloads("2")
        tile(row(0), 0).performClick()
        assertTrue(activity.isDownloadingPoster)
        assertEquals(listOf("2", "0f2", "0", 0), editorOpens())
        assertFalse(activity.isDownloadingPoster)
        assertEquals(downloaded + 1, downloads("2"))
        for (file in listOf("poster.json", "background.png", "preview_details.txt")) {
            assertTrue(file, File(app.downloadDirPath, "2/$file").isFile)
        }

        activity.findNavController(R.id.nav_host_fragment).popBackStack()
        waitFor(R.id.posterCategoriesFragment)
        tile(row(0), 0).performClick()
        assertEquals(listOf("2", "0f2", "0", 0), editorOpens())
        assertEquals(downloaded + 1, downloads("2"))

        activity.findNavController(R.id.nav_host_fragment).popBackStack()
        waitFor(R.id.posterCategoriesFragment)
        tile(row(0), 1).performClick()
        assertEquals("0f3", (waitForSheet<PaymentPosterBottomSheet>().requireArguments().getSerializable("poster") as PosterPreview).sku)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(R.id.posterCategoriesFragment, destination())
        assertFalse(File(app.downloadDirPath, "3").exists())
    }
}
