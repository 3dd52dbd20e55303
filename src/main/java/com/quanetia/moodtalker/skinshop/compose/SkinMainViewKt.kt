/*
 * Builds the skin shop screen in Compose. SkinMain keeps the selected egg id in remembered state
 * and derives eggData and selectEggData from it. It reorders the bottom egg buttons so the
 * selected egg sits in the middle slot. It runs one of two entrance sequences: a stepped one
 * driven by animStep when hasNew is false, or a terrace-lift and light sequence ending in
 * aniComplete when hasNew is true. The skin grid reads the selected egg's skin list, SkinItem
 * draws one shop cell from its wear, bought, limited and price fields, and VipPanel draws the
 * member banner with a light sweep that toggles every three seconds.
 */
package com.quanetia.moodtalker.skinshop.compose

import android.view.MotionEvent
import android.widget.ImageView
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import com.quanetia.cookielib.screenWidth
import com.quanetia.moodtalker.skinshop.R
import com.quanetia.ui.NinePatchBox
import com.quanetia.util.fs
import com.quanetia.util.format
import com.quanetia.util.onClick
import com.quanetia.xindao.entity.egg.HealingSkinActionBean
import com.quanetia.xindao.entity.skinshop.EggDataEntity
import com.quanetia.xindao.entity.skinshop.EggSkinDataEntity
import com.quanetia.xindao.entity.skinshop.SkinShopEntity
import com.quanetia.xindao.feature.views.widgets.compose.PagAniView
import com.quanetia.xindao.feature.views.widgets.compose.SVGAView
import coil.load
import java.util.Collections
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Draws one skin cell whose bottom 30 dp strip shows exactly one state, checked in order: wearing
 * label, wear button, limited label, or coin price. A tap anywhere calls onItemClick, while the
 * wear button calls onWear. The animated new tag needs isNew == 1 and isRead == 0, and also the
 * cell must be selected or sit at index 5.
 */
