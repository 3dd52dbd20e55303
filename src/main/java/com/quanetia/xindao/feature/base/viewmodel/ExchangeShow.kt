/*
 * String constants, each equal to its own name, used as shared keys so that senders and receivers
 * compare the same identifier.
 */
package com.quanetia.xindao.feature.base.viewmodel

object ExchangeShow {

    const val registerPassport = "registerPassport"

    const val showRecordNew = "showRecordNew"

    //当前月份的情绪分析
    const val showAppRank = "showAppRank"

    //心经历史内容分析
    const val showTalkerMemory = "showTalkerMemory"

    //心声治愈报告
    const val talkHealRecordDismiss = "talkHealRecordDismiss"

    // 新发布的moment
    const val newMoment = "newMoment"

    //心声明信片
    const val talkHealPostcardDismiss = "talkHealPostcardDismiss"
}
