/*
 * Holds a daily start card's fields, each nullable and defaulting to null, and is Serializable so
 * it can pass through Java serialization.
 */
package com.quanetia.xindao.entity.lifeplan

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Keep stops code shrinking from removing or renaming it.
 */
@Keep
data class LifePlanDailyStartCardBean(
    var eggId: Int? = null,
    var startCardNum: Int? = null,
    var dayNum: Int? = null,
    var dailyTopic: String? = null,
    var reveal: String? = null,
    var description: String? = null,
    var topic: String? = null,
    var theoreticalSource: String? = null,
    var version: String? = null
) : Serializable
