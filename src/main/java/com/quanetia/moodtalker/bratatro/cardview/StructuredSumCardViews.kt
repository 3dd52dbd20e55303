package com.quanetia.moodtalker.bratatro.cardview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.util.fs
import com.quanetia.xindao.entity.speech.HealingMiniChecklistItemBean

private val StructuredTextColor = Color(0xFF24302B)
private val TimelineBlue = Color(0xFF2E65A0)
private val ChecklistGreen = Color(0xFF386B40)
private val MandalaTextColor = Color(0xFF2D3A2B)

private val ChecklistBadgeColors = listOf(
    Color(0xFFDC858C),
    Color(0xFFE0AD4E),
    Color(0xFF719780),
    Color(0xFF7CA2B7),
    Color(0xFF9D7EB1),
    Color(0xFFDE8B66)
)

private val OrderedChecklistNumberResources = listOf(
    R.drawable.healing_checklist_order_number_1,
    R.drawable.healing_checklist_order_number_2,
    R.drawable.healing_checklist_order_number_3,
    R.drawable.healing_checklist_order_number_4,
    R.drawable.healing_checklist_order_number_5,
    R.drawable.healing_checklist_order_number_6
)

/**
 * Same six-colour order as the other card lists, so one index selects matching entries.
 */
private val UnorderedChecklistCardResources = listOf(
    R.drawable.healing_checklist_card_pink,
    R.drawable.healing_checklist_card_yellow,
    R.drawable.healing_checklist_card_green,
    R.drawable.healing_checklist_card_blue,
    R.drawable.healing_checklist_card_purple,
    R.drawable.healing_checklist_card_orange
)

private val OrderedChecklistCardResources = listOf(
    R.drawable.healing_checklist_order_card_pink,
    R.drawable.healing_checklist_order_card_yellow,
    R.drawable.healing_checklist_order_card_green,
    R.drawable.healing_checklist_order_card_blue,
    R.drawable.healing_checklist_order_card_purple,
    R.drawable.healing_checklist_order_card_orange
)

/**
 * The four cells that share an edge with the centre of a 3x3 grid, in ring order.
 */
private val FiveGridOrder = listOf(0 to 1, 1 to 2, 2 to 1, 1 to 0)

/**
 * The eight outer cells of a 3x3 grid in ring order; the centre (1 to 1) is left out.
 */
private val NineGridOrder = listOf(
    0 to 1, 0 to 2, 1 to 2, 2 to 2,
    2 to 1, 2 to 0, 1 to 0, 0 to 0
)

/**
 * Index i pairs with EightChecklistBackgrounds[i], so both lists must keep eight entries in the
 * same order.
 */
private val EightChecklistBackgroundPositions = listOf(
    120f to 72f,
    215f to 98f,
    219f to 206f,
    215f to 314.7f,
    120f to 336f,
    25f to 314.7f,
    21f to 206f,
    25f to 98f
)

private val EightChecklistBackgrounds = listOf(
    R.drawable.healing_checklist_eight_card_yellow,
    R.drawable.healing_checklist_eight_card_green,
    R.drawable.healing_checklist_eight_card_pink,
    R.drawable.healing_checklist_eight_card_purple,
    R.drawable.healing_checklist_eight_card_mint,
    R.drawable.healing_checklist_eight_card_blue,
    R.drawable.healing_checklist_eight_card_rose,
    R.drawable.healing_checklist_eight_card_orange
)

private val EightChecklistPaths = listOf(
    R.drawable.healing_checklist_eight_path_1 to listOf(105f, 148f, 23.333334f, 41f),
    R.drawable.healing_checklist_eight_path_2 to listOf(92f, 197f, 23.666666f, 57.666668f),
    R.drawable.healing_checklist_eight_path_3 to listOf(107f, 283f, 38f, 48f),
    R.drawable.healing_checklist_eight_path_4 to listOf(172f, 293f, 41.333332f, 24f),
    R.drawable.healing_checklist_eight_path_5 to listOf(219f, 225f, 10.666667f, 37.666668f),
    R.drawable.healing_checklist_eight_path_6 to listOf(192f, 115f, 30f, 79.333336f)
)

@Composable
private fun ChecklistItemContent(
    bean: HealingMiniChecklistItemBean,
    multiLine: Boolean,
    tracker: NewSumCardImageLoadTracker,
    modifier: Modifier,
    compact: Boolean = false,
) {
    // Keyed on both the URL and the tracker, so a new image or tracker starts over with the text
    // visible and no ratio.
    var hideText by remember(bean.contentUrl, tracker) { mutableStateOf(false) }
    var imageRatio by remember(bean.contentUrl, tracker) { mutableStateOf<Float?>(null) }
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // The text is hidden with alpha instead of being removed, so it keeps its layout space and
        // the box does not collapse or jump while the image loads.
        Text(
            text = bean.content.orEmpty(),
            modifier = Modifier.alpha(if (hideText) 0f else 1f),
            color = if (compact) Color(0xFF372D18) else StructuredTextColor,
            fontSize = 10.fs(),
            textAlign = TextAlign.Center,
            lineHeight = (if (compact) 12 else 15).fs(),
            overflow = TextOverflow.Ellipsis,
            maxLines = when {
                // Multi-line items are never cut off; only single-block items ellipsize after 2 or
                // 3 lines.
                multiLine -> Int.MAX_VALUE
                compact -> 2
                else -> 3
            },
        )
        // A null or blank URL shows the text alone and never reaches the tracker.
        if (!bean.contentUrl.isNullOrBlank()) {
            NewSumCardRemoteImage(
                url = bean.contentUrl,
                modifier = Modifier
                    .fillMaxWidth()
                    .then(if (multiLine && imageRatio != null) Modifier.aspectRatio(1f / imageRatio!!) else Modifier)
                    .then(if (compact) Modifier.fillMaxSize() else Modifier.heightIn(min = 36.dp)),
                tracker = tracker,
                contentScale = ContentScale.Fit,
                onReadyChange = { hideText = it },
                onImageRatioChange = { imageRatio = it },
            )
        }
    }
}
