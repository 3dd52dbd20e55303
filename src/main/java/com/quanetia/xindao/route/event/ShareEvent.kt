/*
 * Holds one app-wide Boolean LiveEvent that carries the share result to whatever observes it.
 */
package com.quanetia.xindao.route.event

import com.quanetia.cookielib.livedata.LiveEvent

object ShareEvent {
    /**
     * 分享状态
     */
    val sharedSuc = LiveEvent<Boolean>()
}
