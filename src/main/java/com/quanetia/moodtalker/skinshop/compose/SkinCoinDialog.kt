/*
 * Draws a full-screen overlay for when the user does not have enough coins to buy a skin. It is
 * built only from a nullable SkinPreviewBuyEntity and three callbacks. It keeps no state: the
 * close image, the other-amount button and the buy button each just invoke their lambda, so hiding
 * the dialog, opening recharge and paying are all left to the caller. The close control is always
 * drawn, but the centered card appears only when the entity is non-null. The card takes the
 * missing amount from lackAcorns and the suggested pack from rechargeVO, whose acorns and price
 * fill the second text line and the buy button.
 */
package com.quanetia.moodtalker.skinshop.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.quanetia.moodtalker.skinshop.R
import com.quanetia.util.fs
import com.quanetia.util.format
import com.quanetia.util.onClick
import com.quanetia.xindao.entity.skinshop.SkinPreviewBuyEntity

/**
 * @Description 皮肤商城 流光不足的弹框
 */
@Composable
fun SkinCoinDialog(
    entity: SkinPreviewBuyEntity?,
    close: () -> Unit,
    openRecharge: () -> Unit,
    buy: () -> Unit,
) {
    // The outer Box fills the screen below the status bar, so the close control at TopStart stays
    // clear of the system bar, and the card is centered in the same space.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
    ) {
        //关闭按钮
        Image(
            painter = painterResource(id = R.drawable.ic_pop_guide_close),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 20.dp, top = 16.dp)
                .size(36.dp)
                .align(Alignment.TopStart)
                .onClick { close.invoke() },
            contentScale = ContentScale.Crop
        )
        // With a null entity only the close control is drawn. Inside this block `it` is the entity
        // until the price let further down rebinds it.
        entity?.let {
            //整体
            Box(
                modifier = Modifier
                    .size(width = 280.dp, height = 337.dp)
                    .align(Alignment.Center)
            ) {
                //框
                Image(
                    painter = painterResource(id = R.drawable.bg_skin_dialog_coin),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
                //全部内容
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    //流光果背景图
                    Image(
                        painter = painterResource(id = R.drawable.panel_skin_dialog_coins),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.Crop
                    )
                    //流光果不足信息
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(top = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        //流光果不足
                        Text(
                            text = "流光果不足",
                            color = Color(0xFF0D1211),
                            fontSize = fs(18),
                            fontWeight = FontWeight.Medium
                        )
                        //剩余流光果
                        Column(
                            verticalArrangement = Arrangement.spacedBy(6.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The first message line is made of separate Text and Image pieces in
                            // a Row, so the coin icon sits inline and vertically centered with the
                            // text.
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Leading label, in the grey used for all plain wording in both
                                // lines.
                                Text(
                                    text = "还需要",
                                    color = Color(0xFF646868),
                                    fontSize = fs(14),
                                    fontWeight = FontWeight.Normal
                                )
                                // Coin icon at 19dp with Fit, so the whole drawable is scaled into
                                // the square without cropping.
                                Image(
                                    painter = painterResource(id = R.drawable.ic_skin_main_coin),
                                    contentDescription = null,
                                    modifier = Modifier.size(19.dp),
                                    contentScale = ContentScale.Fit
                                )
                                // The missing amount comes from lackAcorns through the format
                                // extension. When lackAcorns is null, the elvis operator yields an
                                // empty string, so the icon shows with no number after it instead
                                // of the word null.
                                Text(
                                    text = "${
                                        it.lackAcorns?.format
                                            ?: ""
                                    }",
                                    color = Color(0xFF0B857C),
                                    fontSize = fs(14),
                                    fontWeight = FontWeight.Normal
                                )
                                // Trailing text of the first line. The sentence continues in the
                                // next Row.
                                Text(
                                    text = "，推荐您",
                                    color = Color(0xFF646868),
                                    fontSize = fs(14),
                                    fontWeight = FontWeight.Normal
                                )
                            }
                            // The second line uses the same piece-by-piece layout and names the
                            // recommended recharge pack.
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Opening word of the second line, in the same grey and size as
                                // the first line's labels.
                                Text(
                                    text = "购买",
                                    color = Color(0xFF646868),
                                    fontSize = fs(14),
                                    fontWeight = FontWeight.Normal
                                )
                                // Uses the same coin icon as the first line, so both amounts read
                                // as the same currency.
                                Image(
                                    painter = painterResource(id = R.drawable.ic_skin_main_coin),
                                    contentDescription = null,
                                    modifier = Modifier.size(19.dp),
                                    contentScale = ContentScale.Fit
                                )
                                // Coin amount of the suggested pack. Both rechargeVO and its
                                // acorns may be null, and in either case an empty string is shown.
                                Text(
                                    text = "${
                                        it.rechargeVO?.acorns?.format
                                            ?: ""
                                    }",
                                    color = Color(0xFF0B857C),
                                    fontSize = fs(14),
                                    fontWeight = FontWeight.Normal
                                )
                                // The leading space keeps a gap after the number, because the Row
                                // adds no spacing between its pieces.
                                Text(
                                    text = " 继续购买您的商品",
                                    color = Color(0xFF646868),
                                    fontSize = fs(14),
                                    fontWeight = FontWeight.Normal
                                )
                            }
                        }
                    }
                    //底下2按钮
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(20.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        //其它金额
                        Box(
                            modifier = Modifier
                                .size(width = 100.dp, height = 42.dp)
                                .onClick {
                                    // Only invokes the callback, so the dialog stays on screen
                                    // unless the caller removes it.
                                    openRecharge.invoke()
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            // The background fills the width of the 100 by 42dp box. The label
                            // below is drawn on top of it, because later Box children are drawn
                            // over earlier ones.
                            Image(
                                painter = painterResource(id = R.drawable.btn_skin_dialog_other),
                                contentDescription = null,
                                modifier = Modifier.fillMaxWidth(),
                                contentScale = ContentScale.Crop
                            )
                            // Label centered on the background by the Box's contentAlignment, in
                            // the same green as the amounts in the message.
                            Text(
                                text = "其它金额",
                                color = Color(0xFF0B857C),
                                fontSize = fs(14),
                                fontWeight = FontWeight.Medium
                            )
                        }
                        //购买按钮
                        Box(
                            modifier = Modifier
                                .size(width = 100.dp, height = 42.dp)
                                .onClick {
                                    // The buy callback gets no arguments, so the caller must take
                                    // the pack to buy from the entity it passed in.
                                    buy.invoke()
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            // Unlike the other button, this background fills the whole 42dp box,
                            // so its height is fixed rather than set by the image.
                            Image(
                                painter = painterResource(id = R.drawable.btn_skin_dialog_coin),
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop
                            )
                            // The price Row is composed only when rechargeVO and its price are
                            // both non-null; otherwise the button shows only its background.
                            // Inside this block `it` is the price, not the entity.
                            it.rechargeVO?.price?.let {
                                // Bottom alignment puts the smaller currency sign on the same
                                // lower edge as the larger amount.
                                Row(
                                    horizontalArrangement = Arrangement.spacedBy(1.dp),
                                    verticalAlignment = Alignment.Bottom
                                ) {
                                    // The sign is two fs steps smaller than the amount (13 against
                                    // 15), and its 1dp bottom padding raises it slightly from the
                                    // shared bottom edge.
                                    Text(
                                        text = "¥",
                                        modifier = Modifier.padding(bottom = 1.dp),
                                        color = Color(0xFF3A2B15),
                                        fontSize = fs(13),
                                        fontWeight = FontWeight.Bold
                                    )
                                    // The price is converted with toInt() and then integer-divided
                                    // by 100, so a price of 600 shows as 6. Any remainder below
                                    // 100 is dropped, and the text has no decimal part.
                                    Text(
                                        text = "${it.toInt() / 100}",
                                        color = Color(0xFF3A2B15),
                                        fontSize = fs(15),
                                        fontWeight = FontWeight.Bold
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
