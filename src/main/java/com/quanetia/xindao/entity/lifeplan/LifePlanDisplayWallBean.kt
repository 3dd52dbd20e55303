/*
 * One display wall entry: a week's title and its one-sentence list.
 */
package com.quanetia.xindao.entity.lifeplan

import androidx.annotation.Keep

@Keep
data class LifePlanDisplayWallBean(

    // 周标题
    var weekTitles: String? = null,

    // 一句话列表
    var oneSentenceList: List<String>? = null
)
