/*
 * Factory that hands out a new AtomicInteger, starting at zero, on every call.
 */
package com.quanetia.moodtalker.bratatro.impress

import java.util.concurrent.atomic.AtomicInteger

private object AtomicIntegerSupplier : () -> AtomicInteger {
    override fun invoke(): AtomicInteger {
        return AtomicInteger()
    }
}
