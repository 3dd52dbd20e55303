package com.quanetia.moodtalker.bratatro.cardview

import android.util.TypedValue
import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.quanetia.cookielib.formatDoubleStarBoldText
import com.quanetia.cookielib.safeColor
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.util.fs
import com.quanetia.xindao.entity.speech.HealingInteractionMsg

/**
 * Renders the summary card for msg. With a null msg or null sumCardInfo, only the icon, panel
 * images and fixed percentage labels are shown, with no sentence and no list rows.
 */
@Composable
fun FestingerCardContentView(alpha:Float, msg:HealingInteractionMsg?, extra:String?=""){
    val sumCardInfo = msg?.sumCardInfo
    // scale() only changes how the card is drawn, not its measured size, so it shrinks to 95%
    // around its centre while keeping the full layout bounds. The alpha applies to the whole card,
    // icon and panels included.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .alpha(alpha)
            .scale(.95f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) gives this box whatever height is left after the icon and the two
        // fixed-height panels. The horizontal inset works out to 47 - 26 = 21dp on each side.
        Box(
            modifier = Modifier
                .padding(bottom = 3.dp)
                .fillMaxWidth()
                .padding(horizontal = (47-26).dp)
                .weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // A missing light sentence returns from the Box content only. The empty Box still
            // takes its weighted height, so the icon and panels below keep their positions.
            Text(
                sumCardInfo?.lightSentence ?: return@Box,
                modifier = Modifier.align(Alignment.Center),
                color = Color(0xFF0D1211),
                fontSize = fs(14),
                fontWeight = FontWeight.Normal,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }

        Image(
            painter = painterResource(id = R.drawable.sum_card_festinger_icon),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 10.dp),
        )

        Box(
            modifier = Modifier
                .padding(top = 20.dp)
                .size(width = 305.dp, height = 94.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(id = R.drawable.sum_card_festinger_panel1),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
            )

            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Fixed 66dp label column. The list column beside it takes the rest of the 305dp
                // panel width.
                Column(
                    modifier = Modifier
                        .width(66.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    val percent = buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                fontSize = fs(29),
                            )
                        ) {
                            append(
                                "90"
                            )
                        }
                        append("%") // 2. 将剩下的部分（%）设为小一点
                    }
                    // The 9sp size applies to every part of the string outside the 29sp span. Here
                    // that is only the trailing "%".
                    Text(
                        text = percent,
                        color = Color.Black,
                        fontSize = fs(9),
                        fontWeight = FontWeight.SemiBold
                    )
                    Text(
                        text = "(成败关键)",
                        color = Color(0xFF000000),
                        fontSize = fs(10),
                        fontWeight = FontWeight.Normal
                    )
                }

                // The rows are spaced 4dp apart and centred vertically as one group within the
                // panel height.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 11.dp),
                    verticalArrangement = Arrangement.spacedBy(
                        4.dp,
                        Alignment.CenterVertically
                    ),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Adds one TextView row per key decision. A null or empty list leaves this
                    // column empty. The update block runs again on recomposition, so size, colour
                    // and text are reapplied to the reused view.
                    sumCardInfo?.keyDecisions?.forEach { info ->
                        AndroidView(
                            factory = { context ->
                                TextView(context)
                            },
                            update = { textView->
                                textView.apply {
                                    // DIP units ignore the system font scale, unlike sp, so these
                                    // rows keep the same size when the user enlarges text.
                                    setTextSize(TypedValue.COMPLEX_UNIT_DIP,11f)
                                    setTextColor("#000000".safeColor())
                                    // The formatted CharSequence is assigned straight to the
                                    // platform TextView, so its spans are kept as produced.
                                    text = info.formatDoubleStarBoldText(
                                        "#000000".safeColor(),
                                        true
                                    )
                                }
                            }
                        )
                    }
                }
            }
        }

        Box(
            modifier = Modifier
                // riumaracard 距离festinger-panel1 12dp 底部高度 10
                .padding(top = 12.dp, bottom = 10.dp)
                .size(width = 305.dp, height = 81.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(id = R.drawable.sum_card_festinger_panel2),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
            )

            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier
                        .width(66.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    val percent = buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                fontSize = fs(29),
                            )
                        ) {
                            append(
                                "10"
                            )
                        }
                        append("%") // 2. 将剩下的部分（%）设为小一点
                    }
                    Text(
                        text = percent,
                        color = Color.Black,
                        fontSize = fs(9),
                        fontWeight = FontWeight.SemiBold
                    )
                    Text(
                        text = "(无法掌控)",
                        color = Color(0xFF000000),
                        fontSize = fs(10),
                        fontWeight = FontWeight.Normal
                    )
                }

                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 11.dp),
                    verticalArrangement = Arrangement.spacedBy(
                        4.dp,
                        Alignment.CenterVertically
                    ),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Same row rendering as the key decisions list, one TextView per item. A null
                    // list adds nothing.
                    sumCardInfo?.cannotControl?.forEach { item ->
                        AndroidView(
                            factory = { context ->
                                TextView(context)
                            },
                            update = { textView->
                                textView.apply {
                                    setTextSize(TypedValue.COMPLEX_UNIT_DIP,11f)
                                    setTextColor("#000000".safeColor())
                                    text = item.formatDoubleStarBoldText(
                                        "#000000".safeColor(),
                                        true
                                    )
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}
