/*
 * Carries push attachment fields as a Parcelable written and read by @Parcelize-generated code;
 * pushLink is the only field that can be reassigned.
 */
package com.quanetia.xindao.entity

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize

@Parcelize
@StabilityInferred(parameters = 0)
data class PushAttach(
    val id: String? = null,
    val msgIds: List<PushMessageIdPair>? = null,
    val category: String?,
    var pushLink: String? = null,
    /**
     * 用户uuid
     */
    val uuid: String?,

    /**
     * 被关注时间
     */
    val beFollowedTime: Long?,

    /**
     * 推送时间
     */
    val deliveryTime: Long?,
) : Parcelable
