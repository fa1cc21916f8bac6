/*
 * Reads and writes app settings in the default SharedPreferences: language, login flag, phone,
 * token, first-open flag and the set of purchased posters. preference() loads the store from
 * App.context on first use, so that context must be set before any call. Writes use apply(), so
 * later reads in the same process see the new values at once while the disk write finishes in the
 * background. The property forms call the getter functions and carry their own JVM names.
 */
package com.belnofen.two.three.poster.data.datastore

import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.belnofen.two.three.poster.base.App
import java.io.Serializable

object PreferenceConfig : Serializable {

    private lateinit var sharedPreferences: SharedPreferences

    fun preference(): SharedPreferences {
        // The lateinit field stays unset until the first call, and that call loads the store.
        if (!(this::sharedPreferences.isInitialized))
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(App.context)

        return sharedPreferences
    }

    fun getAppLanguage(): String? {
        with(preference()) {
            // Returns "fa" when no language has been saved.
            return this.getString("appLanguage", "fa")
        }
    }

    // User related Pref
    fun isLogin(): Boolean {
        with(preference()) {
            return this.getBoolean("isLogin", false)
        }
    }

    fun getUserPhone(): String? {
        with(preference()) {
            // The phone defaults to null, but the token below defaults to an empty string, so
            // callers must check each one differently.
            return this.getString("phone", null)
        }
    }

    fun getUserToken(): String? {
        with(preference()) {
            return this.getString("token", "")
        }
    }
    // User related Pref

    fun isFirstOpen(): Boolean {
        with(preference()) {
            return this.getBoolean("isFirstOpen", false)
        }
    }


    fun getPurchasedPostersPreferences(): MutableSet<String>? {
        with(preference()) {
            val initialSet = HashSet<String>()
            // Returns the stored set itself, which must not be changed in place; write changes
            // through setPurchasedPostersPreferences instead.
            return getStringSet("purchasedPosters", initialSet)
        }
    }

    fun setPurchasedPostersPreferences(posters: List<String>) {
        with(preference()) {
            val edit = edit()
            // The new set replaces the old one in full, and duplicates collapse, so [a, b, a] is
            // stored as {a, b} with no order.
            edit.putStringSet("purchasedPosters", HashSet(posters))
            edit.apply()
        }
    }

    fun setLoggedIn(isLogin: Boolean) {
        preference().edit().putBoolean("isLogin", isLogin).apply()
    }

    fun putIsLogin(isLogin: Boolean) {
        // Does the same thing as setLoggedIn.
        setLoggedIn(isLogin)
    }

    fun setToken(token: String) {
        preference().edit().putString("token", token).apply()
    }

    // Property forms of the getters above, as some callers read them
    val appLanguage: String?
        @JvmName("appLanguageValue") get() = getAppLanguage()

    /**
     * The JvmName is needed because the default getter name isLogin() would clash with the
     * function of the same name, and the same holds for the other properties.
     */
    val isLogin: Boolean
        @JvmName("isLoginValue") get() = isLogin()

    val userPhone: String?
        @JvmName("userPhoneValue") get() = getUserPhone()

    val userToken: String?
        @JvmName("userTokenValue") get() = getUserToken()

    val isFirstOpen: Boolean
        @JvmName("isFirstOpenValue") get() = isFirstOpen()
}