@Composable
internal fun SkinItem(
    isSelected: Boolean,
    index: Int,
    entity: EggSkinDataEntity,
    showOriginalPrice: Boolean,
    onWear: () -> Unit,
    onItemClick: () -> Unit
) {
    // The height follows from the width; a 140 px wide cell is about 192 px tall (140 /
    // 0.7285714).
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(0.7285714f)
            .onClick { onItemClick() },
        contentAlignment = Alignment.TopStart
    ) {
        // Only isBought == 1 picks the first background, so 0, null or any other value gets the
        // second.
        Image(
            painter = painterResource(
                id = if (entity.isBought == 1) R.drawable.bg_skin_shop_item1 else R.drawable.bg_skin_shop_item2
            ),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 6.dp, bottom = 4.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null name renders as empty text, and the text colour tracks the same bought flag
            // as the background.
            Text(
                text = entity.name.orEmpty(),
                fontSize = 12.fs(),
                fontWeight = FontWeight.Medium,
                color = if (entity.isBought == 1) Color(0xFF313333) else Color.White,
            )

            // weight(1f) gives the product image whatever height is left after the name and the
            // fixed 30 dp status strip.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 4.dp, bottom = 6.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // Without a productImage the box stays empty but still keeps its weighted space.
                entity.productImage?.let { url ->
                    AndroidView(
                        modifier = Modifier.fillMaxSize(),
                        factory = { ctx ->
                            ImageView(ctx).apply {
                                // factory only builds the view; the update block below loads the
                                // url through Coil's load extension and sets FIT_CENTER again each
                                // time it runs.
                                scaleType = ImageView.ScaleType.FIT_CENTER
                            }
                        },
                        update = { view ->
                            view.load(url)
                            view.scaleType = ImageView.ScaleType.FIT_CENTER
                        }
                    )
                }
            }

            // The branches are checked in order, so a skin with wear == 1 and isBought == 1 shows
            // only the wearing label and no wear button.
            Box(
                modifier = Modifier.height(30.dp),
                contentAlignment = Alignment.Center
            ) {
                if (entity.wear == 1) {
                    Text(
                        text = "穿戴中",
                        fontSize = 13.fs(),
                        fontWeight = FontWeight.Medium,
                        color = Color(0xB3313333),
                        modifier = Modifier.padding(bottom = 2.dp),
                    )
                } else if (entity.isBought == 1) {
                    // onClick comes before padding, so the tappable area includes the 10 dp
                    // horizontal padding around the button image.
                    Box(
                        modifier = Modifier
                            .onClick { onWear() }
                            .padding(horizontal = 10.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.btn_skin_shop_item),
                            contentDescription = null,
                            modifier = Modifier.height(30.dp)
                        )
                        // Box stacks its children, so this label is drawn on top of the button
                        // image above.
                        Text(
                            text = "穿戴",
                            fontSize = 13.fs(),
                            fontWeight = FontWeight.Medium,
                            color = Color(0xFF313333),
                            modifier = Modifier.padding(bottom = 2.dp),
                        )
                    }
                } else if (entity.isLimited == 1) {
                    Text(
                        text = "限定绝版",
                        fontSize = 13.fs(),
                        fontWeight = FontWeight.Medium,
                        color = Color.White,
                        modifier = Modifier.padding(bottom = 2.dp),
                    )
                } else {
                    // Only reached for skins that are neither worn, bought nor limited.
                    Row(
                        modifier = Modifier.padding(bottom = 2.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_skin_main_coin),
                            contentDescription = null,
                            modifier = Modifier.size(19.dp),
                            contentScale = ContentScale.Fit
                        )
                        // The discount shows only when discountPrice is non-null and its integer
                        // part differs from the integer price. For example, price 30 with discount
                        // 24 shows the discount value, while discount 30.5 truncates to 30,
                        // matches, and shows 30. A null price shows no number next to the coin.
                        entity.price?.toInt()?.let { price ->
                            if (price != entity.discountPrice?.toInt() && entity.discountPrice != null) {
                                Text(
                                    text = "${entity.discountPrice!!}",
                                    fontSize = 14.fs(),
                                    fontWeight = FontWeight.SemiBold,
                                    color = Color.White,
                                )
                            } else {
                                Text(
                                    text = "$price",
                                    fontSize = 14.fs(),
                                    fontWeight = FontWeight.SemiBold,
                                    color = Color.White,
                                )
                            }
                        }
                        // The struck-through price depends only on the caller's showOriginalPrice
                        // flag, not on whether a discount was shown, and it is skipped when price
                        // is null.
                        if (showOriginalPrice) {
                            entity.price?.toInt()?.let { price ->
                                Text(
                                    text = "$price",
                                    fontSize = 12.fs(),
                                    fontWeight = FontWeight.Normal,
                                    color = Color.White.copy(alpha = 0.6f),
                                    textDecoration = TextDecoration.LineThrough,
                                    modifier = Modifier.padding(start = 6.dp),
                                )
                            }
                        }
                    }
                }
            }
        }

        // For example, an unread new skin at index 5 that is not selected shows the tag, but the
        // same skin at index 4 shows it only once selected.
        val showNew = entity.isNew == 1 && entity.isRead == 0
        val showTagOnSelected = isSelected
        val showTagOnFirst = index == 5 && isSelected.not()
        if (showNew && (showTagOnSelected || showTagOnFirst)) {
            // The offset pushes the tag 10 dp right and 12 dp above the cell's top-right corner,
            // so it spills outside the cell.
            PagAniView(
                assets = "skin_shop_new_tag.pag",
                modifier = Modifier
                    .size(30.dp)
                    .align(Alignment.TopEnd)
                    .offset(x = 10.dp, y = (-12.dp))
            )
        }
    }
}

