/*
 * Factory returning a new AtomicInteger explicitly set to 0 on every call.
 */
package com.quanetia.moodtalker.bratatro.impress

import java.util.concurrent.atomic.AtomicInteger

private object ZeroAtomicIntegerSupplier : () -> AtomicInteger {
    override fun invoke(): AtomicInteger {
        return AtomicInteger(0)
    }
}
