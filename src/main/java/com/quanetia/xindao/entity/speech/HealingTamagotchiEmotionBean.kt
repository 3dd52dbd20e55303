/*
 * Groups an emotion's parent type, avatar name, entry dialogue and its list of actions.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class HealingTamagotchiEmotionBean(
    val parentType: String?,
    val emotionAvatarName: String?,
    val entryDialogue: String?,
    val actions: List<HealingTamagotchiActionBean>?
)
