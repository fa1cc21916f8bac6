/*
 * Wraps an activity as a zero-argument function returning the activity's ViewModelStore, read at
 * each call.
 */
package com.belnofen.two.three.poster.presentation.ui.activitys

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityStoreProducer2(
    private val activity: ComponentActivity,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
