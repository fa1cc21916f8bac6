package com.belnofen.two.three.poster

import android.Manifest
import android.content.pm.PackageInfo
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.belnofen.two.three.poster.base.App
import com.belnofen.two.three.poster.data.datastore.PreferenceConfig
import com.belnofen.two.three.poster.domain.model.UserModel
import com.belnofen.two.three.poster.presentation.ui.activitys.UserActivity
import com.belnofen.two.three.poster.presentation.ui.bottomsheets.PaymentPosterBottomSheet
import com.belnofen.two.three.poster.presentation.ui.fragments.PosterCategoriesFragment
import com.belnofen.two.three.poster.presentation.ui.viewmodel.PoolakeyViewModel
import com.belnofen.two.three.poster.presentation.ui.viewmodel.state.ResultState
import ir.cafebazaar.poolakey.StandInBazaar
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import posterz.PosterzBackend
import java.net.BindException
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * What the job tests share: the backend stand-in on loopback with the app's base-URL setting pointed at it,
 * the app started from its launcher intent as Android would, and a clock that lets the main looper and the
 * app's IO threads make progress.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    lateinit var controller: ActivityController<UserActivity>
    val activity: UserActivity get() = controller.get()
    val app: App get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun forgetTheLastRun() {
        // Robolectric gives every test a fresh app, but the companions' statics live on in the sandbox
        App.fullPurchased = false
        App.purchasedPosters.clear()
        App.appOffers.clear()
        App.appOffersCode.clear()
        for ((field, value) in listOf("IS_LOAD_CATEGORYS" to false, "savedViewInstance" to null)) {
            PosterCategoriesFragment::class.java.getDeclaredField(field).apply { isAccessible = true }.set(null, value)
        }
        StandInBazaar.clear()
        for (state in listOf("_purchState", "_purchPosterState")) {
            @Suppress("UNCHECKED_CAST")
            (PoolakeyViewModel::class.java.getDeclaredField(state).apply { isAccessible = true }.get(null)
                as MutableStateFlow<ResultState>).value = ResultState(true)
        }
        PreferenceConfig::class.java.getDeclaredField("sharedPreferences").apply { isAccessible = true }.set(PreferenceConfig, null)
        UserModel.clearUser()
        // the file provider keeps the roots (the app's folders) of the test that used it first
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    /** Starts the app through the launcher intent of the manifest (closing the one started before) and lets the splash run. */
    fun launch(): UserActivity {
        close()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        controller = Robolectric.buildActivity(UserActivity::class.java, intent).setup()
        return activity
    }

    /** Closes the activity still open, and its window with it: left open, the window could lay out during the next
     *  test's set-up, when there is no application. */
    @After
    fun close() {
        if (::controller.isInitialized && !activity.isDestroyed) controller.pause().stop().destroy()
    }

    /** Logs in as [phone] the way the verify screen leaves it, so that the splash goes to the categories. */
    fun loggedIn(phone: String = "09120000001") {
        post("auth/send-token?phone=$phone")
        val token = Regex("\"token\":\"([^\"]+)").find(post("auth/verify?phone=$phone&token=${backend.smsCode(phone)}"))!!
            .groupValues[1]
        app.sharedPreferences.edit().putBoolean("isFirstOpen", true).putBoolean("isLogin", true)
            .putString("phone", phone).putString("token", token).apply()
    }

    /** Runs the main looper, advancing its clock, until [done] or the timeout. */
    fun waitUntil(what: String, timeoutMs: Long = 60_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what; the screen shows ${screen()}")
            Thread.sleep(10)
        }
    }

    fun destination(): Int? = activity.findNavController(R.id.nav_host_fragment).currentDestination?.id

    fun waitFor(destinationId: Int) = waitUntil(activity.resources.getResourceEntryName(destinationId)) {
        destination() == destinationId
    }

    /** The fragment on top: a sheet or dialog shown over the screen, else the screen itself. */
    fun top(): Fragment? {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val screen = host.childFragmentManager.primaryNavigationFragment
        return screen?.childFragmentManager?.fragments?.lastOrNull() ?: screen
    }

    /** The screen the nav graph shows, under any sheet or dialog. */
    fun screenFragment(): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    /** A sheet of this type the app shows, over the activity or over the screen. */
    inline fun <reified T : Fragment> sheet(): T? =
        (activity.supportFragmentManager.fragments + screenFragment().childFragmentManager.fragments)
            .filterIsInstance<T>().lastOrNull { it.isAdded && it.view != null }

    inline fun <reified T : Fragment> waitForSheet(): T {
        waitUntil(T::class.java.simpleName) { sheet<T>() != null }
        return sheet<T>()!!
    }

    /** Logs in, starts the app and waits until the ten rows of the categories are filled. */
    fun launchHome(phone: String): PosterCategoriesFragment {
        loggedIn(phone)
        launch()
        waitFor(R.id.posterCategoriesFragment)
        waitUntil("the ten rows") { rowsFilled() }
        return home()
    }

    fun home() = screenFragment() as PosterCategoriesFragment

    /** A row of the categories, 0..9 as the app numbers them. */
    fun row(index: Int): RecyclerView = home().requireView().findViewById(listOf(R.id.rv_0_frames, R.id.rv_1_frames,
        R.id.rv_2_frames, R.id.rv_3_frames, R.id.rv_4_frames, R.id.rv_5_frames, R.id.rv_post_instagram_frames,
        R.id.rv_story_instagram_frames, R.id.rv_cover_instagram_frames, R.id.rv_horizontal_frames)[index])

    fun rowsFilled() = destination() == R.id.posterCategoriesFragment && (0..9).all { row(it).adapter != null }

    /** The tile at [position] of a list, laid out as the user sees it. */
    fun tile(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The phone has Cafe Bazaar installed and the app may read the images, as the user allowed it. */
    fun phoneWithBazaar() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.farsitel.bazaar" })
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /** Opens the payment sheet of [tile] and buys its poster, Cafe Bazaar recording the purchase of [sku]. */
    fun buy(tile: View, sku: String) {
        tile.performClick()
        val payment = waitForSheet<PaymentPosterBottomSheet>()
        StandInBazaar.recordPurchase(sku, subscription = false)
        payment.requireView().findViewById<View>(R.id.btn_buy_poster).performClick()
    }

    /** The editor's arguments: poster_id, poster_sku, poster_price, poster_category. */
    fun editorOpens(): List<Any?> {
        waitFor(R.id.designFragment)
        val args = activity.findNavController(R.id.nav_host_fragment).currentBackStackEntry!!.arguments!!
        return listOf(args.getString("poster_id"), args.getString("poster_sku"), args.getString("poster_price"),
            args.getInt("poster_category"))
    }

    fun <T : View> view(id: Int): T = (top()?.view ?: activity.window.decorView).findViewById(id)
        ?: activity.findViewById(id) ?: throw AssertionError("no view ${activity.resources.getResourceEntryName(id)}")

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Confirms the folder that a folder browser's [sheet] shows. */
    fun confirmFolder(sheet: View) {
        sheet.findViewById<View>(R.id.btn_save_change).performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogMessageTxtPositive).performClick()
        idle()
    }

    fun click(id: Int) {
        view<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The text of the last toast shown (CustomToast's is in its own view). */
    fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_content)?.text?.toString()
        ?: ShadowToast.getTextOfLatestToast()

    /** Goes from the categories to the profile, as a [loggedIn] user does. */
    fun openProfile() {
        launch()
        waitFor(R.id.posterCategoriesFragment)
        click(R.id.iv_profile)
        waitFor(R.id.profileFragment)
    }

    /** The view of a sheet the app shows on the activity's own fragment manager under [tag]. */
    fun sheet(tag: String): View = activity.supportFragmentManager.findFragmentByTag(tag)?.view
        ?: throw AssertionError("no $tag; the screen shows ${screen()}")

    /** The item of [list] that shows [text], scrolled into view. */
    fun item(list: RecyclerView, text: String): View {
        fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else listOfNotNull((v as? TextView)?.text?.toString())
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            val item = list.findViewHolderForAdapterPosition(position)?.itemView ?: continue
            if (text in texts(item)) return item
        }
        throw AssertionError("no item $text; the screen shows ${screen()}")
    }

    fun clickItem(list: RecyclerView, text: String) {
        item(list, text).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The texts the screen shows, for the start command and for failures. */
    fun screen(): String {
        val texts = ArrayList<String>()
        fun walk(v: View) {
            if (!v.isShown || !v.getGlobalVisibleRect(Rect())) return
            if (v is TextView && v.text.isNotBlank()) texts.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        val name = destination()?.let { activity.resources.getResourceEntryName(it) }
        return "$name $texts"
    }

    companion object {
        lateinit var backend: PosterzBackend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            if (!::backend.isInitialized) {
                backend = PosterzBackend.start(0)
                System.setProperty("posterz.baseUrl", backend.baseUrl())
            }
        }

        /** Runs [block] with the backend stopped, so that its host refuses connections, then starts it again. */
        fun unreachable(block: () -> Unit) {
            val port = backend.port()
            backend.stop()
            try {
                block()
            } finally {
                backend = rebind { PosterzBackend.start(port) }
            }
        }

        /** Binds a port let go a moment ago, which the system may still hold for a while. */
        fun <T> rebind(bind: () -> T): T {
            repeat(100) { runCatching(bind).onSuccess { return it }.onFailure { if (it !is BindException) throw it }; Thread.sleep(50) }
            return bind()
        }

        /** What the backend answers to a GET of [path]. */
        fun get(path: String): String = URL(backend.baseUrl() + path).readText()

        /** A request of the user's earlier session, straight to the backend. */
        fun post(path: String): String {
            val connection = URL(backend.baseUrl() + path).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            return connection.inputStream.bufferedReader().readText()
        }
    }
}
