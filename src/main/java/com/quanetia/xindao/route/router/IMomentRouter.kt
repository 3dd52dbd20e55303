/*
 * Initializable provider contract for refreshing moment data; updateLastMomentAt defaults force to
 * false.
 */
package com.quanetia.xindao.route.router

import com.quanetia.xindao.route.InitProvider

abstract class IMomentRouter : InitProvider() {
    abstract fun updateLastMomentAt(force: Boolean = false)
    abstract fun updateMomentLimit()
    abstract fun updateLatestMention()
}
