/*
 * Each call hands back a new AtomicBoolean starting false, through a function-typed singleton.
 */
package com.quanetia.xindao.feature.base

import java.util.concurrent.atomic.AtomicBoolean

internal object BooleanFlagFactory : () -> AtomicBoolean {

    override fun invoke(): AtomicBoolean = AtomicBoolean()
}
