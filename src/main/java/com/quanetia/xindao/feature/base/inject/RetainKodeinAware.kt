/*
 * Contract for DI-aware types that also expose a retained DI container.
 */
package com.quanetia.xindao.feature.base.inject

import org.kodein.di.DI
import org.kodein.di.DIAware

interface RetainKodeinAware : DIAware {

    val retainKodein: DI
}
