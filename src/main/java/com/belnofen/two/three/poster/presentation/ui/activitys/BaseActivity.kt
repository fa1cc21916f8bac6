package com.belnofen.two.three.poster.presentation.ui.activitys

import androidx.appcompat.app.AppCompatActivity
import com.belnofen.two.three.poster.presentation.ui.callback.PermissionGrantListener

abstract class BaseActivity : AppCompatActivity() {

    abstract fun askPermission(callback: PermissionGrantListener?, permissions: Array<String>)

    @JvmName("askPermissions")
    fun askPermission(listener: PermissionGrantListener, vararg permissions: String?) {
        askPermission(listener, permissions.filterNotNull().toTypedArray())
    }
}
