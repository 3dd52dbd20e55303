/*
 * Builds the paid-membership screen in Compose and runs its timed entrance animations. VipWall
 * stacks a background image, a header row, an animated title with a benefit list in a scroll
 * column, and a price panel overlaid at the bottom once product info is loaded. PricePanel picks
 * its cards by the size of the product list: one product gives the reward card or FirstPriceItem,
 * and two give OriginalPriceItem plus ProPriceItem. It tracks which product the bottom button
 * hands to the pay callback. Each piece starts its own LaunchedEffect timeline when it enters
 * composition (header at 100 ms, goal and benefits from 500 ms, panel at 2000 ms, price countdown
 * at 3100 ms), and the panel's measured height flows back into the scroll column's bottom padding.
 */
package com.quanetia.xindao.lifeplan.compose

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Arrangement.spacedBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quanetia.xindao.entity.lifeplan.LifePlanVipProductItemBean
import com.quanetia.xindao.feature.views.widgets.compose.PagAniView
import com.quanetia.xindao.lifeplan.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.fillMaxSize
import android.view.Gravity
import android.widget.TextView
import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.viewinterop.AndroidView
import com.quanetia.xindao.entity.lifeplan.LifePlanVipProductInfoBean
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Shadow
import androidx.compose.animation.core.Spring
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.Canvas
import androidx.compose.ui.graphics.PathEffect
import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.core.content.res.ResourcesCompat
import com.quanetia.cookielib.formatDoubleStarBoldText
import com.quanetia.cookielib.safeColor
import com.quanetia.xindao.vip.formatMoneyNum

// Counts the price down from the original price to the first-purchase price,
// then reveals the crossed-out original price.
@Composable
internal fun FirstPriceItem(
    product: LifePlanVipProductItemBean,
    vibrate: () -> Unit
) {
    // The displayed number starts at the original price in whole units, or at the target when the
    // original is missing or lower, and is counted down by the effect below.
    var price by remember { mutableIntStateOf(maxOf(product.originalPrice ?: 0, product.showPrice ?: product.price ?: 0) / 100) }
    // Set last in the timeline; moves underlineWidth from 0 to 28 dp over 800 ms, which draws the
    // slanted line across the original price.
    var start by remember { mutableStateOf(false) }
    // Together with shouldScaleDown this gives three phases: resting at 1.0, scaled up to 1.06
    // while the count runs, and back to 1.0 through a spring once shouldScaleDown is set. Neither
    // flag is ever cleared, so the phases run once.
    var shouldScaleUp by remember { mutableStateOf(false) }
    var shouldScaleDown by remember { mutableStateOf(false) }
    // The knife image is composed only while this is true, so when it clears the image leaves at
    // once and only the 150 ms fade-in is ever seen.
    var showKnife by remember { mutableStateOf(false) }
    // Target for the horizontal jolt of the digits; the effect sets +4 dp, -4 dp and then 0 dp,
    // and each step is tweened in 50 ms.
    var shakeOffsetTarget by remember { mutableStateOf(0.dp) }
    // Scales and fades the crossed-out original price in from 0 to full size over 400 ms once the
    // countdown is done.
    var showBottomText by remember { mutableStateOf(false) }

    val knifeAlpha by animateFloatAsState(
        targetValue = if (showKnife) 1.0f else 0.0f,
        animationSpec = tween(durationMillis = 150, easing = LinearOutSlowInEasing),
        label = "knifeAlpha"
    )
    val shakeOffset by animateDpAsState(
        targetValue = shakeOffsetTarget,
        animationSpec = tween(durationMillis = 50, easing = LinearOutSlowInEasing),
        label = "shakeOffset"
    )
    // The spec is chosen again on each recomposition from the current flags. The 1.06 target holds
    // only while shouldScaleUp is set and shouldScaleDown is not. Setting shouldScaleDown returns
    // the card to 1.0 with a bouncy spring (damping 0.5, stiffness 1500) that overshoots.
    val priceScale by animateFloatAsState(
        targetValue = if (shouldScaleDown || !shouldScaleUp) 1.0f else 1.06f,
        animationSpec = if (shouldScaleDown) {
            spring(dampingRatio = 0.5f, stiffness = 1500f)
        } else if (shouldScaleUp) {
            tween(durationMillis = 100, easing = LinearOutSlowInEasing)
        } else {
            tween(durationMillis = 0)
        },
        label = "priceScale"
    )
    val bottomTextScale by animateFloatAsState(
        targetValue = if (showBottomText) 1.0f else 0.0f,
        animationSpec = tween(durationMillis = 400, easing = LinearOutSlowInEasing),
        label = "bottomTextScale"
    )
    val bottomTextAlpha by animateFloatAsState(
        targetValue = if (showBottomText) 1.0f else 0.0f,
        animationSpec = tween(durationMillis = 400, easing = LinearOutSlowInEasing),
        label = "bottomTextAlpha"
    )
    // Width of the strike line, matching the 28 dp box that holds the original price so that the
    // finished line spans the box.
    val underlineWidth by animateDpAsState(
        targetValue = if (start) 28.dp else 0.dp,
        animationSpec = tween(durationMillis = 800, easing = LinearOutSlowInEasing)
    )

    // Keyed on Unit, so the sequence runs once per entry into composition; delays are counted from
    // when this card appears, not from when the screen opens. The two child launches run alongside
    // the countdown, so the knife, the shake and the first steps of the count overlap.
    LaunchedEffect(Unit) {
        // VipWall starts fading the panel in 2000 ms after it enters composition, over 600 ms, so
        // when both start together the card is fully shown about 500 ms before the count begins.
        delay(3100)
        shouldScaleUp = true
        showKnife = true
        // The knife is hidden after 200 ms while the countdown keeps running in the parent
        // coroutine.
        launch {
            delay(200)
            showKnife = false
        }
        launch {
            // Called before the first jolt is set, so the callback fires at the same moment the
            // digits start to shake.
            vibrate()
            shakeOffsetTarget = 4.dp
            delay(50)
            shakeOffsetTarget = (-4).dp
            delay(50)
            shakeOffsetTarget = 0.dp
        }
        // This steps down by 1 every 30 ms until the target, showPrice or else price, is reached
        // in whole units. For example, 108 down to 43 takes 65 steps, about 1.95 s. The loop ends
        // once the price is at or below the target; the start is never below it, so the count
        // ends on the target.
        while (price > (product.showPrice ?: product.price ?: 0) / 100) {
            price--
            delay(30)
        }
        // Reached only after the loop, so the spring back to 1.0 begins when the count stops. The
        // two 400 ms waits then let the spring settle before the original price appears, and let
        // that appear before the strike line grows.
        shouldScaleDown = true
        delay(400)
        showBottomText = true
        delay(400)
        start = true
    }

    // The scale modifier sits before background and border, so the whole card, border included,
    // grows during the count; the 20 dp padding is applied outside that scale.
    Box(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth()
            .height(80.dp)
            .scale(priceScale)
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(Color(0xFFFEF8ED), Color(0xFFFEF6E5)),
                ),
                shape = RoundedCornerShape(20.dp)
            )
            .border(2.5.dp, Color(0xFFF5A525), RoundedCornerShape(20.dp))
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                verticalArrangement = spacedBy(10.dp)
            ) {
                Row(
                    verticalAlignment = Alignment.Bottom
                ) {
                    Text(
                        text = "￥",
                        color = Color(0xFFF58E27),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                    // The fixed 4 dp drop lines the large digits up with the smaller currency sign
                    // in the bottom-aligned row, while the x offset carries the shake.
                    Box(
                        modifier = Modifier.offset(x = shakeOffset, y = 4.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = price.toString(),
                            color = Color(0xFFF58E27),
                            fontSize = 28.sp,
                            fontWeight = FontWeight.Bold
                        )
                        // Centred over the digits by the Box's contentAlignment, and drawn after
                        // the Text so it paints on top of the number.
                        if (showKnife) {
                            Image(
                                painter = painterResource(R.drawable.lifeplan_vip_knife),
                                contentDescription = null,
                                modifier = Modifier
                                    .width(30.dp)
                                    .alpha(knifeAlpha),
                                contentScale = ContentScale.FillWidth
                            )
                        }
                    }
                    // The fixed 28 dp width keeps the row from changing width as the content
                    // scales in from zero, so the price next to it does not shift.
                    Box(
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .width(28.dp)
                            .scale(bottomTextScale)
                            .alpha(bottomTextAlpha),
                        contentAlignment = Alignment.Center
                    ) {
                        // Whole units by integer division; a missing original price shows as 0,
                        // and 12990 shows as 129.
                        Text(
                            text = ((product.originalPrice ?: 0) / 100).toString(),
                            color = Color(0xFF7B8080),
                            fontSize = 22.sp,
                            fontWeight = FontWeight.Normal
                        )
                        // Centred in its box, so it grows outward from the middle as its width
                        // animates. It is rotated -15 degrees about its own centre, which gives
                        // the slant across the digits.
                        Box(
                            modifier = Modifier
                                .width(underlineWidth)
                                .height(2.5.dp)
                                .graphicsLayer {
                                    rotationZ = -15f
                                }
                                .background(Color(0xFF7B8080))
                        )
                    }
                }
                Text(
                    text = "4折特惠！Pro会员首次购买专享",
                    color = Color(0xFF4A4D4D),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal
                )
            }
            // Pushed to the right edge by SpaceBetween in the enclosing row.
            Text(
                text = "即刻开启计划",
                color = Color(0xFF7B8080),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal
            )
        }
    }
}

