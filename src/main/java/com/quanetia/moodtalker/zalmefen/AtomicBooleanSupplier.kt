/*
 * Each call supplies a new AtomicBoolean that starts false, for use wherever a factory function is
 * expected.
 */
package com.quanetia.moodtalker.zalmefen

import java.util.concurrent.atomic.AtomicBoolean

internal object AtomicBooleanSupplier : () -> AtomicBoolean {
    override fun invoke(): AtomicBoolean = AtomicBoolean()
}
