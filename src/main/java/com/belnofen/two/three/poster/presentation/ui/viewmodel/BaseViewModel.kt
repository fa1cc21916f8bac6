/*
 * Base for view models; passes login details or a logout to Utility's preference helpers and keeps
 * no state itself.
 */
package com.belnofen.two.three.poster.presentation.ui.viewmodel

import androidx.lifecycle.ViewModel

import com.belnofen.two.three.poster.presentation.util.Utility

open class BaseViewModel : ViewModel() {


    fun setLogoutPreference() {
        Utility.Companion.setLogoutUserEditPreference()
    }

    fun setLoginPreferences(phone: String?, token: String?){
        Utility.Companion.setLoginPreference(phone, token)
    }
}
