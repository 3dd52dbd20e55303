package com.quanetia.cookielib.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * Base contract extended by LiveSticky, LiveValue and LivePoster.
 */
interface Live<T> {

    /**
     * Adds the given observer within the lifespan of the given owner.
     *
     * @param owner    The LifecycleOwner which controls the observer
     * @param observer The observer that will receive the events
     */
    fun observe(owner: LifecycleOwner, observer: Observer<in T>)

    fun observeForever(owner: LifecycleOwner, observer: Observer<in T>)

    fun observeForever(observer: Observer<in T>)

    fun removeObserver(observer: Observer<in T>)
}
