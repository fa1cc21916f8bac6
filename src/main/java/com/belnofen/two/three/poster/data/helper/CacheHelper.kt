package com.belnofen.two.three.poster.data.helper

import android.content.Context

class CacheHelper(context: Context) {
    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    val cachedBluePrints: Set<String>
        get() = preferences.getStringSet(BLUEPRINTS_KEY, emptySet()).orEmpty()

    fun cacheBluePrint(posterId: String) {
        preferences.edit().putStringSet(BLUEPRINTS_KEY, cachedBluePrints + posterId).apply()
    }

    companion object {
        private const val PREFERENCES_NAME = "blueprints_cache"
        private const val BLUEPRINTS_KEY = "cached_blueprints"
    }
}
