/*
 * Recommendation entry whose equality ignores the inherited scene fields.
 */
package com.quanetia.xindao.entity.travel

import androidx.annotation.Keep

@Keep
data class TravelRecommendBean(
    val img: String?,
    val name: String?,
    val jumpUrl: String?
) : TravelSimpleInfoBean()
