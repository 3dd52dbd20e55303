package com.quanetia.xindao.entity.speech

import com.chad.library.adapter.base.entity.MultiItemEntity
import androidx.annotation.Keep
import com.quanetia.xindao.entity.chat.TalkHealPsychologyTestMsgBody

// 包裹 session meta，按以下规则给出 itemType：
//   type == 2                  ：-97
//   mindDetail 非 null         ：-96
//   starDiagramDetail 非 null  ：-95
//   其余                       ：-98
@Keep
data class SpeechSessionMeta(
    val type: Int,
    val healData: SpeechSessionBean? = null,
    val mindData: ReadMindSessionBean? = null,
    // 非 null 时 itemType 为 -96（type == 2 时除外）
    val mindDetail: TalkHealPsychologyTestMsgBody? = null,
    // 非 null 且 mindDetail 为 null 时 itemType 为 -95（type == 2 时除外）
    val starDiagramDetail: TalkHealPsychologyTestMsgBody? = null,
) : MultiItemEntity {

    /**
     * Branch order sets priority: type 2 overrides both details, and mindDetail wins when both are
     * set. healData and mindData never affect itemType.
     */
    override val itemType: Int
        get() = when {
            type == 2 -> -97
            mindDetail != null -> -96
            starDiagramDetail != null -> -95
            else -> -98
        }
}
