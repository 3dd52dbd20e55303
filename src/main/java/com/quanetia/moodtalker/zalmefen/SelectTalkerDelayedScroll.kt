package com.quanetia.moodtalker.zalmefen

import kotlinx.coroutines.delay

// Waits briefly, then scrolls the pager to the given talker and reports the selection
internal suspend fun BaseSelectTalkerFrag.selectTalkerDelayedScroll(index: Int) {
    // Suspends rather than blocks, so this must run inside a coroutine.
    delay(360L)
    binding.viewPager.setCurrentItem(index, true)
    onTalkerPageSelected(index)
}
