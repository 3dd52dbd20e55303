/*
 * A DiffObserver that keeps the value itself as old, without copying it.
 */
package com.quanetia.cookielib.livedata.observer

abstract class PrimitiveObserver<T>(
    notifyFirstValue: Boolean = true
) : DiffObserver<T>(notifyFirstValue) {

    override fun copy(t: T): Any? {
        return t
    }
}
