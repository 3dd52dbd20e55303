/*
 * Returns a new AtomicBoolean, initially false, on every invoke.
 */
package com.quanetia.xindao.feature.base.ui.act

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.functions.Function0

private object ShowingFlagFactory : Function0<AtomicBoolean> {

    override fun invoke() = AtomicBoolean()
}
