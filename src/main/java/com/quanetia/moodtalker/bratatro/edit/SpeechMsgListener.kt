/*
 * Decodes custom IM messages as JSON, reports each parsed bean, and routes by xindaoCustom.type:
 * 33 goes to speech handling, 55 to photo handling and 77 to interaction cards. The return value
 * is the handler's result for dispatched speech and photo messages. It is true when a known type
 * lacks its body or an interaction belongs to another question. Otherwise it is false.
 */
package com.quanetia.moodtalker.bratatro.edit

import com.quanetia.cookielib.base.HealInteractionType
import com.quanetia.util.json.fromJson
import com.quanetia.util.logger.getFileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.imconnect.base.IMEventListener
import com.tencent.imsdk.v2.V2TIMMessage
import logging.AppLogger
import com.quanetia.xindao.entity.chat.IMMessageDataCustomBean

/**
 * 口语对话（我想说）页面的 IM 消息监听器
 */
class SpeechMsgListener(private val frag: SpeechPlayFrag) : IMEventListener() {

    override fun onNewMessage(v2TIMMessage: V2TIMMessage?): Boolean? {
        if (v2TIMMessage?.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            // A custom message without a payload returns false.
            val data = v2TIMMessage.customElem?.data ?: return false
            val json = data.decodeToString()
            // The bean is treated as nullable; a null bean is still reported and then falls
            // through to false.
            fromJson(json, IMMessageDataCustomBean::class.java).let { bean ->
                frag.viewModel.reportEvent(bean, json)
                val xindaoCustom = bean?.xindaoCustom
                if (bean != null && xindaoCustom != null && xindaoCustom.type == 33) {
                    val msgBody = xindaoCustom.talkHealMsgBody ?: return true
                    "onNewMessage: ${frag.viewModel.healId.value}-${msgBody}".let {
                        AppLogger.tag("").d(it)
                        if (isFileLoggingEnabled) getFileLogger()?.writeLog(it)
                    }
                    // Only messages for the viewModel's current healId reach dealSpeechEvent; any
                    // others fall through to false.
                    if (msgBody.healId == frag.viewModel.healId.value) {
                        return frag.dealSpeechEvent(msgBody)
                    }
                } else if (bean != null && xindaoCustom != null && xindaoCustom.type == 55) {
                    // Returns dealPhotoEvent's result, or true when no picture body is present.
                    xindaoCustom.talkHealPictureMsgBody?.let { return frag.dealPhotoEvent(it) }
                        ?: return true
                } else if (bean != null && xindaoCustom != null && xindaoCustom.type == 77) {
                    val interactionMsg = xindaoCustom.talkHealInteractionMsg ?: return true
                    // Because of orEmpty, a null questionId matches only an empty current question
                    // id.
                    if (interactionMsg.questionId.orEmpty() != frag.viewModel.curQuestionId.value) return true

                    // Only quote-card and wiki-entry types are stored in keyQuestionTemp before
                    // showNextAnalyze runs; other types are ignored and return false.
                    if (interactionMsg.analyzeType == HealInteractionType.QUOTE_CARD ||
                        interactionMsg.analyzeType == HealInteractionType.WIKI_ENTRY
                    ) {
                        frag.keyQuestionTemp = interactionMsg
                        frag.showNextAnalyze()
                    }
                }
            }
        }
        return false
    }
}
