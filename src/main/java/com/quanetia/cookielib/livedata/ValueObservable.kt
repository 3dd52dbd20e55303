package com.quanetia.cookielib.livedata

interface ValueObservable<T> : LiveObservable<T> {

    /**
     * Non-null for non-null T.
     */
    val value: T
}
