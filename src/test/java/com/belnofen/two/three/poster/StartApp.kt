package com.belnofen.two.three.poster

import android.os.Looper
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The start command (README): the app launched from its launcher intent with the backend stand-in on loopback,
 * printing what the screen shows on the splash and on the screen the splash leads to. Left out of `mvn test`.
 */
class StartApp : AppTest() {
    @Test
    fun start() {
        println("posterz: backend stand-in at ${backend.baseUrl()}")
        launch()
        println("posterz: ${screen()}")
        waitUntil("the splash to lead on") { destination() != R.id.splashFragment }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        println("posterz: ${screen()}")
    }
}
