/*
 * Draws a full-screen skin detail dialog whose parts appear one after another, driven by a step
 * counter that a one-shot timer raises from 0 to 6. Each block is wrapped in AnimatedVisibility
 * with its own step threshold: the main panel, then the character and storybook, then the name
 * plate and indicator, then the story paper, then the bottom buttons. Once step 6 is reached, the
 * storybook pager starts turning pages on its own. The character asset rotates on its own timer
 * and also on taps, and each tap shows a short light effect at the tap point. The caller only gets
 * user actions back through the lambdas: closing, recharging, opening a story page, buying and
 * dressing.
 */
package com.quanetia.moodtalker.skinshop.compose

import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.quanetia.cookielib.screenHeight
import com.quanetia.ui.NinePatchBox
import com.quanetia.util.fs
import com.quanetia.util.format
import com.quanetia.util.onClick
import com.quanetia.xindao.entity.skinshop.SkinDetailEntity
import com.quanetia.xindao.feature.image.glide.GlideImageConfig
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.image.loadNetImage
import com.quanetia.xindao.feature.views.widgets.compose.PagAniView
import com.quanetia.xindao.feature.views.widgets.compose.PagerIndicator
import com.quanetia.xindao.feature.views.widgets.compose.SVGAView
import com.quanetia.moodtalker.skinshop.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Both opt-ins are needed: HorizontalPager and rememberPagerState need the foundation one, and
 * pointerInteropFilter needs the UI one. A null skinDetailData still shows the centre stage and
 * the coin badge, but nothing that is built from skin data. openPaper receives the pager's current
 * page index, and clickBuy receives the skin id.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
