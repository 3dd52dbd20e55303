/*
 * Derives membership state by comparing the member end timestamp with the server clock.
 */
package com.quanetia.xindao.feature.base.ext

import com.quanetia.xindao.entity.speech.SpeechBalanceBean
import com.quanetia.xindao.route.util.timeProvider

/**
 * 是否已经过期（非vip）
 */
fun SpeechBalanceBean?.isExpired(): Boolean {
    val endTime = this?.memberEndTimestamp
    // A null bean or missing timestamp returns false here and in isVip, so it counts as neither;
    // an end time equal to server time counts as expired.
    if (endTime != null && endTime <= timeProvider.serverTime) {
        return true
    }
    return false
}

/**
 * 是否是vip
 */
fun SpeechBalanceBean?.isVip(): Boolean {
    val endTime = this?.memberEndTimestamp
    if (endTime != null && endTime > timeProvider.serverTime) {
        return true
    }
    return false
}
