/*
 * Holds six non-null result strings; @Keep keeps shrinkers from removing or renaming the class.
 */
package com.quanetia.xindao.entity.chat

import androidx.annotation.Keep

@Keep
data class StarResultBeanOne(
    val clause1: String,
    val clause2: String,
    val subconsciousness: String, //潜意识
    val clause3: String,
    val personalityStatus: String, //人格特质
    val statusDesignation: String,
) {

}
