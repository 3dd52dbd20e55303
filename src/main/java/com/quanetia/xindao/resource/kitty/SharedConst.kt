/*
 * Shares one random source, seeded lazily from time since boot, across the weather picks.
 */
package com.quanetia.xindao.resource.kitty

import android.os.SystemClock
import kotlin.random.Random
import kotlin.random.asKotlinRandom

internal object SharedConst {
    val elapseRandom: Random by lazy {
        java.util.Random(SystemClock.elapsedRealtime()).asKotlinRandom()
    }
}
