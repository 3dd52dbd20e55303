/*
 * Draws a full-screen recharge page: stacked background art, a header row with back and order
 * actions, an animated balance counter, five price tiles filled from entity.rechargeList, and
 * numbered notes ending in a feedback link. RechargeView owns the balance animation and the tile
 * layout, and passes buy down to PriceItemSmall (list positions 0 to 2) and PriceItemBig
 * (positions 3 and 4). Each tile reports its rechargeId as an Int together with its acorns back
 * through that callback. Only the two background images draw while entity is null. RechargeNote
 * lays out each numbered note with a hanging indent.
 */
package com.quanetia.moodtalker.skinshop.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quanetia.moodtalker.skinshop.R
import com.quanetia.util.fs
import com.quanetia.util.format
import com.quanetia.util.onClick
import com.quanetia.xindao.entity.skinshop.RechargeDataEntity
import com.quanetia.xindao.entity.skinshop.RechargeQuotaEntity

/**
 * @Description: 充值
 */
@Composable
fun RechargeView(
    startAcorns: Float,
    endAcorns: Float,
    entity: RechargeDataEntity?,
    close: () -> Unit,
    openOrder: () -> Unit,
    openFeedback: () -> Unit,
    buy: (Int, Float) -> Unit,
    vibrate: () -> Unit,
) {
    // The counter starts from startAcorns truncated to Int. remember has no keys, so the same
    // Animatable lives for the whole composition and a later startAcorns is applied by the effect
    // below, not by rebuilding it.
    val animatable = remember {
        Animatable(startAcorns.toInt(), Int.VectorConverter)
    }
    // Keyed on both amounts, so any change cancels a running animation and restarts this block.
    // The comparison uses the Float values before truncation. For example, start 120.7 and end
    // 150.2 vibrates, snaps to 120 and counts up to 150 over 1000 ms. Start 120.2 and end 120.9
    // still vibrates but animates from 120 to 120, so nothing visibly moves.
    LaunchedEffect(startAcorns, endAcorns) {
        if (startAcorns < endAcorns) {
            vibrate()
            // The snap is needed because the Animatable may still hold the end value of an earlier
            // run; without it the count would resume from there instead of from the new start.
            animatable.snapTo(startAcorns.toInt())
            animatable.animateTo(
                endAcorns.toInt(),
                animationSpec = tween(1000),
            )
        } else {
            // When the amounts are equal or the end is lower, the counter jumps to the start value
            // with no animation and no vibration. For example, start 200 and end 150 shows 200.
            animatable.snapTo(startAcorns.toInt())
        }
    }
    // Box draws its children in order, so the full-size background comes first, the width-filling
    // top panel lies over it, and the content column lies over both.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        Image(
            painter = painterResource(R.drawable.bg_skin_recharge),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
        )
        Image(
            painter = painterResource(R.drawable.panel_skin_recharge_top),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )

        // Everything below is skipped while entity is null, leaving only the two background images
        // on screen.
        entity?.let {
            // The navigation bar inset becomes bottom padding so the notes are not hidden behind
            // it. The status bar is handled separately by statusBarsPadding on the column.
            val bpvNavigationBars =
                WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
            Column(
                modifier = Modifier
                    .statusBarsPadding()
                    .fillMaxSize()
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = bpvNavigationBars,
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Top
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp, end = 8.dp, bottom = 4.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The back icon sits at the start of the header row and calls close when
                    // tapped.
                    Image(
                        painter = painterResource(R.drawable.ic_top_back_black),
                        contentDescription = null,
                        modifier = Modifier
                            .size(36.dp)
                            .align(Alignment.CenterStart)
                            .onClick {
                                close()
                            },
                    )
                    // The title is centred in the same Box, so its position does not depend on the
                    // widths of the side elements.
                    Text(
                        text = "购买流光果",
                        modifier = Modifier.align(Alignment.Center),
                        color = Color(0xFF0D1211),
                        fontSize = 16.fs(),
                        fontWeight = FontWeight.Normal,
                    )
                    // The order link sits at the end of the header row and calls openOrder.
                    Text(
                        text = "充值订单",
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .onClick {
                                openOrder()
                            },
                        color = Color(0xFF323434),
                        fontSize = 14.fs(),
                        fontWeight = FontWeight.Normal,
                    )
                }

                // Overage
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The balance panel image sets the height of this Box, and the text column is
                    // drawn over it.
                    Image(
                        painter = painterResource(R.drawable.panel_skin_recharge_overage),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.FillWidth,
                    )
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 20.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = "可用余额",
                            modifier = Modifier.padding(start = 20.dp),
                            color = Color(0xFF646868),
                            fontSize = 12.fs(),
                            fontWeight = FontWeight.Normal,
                        )
                        Row(
                            modifier = Modifier.padding(start = 10.dp, top = 9.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Image(
                                painter = painterResource(R.drawable.ic_skin_main_coin),
                                contentDescription = null,
                                modifier = Modifier.size(45.dp),
                                contentScale = ContentScale.Crop,
                            )
                            // Reading animatable.value here makes this Text recompose on every
                            // animation frame, which is how the count appears to tick up.
                            Text(
                                text = animatable.value.toString(),
                                color = Color(0xFF033B47),
                                fontSize = 32.fs(),
                                fontWeight = FontWeight.Medium,
                            )
                        }
                    }
                }

                // Price
                val listCoinIcon = remember {
                    // The icons are matched to rechargeList entries by position, and the rows
                    // below index them from 0 to 4, so this list must keep at least five entries.
                    listOf(
                        R.drawable.ic_skin_recharge_coin1,
                        R.drawable.ic_skin_recharge_coin2,
                        R.drawable.ic_skin_recharge_coin3,
                        R.drawable.ic_skin_recharge_coin4,
                        R.drawable.ic_skin_recharge_coin5,
                    )
                }

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 32.dp),
                    verticalArrangement = Arrangement.spacedBy(17.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = "流光果充值",
                        modifier = Modifier.padding(horizontal = 8.dp),
                        color = Color(0xFF0D1211),
                        fontSize = 15.fs(),
                        fontWeight = FontWeight.Medium,
                    )
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 4.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The first three entries go into equal thirds of the row, because each
                        // Box has weight 1f. getOrNull yields null when the list is shorter or
                        // null; that tile then shows no amount or price and ignores taps.
                        for (i in 0..2) {
                            Box(
                                modifier = Modifier.weight(1f),
                                contentAlignment = Alignment.Center,
                            ) {
                                // The lambda only forwards the id and amount, so the purchase
                                // itself is handled entirely by the caller's buy.
                                PriceItemSmall(
                                    imageRes = listCoinIcon[i],
                                    entity = entity.rechargeList?.getOrNull(i),
                                    onBuy = { id, acorns -> buy(id, acorns) },
                                )
                            }
                        }
                    }
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 4.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Entries 3 and 4 share the second row in halves. Any entry past index 4
                        // is never shown.
                        for (i in 3..4) {
                            Box(
                                modifier = Modifier.weight(1f),
                                contentAlignment = Alignment.Center,
                            ) {
                                PriceItemBig(
                                    imageRes = listCoinIcon[i],
                                    entity = entity.rechargeList?.getOrNull(i),
                                    onBuy = { id, acorns -> buy(id, acorns) },
                                )
                            }
                        }
                    }
                }

                // Hint
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 8.dp, top = 42.dp, end = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // This heading shares the 20.fs() line height with the notes below, so the
                    // list keeps an even rhythm.
                    Text(
                        text = "充值说明",
                        color = Color(0xFF4A4D4D),
                        fontSize = 13.fs(),
                        fontWeight = FontWeight.Normal,
                        lineHeight = 20.fs(),
                    )
                    // Each note is one string, prefixed by its number, that RechargeNote wraps
                    // with a hanging indent.
                    RechargeNote(number = "1.", content = "由于苹果政策限制，安卓端充值的流光果无法在iOS设备上使用。")
                    RechargeNote(number = "2.", content = "充值未完成时，请不要切换账号或卸载APP，否则可能出现充值不到账的情况。")
                    // The third note is two Texts in a Row so that only the second part is
                    // tappable. Because it does not go through RechargeNote, it gets no hanging
                    // indent.
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Text(
                            text = "3.充值如遇问题，可以",
                            color = Color(0xFF808585),
                            fontSize = 11.fs(),
                            fontWeight = FontWeight.Normal,
                            lineHeight = 20.fs(),
                        )
                        // This underlined part calls openFeedback when tapped.
                        Text(
                            text = "点击此进行反馈",
                            modifier = Modifier.onClick {
                                openFeedback()
                            },
                            color = Color(0xFF068F6F),
                            fontSize = 11.fs(),
                            fontWeight = FontWeight.Medium,
                            textDecoration = TextDecoration.Underline,
                            lineHeight = 20.fs(),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Renders a large price tile. The coin art lies over a 155 by 101 panel, the amount is shown at
 * its bottom edge, and a 154 by 34 button below it shows the price. A tap on that button sends the
 * tile's rechargeId, converted to Int, and its acorns to onBuy. It matches PriceItemSmall in
 * everything except size and artwork.
 */
@Composable
private fun PriceItemBig(imageRes: Int, entity: RechargeQuotaEntity?, onBuy: (Int, Float) -> Unit) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Acorns
        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            // The panel and the coin art are drawn at the same size in a Box, so the art sits
            // exactly over the panel.
            Image(
                painter = painterResource(R.drawable.panel_skin_recharge_price_big),
                contentDescription = null,
                modifier = Modifier.size(155.dp, 101.dp),
            )
            Image(
                painter = painterResource(imageRes),
                contentDescription = null,
                modifier = Modifier.size(155.dp, 101.dp),
            )
            // The coin and amount row is pinned to the bottom centre of the panel, 4 dp above its
            // edge.
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_skin_main_coin),
                    contentDescription = null,
                    modifier = Modifier.size(17.dp),
                )
                // The amount text appears only when acorns is non-null. The coin icon is shown
                // either way.
                entity?.acorns?.let {
                    Text(
                        text = "× ${it.format}",
                        color = Color(0xFF4E1B00),
                        fontSize = 12.fs(),
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
        }

        // Price
        Box(
            modifier = Modifier.onClick {
                // A tap does nothing unless both the entity and its rechargeId are non-null. The
                // id is converted with toInt before it is passed on.
                entity?.run {
                    rechargeId?.let { onBuy(it.toInt(), acorns!!) }
                }
            },
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(R.drawable.btn_skin_recharge_big),
                contentDescription = null,
                modifier = Modifier.size(154.dp, 34.dp),
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The currency sign is always drawn, so a tile with no price shows the sign alone.
                Text(
                    text = "¥",
                    color = Color(0xFF1B1009),
                    fontSize = 14.fs(),
                    fontWeight = FontWeight.Medium,
                )
                // The price is truncated to Int and then divided by 100 with integer division, so
                // any remainder is dropped. For example, 648 shows as 6 and 1999 shows as 19.
                entity?.price?.let {
                    Text(
                        text = (it.toInt() / 100).toString(),
                        color = Color(0xFF1B1009),
                        fontSize = 16.fs(),
                        fontWeight = FontWeight.Medium,
                        lineHeight = 20.fs(),
                    )
                }
            }
        }
    }
}

