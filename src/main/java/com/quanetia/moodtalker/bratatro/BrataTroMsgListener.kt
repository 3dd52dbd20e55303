/*
 * Handles incoming IM messages and acts only on custom-element messages. The payload bytes are
 * decoded to text, logged, and parsed from JSON into IMMessageDataCustomBean. The numeric type of
 * its xindaoCustom part then picks one branch: some branches post a body to shared observable
 * holders, and others pass it to the BrataTroInitProvider, whose Boolean result is returned. A
 * missing body returns true in some branches and false in others, and branches that only post fall
 * through to the final return true.
 */
package com.quanetia.moodtalker.bratatro

import android.util.Log

import com.quanetia.moodtalker.zalmefen.MoodTalkerEvent
import com.quanetia.util.json.fromJson
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.entity.chat.IMMessageDataCustomBean
import com.quanetia.xindao.imconnect.base.IMEventListener
import com.quanetia.xindao.route.event.BrataTroEvent
import com.quanetia.xindao.route.router.IBrataTroRouter
import com.tencent.imsdk.v2.V2TIMMessage

import logging.AppLogger

/**
 * Des: 消息监听
 */
internal class BrataTroMsgListener(private val provider: BrataTroInitProvider) : IMEventListener() {

    override fun onNewMessage(v2TIMMessage: V2TIMMessage?): Boolean? {
        // Null messages and messages of any non-custom element type are rejected with false before
        // any decoding or logging.
        if (v2TIMMessage == null || v2TIMMessage.elemType != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) return false
        // decodeToString reads the bytes as UTF-8; a missing custom element or missing data
        // returns false.
        val customData = v2TIMMessage.customElem?.data?.decodeToString() ?: return false
        val newMessageLog = "onNewMessage ${v2TIMMessage.timestamp} -- $customData"
        AppLogger.tag("").d(newMessageLog)
        if (isFileLoggingEnabled()) {
            fileLogger?.writeLog(newMessageLog)
        }
        // A parse failure leaves messageData null, so every branch below fails to match and the
        // else branch returns false.
        val messageData = fromJson<IMMessageDataCustomBean>(customData)
        val xindaoMessage = messageData?.xindaoCustom
        // The first matching branch wins. The type-60 and type-38 conditions test the same thing
        // as xindaoMessage?.type.
        when {
            // 记忆星球-新回忆通知
            messageData != null && messageData.xindaoCustom != null && messageData.xindaoCustom?.type == 60 -> {
                // The elvis return exits onNewMessage with true when the body is null, so nothing
                // is posted. When the body is present, it is posted and false is returned.
                MoodTalkerEvent.memoryInfo.postValue(messageData.xindaoCustom?.memoryStarUserRecordNewMsgBody ?: return true)
                return false
            }

            // When the body is present, there is no explicit return, so the call ends at the final
            // return true.
            xindaoMessage?.type == 48 ->
                MoodTalkerEvent.insightVoiceInfo.postValue(
                    xindaoMessage.talkHealHeartSoundMsg ?: return true
                )
            xindaoMessage?.type == 47 -> {
                val letter = xindaoMessage.talkHealPostcardMsgBody ?: return true
                // The router refresh runs only for a letter with a non-empty letterId. The dialog
                // is shown in either case.
                if (!letter.letterId.isNullOrEmpty()) {
                    val router = RouteNavigator.navigate("/bratatro/router")
                    // A missing route is only logged; the safe cast below then skips
                    // refreshTalkerVoice.
                    if (router == null) {
                        Log.e(
                            "aRoute",
                            "route not found: /bratatro/router, target=" + IBrataTroRouter::class.java.name
                        )
                    }
                    (router as IBrataTroRouter?)?.refreshTalkerVoice()
                }
                return provider.showLetterDialog(letter)
            }
            xindaoMessage?.type == 46 ->
                return provider.showThreeReportDialog(
                    xindaoMessage.talkHealEmotionalReportMsgBody ?: return true
                )
            // 心引
            messageData != null && messageData.xindaoCustom != null && messageData.xindaoCustom?.type == 38 -> {
                provider.updateLatestMeet()
                return false
            }
            // 疗愈建成节点
            messageData?.xindaoCustom?.type == 57 ->
                return provider.showNewTapeDialog(
                    messageData.xindaoCustom?.talkHealTapeMsgBody ?: return true
                )
            messageData?.xindaoCustom?.type == 56 ->
                return provider.showTapeTipDialog(
                    messageData.xindaoCustom?.talkHealTapeRecallMsgBody?.apply {
                        // The IM message timestamp is copied onto the recall body before the
                        // dialog receives it.
                        this.timestamp = v2TIMMessage.timestamp
                    } ?: return true
                )
            // 半成品对话
            messageData?.xindaoCustom?.type == 58 -> {
                // Unlike the type-48 branch, a null body here returns false.
                HealingDataProvider.instance.halfCvsInfo.postValue(
                    messageData.xindaoCustom?.talkHealHalfConventionMsg ?: return false
                )
            }
            // 是否需要强提醒
            messageData?.xindaoCustom?.type == 63 -> {
                return provider.showTapeTextTipDialog(
                    messageData.xindaoCustom?.audioGenPopupConfirmMsgBody ?: return false
                )
            }
            // 建成完成 语音解析完成
            messageData?.xindaoCustom?.type == 64 -> {
                BrataTroEvent.tapeGenComplected.postValue(
                    messageData.xindaoCustom?.audioGenCompletedMsgBody ?: return false
                )
            }
            // 一日任务完成
            messageData?.xindaoCustom?.type == 67 -> {
                val msgBody = messageData.xindaoCustom?.rebornCompleteTask ?: return false
                msgBody.receiveTime = v2TIMMessage.timestamp
                // A stored value of null counts as msgTime 0, and only a strictly newer message is
                // posted. For example, with a stored msgTime of 100, 150 is posted but 100 is not.
                // Types 67 and 68 share this holder, so either type can replace the other.
                if ((userLifePlanStageSaved.value?.msgTime ?: 0L) < msgBody.msgTime) {
                    userLifePlanStageSaved.postValue(msgBody)
                }
            }
            // 当前阶段完成
            messageData?.xindaoCustom?.type == 68 -> {
                val msgBody = messageData.xindaoCustom?.rebornCompleteStage ?: return false
                msgBody.receiveTime = v2TIMMessage.timestamp
                if ((userLifePlanStageSaved.value?.msgTime ?: 0L) < msgBody.msgTime) {
                    userLifePlanStageSaved.postValue(msgBody)
                }
            }
            // 合盘
            messageData?.xindaoCustom?.type == 69 -> {
                // This type carries no body; it only sets the flag and returns true.
                needSelectPartner.postValue(true)
                return true
            }
            // When the body is present, it is posted and the final return true is reached.
            messageData?.xindaoCustom?.type == 70 -> {
                MoodTalkerEvent.sumCardMsgBean.postValue(
                    messageData.xindaoCustom?.talkHealCardSummaryMsg ?: return true
                )
            }
            // 手账推送
            messageData?.xindaoCustom?.type == 76 -> {
                val body = messageData.xindaoCustom?.talkHealHandCardMsg ?: return true
                val healId = body.healId
                val parts = body.parts
                val partsSize = parts?.size ?: 0
                // Each null part type becomes an empty string, so three parts could log as "a,,b".
                // Null parts log as "null" with a size of 0.
                val typesText = parts?.joinToString(",") { it.type ?: "" }
                // This counts parts whose url is null or empty. For example, three parts with one
                // blank url log parts=3 missingUrl=1.
                val missingUrlCount = body.parts?.count { part ->
                    val url = part.url
                    url.isNullOrEmpty()
                } ?: 0
                val log =
                    "HealingNote IM receive healId=$healId parts=$partsSize types=$typesText missingUrl=$missingUrlCount"
                AppLogger.tag("").d(log)
                if (isFileLoggingEnabled()) {
                    fileLogger?.writeLog(log)
                }
                MoodTalkerEvent.latestNoteIMBody.postValue(body)
                val storeLog = "HealingNote Store update healId=${body.healId}"
                AppLogger.tag("").d(storeLog)
                if (isFileLoggingEnabled()) {
                    fileLogger?.writeLog(storeLog)
                }
                return true
            }

            else -> return false
        }
        // This is reached by the posting branches that do not return by themselves: types 48, 58,
        // 64, 67, 68 and 70.
        return true
    }
}
