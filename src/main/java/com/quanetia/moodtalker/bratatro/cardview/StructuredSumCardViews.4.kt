package com.quanetia.moodtalker.bratatro.cardview

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.util.fs
import com.quanetia.xindao.entity.speech.HealingInteractionMsg

private val MandalaTextColor = Color(0xFF2D3A2B)

@Composable
fun MandalaBreakdownCardContentView(alphaValue: Float, msg: HealingInteractionMsg?, wrapContent: Boolean) {
    // A null message or breakdown gives empty strings and an empty list, so the card still draws
    // with the five-cell art.
    val title = msg?.mandalaBreakdown?.title.orEmpty()
    val summary = msg?.mandalaBreakdown?.summary.orEmpty()
    // At most eight items are kept, so the nine-cell art is used for five to eight items and the
    // five-cell art for zero to four.
    val items = msg?.mandalaBreakdown?.items.orEmpty().take(8)
    // More than four items switch to the nine-cell layout
    val isNineGrid = items.size > 4

    // Alpha comes after clip and background, so it fades the children while the pale fill keeps
    // full opacity.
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
            StructuredCardBackground(
                if (isNineGrid) R.drawable.sum_cards_bg_mandala_nine else R.drawable.sum_cards_bg_mandala_five
            )
            // The frame is stretched to this fixed 297×336 box. The grid's uneven padding is set
            // against that frame, so a new frame drawable needs new padding.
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
        // title is never null here, so only a blank title hides the badge.
        if (!title.isNullOrBlank()) {
            Box(contentAlignment = Alignment.Center) {
                // matchParentSize makes the badge take the title text's size (plus its 8/4 dp
                // padding) without adding to it.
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
            // Four lines at 14 line height, plus 8 dp above, reserve about 64 of the cell's
            // height.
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
