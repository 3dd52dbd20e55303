package com.quanetia.moodtalker.bratatro.cardview

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.util.fs
import com.quanetia.xindao.entity.speech.HealingInteractionMsg

private val TimelineBlue = Color(0xFF2E65A0)

@Composable
private fun EightChecklistPaperBackground(modifier: Modifier) {
    val context = LocalContext.current
    // The drawable is loaded once per context, not on every draw. If it is missing, nothing is
    // drawn.
    val drawable = remember(context) {
        context.getDrawable(R.drawable.healing_checklist_paper)?.mutate()
    }
    Canvas(modifier = modifier) {
        drawable?.apply {
            // The paper drawable extends slightly beyond the canvas on every side.
            val left = -(7.dp.roundToPx())
            val top = -(5.dp.roundToPx())
            val right = size.width.toInt() + 7.dp.roundToPx()
            // The bottom overhang is smaller than the top one. At density 3 this is 7dp = 21px at
            // the sides, 5dp = 15px at the top and about 4.33dp = 13px at the bottom.
            val bottom = size.height.toInt() + 4.3333335f.dp.roundToPx()
            setBounds(left, top, right, bottom)
            // Drawable only draws onto an android.graphics.Canvas, so it uses the native canvas.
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
    // There are always exactly three pairs, so the fixed indexes 0 to 2 below are always valid. A
    // null msg or a missing node shows empty text.
    val nodes = listOf(
        (timeline?.node1Title ?: "") to (timeline?.node1Content ?: ""),
        (timeline?.node2Title ?: "") to (timeline?.node2Content ?: ""),
        (timeline?.node3Title ?: "") to (timeline?.node3Content ?: "")
    )

    // alpha comes after background, so the light fill stays opaque and only the drawable
    // background and the content inside fade with cardsAlpha. The clip comes first so the fill
    // gets the rounded corners.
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
            resId = R.drawable.sum_cards_bg_event_timeline,
            modifier = Modifier.matchParentSize()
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
                // The bar grows with the title between 273dp and 312dp, and the nine-patch
                // stretches to fill it.
                Box(
                    modifier = Modifier
                        .height(46.dp)
                        .widthIn(min = 273.dp, max = 312.dp),
                    contentAlignment = Alignment.Center
                ) {
                    NinePatchBackground(
                        resId = R.drawable.sum_cards_event_timeline_title_bar,
                        modifier = Modifier.matchParentSize()
                    )
                    // The 72dp and 64dp paddings keep the text off the ends of the title bar. At
                    // the 312dp maximum width this leaves 176dp for the text, and at 273dp only
                    // 137dp. Longer titles are clipped to one line, with no ellipsis.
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
                TimelineNodeSection(
                    index = 0,
                    title = nodes[0].first,
                    content = nodes[0].second
                )
                TimelineNodeSection(
                    index = 1,
                    title = nodes[1].first,
                    content = nodes[1].second
                )
                TimelineNodeSection(
                    index = 2,
                    title = nodes[2].first,
                    content = nodes[2].second
                )
            }
        }
    }
}
