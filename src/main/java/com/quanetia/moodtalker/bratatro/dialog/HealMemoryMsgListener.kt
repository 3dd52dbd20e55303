/*
 * Watches incoming IM messages for a custom type-42 payload carrying a heal memory body. When that
 * body's healId equals the healId of the current speechEndResult in the dialog's DailySumVM, its
 * memory list is copied into that result. filterMessage turns the custom element's bytes into a
 * string and parses it as JSON into IMMessageDataCustomBean.
 */
package com.quanetia.moodtalker.bratatro.dialog

import app.callback.ConversationChangeListener
import com.quanetia.cookielib.getViewModel
import com.quanetia.util.json.fromJson
import com.quanetia.xindao.entity.chat.IMMessageDataCustomBean
import com.tencent.imsdk.v2.V2TIMMessage
import timber.log.Timber

class HealMemoryMsgListener(private val dialog: DailyMoodSumDialog) : ConversationChangeListener() {

    override fun filterMessage(message: V2TIMMessage?): Boolean {
        // Null messages and messages that are not custom are rejected before any payload is read.
        if (message?.elemType != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) return false
        val customElem = message.customElem ?: return false
        if (customElem.data == null) return false
        // 数据json
        val dataStr = customElem.data?.let { it.decodeToString() }
        Timber.d("onNewMessage-- $dataStr")
        fromJson(dataStr, IMMessageDataCustomBean::class.java)?.apply {
            // type 42 carries the heal memory body
            if (this.xindaoCustom?.type == 42) {
                this.xindaoCustom?.talkHealMemoryMsgBody?.apply {
                    if (this.healId == dialog.getViewModel(DailySumVM::class.java).speechEndResult.value?.healId) {
                        dialog.getViewModel(DailySumVM::class.java).speechEndResult.modify {
                            memories = memoryVOList
                        }
                    }
                } ?: return true
            }
        }
        return false
    }
}
