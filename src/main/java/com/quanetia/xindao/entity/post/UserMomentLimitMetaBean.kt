/*
 * Nullable allowance counts and cooldown end times for self-talk and comments.
 */
package com.quanetia.xindao.entity.post

import androidx.annotation.Keep

@Keep
data class UserMomentLimitMetaBean(
    var allowedSelfTalkCount: Int?,
    var allowedCommentCount: Int?,
    var selfTalkCooldownEndTime: Long?,
    var commentCooldownEndTime: Long?
)
