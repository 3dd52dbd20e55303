/*
 * Renders the checklist and grouped "perma" link sections of a structured summary card in Compose,
 * with each block reading its data from a StructuredSumuiSection. ChecklistBlock lays out a titled
 * grid of checklist tiles, and image loads go through the shared NewSumCardImageLoadTracker.
 * PermaGroupedLinksBlock turns each perma group into a PermaGroupCard. The card's position in the
 * list picks its background, its row style and how its numbers are formatted. The isEight flag
 * runs through every function and switches colours, drawables and font scaling together, so any
 * new visual branch should respect it the same way.
 */
package com.quanetia.moodtalker.bratatro.cardview

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.util.fontSizeSp
import com.quanetia.util.fs
import com.quanetia.xindao.entity.speech.HealingMiniChecklistItemBean
import com.quanetia.xindao.entity.speech.HealingMiniPermaListBean

/**
 * Used only to spot the last of the expected groups: groupIndex 3 is the one treated as the
 * optimized remainder.
 */
private const val PERMA_GROUP_COUNT = 4

/**
 * Same value as the 110dp used for the other groups, so every group starts from a 110dp minimum.
 */
private const val PERMA_OPTIMIZED_GROUP_HEIGHT_DP = 110

/**
 * Row height for items in the remainder group, compared with 70dp for the other optimized-format
 * groups.
 */
private const val PERMA_OPTIMIZED_CONTENT_HEIGHT_DP = 98

/**
 * Shows the checklist title, then a 24dp gap, then the tiles; with an empty or null list only the
 * title and gap appear.
 */
@Composable
private fun ChecklistBlock(
    section: StructuredSumuiSection,
    isEight: Boolean,
    tracker: NewSumCardImageLoadTracker,
) {
    val icon = section.icon
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon's imageurl is passed as the subtitle argument, not as an image.
        ChecklistTitle(
            title = icon.title.orEmpty(),
            subtitle = icon.imageurl,
            tracker = tracker,
            isEight = isEight,
        )
        Spacer(modifier = Modifier.height(24.dp))
        val items = icon.list.orEmpty()
        if (items.isNotEmpty()) {
            // FlowRow wraps tiles onto new rows, centers each row and puts 10dp between rows;
            // tiles are never reflowed by index, only by available width.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                items.forEachIndexed { index, item ->
                    if (isEight) {
                        EightChecklistItem(
                            bean = item,
                            index = index,
                            isEight = isEight,
                            tracker = tracker,
                            modifier = Modifier.width(90.dp),
                        )
                    } else {
                        ChecklistItem(item, index, isEight, tracker = tracker)
                    }
                }
            }
        }
    }
}

/**
 * A null perma or an empty list counts as "no cards". Then only the waiting subtitle is shown if
 * it exists, otherwise nothing, and the early return keeps the empty Column from being emitted.
 */
@Composable
private fun PermaGroupedLinksBlock(
    section: StructuredSumuiSection,
    isEight: Boolean,
) {
    val perma = section.perma
    val waitingSubtitle = section.waitingSubtitle
    val cards = perma?.list.orEmpty()
    if (cards.isEmpty()) {
        waitingSubtitle?.let { WaitingSubtitleAtCenter(it) }
        return
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(20.dp),
    ) {
        // Each group's index is passed along because PermaGroupCard derives its background and
        // layout from position, not from the group's own data.
        cards.forEachIndexed { groupIndex, group ->
            PermaGroupCard(
                group = group,
                groupIndex = groupIndex,
                isEight = isEight,
            )
        }
    }
}

/**
 * Draws one group as a stretched background image with the title at top start and an arrow icon at
 * top end. Below them the items are laid out in one of two formats. Which format is used depends
 * on groupIndex and isEight, as traced at useOptimizedFormat.
 */
