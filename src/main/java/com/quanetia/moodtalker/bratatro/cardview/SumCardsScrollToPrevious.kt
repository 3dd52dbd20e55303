/*
 * Animates the pager one page back from its current page.
 */
package com.quanetia.moodtalker.bratatro.cardview

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollToPreviousPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(pagerState.currentPage - 1)
}
