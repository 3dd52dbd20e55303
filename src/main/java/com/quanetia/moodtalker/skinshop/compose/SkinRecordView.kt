/*
 * Shows a user's recharge order history as a scrollable list on a full-screen background, with a
 * header for going back and opening feedback. SkinRecordView receives the records and every action
 * as parameters and keeps only the list scroll state. It uses that state for two things:
 * pull-to-refresh is allowed only at the top of the list, and loadMore fires when the last item
 * becomes visible. Each record is drawn by OrderItem, which turns numeric status and pay-type
 * codes into labels, and is followed by a DashedLine separator.
 */
package com.quanetia.moodtalker.skinshop.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.quanetia.moodtalker.skinshop.R
import com.quanetia.ui.NinePatchBox
import com.quanetia.util.TimeUtils
import com.quanetia.util.fs
import com.quanetia.util.onClick
import com.quanetia.xindao.entity.skinshop.OrderRecordEntity
import com.quanetia.xindao.feature.views.widgets.compose.RefreshViewCompose

/**
 * Draws one horizontal dashed stroke whose thickness equals the canvas height, so callers set the
 * thickness through the height of the modifier.
 */
@Composable
private fun DashedLine(
    modifier: Modifier = Modifier,
    color: Color = Color.Black.copy(0.1f),
    dashLength: Dp = 6.dp,
    gap: Dp = 2.dp,
    cap: StrokeCap = StrokeCap.Round,
) {
    // Dash and gap are converted from dp to pixels outside the Canvas. At density 3 the defaults
    // give an 18px dash and a 6px gap, which repeat every 24px. Round caps extend each dash by
    // half the stroke width at both ends, so a 1dp (3px) line leaves a visible gap of only about
    // 3px.
    val density = LocalDensity.current
    val dashPx = with(density) { dashLength.toPx() }
    val gapPx = with(density) { gap.toPx() }
    Canvas(modifier) {
        // horizontal line through the vertical centre, as thick as the canvas is high
        drawLine(
            color = color,
            start = Offset(0f, size.height / 2f),
            end = Offset(size.width, size.height / 2f),
            strokeWidth = size.height,
            cap = cap,
            pathEffect = PathEffect.dashPathEffect(
                intervals = floatArrayOf(dashPx, gapPx),
                phase = 0f
            )
        )
    }
}

@Composable
private fun OrderItem(entity: OrderRecordEntity) {
    // Only codes 2, 5 and 6 have their own labels, and every other status reads as payment failed.
    // Code 2 is also the only one coloured green.
    val statusStr = remember {
        when (entity.status) {
            2 -> "支付成功"
            5 -> "支付超时"
            6 -> "已退款"
            else -> "支付失败"
        }
    }
    // Pay-type codes 1 to 5 map to channel names, and any other code gives an empty string.
    val payType = remember {
        when (entity.payType) {
            1 -> "苹果"
            2 -> "微信"
            3 -> "支付宝"
            4 -> "QQ钱包"
            5 -> "微信小程序"
            else -> ""
        }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(
            6.dp,
            Alignment.CenterVertically
        ),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // When orderName is null, only the status text is left in this row, and SpaceBetween
            // then places it at the start rather than the end.
            entity.orderName?.let {
                // A blank pay type drops the suffix entirely, so pay type 2 gives "name（微信）",
                // while an unknown code gives just "name".
                Text(
                    text = "$it${if (payType.isBlank()) "" else "（$payType）"}",
                    color = Color(0xff252626),
                    fontSize = fs(13),
                    fontWeight = FontWeight.Medium
                )
            }
            Text(
                text = statusStr,
                color = if (entity.status == 2) Color(0xff2AA32A) else Color(0xff979B9B),
                fontSize = fs(13),
                fontWeight = FontWeight.Medium
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            entity.orderNo?.let {
                Text(
                    text = it,
                    color = Color(0xff646868),
                    fontSize = fs(10),
                    fontWeight = FontWeight.Normal
                )
            }
            // orderTime is converted to Long before TimeUtils.date2Format formats it. If it is
            // null, the row shows only the order number.
            entity.orderTime?.let {
                Text(
                    text = TimeUtils.date2Format(it.toLong()),
                    color = Color(0xff646868),
                    fontSize = fs(10),
                    fontWeight = FontWeight.Normal
                )
            }
        }
    }
}

