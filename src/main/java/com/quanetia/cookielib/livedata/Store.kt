package com.quanetia.cookielib.livedata

/**
 * A value holder whose observers each get the latest value once, also when they subscribe
 * after it was posted (see [StoreImpl]). LegacyStore, StoreLiveData and SavedStore build on it.
 */
open class Store<T> : StoreImpl<T> {

    constructor() : super()

    constructor(value: T?) : super(value)

    /**
     * Posts the given value, or the current one again when none is given.
     */
    fun update(value: T = this.value) = postValue(value)

    fun updateValue(value: T) = postValue(value)

    fun rePost() = repostValue()

    /**
     * Changes the current value in place and posts it again.
     */
    fun modify(block: T.() -> Unit) {
        val current = value
        current.block()
        postValue(current)
    }
}
