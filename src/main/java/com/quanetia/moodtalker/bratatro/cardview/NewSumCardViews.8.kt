package com.quanetia.moodtalker.bratatro.cardview

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.util.fs
import com.quanetia.xindao.entity.speech.HealingInteractionMsg

// Value card: four nine-box choice tiles around a central decision badge,
// with a highlighted sentence panel underneath.
@Composable
fun ValueCardContentView(
    alpha: Float,
    msg: HealingInteractionMsg?,
    extraText: String? = ""
) {
    // With a null message every tile keeps its background but shows no title. The badge and panel
    // texts fall back to empty strings.
    val sumCardInfo = msg?.sumCardInfo
    // Scale only changes drawing, so layout still measures at full size and the content is shrunk
    // 5% around its centre.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .alpha(alpha)
            .scale(0.95f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Weight gives the tile area whatever height is left after the fixed 75dp panel and its
        // 24dp bottom padding.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            Box(
                modifier = Modifier
                    .padding(top = 2.dp)
                    .fillMaxWidth()
                    .align(Alignment.Center),
                contentAlignment = Alignment.TopStart
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(5.dp, Alignment.CenterHorizontally)
                ) {
                    // Two tiles, 178 + 120dp wide with 5dp between, make a 303dp row. The bottom
                    // row swaps the sizes so the tall and wide tiles alternate diagonally.
                    NineBox(
                        R.drawable.sum_card_choice_item1,
                        Modifier.size(178.dp, 117.dp)
                    ) {
                        // A missing title skips only the text. The tile image is still drawn.
                        sumCardInfo?.value1Title?.let {
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(top = 24.dp, start = 16.dp, end = 16.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text(
                                    text = it,
                                    color = Color(0xFF1F4868),
                                    fontSize = 12.fs(),
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }
                    NineBox(
                        R.drawable.sum_card_choice_item2,
                        Modifier.size(120.dp, 147.dp)
                    ) {
                        sumCardInfo?.value2Title?.let {
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(top = 18.dp, start = 16.dp, end = 8.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text(
                                    text = it,
                                    color = Color(0xFF1F4868),
                                    fontSize = 10.fs(),
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }
                }
                // Starts 125dp down, so the bottom-aligned 147dp row spans 125..272dp and overlaps
                // the top row's box. The tiles interlock instead: left column 0..117 then
                // 125..272, right column 0..147 then 155..272, each leaving an 8dp gap.
                Row(
                    modifier = Modifier
                        .padding(top = 125.dp)
                        .fillMaxWidth()
                        .height(147.dp),
                    verticalAlignment = Alignment.Bottom,
                    horizontalArrangement = Arrangement.spacedBy(5.dp, Alignment.CenterHorizontally)
                ) {
                    NineBox(
                        R.drawable.sum_card_choice_item3,
                        Modifier.size(120.dp, 147.dp)
                    ) {
                        sumCardInfo?.value3Title?.let {
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(top = 24.dp, start = 8.dp, end = 16.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text(
                                    text = it,
                                    color = Color(0xFF1F4868),
                                    fontSize = 10.fs(),
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }
                    NineBox(
                        R.drawable.sum_card_choice_item4,
                        Modifier.size(178.dp, 117.dp)
                    ) {
                        // This tile sits low in the bottom row, so its title is pushed to the
                        // bottom with 21dp padding instead of hanging from the top like the
                        // others.
                        sumCardInfo?.value4Title?.let {
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(top = 16.dp, start = 16.dp, end = 16.dp,bottom = 21.dp),
                                verticalArrangement = Arrangement.Bottom,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text(
                                    text = it,
                                    color = Color(0xFF1F4868),
                                    fontSize = 12.fs(),
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }
                }
                // Declared last so it draws above all four tiles. Centred in the 272dp tile area
                // and nudged 6dp down, it covers the corners where the tiles meet.
                Box(
                    modifier = Modifier
                        .padding(top = 6.dp)
                        .size(90.dp)
                        .align(Alignment.Center),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.sum_card_choice_item5),
                        contentDescription = null
                    )
                    // Drawn after the image so the decision text sits on top of the badge. Its 6dp
                    // side padding keeps it inside the 90dp circle area.
                    Text(
                        modifier = Modifier
                            .padding(horizontal = 6.dp),
                        text = sumCardInfo?.coreDecision ?: "",
                        color = Color(0xFF646868),
                        fontWeight = FontWeight.Bold,
                        fontSize = 13.fs(),
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
        Box(
            modifier = Modifier
                .padding(bottom = 24.dp)
                .size(309.dp, 75.dp),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.sum_card_choice_panel),
                contentDescription = null
            )
            // Layered over the panel image. The 16dp side padding keeps the sentence inside the
            // 309dp panel.
            Text(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                text = sumCardInfo?.lightSentence ?: "",
                color = Color(0xFF323434),
                fontWeight = FontWeight.Bold,
                fontSize = 12.fs(),
            )
        }
    }
}
