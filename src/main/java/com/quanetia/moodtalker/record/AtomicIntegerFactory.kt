/*
 * Supplies a new AtomicInteger, starting at zero, on every invocation.
 */
package com.quanetia.moodtalker.record

import java.util.concurrent.atomic.AtomicInteger

private object AtomicIntegerFactory : () -> AtomicInteger {
    override fun invoke(): AtomicInteger = AtomicInteger()
}