// 关闭按钮图标,铺满父布局
internal val vipWallCloseIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_lifeplan_customization_close),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
    )
}

/**
 * Full-screen membership wall. The close and change callbacks come from the header, while onClick,
 * pay and vibrate are handed to PricePanel as its reward-link, pay and countdown-start callbacks.
 * When bean is null the header change button, the goal text and the whole price panel stay out.
 */
@Composable
fun VipWall(
    bean: LifePlanVipProductInfoBean?,
    onClick: (String) -> Unit,
    pay: (LifePlanVipProductItemBean) -> Unit,
    close: () -> Unit,
    change: () -> Unit,
    vibrate: () -> Unit,
) {
    // Read here because the onSizeChanged lambda below is not composable and cannot read
    // LocalDensity itself.
    val density = LocalDensity.current

    // Measured height of the price panel, reserved below the scrolling content
    var pricePanelHeight by remember { mutableStateOf(0.dp) }

    // Children stack in order: the background image, then the scrolling content, then the price
    // panel aligned to the bottom and drawn over the content.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Image(
            painter = painterResource(R.drawable.bg_vip_panel1),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 7.dp, top = 4.dp, end = 12.dp, bottom = 4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 36 dp size fixes the touch area; the zero padding adds no inset.
                IconButton(
                    onClick = { close() },
                    modifier = Modifier
                        .size(36.dp)
                        .padding(0.dp)
                ) {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = null
                    )
                }
                // Shown only when bean is loaded and canReplace is exactly 1; any other value, or
                // a null bean, leaves the header with the close button only.
                if (bean != null && bean.canReplace == 1) {
                    Box(
                        modifier = Modifier
                            .size(width = 68.dp, height = 28.dp)
                            .clickable { change() },
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(R.drawable.bg_vip_btn1),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize()
                        )
                        // The text is painted with a gradient brush from the TextStyle rather than
                        // a solid colour.
                        Text(
                            text = "\u6362\u8ba1\u5212",
                            style = TextStyle(
                                brush = Brush.linearGradient(
                                    listOf(
                                        Color(0xFF805416),
                                        Color(0xFFC88D2D)
                                    )
                                ),
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Medium
                            )
                        )
                    }
                }
            }

            // Flipped 100 ms after entry. It drives three animations: alpha from 0 to 1, and scale
            // from 0.7 to 1 over a 300 ms linear tween, and the textBounce spring (damping 0.5,
            // stiffness 200) that overshoots past 1 before settling.
            var isVisible by remember { mutableStateOf(false) }
            val leftImageAlpha by animateFloatAsState(
                targetValue = if (isVisible) 1f else 0f,
                animationSpec = tween(300, easing = LinearEasing),
                label = "leftImageAlpha"
            )
            val leftImageScale by animateFloatAsState(
                targetValue = if (isVisible) 1f else 0.7f,
                animationSpec = tween(300, easing = LinearEasing),
                label = "leftImageScale"
            )
            val textBounce by animateFloatAsState(
                targetValue = if (isVisible) 1f else 0.7f,
                animationSpec = spring(dampingRatio = 0.5f, stiffness = 200f),
                label = "textBounce"
            )
            LaunchedEffect(Unit) {
                delay(100)
                isVisible = true
            }

            // Both flower images reuse leftImageAlpha and leftImageScale, so they fade and grow in
            // step with the plan title placed between them.
            Box {
                Image(
                    painter = painterResource(R.drawable.ic_vip_flower_left),
                    contentDescription = null,
                    modifier = Modifier
                        .size(width = 67.dp, height = 52.dp)
                        .offset(x = 24.dp, y = (-8).dp)
                        .align(Alignment.CenterStart)
                        .alpha(leftImageAlpha)
                        .scale(leftImageScale)
                )
                Image(
                    painter = painterResource(R.drawable.ic_vip_flower_right),
                    contentDescription = null,
                    modifier = Modifier
                        .size(width = 86.dp, height = 53.dp)
                        .offset(x = (-18).dp, y = (-8).dp)
                        .align(Alignment.CenterEnd)
                        .alpha(leftImageAlpha)
                        .scale(leftImageScale)
                )
                // A TextView is used here instead of a Compose Text. update re-runs whenever
                // bean changes, so the styled plan name follows the loaded bean; a null name leaves
                // the view showing empty text.
                AndroidView(
                    factory = { context ->
                        TextView(context).apply {
                            // Centres the lines inside the view; configureTextView later also sets
                            // the text alignment to centre.
                            gravity = Gravity.CENTER
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .offset(y = (-8).dp)
                        .align(Alignment.Center)
                        .alpha(leftImageAlpha)
                        .scale(textBounce),
                    update = { view ->
                        view.configureTextView(bean)
                    }
                )
            }
            // Shares the title's alpha and spring scale so the two lines appear together.
            Text(
                text = "\u6559\u7ec3\u5c31\u4f4d\uff0c\u7b49\u4f60\u5f00\u542f\u8ba1\u5212\uff01",
                modifier = Modifier
                    .offset(y = (-14).dp)
                    .alpha(leftImageAlpha)
                    .scale(textBounce),
                color = Color(0xFF372C1F),
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium
            )
            // Plays the named PAG asset in a fixed 240 by 80 dp box.
            PagAniView(
                modifier = Modifier
                    .size(width = 240.dp, height = 80.dp)
                    .offset(y = (-22).dp),
                assets = "lifeplan_ani_show.pag"
            )
            // The negative offsets of -14, -22 and -32 dp on this block and the items above only
            // move drawing, not layout, so each piece overlaps the space above it while its
            // measured place stays the same.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .offset(y = (-32).dp)
            ) {
                // Background of the benefit area, stretched to the height left in the column.
                Box(
                    modifier = Modifier.fillMaxHeight()
                ) {
                    Image(
                        painter = painterResource(R.drawable.bg_vip_panel2),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillHeight
                    )
                }
                // The 42 dp top padding places the goal row below the top edge of the panel2
                // image.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .fillMaxWidth()
                        .padding(top = 42.dp)
                        .align(Alignment.TopCenter),
                    verticalArrangement = Arrangement.spacedBy(20.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Goal row fades in over 200 ms, starting 500 ms after entry.
                    var targetBoxVisible by remember { mutableStateOf(false) }
                    val targetBoxAlpha by animateFloatAsState(
                        targetValue = if (targetBoxVisible) 1f else 0f,
                        animationSpec = tween(200, easing = LinearEasing),
                        label = "targetBoxAlpha"
                    )
                    LaunchedEffect(Unit) {
                        delay(500)
                        targetBoxVisible = true
                    }
                    // Benefits fade in one at a time. Item 1 starts at 500 ms and each later one
                    // 100 ms after the previous, so item 6 starts at 1000 ms and is fully shown at
                    // 1300 ms.
                    Box {
                        var item1Visible by remember { mutableStateOf(false) }
                        var item2Visible by remember { mutableStateOf(false) }
                        var item3Visible by remember { mutableStateOf(false) }
                        var item4Visible by remember { mutableStateOf(false) }
                        var item5Visible by remember { mutableStateOf(false) }
                        var item6Visible by remember { mutableStateOf(false) }
                        val item1Alpha by animateFloatAsState(
                            targetValue = if (item1Visible) 1f else 0f,
                            animationSpec = tween(300, easing = LinearOutSlowInEasing),
                            label = "item1Alpha"
                        )
                        val item2Alpha by animateFloatAsState(
                            targetValue = if (item2Visible) 1f else 0f,
                            animationSpec = tween(300, easing = LinearOutSlowInEasing),
                            label = "item2Alpha"
                        )
                        val item3Alpha by animateFloatAsState(
                            targetValue = if (item3Visible) 1f else 0f,
                            animationSpec = tween(300, easing = LinearOutSlowInEasing),
                            label = "item3Alpha"
                        )
                        val item4Alpha by animateFloatAsState(
                            targetValue = if (item4Visible) 1f else 0f,
                            animationSpec = tween(300, easing = LinearOutSlowInEasing),
                            label = "item4Alpha"
                        )
                        val item5Alpha by animateFloatAsState(
                            targetValue = if (item5Visible) 1f else 0f,
                            animationSpec = tween(300, easing = LinearOutSlowInEasing),
                            label = "item5Alpha"
                        )
                        val item6Alpha by animateFloatAsState(
                            targetValue = if (item6Visible) 1f else 0f,
                            animationSpec = tween(300, easing = LinearOutSlowInEasing),
                            label = "item6Alpha"
                        )
                        // Reveal the benefit items one after another
                        LaunchedEffect(Unit) {
                            delay(500)
                            item1Visible = true
                            delay(100)
                            item2Visible = true
                            delay(100)
                            item3Visible = true
                            delay(100)
                            item4Visible = true
                            delay(100)
                            item5Visible = true
                            delay(100)
                            item6Visible = true
                        }
                        // The padding comes after verticalScroll, so it lies inside the scrolling
                        // content: the last item can be scrolled up clear of the price panel that
                        // covers the bottom. Until the panel is measured, or when bean is null,
                        // pricePanelHeight is 0 dp and only the 8 dp remains.
                        Column(
                            modifier = Modifier
                                .verticalScroll(rememberScrollState())
                                .padding(bottom = 8.dp + pricePanelHeight)
                        ) {
                            // Width of the goal row, used for the highlight bar under it
                            var goalWidth by remember { mutableIntStateOf(0) }
                            // The 22 dp bottom padding adds space below this block before the
                            // first benefit row.
                            Box(
                                modifier = Modifier
                                    .align(Alignment.CenterHorizontally)
                                    .alpha(targetBoxAlpha)
                                    .padding(bottom = 22.dp),
                                contentAlignment = Alignment.BottomCenter
                            ) {
                                // The bar is skipped until the row has been measured, so the first
                                // frame has none. It is drawn before the row, so the row paints
                                // over it, and its BottomCenter alignment puts it behind the lower
                                // part of the text.
                                if (goalWidth > 0) {
                                    Box(
                                        modifier = Modifier
                                            .width(with(LocalDensity.current) { goalWidth.toDp() })
                                            .height(6.dp)
                                            .background(Color(0xFFFAE6BE), CircleShape)
                                            .align(Alignment.BottomCenter)
                                    )
                                }
                                Row(
                                    modifier = Modifier.onSizeChanged { goalWidth = it.width }
                                ) {
                                    Image(
                                        painter = painterResource(R.drawable.ic_vip_flag),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .size(22.dp)
                                            .offset(x = (-4).dp)
                                    )
                                    // A null bean or planGoal leaves only the fixed prefix.
                                    Text(
                                        text = "\u76ee\u6807\uff1a${bean?.planGoal ?: ""}",
                                        modifier = Modifier.offset(y = 4.dp),
                                        color = Color(0xFF0D1211),
                                        fontSize = 15.sp,
                                        fontWeight = FontWeight.Medium
                                    )
                                    Image(
                                        painter = painterResource(R.drawable.ic_vip_dot),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .size(12.dp)
                                            .offset(x = 2.dp)
                                    )
                                }
                            }
                            // Built inline rather than with Item because its lines carry coloured
                            // spans, while keeping Item's layout: a 54 dp icon, a 6 dp gap, and a
                            // dashed line after it.
                            Column {
                                Row(
                                    modifier = Modifier.alpha(item1Alpha),
                                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Image(
                                        painter = painterResource(R.drawable.ic_vip_item1),
                                        contentDescription = null,
                                        modifier = Modifier.size(54.dp)
                                    )
                                    Column(
                                        verticalArrangement = Arrangement.spacedBy(4.dp)
                                    ) {
                                        Text(
                                            text = buildAnnotatedString {
                                                append("\u804a\u6108\u6559\u7ec3\u6a21\u5f0f\u5f00\u542f\uff0c")
                                                withStyle(SpanStyle(color = Color(0xFFF28D00))) {
                                                    append("\u6bcf\u65e560\u5206\u949f")
                                                }
                                            },
                                            color = Color(0xFF202121),
                                            fontSize = 15.sp,
                                            fontWeight = FontWeight.Medium
                                        )
                                        Text(
                                            text = buildAnnotatedString {
                                                append("\u6df1\u5ea6\u7545\u804a\uff0cPro\u7248\u7ffb\u500d")
                                                withStyle(SpanStyle(color = Color(0xFFED9E2F))) {
                                                    append("120\u5206\u949f")
                                                }
                                            },
                                            color = Color(0xFF7B8080),
                                            fontSize = 13.sp,
                                            fontWeight = FontWeight.Normal
                                        )
                                    }
                                }
                                // The 27 dp start padding is half of the 54 dp icon width, and the
                                // line is drawn at the canvas's left edge, so it falls under the
                                // icon's centre.
                                VerticalDashedLine(
                                    Modifier
                                        .padding(start = 27.dp)
                                        .alpha(item1Alpha),
                                    24.dp
                                )
                            }
                            Item(
                                Modifier.alpha(item2Alpha),
                                R.drawable.ic_vip_item2,
                                "\u77e5\u8bc6\u5361+\u65e9\u5b89\u97f3\u9891\uff0c\u5f00\u542f\u4e00\u5929",
                                "21\u4e2a\u4e3b\u9898\u642d\u914d\u97f3\u9891\uff0c\u4f34\u4f60\u65e0\u75db\u6210\u957f"
                            )
                            Item(
                                Modifier.alpha(item3Alpha),
                                R.drawable.ic_vip_item3,
                                "\u665a\u5b89\u4e3b\u9898\u97f3\u9891\uff0c\u68b3\u7406\u5206\u6790",
                                "\u7761\u524d\u68b3\u7406\u5206\u6790\uff0c\u8fce\u6765\u4e00\u665a\u597d\u7720"
                            )
                            Item(
                                Modifier.alpha(item4Alpha),
                                R.drawable.ic_vip_item4,
                                "\u884c\u52a8\uff1a\u6bcf\u65e58\u4ef6\u6cbb\u6108\u5c0f\u4e8b",
                                "\u79c1\u6559\u5316\u5b9a\u5236\u5c0f\u4efb\u52a1\uff0c\u517b\u6210\u597d\u4e60\u60ef"
                            )
                            Item(
                                Modifier.alpha(item5Alpha),
                                R.drawable.ic_vip_item5,
                                "2\u4e2a\u4e13\u5c5e\u5c0f\u7ec4\u4ef6+5\u5929\u5047\u671f",
                                "\u65e2\u6709\u6566\u4fc3\u9f13\u52b1\uff0c\u4e5f\u6709\u52b3\u9038\u7ed3\u5408"
                            )
                            // Passing false leaves out the dashed line after the last benefit.
                            Item(
                                Modifier.alpha(item6Alpha),
                                R.drawable.ic_vip_item6,
                                "3\u6b21\u590d\u76d8\u603b\u7ed3\uff0c\u9881\u53d1\u7ed3\u4e1a\u8bc1\u4e66",
                                "\u6bcf7\u5929\u4e00\u6b21\u56de\u987e\uff0c\u6210\u957f\u770b\u5f97\u89c1",
                                false
                            )
                        }
                    }
                }
            }
        }

        // Becomes true 2000 ms after entry; the panel then fades in and slides up from 30 dp over
        // 600 ms.
        var pricePanelVisible by remember { mutableStateOf(false) }
        val pricePanelAlpha by animateFloatAsState(
            targetValue = if (pricePanelVisible) 1f else 0f,
            animationSpec = tween(600, easing = LinearOutSlowInEasing),
            label = "pricePanelAlpha"
        )
        val pricePanelOffsetY by animateDpAsState(
            targetValue = if (pricePanelVisible) 0.dp else 30.dp,
            animationSpec = tween(600, easing = LinearOutSlowInEasing),
            label = "pricePanelOffsetY"
        )
        // Runs even while bean is null, since the return below comes after it. A panel that
        // appears later uses whatever value these animations have reached, so it shows at once
        // without the fade.
        LaunchedEffect(Unit) {
            delay(2000)
            pricePanelVisible = true
        }

        // The price panel is shown only once product info is loaded
        if (bean == null) return

        // Arguments map by position: onClick goes to onRewardClick, pay to onItemClick, and
        // vibrate to onBuyClick. The y offset moves only drawing, so the size reported to
        // onSizeChanged is the panel's full height whatever the slide position.
        PricePanel(
            Modifier
                .align(Alignment.BottomCenter)
                .alpha(pricePanelAlpha)
                .offset(y = pricePanelOffsetY)
                .onSizeChanged {
                    // Writing state read by the scroll column's padding triggers recomposition
                    // there, so the reserved space follows the panel's height, for example 300 px
                    // at density 2.5 reserves 120 dp.
                    pricePanelHeight = with(density) { it.height.toDp() }
                },
            bean,
            onClick,
            pay,
            vibrate
        )
    }
}

