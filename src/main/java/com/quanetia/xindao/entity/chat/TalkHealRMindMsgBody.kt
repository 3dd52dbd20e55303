/*
 * Groups a test id, type and action code with nullable storyCollation and two nullable result
 * objects of different types.
 */
package com.quanetia.xindao.entity.chat

import androidx.annotation.Keep

@Keep
data class TalkHealRMindMsgBody(
    val psychologyTestId: String,
    val psychologyTestType: String,
    val action: Int,
    val storyCollation: String?,
    val mindResult1: RMindResultBeanOne?,
    val mindResult2: RMindResultBeanTwo?
)