@Composable
private fun PermaGroupCard(
    group: HealingMiniPermaListBean,
    groupIndex: Int,
    isEight: Boolean,
) {
    // True only for index 3, PERMA_GROUP_COUNT minus one; indices 4 and above are not the
    // remainder even though they share the "other" background.
    val optimizedRemainder = groupIndex == PERMA_GROUP_COUNT - 1
    // Indices 0 to 2 get their own backgrounds and every later index shares the "other" drawable,
    // each with a separate isEight variant.
    val bgRes = when (groupIndex) {
        0 -> if (isEight) R.drawable.healing_perma_bg_optimized_one_8 else R.drawable.healing_perma_bg_optimized_one
        1 -> if (isEight) R.drawable.healing_perma_bg_optimized_two_8 else R.drawable.healing_perma_bg_optimized_two
        2 -> if (isEight) R.drawable.healing_perma_bg_optimized_three_8 else R.drawable.healing_perma_bg_optimized_three
        else -> if (isEight) R.drawable.healing_perma_bg_optimized_other_8 else R.drawable.healing_perma_bg_optimized_other
    }
    val items = group.list.orEmpty()
    val groupMinHeight =
        if (optimizedRemainder) PERMA_OPTIMIZED_GROUP_HEIGHT_DP.dp else 110.dp
    // Remembered across recompositions and only ever raised, when the measured image height
    // exceeds the stored value.
    var groupHeight by remember { mutableIntStateOf(groupMinHeight.value.toInt()) }
    Box(modifier = Modifier.fillMaxWidth()) {
        Image(
            painter = painterResource(bgRes),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .onSizeChanged { if (it.height > groupHeight) groupHeight = it.height },
            contentScale = ContentScale.FillBounds,
        )
        Text(
            text = group.title.orEmpty(),
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 20.dp, top = 16.dp, end = 44.dp),
            color = if (isEight) Color(0xFF344236) else StructuredSumStyleTokens.Highlight,
            fontSize = 16.fontSizeSp(isEight),
            fontWeight = FontWeight.SemiBold,
        )
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(end = 20.dp, top = 11.dp),
        ) {
            RoundAsyncImage(
                url = if (isEight) group.arrowRightD else group.arrowRight,
                modifier = Modifier.size(24.dp),
            )
        }
        // Worked cases: with isEight, index 2 is optimized (70dp rows, top-aligned) and index 3 is
        // the remainder (98dp, centered); without isEight, only index 3 is optimized. Indices 0
        // and 1 always use the plain PermaItemRow format, as do indices 4 and up without isEight.
        val useOptimizedFormat =
            optimizedRemainder || (isEight && groupIndex >= 2) || (!isEight && groupIndex == 3)
        if (useOptimizedFormat) {
            val contentHeight =
                if (optimizedRemainder) PERMA_OPTIMIZED_CONTENT_HEIGHT_DP.dp else 70.dp
            // The optimized column is anchored to the bottom of the card, so the title area above
            // stays clear without a top padding.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .fillMaxWidth()
                    .padding(start = 28.dp, bottom = 16.dp, end = 32.dp),
                verticalArrangement = if (optimizedRemainder) Arrangement.Center else Arrangement.Top,
            ) {
                items.forEach { item ->
                    val displayToday =
                        if (optimizedRemainder) formatNewSixNumberContent(item.number)
                        else item.number?.contentToday?.toString().orEmpty()
                    val displayTotal =
                        if (optimizedRemainder) formatNewSixNumberContent(item.numberT)
                        else item.number?.contentTotal?.toString().orEmpty()
                    PermaOptimizedItemRow(
                        icon = item.icon,
                        textColor = item.infoColor?.let { parseColorOrNull(it) } ?: Color(0xFF313036),
                        text = item.text.orEmpty(),
                        todayLabel = item.number?.contentTodayImgLeft.orEmpty(),
                        todayValue = displayToday,
                        totalLabel = item.number?.contentTotalImgLeft.orEmpty(),
                        totalValue = displayTotal,
                        isEight = isEight,
                        actionRow = optimizedRemainder,
                        groupMinHeight = contentHeight,
                        fillSpace = optimizedRemainder,
                    )
                }
            }
        } else {
            // The 46dp top padding starts the plain-format items below the title row.
            Column(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 46.dp, end = 18.dp, bottom = 22.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp),
            ) {
                items.forEach { item ->
                    PermaItemRow(
                        icon = item.icon,
                        textColor = item.infoColor?.let { parseColorOrNull(it) } ?: Color(0xFF313036),
                        text = item.text.orEmpty(),
                        todayLabel = item.number?.contentTodayImgLeft.orEmpty(),
                        todayValue = item.number?.contentToday?.toString().orEmpty(),
                        totalLabel = item.number?.contentTotalImgLeft.orEmpty(),
                        totalValue = item.number?.contentTotal?.toString().orEmpty(),
                        isEight = isEight,
                    )
                }
            }
        }
    }
}

