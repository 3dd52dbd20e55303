/*
 * Instant-messaging router contract: setup with the Application, token refresh with an optional
 * force flag and result callback, and a login-state pair.
 */
package com.quanetia.xindao.route.router

import android.app.Application
import com.quanetia.xindao.route.BaseRouter

abstract class IIMsgRouter : BaseRouter() {

    abstract fun initIM(app: Application)

    abstract fun updateToken(force: Boolean = false, onSuc: ((Boolean) -> Unit)? = null)

    abstract fun imLoginStat(): Pair<Boolean, String>
}