/**
 * One benefit row: a 54 dp icon next to a title and subtitle, followed by the same dashed
 * connector used under the first row unless showDivider is false. The modifier goes to the outer
 * column, so alpha passed by the caller fades the row and its connector together.
 */
@Composable
private fun Item(
    modifier: Modifier = Modifier,
    imageRes: Int, // 图标资源 ID
    title: String,
    subtitle: String,
    showDivider: Boolean = true
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        // Icon + Text 行
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            Image(
                painter = painterResource(id = imageRes), // 加载图标资源
                contentDescription = null,
                modifier = Modifier.size(54.dp)
            )

            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    color = Color(0xFF202121),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium
                )
                Text(
                    text = subtitle,
                    color = Color(0xFF7B8080),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal
                )
            }
        }

        // 分割线（可选）
        if (showDivider) {
            VerticalDashedLine(
                Modifier.padding(start = 27.dp),
                24.dp
            )
        }
    }
}

// Bottom panel of the VIP wall: the price items and the button that starts the plan
// with the currently chosen product.
@Composable
private fun PricePanel(
    modifier: Modifier,
    bean: LifePlanVipProductInfoBean,
    onRewardClick: (url: String) -> Unit,
    onItemClick: (item: LifePlanVipProductItemBean) -> Unit,
    onBuyClick: () -> Unit,
) {
    // True when the original-price card is selected. It starts false, so the Pro card is
    // highlighted and bought by default.
    val isPoPSelected = remember { mutableStateOf(false) }
    // Remembered without a key, so it keeps the productList of the first bean this panel was
    // composed with.
    val priceList = remember { mutableStateOf(bean.productList) }
    // The product the bottom button passes on. It starts as the first product, or null for a null
    // or empty list, and the branches below reassign it on each composition.
    val item = remember {
        mutableStateOf(
            bean.productList?.firstOrNull()
        )
    }
    // Bottom padding is 10 dp plus the navigation bar inset, raised to at least 10 dp: a 24 dp bar
    // gives 34 dp, and no bar gives 20 dp.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                Color.White,
                RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp),
            )
            .padding(
                top = 20.dp,
                bottom = 10.dp + WindowInsets.navigationBars.asPaddingValues()
                    .calculateBottomPadding().coerceAtLeast(10.dp),
            ),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        val list = priceList.value
        // A single product shows one card, chosen by its type; exactly two show the original and
        // Pro cards. A null, empty or longer list shows no card, and the button keeps the first
        // product, or nothing for an empty or null list.
        if (list != null && list.size == 1) {
            // 可能是奖励或者单独的会员产品。
            val bean0 = list.first()
            // Type 0 shows the reward card built from the whole info bean; any other type shows
            // the first-purchase countdown card for that product.
            if (bean0.type == 0) {
                RewardPriceItem(bean, onRewardClick)
            } else {
                // onBuyClick is passed as the card's vibrate callback, so it fires when the
                // countdown begins, not on a tap.
                FirstPriceItem(bean0, onBuyClick)
            }
            item.value = list.first()
        } else if (list != null && list.size == 2) {
            // 会员产品。
            val original = list.first()
            val pro = list[1]
            // Checked when isPoPSelected is true; a tap only sets that flag and the recomposition
            // that follows moves the highlight and the item.
            OriginalPriceItem(original, isPoPSelected.value, onItemClick = {
                isPoPSelected.value = true
            })
            // Highlighted whenever the original card is not. Its third argument is the vibrate
            // callback, so onBuyClick runs at the start of its countdown, and a tap sets the
            // selection back to this Pro product.
            ProPriceItem(
                pro, !isPoPSelected.value, onBuyClick, onClick = {
                    isPoPSelected.value = false
                }
            )
            // For example, tapping the original card sets the flag, the panel recomposes, and the
            // button then passes the first product instead of the second.
            item.value = if (isPoPSelected.value) original else pro
        }
        // Tapping anywhere across the button's width, including its 20 dp side padding, calls
        // onItemClick with the current item; a null item does nothing. No ripple is drawn.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) { item.value?.let { onItemClick(it) } }
                .padding(start = 20.dp, end = 20.dp),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(id = R.drawable.bg_vip_btn2),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(70.dp),
            )
            // The fontWeight argument and the style both give Bold, so the weight is the same
            // whichever of them applies.
            Text(
                text = "立即开启计划",
                fontWeight = FontWeight.Bold,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    shadow = Shadow(
                        color = Color(0xFFE58A09),
                        offset = Offset(0f, 2f),
                        blurRadius = 4f,
                    ),
                ),
            )
        }
    }
}

