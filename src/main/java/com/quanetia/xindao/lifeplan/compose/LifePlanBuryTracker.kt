package com.quanetia.xindao.lifeplan.compose

import com.quanetia.xindao.route.util.event

/**
 * Statistics events of the life-plan paywall, sent through the app's statistics router.
 */
object LifePlanBuryTracker {

    fun track_click_vip(isVip: Boolean) {
        event("lifeplan_click_vip") { this["isVip"] = if (isVip) "1" else "0" }
    }
}
