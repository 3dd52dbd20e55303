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
