/*
 * Holds one weekly report with status flags, tags, analysis text, question and user; every field
 * is nullable, and only userAnswer, analyzeAnswer and shareUrl can be reassigned after
 * construction.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep
import com.quanetia.xindao.entity.user.UserInfoBean

@Keep
data class SpeechWeekReportBean(
    val id: String?,
    val healStatus: Int?,
    val nextWeeklyDate: Long?,  //下一份周报预期时间
    val answerStatus: Int?,  //回答状态
    val healNumber: Int?,
    val isRead: Int?,
    val tagList: List<String>?,
    val opening: String?,
    val analyzeContent: String?,
    val analyzeQuestion: String?,
    var userAnswer: String?,
    var analyzeAnswer: String?,
    var shareUrl: String?,
    val user: UserInfoBean?
)
