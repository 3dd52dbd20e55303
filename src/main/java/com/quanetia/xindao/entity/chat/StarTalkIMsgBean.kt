package com.quanetia.xindao.entity.chat

import androidx.annotation.Keep

/**
 * The five sections default to null and stay mutable, so a message may carry any subset; isIllegal
 * depends on action alone.
 */
@Keep
data class StarTalkIMsgBean(
    val action: Int,
    val starDiagramId: String? = null,
    var open: StarTalkResultAudioBean? = null,
    var character: StarTalkResultAudioBean? = null,
    var status: StarTalkResultAudioBean? = null,
    var inner: StarTalkResultAudioBean? = null,
    var wish: StarTalkResultAudioBean? = null
) {
    // Actions -1 and -2 mark a message that cannot be handled normally
    val isIllegal get() = action == -1 || action == -2
}
