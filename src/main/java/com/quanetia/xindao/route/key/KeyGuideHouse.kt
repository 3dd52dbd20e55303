/*
 * Key names for the house guide steps, all starting with "guide@house@", e.g.
 * "guide@house@startSpeech".
 */
package com.quanetia.xindao.route.key

/**
 * 倾诉房间新手引导
 */
object KeyGuideHouse {
    private const val PRE = "guide@house@"

    const val speechMeet = "${PRE}speechMeet"

    const val speechRecord = "${PRE}speechRecord"

    const val startSpeech = "${PRE}startSpeech"
}
