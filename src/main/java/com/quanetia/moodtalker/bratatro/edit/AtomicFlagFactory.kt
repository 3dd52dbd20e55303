/*
 * Each call supplies a new AtomicBoolean, initially false.
 */
package com.quanetia.moodtalker.bratatro.edit

import java.util.concurrent.atomic.AtomicBoolean

internal val atomicFlagFactory: () -> AtomicBoolean = {
    AtomicBoolean()
}