/**
 * Hosts the whole shop screen. selectEggId chooses which egg's skins and display assets are shown,
 * and bottom-button taps change it. The detail, dress and skin-detail callbacks are only handed to
 * SkinItemsContent, while back, goVip and goRecharge are bound to the top bar and the member
 * panel.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SkinMain(
    skinId: String?,
    assets: List<HealingSkinActionBean>?,
    hasNew: Boolean,
    healingCeil: Float,
    skinShopData: SkinShopEntity?,
    back: () -> Unit,
    goVip: () -> Unit,
    goRecharge: () -> Unit,
    openDetail: (from: Float, EggDataEntity, EggSkinDataEntity) -> Unit,
    clickDress: (EggDataEntity, EggSkinDataEntity) -> Unit,
    getSkinDetail: (Int) -> Unit,
    aniComplete: () -> Unit,
    vibrate: () -> Unit,
) {
    // remember has no key, so later changes to skinId are ignored; a null or non-numeric skinId
    // falls back to the shop data's eggId.
    var selectEggId by remember { mutableStateOf(skinId?.toIntOrNull() ?: skinShopData?.eggId) }
    // Covers shop data that arrives after the first composition while nothing is selected yet; an
    // existing selection is never overwritten here.
    LaunchedEffect(skinShopData) {
        if (selectEggId == null) {
            selectEggId = skinShopData?.eggId
        }
    }

    // The State object itself is later passed to SkinItemsContent, so that call and the eggData
    // delegate below share one value.
    val eggDataState = remember { mutableStateOf<EggDataEntity?>(null) }
    var eggData by eggDataState

    // 用于刷新资源展示
    var selectEggData by remember { mutableStateOf<EggDataEntity?>(null) }

    // Recomputed only when the skinShopData instance changes. It seeds selectEggId in the same
    // pass so that the middle-slot swap below sees the id on the first arrival of data.
    val showBottomEggList = remember(skinShopData) {
        if (selectEggId == null) {
            selectEggId = skinShopData?.eggId
        }
        val eggs = skinShopData?.eggList?.toMutableList() ?: mutableListOf()
        // With fewer than three eggs the order is kept. For example, ids [1, 2, 3] with egg 3
        // selected swap indexes 2 and 1, giving [1, 3, 2].
        if (eggs.size >= 3) {
            // 选中的蛋放到中间位置
            val targetIndex = eggs.indexOfFirst { it.id == selectEggId }
            // No swap happens if the selected egg is absent (-1) or already in the middle slot.
            if (targetIndex != -1 && targetIndex != 1) {
                Collections.swap(eggs, targetIndex, 1)
            }
        }
        // A snapshot state list, so the Collections.swap in the click handler is observed and the
        // buttons recompose.
        mutableStateListOf<EggDataEntity>().apply { addAll(eggs) }
    }

    // The scope is tied to this composition, so a running switch animation is cancelled when the
    // screen leaves.
    val scope = rememberCoroutineScope()
    // -1 means no switch is animating; otherwise it holds the list index of the tapped button.
    var switchingIndex by remember { mutableIntStateOf(-1) }
    // Runs from 0 to 1 during a switch and is snapped back to 0 afterwards.
    val animatable = remember { Animatable(0f) }

    // These sizes scale with the screen width in pixels. On a 1080 px wide screen the main area is
    // about 1255.8 px tall, the bottom inset 190.08 px and the side inset 213.12 px, each then
    // converted to dp.
    val mainBgHeight = with(LocalDensity.current) { (screenWidth() * 1.162784f).toDp() }
    val panelBottomInset = with(LocalDensity.current) { (screenWidth() * 0.176f).toDp() }
    val panelSideInset = with(LocalDensity.current) { (screenWidth() * 0.19733334f).toDp() }

    // ======= 主视图入场动画 =======
    // 1: 内层面板 → 2: 会员面板 → 3: 外层背景 → 4: 顶部栏 → 5: 中间按钮
    val animStepState = remember { mutableIntStateOf(0) }
    // 0 means the stepped entrance has not started, and 5 is the final resting step.
    var animStep by animStepState
    // 步骤在 1..4 之间时每 350ms 推进一步
    LaunchedEffect(animStep) {
        // Steps 0 and 5 stop the chain. Starting at 1 at time 0, the steps reach 2 at 350 ms, 3 at
        // 700 ms, 4 at 1050 ms and 5 at 1400 ms.
        if (animStep in 1..4) {
            delay(350)
            animStep += 1
        }
    }

    // The spring is shared by all slide animations and the 500 ms tween by all fades.
    val springAnim = spring<Float>(dampingRatio = 0.6f, stiffness = Spring.StiffnessLow)
    val tweenAnim = tween<Float>(500)
    // Each panel waits 300 px lower (graphicsLayer translation is in pixels) and fully transparent
    // until its step arrives. With hasNew every target is already at rest, so the stepped entrance
    // has no visible effect.
    val animInnerTrans = animateFloatAsState(
        targetValue = if (!hasNew && animStep < 1) 300f else 0f,
        animationSpec = springAnim,
        label = "innerTransY",
    )
    val animInnerAlpha = animateFloatAsState(
        targetValue = if (!hasNew && animStep < 1) 0f else 1f,
        animationSpec = tweenAnim,
        label = "innerAlpha",
    )
    // 会员面板
    val animVipTrans = animateFloatAsState(
        targetValue = if (!hasNew && animStep < 2) 300f else 0f,
        animationSpec = springAnim,
        label = "vipTransY",
    )
    val animVipAlpha = animateFloatAsState(
        targetValue = if (!hasNew && animStep < 2) 0f else 1f,
        animationSpec = tweenAnim,
        label = "vipAlpha",
    )
    // 外层背景
    val animOuterBgTrans = animateFloatAsState(
        targetValue = if (!hasNew && animStep < 3) 300f else 0f,
        animationSpec = springAnim,
        label = "outerBgTransY",
    )
    val animOuterBgAlpha = animateFloatAsState(
        targetValue = if (!hasNew && animStep < 3) 0f else 1f,
        animationSpec = tweenAnim,
        label = "outerBgAlpha",
    )
    // 后退和充值按钮
    val topBarShow = hasNew || animStep >= 4
    // The back button slides in from 200 px left and the recharge chip from 200 px right once step
    // 4 is reached.
    val animTopBarLeftX = animateFloatAsState(
        targetValue = if (topBarShow) 0f else -200f,
        animationSpec = springAnim,
        label = "topBarLeftX",
    )
    val animTopBarRightX = animateFloatAsState(
        targetValue = if (topBarShow) 0f else 200f,
        animationSpec = springAnim,
        label = "topBarRightX",
    )
    val animTopBarAlpha = animateFloatAsState(
        targetValue = if (topBarShow) 1f else 0f,
        animationSpec = tweenAnim,
        label = "topBarAlpha",
    )
    // 中间按钮
    val middleShow = hasNew || animStep >= 5
    // The egg buttons grow from scale 0 at step 5, or right away when hasNew is true.
    val animMiddleScale by animateFloatAsState(
        targetValue = if (middleShow) 1f else 0f,
        animationSpec = springAnim,
        label = "middleScale",
    )

    // 有新皮肤时震动提醒
    LaunchedEffect(hasNew) {
        // Vibrates once on entering with hasNew true and again each time hasNew turns true.
        if (hasNew) vibrate()
    }

    // Whenever the data or the selection changes, eggData is set to the matching egg. No match
    // gives null, which empties the grid and hides the display view. selectEggData is reset at the
    // same time, dropping any assets merged in earlier.
    LaunchedEffect(skinShopData, selectEggId) {
        if (skinShopData == null) return@LaunchedEffect
        // 初始化选中的蛋
        eggData = skinShopData.eggList?.firstOrNull { it.id == selectEggId }
        // 拷贝同样资源
        selectEggData = eggData
    }

    // 数据更新刷新资源
    LaunchedEffect(assets) {
        // A null selectEggData ignores the update. Otherwise the copy carries the new assets list,
        // and because that copy is the remember key for assetIndex, a changed list restarts the
        // cycle at 0.
        assets?.run {
            selectEggData = selectEggData?.copy(assetsList = this)
        }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // ======= 皮肤商店背景图 =======
        var bg by remember {
            // Chosen once; the new-skin background stays until the new-skin sequence switches it
            // to the plain one.
            mutableStateOf(if (hasNew) R.drawable.bg_skin_shop_new_skin else R.drawable.bg_skin_shop_no_light)
        }
        Image(
            painter = painterResource(id = bg),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            alignment = Alignment.TopCenter,
            contentScale = ContentScale.FillWidth
        )

        // Everything except the background waits for the shop data.
        if (skinShopData != null) {
            // ======= 背景光圈 =======
            PagAniView(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(461.dp)
                    .align(Alignment.TopCenter),
                assets = "skin_shop_light.pag"
            )

            // Set to 1 once the terrace lift finishes; until then the lower panel stays at 0.4
            // alpha in hasNew mode.
            var newAniType by remember { mutableIntStateOf(0) }
            val animAllAlpha = animateFloatAsState(
                targetValue = if (newAniType >= 1) 1f else 0.4f,
                animationSpec = tweenAnim,
                label = "allAlpha",
            )

            // Drives middleAlpha, which fades the new-skin effect in and out.
            var lightShow by remember { mutableStateOf(false) }
            val middleAlpha by animateFloatAsState(
                targetValue = if (lightShow) 1f else 0f,
                animationSpec = tweenAnim,
                label = "middleAlpha",
            )

            // ======= 主内容 Column =======
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // 新皮肤入场：台面从下方 300dp 处移到原位
                val translationY = remember(hasNew) { Animatable(if (hasNew) 300f else 0f) }

                // Keeps the new-skin effect in the tree only during the sequence.
                var newAniShow by remember { mutableStateOf(false) }
                // In hasNew mode this replaces the stepped alpha for the back button and recharge
                // chip, keeping them hidden until the terrace has risen.
                val topBtnAlpha = animateFloatAsState(
                    targetValue = if (newAniType >= 1) 1f else 0f,
                    animationSpec = tweenAnim,
                    label = "topBtnAlpha"
                )
                // Timeline from start: the terrace rises from 300 to 0 over 1000 ms; the light and
                // effect then appear; the light fades from 2500 ms; the effect is removed at 4000
                // ms; then aniComplete runs. Cancellation is caught without rethrowing, so leaving
                // early skips aniComplete.
                LaunchedEffect(hasNew) {
                    if (!hasNew) return@LaunchedEffect
                    try {
                        translationY.animateTo(0f, tween(durationMillis = 1000, easing = LinearEasing))

                        // 开启新皮肤的动画
                        newAniShow = true
                        lightShow = true
                        // Launched as a child coroutine, so the panel fade-in and background
                        // change run once the parent suspends at the first delay.
                        launch {
                            newAniType = 1
                            bg = R.drawable.bg_skin_shop_no_light
                        }
                        delay(1500)
                        lightShow = false
                        delay(1500)
                        newAniShow = false

                        aniComplete()
                    } catch (_: CancellationException) {
                    }
                }

                // zIndex 1 keeps this area drawn above the lower panel, whose member banner is
                // shifted 25 dp up into it.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(mainBgHeight - 25.dp)
                        .zIndex(1f),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // ======= 顶部 返回按钮 + 金币数 =======
                    Row(
                        modifier = Modifier
                            .statusBarsPadding()
                            .fillMaxWidth()
                            .padding(start = 20.dp, top = 4.dp, end = 20.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // translationX is in pixels, matching the ±200 px start offsets.
                        Image(
                            painter = painterResource(id = R.drawable.ic_skin_main_back),
                            contentDescription = null,
                            modifier = Modifier
                                .size(36.dp)
                                .onClick { back() }
                                .graphicsLayer {
                                    translationX = animTopBarLeftX.value
                                    // In hasNew mode this alpha follows topBtnAlpha instead of the
                                    // stepped top-bar alpha.
                                    alpha = if (hasNew) topBtnAlpha.value else animTopBarAlpha.value
                                }
                        )

                        // onClick comes before graphicsLayer, so the tap area is laid out at rest
                        // while the chip slides in.
                        Row(
                            modifier = Modifier
                                .width(78.dp)
                                .onClick { goRecharge() }
                                .graphicsLayer {
                                    translationX = animTopBarRightX.value
                                    alpha = if (hasNew) topBtnAlpha.value else animTopBarAlpha.value
                                }
                                .background(Color.White, RoundedCornerShape(11.dp))
                                .padding(start = 2.dp, top = 1.dp, end = 8.dp, bottom = 1.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_skin_main_coin),
                                contentDescription = null,
                                modifier = Modifier.size(24.dp),
                                contentScale = ContentScale.Fit
                            )
                            // The coin balance passes through the shared format extension before
                            // display.
                            Text(
                                text = healingCeil.format,
                                modifier = Modifier.fillMaxWidth(),
                                color = Color(0xFF0B857C),
                                fontSize = 14.fs(),
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center,
                            )
                        }
                    }

                    // Holds the last tap position in the display view's pixel coordinates, or null
                    // when no tap effect shows.
                    var clickPosition by remember { mutableStateOf<Offset?>(null) }
                    // 点击光效 500ms 后消失
                    LaunchedEffect(clickPosition) {
                        if (clickPosition == null) return@LaunchedEffect
                        delay(500)
                        clickPosition = null
                    }

                    // weight(1f) lets the stage fill the height left under the top row.
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.BottomCenter
                    ) {
                        Image(
                            painter = painterResource(R.drawable.panel_skin_shop_cave),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = panelSideInset, end = panelSideInset, bottom = panelBottomInset)
                                .fillMaxWidth(),
                            contentScale = ContentScale.FillWidth
                        )

                        // ======= 皮肤展示区 =======
                        Box(
                            modifier = Modifier
                                .padding(start = panelSideInset, end = panelSideInset, bottom = panelBottomInset)
                                .fillMaxWidth()
                                .graphicsLayer { clip = true },
                            contentAlignment = Alignment.BottomCenter
                        ) {
                            // translationY is applied here as dp and starts at 300, which pushes
                            // the terrace below the clipped parent until the new-skin sequence
                            // lifts it.
                            Box(
                                modifier = Modifier.offset(y = translationY.value.dp),
                                contentAlignment = Alignment.BottomCenter
                            ) {
                                // Recomputed only when density changes. On a 1080 px wide screen
                                // the shadow moves up 30.24 px, the display view moves down 57.6
                                // px and is 864 px wide.
                                val density = LocalDensity.current
                                val shadowOffsetY = remember(density) { with(density) { (screenWidth() * -0.028f).toDp() } }
                                val svgaOffsetY = remember(density) { with(density) { (screenWidth() * 0.053333335f).toDp() } }
                                val svgaWidth = remember(density) { with(density) { (screenWidth() * 0.8f).toDp() } }

                                Image(
                                    painter = painterResource(R.drawable.panel_skin_shop_terrace),
                                    contentDescription = null,
                                    modifier = Modifier.fillMaxWidth(),
                                    contentScale = ContentScale.FillWidth
                                )
                                Image(
                                    painter = painterResource(R.drawable.panel_skin_shop_shadow),
                                    contentDescription = null,
                                    modifier = Modifier.offset(y = shadowOffsetY)
                                )

                                // Each new selectEggData instance restarts the asset cycle at
                                // index 0.
                                var assetIndex by remember(selectEggData) { mutableStateOf(0) }
                                // Each press advances to the next asset and wraps around. With 3
                                // assets, index 2 goes to 0. A count of 0 leaves the index alone,
                                // which avoids modulo by zero. Returning true consumes every
                                // pointer event.
                                selectEggData?.let { egg ->
                                    SVGAView(
                                        Modifier
                                            .offset(y = svgaOffsetY)
                                            .width(svgaWidth)
                                            .aspectRatio(1f)
                                            .pointerInteropFilter { event ->
                                                if (event.action == MotionEvent.ACTION_DOWN) {
                                                    clickPosition = Offset(event.x, event.y)
                                                    val count = egg.assetsList?.size ?: 0
                                                    if (count > 0) assetIndex = (assetIndex + 1) % count
                                                }
                                                true
                                            },
                                        0,
                                        url = egg.assetsList?.getOrNull(assetIndex)?.fileUrl,
                                        holder = egg.assetsList?.getOrNull(assetIndex)?.previewUrl,
                                    )
                                }
                                // 点击位置动画
                                clickPosition?.let { position ->
                                    key(position) {
                                        // key(position) builds a fresh tap effect for each new
                                        // position so it replays. The 90 dp effect is centred 45
                                        // dp left of the tap and placed 20 dp above it.
                                        PagAniView(
                                            modifier = Modifier
                                                .size(90.dp)
                                                .align(Alignment.TopStart)
                                                .offset(
                                                    x = with(LocalDensity.current) { position.x.toDp() } - 45.dp,
                                                    y = with(LocalDensity.current) { position.y.toDp() } - 20.dp
                                                ),
                                            assets = "skin_click_light.pag"
                                        )
                                    }
                                }
                                // Present only during the new-skin sequence; its alpha follows
                                // lightShow through middleAlpha.
                                if (newAniShow) {
                                    PagAniView(
                                        modifier = Modifier.offset(y = (-100).dp).alpha(middleAlpha).scale(0.6f),
                                        assets = "skin_shop_new_skin.pag"
                                    )
                                }
                            }
                        }

                        // The whole button row scales with animMiddleScale, so it is hidden at
                        // scale 0 until step 5 or hasNew.
                        Box(
                            modifier = Modifier.padding(bottom = 4.dp).scale(animMiddleScale),
                            contentAlignment = Alignment.Center
                        ) {
                            val density = LocalDensity.current
                            // The spacing is 30 + 27 - 8 = 49 dp, which is 147 px at density 3.
                            val halfButtonWidth = 54.dp / 2
                            val buttonSpacing = with(density) { (60.dp / 2 + halfButtonWidth - 8.dp).toPx() }

                            // Avatars are picked by egg id, so id 1 uses the first file, id 2 the
                            // second and id 3 the third.
                            val avatars = remember {
                                listOf("skin_shop_fox_avatar.pag", "skin_shop_deer_avatar.pag", "skin_shop_beer_avatar.pag")
                            }

                            // key(egg.id) keeps each button's composition with its egg when the
                            // list is swapped.
                            showBottomEggList.forEachIndexed { index, egg ->
                                key(egg.id) {
                                    // Eggs with ids above 3 are not drawn (a null id counts as 0),
                                    // but they still hold list indexes, and positions are based on
                                    // those indexes.
                                    if ((egg.id ?: 0) <= 3) {
                                        // 按钮横向位置：切换时被点按钮与中间按钮互换位置
                                        var offsetX: Float
                                        // Index 0 sits one spacing left of centre, index 1 at
                                        // centre and index 2 one spacing right.
                                        val baseX = (index - 1) * buttonSpacing
                                        // Only the middle button and the tapped one move. With a
                                        // spacing of 147 px, tapping index 2 at progress 0.5 puts
                                        // both at 73.5 px, so they cross halfway and fully trade
                                        // places at 1.
                                        if (switchingIndex != -1) {
                                            val progress = animatable.value
                                            if (index == 1) {
                                                offsetX = ((switchingIndex - 1) * buttonSpacing - baseX) * progress + baseX
                                            } else if (index == switchingIndex) {
                                                offsetX = (0f - baseX) * progress + baseX
                                            } else {
                                                offsetX = baseX
                                            }
                                        } else {
                                            offsetX = baseX
                                        }
                                        // Any id outside 1..3 gets an empty avatar name.
                                        AniBtn(
                                            selectEggId == egg.id,
                                            egg.hasNew,
                                            egg.marketImg,
                                            if ((egg.id ?: 0) in 1..3) avatars[(egg.id ?: 1) - 1] else "",
                                            Modifier.graphicsLayer { translationX = offsetX },
                                        ) {
                                            // Tapping the middle button only reselects it. The
                                            // list swap waits until the animation ends, when each
                                            // button's new index gives the base position it
                                            // already reached, so nothing jumps before
                                            // switchingIndex returns to -1.
                                            if (index != 1) {
                                                switchingIndex = index
                                                scope.launch {
                                                    animatable.snapTo(0f)
                                                    animatable.animateTo(1f)
                                                    Collections.swap(showBottomEggList, index, 1)
                                                    switchingIndex = -1
                                                    animatable.snapTo(0f)
                                                }
                                            }
                                            // Set right away, before the swap animation ends, so
                                            // the effect keyed on selectEggId switches eggData and
                                            // the display immediately.
                                            selectEggId = egg.id
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // In hasNew mode the whole lower area stays at 0.4 alpha until newAniType reaches
                // 1.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .graphicsLayer {
                            if (hasNew) alpha = animAllAlpha.value
                        }
                        .padding(top = 25.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The outer panel slides and fades in at step 3, and has no content of its
                    // own.
                    NinePatchBox(
                        R.drawable.panel_skin_shop_bottom1,
                        Modifier.fillMaxSize().graphicsLayer {
                            this.translationY = animOuterBgTrans.value
                            alpha = animOuterBgAlpha.value
                        },
                    ) {
                    }

                    Box(
                        modifier = Modifier.fillMaxSize()
                    ) {
                        // 会员面板
                        VipPanel(
                            Modifier
                                .offset(y = (-25).dp)
                                .align(Alignment.TopCenter)
                                .graphicsLayer {
                                    // A null isMember is treated as a non-member; the banner
                                    // appears at step 2.
                                    this.translationY = animVipTrans.value
                                    alpha = animVipAlpha.value
                                }
                                .onClick(goVip),
                            skinShopData.isMember == true,
                        )

                        // The inner panel appears at step 1 and holds the skin grid.
                        NinePatchBox(
                            R.drawable.panel_skin_shop_bottom2,
                            Modifier.padding(top = 12.dp).fillMaxSize().graphicsLayer {
                                this.translationY = animInnerTrans.value
                                alpha = animInnerAlpha.value
                            },
                        ) {
                            // The selected egg's skins, three a row
                            val skins: List<Any?> = eggData?.skinList.orEmpty()
                            // Receives the State holders themselves rather than their current
                            // values, so it shares animStep and eggData with this screen.
                            val content = SkinItemsContent(
                                skins, hasNew, skinShopData, clickDress, openDetail, healingCeil,
                                getSkinDetail, animStepState, eggDataState
                            )
                            // A fixed three-column grid with 12 dp gaps; each item is composed
                            // through the content object by its index.
                            LazyVerticalGrid(
                                columns = GridCells.Fixed(3),
                                contentPadding = PaddingValues(18.dp, 24.dp, 18.dp, 24.dp),
                                verticalArrangement = Arrangement.spacedBy(12.dp),
                                horizontalArrangement = Arrangement.spacedBy(12.dp),
                            ) {
                                items(skins.size) { index -> with(content) { Item(index) } }
                            }
                        }
                    }
                }
            }
        }
    }

    // Mask's callback is the only place animStep leaves 0. It is always shown, so the stepped
    // entrance always has a start, and a later change of hasNew does not replay it.
    Mask { animStep = 1 }
}

/**
 * Draws the member banner. When vip is true it shows a fixed-height panel with the styled offer
 * text. Otherwise it stacks a back image, a gift effect and a front image. In both cases a light
 * sweep effect appears in every other three-second window.
 */
