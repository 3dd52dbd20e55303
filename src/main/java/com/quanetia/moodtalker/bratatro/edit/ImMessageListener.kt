/*
 * Parses custom IM message payloads as JSON and records every parse result in the view model, even
 * a null one. Type 33 and type 41 bodies go to the fragment's heal handlers only when their healId
 * matches the view model's current one.
 */
package com.quanetia.moodtalker.bratatro.edit

import timber.log.Timber
import app.callback.ConversationChangeListener
import com.quanetia.util.json.fromJson
import com.quanetia.xindao.entity.chat.IMMessageDataCustomBean
import com.tencent.imsdk.v2.V2TIMMessage

/**
 * IM 会话消息监听：记录收到的自定义消息，并处理疗愈相关 customType(33/41)。
 */
class ImMessageListener internal constructor(private val frag: SpeechPlayFrag) : ConversationChangeListener() {
    /**
     * 接收到新消息的回调
     */
    override fun onNewMessage(message: V2TIMMessage?): Boolean {
        if (message != null && (message.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM)) {
            val customElem = message.customElem
            // Custom messages without a payload return false.
            if (customElem == null || customElem.data == null) return false
            val string = customElem.data.decodeToString()
            Timber.d("onNewMessage--SpeechPlay $string")
            val customBean: IMMessageDataCustomBean? = fromJson(string, IMMessageDataCustomBean::class.java)
            SpeechPlayFrag.viewModelOf(frag).recordMessage(customBean, string)
            when (customBean?.xindaoCustom?.type) {
                33 -> {
                    // A type-33 message with no body still returns true. A body whose healId
                    // differs from the current one falls through to false. Type 41 follows the
                    // same rules.
                    val customData = customBean.xindaoCustom?.talkHealMsgBody ?: return true
                    if (customData.healId == SpeechPlayFrag.viewModelOf(frag).healId.value) {
                        return SpeechPlayFrag.handleTalkHeal(frag, customData)
                    }
                }
                41 -> {
                    val customData = customBean.xindaoCustom?.talkHealMindMsgBody ?: return true
                    if (customData.healId == SpeechPlayFrag.viewModelOf(frag).healId.value) {
                        return SpeechPlayFrag.handleMindHeal(frag, customData)
                    }
                }
            }
        }
        // Reached for non-custom messages, other types and healId mismatches.
        return false
    }
}
