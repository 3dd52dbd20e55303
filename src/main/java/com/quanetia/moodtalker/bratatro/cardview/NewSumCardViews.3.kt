package com.quanetia.moodtalker.bratatro.cardview

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.quanetia.cookielib.base.HealInteractionType
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.util.fs
import com.quanetia.xindao.entity.speech.HealingEmotionIcebergBean
import com.quanetia.xindao.entity.speech.HealingInteractionMsg

/**
 * Draws a fixed 341x459dp iceberg summary card faded by alpha. A null sumCard leaves every field
 * null, so the texts show empty and the summary is skipped.
 */
@Composable
fun IcebergCardContentView(
    alpha: Float,
    sumCard: HealingInteractionMsg?,
    content: String? = ""
) {
    // Without a dedicated iceberg payload, build one from the summary card fields
    val noteBean = if (HealInteractionType.EMOTION_ICEBERG == sumCard?.analyzeType) {
        // This payload may itself be null; every text below then falls back to an empty string.
        sumCard.emotionIceberg
    } else {
        // Arguments are positional, so their order must match the bean's constructor.
        // surfaceBehavior is passed to both of the first two positions.
        HealingEmotionIcebergBean(
            sumCard?.sumCardInfo?.surfaceBehavior,
            sumCard?.sumCardInfo?.surfaceBehavior,
            sumCard?.sumCardInfo?.feelingsThoughts,
            sumCard?.sumCardInfo?.beliefsValues,
            sumCard?.sumCardInfo?.underlyingNeeds,
            sumCard?.sumCardInfo?.lightSentence,
        )
    }
    // The required sizes ignore parent constraints. scale(0.95f) only shrinks the drawing, so
    // layout still reserves the full 341x459dp.
    Column(
        modifier = Modifier
            .requiredHeight(459.dp)
            .requiredWidth(341.dp)
            .alpha(alpha)
            .scale(0.95f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The weight takes whatever height the icon row and the 260dp panel leave. That is about
        // 459 − 107 − 260 = 92dp when the surface text fits beside its 107dp icon.
        Box(
            modifier = Modifier
                .padding(top = 4.dp)
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .weight(1f),
            contentAlignment = Alignment.TopStart,
        ) {
            // A missing summary leaves this area blank. A long one is cut to one line with an
            // ellipsis.
            noteBean?.summary?.let {
                // Centres the summary, overriding the box's TopStart alignment.
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = it,
                    color = Color(0xFF0D1211),
                    fontSize = fs(14),
                    fontWeight = FontWeight.Normal,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }

        }
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            Row(
                Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Image(
                    modifier = Modifier.size(
                        137.dp,
                        107.dp
                    ),
                    painter = painterResource(id = R.drawable.sum_card_iceberg_icon1),
                    contentDescription = null,
                    contentScale = ContentScale.FillWidth,
                )
                // Bottom alignment plus 15dp padding sets the text near the lower edge of the
                // 107dp icon rather than its top.
                Text(
                    modifier = Modifier
                        .align(Alignment.Bottom)
                        .padding(bottom = 15.dp),
                    text = (noteBean?.surface ?: ""),
                    color = Color(0xFF1D3742),
                    fontSize = fs(12),
                    fontWeight = FontWeight.Normal,
                )
            }
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(260.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // Only the bottom corners are rounded, so the panel meets the sections above with a
            // square edge.
            Image(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(
                        shape = RoundedCornerShape(
                            bottomEnd = 18.6f.dp,
                            bottomStart = 18.6f.dp
                        ),
                    ),

                painter = painterResource(id = R.drawable.sum_card_iceberg_panel),
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )
            Column(
                modifier = Modifier
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The weights total 4.5 over 260dp: about 57.8dp for each of the three items and
                // 86.7dp for the need row.
                IcebergItem(
                    Modifier.weight(1f),
                    R.drawable.sum_card_iceberg_icon2,
                    noteBean?.behavior ?: ""
                )
                IcebergItem(
                    Modifier.weight(1f),
                    R.drawable.sum_card_iceberg_icon3,
                    noteBean?.feeling ?: ""
                )
                IcebergItem(
                    Modifier.weight(1f),
                    R.drawable.sum_card_iceberg_icon4,
                    noteBean?.belief ?: ""
                )
                Row(
                    Modifier
                        .fillMaxWidth()
                        .weight(1.5f)
                        .padding(top = 8.dp, end = 20.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    Image(
                        modifier = Modifier.size(
                            140.dp,
                            71.dp
                        ),
                        painter = painterResource(id = R.drawable.sum_card_iceberg_icon5),
                        contentDescription = null,
                    )
                    Text(
                        modifier = Modifier.padding(top = 2.dp),
                        text = noteBean?.need ?: "",
                        color = Color(0xFF1D3742),
                        fontSize = fs(12),
                        fontWeight = FontWeight.Normal,
                    )
                }
            }
        }
    }

}
