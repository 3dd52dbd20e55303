/*
 * Statistics router whose hooks default to no-ops; checkStat returns 0 unless overridden.
 */
package com.quanetia.xindao.route.router

import com.quanetia.xindao.route.BaseRouter

abstract class IStatRouter : BaseRouter() {
    open fun checkStat(type: String? = null): Int = 0
    open fun onRegisterBrand(token: String) {}
    open fun onUserPrivacy() {}
}
