/*
 * Draws the structured summary cards built from a HealingInteractionMsg: a three-node event
 * timeline, a mandala grid of up to eight items around a central title, and a mini checklist in
 * ordered, unordered or eight-card form. Each public entry point reads its part of the message and
 * replaces missing text with empty strings. It then builds a 435dp-tall rounded card from a
 * full-size background drawable and fixed dp offsets. MiniChecklistCardContentView calls
 * isUnorderedEightChecklist first and sends exactly-eight unordered lists to
 * UnorderedEightChecklistCard; other lists become ordered or unordered rows. Remote images go
 * through NewSumCardRemoteImage with the shared load tracker, and its load and aspect-ratio
 * callbacks feed remembered state that can hide the text underneath and size the image. Timeline
 * curves, node marks and the tail are decoded as unscaled bitmaps and drawn by drawTimelineBitmap
 * with a scale-then-translate matrix from bitmap pixels to canvas positions.
 */
package com.quanetia.moodtalker.bratatro.cardview

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Paint
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.util.fs
import com.quanetia.util.textDp
import com.quanetia.xindao.entity.speech.HealingInteractionMsg
import com.quanetia.xindao.entity.speech.HealingMandalaItemBean
import com.quanetia.xindao.entity.speech.HealingMiniChecklistItemBean

private val StructuredTextColor = Color(0xFF24302B)

private val TimelineBlue = Color(0xFF2E65A0)

private val ChecklistGreen = Color(0xFF386B40)

private val MandalaTextColor = Color(0xFF2D3A2B)

/**
 * Fallback badge fills for ordered items beyond the six number images; OrderedChecklistItem picks
 * one by item index through CyclicListHelper.
 */
private val ChecklistBadgeColors = listOf(
    Color(0xFFDC858C),
    Color(0xFFE0AD4E),
    Color(0xFF719780),
    Color(0xFF7CA2B7),
    Color(0xFF9D7EB1),
    Color(0xFFDE8B66)
)

/**
 * Number badge images for ordered items 0 to 5; OrderedChecklistItem reads this with getOrNull, so
 * index 6 and up get a coloured box with drawn digits instead.
 */
private val OrderedChecklistNumberResources = listOf(
    R.drawable.healing_checklist_order_number_1,
    R.drawable.healing_checklist_order_number_2,
    R.drawable.healing_checklist_order_number_3,
    R.drawable.healing_checklist_order_number_4,
    R.drawable.healing_checklist_order_number_5,
    R.drawable.healing_checklist_order_number_6
)

/**
 * Card backgrounds for unordered items, chosen by item index through CyclicListHelper in
 * UnorderedChecklistItem.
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
 * Row-to-column cells filled by items 0 to 3 in the five-cell mandala: above, right of, below and
 * left of the centre, so the four corners stay empty.
 */
private val FiveGridOrder = listOf(0 to 1, 1 to 2, 2 to 1, 1 to 0)

/**
 * Cells for items 0 to 7 in the nine-cell mandala, starting above the centre and running clockwise
 * to the top-left corner; the centre cell (1, 1) is not listed because it holds the title and
 * summary.
 */
private val NineGridOrder = listOf(
    0 to 1, 0 to 2, 1 to 2, 2 to 2,
    2 to 1, 2 to 0, 1 to 0, 0 to 0
)

/**
 * Dp offsets of the eight item cards inside the 324 by 435dp eight-card layout, paired by index
 * with EightChecklistBackgrounds.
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

/**
 * Connector drawables, each with its dp placement as [x, y, width, height], drawn in
 * UnorderedEightChecklistCard before the item cards so the cards cover their ends.
 */
private val EightChecklistPaths = listOf(
    R.drawable.healing_checklist_eight_path_1 to listOf(105f, 148f, 23.333334f, 41f),
    R.drawable.healing_checklist_eight_path_2 to listOf(92f, 197f, 23.666666f, 57.666668f),
    R.drawable.healing_checklist_eight_path_3 to listOf(107f, 283f, 38f, 48f),
    R.drawable.healing_checklist_eight_path_4 to listOf(172f, 293f, 41.333332f, 24f),
    R.drawable.healing_checklist_eight_path_5 to listOf(219f, 225f, 10.666667f, 37.666668f),
    R.drawable.healing_checklist_eight_path_6 to listOf(192f, 115f, 30f, 79.333336f)
)

/**
 * Shows an item's text and, when contentUrl is set, a remote image stacked over it in the same
 * centred box. multiLine removes the line cap and lets the image take its reported ratio. compact
 * switches to a darker colour, a 12sp line height and a two-line cap, and stretches the image over
 * the whole box.
 */
@Composable
private fun ChecklistItemContent(
    bean: HealingMiniChecklistItemBean,
    multiLine: Boolean,
    tracker: NewSumCardImageLoadTracker?,
    modifier: Modifier,
    compact: Boolean = false,
) {
    // Both states are keyed on the URL and tracker, so a new image starts with visible text and no
    // ratio instead of keeping the previous image's result.
    var hideText by remember(bean.contentUrl, tracker) { mutableStateOf(false) }
    var imageRatio by remember(bean.contentUrl, tracker) { mutableStateOf<Float?>(null) }
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // The text stays in the layout even when hidden, using alpha 0, so the box keeps the
        // text's size whether or not the image covers it.
        Text(
            text = bean.content.orEmpty(),
            modifier = Modifier.alpha(if (hideText) 0f else 1f),
            color = if (compact) Color(0xFF372D18) else StructuredTextColor,
            fontSize = 10.fs(),
            textAlign = TextAlign.Center,
            lineHeight = (if (compact) 12 else 15).fs(),
            overflow = TextOverflow.Ellipsis,
            maxLines = when {
                multiLine -> Int.MAX_VALUE
                compact -> 2
                else -> 3
            },
        )
        if (!bean.contentUrl.isNullOrBlank()) {
            // The load callback result is stored directly as hideText. The reported ratio r
            // becomes aspectRatio(1 / r), but only in multiLine mode; r = 0.5 gives a box twice as
            // wide as it is tall. Non-compact images are at least 36dp high.
            NewSumCardRemoteImage(
                url = bean.contentUrl,
                modifier = Modifier
                    .fillMaxWidth()
                    .then(if (multiLine && imageRatio != null) Modifier.aspectRatio(1f / imageRatio!!) else Modifier)
                    .then(if (compact) Modifier.fillMaxSize() else Modifier.heightIn(min = 36.dp)),
                loadTracker = tracker,
                contentScale = ContentScale.Fit,
                onLoadResult = { hideText = it },
                onAspectRatio = { imageRatio = it },
            )
        }
    }
}

