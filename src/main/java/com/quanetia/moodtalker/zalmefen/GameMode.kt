/*
 * Numeric codes for the two game modes.
 */
package com.quanetia.moodtalker.zalmefen

enum class GameMode(val mode: Int) {
    /** 灵魂牌卡*/
    ModeCard(1),

    /** 星际会话*/
    ModeStarTalk(2)
}
