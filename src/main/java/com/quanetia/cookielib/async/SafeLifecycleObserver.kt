/*
 * Wraps lifecycle event handling so the observer unregisters itself once its owner is destroyed,
 * leaving subclasses only onSafeStateChanged to implement.
 */
package com.quanetia.cookielib.async

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

abstract class SafeLifecycleObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (source.lifecycle.currentState == Lifecycle.State.DESTROYED)
            source.lifecycle.removeObserver(this)
        // Called even after removal, so subclasses still receive the event that arrived with the
        // DESTROYED state.
        onSafeStateChanged(source, event)
    }

    abstract fun onSafeStateChanged(source: LifecycleOwner, event: Lifecycle.Event)
}
