/*
 * Holds a custom instant-message payload: an integer type plus one nullable body field per kind of
 * custom message, along with text content, the sender's uuid and several feature-specific bodies.
 * @Keep stops the code shrinker from removing or renaming the class and its fields. Most fields
 * default to null, but rebornProblem, theaterCommentRefreshBody and theaterReplyingMsgBody have no
 * default, so every constructor call must pass them. The var fields can be reassigned after
 * construction. getAnswerId reads across three of these bodies to give a single id.
 */
package com.quanetia.xindao.entity.chat

import androidx.annotation.Keep
import com.quanetia.xindao.entity.lifeplan.LifePlanOpenQuestionListBean
import com.quanetia.xindao.entity.post.UserLifePlanShowDayEndMetaBean
import com.quanetia.xindao.entity.speech.HealingInteractionMsg
import com.quanetia.xindao.entity.speech.HealingNoteMsgBean
import com.quanetia.xindao.entity.speech.HealingSumCardMsgBean
import com.quanetia.xindao.entity.speech.IMMemoryTypeMsgBody
import com.quanetia.xindao.entity.speech.IMTapeGenCompletedBody
import com.quanetia.xindao.entity.speech.IMTapeMsgBody
import com.quanetia.xindao.entity.speech.IMTapeTipMsgBody
import com.quanetia.xindao.entity.speech.SpeechLetterBean

/**
 * 自定义消息
 */
@Keep
data class IMMessageCustomBean(
    val type: Int?,
    val talkHealMsgBody: IMTalkHealBody? = null,
    val talkHealLetterMsgBody: SpeechLetterBean? = null,
    val talkHealPostcardMsgBody: SpeechLetterBean? = null,
    val talkHealInteractionMsg: HealingInteractionMsg? = null,
    val talkHealPsychologyTestMsgBody: TalkHealPsychologyTestMsgBody? = null,
    val talkHealPictureMsgBody: IMHealingPhotoAnalyzeResultBody? = null,
    val talkHealHeartSoundMsg: IMInsightCardMetaBody? = null,
    @Deprecated("[46]三日报告, 已废弃, 业务已经取消。")
    val talkHealEmotionalReportMsgBody: IMThreeReportBody? = null,
    val talkHealCardSummaryMsg: HealingSumCardMsgBean? = null,
    val memoryStarUserRecordNewMsgBody: SpeechMemoryNewRecordBean? = null,
    val memoryStarUserRecordMergeMsgBody: SpeechMemoryNewLightUpBean? = null,
    val talkHealLongtermMemoryMemoryTypeMsgBody: IMMemoryTypeMsgBody? = null,
    val talkHealTapeRecallMsgBody: IMTapeTipMsgBody? = null,
    val talkHealTapeMsgBody: IMTapeMsgBody? = null,
    val audioGenPopupConfirmMsgBody: IMTapeTipMsgBody? = null,
    val audioGenCompletedMsgBody: IMTapeGenCompletedBody? = null,
    val talkHealHalfConventionMsg: IMHealingHalfCvsBody? = null,
    var memberFiveStarActivityMsgBody: IMFiveRankResultBody? = null,
    var talkHealHandCardMsg: HealingNoteMsgBean? = null,
    val content: String? = null,
    var senderUuid: String? = null,
    //功能 提出的问题
    val rebornProblem: LifePlanOpenQuestionListBean,
    //功能 完成的任务
    var rebornCompleteTask: UserLifePlanShowDayEndMetaBean? = null,
    //功能 完成的阶段
    var rebornCompleteStage: UserLifePlanShowDayEndMetaBean? = null,
    // 剧场评论刷新
    val theaterCommentRefreshBody: IMTheaterCommentRefreshBody?,
    // 剧场正在回复的消息
    val theaterReplyingMsgBody: IMTheaterReplyingMsgBody?,
    // [39] 旅行结束事件
    val separateEventEndMsgBody: TravelEndEventBean? = null,
) {

    // Returns the first non-null id in a fixed priority order: answerId from talkHealMsgBody, then
    // questionId from talkHealInteractionMsg, then healId from talkHealLetterMsgBody.
    fun getAnswerId(): String? {
        // A body that is present but has a null id also falls through. For example,
        // talkHealMsgBody with answerId null and talkHealInteractionMsg with questionId "q1"
        // yields "q1". If all three are null, the result is null.
        return talkHealMsgBody?.answerId
            ?: talkHealInteractionMsg?.questionId
            ?: talkHealLetterMsgBody?.healId
    }
}
