package com.quanetia.xindao.entity.broadcast

import androidx.annotation.Keep

/**
 * 被@的 IM 群成员信息
 *
 * @param groupAtAllFlag @所有人 标识
 * @param groupAtAccount @的 IM 账号信息
 */
@Keep
data class IMGroupAtInfo(
    var groupAtAllFlag: Int? = null,
    var groupAtAccount: String? = null,
)
