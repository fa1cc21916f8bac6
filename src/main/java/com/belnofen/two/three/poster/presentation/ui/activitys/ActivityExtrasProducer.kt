/*
 * Supplies ViewModel creation extras, preferring a caller-given producer and falling back to the
 * activity's defaults.
 */
package com.belnofen.two.three.poster.presentation.ui.activitys

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A null producer, or one that is absent, yields the activity's default extras.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
