/*
 * Writable stream that takes posted values or derives them from other streams through a Converter.
 */
package com.quanetia.cookielib.livedata

/**
 * 依赖数据流
 */
interface MutableLiveSource<T> : LiveObservable<T> {

    fun postValue(value: T)

    fun <R> addSource(
        live: LiveObservable<R>,
        transform: Converter<R, T>
    )

}
