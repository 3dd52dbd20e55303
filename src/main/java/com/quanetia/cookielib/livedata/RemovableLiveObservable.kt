/*
 * Adds more lifecycle-bound observe and remove variants to the read-only stream contract; what
 * they do is left to implementations.
 */
package com.quanetia.cookielib.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

interface RemovableLiveObservable<T> : LiveObservable<T> {

    fun observeSafely(owner: LifecycleOwner, observer: Observer<in T>)

    fun observeLifecycle(owner: LifecycleOwner, observer: Observer<in T>)

    fun removeObserverSafely(observer: Observer<in T>)

}
