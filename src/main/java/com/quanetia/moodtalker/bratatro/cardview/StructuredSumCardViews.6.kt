package com.quanetia.moodtalker.bratatro.cardview

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.util.fs
import com.quanetia.xindao.entity.speech.HealingInteractionMsg
import com.quanetia.xindao.entity.speech.HealingMiniChecklistItemBean

private val ChecklistGreen = Color(0xFF386B40)

@Composable
fun MiniChecklistCardContentView(
    textAlpha: Float,
    msg: HealingInteractionMsg?,
    canScroll: Boolean,
    imageLoadTracker: NewSumCardImageLoadTracker? = null,
) {
    // Explicitly unordered lists always leave here. The unordered branches below are reached only
    // when isOrdered is null or there is no checklist.
    if (msg.isUnorderedEightChecklist()) {
        UnorderedEightChecklistCard(textAlpha = textAlpha, msg = msg, imageLoadTracker = imageLoadTracker)
        return
    }

    val checklist = msg?.miniChecklist
    // Lists are capped at eight items before any layout.
    val items = checklist?.items.orEmpty().take(8)
    // A null isOrdered counts as unordered for layout.
    val isOrdered = checklist?.isOrdered == true
    // The card may grow past 435dp only when it can scroll and the list is ordered. Every other
    // case keeps a fixed height.
    val canUseBoundedHeight = canScroll && isOrdered

    Box(
        modifier = Modifier
            .then(
                if (canUseBoundedHeight) {
                    Modifier
                        .fillMaxWidth()
                        .heightIn(min = 435.dp)
                } else {
                    Modifier
                        .fillMaxWidth()
                        .height(435.dp)
                },
            )
            .clip(RoundedCornerShape(17.7.dp))
            .background(
                color = Color(0xFFF5F8F1),
            )
            .alpha(textAlpha),
    ) {
        // The nine-patch paper stretches with the card's growing height. The fixed-height card
        // uses a static background image.
        if (canUseBoundedHeight) {
            NinePatchBackground(
                drawableRes = R.drawable.healing_checklist_paper,
                modifier = Modifier.matchParentSize(),
            )
        } else {
            StructuredCardBackground(
                imageRes = if (isOrdered) {
                    R.drawable.sum_cards_bg_checklist_ordered
                } else {
                    R.drawable.sum_cards_bg_checklist_unordered
                },
            )
        }
        Box(modifier = structuredForegroundViewport(fullHeight = canScroll, bottomInset = 10.dp, fadeSize = 16.dp)) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .then(if (canScroll) Modifier else Modifier.wrapContentHeight(Alignment.Top, true))
                    .padding(
                        start = 0.dp,
                        end = 0.dp,
                        top = if (isOrdered) 24.dp else 41.dp,
                        bottom = if (canUseBoundedHeight) 32.dp else 20.dp,
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                ChecklistTitle(
                    title = checklist?.title.orEmpty(),
                    titleUrl = checklist?.titleUrl,
                    imageLoadTracker = imageLoadTracker,
                )
                if (isOrdered) {
                    OrderedChecklist(items = items, imageLoadTracker = imageLoadTracker)
                } else {
                    UnorderedChecklist(
                        items = items,
                        fillAvailableHeight = false,
                        imageLoadTracker = imageLoadTracker,
                    )
                }
            }
        }

        // Shown only on the fixed-height ordered card when there are more than six items, so seven
        // or eight items get the hint.
        if (!canUseBoundedHeight && isOrdered && items.size > 6) {
            Text(
                text = "展开查看全部",
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .background(
                        shape = RoundedCornerShape(9.dp),
                        color = Color(0xE6F5F8F1),
                    )
                    .padding(start = 10.dp, end = 10.dp, top = 3.dp, bottom = 3.dp),
                fontSize = 10.fs(),
                color = ChecklistGreen,
            )
        }
    }
}

/**
 * 九宫格背景：Drawable 拉伸铺满画布。
 */
