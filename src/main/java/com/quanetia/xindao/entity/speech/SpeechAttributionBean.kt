package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

/**
 * ┌---------------------------------------------------
 * ｜Function: 归因
 * └---------------------------------------------------
 */
@Keep
data class SpeechAttributionBean(
    val topic:String?,
    val extReasons:List<String>?,
    val selfReasons:List<String>?
)