/**
 * Stacks the item text beside its icon, then a "today" line with a trailing up icon, then a
 * "total" line. Labels use a muted colour and values use the metric highlight colour.
 */
@Composable
private fun PermaItemRow(
    icon: String?,
    textColor: Color,
    text: String,
    todayLabel: String,
    todayValue: String,
    totalLabel: String,
    totalValue: String,
    isEight: Boolean,
) {
    val metricHighlightColor =
        if (isEight) Color(0xFF6C9B67) else StructuredSumStyleTokens.MetricHighlight
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            RoundAsyncImage(
                url = icon,
                modifier = Modifier.size(18.dp),
            )
            Text(
                text = text,
                modifier = Modifier.weight(1f).padding(top = 4.dp),
                color = textColor,
                fontSize = 14.fontSizeSp(isEight),
                lineHeight = 20.sp,
            )
        }
        Row {
            // 26dp is the 18dp icon plus the 8dp row spacing, so both metric lines start under the
            // text rather than under the icon.
            Spacer(modifier = Modifier.width(26.dp))
            Row(
                Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "$todayLabel ",
                    color = if (isEight) Color(0xFF3F4A3E) else Color(0xFF313036),
                    fontSize = 12.fontSizeSp(isEight),
                )
                Text(
                    text = todayValue,
                    color = metricHighlightColor,
                    fontSize = 12.fontSizeSp(isEight),
                    fontWeight = FontWeight.Bold,
                )
                Spacer(
                    Modifier
                        .fillMaxWidth()
                        .weight(1f)
                )
                // The drawable resource id is passed as a string through the url parameter of
                // RoundAsyncImage.
                RoundAsyncImage(
                    url = if (isEight) R.drawable.healing_new_six_up_8.toString()
                    else R.drawable.healing_new_six_up.toString(),
                    modifier = Modifier.size(16.dp)
                )
            }
        }
        Row {
            Spacer(modifier = Modifier.width(26.dp))
            Row(
                Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "$totalLabel ",
                    color = if (isEight) Color(0xFF3F4A3E) else Color(0xFF313036),
                    fontSize = 12.fontSizeSp(isEight),
                )
                Text(
                    text = totalValue,
                    color = metricHighlightColor,
                    fontSize = 12.fontSizeSp(isEight),
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}

/**
 * Single-row item layout for optimized groups. With actionRow, the text sits on the left and the
 * today and total metrics are stacked at the right end. Without it, the text is placed above a row
 * holding today at the left and total at the right.
 */
@Composable
private fun PermaOptimizedItemRow(
    icon: String?,
    textColor: Color,
    text: String,
    todayLabel: String,
    todayValue: String,
    totalLabel: String,
    totalValue: String,
    isEight: Boolean,
    actionRow: Boolean = false,
    groupMinHeight: Dp,
    fillSpace: Boolean = false,
) {
    val metricHighlightColor =
        if (isEight) Color(0xFF6C9B67) else StructuredSumStyleTokens.MetricHighlight
    // actionRow with fillSpace allows 4 lines, actionRow alone allows 2, and without actionRow
    // there is no line limit.
    val textMaxLines = if (actionRow) if (fillSpace) 4 else 2 else Int.MAX_VALUE
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(
                when {
                    // fillSpace is checked first, so it wins over actionRow. Only rows with
                    // neither flag get the exact groupMinHeight, such as 70dp for isEight index 2.
                    fillSpace -> Modifier.fillMaxHeight()
                    actionRow -> Modifier.heightIn(min = groupMinHeight)
                    else -> Modifier.height(groupMinHeight)
                },
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RoundAsyncImage(
            url = icon,
            modifier = Modifier.size(16.dp),
        )
        Spacer(modifier = Modifier.width(6.dp))
        if (actionRow) {
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                color = textColor,
                fontSize = 12.fontSizeSp(isEight),
                fontWeight = FontWeight.Medium,
                lineHeight = 20.sp,
                maxLines = textMaxLines,
                overflow = TextOverflow.Ellipsis,
            )
            // The weighted text takes whatever width the right-hand metric column leaves after its
            // content width and this 8dp gap.
            Spacer(modifier = Modifier.width(8.dp))
            Column(
                modifier = Modifier.wrapContentWidth(),
                horizontalAlignment = Alignment.End,
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Text(
                    text = "$todayLabel $todayValue",
                    color = metricHighlightColor,
                    fontSize = 12.fontSizeSp(isEight),
                    fontWeight = FontWeight.Bold,
                )
                Text(
                    text = "$totalLabel $totalValue",
                    color = if (isEight) Color(0xFF3F4A3E) else Color(0xFF313036),
                    fontSize = 12.fontSizeSp(isEight),
                    fontWeight = FontWeight.Bold,
                )
            }
        } else {
            // SpaceBetween inside the fixed row height pushes the metrics row to the bottom once
            // the text is laid out.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(
                    text = text,
                    color = textColor,
                    fontSize = 12.fontSizeSp(isEight),
                    fontWeight = FontWeight.Medium,
                    lineHeight = 20.sp,
                    maxLines = textMaxLines,
                    overflow = TextOverflow.Ellipsis,
                )
                Spacer(modifier = Modifier.height(2.dp))
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    Text(
                        text = "$todayLabel $todayValue",
                        color = metricHighlightColor,
                        fontSize = 12.fontSizeSp(isEight),
                        fontWeight = FontWeight.Bold,
                    )
                    // The weighted spacer pushes the total to the right edge regardless of how
                    // short the today text is.
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        text = "$totalLabel $totalValue",
                        color = if (isEight) Color(0xFF3F4A3E) else Color(0xFF313036),
                        fontSize = 12.fontSizeSp(isEight),
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
    }
}

