/*
 * Router contract that exposes the app-level Kodein DI container.
 */
package com.quanetia.xindao.route.router

import com.quanetia.xindao.route.router.base.KodeinRouter
import org.kodein.di.DI

abstract class FeatureGeneralRouter : KodeinRouter() {

    abstract val appKodein: DI
}
