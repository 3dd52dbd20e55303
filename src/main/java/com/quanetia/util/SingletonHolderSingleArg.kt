/*
 * Holds one lazily created T, built from the first getInstance argument under double-checked
 * locking. Later calls return it without locking and ignore their argument.
 */
package com.quanetia.util

import kotlin.jvm.Volatile

open class SingletonHolderSingleArg<T, in A>(private val creator: (A) -> T) {

    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T {
        val i = instance
        if (i != null) {
            return i
        }

        return synchronized(this) {
            val i2 = instance
            if (i2 != null) {
                i2
            } else {
                val created = creator(arg)
                instance = created
                created
            }
        }
    }
}
