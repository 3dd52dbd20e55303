/*
 * A fragment that runs a compose animation in which the shared view model's cards drop one by one
 * into a stacked pile beneath a camera image, then posts true to cardsDropped. SumCardsGotContent
 * collects dataList and eggUid as state, adds one CardAnimState to visibleCards for each card, and
 * animates it. A LaunchedEffect keyed on the list drives the drop and scale animations in
 * sequence. The drawing code reads those animated values to place each card between the camera's
 * back image and its top and edge images.
 */
package com.quanetia.moodtalker.bratatro.cardview

import androidx.compose.runtime.Composable
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.xindao.feature.base.ui.frag.BaseComposeFrag
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.quanetia.moodtalker.bratatro.R
import kotlin.math.pow
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HealSumCardsGotFrag : BaseComposeFrag() {

    private val shareVM by lazy {
        getParentViewModel(SumCardsViewerVM::class.java)
    }

    @Composable
    override fun ComposeContent() {
        SumCardsGotContent(shareVM) {
            shareVM.cardsDropped.postValue(true)
        }
    }

}

@Composable
fun SumCardsGotContent(
    vm: SumCardsViewerVM,
    onAnimationComplete: () -> Unit = {},
) {
    // index points into cardList. dropAnim goes from 0 to 0.5 as the card falls into the slot,
    // then to 1 as it settles into the stack. scaleAnim shrinks the card as newer cards land on
    // top of it.
    data class CardAnimState(
        val index: Int,
        val dropAnim: Animatable<Float, *>,
        val scaleAnim: Animatable<Float, *>,
    )

    // Downward offset of a card in the stack; the further from the newest card, the larger
    fun getStackOffset(index: Int, count: Int): Float =
        (1f - 0.96.pow(count - 1 - index).toFloat()) * 400f

    val cardList by vm.dataList.collectAsState()
    val eggUid by vm.eggUid.collectAsState()
    
    val visibleCards = remember { mutableStateListOf<CardAnimState>() }

    // After a 360 ms wait, the cards are handled strictly one after another. Each card suspends
    // through its first spring to 0.5 and then a further 240 ms before the next card is added.
    LaunchedEffect(cardList) {
        delay(360.milliseconds)

        cardList?.let {
            it.forEachIndexed { i, _ ->
                val dropAnim = Animatable(0f)
                val scale = Animatable(1.0f)
                    val state = CardAnimState(i, dropAnim, scale)
                    visibleCards.add(state)

                    // 飞入 动画
                    dropAnim.animateTo(
                        0.5f,
                        animationSpec = spring(dampingRatio = 0.78f, stiffness = 360f)
                    )
                    delay(240.milliseconds)

                    // The second stage is launched rather than awaited, so it overlaps with the
                    // next card's drop.
                    launch {
                        dropAnim.animateTo(
                            1.0f,
                            spring(
                                dampingRatio = 0.85f,
                                stiffness = 320f
                            )
                        )
                    }
                    // 缩放 动画
                    val lastIdx = visibleCards.size - 1
                    // Every card except the newest is rescaled to 0.96 raised to its distance from
                    // the newest card. With three visible cards, j = 0 goes to 0.9216, j = 1 goes
                    // to 0.96, and the newest stays at 1.
                    for (j in 0..<lastIdx) {
                        val cardState = visibleCards[j]
                        val targetScale = 0.96.pow((visibleCards.size - 1 - j).toDouble())
                            .toFloat()

                        launch {
                            cardState.scaleAnim.animateTo(
                                targetScale,
                                tween(360)
                            )
                        }
                    }
            }

            // This is called right after the last card's 240 ms delay, while the launched settle
            // and scale animations may still be running.
            onAnimationComplete()
        } ?: run {
            // A null list still completes, after the initial 360 ms delay.
            onAnimationComplete()
        }
    }

        // Sizes follow the window width, capped at 410 dp, against a 375-wide design.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
            val baseWidth = 375f

            val density = LocalDensity.current
            val containerHeight = LocalWindowInfo.current.containerSize.height

            val edgeWidth = with(density) {
                LocalWindowInfo.current.containerSize.width.toDp()
            }.coerceAtMost(410.dp)
            val halfScreenHeight = containerHeight / 2f

            // On a 375 dp window the card is 232.5 dp wide, and scale is 232.5 / 344 ≈ 0.676.
            val normalCardWidthDp = edgeWidth * 0.62f
            val scale = normalCardWidthDp / 344.dp

            val baseCardWidth = 344f
            val baseCardHeight = 516f

            val moveUpDp = 50f

            val normalSlotTopDp = 124f
            val normalSlotLeftDp = 60f

            Image(
                painterResource(R.drawable.healing_mindtravel_camera),
                null,
                modifier = Modifier.width(edgeWidth).aspectRatio(baseWidth / 152f),
                contentScale = ContentScale.FillBounds
            )


            // Children drawn later in a Box are drawn on top. So each newly added card covers the
            // earlier ones, and all cards sit above the first camera image and below the two
            // images that follow.
            visibleCards.forEachIndexed { i, state ->
                val card = cardList?.getOrNull(state.index)

                val dropYValue = state.dropAnim.value
                val scaleValue = state.scaleAnim.value

                // The height keeps the 344:516 ratio, so a 232.5 dp wide card is 348.75 dp tall.
                val normalCardHeightPx = with(density) {
                    val cardHeightDp = baseCardHeight * normalCardWidthDp / baseCardWidth
                    cardHeightDp.toPx()
                }

                val normalTransY = with(density) {
                    // This is the resting position: 50 dp up plus getStackOffset. For three cards
                    // the newest (index 2) gets 0 and index 0 gets (1 − 0.9216) × 400 = 31.36 dp
                    // lower.
                    val stackOffsetDp = getStackOffset(i, cardList?.size ?: 0)
                    (-moveUpDp).dp.toPx() + stackOffsetDp.dp.toPx()
                }

                Box(
                    modifier = Modifier
                        .width(normalCardWidthDp)
                        .aspectRatio(baseCardWidth / baseCardHeight)
                        .align(Alignment.Center)
                        .graphicsLayer {
                            // Positions are measured from the centred layout slot. Moving up by
                            // half the window height plus half the card height, then down by
                            // 60/375 of edgeWidth, puts the card at its starting height.
                            val topY =
                                (normalSlotLeftDp * edgeWidth / baseWidth).toPx() +
                                        ((-halfScreenHeight) - normalCardHeightPx / 2f)
                            // The mid-drop position uses the same formula, but the design offset
                            // is 124/375 of edgeWidth instead.
                            val normalBottomY =
                                with(density) { (edgeWidth * normalSlotTopDp / baseWidth).toPx() } +
                                        (-halfScreenHeight) - normalCardHeightPx / 2f
                            // The single 0–1 value is split into two linear legs. For example,
                            // 0.25 gives t = 0.5, halfway between topY and normalBottomY, and 0.75
                            // is halfway from normalBottomY to normalTransY.
                            val transY = if (dropYValue <= 0.5f) {
                                val t = dropYValue / 0.5f
                                topY + (normalBottomY - topY) * t
                            } else {
                                val t = (dropYValue - 0.5f) / 0.5f
                                normalBottomY + (normalTransY - normalBottomY) * t
                            }
                            translationY =  transY

                            // Scaling around the bottom centre keeps the cards' bottom edges in
                            // place while the back cards shrink.
                            transformOrigin =
                                TransformOrigin(0.5f, 1f)
                            scaleX = scaleValue
                            scaleY = scaleValue
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    // The content is always laid out at a fixed 344×516 dp, ignoring the parent's
                    // size, and then shrunk visually by scale to fit the slot.
                    SumCardContentView(
                        Modifier
                            .requiredSize(baseCardWidth.dp, baseCardHeight.dp)
                            .scale(scale),
                        msg = card, eggUid = eggUid,
                    )
                }
            }



            Image(
                painterResource(R.drawable.healing_mindtravel_camera_top),
                null,
                modifier = Modifier.width(edgeWidth)
                    .aspectRatio(baseWidth / 64f),
                contentScale = ContentScale.FillBounds
            )
            // The edge image is 82.7% of edgeWidth and is pushed down by 55/375 of edgeWidth.
            Image(
                painterResource(R.drawable.healing_mindtravel_camera_edge),
                null,
                modifier = Modifier.width(edgeWidth * 0.827f)
                    .aspectRatio(310f / 32f)
                    .offset(y = edgeWidth * 55 / baseWidth),
                contentScale = ContentScale.FillBounds
            )
        }
}
