/*
 * Holds one message with required action, healId and data; progress defaults to 0 and all other
 * fields to null.
 */
package com.quanetia.xindao.entity.chat

import androidx.annotation.Keep
import com.quanetia.xindao.entity.speech.ReadMindExpMeta
import com.quanetia.xindao.entity.speech.ReadMindResultMeta

@Keep
data class SpeechRMindBean(
    val action: Int,
    val progress: Int = 0,
    val healId: String,

    val cardId:Int? = null,
    val questionId:Int? = null,
    val wordId:Int? = null,

    val data: String,

    val link: String? = null,
    val experience : ReadMindExpMeta? = null,
    val result : ReadMindResultMeta? = null,

    val mood : String? = null
) {
    // action 为 -1 或 -2 时视为不合法
    fun isIllegal(): Boolean {
        // Any other action value, including zero, is treated as legal.
        return action == -1 || action == -2
    }
}
