/*
 * Counts image loads in flight. begin hands out a fresh id and adds it to the active set, finish
 * removes it, and each change mirrors the set size into a StateFlow that awaitSettled waits to see
 * reach zero.
 */
package com.quanetia.moodtalker.bratatro.cardview

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.atomic.AtomicLong

class NewSumCardImageLoadTracker {

    private val nextId = AtomicLong(0)
    private val active = mutableSetOf<Long>()
    private val pending = MutableStateFlow(0)

    internal fun begin(): Long = synchronized(this) {
        val id = nextId.incrementAndGet()
        active += id
        pending.value = active.size
        id
    }

    internal fun finish(id: Long) {
        synchronized(this) {
            // Unknown or already finished ids are ignored, so a repeated finish cannot lower the
            // count.
            if (active.remove(id)) pending.value = active.size
        }
    }

    /** Waits until no load is pending; returns false if the timeout elapses first. */
    suspend fun awaitSettled(timeoutMillis: Long = 3_000L): Boolean =
        withTimeoutOrNull(timeoutMillis) {
            // StateFlow delivers its current value first, so this returns at once when nothing is
            // pending.
            pending.filter { it == 0 }.first()
        } != null
}
