/*
 * Maps memory-related keys to drawables and colors, with a default for null or unmatched values.
 */
package com.quanetia.moodtalker.memory

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.quanetia.cookielib.safeColor
import com.quanetia.moodtalker.bratatro.R

@DrawableRes
fun String?.memoryAvatar() = when (this) {
    "fox" -> R.drawable.memory_avatar_fox
    "deer" -> R.drawable.memory_avatar_deer
    else -> R.drawable.memory_avatar_bear
}

/** The picture of a memory dimension (the six tabs of the memory page, ids 0 to 5). */
@DrawableRes
fun Int?.memoryDimen() = when (this) {
    // Null, 0 and any value outside 1..5 use memory_dimen_0.
    1 -> R.drawable.memory_dimen_1
    2 -> R.drawable.memory_dimen_2
    3 -> R.drawable.memory_dimen_3
    4 -> R.drawable.memory_dimen_4
    5 -> R.drawable.memory_dimen_5
    else -> R.drawable.memory_dimen_0
}

@ColorInt
fun Int?.memoryEmojiBgColor() = when ((this ?: 0) % 4) {
    0 -> "#DAD3AC"
    1 -> "#A4C4DD"
    2 -> "#D5ADB4"
    else -> "#A8DAD5"
}.safeColor()

@ColorInt
fun Int?.memoryNameColor() = when (this ?: 0) {
    in 4..Int.MAX_VALUE -> "#FFEDA3"
    3 -> "#99E5FF"
    2 -> "#71EBD6"
    else -> "#FFFFFF"
}.safeColor()