@Composable
private fun NinePatchBackground(
    @DrawableRes drawableRes: Int,
    modifier: Modifier,
) {
    val context = LocalContext.current
    // mutate() gives this instance its own state, so setBounds here does not reach other drawables
    // loaded from the same resource.
    val drawable = remember(drawableRes, context) {
        context.getDrawable(drawableRes)?.mutate()
    }
    // The lambda is remembered per drawable, so Canvas keeps the same onDraw across
    // recompositions.
    val painter = remember(drawable) {
        { drawScope: DrawScope ->
            if (drawable != null) {
                // Bounds are reset on every draw, so the drawable follows size changes. toInt
                // truncates, for example 300.7px becomes 300.
                drawable.setBounds(
                    0,
                    0,
                    drawScope.size.width.toInt(),
                    drawScope.size.height.toInt(),
                )
                // A resource that fails to load (null drawable) draws nothing.
                drawable.draw(drawScope.drawContext.canvas.nativeCanvas)
            }
        }
    }

    Canvas(
        modifier = modifier,
        onDraw = painter,
    )
}

@Composable
private fun UnorderedEightChecklistCard(
    textAlpha: Float,
    msg: HealingInteractionMsg?,
    imageLoadTracker: NewSumCardImageLoadTracker?,
) {
    val checklist = msg?.miniChecklist
    // Up to eight items are kept, matching the eight numbered slots.
    val items = checklist?.items.orEmpty().take(8)
    Box(
        modifier = Modifier
            .alpha(textAlpha)
            .fillMaxWidth()
            .height(420.dp),
    ) {
        StructuredCardBackground(
            imageRes = R.drawable.sum_cards_bg_checklist_unordered,
        )
        Box(modifier = structuredForegroundViewport(fullHeight = true, bottomInset = 10.dp, fadeSize = 16.dp)) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 24.dp,
                        end = 24.dp,
                        top = 0.dp,
                        bottom = 32.dp,
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                ChecklistTitle(
                    title = checklist?.title.orEmpty(),
                    titleUrl = checklist?.titleUrl,
                    imageLoadTracker = imageLoadTracker,
                )
                UnorderedChecklist(
                    items = items,
                    fillAvailableHeight = true,
                    imageLoadTracker = imageLoadTracker,
                )
            }
        }
    }
}

@Composable
private fun OrderedChecklist(
    items: List<HealingMiniChecklistItemBean>,
    imageLoadTracker: NewSumCardImageLoadTracker?,
) {
    Column(
        modifier = Modifier
            .padding(top = 15.dp),
        verticalArrangement = Arrangement.spacedBy(5.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The first item is the instruction line. If its text is blank, a fixed prompt is shown
        // instead. With no items at all, the text is empty.
        Text(
            text = items.firstOrNull()?.text?.ifBlank { "按照并完成以下事项" }.orEmpty(),
            modifier = Modifier.fillMaxWidth(),
            fontSize = 12.fs(),
            color = ChecklistGreen,
            textAlign = TextAlign.Center,
            lineHeight = 19.fs(),
        )
        BoxWithConstraints(
            modifier = Modifier.padding(horizontal = 8.dp),
        ) {
            Column(
                modifier = Modifier
                    .padding(start = 15.dp, top = 6.dp)
                    .width(maxWidth.coerceAtMost(292.dp)),
                verticalArrangement = Arrangement.SpaceBetween,
            ) {
                // Always six rows for items 1 through 6, so the height stays the same for short
                // lists. Missing items give empty rows. An eighth item (index 7) is never shown.
                for (index in 0 until 6) {
                    Text(
                        text = acsActionRichText(items.getOrNull(index + 1)?.text.orEmpty()),
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = 13.fs(),
                        color = Color(0xFF3E3E3E),
                        lineHeight = 24.fs(),
                    )
                }
            }
        }
        Box(
            modifier = Modifier.size(45.dp),
            contentAlignment = Alignment.Center,
        ) {
            Box(
                modifier = Modifier
                    .size(31.dp)
                    .background(
                        shape = RoundedCornerShape(15.5.dp),
                        color = Color(0xFF63AA1F),
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    imageRes = R.drawable.he_icon_arrow,
                    modifier = Modifier.size(width = 15.dp, height = 8.dp),
                )
            }
        }
    }
}

@Composable
private fun UnorderedChecklist(
    items: List<HealingMiniChecklistItemBean>,
    fillAvailableHeight: Boolean,
    imageLoadTracker: NewSumCardImageLoadTracker?,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 15.dp)
            .then(if (fillAvailableHeight) Modifier.fillMaxHeight() else Modifier)
            .padding(start = 8.dp),
        verticalArrangement = if (fillAvailableHeight) {
            Arrangement.SpaceEvenly
        } else {
            Arrangement.spacedBy(10.dp)
        },
    ) {
        // Items are numbered from 1 in list order. Blank text gets a placeholder.
        items.take(8).forEachIndexed { index, item ->
            if (fillAvailableHeight) {
                // With fillAvailableHeight, every row gets weight 1, so the rows split the height
                // equally whatever their text length.
                UnorderedChecklistFixedRow(
                    number = index + 1,
                    text = item.text.ifBlank { "待办事项" },
                    modifier = Modifier.weight(1f),
                )
            } else {
                UnorderedChecklistAdaptiveRow(
                    number = index + 1,
                    text = item.text.ifBlank { "待办事项" },
                )
            }
        }
    }
}