/**
 * Fallback for section types with no dedicated block; it shows a fixed prefix followed by the
 * given title.
 */
@Composable
private fun UnsupportedTypeBlock(title: String) {
    Text(
        text = "暂不支持的类型：$title",
        fontSize = 14.sp,
        modifier = Modifier.padding(horizontal = 10.dp),
    )
}

/**
 * One 108dp tile, with 4dp padding applied outside its size. The background is picked by index
 * from UnorderedChecklistCardResources through CyclicListHelper.getCyclicItem. A remote sticker is
 * anchored to the bottom, and the labels sit in an 80 by 54dp area at the top.
 */
@Composable
private fun ChecklistItem(
    bean: HealingMiniChecklistItemBean,
    index: Int,
    isEight: Boolean = false,
    tracker: NewSumCardImageLoadTracker,
) {
    val cardSize = 108.dp
    val stickerWidth = StructuredSumLayoutTokens.ChecklistStickerBaseWidth.dp
    val stickerHeight = 89.dp
    val stickerFallbackRes = R.drawable.healing_checklist_sticker_fallback
    Box(
        modifier = Modifier
            .padding(4.dp)
            .size(cardSize),
    ) {
        Image(
            painter = painterResource(CyclicListHelper.getCyclicItem(UnorderedChecklistCardResources, index)),
            contentDescription = null,
            modifier = Modifier.size(cardSize),
            contentScale = ContentScale.FillBounds,
        )

        // The sticker load is reported to the shared tracker, and fallbackRes is supplied for when
        // the sticker URL does not produce an image.
        NewSumCardRemoteImage(
            url = bean.stickerUrl,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .size(width = stickerWidth, height = stickerHeight),
            fallbackRes = stickerFallbackRes,
            tracker = tracker,
            contentScale = ContentScale.Fit,
        )

        ChecklistItemContent(
            bean = bean,
            isEight = isEight,
            tracker = tracker,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .size(width = 80.dp, height = 54.dp),
            reserveLabelLineHeight = !isEight,
        )
    }
}

/**
 * Draws each entry of bean.text as a single centered line that is clipped without wrapping,
 * bottom-aligned so the labels sit against the sticker below; a null text list draws nothing.
 */
@Composable
private fun ChecklistItemContent(
    bean: HealingMiniChecklistItemBean,
    isEight: Boolean,
    tracker: NewSumCardImageLoadTracker,
    modifier: Modifier,
    reserveLabelLineHeight: Boolean,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Bottom,
    ) {
        bean.text?.forEachIndexed { index, label ->
            Text(
                text = label,
                color = if (isEight) StructuredSumStyleTokens.TextPrimary_8
                else StructuredSumStyleTokens.TextPrimary,
                fontSize = 14.fontSizeSp(isEight),
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                maxLines = 1,
                overflow = TextOverflow.Clip,
                softWrap = false,
            )
            // This puts 1dp only between labels: with three labels, lastIndex is 2, so spacers
            // follow indices 0 and 1 but not the last one.
            if (index < (bean.text?.lastIndex ?: 0)) {
                Spacer(modifier = Modifier.height(1.dp))
            }
        }
    }
}
