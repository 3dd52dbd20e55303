/*
 * Lays out summary cards in a fixed-height grid, scaling each card down or up from a fixed 344x516
 * dp design. The screen width sets the column count and card width. The card height and scale
 * ratio follow from that width, and the row count sets the grid height. Every card is drawn at its
 * design size, scaled, and covered by a click layer that calls one shared callback.
 */
package com.quanetia.moodtalker.record

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.coerceAtMost
import androidx.compose.ui.unit.dp
import com.quanetia.moodtalker.bratatro.cardview.SumCardContentView
import com.quanetia.xindao.entity.speech.HealingInteractionMsg

@Composable
internal fun SumCardListContent(
    list: List<HealingInteractionMsg>,
    treeName: String,
    onCardClick: () -> Unit = {},
) {
    // An empty list emits nothing, which also keeps the row count from reaching zero.
    if (list.isEmpty()) return

    val density = LocalDensity.current
    // The window container size is in pixels, so it is converted to dp before the arithmetic.
    val screenWidthDp = with(density) { LocalWindowInfo.current.containerSize.width.toDp() }

    // 定义原始卡片尺寸
    val originalCardWidth = 344.dp      // 原始内容宽度
    val originalCardHeight = 516.dp     // 原始内容高度

    // 屏幕边距
    val horizontalPadding = 15.dp
    val gapSize = 12.dp

    // 可用总宽度 = 屏幕宽度 - 两侧边距
    val availableWidth = screenWidthDp - horizontalPadding * 2

    // 根据数量决定列数
    val columnCount = when {
        // With a 390 dp screen, 360 dp is available: one card gets 360 dp (capped at 380), and
        // three or more get (360 - 24) / 3 = 112 dp each.
        list.size <= 1 -> 1  // 1张：居中单列
        list.size == 2 -> 2  // 2张：一行两列
        else -> 3            // 3张及以上：每行3个
    }

    // 计算单个卡片宽度
    val targetCardWidth = if (columnCount == 1) {
        // 单列：直接占满可用宽度，但不超过 380dp
        availableWidth.coerceAtMost(380.dp)
    } else {
        // 多列：平均分配可用宽度
        (availableWidth - (gapSize * (columnCount - 1))) / columnCount
    }

    // 根据原始比例计算高度
    val cardAspectRatio = originalCardWidth.value / originalCardHeight.value
    // Dividing by width/height keeps the 344:516 ratio, so 112 dp wide gives 168 dp tall.
    val targetCardHeight = targetCardWidth / cardAspectRatio

    // 计算缩放比例（基于原始尺寸）
    val scaleRatio = targetCardWidth / originalCardWidth

    // 计算行数和总高度
    val rowCount = (list.size + columnCount - 1) / columnCount
    // Five cards in 3 columns give (5 + 2) / 3 = 2 rows, and 168 * 2 + 12 = 348 dp, so the grid's
    // height covers every row.
    val totalHeight = (targetCardHeight * rowCount) + (gapSize * (rowCount - 1))

    LazyVerticalGrid(
        columns = GridCells.Fixed(columnCount),
        modifier = Modifier
            .fillMaxWidth()
            .height(totalHeight),
        verticalArrangement = Arrangement.spacedBy(gapSize),
        horizontalArrangement = Arrangement.spacedBy(gapSize),
    ) {
        // The index is appended so keys stay unique when several messages share an analyzeType or
        // have none.
        items(
            count = list.size,
            key = { index -> "${list[index].analyzeType ?: "item"}_$index" }
        ) { index ->
            val mirror = list[index]
            Box(
                modifier = Modifier
                    .size(targetCardWidth, targetCardHeight),
                contentAlignment = Alignment.Center
            ) {
                // requiredSize keeps the design size whatever the cell allows, and scale only
                // changes the drawing, so the centered content appears at the target size.
                SumCardContentView(
                    modifier = Modifier
                        .requiredSize(
                            width = originalCardWidth,
                            height = originalCardHeight
                        )
                        .scale(scaleRatio),
                    msg = mirror,
                    eggUid = treeName,
                )
                // 覆盖在卡片上方，统一处理点击
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .clickable {
                            // The callback gets no index, so every card fires the same action.
                            onCardClick.invoke()
                        },
                )
            }
        }
    }
}
