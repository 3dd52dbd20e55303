package com.quanetia.cookielib.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * LiveEventImp as a LiveSticky: the sticky forms also take the value posted with postStickyEvent
 * before they subscribed. LiveClick and LiteLiveEvent extend it.
 */
open class LiveEvent<T> : LiveEventImp<T>(), LiveSticky<T> {

    override fun observeForever(owner: LifecycleOwner, observer: Observer<in T>) = observeAlways(owner, observer)

    override fun observeSticky(owner: LifecycleOwner, observer: Observer<in T>) = observeLifecycle(owner, observer)

    override fun observeStickyForever(owner: LifecycleOwner, observer: Observer<in T>) = observeSafely(owner, observer)

    // LiveEventImp's removeObserverSafely registers the observer as a sticky forever observer.
    override fun observeStickyForever(observer: Observer<in T>) = removeObserverSafely(observer)
}
