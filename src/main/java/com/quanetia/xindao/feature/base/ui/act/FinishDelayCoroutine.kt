/*
 * Suspends for delayMillis, then finishes the activity and picks its exit transition.
 */
package com.quanetia.xindao.feature.base.ui.act

import com.quanetia.xindao.general.R
import kotlinx.coroutines.delay

private class FinishDelayCoroutine(private val delayMillis: Long, private val activity: BaseAct) {

    suspend fun run() {
        delay(delayMillis)
        BaseAct.`access$finishActivity`(activity)
        // A delay of zero or less plays alpha_out on exit; a positive delay plays no animation.
        activity.overridePendingTransition(0, if (delayMillis > 0) 0 else R.anim.alpha_out)
    }
}
