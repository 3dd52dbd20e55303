package com.quanetia.cookielib.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * A value holder whose observers each get the latest value once, also when they subscribe
 * after it was posted (see [StoreImpl]). LegacyStore, StoreLiveData and SavedStore build on it.
 */
open class Store<T> : StoreImpl<T>, LiveValue<T> {

    constructor() : super()

    constructor(value: T?) : super(value)

    /**
     * Posts the given value, or the current one again when none is given.
     */
    fun update(value: T = this.value) = postValue(value)

    fun updateValue(value: T) = postValue(value)

    override fun observeForever(owner: LifecycleOwner, observer: Observer<in T>) = observeAlways(owner, observer)

    fun rePost() = repostValue()

    /**
     * Changes the current value in place (given as receiver and as argument) and posts it again;
     * with notify false the change is kept without telling the observers.
     */
    fun modify(notify: Boolean = true, block: T.(T) -> Unit) {
        val current = value
        current.block(current)
        postValue(current, notify)
    }
}
