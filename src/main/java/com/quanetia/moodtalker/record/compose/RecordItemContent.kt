/*
 * Renders one row of a lazy list of speech-session items as a day report, a week report or a
 * record card, chosen by the item's type. The class holds the list and every callback. Content
 * wraps each callback in a remembered lambda bound to the row's item, so the same instance is
 * passed down until the callback or the item changes. Record cards also get a rotating background
 * pair, their neighbours from dataList and a drag-end handler that can advance aniType.
 */
package com.quanetia.moodtalker.record.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import com.quanetia.moodtalker.record.R
import com.quanetia.xindao.entity.speech.SpeechSessionMetaBean

class RecordItemContent(
    private val items: List<SpeechSessionMetaBean>,
    private val aniType: Int,
    private val changeAniType: () -> Unit,
    private val clickDayReport: (SpeechSessionMetaBean) -> Unit,
    private val clickWeekReport: (SpeechSessionMetaBean) -> Unit,
    private val lastRead: String,
    private val dataList: List<SpeechSessionMetaBean>,
    private val clickItem: (SpeechSessionMetaBean) -> Unit,
    private val delete: (SpeechSessionMetaBean) -> Unit,
    private val saveLastRead: (String) -> Unit,
    private val clickCardCase: (SpeechSessionMetaBean) -> Unit
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        val item = items[index]

        // Only the first row runs aniTypeEffect, and only when that row is a report; keying
        // LaunchedEffect on aniType cancels and restarts the effect each time aniType changes.
        if (index == 0 && (item.type == 4 || item.type == 5)) { // 周、日
            LaunchedEffect(aniType) {
                aniTypeEffect(aniType, changeAniType)
            }
        }

        when (item.type) {
            4 -> { // 日报告
                val timestampMillis = item.reportStartTimestamp
                val onClick = remember(clickDayReport, item) {
                    { clickDayReport(item) }
                }
                DayReport(index, timestampMillis, onClick)
            }
            5 -> { // 周报告
                val timestampMillis = item.reportStartTimestamp
                val onClick = remember(clickWeekReport, item) {
                    { clickWeekReport(item) }
                }
                WeekReport(index, timestampMillis, onClick)
            }
            else -> { // 记录
                val bgColors = remember {
                    listOf(
                        R.drawable.bg_postit_yellow,
                        R.drawable.bg_postit_blue,
                        R.drawable.bg_postit_cyan
                    )
                }
                val bgOldColors = remember {
                    listOf(
                        R.drawable.bg_postit_yellow_old,
                        R.drawable.bg_postit_blue_old,
                        R.drawable.bg_postit_cyan_old
                    )
                }
                // Backgrounds cycle by position: index 4 gives 4 % 3 = 1, the blue pair, while
                // indices 0, 3 and 6 get yellow.
                val bgColor = bgColors[index % bgColors.size]
                val bgOldColor = bgOldColors[index % bgOldColors.size]
                // Neighbours come from dataList rather than items, at the same index; getOrNull
                // yields null before the first entry and after the last.
                val preItem = dataList.getOrNull(index - 1)
                val nextItem = dataList.getOrNull(index + 1)
                val onClickStable = remember(clickItem, item) {
                    { clickItem(item) }
                }
                val onDelete = remember(delete, item) {
                    { delete(item) }
                }
                val onDragStart = remember {
                    { x: Int, y: Int -> }
                }
                // The keys include aniType and index as well as the callbacks, so the remembered
                // closure reads current values instead of those from the first composition.
                val onDragEnd = remember(aniType, index, changeAniType, item, saveLastRead) {
                    {
                        // Only the top card reacts when a drag ends: it advances aniType when
                        // aniType is 1 and saves the item's healId, skipping the save when healId
                        // is null.
                        if (index == 0) {
                            if (aniType == 1) {
                                changeAniType()
                            }
                            item.healId?.let(saveLastRead)
                        }
                    }
                }
                val onClickCardCase = remember(clickCardCase, item) {
                    {
                        clickCardCase(item)
                    }
                }
                RecordItem(
                    aniType,
                    bgColor,
                    bgOldColor,
                    lastRead,
                    index,
                    preItem,
                    nextItem,
                    item,
                    onClickStable,
                    onDelete,
                    onDragStart,
                    onDragEnd,
                    onClickCardCase
                )

            }
        }
    }
}
