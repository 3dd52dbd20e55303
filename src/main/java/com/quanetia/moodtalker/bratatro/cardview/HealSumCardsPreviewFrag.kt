package com.quanetia.moodtalker.bratatro.cardview

import androidx.compose.runtime.Composable
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.xindao.feature.base.ui.frag.BaseComposeFrag
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.ui.ScaleClickBox
import com.quanetia.xindao.entity.speech.HealingInteractionMsg
import kotlin.math.abs
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay

class HealSumCardsPreviewFrag : BaseComposeFrag() {

    private val shareVM by lazy {
        getParentViewModel(SumCardsViewerVM::class.java)
    }

    @Composable
    override fun ComposeContent() {
        SumCardsPreviewContent(shareVM) {
            // Advancing is left to the parent, which watches this shared value.
            shareVM.onNextClick.postValue(true)
        }
    }
}

@Composable
internal fun SumCardsPreviewContent(vm: SumCardsViewerVM, onClick: () -> Unit = {}) {
    val eggUid by vm.eggUid.collectAsState()
    val dataList by vm.dataList.collectAsState()
    val pageCount = dataList?.size ?: 0

    val cardSize by vm.cardSize.collectAsState()
    val pagerState = rememberPagerState(initialPage = 0) { pageCount }

    val density = LocalDensity.current
    val cardHeight = 236.dp
    // A Dp divided by a Dp gives a plain ratio, 236/344 ≈ 0.686.
    val cardScale = cardHeight / 344.dp
    // The container size is in pixels and is converted to dp so it can be mixed with the card
    // sizes.
    val windowWidth = with(density) { LocalWindowInfo.current.containerSize.width.toDp() }

    // 左右留白使当前卡片居中
    val verticalPadding = (windowWidth - cardHeight) / 2

    val titleAlpha = remember { Animatable(0f) }
    val numberAlpha = remember { Animatable(0f) }
    // Starts 50px below the resting position.
    val numberOffsetY = remember { Animatable(50f) }
    val buttonAlpha = remember { Animatable(0f) }

    var isCardSliding by remember { mutableStateOf(false) }

    // 依次先后播放，而不是同时播放
    LaunchedEffect(pageCount) {
        // A null or empty list gives no pager, so there is nothing to scroll or reveal.
        if (pageCount <= 0) return@LaunchedEffect

        // 延迟后开始滑动卡片（依次）
        delay(500.milliseconds)
        // User scrolling is turned off for the duration, so a drag cannot take over the pager
        // while it plays.
        isCardSliding = true
        // Each call suspends until its 300ms scroll finishes. The pager visits every card in turn
        // and stops on the last one.
        for (i in 0..<pageCount) {
            pagerState.animateScrollToPage(
                page = i,
                animationSpec = tween(durationMillis = 300)
            )
        }
        isCardSliding = false

        // 滑动完成后，开始显示文字（依次）
        titleAlpha.animateTo(1f, animationSpec = tween(durationMillis = 400))
        delay(100.milliseconds)
        numberAlpha.animateTo(1f, animationSpec = tween(durationMillis = 300))
        // A damping ratio of 0.5 lets the digits overshoot above their resting place before they
        // settle.
        numberOffsetY.animateTo(0f, animationSpec = spring(dampingRatio = 0.5f, stiffness = 200f))

        // 最后显示按钮
        buttonAlpha.animateTo(1f, animationSpec = tween(durationMillis = 400))
    }

    val interactionSource = remember { MutableInteractionSource() }

    // The empty click handler with no indication takes taps on the backdrop without showing a
    // ripple.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) {},
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The number shown comes from cardSize, not from the number of pages.
            TitleSection(
                count = cardSize,
                modifier = Modifier
                    .padding(bottom = 44.dp)
                    .alpha(titleAlpha.value),
                alpha = numberAlpha.value,
                numberOffsetY = numberOffsetY.value
            )

            if (pageCount > 0) {
                // The negative page spacing makes neighbouring cards overlap by 60dp.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier
                        .padding(
                            bottom = 30.dp
                        )
                        .fillMaxWidth()
                        .height(400.dp),
                    contentPadding = PaddingValues(
                        horizontal = verticalPadding
                    ),
                    pageSize = PageSize.Fixed(cardHeight),
                    pageSpacing = (-60).dp,
                    verticalAlignment = Alignment.CenterVertically,
                    userScrollEnabled = !isCardSliding
                ) { pageIndex ->
                    val card = dataList?.getOrNull(pageIndex)

                    // Positive for pages before the current one, negative for pages after it, and
                    // it moves continuously while dragging. For example, with current page 2 and
                    // offset 0, page 1 gives 1 and page 3 gives -1.
                    val relativePage =
                        (pagerState.currentPage - pageIndex).toFloat() + pagerState.currentPageOffsetFraction
                    // Clamped so every page one or more steps away gets the same scale and zIndex.
                    // The rotations and translation below still use the unclamped value.
                    val absOffset = abs(relativePage).coerceIn(0f, 1f)
                    // Gives 1.0 for the centred card and 0.85 for a card one page away or further.
                    val scaleValue = 1f - 0.15f * absOffset

                    // The two sides tilt differently. At 0 the card has rotationX 1.5 and
                    // rotationZ 3. At 1 these become -1.6 and -3.5, and at -1 they become -5 and
                    // 6.
                    val rotationX = if (relativePage >= 0) 1.5f - 3.1f * relativePage else 1.5f + relativePage * 6.5f
                    val rotationY = relativePage * 3f
                    val rotationZ = if (relativePage >= 0) 3f - 6.5f * relativePage else 3f - rotationY
                    val t = 64f * relativePage
                    // Pages after the current one drop further. At -1 the card moves down 146px,
                    // while at 1 it moves down 64px.
                    val root = if (relativePage < 0) -146f * relativePage else t

                    // The centred card gets zIndex 1 so it is drawn above its overlapping
                    // neighbours.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .zIndex(
                                1f - absOffset
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // The card is laid out at its full 344x516 size whatever the page size is,
                        // then scaled down to fit the 236dp page.
                        SumCardContentView(
                            modifier = Modifier
                                .requiredSize(344.dp, 516.dp)
                                .scale(cardScale)
                                .graphicsLayer {
                                    this.rotationX = rotationX
                                    this.rotationY = rotationY
                                    this.rotationZ = rotationZ
                                    this.scaleX = scaleValue
                                    this.scaleY = scaleValue
                                    this.translationY = root
                                },
                            msg = card,
                            eggUid = eggUid
                        )
                    }
                }
            }

            ScaleClickBox(
                modifier = Modifier
                    .padding(
                        top = 64.dp,
                        bottom = 6.dp

                    )
                    .width(226.dp)
                    .height(42.dp)
                    .alpha(buttonAlpha.value)
                    .background(
                        color = Color(0xFF43B7AF),
                        shape = RoundedCornerShape(12.dp)
                    ),
                onClick = onClick
            ) {
            }
        }
    }
}

