/*
 * Maps a pop type string to a drawable; null or unknown types get the fox icon.
 */
package com.quanetia.moodtalker.bratatro.pop

import com.quanetia.moodtalker.bratatro.R

fun String?.iconForType(): Int = when (this) {
    "deer" -> R.drawable.ic_home_new_pop_deer
    "bear" -> R.drawable.ic_home_new_pop_bear
    else -> R.drawable.ic_home_new_pop_fox
}
