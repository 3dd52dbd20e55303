/*
 * Resizes a row of indicator views in step with ViewPager2 scrolling and passes page selection on
 * to a callback. While a scroll is in progress, the indicator at the pager's current item narrows
 * from the wide size toward the small one, and both of its neighbours widen by the same amount.
 * Once the offset is zero, the indicator at the reported position is set wide and selected, and
 * every other one is set small. Each scroll callback is also logged, and written to a file as well
 * when file logging is on.
 */
package com.quanetia.xindao.feature.views.widgets

import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.viewpager2.widget.ViewPager2
import com.quanetia.util.dp
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.ruffian.library.widget.RView
import logging.AppLogger

/// RView记录indicator的缩放
class PageScrollListener(
    private val vp: ViewPager2,
    private val container: ViewGroup,
    private val pageSelected: (Int) -> Unit,
) : ViewPager2.OnPageChangeCallback() {

    private val indicatorWide by lazy { 18.dp }

    private val indicatorSize by lazy { 4.dp }

    /**
     * The most an indicator's width changes during one swipe, which is the wide size minus the
     * small one.
     */
    private val percentWide by lazy { indicatorWide - indicatorSize }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        val currentItem = vp.currentItem
        val scrolledMessage = "onPageScrolled $currentItem $position $positionOffset $positionOffsetPixels"
        AppLogger.tag("").d(scrolledMessage)
        if (isFileLoggingEnabled) {
            fileLogger?.writeLog(scrolledMessage)
        }
        // A zero offset means the pager sits exactly on a page, so the else branch snaps every
        // indicator to its final width.
        if (positionOffset > 0) {
            // 计算当前进度对应的宽度变化
            val currentPercent = if (currentItem > position) (1 - positionOffset) * percentWide else percentWide * positionOffset

            // Example: current item 2, position 1 and offset 0.25 mean the swipe goes back, so the
            // shift is 0.75 of the 14 dp range, or 10.5 dp. Indicator 2 becomes about 7.5 dp wide,
            // and indicators 1 and 3 become about 14.5 dp wide.
            repeat(container.childCount) { index ->
                val isLeftOne = index == currentItem - 1
                val isRightOne = index == currentItem + 1
                val isCenter = index == currentItem

                // Children that are not RView are skipped by the safe cast.
                val rView = container.getChildAt(index) as? RView
                val nextMessage = "onPageScrolled next $index $isRightOne $isCenter"
                AppLogger.tag("").d(nextMessage)
                if (isFileLoggingEnabled) {
                    fileLogger?.writeLog(nextMessage)
                }
                when {
                    isLeftOne || isRightOne -> {
                        // 相邻项从窄变宽
                        rView?.updateLayoutParams { width = indicatorSize + currentPercent.toInt() }
                    }
                    isCenter -> {
                        // 当前项从宽变窄
                        rView?.updateLayoutParams { width = indicatorWide - currentPercent.toInt() }
                    }
                    else -> {
                        rView?.updateLayoutParams { width = indicatorSize }
                    }
                }
                rView?.isSelected = isCenter
            }
        } else {
            // Uses the settled position rather than vp.currentItem to pick the wide indicator.
            repeat(container.childCount) { index ->
                val isCenter = index == position
                val rView = container.getChildAt(index) as? RView
                rView?.isSelected = isCenter
                rView?.updateLayoutParams { width = if (isCenter) indicatorWide else indicatorSize }
            }
        }
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        pageSelected(position)
    }
}
