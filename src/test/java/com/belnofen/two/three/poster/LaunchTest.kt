package com.belnofen.two.three.poster

import org.junit.Assert.assertEquals
import org.junit.Test

class LaunchTest : AppTest() {
    @Test
    fun firstRunGoesFromTheSplashToTheIntro() {
        launch()
        assertEquals(R.id.splashFragment, destination())
        waitFor(R.id.introSliderFragment)
    }
}