@Composable
fun SkinRecordView(
    refreshing: Boolean,
    data: List<OrderRecordEntity>,
    refresh: () -> Unit,
    loadMore: () -> Unit,
    goFeedback: () -> Unit,
    back: () -> Unit,
) {
    val state = rememberLazyListState()
    // The flag is derived from layout info and changes only when the true/false value flips, not
    // on every scroll frame. An empty list has no visible items, so lastOrNull is null and the
    // flag stays false. With 10 items, the flag is true once the last visible index is 9.
    val isAtBottom by remember {
        derivedStateOf {
            val info = state.layoutInfo.visibleItemsInfo
            info.lastOrNull()?.let { it.index == state.layoutInfo.totalItemsCount - 1 } ?: false
        }
    }
    // Because the effect is keyed on the flag, loadMore runs once for each arrival at the bottom.
    // When new items are appended, the last visible index no longer equals count minus one, so the
    // flag resets and the next arrival can trigger again. The isNotEmpty check stops a load from
    // firing before the first page exists.
    LaunchedEffect(isAtBottom) {
        if (isAtBottom && data.isNotEmpty()) {
            loadMore()
        }
    }
    // The background is stretched with FillBounds to the whole screen, and the content column sits
    // above it, inset below the status bar.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Image(
            painter = painterResource(id = R.drawable.bg_skin_record),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The title is centred on the whole header box, so its position does not depend on the
            // widths of the back icon or the feedback text.
            Box(
                Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 4.dp, end = 24.dp, bottom = 4.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_top_back_black),
                    contentDescription = null,
                    modifier = Modifier
                        .size(36.dp)
                        .align(Alignment.CenterStart)
                        .onClick { back() }
                )
                Text(
                    text = "充值订单详情",
                    modifier = Modifier.align(Alignment.Center),
                    color = Color(0xff0D1211),
                    fontSize = fs(15),
                    fontWeight = FontWeight.Medium
                )
                Text(
                    text = "反馈",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .onClick {
                            goFeedback()
                        },
                    color = Color(0xff646868),
                    fontSize = fs(14),
                    fontWeight = FontWeight.Normal
                )
            }
            NinePatchBox(
                resId = R.drawable.panel_skin_record,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
            ) {
                // Refresh is enabled only when the list cannot scroll backward, meaning it is at
                // the top. Anywhere else, a downward drag scrolls the list instead of starting a
                // refresh.
                RefreshViewCompose(
                    refreshing = refreshing,
                    onRefresh = { refresh() },
                    modifier = Modifier.fillMaxSize(),
                    enableRefresh = !state.canScrollBackward
                ) {
                    // The navigation-bar inset is added to the bottom padding so the last record
                    // can scroll clear of the bar. For example, a 48dp bar gives 68dp of bottom
                    // padding.
                    val nav = WindowInsets.navigationBars.asPaddingValues()
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth(),
                        state = state,
                        contentPadding = PaddingValues(
                            start = 16.dp,
                            top = 20.dp,
                            end = 16.dp,
                            bottom = nav.calculateBottomPadding() + 20.dp
                        )
                    ) {
                        // Items are addressed by index into data, with no keys. Every record,
                        // including the last, is followed by its own separator.
                        items(data.size) { index ->
                            val item = data[index]
                            Column(Modifier) {
                                OrderItem(item)
                                // The separator is 1dp thick, with 12dp of space above and below
                                // it.
                                DashedLine(
                                    Modifier
                                        .fillMaxWidth()
                                        .padding(vertical = 12.dp)
                                        .height(1.dp)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
