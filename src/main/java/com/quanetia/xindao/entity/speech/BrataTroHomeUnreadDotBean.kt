package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

/**
 * Unread badge of one home tab (the tabType that markHomeRedDotRead clears).
 */
@Keep
data class BrataTroHomeUnreadDotBean(val tabType: String? = null, val unreadCount: Int? = null)
