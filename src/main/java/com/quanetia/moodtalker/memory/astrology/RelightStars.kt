/*
 * Re-lights the stars that followed a removed one, each in a new slot with a short fade, then
 * resets the old last slot and reports the new lit count to the view model.
 */
package com.quanetia.moodtalker.memory.astrology

import com.quanetia.moodtalker.memory.astrology.widget.AstrologyStarContainerView
import com.quanetia.moodtalker.memory.astrology.widget.AstrologyStarView
import kotlinx.coroutines.delay

private suspend fun BrataTroAstrologyTestFrag.relightStars(
    starsAfterRemoved: MutableList<Int>,
    starsToMoveData: MutableList<BrataTroAstrologyTestFrag.StarData>,
    currentLitStars: MutableList<Int>,
    position: Int,
    astrologyContainer: AstrologyStarContainerView
) {

    // 重新点亮星星（带动画效果）
    if (starsAfterRemoved.isEmpty()) {
        // Nothing to move, so only the lit count is refreshed.
        viewModel.updateStarSelectedCount(binding.astrologyStarContainer.litStars.size)
        return
    }

    starsToMoveData.forEachIndexed { index, data ->
        delay(300)
        // 重新点亮星星到正确的位置
        val position = position + index
        // Star index i lands at position + i. For example, position 1 with two stars fills slots 1
        // and 2, after 300 and 600 ms.
        astrologyContainer.lightUpStar(
            position,
            data.backgroundUrl,
            data.foregroundUrl,
            data.starId,
            data.starName,
            data.starTextColor,
            false,
            null
        )

        // 添加动画效果
        val starView = astrologyContainer.getStarView(position)
        starView?.let {
            it.alpha = 0.5f
            it.animate()
                .alpha(1f)
                .setDuration(200)
                .start()
        }

    }

    // 重置最后一个星星的状态：会员或前两个为空，否则锁定
    val lastStar = currentLitStars.last()
    // currentLitStars must not be empty here, or last() throws. The old last slot becomes EMPTY
    // for VIP users or for slots 0 and 1, and LOCKED otherwise.
    if (lastStar != position) {
        astrologyContainer.getStarView(lastStar)?.let {
            if (viewModel.isVip()) {
                it.setStarState(AstrologyStarView.StarState.EMPTY)
            } else if (lastStar < 2) {
                it.setStarState(AstrologyStarView.StarState.EMPTY)
            } else {
                it.setStarState(AstrologyStarView.StarState.LOCKED)
            }
        }
    }

    viewModel.updateStarSelectedCount(binding.astrologyStarContainer.litStars.size)
}
