package com.quanetia.xindao.route.router.base

import com.quanetia.xindao.route.BaseRouter
import x9.k

abstract class KodeinRouter : BaseRouter() {
    /**
     * Each concrete router supplies its own featureKodein.
     */
    abstract val featureKodein: k.i
}
