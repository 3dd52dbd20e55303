/*
 * Holds morning and evening push settings plus first-tape flags, where 1 means generated;
 * updateConf merges push fields from a partial copy.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class HealingTapeConfBean(
    var morningPushTime: String? = null,
    var morningPushEnable: Int? = null,
    var eveningPushTime: String? = null,
    var eveningPushEnable: Int? = null,
    var firstDayTapeGenerated: Int? = null,
    var firstNightTapeGenerated: Int? = null,
) {

    /**
     * True only when both flags equal 1; null or any other value counts as not generated.
     */
    val firstEnded get() = (firstNightTapeGenerated == 1 && firstDayTapeGenerated == 1)

    // 无时间且未生成
    val needDayPushSetting
        get() = morningPushTime.isNullOrEmpty() && firstDayTapeGenerated != 1

    // 无时间且未生成
    val needNightPushSetting
        get() = eveningPushTime.isNullOrEmpty() && firstNightTapeGenerated != 1

    /**
     * Only non-null fields of newVal overwrite; the tape-generated flags are never copied here.
     */
    fun updateConf(newVal: HealingTapeConfBean) {
        newVal.morningPushTime?.let { this.morningPushTime = it }
        newVal.morningPushEnable?.let { this.morningPushEnable = it }
        newVal.eveningPushTime?.let { this.eveningPushTime = it }
        newVal.eveningPushEnable?.let { this.eveningPushEnable = it }
    }
}
