package com.quanetia.cookielib.livedata

/**
 * A Live that also exposes its current value for direct reading.
 */
interface LiveValue<T> : Live<T>{
    val value: T
}
