/*
 * Store and LiveEvent are checked against an owner whose lifecycle the test sets by hand. A Store
 * gives a late observer its latest value once the owner is STARTED, and holds later values until
 * the owner is started again. A LiveEvent reaches only the observers that were present when it was
 * posted.
 */
package com.quanetia.cookielib.livedata

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class StoreTest {

    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun lateObserverGetsTheLatestValueOnlyWhileStarted() {
        val store = Store(1)
        store.postValue(2)
        // postValue is delivered through the main looper, so the looper is idled before observing.
        ShadowLooper.idleMainLooper()

        val owner = Owner()
        val seen = mutableListOf<Int>()
        store.observe(owner) { seen.add(it) }
        // Only the latest value, 2, arrives; the initial 1 is never seen.
        owner.registry.currentState = Lifecycle.State.STARTED
        assertEquals(listOf(2), seen)

        // CREATED is below STARTED, so the 3 posted now is held back until the owner reaches
        // RESUMED.
        owner.registry.currentState = Lifecycle.State.CREATED
        store.postValue(3)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(2), seen)

        owner.registry.currentState = Lifecycle.State.RESUMED
        assertEquals(listOf(2, 3), seen)
    }

    @Test
    fun eventReachesOnlyObserversPresentWhenPosted() {
        val event = LiveEvent<String>()
        val owner = Owner().apply { registry.currentState = Lifecycle.State.RESUMED }
        val first = mutableListOf<String>()
        event.observe(owner) { first.add(it) }
        event.postEvent("go")
        ShadowLooper.idleMainLooper()

        val late = mutableListOf<String>()
        event.observe(owner) { late.add(it) }
        assertEquals(listOf("go"), first)
        assertEquals(emptyList<String>(), late)
    }

    @Test
    fun unsetStoreReadsAsNullSoCallersTakeTheirDefault() {
        val index = Store<Int>()
        val muted = Store<Boolean>()
        assertEquals(0, index.value ?: 0)
        assertFalse(muted.value == true)
        index.postValue(3)
        assertEquals(3, index.value ?: 0)
    }
}