/**
 * Renders a small price tile with the same structure and tap handling as PriceItemBig, but with a
 * square 101 dp panel and a 97 by 34 button.
 */
@Composable
private fun PriceItemSmall(
    imageRes: Int,
    entity: RechargeQuotaEntity?,
    onBuy: (Int, Float) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Acorns
        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            Image(
                painter = painterResource(R.drawable.panel_skin_recharge_price_small),
                contentDescription = null,
                modifier = Modifier.size(101.dp),
            )
            // The tile art passed in as imageRes is drawn at the panel's size, directly over it.
            Image(
                painter = painterResource(imageRes),
                contentDescription = null,
                modifier = Modifier.size(101.dp),
            )
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_skin_main_coin),
                    contentDescription = null,
                    modifier = Modifier.size(17.dp),
                )
                // The amount is hidden when acorns is null, just as it is on the big tile.
                entity?.acorns?.let {
                    Text(
                        text = "× ${it.format}",
                        color = Color(0xFF4E1B00),
                        fontSize = 12.fs(),
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
        }

        // Price
        Box(
            modifier = Modifier.onClick {
                // A tap requires a non-null entity and rechargeId; the acorns value is passed on
                // together with the converted id.
                entity?.run {
                    rechargeId?.let { onBuy(it.toInt(), acorns!!) }
                }
            },
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(R.drawable.btn_skin_recharge_small),
                contentDescription = null,
                modifier = Modifier.size(97.dp, 34.dp),
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "¥",
                    color = Color(0xFF1B1009),
                    fontSize = 14.fs(),
                    fontWeight = FontWeight.Medium,
                )
                // Integer division by 100 applies here as well, so 600 shows as 6 and 650 also
                // shows as 6.
                entity?.price?.let {
                    Text(
                        text = (it.toInt() / 100).toString(),
                        color = Color(0xFF1B1009),
                        fontSize = 16.fs(),
                        fontWeight = FontWeight.Medium,
                        lineHeight = 20.fs(),
                    )
                }
            }
        }
    }
}

/**
 * Renders one numbered note as a single paragraph, so wrapped lines are indented while the first
 * line starts flush.
 */
@Composable
private fun RechargeNote(number: String, content: String) {
    val string = buildAnnotatedString {
        // The first line keeps zero indent and every wrapped line is pushed in by 11.fs(), the
        // same value used for the font size below.
        val indent = TextIndent(firstLine = 0.sp, restLine = 11.fs())
        withStyle(
            ParagraphStyle(
                textIndent = indent,
            ),
        ) {
            // The number and the content are joined with no separator, so any spacing has to come
            // from the arguments.
            append("$number$content")
        }
    }

    // Colour, size, weight and line height are set on the Text, and the indent comes from the
    // paragraph style inside the annotated string.
    Text(
        text = string,
        color = Color(0xFF808585),
        fontSize = 11.fs(),
        fontWeight = FontWeight.Normal,
        lineHeight = 20.fs(),
    )
}