// Pro price card: counts the price down from the original price, then reveals
// the saving line, the strike-through and the welcome badge one after another.
@Composable
private fun ProPriceItem(
    bean: LifePlanVipProductItemBean,
    isHighlighted: Boolean,
    vibrate: () -> Unit,
    onClick: () -> Unit
) {
    // 价格相关
    // Starts at the target when the original price is missing or lower, so the count ends on it.
    val price = remember { mutableIntStateOf(maxOf(bean.originalPrice ?: 0, bean.showPrice ?: bean.price ?: 0) / 100) }
    // Grows the slanted strike across the original price from 0 to 33 dp over 800 ms.
    val showStrike = remember { mutableStateOf(false) }
    val scaleUp = remember { mutableStateOf(false) }
    val scaleDown = remember { mutableStateOf(false) }

    // 刀锋相关
    val showKnife = remember { mutableStateOf(false) }
    val shakeOffset = remember { mutableStateOf(0.dp) }

    // 底部盒子相关
    val showBottomBox = remember { mutableStateOf(false) }

    // 欢迎相关
    val showWelcome = remember { mutableStateOf(false) }
    // Starts the light animation on the welcome badge 300 ms after the badge begins to spring in.
    val showAni = remember { mutableStateOf(false) }

    // 动画状态
    val knifeAlpha = animateFloatAsState(
        targetValue = if (showKnife.value) 1f else 0f,
        animationSpec = tween(
            durationMillis = 150,
            easing = LinearOutSlowInEasing
        ),
        label = "knifeAlpha"
    )

    val shakeOffsetX = animateDpAsState(
        targetValue = shakeOffset.value,
        animationSpec = tween(
            durationMillis = 50,
            easing = LinearOutSlowInEasing
        ),
        label = "shakeOffset"
    )

    // Same three phases as in FirstPriceItem, but the return to 1.0 uses the medium-bouncy,
    // medium-stiffness spring.
    val priceScale = animateFloatAsState(
        targetValue = when {
            scaleDown.value -> 1f
            scaleUp.value -> 1.06f
            else -> 1f
        },
        animationSpec = when {
            scaleDown.value -> spring(
                dampingRatio = Spring.DampingRatioMediumBouncy,
                stiffness = Spring.StiffnessMedium
            )

            scaleUp.value -> tween(
                durationMillis = 100,
                easing = LinearOutSlowInEasing
            )

            else -> tween(durationMillis = 0)
        },
        label = "priceScale"
    )

    val bottomBoxScale = animateFloatAsState(
        targetValue = if (showBottomBox.value) 1f else 0f,
        animationSpec = tween(
            durationMillis = 400,
            easing = LinearOutSlowInEasing
        ),
        label = "bottomBoxScale"
    )

    val bottomBoxAlpha = animateFloatAsState(
        targetValue = if (showBottomBox.value) 1f else 0f,
        animationSpec = tween(
            durationMillis = 400,
            easing = LinearOutSlowInEasing
        ),
        label = "bottomBoxAlpha"
    )

    val strikeWidth = animateDpAsState(
        targetValue = if (showStrike.value) 33.dp else 0.dp,
        animationSpec = tween(
            durationMillis = 800,
            easing = LinearOutSlowInEasing
        )
    )

    val welcomeScale = animateFloatAsState(
        targetValue = if (showWelcome.value) 1f else 0f,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = Spring.StiffnessMedium,
        ),
        label = "welcomeImageScale"
    )

    // Runs once per entry into composition: wait 3100 ms, scale up and show the knife for 150 ms,
    // shake the digits, count down, spring back, then reveal the saving line at once, the strike
    // 400 ms later, the badge 800 ms after that, and its light after another 300 ms.
    LaunchedEffect(Unit) {
        delay(3100)
        scaleUp.value = true
        showKnife.value = true
        launch {
            delay(150)
            showKnife.value = false
        }
        // Four 50 ms steps of +2, -2, +2 and 0 dp give the digits a short rattle, running beside
        // the countdown.
        launch {
            vibrate()
            shakeOffset.value = 2.dp
            delay(50)
            shakeOffset.value = (-2).dp
            delay(50)
            shakeOffset.value = 2.dp
            delay(50)
            shakeOffset.value = 0.dp
        }
        // The target check comes before each decrement, so the 400 ms settle wait also runs when
        // no counting is needed.
        while (true) {
            // The countdown ends once the price is at or below the target, so a start value at
            // the target ends it at once. Both sides are divided by 100. For example,
            // originalPrice 29800 and showPrice 19800 give 298 → 198, which is 100 steps of 30 ms,
            // about 3 s. showPrice wins over price when both are set.
            if (price.intValue <= (bean.showPrice ?: bean.price ?: 0) / 100) {
                scaleDown.value = true
                delay(400)
                break
            }
            // Each step recomposes only what reads price.intValue, so the digits update every 30
            // ms.
            price.intValue -= 1
            delay(30)
        }
        showBottomBox.value = true
        delay(400)
        showStrike.value = true
        delay(800)
        showWelcome.value = true
        delay(300)
        showAni.value = true
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(80.dp),
    ) {
        // The scale applies inside the 20 dp padding, so the card grows within the panel's
        // margins. Taps use no ripple and only report selection through onClick.
        Box(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .height(80.dp)
                .scale(priceScale.value)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onClick() },
                )
                .then(
                    if (isHighlighted) {
                        // Selected look: a light gradient fill with a 2.5 dp orange border, the
                        // same as FirstPriceItem's card.
                        Modifier
                            .background(
                                brush = Brush.linearGradient(
                                    colors = listOf(
                                        Color(0xFFFEF8ED),
                                        Color(0xFFFEF6E5)
                                    )
                                ),
                                shape = RoundedCornerShape(20.dp)
                            )
                            .border(
                                width = 2.5.dp,
                                color = Color(0xFFF5A525),
                                shape = RoundedCornerShape(20.dp)
                            )
                    } else {
                        // Unselected look: a thin grey border and no fill. The clip after the
                        // border applies to the content, not to the border itself.
                        Modifier
                            .border(
                                width = 1.5.dp,
                                color = Color(0xFFE5E5DF),
                                shape = RoundedCornerShape(20.dp)
                            )
                            .clip(RoundedCornerShape(20.dp))
                    }
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    verticalAlignment = Alignment.Bottom
                ) {
                    Text(
                        text = "￥",
                        color = Color(0xFFF58E27),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                    )
                    // The fixed 4 dp drop lines the digits up with the currency sign; the x offset
                    // is the animated shake.
                    Box(
                        modifier = Modifier.offset(x = shakeOffsetX.value, y = 4.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = price.intValue.toString(),
                            color = Color(0xFFF58E27),
                            fontSize = 28.sp,
                            fontWeight = FontWeight.Bold
                        )
                        // 46 dp wide here against 30 dp in FirstPriceItem, and centred over the
                        // digits.
                        if (showKnife.value) {
                            Image(
                                painter = painterResource(R.drawable.lifeplan_vip_knife),
                                contentDescription = null,
                                modifier = Modifier
                                    .width(46.dp)
                                    .alpha(knifeAlpha.value),
                                contentScale = ContentScale.FillWidth
                            )
                        }
                    }
                    Text(
                        text = "开启计划+半年Pro会员",
                        modifier = Modifier.padding(start = 4.dp),
                        color = Color(0xFF4A4D4D),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
                // Scales from the box centre, so the saving line grows out from its middle while
                // it fades in.
                Box(
                    modifier = Modifier
                        .scale(bottomBoxScale.value)
                        .alpha(bottomBoxAlpha.value)
                ) {
                    // The original price in whole units comes first, so the strike aligned at the
                    // start of this box lies across it.
                    Text(
                        text = "￥${(bean.originalPrice ?: 0) / 100}  立省100元！4折超高性价比",
                        color = Color(0xFF4A4D4D),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                    )
                    // Aligned to the start and rotated -30 degrees about its left middle point, so
                    // it stays anchored at the start of the text and extends across the leading
                    // price as its width grows.
                    Box(
                        modifier = Modifier
                            .width(strikeWidth.value)
                            .height(1.dp)
                            .align(Alignment.CenterStart)
                            .graphicsLayer {
                                this.rotationZ = -30f
                                this.transformOrigin = TransformOrigin(
                                    pivotFractionX = 0f,
                                    pivotFractionY = 0.5f
                                )
                            }
                            .background(Color(0xFF7B8080))
                    )
                }
            }
        }
        // Pinned to the card's top-right corner. The Box is not padded vertically, so the badge
        // sits on the card's top edge.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(end = 20.dp)
                .graphicsLayer {
                    // At zero only the scale is set, so the badge draws nothing before the welcome
                    // step. After that it scales about its top-right corner, and the spring's
                    // overshoot makes it pop out of that corner.
                    if (welcomeScale.value == 0f) {
                        scaleX = 0f
                        scaleY = 0f
                    } else {
                        scaleX = welcomeScale.value
                        scaleY = welcomeScale.value
                        this.rotationZ = 360f
                        transformOrigin = TransformOrigin(
                            pivotFractionX = 1f,
                            pivotFractionY = 0f
                        )
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            // The 2 dp right and 4 dp up offset moves the badge image against the Box's corner
            // without changing the Box's size.
            Image(
                painter = painterResource(R.drawable.ic_vip_welcome),
                contentDescription = null,
                modifier = Modifier.offset(2.dp, (-4).dp),
                contentScale = ContentScale.Crop
            )
            // The light animation is composed only after showAni is set and then stays for the
            // rest of this card's life.
            if (showAni.value) {
                PagAniView(
                    modifier = Modifier.size(78.dp, 32.dp),
                    assets = "lifeplan_light.pag"
                )
            }
        }
    }
}

