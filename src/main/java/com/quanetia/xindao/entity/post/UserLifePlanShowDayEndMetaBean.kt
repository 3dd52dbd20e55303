/*
 * Serializable day-end plan record whose getters turn raw fields into derived values.
 */
package com.quanetia.xindao.entity.post

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class UserLifePlanShowDayEndMetaBean(
    val dayNum: Int = 0,
    val chapterId: Long = 0L,
    var stageNum: Int = 0,
    var completeType: Int = 0,
    var isStandard: Int = 0,
    var receiveTime: Long? = null
) : Serializable {

    /**
     * True when completeType is 2 or isStandard is 1, so completeType 1 with isStandard 1 still
     * gives true.
     */
    val gotoStage: Boolean
        get() = completeType == 2 || isStandard == 1

    val msgTime: Long
        get() = receiveTime ?: 0L
}
