package com.quanetia.cookielib.async

/**
 * A task that takes one value; SafeTask drops it once its owner is destroyed.
 */
fun interface Task<T> {
    fun run(t: T)
}
