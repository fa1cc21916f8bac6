/*
 * Wraps a one-argument lambda as a LiveData Observer that passes each change to it. Equality and
 * hashing follow the wrapped lambda, so two wrappers of the same lambda match.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer
    <Any?>, FunctionAdapter {
    override fun onChanged(p0: Any?) {
        function(p0)
    }
    // Matches any Observer that is also a FunctionAdapter delegating to the same function.
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                function == other.getFunctionDelegate()
    }
    override fun hashCode(): Int {
        return function.hashCode()
    }
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

}
