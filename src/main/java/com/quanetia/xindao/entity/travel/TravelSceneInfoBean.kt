/*
 * Adds a scene image; generated equality compares only sceneImg, not inherited fields.
 */
package com.quanetia.xindao.entity.travel

import androidx.annotation.Keep

@Keep
data class TravelSceneInfoBean(
    val sceneImg: String?
) : TravelSimpleInfoBean()
