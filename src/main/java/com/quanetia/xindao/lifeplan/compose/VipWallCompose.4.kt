package com.quanetia.xindao.lifeplan.compose

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quanetia.xindao.entity.lifeplan.LifePlanVipProductItemBean
import com.quanetia.xindao.lifeplan.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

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
    val price = remember { mutableIntStateOf(bean.originalPrice?.div(100) ?: 0) }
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

    val priceScale = animateFloatAsState(
        targetValue = when {
            // scaleDown is checked before scaleUp because scaleUp is never reset. Swapping the
            // order would keep the price at 1.06.
            scaleDown.value -> 1f
            scaleUp.value -> 1.06f
            else -> 1f
        },
        animationSpec = when {
            scaleUp.value -> tween(
                durationMillis = 100,
                easing = LinearOutSlowInEasing
            )

            scaleDown.value -> spring(
                dampingRatio = Spring.DampingRatioMediumBouncy,
                stiffness = Spring.StiffnessMedium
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

    // 33 dp spans the struck-out original price; width 0 keeps the line invisible until
    // showStrike.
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

    // Timeline: wait 3.1 s, then start the knife, shake and countdown together. After that come
    // the saving line, the strike-through, the welcome badge and finally the light animation.
    // Keyed on Unit, so it runs once per entry into composition.
    LaunchedEffect(Unit) {
        delay(3100)
        scaleUp.value = true
        showKnife.value = true
        // Child coroutines, so hiding the knife and the shake run alongside the countdown loop
        // instead of delaying it.
        launch {
            delay(150)
            showKnife.value = false
        }
        launch {
            // Vibrates once, then swings the number +2, −2, +2 and back to 0 dp, one step every 50
            // ms to match the shakeOffsetX tween.
            vibrate()
            shakeOffset.value = 2.dp
            delay(50)
            shakeOffset.value = (-2).dp
            delay(50)
            shakeOffset.value = 2.dp
            delay(50)
            shakeOffset.value = 0.dp
        }
        while (true) {
            // The countdown ends only on exact equality with the target, so it relies on the start
            // value being at or above the target. Both sides are divided by 100. For example,
            // originalPrice 29800 and showPrice 19800 give 298 → 198, which is 100 steps of 30 ms,
            // about 3 s. showPrice wins over price when both are set.
            if (price.intValue == (bean.showPrice ?: bean.price ?: 0) / 100) {
                // Once scaleDown is set, priceScale springs back to 1. Holding for 400 ms lets the
                // bounce settle before the bottom box appears.
                scaleDown.value = true
                delay(400)
                break
            }
            price.intValue -= 1
            delay(30)
        }
        // Each delay below matches the animation it waits for: 400 ms for the box, 800 ms for the
        // strike. Each reveal therefore starts after the previous one finishes.
        showBottomBox.value = true
        delay(400)
        showStrike.value = true
        delay(800)
        showWelcome.value = true
        // The light animation starts 300 ms into the badge's spring.
        delay(300)
        showAni.value = true
    }

    // The outer box lets the welcome badge sit at the top-right corner without being scaled with
    // the card.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(80.dp),
    ) {
        // scale comes before background and border, so the whole card, outline included, pulses
        // with the price.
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
                    // shakeOffsetX moves only the number and the knife, not the currency sign or
                    // the title.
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
                        // The knife is composed over the number only while showKnife is true.
                        // knifeAlpha fades it in over those 150 ms.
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
                Box(
                    modifier = Modifier
                        .scale(bottomBoxScale.value)
                        .alpha(bottomBoxAlpha.value)
                ) {
                    // Prices are stored in hundredths, so they are divided by 100 for display.
                    Text(
                        text = "￥${(bean.originalPrice ?: 0) / 100}  立省100元！4折超高性价比",
                        color = Color(0xFF4A4D4D),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                    )
                    Box(
                        modifier = Modifier
                            .width(strikeWidth.value)
                            .height(1.dp)
                            .align(Alignment.CenterStart)
                            .graphicsLayer {
                                // The line is rotated −30° about its left-centre point. As its
                                // width grows from 0 to 33 dp, it draws upward from the start of
                                // the original price.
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
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(end = 20.dp)
                .graphicsLayer {
                    // At scale 0 the badge is fully hidden. Otherwise it scales about its
                    // top-right corner, so it grows out of the card's corner.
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
            Image(
                painter = painterResource(R.drawable.ic_vip_welcome),
                contentDescription = null,
                modifier = Modifier.offset(2.dp, (-4).dp),
                contentScale = ContentScale.Crop
            )
            // Composed only after showAni flips, so the light animation is not created before the
            // badge appears.
            if (showAni.value) {
                PagAniView(
                    modifier = Modifier.size(78.dp, 32.dp),
                    pagFileName = "lifeplan_light.pag"
                )
            }
        }
    }
}