@Composable
private fun EightChecklistPaperBackground(modifier: Modifier) {
    val context = LocalContext.current
    // The drawable is loaded once per context instead of on every draw; mutate gives this instance
    // its own state before its bounds are changed below.
    val drawable = remember(context) {
        context.getDrawable(R.drawable.healing_checklist_paper)?.mutate()
    }
    Canvas(modifier = modifier) {
        drawable?.apply {
            // The paper drawable extends slightly beyond the canvas on every side.
            val left = -(7.dp.roundToPx())
            val top = -(5.dp.roundToPx())
            val right = size.width.toInt() + 7.dp.roundToPx()
            val bottom = size.height.toInt() + 4.3333335f.dp.roundToPx()
            setBounds(left, top, right, bottom)
            draw(drawContext.canvas.nativeCanvas)
        }
    }
}

@Composable
fun EventTimelineCardContentView(
    cardsAlpha: Float,
    msg: HealingInteractionMsg?
) {
    val timeline = msg?.eventTimeline
    // The timeline always has exactly three nodes. A missing message, timeline or field becomes an
    // empty string, so all three sections are laid out even without data.
    val nodes = listOf(
        (timeline?.node1Title ?: "") to (timeline?.node1Content ?: ""),
        (timeline?.node2Title ?: "") to (timeline?.node2Content ?: ""),
        (timeline?.node3Title ?: "") to (timeline?.node3Content ?: "")
    )

    // The alpha modifier comes after the background, so the pale fill stays opaque while the
    // background image and all text fade with cardsAlpha.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(435.dp)
            .clip(RoundedCornerShape(17.7.dp))
            .background(Color(0xFFF7FAFD))
            .alpha(cardsAlpha),
        contentAlignment = Alignment.TopStart
    ) {
        StructuredCardBackground(
            R.drawable.sum_cards_bg_event_timeline,
            Modifier.matchParentSize()
        )
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 21.dp, bottom = 21.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The title bar is between 273 and 312dp wide, and its nine-patch art stretches to
                // whatever width the text box takes.
                Box(
                    modifier = Modifier
                        .height(46.dp)
                        .widthIn(min = 273.dp, max = 312.dp),
                    contentAlignment = Alignment.Center
                ) {
                    NinePatchBackground(
                        R.drawable.sum_cards_event_timeline_title_bar,
                        Modifier.matchParentSize()
                    )
                    // The uneven padding puts the text (72 - 64) / 2 = 4dp right of the bar's
                    // centre. The text is lifted 2dp and clipped to one line with no wrapping.
                    Text(
                        text = timeline?.title ?: "",
                        modifier = Modifier
                            .padding(start = 72.dp, end = 64.dp)
                            .offset(y = (-2).dp),
                        color = TimelineBlue,
                        fontSize = fs(14),
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Clip,
                        softWrap = false,
                        maxLines = 1
                    )
                }
                Spacer(modifier = Modifier.height(17.dp))
                // The three sections stack with no gaps, each 110dp high, so any drawing that runs
                // past one section's box lands in the next section.
                TimelineNodeSection(
                    index = 0,
                    label = nodes[0].first,
                    body = nodes[0].second
                )
                TimelineNodeSection(
                    index = 1,
                    label = nodes[1].first,
                    body = nodes[1].second
                )
                TimelineNodeSection(
                    index = 2,
                    label = nodes[2].first,
                    body = nodes[2].second
                )
            }
        }
    }
}

@Composable
fun MandalaBreakdownCardContentView(alphaValue: Float, msg: HealingInteractionMsg?, wrapContent: Boolean) {
    val title = msg?.mandalaBreakdown?.title.orEmpty()
    val summary = msg?.mandalaBreakdown?.summary.orEmpty()
    // Only the first eight items are used. The message title and summary go to the centre cell,
    // not to an item.
    val items = msg?.mandalaBreakdown?.items.orEmpty().take(8)
    // More than four items switch to the nine-cell layout
    val isNineGrid = items.size > 4

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(435.dp)
            .clip(RoundedCornerShape(17.7.dp))
            .background(Color(0xFFF4F8F1))
            .alpha(alphaValue),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(435.dp),
            contentAlignment = Alignment.Center
        ) {
            // Background and frame both depend on isNineGrid: five to eight items use the
            // nine-cell art, and zero to four use the five-cell art.
            StructuredCardBackground(
                if (isNineGrid) R.drawable.sum_cards_bg_mandala_nine else R.drawable.sum_cards_bg_mandala_five
            )
            // The grid area is a fixed 297 by 336dp box centred in the card, and the uneven
            // padding on MandalaGrid insets the cells within it.
            Box(
                modifier = Modifier.size(297.dp, 336.dp),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(
                        if (isNineGrid) R.drawable.sum_cards_mandala_frame_nine else R.drawable.sum_cards_mandala_frame_five
                    ),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds,
                    modifier = Modifier.fillMaxSize()
                )
                MandalaGrid(
                    Modifier
                        .fillMaxSize()
                        .padding(start = 10.dp, top = 3.dp, end = 1.dp, bottom = 9.dp),
                    title,
                    summary,
                    items,
                    isNineGrid
                )
            }
        }
    }
}

/**
 * Fills its grid cell with an optional title badge and an optional summary. A blank title or
 * summary is left out, so a cell with neither shows only empty padding.
 */