@Composable
fun VipPanel(modifier: Modifier, vip: Boolean = true) {
    // Span styles override the Text's base size and colour only for the wrapped runs.
    val content = buildAnnotatedString {
        append("您是")
        withStyle(
            style = SpanStyle(
                color = Color(
                    0xFF4E5252
                ), fontSize = 16.fs(), fontWeight = FontWeight.Bold
            )
        ) {
            append("Pro")
        }
        append("版用户，全场商品")
        // The discount figure and its unit share one vertical gradient brush but use different
        // sizes.
        withStyle(
            style = SpanStyle(
                brush = Brush.verticalGradient(
                    listOf(
                        Color(0xFFFA9119), Color(0xFFF04422)
                    )
                ), fontSize = 21.fs(), fontWeight = FontWeight.Bold
            )
        ) {
            append("5")
        }
        withStyle(
            style = SpanStyle(
                brush = Brush.verticalGradient(
                    listOf(
                        Color(0xFFFA9119), Color(0xFFF04422)
                    )
                ), fontSize = 14.fs(), fontWeight = FontWeight.Bold
            )
        ) {
            append("折")
        }
        append("优惠")
    }
    var show by remember { mutableStateOf(false) }
    // Toggles the light effect every 3 seconds
    LaunchedEffect(Unit) {
        // Loops until the panel leaves composition, so the light is off for 3 s, then on for 3 s,
        // and so on.
        while (true) {
            delay(3000)
            show = !show
        }
    }
    Box(
        modifier = modifier.padding(horizontal = 20.dp),
        contentAlignment = Alignment.TopCenter
    ) {
        if (vip) {
            // The nine-patch stretches to the full width at a fixed 53 dp height.
            NinePatchBox(
                resId = R.drawable.panel_skin_shop_vip,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(53.dp)
            ) {
                Row(
                    modifier = Modifier
                        .padding(horizontal = 32.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = content,
                        modifier = Modifier.padding(top = 6.dp),
                        color = Color(0xFF4E5252),
                        fontSize = 14.fs(),
                        fontWeight = FontWeight.Bold,
                    )
                    if (!vip) {
                        Box(modifier = Modifier.weight(1f))
                        Row(
                            modifier = Modifier
                                .padding(top = 10.dp)
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                text = "去看看",
                                color = Color(0xFF404242),
                                fontSize = 13.fs(),
                                fontWeight = FontWeight.Medium,
                            )
                            Image(
                                painter = painterResource(id = R.drawable.ic_skin_shop_arrow),
                                contentDescription = null,
                                modifier = Modifier.size(14.dp),
                                contentScale = ContentScale.Fit
                            )
                        }
                    }
                }
            }
        } else {
            // Drawn in order: back image, then gift effect, then front image, so the front image
            // covers the gift wherever they overlap.
            Image(
                painter = painterResource(id = R.drawable.panel_skin_shop_back),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
            Box(contentAlignment = Alignment.TopStart) {
                // loops = 0 is passed to the effect for the gift, while the light below uses 1.
                PagAniView(
                    modifier = Modifier
                        .size(180.dp)
                        .offset(x = (-5).dp, y = (-60).dp)
                        .align(Alignment.TopEnd),
                    loops = 0,
                    assets = "skin_shop_gift.pag"
                )
                Image(
                    painter = painterResource(id = R.drawable.panel_skin_shop_forward),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )
            }
        }
        // The sweep is re-added each time show turns true, so its single loop replays. It spans
        // two thirds of the padded width and is shifted 60 dp left.
        if (show) PagAniView(
            modifier = Modifier
                .fillMaxWidth(fraction = 0.6666667f)
                .height(52.dp)
                .padding(start = 6.dp, end = 4.dp)
                .offset(x = (-60).dp),
            loops = 1,
            assets = "skin_btn_light.pag",
            scaleType = ImageView.ScaleType.FIT_XY
        )
    }
}
