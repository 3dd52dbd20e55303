/*
 * Animates progress over 1000 ms toward the counter minus 1000, floored at zero.
 */
package com.quanetia.moodtalker.bratatro.tamagotchi

private fun TamagotchiContentFrag.animateCountdownProgress() {
    val current = (secondCounter - 1000).coerceAtLeast(0)
    binding.cpvProgress.animProgress(current, 1000L)
}
