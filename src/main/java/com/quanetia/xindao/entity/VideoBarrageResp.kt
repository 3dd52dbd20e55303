/*
 * Wraps a page of EventBulletBean items as a PageResult and SizeBean, reporting the list size and
 * whether more pages remain.
 */
package com.quanetia.xindao.entity

import androidx.annotation.Keep
import com.quanetia.util.SizeBean

@Keep
data class VideoBarrageResp(
    val hasMore: Int,
    val barrageVO: EventBulletBean?,
    override var list: List<EventBulletBean>?

) : PageResult<EventBulletBean>,SizeBean{


    /**
     * A null list counts as zero.
     */
    override val size: Int
        get() = list?.size ?: 0

    override fun next(): Boolean {
        return hasMore.boolValue()
    }
}
