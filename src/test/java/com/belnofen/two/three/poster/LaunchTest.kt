package com.belnofen.two.three.poster

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.belnofen.two.three.poster.base.App
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.time.Duration

class LaunchTest : AppTest() {
    @Test
    fun theSplashTakesALoggedInUserToTheCategoriesAndOthersToRegister() {
        loggedIn("09120001001")
        launch()
        waitFor(R.id.posterCategoriesFragment)
        waitUntil("the offers of the start") { App.appOffers.isNotEmpty() }

        app.sharedPreferences.edit().putBoolean("isLogin", false).remove("phone").remove("token").apply()
        launch()
        waitFor(R.id.registerFragment)
    }

    @Test
    fun theIntroGoesThroughItsThreeSlidesToRegisterOnce() {
        launch()
        waitFor(R.id.introSliderFragment)
        // once the splash has led on, the window gets its own look back
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(0, activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
        val pager = view<ViewPager>(R.id.viewpager)
        click(R.id.btn_next)
        click(R.id.btn_next)
        assertEquals(2, pager.currentItem)
        click(R.id.btn_skip)
        assertEquals(1, pager.currentItem)
        click(R.id.btn_next)
        click(R.id.btn_next)
        waitFor(R.id.registerFragment)

        launch()
        waitFor(R.id.registerFragment)

        app.sharedPreferences.edit().putBoolean("isFirstOpen", false).apply()
        launch()
        waitFor(R.id.introSliderFragment)
        click(R.id.btn_skip)
        waitFor(R.id.registerFragment)
    }

    @Test
    fun aNewerVersionOpensTheUpdateScreenAndNoneStaysOnTheCategories() {
        val latest = URL(BuildConfig.UPDATE_URL + "?package_name=" + app.packageName)
        val current = latest.readText()
        val checks = backend.log().count { latest.file in it }
        loggedIn("09120001002")
        launch()
        waitFor(R.id.posterCategoriesFragment)
        waitUntil("the update check") { backend.log().count { latest.file in it } > checks }
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(R.id.posterCategoriesFragment, destination())

        backend.putEntry("update", app.packageName, """{"package":"${app.packageName}","version_code":"${BuildConfig.VERSION_CODE + 1}",
            |"version_name":"6.0","features":"Faster export","length":"","status":"1","force":"1"}""".trimMargin())
        try {
            launch()
            waitFor(R.id.forceUpdateFragment)
            assertEquals("Faster export", view<TextView>(R.id.tvUpdateFeatures).text.toString())
            assertEquals(View.GONE, view<View>(R.id.tv_cancle_update).visibility)

            // an answer that comes back once the user has gone on to the profile leaves them there; back home it shows
            val asked = backend.log().count { latest.file in it }
            synchronized(backend) {
                launch()
                waitFor(R.id.posterCategoriesFragment)
                click(R.id.iv_profile)
                waitFor(R.id.profileFragment)
            }
            waitUntil("the update check") { backend.log().count { latest.file in it } > asked }
            Thread.sleep(500)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(R.id.profileFragment, destination())
            click(R.id.iv_back)
            waitFor(R.id.forceUpdateFragment)
        } finally {
            backend.putEntry("update", app.packageName, current)
        }
    }
}
