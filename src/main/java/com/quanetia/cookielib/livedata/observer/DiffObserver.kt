/*
 * An Observer that hands each new value to onValueChanged along with the previous one, stored
 * through the subclass's copy.
 */
package com.quanetia.cookielib.livedata.observer

import androidx.lifecycle.Observer

abstract class DiffObserver<T>(
    notifyFirstValue: Boolean = true
) : Observer<T> {

    private val notSet = Any()
    private var fail = false
    /**
     * With notifyFirstValue, the first call gets null as old; otherwise the notSet marker skips
     * that call.
     */
    private var old: Any? = if(notifyFirstValue) null else notSet

    fun changeFail() {
        fail = true
    }

    override fun onChanged(t: T) {
        fail = false
        if (old != notSet)
            onValueChanged(old as T, t)
        // If onValueChanged called changeFail, old is kept, so the next value is compared against
        // it again.
        if (!fail)
            old = copy(t)
    }

    abstract fun onValueChanged(oldOne: T?, newOne: T)


    abstract fun copy(t: T) : Any?
}
