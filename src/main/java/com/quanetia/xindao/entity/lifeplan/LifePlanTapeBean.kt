/*
 * Holds a tape's id, name, subtitle and entry time, each nullable and defaulting to null.
 */
package com.quanetia.xindao.entity.lifeplan

import androidx.annotation.Keep

@Keep
data class LifePlanTapeBean(
    var tapeId: Long? = null, // 胶带Id
    var name: String? = null, // 胶带名称
    var info: String? = null, // 胶带副标题
    var time: Long? = null, // 进入胶带时间
)