/**
 * Returns the int currently held by the state.
 */
private fun proPriceItemLambda1(state: MutableIntState): Int {
    return state.intValue
}

/**
 * Replaces the int held by the state with the given value.
 */
private fun proPriceItemLambda2(
    state: MutableIntState,
    value: Int,
) {
    state.intValue = value
}

private fun proPriceItemLambda4(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun proPriceItemLambda5(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun proPriceItemLambda7(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun proPriceItemLambda8(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun proPriceItemLambda10(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun proPriceItemLambda11(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun proPriceItemLambda13(state: MutableState<Boolean>): Boolean {
    return state.value
}

internal fun proPriceItemLambda14(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

/**
 * Returns the raw float behind the Dp without any density conversion, so 4.dp gives 4f.
 */
private fun proPriceItemLambda16(state: MutableState<Dp>): Float {
    return state.value.value
}

internal fun proPriceItemLambda17(
    state: MutableState<Dp>,
    value: Float,
) {
    // Treats the float as a dp count, so 4f stores 4.dp.
    state.value = value.dp
}

private fun proPriceItemLambda19(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun proPriceItemLambda20(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun proPriceItemLambda22(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun proPriceItemLambda23(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun proPriceItemLambda25(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun proPriceItemLambda26(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun proPriceItemLambda27(state: State<Float>): Float {
    return state.value
}

/**
 * Reads the animated Dp as its raw float value.
 */
private fun proPriceItemLambda28(state: State<Dp>): Float {
    return state.value.value
}

private fun proPriceItemLambda29(state: State<Float>): Float {
    return state.value
}

private fun proPriceItemLambda30(state: State<Float>): Float {
    return state.value
}

private fun proPriceItemLambda31(state: State<Float>): Float {
    return state.value
}

private fun proPriceItemLambda32(state: State<Dp>): Float {
    return state.value.value
}

private fun proPriceItemLambda33(state: State<Float>): Float {
    return state.value
}

/**
 * Calls the given function once.
 */
private fun proPriceItemLambda35_1_0(function: () -> Unit) {
    function.invoke()
}

/**
 * Sets the pivot to the left middle point, the same pivot the strike line in ProPriceItem uses.
 */
private fun proPriceItemLambda35_2_0_1_0_0(graphicsLayer: GraphicsLayerScope) {
    graphicsLayer.transformOrigin = TransformOrigin(0f, 0.5f)
}

/**
 * Pivots at the bottom-right corner and scales both axes by the state's current value, read once
 * per axis.
 */
private fun proPriceItemLambda35_3_0(
    currentScaleFactor: State<Float>,
    graphicsLayer2: GraphicsLayerScope,
) {
    graphicsLayer2.transformOrigin = TransformOrigin(1f, 1f)
    graphicsLayer2.scaleX = proPriceItemLambda33(currentScaleFactor)
    graphicsLayer2.scaleY = proPriceItemLambda33(currentScaleFactor)
}

/**
 * Card for a single product of type 0: the product's price in whole units, an optional underlined
 * reward line, and a fixed label on the right. Only the reward line is clickable, and it reports a
 * fixed address through onProtoclClick.
 */
@Composable
private fun RewardPriceItem(
    bean: LifePlanVipProductInfoBean,
    onProtoclClick: (String) -> Unit,
) {
    // Padding comes after the background and border, so it insets the content by 16 and 8 dp
    // inside the drawn card instead of widening the margin.
    Box(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth()
            .height(80.dp)
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        Color(0xFFFEF8ED),
                        Color(0xFFFEF6E5),
                    )
                ),
                shape = RoundedCornerShape(20.dp)
            )
            .border(
                width = 2.5.dp,
                color = Color(0xFFF5A525),
                shape = RoundedCornerShape(20.dp)
            )
            .padding(
                horizontal = 16.dp,
                vertical = 8.dp
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.align(Alignment.CenterStart)
        ) {
            Row(
                verticalAlignment = Alignment.Bottom,
                horizontalArrangement = Arrangement.Start,
            ) {
                Text(
                    text = "￥",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    color = Color(0xFFF58E27),
                )
                // showPrice wins over price; both missing shows 0, and integer division drops the
                // remainder, so 19950 shows as 199.
                Text(
                    // Price is held in cents; shown in whole units
                    text = ((bean.productList?.firstOrNull()?.showPrice
                        ?: bean.productList?.firstOrNull()?.price
                        ?: 0) / 100).toString(),
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color(0xFFF58E27),
                    modifier = Modifier.offset(y = 4.dp)
                )
            }
            // Shown only when the first product's rewardFlag is exactly 1; the text itself comes
            // from the info bean, not from the product.
            if (bean.productList?.firstOrNull()?.rewardFlag == 1) {
                Text(
                    text = bean.rewardContent,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    color = Color(0xFF068F6F),
                    textDecoration = TextDecoration.Underline,
                    modifier = Modifier
                        .clickable {
                            onProtoclClick("https://promo.example/reward")
                        }
                )
            }

        }
        // Aligned to the centre-right of the card, independent of the price column.
        Text(
            text = "可得奖学金",
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            color = Color(0xFF7B8080),
            modifier = Modifier.align(Alignment.CenterEnd)
        )
    }
}

/**
 * Vertical dashed connector. Its height comes from the height parameter; width comes only from the
 * caller's modifier. Dash and gap lengths are in pixels, not dp.
 */
@Composable
private fun VerticalDashedLine(
    modifier: Modifier = Modifier,
    height: Dp, // 线条长度
    color: Color = Color(0xFFF1E1B2),
    strokeWidth: Dp = 1.5.dp,    // 线宽
    dashLength: Float = 12f,     // 线段长度
    gapLength: Float = 8f         // 间隔长度
) {
    // With no width from the caller the canvas is zero wide, so the centre below is x = 0 and the
    // line lies on the canvas's left edge.
    Canvas(modifier = modifier.height(height)) {
        // Phase 0 starts the line with a full dash. At density 3 a 24 dp line is 72 px, which fits
        // dash, gap, dash, gap, dash, gap, dash exactly: four dashes of 12 px.
        val pathEffect = PathEffect.dashPathEffect(
            intervals = floatArrayOf(dashLength, gapLength),
            phase = 0f
        )
        
        // Horizontal center of the canvas
        val startX = size.width / 2
        
        // The stroke is centred on startX, so half its width falls each side of the line.
        drawLine(
            color = color,
            start = Offset(startX, 0f),
            end = Offset(startX, size.height),
            strokeWidth = strokeWidth.toPx(),
            pathEffect = pathEffect
        )
    }
}

// State reads and writes, text view setup and size tracking used inside the VipWall composable.
private fun readDp(state: MutableState<Dp>) = state.value.value

/**
 * Stores the float as a dp count, with no density conversion.
 */
private fun writeDp(state: MutableState<Dp>, value: Float) {
    state.value = value.dp
}

/**
 * Calls the action and returns its result.
 */
private fun invokeAction(action: () -> Unit) = action()

private fun invokeOtherAction(action: () -> Unit) = action()

private fun readFlag(state: MutableState<Boolean>) = state.value

private fun writeFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readFlag2(state: MutableState<Boolean>) = state.value

private fun writeFlag2(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readFlag3(state: MutableState<Boolean>) = state.value

private fun readFlag4(state: MutableState<Boolean>) = state.value

private fun writeFlag3(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readFlag5(state: MutableState<Boolean>) = state.value

private fun writeFlag4(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readFlag6(state: MutableState<Boolean>) = state.value

private fun writeFlag5(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readFloat(state: State<Float>) = state.value

private fun readFloat2(state: State<Float>) = state.value

private fun readFloat3(state: State<Float>) = state.value

private fun readFloat4(state: State<Float>) = state.value

private fun readFloat5(state: State<Float>) = state.value

private fun readFloat6(state: State<Float>) = state.value

private fun readFloat7(state: State<Float>) = state.value

private fun readFloat8(state: State<Float>) = state.value

private fun readFloat9(state: State<Float>) = state.value

private fun readFloat10(state: State<Float>) = state.value

private fun readFloat11(state: State<Float>) = state.value

private fun readDp2(state: State<Dp>) = state.value.value

private fun writeFlag6(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun writeFlag7(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun writeFlag8(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun writeFlag9(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readFlag7(state: MutableState<Boolean>) = state.value

private fun readFlag8(state: MutableState<Boolean>) = state.value

private fun readFlag9(state: MutableState<Boolean>) = state.value

private fun createTextView(context: Context) = TextView(context)

/**
 * Applies the plan title look to an existing TextView: 23 dip text, a dark text colour, centred
 * alignment and a font from resources. The text is planName run through formatDoubleStarBoldText
 * with an orange colour and false; the call is made even when bean or planName is null.
 */
private fun TextView.configureTextView(bean: LifePlanVipProductInfoBean?) {
    // COMPLEX_UNIT_DIP makes the size follow screen density but not the user's font-scale setting,
    // unlike sp.
    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23f)
    setTextColor("#1F2937".safeColor())
    textAlignment = View.TEXT_ALIGNMENT_CENTER
    typeface = ResourcesCompat.getFont(context, R.font.zh_btt)
    text = bean?.planName.formatDoubleStarBoldText("#F8810B".safeColor(), false)
}

private fun readWidth(state: MutableIntState) = state.intValue

private fun writeWidth(state: MutableIntState, value: Int) {
    state.intValue = value
}

/**
 * Keeps only the width of the measured size, in pixels.
 */
private fun updateWidth(state: MutableIntState, size: IntSize) {
    writeWidth(state, size.width)
}

/**
 * Converts the measured pixel height to dp with the given density, so 240 px at density 3 stores
 * 80 dp.
 */
private fun updateHeight(density: Density, state: MutableState<Dp>, size: IntSize) {
    state.value = with(density) { size.height.toDp() }
}

// Original-price row of the VIP wall; highlighted with a gradient and thicker border when checked.
@Composable
private fun OriginalPriceItem(
    bean: LifePlanVipProductItemBean,
    checked: Boolean,
    onItemClick: () -> Unit
) {
    // Remembered so the same source survives recomposition; with indication null, taps draw no
    // ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // The 20 dp padding comes first, so the tap area and everything drawn after it start inside
    // the margin.
    val baseModifier = Modifier
        .padding(top = 0.dp, bottom = 0.dp, start = 20.dp, end = 20.dp)
        .fillMaxWidth()
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onItemClick
        )

    // Both branches end with a clip and 16 dp of inner padding. Background and border are drawn
    // before the clip, so the clip trims only the row's content to the rounded shape.
    val paddingModifier = if (checked) {
        baseModifier
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(Color(0xFFFEF8ED), Color(0xFFFEF6E5))
                ),
                shape = RoundedCornerShape(20.dp)
            )
            .border(
                width = 2.5.dp,
                color = Color(0xFFF5A525),
                shape = RoundedCornerShape(20.dp)
            )
            .clip(RoundedCornerShape(20.dp))
            .padding(16.dp)
    } else {
        baseModifier
            .border(
                width = 1.5.dp,
                color = Color(0xFFE5E5DF),
                shape = RoundedCornerShape(20.dp)
            )
            .clip(RoundedCornerShape(20.dp))
            .padding(16.dp)
    }


    Row(
        modifier = paddingModifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom,
            modifier = Modifier.offset(y = (-2).dp)
        ) {
            // showPrice wins over price, and 0 is used when both are missing, so a product with no
            // price shows zero.
            val showPrice = bean.showPrice ?: bean.price ?: 0
            Text(
                text = "￥", modifier = Modifier.offset(y = (-4).dp),
                color = Color(0xFF4A4D4D),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
            // Prices are stored multiplied by 100, so 1990 shows as 19.9.
            Text(
                text = formatMoneyNum(showPrice / 100f),
                color = Color(0xFF4A4D4D),
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 21.sp
            )
        }
        // Sits right after the price; the weighted spacer below keeps it there instead of letting
        // SpaceBetween spread it out.
        Text(
            modifier =  Modifier.padding(start = 4.dp),
            text = "原价开启",
            color = Color(0xFF4A4D4D),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 21.sp
        )
        // Takes all leftover width, which leaves SpaceBetween nothing to distribute and pushes the
        // last label to the right edge.
        Box(modifier = Modifier.weight(1f))
        Text(
            text = "单独购买计划",
            color = Color(0xFF646868),
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
        )
    }
}