@Composable
private fun TitleSection(
    count: Int,
    modifier: Modifier = Modifier,
    alpha: Float = 1f,
    numberOffsetY: Float = 0f // 数字从下往上播放的offset
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 左侧固定文字
        Image(
            painter = painterResource(id = R.drawable.sum_cards_title_prefix),
            contentDescription = null,
            modifier = Modifier
                .height(22.dp)
        )

        // 中间数字：逻辑为整十位+个位
        if (count >= 10) {
            // 10以上时，套一层容器，设置最外层透明度

            Row(
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .alpha(alpha)
                    .offset {
                        // This offset is in pixels, not dp.
                        IntOffset(0, numberOffsetY.toInt())
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Two-digit counts are split into tens and units, so 27 shows the images for 2 and
                // 7.
                Image(
                    painter = painterResource(id = getHelloNumRes(count / 10)),
                    contentDescription = null,
                    modifier = Modifier
                        .height(22.dp)
                )

                Image(
                    painter = painterResource(id = getHelloNumRes(count % 10)),
                    contentDescription = null,
                    modifier = Modifier
                        .height(22.dp)
                )
            }
        } else {
            Image(
                painter = painterResource(id = getHelloNumRes(count)),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .height(22.dp)
                    .alpha(alpha)
                    .offset {
                        IntOffset(0, numberOffsetY.toInt())
                    }
            )
        }

        // 右侧固定文字
        Image(
            painter = painterResource(id = R.drawable.sum_cards_title_suffix),
            contentDescription = null,
            modifier = Modifier
                .height(22.dp)

        )
    }
}

/**
 * Any value outside 0..9 falls back to the 0 image.
 */
private fun getHelloNumRes(num: Int): Int {
    return when (num) {
        0 -> R.drawable.lifeplan_hello_0
        1 -> R.drawable.lifeplan_hello_1
        2 -> R.drawable.lifeplan_hello_2
        3 -> R.drawable.lifeplan_hello_3
        4 -> R.drawable.lifeplan_hello_4
        5 -> R.drawable.lifeplan_hello_5
        6 -> R.drawable.lifeplan_hello_6
        7 -> R.drawable.lifeplan_hello_7
        8 -> R.drawable.lifeplan_hello_8
        9 -> R.drawable.lifeplan_hello_9
        else -> R.drawable.lifeplan_hello_0
    }
}
