/*
 * Defines the string keys for analytics events as top-level constants: editor launches, login and
 * logout, downloads, notification choices, purchases and subscription button clicks. Callers pass
 * one of these constants to reportEvent, which writes the name to the Android log at info level
 * and does nothing else. The "uniq" keys are separate strings from their plain counterparts, so
 * each is logged under its own name.
 */
package com.belnofen.two.three.poster.common

import android.util.Log

//Event Names
const val FIREBASE_GENERAL_POSTER_EDIT_TOKEN = "edit_poster_launch"
const val FIREBASE_INSTA_POSTER_EDIT_TOKEN = "edit_instagram_launch"

const val FIREBASE_HOME_SUBS_BUTTON_CLICK_TOKEN = "home_subs_btn_click"

const val FIREBASE_LOGIN_TOKEN = "login"
const val FIREBASE_LOGOUT_TOKEN = "logout"

const val FIREBASE_DL_POSTER_TOKEN = "dl_poster"
const val FIREBASE_DL_INSTA_TOKEN = "dl_instagram"

const val FIREBASE_ALLOW_NOTIF_TOKEN = "AllowNotif"
const val FIREBASE_DENY_NOTIF_TOKEN = "DenyNotif"

const val FIREBASE_PURCHASE_POSTER_TOKEN = "purchase_poster"
const val FIREBASE_PURCHASE_INSTA_TOKEN = "purchase_instagram"

const val FIREBASE_PREM_POSTER_BUTTON_CLICK_TOKEN = "perm_poster_btn_click"
const val FIREBASE_PREM_INSTA_BUTTON_CLICK_TOKEN = "perm_insta_btn_click"

const val FIREBASE_PREM_SUBS_BUTTON_CLICK_TOKEN = "subs_btn_click"

//Uniq Names

const val FIREBASE_DL_POSTER_UNIQUE_TOKEN = "uniq_dl_poster"
const val FIREBASE_DL_INSTA_UNIQUE_TOKEN = "uniq_dl_insta"

const val FIREBASE_PURCHASE_POSTER_UNIQUE_TOKEN = "uniq_purchase_poster"
const val FIREBASE_PURCHASE_INSTA_UNIQUE_TOKEN = "uniq_purchase_insta"


const val FIREBASE_SUBS_1M_BUTTON_CLICK_TOKEN = "Subs1Mo_btn_click"
const val FIREBASE_SUBS_3M_BUTTON_CLICK_TOKEN = "Subs3Mos_btn_click"

/**
 * Purchase keys differ from the button-click keys above only by the missing _btn_click suffix, so
 * callers must pick the exact constant.
 */
const val FIREBASE_SUBS_1M_PURCHASE_TOKEN = "Subs1Mo"
const val FIREBASE_SUBS_3M_PURCHASE_TOKEN = "Subs3Mos"

const val FIREBASE_SUBS_1M_PURCHASE_UNIQUE_TOKEN = "Uniq_1MoSubs"
const val FIREBASE_SUBS_3M_PURCHASE_UNIQUE_TOKEN = "Uniq_3MosSubs"

object FirebaseEvents {
    private const val TAG = "FirebaseEvents"

    /**
     * For example, reportEvent(FIREBASE_LOGIN_TOKEN) logs "event: login" under the tag
     * FirebaseEvents.
     */
    fun reportEvent(name: String) {
        Log.i(TAG, "event: $name")
    }
}
