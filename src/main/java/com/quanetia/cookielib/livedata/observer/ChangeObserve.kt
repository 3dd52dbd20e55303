/*
 * An Observer that skips the first value it receives and passes every later one to onValueChanged.
 */
package com.quanetia.cookielib.livedata.observer

import androidx.lifecycle.Observer

abstract class ChangeObserve<T> : Observer<T> {

    private var hasSet = false

    override fun onChanged(t: T) {
        if (hasSet) {
            onValueChanged(t)
        }
        hasSet = true
    }

    abstract fun onValueChanged(t: T)
}