@Composable
private fun MandalaCell(
    title: String,
    summary: String,
    isCenter: Boolean
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 9.dp, vertical = 15.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        if (!title.isNullOrBlank()) {
            // The title art uses matchParentSize, so it stretches to the text plus its 8 by 4dp
            // padding instead of having a size of its own.
            Box(contentAlignment = Alignment.Center) {
                Image(
                    painter = painterResource(
                        if (isCenter) R.drawable.sum_cards_mandala_title_center else R.drawable.sum_cards_mandala_title_outer
                    ),
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.FillBounds
                )
                Text(
                    text = title,
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                    color = MandalaTextColor,
                    fontSize = fs(13),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
        if (!summary.isNullOrBlank()) {
            // The summary is placed 8dp under the title and cut off with an ellipsis after four
            // lines.
            Text(
                text = summary,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                color = MandalaTextColor,
                fontSize = fs(11),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                lineHeight = fs(14),
                maxLines = 4,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/** 九宫格/五宫格：布局顺序固定，按下标展示 items，中间格放专题或主题。 */
@Composable
private fun MandalaGrid(
    modifier: Modifier,
    centerLabel: String,
    centerContent: String,
    items: List<HealingMandalaItemBean>,
    isNineGrid: Boolean,
) {
    val rows = 3
    val cols = 3
    val order = if (isNineGrid) NineGridOrder else FiveGridOrder
    // Each listed cell is paired with the item at the same index, and getOrNull gives null when
    // items run out. For example, six items in the nine-cell grid leave cells (1, 0) and (0, 0)
    // empty.
    val cellByKey = order.mapIndexed { index, key -> key to items.getOrNull(index) }.toMap()

    // Three equal-weight rows of three equal-weight boxes split the area evenly. Empty boxes still
    // take their slot, so filled cells never shift position.
    Column(modifier = modifier) {
        repeat(rows) { row ->
            Row(modifier = Modifier.weight(1f)) {
                repeat(cols) { col ->
                    val isCenter = row == 1 && col == 1
                    val item = cellByKey[row to col]
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                    ) {
                        // The centre check comes first, so the centre cell never reads from
                        // cellByKey.
                        if (isCenter) {
                            MandalaCell(title = centerLabel, summary = centerContent, isCenter = true)
                        } else if (item != null) {
                            MandalaCell(
                                title = item.label.orEmpty(),
                                summary = item.content.orEmpty(),
                                isCenter = false,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Builds the mini checklist card. canScroll and ordering together decide how it is sized. An
 * ordered list in a scrollable host grows from 435dp over a stretchable paper background. Every
 * other case stays at 435dp with a full-card background image and fades its content out near the
 * bottom edge.
 */
@Composable
fun MiniChecklistCardContentView(
    textAlpha: Float,
    msg: HealingInteractionMsg?,
    canScroll: Boolean,
    imageLoadTracker: NewSumCardImageLoadTracker? = null,
) {
    // Unordered lists of exactly eight items leave here for the eight-card layout.
    if (msg.isUnorderedEightChecklist()) {
        // The eight-card layout ignores canScroll and always has a fixed height.
        UnorderedEightChecklistCard(textAlpha, msg, imageLoadTracker)
        return
    }

    val checklist = msg?.miniChecklist
    // At most eight items are shown in either list form.
    val items = checklist?.items.orEmpty().take(8)
    // A missing checklist counts as unordered for layout.
    val isOrdered = checklist?.isOrdered() == true
    // Only ordered lists in a scrollable host may grow. Unordered lists keep the fixed height even
    // when canScroll is true.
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
        if (canUseBoundedHeight) {
            // A card that can grow needs a background that stretches to any height, so the paper
            // drawable is drawn through NinePatchBackground instead of a fixed-size image.
            NinePatchBackground(
                drawableRes = R.drawable.healing_checklist_paper,
                modifier = Modifier.matchParentSize(),
            )
        } else {
            StructuredCardBackground(
                if (isOrdered) {
                    R.drawable.sum_cards_bg_checklist_ordered
                } else {
                    R.drawable.sum_cards_bg_checklist_unordered
                },
            )
        }
        // With canScroll the viewport only fills the width and adds no fade. Otherwise it fills
        // the card and fades content over 16dp above a 10dp bottom inset.
        Box(modifier = structuredForegroundViewport(fullHeight = canScroll, bottomInset = 10.dp, fadeSize = 16.dp)) {
            // Without canScroll the column may measure taller than the card. The overflow is faded
            // by the viewport and cut off by the card's rounded clip.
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
                    subtitle = checklist?.titleUrl,
                    tracker = imageLoadTracker,
                )
                if (isOrdered) {
                    OrderedChecklist(list = items, imageLoadTracker = imageLoadTracker)
                } else {
                    UnorderedChecklist(
                        list = items,
                        highlighted = false,
                        imageLoadTracker = imageLoadTracker,
                    )
                }
            }
        }

        // This hint appears only for a fixed-height ordered list of seven or eight items, for
        // example seven items with canScroll false. The label asks the user to expand the card to
        // see every item.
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
    // The drawable is cached per resource and context, and mutate gives this instance its own
    // state before its bounds are set.
    val drawable = remember(drawableRes, context) {
        context.getDrawable(drawableRes)?.mutate()
    }
    // The draw lambda is remembered per drawable, so Canvas gets the same onDraw object across
    // recompositions. It resets the bounds to the canvas size on every draw, so size changes are
    // picked up without rebuilding it.
    val painter = remember(drawable) {
        { drawScope: DrawScope ->
            if (drawable != null) {
                drawable.setBounds(
                    0,
                    0,
                    drawScope.size.width.toInt(),
                    drawScope.size.height.toInt(),
                )
                drawable.draw(drawScope.drawContext.canvas.nativeCanvas)
            }
        }
    }

    Canvas(
        modifier = modifier,
        onDraw = painter,
    )
}

/**
 * A numbered row: the number sits at the top centre of a fixed 42 by 37dp slot, and the text takes
 * the remaining width with 36dp left free on its right.
 */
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
        // padStart gives two digits, so 3 shows as 03 while 12 is unchanged.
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

/**
 * 清单式标题：底图线与左右装饰打底，标题文字居中；
 * 有副标题插图时叠在文字上，插图按回调隐藏文字并按原图宽高比定宽。
 */
@Composable
private fun ChecklistTitle(
    title: String,
    subtitle: String?,
    tracker: NewSumCardImageLoadTracker?,
    isEight: Boolean = false,
) {
    // isEight selects a darker title colour and the eight-card line and decoration art.
    val titleColor = if (isEight) Color(0xFF372D18) else Color(0xFF345539)
    val lineRes =
        if (isEight) R.drawable.healing_checklist_eight_title_line else R.drawable.healing_checklist_title_line
    // Both states are keyed on the URL and tracker, so a new image starts with the title visible
    // and the box at the text's natural width.
    var isTitleHidden by remember(subtitle, tracker) { mutableStateOf(false) }
    var subtitleWidthFraction by remember(subtitle, tracker) { mutableStateOf<Float?>(null) }
    // The measure block below reads the four children by position: line, left decoration, right
    // decoration, title box. Adding or reordering children here changes what each index refers to.
    Layout(
        content = {
            // 标题底图线
            Image(
                painter = painterResource(lineRes),
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
            )
            Image(
                painter = painterResource(
                    if (isEight) R.drawable.healing_checklist_eight_title_decor_left
                    else R.drawable.healing_checklist_title_decor_left,
                ),
                contentDescription = null,
                contentScale = ContentScale.Inside,
            )
            Image(
                painter = painterResource(
                    if (isEight) R.drawable.healing_checklist_eight_title_decor_right
                    else R.drawable.healing_checklist_title_decor_right,
                ),
                contentDescription = null,
                contentScale = ContentScale.Inside,
            )
            // 插图高度固定 28，宽度按原图宽高比计算，避免插图变形。
            Box(
                modifier = Modifier
                    .height(28.dp)
                    .then(
                        subtitleWidthFraction?.takeIf { it > 0f }?.let { Modifier.width(28.dp / it) } ?: Modifier,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // The title is hidden with alpha instead of being removed, so without a width
                // fraction the box still takes the title's width.
                Text(
                    text = title,
                    modifier = Modifier.alpha(if (isTitleHidden) 0f else 1f),
                    color = titleColor,
                    fontSize = 22.fs(),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                if (!subtitle.isNullOrBlank()) {
                    // The load callback hides the title text. The ratio callback sets
                    // subtitleWidthFraction, which the box reads as height over width: 0.5 makes
                    // it 28 / 0.5 = 56dp wide. Zero, negative or missing values leave the box at
                    // the text's width.
                    NewSumCardRemoteImage(
                        url = subtitle,
                        modifier = Modifier.matchParentSize(),
                        loadTracker = tracker,
                        contentScale = ContentScale.Fit,
                        onLoadResult = { isTitleHidden = it },
                        onAspectRatio = { subtitleWidthFraction = it },
                    )
                }
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp),
    ) { measurables, constraints ->
        // 底图线铺满宽度居下，左右装饰贴边，标题区居中。
        val width = constraints.maxWidth
        // Height is the fixed 52dp from the modifier. The loose constraints let the decorations
        // and title box measure smaller than the slot.
        val height = constraints.maxHeight
        val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)
        // The line keeps the incoming minimum width, which fillMaxWidth sets equal to the maximum,
        // so it spans the whole width; only its height is free.
        val line = measurables[0].measure(constraints.copy(minHeight = 0))
        val decorLeft = measurables[1].measure(looseConstraints)
        val decorRight = measurables[2].measure(looseConstraints)
        val titleBox = measurables[3].measure(looseConstraints)
        // Example: in a 300px slot, a 120px title box is placed at x = (300 - 120) / 2 = 90. The
        // line sits on the bottom edge, and the decorations hug the left and right edges at mid
        // height.
        layout(width, height) {
            line.placeRelative(0, height - line.height)
            decorLeft.placeRelative(0, (height - decorLeft.height) / 2)
            decorRight.placeRelative(width - decorRight.width, (height - decorRight.height) / 2)
            titleBox.placeRelative((width - titleBox.width) / 2, (height - titleBox.height) / 2)
        }
    }
}

/**
 * Draws one card of the eight-card layout: the drawable passed as index, a sticker near the top
 * and compact text below it. isEight chooses the larger geometry that the quote call uses, 113.6
 * by 121.1dp with the sticker inside the card. The regular card is 84 by 82dp, with 55dp-high art
 * and the sticker lifted 14.5dp above the top.
 */
@Composable
private fun EightChecklistItem(
    bean: HealingMiniChecklistItemBean,
    index: Int,
    isEight: Boolean,
    tracker: NewSumCardImageLoadTracker?,
    modifier: Modifier,
) {
    Box(
        modifier = modifier.size(
            width = if (isEight) 113.6.dp else 84.dp,
            height = if (isEight) 121.1.dp else 82.dp
        ),
    ) {
        // index is used directly as the drawable resource id for the card art.
        Image(
            painter = painterResource(index),
            contentDescription = null,
            modifier = Modifier.size(
                width = if (isEight) 113.6.dp else 84.dp,
                height = if (isEight) 121.1.dp else 55.dp
            ),
            contentScale = ContentScale.FillBounds,
        )
        // The sticker's URL and the fallback drawable are passed to NewSumCardRemoteImage, and the
        // sticker is fitted without cropping.
        NewSumCardRemoteImage(
            url = bean.stickerUrl,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .offset(y = if (isEight) 0.dp else (-14.5).dp)
                .size(if (isEight) 82.dp else 72.5.dp),
            fallback = R.drawable.healing_checklist_sticker_fallback,
            loadTracker = tracker,
            contentScale = ContentScale.Fit,
        )
        // The text box starts just below the card art, 56dp or 83.3dp down, and is compact, so it
        // shows at most two lines.
        ChecklistItemContent(
            bean = bean,
            multiLine = false,
            tracker = tracker,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .offset(y = (if (isEight) 83.3f else 56f).dp)
                .size(
                    width = if (isEight) 94.7f.dp else 84.dp,
                    height = if (isEight) 34.dp else 26.dp,
                ),
            compact = true,
        )
    }
}

/**
 * Lays out the checklist items in a column whose rows overlap slightly;
 * items 0, 2, 3 and from 5 on are flagged when drawn.
 */
@Composable
private fun OrderedChecklist(
    list: List<HealingMiniChecklistItemBean>, 
    imageLoadTracker: NewSumCardImageLoadTracker?
) {

    // The -12dp spacing makes each 77dp row overlap the one above it, and the -4dp offset lifts
    // the whole list toward the title. Unbounded height lets the column grow past a fixed-height
    // card.
    Column(
        modifier = Modifier.fillMaxWidth()
            .wrapContentHeight(Alignment.Top, unbounded = true)
            .padding(start = 10.dp, end = 10.dp, bottom = 4.dp)
            .offset(x = 0.dp, y = -(4.dp)),
        verticalArrangement = Arrangement.spacedBy((-12).dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) { 
        list.forEachIndexed { index, bean -> 
            OrderedChecklistItem(
                bean,
                index, 
                index == 0 || index == 2 || index == 3 || index >= 5,
                imageLoadTracker
            ) 
        } 
    } 
}

/**
 * Arrow drawn between two checklist items; its rotation and horizontal flip depend on the index.
 */
@Composable
private fun OrderedChecklistConnector(
    index: Int, 
    modifier: Modifier = Modifier
) { 
    // Examples: index 1 gives -90 degrees and is flipped; index 2 gives 90 degrees and is not
    // flipped. Beyond index 6, even indices give 0 and odd ones -90.
    val rotationDeg = when (index) { 0 -> 0f
        1 -> -90f
        2 -> 90f
        3 -> 0f
        4 -> 0f
        5 -> -90f
        6 -> 0f
        else -> if (index % 2 == 0) { 0f } else { -90f } 
    }
    val shouldFlipHorizontally = (index % 2 != 0)
    // The mirroring scale sits inside the rotation in the modifier chain, so the arrow is flipped
    // in its own frame and then rotated. It draws at 80% opacity in a 37 by 35dp box.
    Image(
        painter = painterResource(id = R.drawable.healing_checklist_order_arrow),
        contentDescription = null,
        modifier = modifier.size(37.dp, 35.dp)
            .alpha(0.8f).rotate(rotationDeg).scale(
                if (shouldFlipHorizontally) { -1f } else { 1f }, 1f 
            ),
        contentScale = ContentScale.Inside
    ) 
}

/**
 * Even indices sit on the left and odd ones on the right, each as a 186 by 77dp block inside 14dp
 * side padding. The sticker and number swap sides with it. On left rows the sticker is at x 0 and
 * the number at 153.5dp. On right rows the sticker ends flush at 109 + 77 = 186dp and the number
 * sits at x 0.
 */
@Composable
private fun OrderedChecklistItem(
    bean: HealingMiniChecklistItemBean,
    index: Int,
    showConnector: Boolean,
    imageLoadTracker: NewSumCardImageLoadTracker?,
) {
    val isLeft = index % 2 == 0
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp),
        contentAlignment = if (isLeft) Alignment.CenterStart else Alignment.CenterEnd,
    ) {
        Box(
            modifier = Modifier
                .width(186.dp)
                .height(77.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // The 156 by 60dp card is shifted 15dp right and 18.5dp down, so the 77dp sticker
            // drawn later overlaps its edge.
            Box(
                modifier = Modifier
                    .offset(x = 15.dp, y = 18.5.dp)
                    .width(156.dp)
                    .height(60.dp),
                contentAlignment = Alignment.Center,
            ) {
                NinePatchBackground(
                    drawableRes = CyclicListHelper.getCyclicItem(OrderedChecklistCardResources, index),
                    modifier = Modifier.matchParentSize(),
                )
                // The text starts 56dp in on left rows to clear the sticker and 24dp in on right
                // rows. It is 76dp wide and may grow taller than the 60dp card.
                ChecklistItemContent(
                    bean = bean,
                    multiLine = false,
                    tracker = imageLoadTracker,
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .offset(x = if (isLeft) 56.dp else 24.dp)
                        .width(76.dp)
                        .wrapContentHeight(Alignment.CenterVertically, unbounded = true),
                )
            }
            NewSumCardRemoteImage(
                url = bean.stickerUrl,
                modifier = Modifier
                    .offset(x = if (isLeft) 0.dp else 109.dp)
                    .size(77.dp),
                fallback = R.drawable.healing_checklist_sticker_fallback,
                loadTracker = imageLoadTracker,
                contentScale = ContentScale.Fit,
            )
            val numberModifier = Modifier
                .offset(x = if (isLeft) 153.5.dp else 0.dp, y = 34.dp)
                .size(width = 29.dp, height = 25.dp)
            // Indices 0 to 5 use number images. Index 6 and 7 fall back to a coloured box with
            // index + 1 drawn in it, so index 6 shows 7.
            val numberRes = OrderedChecklistNumberResources.getOrNull(index)
            if (numberRes != null) {
                Image(
                    painter = painterResource(id = numberRes),
                    contentDescription = null,
                    modifier = numberModifier,
                    contentScale = ContentScale.Fit,
                )
            } else {
                Box(
                    modifier = numberModifier.background(
                        color = CyclicListHelper.getCyclicItem(ChecklistBadgeColors, index),
                        shape = RoundedCornerShape(5.dp),
                    ),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = (index + 1).toString(),
                        color = Color.White,
                        fontSize = fs(12),
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
        if (showConnector) {
            // Offsets are measured from the start edge for left rows and from the end edge for
            // right rows, which is why x is negated below. Index 2 and index 5 have their own x
            // values.
            val connectorOffsetX = when {
                isLeft && index == 2 -> 193.dp
                isLeft -> 181.dp
                index == 5 -> 188.dp
                else -> 194.dp
            }
            val connectorOffsetY = when (index) {
                0 -> 31.5.dp
                5 -> 19.5.dp
                2 -> 30.5.dp
                3 -> 28.5.dp
                else -> 24.5.dp
            }
            OrderedChecklistConnector(
                index = index,
                modifier = Modifier
                    .align(if (isLeft) Alignment.TopStart else Alignment.TopEnd)
                    .offset(
                        x = if (isLeft) connectorOffsetX else -connectorOffsetX,
                        y = connectorOffsetY,
                    ),
            )
        }
    }
}

/**
 * A full-card image stretched to fill its bounds; the default size is the full width and the
 * standard 435dp card height.
 */
@Composable
private fun StructuredCardBackground(
    resourceId: Int,
    modifier: Modifier = Modifier.fillMaxWidth().height(435.dp),
) {
    Image(
        painter = painterResource(id = resourceId),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.FillBounds,
    )
}

/**
 * Draws one connecting curve for a timeline section. Style 0 selects curve_2 and anything else
 * selects curve_1, and timelineCurveDraw fits the bitmap between the node and the right margin.
 */
@Composable
private fun TimelineCurve(
    style: Int,
    modifier: Modifier,
    startXDp: Float,
    endXDp: Float,
    firstCenterYDp: Float,
) {
    val resourceId = if (style == 0) R.drawable.sum_cards_event_timeline_curve_2 else R.drawable.sum_cards_event_timeline_curve_1
    val context = LocalContext.current
    // The bitmap is keyed only on resourceId, so each style is decoded once and reused across
    // recompositions.
    val bitmap = remember(resourceId) {
        // Decoding without density scaling keeps the bitmap at its source pixel size, which the
        // source coordinates in timelineCurveDraw are measured in.
        val options = BitmapFactory.Options().apply { inScaled = false }
        BitmapFactory.decodeResource(context.resources, resourceId, options)
    }
    Canvas(modifier = modifier) {
        timelineCurveDraw(startXDp, endXDp, firstCenterYDp, style, bitmap, this)
    }
}

/**
 * Fits the curve bitmap so that its start column lands at startXDp from the left and its end
 * column at endXDp in from the right. Its top row lands at firstCenterYDp and its bottom row 16dp
 * below the canvas bottom.
 */
private fun timelineCurveDraw(
    startXDp: Float,
    endXDp: Float,
    firstCenterYDp: Float,
    style: Int,
    bitmap: Bitmap,
    drawScope: DrawScope
) {
    val nodeX = with(drawScope) { startXDp.dp.toPx() }
    val viewportEndX = drawScope.size.width - with(drawScope) { endXDp.dp.toPx() }
    val firstCenterY = with(drawScope) { firstCenterYDp.dp.toPx() }
    // Style 0 runs from the node on the left toward the right margin; any other style swaps the
    // canvas end points and uses different source columns and height.
    val entryToRight = style == 0

    val startX: Float
    val endX: Float
    val sourceStartX: Float
    val sourceEndX: Float
    val sourceTopY: Float
    val sourceBottomY: Float

    // Source coordinates are in the bitmap's pixel space; the curve is mirrored for the other style.
    if (entryToRight) {
        startX = nodeX
        endX = viewportEndX
        sourceStartX = 24f
        sourceEndX = 824f
        sourceTopY = 0f
        sourceBottomY = 342f
    } else {
        // For style 1 both ranges run right to left, source 821 down to 24 and canvas viewportEndX
        // down to the node, so scaleX stays positive. Column 821 lands at the right end and column
        // 24 at the node.
        startX = viewportEndX
        endX = nodeX
        sourceStartX = 821f
        sourceEndX = 24f
        sourceTopY = 0f
        sourceBottomY = 320f
    }

    // The 16dp extra puts the curve's last row below its own canvas, so it draws into the section
    // beneath.
    val sourceBottomToCanvasBottomPx = with(drawScope) { 16.dp.toPx() }
    val viewportEndYPx = drawScope.size.height + sourceBottomToCanvasBottomPx
    // Example for style 0 at density 1 on a 300 by 110px canvas: startX 16, endX 269, scaleX = 253
    // / 800 ≈ 0.316. Vertically, scaleY = (126 - 27) / 342 ≈ 0.289, so source row 0 lands at y 27
    // and row 342 at y 126.
    val scaleX = (endX - startX) / (sourceEndX - sourceStartX)
    val scaleY = (viewportEndYPx - firstCenterY) / (sourceBottomY - sourceTopY)

    // Solving screen = source * scale + translate for the start point gives this; in the example,
    // translateX = 16 - 24 * 0.316 ≈ 8.4.
    val translateX = startX - sourceStartX * scaleX
    val translateY = firstCenterY - sourceTopY * scaleY

    drawScope.drawTimelineBitmap(bitmap, scaleX, scaleY, translateX, translateY)
}

/**
 * Draws a node marker into a 16dp square. The bitmap is scaled uniformly to fit and shifted so
 * that the node's centre pixel lands at the square's centre.
 */
@Composable
private fun TimelineNodeMark(drawableRes: Int) {
    val resources = LocalContext.current.resources
    val bitmap = remember(drawableRes) {
        val options = BitmapFactory.Options().apply { inScaled = false }
        BitmapFactory.decodeResource(resources, drawableRes, options)
    }
    // These are per-drawable centre points in bitmap pixels; any resource other than node_1 and
    // node_2 uses the last pair.
    val nodeCenter = when (drawableRes) {
        R.drawable.sum_cards_event_timeline_node_1 -> 21.5f to 18.0f
        R.drawable.sum_cards_event_timeline_node_2 -> 20f to 21f
        else -> 23f to 29.5f
    }
    Canvas(modifier = Modifier.size(16.dp)) {
        // Example: a 40 by 36px bitmap on a 16px square gets scale = min(0.4, 0.444) = 0.4.
        // node_1's centre (21.5, 18) is then shifted by (8 - 8.6, 8 - 7.2) = (-0.6, 0.8).
        val scale = minOf(size.width / bitmap.width, size.height / bitmap.height)
        drawTimelineBitmap(
            bitmap = bitmap,
            scaleX = scale,
            scaleY = scale,
            translateX = size.width / 2f - nodeCenter.first * scale,
            translateY = size.height / 2f - nodeCenter.second * scale
        )
    }
}

/**
 * One 110dp section of the timeline. Behind it is a curve (sections 0 and 1) or the tail (section
 * 2); on top are a label row with its node mark and the body text. Section 1 is laid out the other
 * way round: the label row sits at the top end with the mark after the label, and the body text is
 * aligned to the end.
 */
@Composable
private fun TimelineNodeSection(
    index: Int,
    label: String,
    body: String
) {
    val isRightAnchor = index == 1
    // Index 0 takes node_3 and label_1, index 1 takes node_2 and label_3, and any other index
    // takes node_1 and label_2.
    val nodeDrawable = when (index) {
        0 -> R.drawable.sum_cards_event_timeline_node_3
        1 -> R.drawable.sum_cards_event_timeline_node_2
        else -> R.drawable.sum_cards_event_timeline_node_1
    }
    val labelBackgroundDrawable = when (index) {
        0 -> R.drawable.sum_cards_event_timeline_label_1
        1 -> R.drawable.sum_cards_event_timeline_label_3
        else -> R.drawable.sum_cards_event_timeline_label_2
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(110.dp),
        contentAlignment = Alignment.TopStart
    ) {
        if (index == 0 || index == 1) {
            TimelineCurve(
                style = index,
                modifier = Modifier.matchParentSize(),
                startXDp = 16f,
                endXDp = 31f,
                firstCenterYDp = 27f
            )
        } else {
            // The tail starts 16dp down, the same depth by which the curve of the section above
            // runs into this one.
            TimelineTail(
                modifier = Modifier
                    .matchParentSize()
                    .padding(top = 16.dp),
                tailX = 31f
            )
        }
        Row(
            modifier = Modifier
                .align(if (isRightAnchor) Alignment.TopEnd else Alignment.TopStart)
                .padding(
                    start = if (isRightAnchor) 0.dp else 23.dp,
                    end = if (isRightAnchor) 19.dp else 0.dp
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            if (!isRightAnchor) TimelineNodeMark(nodeDrawable)
            Box(
                modifier = Modifier
                    .width(114.dp)
                    .height(32.dp),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(labelBackgroundDrawable),
                    modifier = Modifier.matchParentSize(),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds
                )
                Text(
                    text = label,
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                    color = Color(0xFF245BA9),
                    fontSize = fs(13),
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            if (isRightAnchor) TimelineNodeMark(nodeDrawable)
        }
        // The body sits 31dp below the section top, between 44dp and 36dp side padding, in a box
        // at least 66dp tall that centres it vertically.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 44.dp, top = 31.dp, end = 36.dp)
                .heightIn(min = 66.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = body,
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFF001D41),
                fontSize = 11.5.textDp,
                textAlign = if (isRightAnchor) TextAlign.End else TextAlign.Start,
                lineHeight = fs(16)
            )
        }
    }
}

/**
 * Draws the tail below the last node at a fixed 36dp width, stretched to the canvas height.
 */
@Composable
private fun TimelineTail(modifier: Modifier, tailX: Float) {
    val context = LocalContext.current
    // The key is a constant, so the bitmap is decoded only once while this composable stays in the
    // composition.
    val tailBitmap = remember(R.drawable.sum_cards_event_timeline_tail) {
        val options = BitmapFactory.Options().apply {
            inScaled = false
        }
        BitmapFactory.decodeResource(
            context.resources,
            R.drawable.sum_cards_event_timeline_tail,
            options
        )
    }
    Canvas(modifier = modifier) {
        // The tail is drawn 36dp wide and stretched to the canvas height
        val scale = 36.dp.toPx() / tailBitmap.width
        // translateX puts source column 46 at tailX dp. With scale 0.5 and tailX at 31px, the
        // bitmap's left edge lands at 31 - 23 = 8px.
        drawTimelineBitmap(
            bitmap = tailBitmap,
            scaleX = scale,
            scaleY = size.height / tailBitmap.height,
            translateX = tailX.dp.toPx() - 46f * scale,
            translateY = 0f
        )
    }
}

/**
 * Lays items out in rows of three inside a 273dp column, so each weighted slot is 91dp wide, the
 * same as the item width. The -2dp spacing makes rows overlap slightly.
 */
@Composable
private fun UnorderedChecklist(
    list: List<HealingMiniChecklistItemBean>,
    highlighted: Boolean,
    imageLoadTracker: NewSumCardImageLoadTracker?
) {
    Column(
        modifier = Modifier
            .width(273.dp)
            .wrapContentHeight(align = Alignment.Top, unbounded = true)
            .padding(bottom = 6.dp),
        verticalArrangement = Arrangement.spacedBy((-2).dp),
        horizontalAlignment = Alignment.Start
    ) {
        // chunked(3) splits five items into [0, 1, 2] and [3, 4]. Each row still gets three slots,
        // so the third slot of the last row stays empty and columns stay aligned. Each item gets
        // its overall index rowIndex * 3 + columnIndex.
        list.chunked(3).forEachIndexed { rowIndex, rowItems ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                for (columnIndex in 0 until 3) {
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.TopStart
                    ) {
                        rowItems.getOrNull(columnIndex)?.let { item ->
                            UnorderedChecklistItem(
                                bean = item,
                                index = rowIndex * 3 + columnIndex,
                                highlighted = highlighted,
                                imageLoadTracker = imageLoadTracker
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun UnorderedChecklistItem(
    bean: HealingMiniChecklistItemBean,
    index: Int,
    highlighted: Boolean,
    imageLoadTracker: NewSumCardImageLoadTracker?
) {
    // A 91 by 128dp slot: the 91 by 98dp card starts 30dp down, and a 63.5dp sticker is centred at
    // the top so it overlaps the card's upper part. The sticker is declared last, so it draws over
    // the card. Text sits 30dp into the card, 60dp from the slot top.
    Box(
        modifier = Modifier
            .size(91.dp, 128.dp)
            // Items at positions 1, 4 and 6 are nudged slightly to the right
            .offset(x = if (index == 1 || index == 4 || index == 6) 0.6.dp else 0.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = Modifier
                .offset(y = 30.dp)
                .size(91.dp, 98.dp),
            contentAlignment = Alignment.TopStart
        ) {
            NinePatchBackground(
                drawableRes = CyclicListHelper.getCyclicItem(UnorderedChecklistCardResources, index),
                modifier = Modifier.matchParentSize()
            )
            ChecklistItemContent(
                bean = bean,
                multiLine = false,
                tracker = imageLoadTracker,
                compact = highlighted,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .offset(y = 30.dp)
                    .width(76.dp)
                    .height(52.dp)
            )
        }
        NewSumCardRemoteImage(
            url = bean.stickerUrl,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .size(63.5f.dp),
            fallback = R.drawable.healing_checklist_sticker_fallback,
            loadTracker = imageLoadTracker,
            contentScale = ContentScale.Fit
        )
    }
}

/**
 * Builds the fixed 324 by 435dp eight-card layout and centres it in a full-width, 435dp slot.
 * Children draw in declaration order: paper, title 26dp down, connector paths, the eight item
 * cards, then the optional quote card at the centre.
 */
@Composable
private fun UnorderedEightChecklistCard(
    alpha: Float,
    sourceMessage: HealingInteractionMsg?,
    imageTrack: NewSumCardImageLoadTracker?,
) {
    Layout(
        content = {
            Box(
                modifier = Modifier.size(width = 324.dp, height = 435.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                EightChecklistPaperBackground(Modifier.matchParentSize())
                Box(
                    modifier = Modifier.offset(x = 0.dp, y = 26.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    ChecklistTitle(
                        sourceMessage?.miniChecklist?.title.orEmpty(),
                        sourceMessage?.miniChecklist?.titleUrl,
                        imageTrack,
                        true,
                    )
                }

                EightChecklistPaths.forEach { (asset, bounds) ->
                    Image(
                        painter = painterResource(asset),
                        contentDescription = null,
                        modifier = Modifier
                            .offset(x = bounds[0].dp, y = bounds[1].dp)
                            .size(width = bounds[2].dp, height = bounds[3].dp),
                        contentScale = ContentScale.FillBounds,
                    )
                }
                val items = sourceMessage?.miniChecklist?.items.orEmpty()
                // Positions and backgrounds are read by index with no bounds check, so this needs
                // at most eight items. MiniChecklistCardContentView only sends lists here when
                // isUnorderedEightChecklist reports exactly eight.
                items.forEachIndexed { index, item ->
                    val (x, y) = EightChecklistBackgroundPositions[index]
                    EightChecklistItem(
                        item,
                        EightChecklistBackgrounds[index],
                        false,
                        imageTrack,
                        Modifier.offset(x = x.dp, y = y.dp),
                    )
                }
                // The quote, when present, is drawn with the larger geometry and its own art at a
                // fixed centre offset.
                sourceMessage?.miniChecklist?.quote?.let {
                    EightChecklistItem(
                        it,
                        R.drawable.healing_checklist_eight_quote,
                        true,
                        imageTrack,
                        Modifier.offset(x = 105.2.dp, y = 174.dp),
                    )
                }
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .height(435.dp)
            .alpha(alpha),
    ) { measurables, constraints ->
        // Places the fixed-size card horizontally centred in the full-width slot
        val placeables = measurables.map { it.measure(constraints.copy(minWidth = 0, minHeight = 0)) }
        // Under fillMaxWidth the minimum width equals the slot width, so the card is centred. A
        // 360px slot with a 324px card places it at (360 - 324) / 2 = 18px.
        val width = maxOf(constraints.minWidth, placeables.maxOfOrNull { it.width } ?: 0)
        val height = maxOf(constraints.minHeight, placeables.maxOfOrNull { it.height } ?: 0)
        layout(width, height) {
            placeables.forEach { it.placeRelative((width - it.width) / 2, 0) }
        }
    }
}

/**
 * Draws a bitmap on the native canvas with a matrix that scales and then translates. A bitmap
 * pixel (x, y) lands at (x * scaleX + translateX, y * scaleY + translateY). Anti-aliasing and
 * bitmap filtering smooth the scaled result.
 */
private fun DrawScope.drawTimelineBitmap(
    bitmap: Bitmap,
    scaleX: Float,
    scaleY: Float,
    translateX: Float,
    translateY: Float,
) {
    val canvas = drawContext.canvas
    val matrix = Matrix()
    matrix.setScale(scaleX, scaleY)
    matrix.postTranslate(translateX, translateY) // 设定平移
    val nativeCanvas = canvas.nativeCanvas
    // 绘制缩放和平移后的图像
    nativeCanvas.drawBitmap(bitmap, matrix, Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG))
}

/**
 * Returns false for a null message, a missing checklist or a missing item list. Otherwise it
 * returns true only for an unordered list of exactly eight items.
 */
fun HealingInteractionMsg?.isUnorderedEightChecklist(): Boolean {
    val checklist = this?.miniChecklist ?: return false
    return !checklist.isOrdered() && checklist.items?.size == 8
}

// Fades the content out above the bottom inset over fadeSize
private fun structuredForegroundViewport(
    fullHeight: Boolean,
    bottomInset: Dp = 0.dp,
    fadeSize: Dp = 66.dp,
): Modifier = if (fullHeight) {
    // In a scrollable host the content is not faded.
    Modifier.fillMaxWidth()
} else {
    // Offscreen compositing keeps the DstIn mask inside this layer, so it removes only this
    // content and not the card background drawn beneath it.
    Modifier.fillMaxSize()
        .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
        .drawWithContent {
            drawContent()
            val height = size.height
            // A zero-height layer is skipped, so the fractions below never divide by zero.
            if (height <= 0f) return@drawWithContent
            val scrollBottom = (height - bottomInset.toPx()).coerceIn(0f, height)
            // coerceAtMost keeps fadeTop at or above 0 when the space above the inset is smaller
            // than fadeSize. Example at density 1 with a 435px viewport: scrollBottom = 425,
            // fadeTop = (425 - 16) / 435 ≈ 0.940, and scrollBottomFraction ≈ 0.977. Content is
            // opaque down to 409px, fully faded by 425px and hidden in the last 10px.
            val fadeTop = (scrollBottom - fadeSize.toPx().coerceAtMost(scrollBottom)) / height
            val scrollBottomFraction = scrollBottom / height
            drawRect(
                brush = Brush.verticalGradient(
                    colorStops = arrayOf(
                        0f to Color.Black,
                        fadeTop to Color.Black,
                        scrollBottomFraction to Color.Transparent,
                        1f to Color.Transparent,
                    ),
                ),
                blendMode = BlendMode.DstIn,
            )
        }
}
