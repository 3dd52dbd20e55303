/*
 * Pairs one non-null cover with a non-null list of events.
 */
package com.quanetia.xindao.entity.broadcast

import androidx.annotation.Keep

@Keep
data class BroadcastHomeBean(var wraparoundVo: BroadcastCoverBean, var eventList: List<BroadcastEventBean>)
