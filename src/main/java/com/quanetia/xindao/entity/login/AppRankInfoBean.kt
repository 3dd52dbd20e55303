/*
 * Holds an integer score, text content and an integer goAppStore flag, all immutable.
 */
package com.quanetia.xindao.entity.login

data class AppRankInfoBean(
    val score: Int,
    val content: String,
    val goAppStore: Int
)
