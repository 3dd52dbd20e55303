/*
 * Holds a tape's ids, push time and audio state string, and maps each known state string to a
 * Boolean check.
 */
package com.quanetia.xindao.entity.lifeplan

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class LifePlanNewTodoTapeVoBean(
    var tapeId: String? = null,
    var taskId: String? = null,
    var pushTime: String? = null,
    var audioState: String? = null,
    var firstDayMorningState: Int = 0,
): Serializable {
    /**
     * Each check compares audioState exactly, so an unknown value or a different letter case makes
     * every check false, while null or empty counts only as not generated.
     */
    fun isAudioGen() = audioState == "generated"

    //是否过期
    fun isExpired() = audioState == "expired"

    // 是否可以生成
    val canGenAudio: Boolean
        get() = audioState == "enable_generated"

    // 是否正在生成
    val generating: Boolean
        get() = audioState == "generating"

    // 未生成
    val notGenerated: Boolean
        get() = audioState.isNullOrEmpty() || audioState == "not_generated"

    // 第 1 天早间是否可以生成
    val firstDayCanGen: Boolean
        get() = audioState == "enable_generated_for_first_day_morning_tape"
}
