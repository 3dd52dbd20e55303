/*
 * Holds one message's routing and payload fields, all mutable with defaults, so it can be built
 * empty and filled later; @Parcelize generates the Parcelable code that lets instances pass
 * through Bundles and Intents.
 */
package com.quanetia.xindao.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OfflineMessageBean(
    var version: Int = 1,
    var chatType: Int = 1,
    var bizType: Int = 1,
    var action: Int = 1,
    var sender: String? = null,
    var nickname: String? = null,
    var groupId: String? = null,
    var content: String? = null,
    var customData: String? = null,
    var sendTime: Long = 0L,

    var pushAttach: PushAttach? = null
) : Parcelable {
    companion object {
        // 默认：聊天
        const val REDIRECT_ACTION_CHAT = 1

        // 直接拨打电话
        const val REDIRECT_ACTION_CALL = 2
    }
}