@Composable
private fun UnorderedChecklistFixedRow(
    number: Int,
    text: String,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier.size(width = 42.dp, height = 37.dp),
            contentAlignment = Alignment.TopCenter,
        ) {
            Text(
                text = number.toString(),
                fontSize = 9.fs(),
                fontWeight = FontWeight.W900,
                color = Color(0xFFFF440B),
                fontFamily = FontFamily.Serif,
            )
        }
        Text(
            text = text,
            modifier = Modifier
                .weight(1f)
                .padding(end = 36.dp),
            fontSize = 11.fs(),
            color = Color(0xFF7C5E48),
            lineHeight = 16.fs(),
        )
    }
}

@Composable
private fun UnorderedChecklistAdaptiveRow(
    number: Int,
    text: String,
) {
    Row(
        modifier = Modifier.padding(start = 0.dp, end = 36.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = number.toString().padStart(2, '0'),
            fontSize = 14.fs(),
            fontWeight = FontWeight.W900,
            color = Color(0xFFFF440B),
            fontFamily = FontFamily.Serif,
        )
        Spacer(Modifier.width(2.dp))
        Text(
            text = text,
            modifier = Modifier.padding(end = 0.dp),
            fontSize = 12.fs(),
            color = Color(0xFF504B49),
            lineHeight = 18.fs(),
        )
    }
}

@Composable
private fun ChecklistTitle(
    title: String,
    titleUrl: String?,
    imageLoadTracker: NewSumCardImageLoadTracker?,
    useGreenFallback: Boolean = false,
) {
    // Trimming means a whitespace-only title counts as empty.
    val safeTitle = title.trim()
    // A non-blank titleUrl always wins. Text is used only with useGreenFallback. At the default
    // false, a missing titleUrl renders no title.
    when {
        !titleUrl.isNullOrBlank() -> {
            RemoteImage(
                imageUrl = titleUrl,
                modifier = Modifier
                    .padding(top = 15.dp, bottom = 15.dp)
                    .widthIn(max = 89.dp)
                    .height(32.dp),
            )
        }

        useGreenFallback && safeTitle.isNotEmpty() -> {
            Text(
                text = safeTitle,
                modifier = Modifier
                    .padding(top = 15.dp, bottom = 15.dp)
                    .widthIn(max = 89.dp),
                fontSize = 18.fs(),
                fontWeight = FontWeight.W800,
                color = ChecklistGreen,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * True only when isOrdered is explicitly false. A null message, a null miniChecklist or a null
 * isOrdered all give false.
 */
fun HealingInteractionMsg?.isUnorderedEightChecklist(): Boolean =
    this?.miniChecklist?.isOrdered == false
