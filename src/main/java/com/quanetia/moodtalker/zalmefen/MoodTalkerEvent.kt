/*
 * Collects app-wide holders in one singleton so that any code using it can pass speech-session
 * results, scene music, cards, notes, memory records, postcard flags and psychology test endings
 * around. All members but one are Store or LiveEvent holders.
 */
package com.quanetia.moodtalker.zalmefen

import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.chat.IMInsightCardMetaBody
import com.quanetia.xindao.entity.chat.SpeechMemoryNewRecordBean
import com.quanetia.xindao.entity.speech.EnvSceneBean
import com.quanetia.xindao.entity.speech.HealingNoteMsgBean
import com.quanetia.xindao.entity.speech.HealingSumCardMsgBean
import com.quanetia.xindao.entity.speech.PsychologyEndInfo
import com.quanetia.xindao.entity.speech.SpeechEndResult

object MoodTalkerEvent {
    val speechMusic = Store<EnvSceneBean>()

    val insightVoiceInfo = Store<IMInsightCardMetaBody>()

    val sumCardMsgBean = Store<HealingSumCardMsgBean>()

    /**
     * A plain field rather than a holder: readers see only the last assigned value and get no
     * change notice. It stays null until something sets it.
     */
    var latestEndResult: SpeechEndResult? = null

    val latestNoteIMBody = Store<HealingNoteMsgBean>()

    val memoryInfo = Store<SpeechMemoryNewRecordBean>()

    val endResult = LiveEvent<SpeechEndResult>()

    val endForTape = Store<Int>()

    val endForHalfCvs = Store<String>()

    val firstEndForSetting = Store<String>()

    val newPostcard = Store<Boolean>()

    val psychologyTestEnd = Store<PsychologyEndInfo>()
}
