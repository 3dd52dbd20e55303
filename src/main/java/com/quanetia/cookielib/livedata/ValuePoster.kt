package com.quanetia.cookielib.livedata

/**
 * Readable and writable value, without the observe methods of Live.
 */
interface ValuePoster<T> {

    /**
     * LiveData的内容
     */
    val value: T


    /**
     * 设置LiveData的值
     * @param value T 值
     */
    fun postValue(value: T)
}
