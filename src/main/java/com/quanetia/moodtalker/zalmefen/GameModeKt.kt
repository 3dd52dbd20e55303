/*
 * Maps a numeric id to a game mode: 1 is card, 2 is star talk, and any other id gives null.
 */
package com.quanetia.moodtalker.zalmefen

fun modeFromId(id: Int): GameMode?{
    return when(id){
        1 -> GameMode.ModeCard
        2 -> GameMode.ModeStarTalk
        else -> null
    }
}
