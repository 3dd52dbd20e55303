/*
 * Base router whose subclasses supply a Kodein DI module for their feature.
 */
package com.quanetia.xindao.route.router.base

import com.quanetia.xindao.route.BaseRouter
import org.kodein.di.DI

abstract class KodeinRouter : BaseRouter() {
    abstract val featureKodein: DI.Module
}
