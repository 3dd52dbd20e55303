/*
 * Caches one value per lifecycle owner. The first get creates the value through instance and
 * registers an observer on the owner. When the owner reaches DESTROYED, the observer hands the
 * value to destroyed and removes the entry. Subclasses supply instance and may override destroyed
 * to release the value.
 */
package com.quanetia.util

import androidx.collection.ArrayMap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.quanetia.cookielib.async.SafeLifecycleObserver

abstract class LifecycleMap<K : LifecycleOwner, V> {

    val map = ArrayMap<K, V>()
    operator fun get(target: K): V {
        if (!map.containsKey(target)) {
            map[target] = instance(target)
            // drop the value once its owner is destroyed
            target.lifecycle.addObserver(object : SafeLifecycleObserver() {
                override fun onSafeStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (source.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                        destroyed(map[target])
                        map.remove(target)
                    }
                }
            })
        }
        return map[target]!!
    }

    open fun destroyed(target: V?) {}

    abstract fun instance(target: K): V
}
