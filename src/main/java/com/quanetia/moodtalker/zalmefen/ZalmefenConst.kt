/*
 * Maps 1 to ModeCard, 2 to ModeStarTalk, anything else null.
 */
package com.quanetia.moodtalker.zalmefen

fun Int.toGameMode() = when (this) {
    in 1..1 -> GameMode.ModeCard
    in 2..2 -> GameMode.ModeStarTalk
    else -> null
}
