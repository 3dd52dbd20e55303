/*
 * A DiffObserver for lists that stores a new ArrayList copy as the old value.
 */
package com.quanetia.cookielib.livedata.observer

abstract class ListObserver<T>(
    notifyFirstValue: Boolean = true
) : DiffObserver<List<T>>(notifyFirstValue) {

    override fun copy(t: List<T>): Any? {
        return ArrayList(t)
    }
}
