/*
 * A function object that builds a new PageChangeListener on every call, sharing no state.
 */
package com.quanetia.moodtalker.bratatro

internal object PageChangeListenerFactory : () -> PageChangeListener {
    override fun invoke(): PageChangeListener = PageChangeListener()
}
