/*
 * Returns a new empty HashSet of String on every invoke.
 */
package com.quanetia.xindao.feature.base.ui.act

import java.util.HashSet
import kotlin.jvm.functions.Function0

private object StringSetFactory : Function0<HashSet<String>> {

    override fun invoke() = HashSet<String>()
}