@Composable
fun SkinDetailDialog(
    coinsNum: Float?,
    skinDetailData: SkinDetailEntity?,
    close: () -> Unit,
    openPaper: (Int) -> Unit,
    clickBuy: (Int) -> Unit,
    clickDress: () -> Unit,
    changeAni: () -> Unit,
    goRecharge: () -> Unit
) {
    // Keyed on skinDetailData, so a new entity recounts its pages. A null entity or a null
    // storybook list gives 0 pages, which also keeps the auto-rotation below idle, because that
    // loop needs more than one page.
    val pageCount = remember(skinDetailData) {
        skinDetailData?.storybookList?.size ?: 0
    }

    // The pager reads pageCount through a lambda. The same pagerState is shared by the
    // auto-rotation effect, the tap handler and the PagerIndicator.
    val pagerState = rememberPagerState(pageCount = {
        pageCount
    })

    // 计算75%屏幕高度
    val dialogHeight = with(LocalDensity.current) {
        (screenHeight().toFloat() * 0.75f).toDp()
    }

    // Reveal step from 0 to 6. Step 1 shows the panel, step 2 the character and storybook, step 3
    // the centre stage, name plate and indicator, step 4 the story paper, and step 5 the bottom
    // buttons. Step 6 adds bottom padding to the story area and starts auto-rotation.
    val indexState = remember {
        mutableIntStateOf(0)
    }
    // 分步显示弹窗各部分
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the sequence runs once each time the dialog enters composition. The
        // steps land at 300, 800, 1300, 1800, 2600 and 3100 ms after the dialog opens.
        delay(300)
        indexState.intValue = 1
        delay(500)
        indexState.intValue = 2
        delay(500)
        indexState.intValue = 3
        delay(500)
        indexState.intValue = 4
        delay(800)
        indexState.intValue = 5
        delay(500)
        indexState.intValue = 6
    }

    // 启动轮播效果
    LaunchedEffect(indexState.intValue) {
        // The effect restarts on every step change and returns until step 6. The counter then
        // stays at 6, so the loop below is started only once.
        if (indexState.intValue < 6) return@LaunchedEffect // 如果低于6步则不轮播
        // The first page turn comes 4 s after step 6, about 7.1 s after the dialog opens.
        delay(4000)
        while (true) {
            // With zero pages or one page, the loop only sleeps.
            if (pageCount > 1) {
                // The index wraps to the first page: with 3 pages, page 2 goes to (2 + 1) % 3 = 0.
                // animateScrollToPage suspends until the scroll ends, so the real interval is 4 s
                // plus the animation time.
                val nextPage = (pagerState.currentPage + 1) % pageCount
                pagerState.animateScrollToPage(nextPage)
            }
            // The loop ends only when the effect is cancelled, which happens when the dialog
            // leaves composition.
            delay(4000)
        }
    }

    // Holds the last tap point inside the character view, in pixels. While it is non-null, the
    // click light is drawn; it is cleared 1 s after the tap.
    val clickOffset = remember { mutableStateOf<Offset?>(null) }

    // Coroutines launched here are cancelled when the dialog leaves composition, so a pending
    // clear of clickOffset is cancelled too.
    val scope = rememberCoroutineScope()

    // Children declared later are drawn above earlier ones, so the panel covers the centre stage,
    // and the character group covers the panel's top edge.
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // A stage image centred on the whole screen that fades in at step 3. It does not depend on
        // skinDetailData.
        AnimatedVisibility(
            visible = indexState.intValue >= 3,
            modifier = Modifier
                .align(Alignment.TopStart),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Image(
                    painter = painterResource(R.drawable.panel_skin_dialog_stage),
                    contentDescription = null,
                    modifier = Modifier
                        .size(150.dp, 60.dp),
                    contentScale = ContentScale.Crop
                )
            }
        }

        // The coin badge shows at every step, kept below the status bar. The padding before
        // onClick sets the outer margin, and the padding after it spaces the contents inside the
        // white, clickable area.
        Row(
            modifier = Modifier
                .statusBarsPadding()
                .padding(top = 20.dp, end = 20.dp)
                .align(Alignment.TopEnd)
                .width(78.dp)
                .background(color = Color.White, shape = RoundedCornerShape(11.dp))
                .onClick {
                    // Recharging is left to the caller; the dialog's state does not change.
                    goRecharge()
                }
                .padding(start = 2.dp, top = 1.dp, end = 8.dp, bottom = 1.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_skin_main_coin),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp),
                contentScale = ContentScale.Crop
            )
            // When coinsNum is null, the text is empty. The number formatting comes from the util
            // format extension.
            Text(
                text = coinsNum?.format ?: "",
                modifier = Modifier
                    .fillMaxWidth(),
                color = Color(0xFF0B857C),
                fontSize = fs(14),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }

        // Everything below reads fields of the entity, so it is built only when the data exists.
        if (skinDetailData != null) {
            // The navigation bar inset minus 12 dp, never below zero. A 48 dp bar gives 36 dp, a
            // 16 dp gesture bar gives 4 dp, and no bar gives 0 dp.
            val bottomPadding = (WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() - 12.dp)
                .coerceAtLeast(0.dp)

            // The main panel takes the bottom 75% of the screen. At step 1 it slides up from a
            // full panel height below.
            AnimatedVisibility(
                visible = indexState.intValue >= 1,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dialogHeight)
                    .align(Alignment.BottomCenter),
                enter = slideInVertically(
                    initialOffsetY = { it }
                ) + fadeIn(),
                exit = fadeOut()
            ) {
                // The panel resource is drawn behind everything inside the panel: the story paper
                // and the bottom button bar.
                NinePatchBox(R.drawable.panel_skin_dialog, Modifier.fillMaxSize()) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize(),
                        contentAlignment = Alignment.BottomCenter
                    ) {
                        // The story area starts 90 dp below the panel top. Its bottom padding is 0
                        // during steps 4 and 5 and becomes 90 dp plus bottomPadding at step 6, so
                        // the area shrinks to end above the button bar. It unrolls downward over
                        // 1500 ms, and clipToBounds keeps the growing content inside the area.
                        AnimatedVisibility(
                            visible = indexState.intValue >= 4,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    top = 90.dp,
                                    bottom = if (indexState.intValue >= 6) 90.dp + bottomPadding else 0.dp
                                )
                                .clipToBounds()
                                .align(Alignment.TopCenter),
                            enter = expandVertically(
                                animationSpec = tween(1500),
                                expandFrom = Alignment.Top,
                                clip = true
                            ),
                            exit = fadeOut()
                        ) {
                            Box(modifier = Modifier.fillMaxWidth()) {
                                // The column scrolls when the story image is taller than the space
                                // left. rememberScrollState keeps the scroll position across
                                // recompositions.
                                Column(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .padding(start = 14.dp, top = 4.dp, end = 14.dp)
                                        .verticalScroll(rememberScrollState())
                                ) {
                                    // The image always fills the width. Its height comes either
                                    // from the server's size or, without one, from the ImageView's
                                    // wrap-content height.
                                    var imageModifier: Modifier = Modifier.fillMaxWidth()
                                    val imageWidth = skinDetailData.storyImageWidth ?: 0
                                    val imageHeight = skinDetailData.storyImageHeight ?: 0
                                    // The ratio is set only when both sizes are positive. For
                                    // example, 750 × 1500 gives 0.5, so the height is twice the
                                    // width. Zero or null leaves the height to the view.
                                    if (imageWidth > 0 && imageHeight > 0) {
                                        imageModifier = imageModifier.aspectRatio(imageWidth.toFloat() / imageHeight)
                                    }
                                    // A platform ImageView is used because the image is loaded
                                    // through the ImageView-based loadNetImage helper. The factory
                                    // runs once, and update loads the story image into the view.
                                    AndroidView(
                                        factory = { ctx ->
                                            ImageView(ctx).apply {
                                                // Wrap-content height together with adjustViewBounds
                                                // lets the view take the height that the image's
                                                // ratio gives when no aspect ratio was set.
                                                layoutParams = ViewGroup.LayoutParams(
                                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                                )
                                                adjustViewBounds = true
                                                // FIT_XY stretches the bitmap to the view's bounds.
                                                // When the aspect ratio above matches the image, the
                                                // stretch does not distort it.
                                                scaleType = ImageView.ScaleType.FIT_XY
                                            }
                                        },
                                        modifier = imageModifier,
                                        update = {
                                            skinDetailData.storyImage?.let { url ->
                                                val config = GlideImageConfig(url, it)
                                                // Both override sizes are set on the config before
                                                // loadNetImage reads it. A null storyImage skips
                                                // loading and leaves the view empty.
                                                config.overWidth = Int.MIN_VALUE
                                                config.overHeight = Int.MIN_VALUE
                                                it.loadNetImage(config)
                                            }
                                        }
                                    )
                                }
                                // Declared after the Column, so the paper frame is drawn over the
                                // story image. FillBounds stretches it to the area at every stage
                                // of the unroll.
                                Image(
                                    painter = painterResource(R.drawable.panel_skin_dialog_paper),
                                    contentDescription = null,
                                    modifier = Modifier.fillMaxSize(),
                                    contentScale = ContentScale.FillBounds
                                )
                            }
                        }

                        // At step 5 the button bar slides up from its own height. The parent Box's
                        // BottomCenter alignment keeps it at the bottom of the panel.
                        AnimatedVisibility(
                            visible = indexState.intValue >= 5,
                            modifier = Modifier.fillMaxWidth(),
                            enter = slideInVertically(
                                initialOffsetY = { it }
                            ) + fadeIn(),
                            exit = fadeOut()
                        ) {
                            // The bar grows by bottomPadding so the buttons stay clear of the
                            // navigation bar. A 36 dp inset gives a bar 132 dp tall.
                            NinePatchBox(
                                R.drawable.panel_skin_dialog_bottom,
                                Modifier
                                    .fillMaxWidth()
                                    .height(96.dp + bottomPadding)
                            ) {
                                // The buttons sit 24 dp below the bar's top edge, 14 dp apart, and
                                // are centred as a group.
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(top = 24.dp),
                                    horizontalArrangement = Arrangement.spacedBy(
                                        14.dp,
                                        Alignment.CenterHorizontally
                                    ),
                                    verticalAlignment = Alignment.Top
                                ) {
                                    // The close button is shown in every skin state.
                                    Box(
                                        modifier = Modifier
                                            .size(123.dp, 48.dp)
                                            .onClick { close() },
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Image(
                                            painter = painterResource(R.drawable.btn_skin_dialog_close),
                                            contentDescription = null,
                                            modifier = Modifier
                                                .size(123.dp, 48.dp),
                                            contentScale = ContentScale.Crop
                                        )
                                        Text(
                                            text = "关闭",
                                            color = Color(0xFF474747),
                                            fontSize = fs(16),
                                            fontWeight = FontWeight.Medium
                                        )
                                    }

                                    when {
                                        // Order decides the button. Worn wins over bought, and
                                        // bought wins over limited, so a skin that is both bought
                                        // and limited shows the dress button. A limited skin that
                                        // is not bought gets an inactive label instead of a price.
                                        // The empty lambdas make the worn and limited buttons do
                                        // nothing.
                                        skinDetailData.wear == 1 -> {
                                            BtnItem(R.drawable.btn_skin_dialog_dressed, "已穿戴", Color(0xFF145542)) { }
                                        }

                                        skinDetailData.isBought == 1 -> {
                                            BtnItem(R.drawable.btn_skin_dialog_dress, "穿戴", Color.White, true) { clickDress() }
                                        }

                                        skinDetailData.isLimited == 1 -> {
                                            BtnItem(R.drawable.btn_skin_dialog_dressed, "限定绝版", Color(0xFF145542)) { }
                                        }

                                        else -> {
                                            // Buy button. If the id is null, the tap does nothing.
                                            Box(
                                                modifier = Modifier
                                                    .size(194.dp, 48.dp)
                                                    .onClick {
                                                        skinDetailData.id?.let { clickBuy(it) }
                                                    },
                                                contentAlignment = Alignment.Center
                                            ) {
                                                Image(
                                                    painter = painterResource(R.drawable.btn_skin_dialog_buy),
                                                    contentDescription = null,
                                                    modifier = Modifier
                                                        .fillMaxWidth(),
                                                    contentScale = ContentScale.Crop
                                                )
                                                Row(verticalAlignment = Alignment.CenterVertically) {
                                                    Image(
                                                        painter = painterResource(id = R.drawable.ic_skin_main_coin),
                                                        contentDescription = null,
                                                        modifier = Modifier
                                                            .size(24.dp),
                                                        contentScale = ContentScale.Fit
                                                    )
                                                    // A discount price of zero or null means no
                                                    // discount, so the normal price is shown. Any other
                                                    // value replaces the price.
                                                    if (skinDetailData.discountPrice == 0 || skinDetailData.discountPrice == null) {
                                                        Text(
                                                            text = skinDetailData.price.toString(),
                                                            color = Color(0xFF3A2B15),
                                                            fontSize = fs(17),
                                                            fontWeight = FontWeight.Bold
                                                        )
                                                    } else {
                                                        Text(
                                                            text = skinDetailData.discountPrice.toString(),
                                                            color = Color(0xFF3A2B15),
                                                            fontSize = fs(17),
                                                            fontWeight = FontWeight.Bold
                                                        )
                                                    }
                                                }
                                                // The light animation is drawn over the price. Its
                                                // clip uses 15 dp corners so it stays within the
                                                // rounded button image.
                                                PagAniView(
                                                    Modifier
                                                        .fillMaxSize()
                                                        .clip(RoundedCornerShape(15.dp)),
                                                    assets = "skin_btn_light.pag",
                                                    scaleType = ImageView.ScaleType.CENTER_CROP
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

            // Seeded with the first asset's URL and remembered without a key. It is used only as
            // the key of the rotation effect below.
            val svga = remember {
                mutableStateOf(skinDetailData.assetsList?.firstOrNull()?.fileUrl)
            }

            // Index of the asset the character view shows. Both the 5-second timer and taps on the
            // character advance it.
            val indexAsset = remember {
                mutableIntStateOf(0)
            }

            // Returns at once when there is no asset list, so nothing rotates.
            LaunchedEffect(svga.value) {
                // 每5秒切换到下一个资源
                skinDetailData.assetsList ?: return@LaunchedEffect
                // The timer does not restart when the user taps, so a tap can be followed by a
                // timed switch after less than 5 s.
                delay(5000)
                while (true) {
                    // The index wraps to the start: with 3 assets, index 2 goes to 0. With a
                    // single asset or an empty list, it stays 0.
                    if (indexAsset.intValue >= (skinDetailData.assetsList!!.size - 1)) {
                        indexAsset.intValue = 0
                    } else {
                        indexAsset.intValue += 1
                    }
                    delay(5000)
                }
            }

            // Bottom padding of dialogHeight minus 100 dp puts this row's bottom edge 100 dp below
            // the panel's top. For a 600 dp panel, the row ends 500 dp above the screen bottom, so
            // the character stands over the panel's top edge.
            Box(
                modifier = Modifier
                    .padding(bottom = dialogHeight - 100.dp)
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
            ) {
                // Left group: the stage, the character, the click light and the name plate, all
                // anchored bottom-start.
                Box(modifier = Modifier.align(Alignment.BottomStart)) {
                    // Slides in from its own width to the left at step 2.
                    AnimatedVisibility(
                        visible = indexState.intValue >= 2,
                        modifier = Modifier
                            .align(Alignment.BottomStart),
                        enter = slideInHorizontally(
                            initialOffsetX = { -it }
                        ) + fadeIn(),
                        exit = fadeOut()
                    ) {
                        Box(contentAlignment = Alignment.BottomStart) {
                            // Drawn before the character, so the stage lies underneath it.
                            Image(
                                painter = painterResource(R.drawable.panel_skin_dialog_stage),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(start = 28.dp, bottom = 12.dp)
                                    .size(150.dp, 60.dp),
                                contentScale = ContentScale.Crop
                            )
                            // The character view is 230 dp square, sits 17 dp above the stage
                            // box's bottom and is shifted 12 dp to the left. Its URL follows
                            // indexAsset, and getOrNull gives null for an index outside the list.
                            SVGAView(
                                Modifier
                                    .padding(bottom = 17.dp)
                                    .size(230.dp)
                                    .offset(x = (-12).dp)
                                    .pointerInteropFilter { event ->
                                        // 抬起时记录点击位置并切换到下一个资源
                                        if (event.action == MotionEvent.ACTION_UP) {
                                            // A null or empty list still consumes the release, but
                                            // nothing changes.
                                            if (!skinDetailData.assetsList.isNullOrEmpty()) {
                                                // Coordinates are pixels relative to the 230 dp
                                                // character view.
                                                clickOffset.value = Offset(event.x, event.y)
                                                // Each tap starts its own clearing job, so after two
                                                // quick taps the light is removed 1 s after the
                                                // first one.
                                                scope.launch {
                                                    delay(1000)
                                                    clickOffset.value = null
                                                }
                                                // Same wrap rule as the timer: the last asset goes
                                                // back to index 0.
                                                indexAsset.intValue =
                                                    if (indexAsset.intValue < skinDetailData.assetsList!!.size - 1) {
                                                        indexAsset.intValue + 1
                                                    } else {
                                                        0
                                                    }
                                            }
                                            // Returning true on ACTION_DOWN claims the gesture, so
                                            // the matching ACTION_UP is delivered here. Other
                                            // actions, such as moves, return false.
                                            true
                                        } else {
                                            event.action == MotionEvent.ACTION_DOWN
                                        }
                                    },
                                0,
                                url = skinDetailData.assetsList?.getOrNull(indexAsset.intValue)?.fileUrl
                            )
                            // Turns the pixel tap point into dp, then moves it by −60 dp and −200
                            // dp. The box is about 247 dp tall and the 90 dp light is aligned
                            // bottom-start, so the light's centre lands near the tap. For a tap at
                            // (100 dp, 100 dp), the centre comes to about (85 dp, 102 dp), against
                            // the tap at (88 dp, 100 dp) once the −12 dp shift is counted.
                            val offset = clickOffset.value
                            if (offset != null) {
                                val density = LocalDensity.current
                                PagAniView(
                                    Modifier
                                        .size(90.dp)
                                        .offset(
                                            x = with(density) { offset.x.toDp() } - 60.dp,
                                            y = with(density) { offset.y.toDp() } - 200.dp
                                        ),
                                    assets = "skin_click_light.pag"
                                )
                            }
                        }
                    }

                    // At step 3 the name plate drops in from half its height above. With 53 dp of
                    // start padding, it sits over the stage.
                    AnimatedVisibility(
                        visible = indexState.intValue >= 3,
                        modifier = Modifier
                            .align(Alignment.BottomStart),
                        enter = slideInVertically(
                            initialOffsetY = { -it / 2 }
                        ) + fadeIn(),
                        exit = fadeOut()
                    ) {
                        Box(modifier = Modifier.padding(start = 53.dp), contentAlignment = Alignment.Center) {
                            Image(
                                painter = painterResource(R.drawable.panel_skin_dialog_name),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(122.dp, 42.dp),
                                contentScale = ContentScale.Crop
                            )
                            // Drawn after the plate image, so the name shows on top of it.
                            Text(
                                text = skinDetailData.name.toString(),
                                color = Color(0xFF3F3622),
                                fontSize = fs(13),
                                fontWeight = FontWeight.Bold,
                            )
                        }
                    }
                }

                // Storybook on the right. At step 2 it slides in from its own width to the right.
                AnimatedVisibility(
                    visible = indexState.intValue >= 2,
                    modifier = Modifier
                        .align(Alignment.BottomEnd),
                    enter = slideInHorizontally(
                        initialOffsetX = { it }
                    ) + fadeIn(),
                    exit = fadeOut()
                ) {
                    // A fixed 209 × 143 dp frame, so the pager's offsets line up with the book
                    // image.
                    Box(
                        modifier = Modifier
                            .padding(end = 4.dp, bottom = 20.dp)
                            .size(209.dp, 143.dp)
                    ) {
                        Image(
                            painter = painterResource(R.drawable.panel_skin_dialog_book),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                        // The pager sits in the book's page area, 30 dp in from the start and 25
                        // dp from the top, and is tilted 6.5° to match the book image. Taps report
                        // the current page, which the auto-rotation may have changed.
                        HorizontalPager(
                            state = pagerState,
                            modifier = Modifier
                                .padding(start = 30.dp, top = 25.dp)
                                .size(138.dp, 98.dp)
                                .onClick { openPaper(pagerState.currentPage) }
                                .rotate(6.5f)
                        ) { page ->
                            val storyBook = skinDetailData.storybookList?.getOrNull(page)
                            // A page with no entry, such as a count and list that disagree,
                            // renders empty.
                            if (storyBook != null) {
                                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                    // fillMaxHeight together with adjustViewBounds gives the page
                                    // the image's height. Its width follows the image's ratio, and
                                    // the page is centred inside the pager.
                                    AndroidView(
                                        factory = { ctx ->
                                            ImageView(ctx).apply {
                                                adjustViewBounds = true
                                            }
                                        },
                                        modifier = Modifier.fillMaxHeight(),
                                        update = { view ->
                                            view.loadImageSilent(storyBook.imageUrl)
                                        }
                                    )
                                }
                            }
                        }
                    }
                }

                AnimatedVisibility(
                    visible = indexState.intValue >= 3,
                    modifier = Modifier
                        .align(Alignment.BottomEnd),
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // Shares pagerState with the pager, so it follows both swipes and
                    // auto-rotation. It fades in at step 3.
                    PagerIndicator(
                        pagerState,
                        Modifier.padding(end = 100.dp, bottom = 10.dp),
                        4.dp,
                        9.dp,
                        8.dp,
                        Color(0xFF42A39C),
                        Color.Black.copy(alpha = 0.12f)
                    )
                }
            }
        }
    }
}

/**
 * A 194 × 48 dp button with a background image and a label, called with an empty lambda when
 * inactive. When isNeedStroke is true, the label is drawn on a Canvas with an outline and a fill
 * instead of as a Text.
 */
@Composable
private fun BtnItem(
    resId: Int,
    text: String,
    textColor: Color,
    isNeedStroke: Boolean = false,
    function: () -> Unit
) {
    Box(
        modifier = Modifier
            .size(194.dp, 48.dp)
            .onClick { function() }
            .graphicsLayer { clip = false },
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(resId),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.Crop
        )
        if (isNeedStroke) {
            Canvas(modifier = Modifier.fillMaxSize()) {
                // A platform Paint is needed for stroke style and getTextBounds. textSize is in
                // raw pixels, so the text size changes with screen density, unlike fs(16) in the
                // Text branch.
                val paint = androidx.compose.ui.graphics.Paint().asFrameworkPaint()

                paint.textSize = 46f // 字体大小
                paint.typeface = Typeface.DEFAULT

                // 计算文字宽高
                val bounds = Rect()
                // The bounds are measured from the glyphs themselves, and top is negative above
                // the baseline.
                paint.getTextBounds(text, 0, text.length, bounds)

                val textWidth = bounds.width()
                val textHeight = bounds.height()
                val x = (size.width - textWidth) / 2
                // Chosen so the glyph box is centred vertically. Example: a 144 px canvas with
                // bounds top −34 and bottom 1 (height 35) gives y = (144 + 35) / 2 − 1 = 88.5. The
                // glyphs then span 54.5 to 89.5, centred on 72.
                val y = (size.height + textHeight) / 2 - bounds.bottom

                // The stroke is drawn first. The fill then covers the inner half of the 4 px
                // stroke, which leaves about a 2 px outline around the letters.
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = 4f
                paint.color = Color(0xFF2E9992).toArgb()
                drawContext.canvas.nativeCanvas.drawText(text, x, y, paint)

                // Same x and y as the stroke, so the fill lines up with the outline exactly.
                paint.style = Paint.Style.FILL
                paint.color = textColor.toArgb()
                drawContext.canvas.nativeCanvas.drawText(text, x, y, paint)
            }
        } else {
            Text(
                text = text,
                color = textColor,
                fontSize = fs(16),
                fontWeight = FontWeight.Medium
            )
        }
    }
}
