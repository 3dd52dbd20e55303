/*
 * Suspending wrapper that forwards directly to the fragment's showUserInputResponse.
 */
package com.quanetia.moodtalker.bratatro.tamagotchi

private suspend fun TamagotchiContentFrag.showUserInputResponseOnce() = showUserInputResponse()
