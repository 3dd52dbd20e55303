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
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.util.fs
import com.quanetia.xindao.entity.speech.HealingInteractionMsg

/** 📝自言自语 内容*/
@Composable
fun SelfTalkCardContentView(rate: Float, msg: HealingInteractionMsg?, speakingName: String = "") {
    // A null msg still draws the panels and arrows. Every text read below goes through ?., so the
    // card then shows no text.
    val selfTalkSumCardInfo = msg?.sumCardInfo
    val highlightWord = selfTalkSumCardInfo?.lightSentence

    // rate drives the fade. scale(0.95f) shrinks only what is drawn and does not change the layout
    // size.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .alpha(rate)
            .scale(0.95f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // 自我贴纸（总结金句）
        Box (
            Modifier
                .padding(top = 3.dp)
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // The Box keeps its weight(1f) height even when highlightWord is null, so the content
            // box below stays in the same place.
            if (highlightWord != null) {
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = highlightWord,
                    color = Color(0xFF0D1211),
                    fontSize = fs(14),
                    fontWeight = FontWeight.Normal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
        }
        // 内容区 - 内层
        Box(
            Modifier
                .padding(bottom = 16.dp)
                .fillMaxWidth()
                .height(339.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The two 143dp panels plus the 6dp gap make a 292dp-wide group, centred horizontally.
            Row(
                Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.Top




            ) {
                Box(
                    modifier = Modifier.size(143.dp, 341.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // FillWidth scales the panel art to the 143dp width. The text Column is drawn
                    // on top of it.
                    Image(
                        painter = painterResource(id = R.drawable.sum_card_selftalk_panel1),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillWidth
                    )
                    // The Column has 341 - 14 = 327dp of height to share. The spacer (0.8) and
                    // four rows (1 each) total 4.8 parts, so one part is about 68.1dp and the
                    // spacer is about 54.5dp.
                    Column(
                        Modifier
                            .fillMaxSize()
                            .padding(bottom = 14.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // 顶部弹簧效果
                        Box (
                            Modifier.weight(0.8f))

                        repeat(4) {
                            Box (
                                Modifier
                                    .fillMaxWidth()
                                    .weight(1f)
                                    .padding(horizontal = 20.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                // getOrNull means a list shorter than four leaves the remaining
                                // slots empty. Entries past index 3 are never shown.
                                selfTalkSumCardInfo
                                    ?.dontSay
                                    ?.getOrNull(it)?.let { str ->
                                        Text(
                                            text = str,
                                            color = Color(0xFF0D1211),
                                            fontSize = fs(14),
                                            fontWeight = FontWeight.Normal,
                                            textDecoration = TextDecoration.LineThrough,
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 2
                                        )
                                    }
                            }
                        }
                    }
                }

                Box(
                    modifier = Modifier.size(143.dp,341.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.sum_card_selftalk_panel2),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillWidth
                    )
                    Column(
                        Modifier
                            .fillMaxSize()
                            .padding(bottom = 14.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // 顶部弹簧效果
                        Box (
                            Modifier.weight(0.8f))

                        repeat(4) {
                            Box (
                                Modifier
                                    .fillMaxWidth()
                                    .weight(1f)
                                    .padding(horizontal = 20.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                // Same rule as the left panel: at most four entries are shown, and
                                // missing ones leave blank slots.
                                selfTalkSumCardInfo
                                    ?.rememberSay
                                    ?.getOrNull(it)?.let { str ->
                                        Text(
                                            text = str,
                                            color = Color(0xFF0D1211),
                                            fontSize = fs(14),
                                            fontWeight = FontWeight.Normal,
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 2
                                        )
                                    }
                            }
                        }
                    }
                }
            }


            // This Column repeats the 0.8 spacer, the four 1f slots and the 14dp bottom padding of
            // the panel columns, so each arrow lines up with a text row. Changing a weight or the
            // count on one side and not the other breaks that alignment. Here the height is 339 -
            // 14 = 325dp, so one part is about 67.7dp.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .align(Alignment.Center)
                    .padding(bottom = 14.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // 顶部弹簧效果
                Box (
                    Modifier.weight(0.8f))

                // The arrow image is centred in each slot. Because the Column is centred in the
                // box, the arrows sit over the gap between the two panels.
                repeat(4) {
                    Box (
                        Modifier
                            .weight(1f),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_sum_card_selftalk_arrow),
                            contentDescription = null,
                        )
                    }
                }
            }
        }

    }

}

/** 📝自言自语 内容*/
@Composable
fun SelfTalkTrueCardContentView(rate: Float, msg: HealingInteractionMsg?, speakingName: String = "") {
    val selfTalkTrueCardInfo = msg?.sumCardInfo
    val highlightWord = selfTalkTrueCardInfo?.lightSentence
    Column(
        modifier = Modifier
            .fillMaxSize()
            .alpha(rate)
            .scale(0.95f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // 顶部弹簧效果
        Box (
            Modifier
                .padding(top = 3.dp)
                .fillMaxWidth()
                .weight(1f, false),
            contentAlignment = Alignment.TopStart,
        ) {
            if (highlightWord != null) {
                // softWrap = false keeps the text on one line, so maxLines = 2 never gives a
                // second line. Long text ends in an ellipsis at the box width.
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = highlightWord,
                    color = 0xFF4C4C51.color,
                    fontSize = fs(14),
                    fontWeight = FontWeight.Normal,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 2
                )
            }
        }
        // 内容区 - 内层
        Box(
            Modifier
                .padding(bottom = 16.dp)
                .fillMaxWidth()
                .height(339.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // FillHeight scales the panel art to the full 339dp height of the box.
            Image(
                modifier = Modifier.fillMaxSize(),
                painter = painterResource(id = R.drawable.sum_card_selftalk_true_panel),
                contentDescription = null,
                contentScale = ContentScale.FillHeight
            )
            // fill = false caps each weighted child at its share but sizes it to its content.
            // Arrow spacing therefore depends on the arrow image height, not on an even split.
            Column(
                Modifier
                    .fillMaxHeight()
                    .padding(bottom = 14.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // 顶部弹簧效果
                Box (
                    Modifier.weight(0.8f, false))

                // Five arrows pair with the five text slots in the Column below.
                repeat(5) {
                    Box (
                        Modifier
                            .weight(1f, false),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_true_arrow),
                            contentDescription = null
                        )
                    }
                }
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .align(Alignment.Center),
                horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.Top
            ) {
                // The 40dp and 32dp padding keeps the text inside the frame of the panel art.
                Column(
                    modifier = Modifier
                    .padding(horizontal = 40.dp, vertical = 32.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    repeat(5) {
                        Box (
                            Modifier
                                .fillMaxWidth()
                                .weight(1f, false),
                            contentAlignment = Alignment.Center,
                        ) {
                            // Up to five entries are shown. Missing indices leave blank slots, and
                            // later entries are ignored.
                            selfTalkTrueCardInfo
                                ?.rememberSay
                                ?.getOrNull(it)?.let { str ->
                                    Text(
                                        text = str,
                                        color = 0xFF4C4C51.color,
                                        fontSize = fs(14),
                                        fontWeight = FontWeight.Normal,
                                        textDecoration = TextDecoration.Underline,
                                        overflow = TextOverflow.Ellipsis,
                                        softWrap = false,
                                        maxLines = 2
                                    )
                                }
                        }

                    }
                }
            }
        }



    }

}
