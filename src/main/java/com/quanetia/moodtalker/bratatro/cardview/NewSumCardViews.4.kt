package com.quanetia.moodtalker.bratatro.cardview

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.util.fs
import com.quanetia.xindao.entity.speech.HealingInteractionMsg

// Iceberg item row (icon and text above a dashed divider) and the kiss card content.

@Composable
private fun IcebergItem(
    modifier: Modifier,
    icon: Int,
    text: String
) {

    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(end = 20.dp),
        contentAlignment = Alignment.TopStart,

        ) {
        // Drawn before the row so the icon and text paint over the divider.
        IcebergDashedLine(
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .align(Alignment.BottomCenter),
            Color.White,
            3.dp,
            5.dp
        )
        Row(
            modifier = Modifier
                .fillMaxSize(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Aligned to the row's bottom and pushed down 1dp so the icon's base covers the 1dp
            // dashed line drawn at the box's bottom edge. FillWidth at 137dp lets the height
            // follow the image's aspect ratio.
            Image(
                modifier = Modifier
                    .align(Alignment.Bottom)
                    .offset(y = 1.dp)
                    .width(137.dp),
                contentScale = ContentScale.FillWidth,
                painter = painterResource(icon),
                contentDescription = null
            )
            Text(
                modifier = Modifier.align(Alignment.CenterVertically),
                text = text,
                fontSize = 12.fs(),
                color = Color(0xFF1D3742),
                fontWeight = FontWeight.Normal
            )
        }
    }

}

/**
 * With a null msg no sentence or panels are drawn, and the weighted box keeps the empty space
 * above the rows.
 */
@Composable
fun KissCardContentView(
    alpha: Float,
    msg: HealingInteractionMsg?,
    subtitle: String? = ""
) {
    val sumCardInfo = msg?.sumCardInfo
    // scale(0.95f) shrinks only the drawing around the centre, so the measured size stays the
    // same.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .alpha(alpha)
            .scale(0.95f),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // weight(1f) gives this box whatever height the two panel rows leave. The sentence is
        // centred in it and cut to two lines.
        Box(
            modifier = Modifier
                .padding(top = 1.dp)
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            sumCardInfo?.lightSentence?.let {
                Text(
                    modifier = Modifier.align(alignment = Alignment.Center),
                    text = it,
                    fontSize = 14.fs(),
                    color = Color(0xFF0D1211),
                    fontWeight = FontWeight.Normal,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )

            }
        }
        // Two rows of panels: keep / improve, then start / stop
        val keep = sumCardInfo?.keep
        val improve = sumCardInfo?.improve
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null list drops the panel, and the other panel is then centred alone. An empty
            // list still shows the panel with blank text. Only the first two entries are shown.
            keep?.let {
                KissItem(
                    icon = R.drawable.sum_card_kiss_panel1,
                    text = it.firstOrNull() ?: "",
                    text1 = it.getOrNull(1) ?: ""
                )
            }
            improve?.let {
                KissItem(
                    icon = R.drawable.sum_card_kiss_panel2,
                    text = it.firstOrNull() ?: "",
                    text1 = it.getOrNull(1) ?: ""
                )
            }
        }
        // These panels follow the same rules as the first row. The vertical padding separates this
        // row from the row above and from the card's bottom edge.
        val start = sumCardInfo?.start
        val stop = sumCardInfo?.stop
        Row(
            modifier = Modifier
                .padding(top = 8.dp, bottom = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            start?.let {
                KissItem(
                    icon = R.drawable.sum_card_kiss_panel3,
                    text = it.firstOrNull() ?: "",
                    text1 = it.getOrNull(1) ?: ""
                )
            }
            stop?.let {
                KissItem(
                    icon = R.drawable.sum_card_kiss_panel4,
                    text = it.firstOrNull() ?: "",
                    text1 = it.getOrNull(1) ?: ""
                )
            }
        }

    }
}
