/*
 * Read side of a live stream: observers can be bound to a lifecycle owner, attached through
 * observeOnce, attached forever, or removed.
 */
package com.quanetia.cookielib.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

interface LiveObservable<T> {

    fun observe(owner: LifecycleOwner, observer: Observer<in T>)

    fun observeOnce(owner: LifecycleOwner, observer: Observer<in T>)

    fun observeForever(observer: Observer<in T>)

    fun removeObserver(observer: Observer<in T>)


}
