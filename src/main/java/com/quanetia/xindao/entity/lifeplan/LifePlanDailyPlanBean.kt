/*
 * Holds one daily plan entry with its day number, sentence, type, time and version.
 */
package com.quanetia.xindao.entity.lifeplan

import androidx.annotation.Keep

@Keep
data class LifePlanDailyPlanBean(

    var dayNum: Int? = null,
    //日常-一句准备
    var oneSentence: String? = null,

    val type: Int = 0,
    val time: Long? = null,
    val version: String? = null,

)
