/*
 * Factory that hands out a new AtomicBoolean, starting false, on every call.
 */
package com.quanetia.moodtalker.bratatro.impress

import java.util.concurrent.atomic.AtomicBoolean

private object AtomicBooleanSupplier : () -> AtomicBoolean {
    override fun invoke(): AtomicBoolean {
        return AtomicBoolean()
    }
}
