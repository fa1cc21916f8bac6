/*
 * Wraps an activity as a zero-argument function that returns its default ViewModel factory each
 * time it is invoked.
 */
package com.belnofen.two.three.poster.presentation.ui.activitys

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProducer(
    private val activity: ComponentActivity,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
