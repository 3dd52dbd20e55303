/*
 * Describes one mood-type entry with its count, icons and color.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class SpeechReqTempBean(
    val moodType: String?,
    val number: Int?,
    val icon: String?,
    val newIcon: String?,
    val color: String?,
    val iconRes: Int? = null
){
    /**
     * True when newIcon or icon is non-null and non-empty; iconRes and color are not checked.
     */
    fun isNotEmpty(): Boolean = !newIcon.isNullOrEmpty() || !icon.isNullOrEmpty()
}
