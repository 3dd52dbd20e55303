/*
 * Wraps an (Any?) -> Unit lambda as a LiveData Observer. Equality and hash go through the wrapped
 * function, so two adapters around the same lambda count as equal.
 */
package com.quanetia.moodtalker.bratatro

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(private val function: (Any?) -> Unit): Observer<Any?>,
    FunctionAdapter {

    override fun onChanged(t: Any?) {
        function(t)
    }

    /**
     * Equal to any Observer that is also a FunctionAdapter with an equal delegate.
     */
    override fun equals(other: Any?): Boolean {
        when {
            other is Observer<*> && other is FunctionAdapter ->
                return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return this.functionDelegate.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function
}
