/*
 * Extends Live with sticky forms of observe, bound to an owner or forever, with or without an
 * owner.
 */
package com.quanetia.cookielib.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

interface LiveSticky<T> : Live<T>{
    fun observeSticky(owner: LifecycleOwner, observer: Observer<in T>)

    fun observeStickyForever(owner: LifecycleOwner, observer: Observer<in T>)

    fun observeStickyForever(observer: Observer<in T>)
}
