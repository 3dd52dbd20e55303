/*
 * A DiffObserver for arrays that keeps a shallow copyOf as the old value.
 */
package com.quanetia.cookielib.livedata.observer

abstract class ArrayObserver<T>(
    notifyFirstValue: Boolean = true
) : DiffObserver<Array<T>>(notifyFirstValue) {

    override fun copy(t: Array<T>): Any? {
        return t.copyOf()
    }
}
