/*
 * Immutable holder of nullable scene icon, title, content and scene name.
 */
package com.quanetia.xindao.entity.travel

import androidx.annotation.Keep

@Keep
data class TravelNextBean(
    val sceneIcon: String?,
    val title: String?,
    val content: String?,
    val sceneName: String?
)
