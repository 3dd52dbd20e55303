/*
 * Shows a horizontal pager of summary cards for one chat, lets the user save the settled card to
 * the photo album as an image, and opens a detail view for the current card that depends on its
 * type. The activity reads its ids from the intent in initData and asks the view model to load the
 * list. SumCardsPagerContent collects the view model's flows and draws the pager, the arrows, the
 * date and the buttons. Saving is a handoff between the two: the composable keeps an off-screen
 * copy of the settled card recorded into a graphics layer, and it passes the activity, through
 * onCapture, a suspend lambda that reads that layer. The activity owns the side effects (the
 * permission check, the album write, the toast, dialogs and routes), while the composable only
 * reports clicks.
 */
package com.quanetia.moodtalker.bratatro.cardview

import android.os.Bundle
import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.cookielib.base.HealInteractionType
import com.quanetia.moodtalker.bratatro.dialog.HealingActionCardDialog
import com.quanetia.moodtalker.bratatro.edit.HealInformationDialog
import com.quanetia.moodtalker.bratatro.mindtravel.HealingMindTravelDetailDialog
import com.quanetia.util.PermissionUtils
import com.quanetia.util.ToastUtils
import com.quanetia.util.json.toJson
import com.quanetia.xindao.feature.base.ui.act.BaseComposeEdgeAct
import com.quanetia.xindao.feature.base.utils.safeBackPressed
import com.quanetia.xindao.picview.saveToAlbum
import com.quanetia.xindao.route.navigation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.ui.ScaleClickBox
import com.quanetia.util.TimeUtils
import com.quanetia.util.fs
import com.quanetia.util.getWeekDay
import com.quanetia.xindao.entity.speech.HealingInteractionMsg
import kotlin.math.abs

/**
 * 汇总卡片查看页。
 *
 * 展示卡片列表，支持将当前卡片截图保存到相册，点击卡片时按类型打开对应的详情弹窗或页面。
 */
@Route(path = "/bratatro/sumcardsViewer")
class SumCardsViewerAct : BaseComposeEdgeAct() {

    /**
     * ComposeContent and initData both read this one property, so the list loaded in initData is
     * the one the pager collects.
     */
    private val viewModel by lazy { getViewModel(SumCardsViewerVM::class.java) }



    /**
     * Connects the composable's callbacks to activity-side actions. The capture lambda is kept in
     * captureBitmap between calls, because the composable registers it once and the save click
     * needs it later.
     */
    @Composable
    override fun ComposeContent() {
        // 由内容区注入的截图函数，保存图片时调用
        val captureBitmap: MutableState<(suspend () -> Bitmap?)?> = remember { mutableStateOf(null) }
        // This scope is tied to the composition, so a save still running when the content leaves
        // composition is cancelled along with it.
        val scope = rememberCoroutineScope()
        // onDismiss backs out of the page, onClose saves an image, onCapture stores the capture
        // lambda, and onDetailClick routes to a detail view by card type.
        SumCardsPagerContent(
            viewModel = viewModel,
            onDismiss = { safeBackPressed() },
            onClose = {
                if (PermissionUtils.checkExternalStoragePermission(this)) {
                    // Capturing runs in a coroutine because the registered lambda is a suspend
                    // function. When the permission check returns false, this handler does nothing
                    // else.
                    scope.launch {
                        // When no lambda has been registered yet, or it returns null, the
                        // coroutine ends here without writing a file or showing a toast.
                        val bitmap = captureBitmap.value?.invoke() ?: return@launch
                        // The album write runs on the IO dispatcher, and the result toast is shown
                        // from the same block, using the returned uri.
                        withContext(Dispatchers.IO) {
                            // The file name comes from the current time in milliseconds, so
                            // successive saves get different names. A null uri counts as a failed
                            // save.
                            val uri = bitmap.saveToAlbum(
                                rootActivity,
                                "${System.currentTimeMillis()}.jpg",
                                "MoodTalker"
                            )
                            ToastUtils.showToast(if (uri != null) "保存成功" else "保存失败")
                        }
                    }
                }
            },
            onCapture = { block ->
                captureBitmap.value = block
            },
            onDetailClick = { msg ->
                when (msg?.analyzeType) {
                    // The when matches on msg?.analyzeType, so a null msg falls through to the
                    // else branch and is passed on as null. Every branch sends its payload as JSON
                    // under the key extras_data.
                    HealInteractionType.MIND_JOURNEY -> {
                        msg.mindJourney?.let {
                            HealingMindTravelDetailDialog().apply {
                                arguments = Bundle().apply {
                                    putString("extras_data", it.toJson())
                                }
                            }.show(this)
                        }
                    }

                    // Only the card id is taken from the message. The full card is fetched through
                    // the view model, and the dialog opens inside the callback only when the
                    // fetched bean is non-null. If the id is missing, nothing happens.
                    HealInteractionType.ACTION_CARD -> {
                        msg.actionCard?.id?.let {
                            viewModel.getActionCard(it) { bean ->
                                bean?.let {
                                    HealingActionCardDialog().apply {
                                        arguments = Bundle().apply {
                                            putString("extras_data", bean.toJson())
                                        }
                                    }.show(this)
                                }
                            }

                        }
                    }

                    // Star-map and mind-reader cards open routed pages rather than dialogs. Each
                    // is skipped when its payload is null.
                    HealInteractionType.STAR_MAP -> {
                        msg?.starMap?.let { starMap ->
                            navigation("/zalmefen/newStarTalkDetail") {
                                withString("extras_data", starMap.toJson())
                            }
                        }

                    }

                    HealInteractionType.MIND_READER -> {
                        msg?.mindReader?.let {
                            navigation("/zalmefen/newMindCardDetail") {
                                withString("extras_data", it.toJson())
                            }
                        }
                    }

                    // Wiki entries also pass the current eggUid under extras_append, which is read
                    // at click time from the view model's state.
                    HealInteractionType.WIKI_ENTRY -> {
                        HealInformationDialog().apply {
                            arguments = Bundle().apply {
                                putString("extras_data", msg.wikiEntry.toJson())
                                putString("extras_append", viewModel.eggUid.value)
                            }
                        }.show(this)
                    }

                    else -> {
                        // Any other type, including a null message, opens the full-card dialog
                        // with the message and the current eggUid.
                        FullHealCardDialog.newInstance(msg, viewModel.eggUid.value).show(this)
                    }
                }
            }
        )
    }



    /**
     * Reads the two intent extras and starts the card load. A missing intent or extra gives null,
     * and that null is passed along unchanged.
     */
    override fun initData() {
        super.initData()
        // eggUid is put into view-model state before the load starts. The pager and the dialogs
        // read it from there.
        viewModel.eggUid.value = intent?.getStringExtra("extras_append")

        val chatId = intent?.getStringExtra("extras_arg")

        // Results arrive through viewModel.dataList, which the composable collects. Nothing is
        // returned here.
        viewModel.getCardList(chatId)
    }


}

/**
 * Lays out the pager, its controls and an off-screen render of the settled card. The size of the
 * card is derived from the window size and the system bar insets. It never calls the view model to
 * change data: it only collects state from it and reports user actions through the lambdas.
 */
@Composable
fun SumCardsPagerContent(
    viewModel: SumCardsViewerVM,
    onDismiss: () -> Unit = {},
    onClose: () -> Unit = {},
    onCapture: ((suspend () -> Bitmap?) -> Unit)? = null,
    onDetailClick: ((HealingInteractionMsg?) -> Unit)? = null
) {
    // Maps each page index to the graphics layer that page records itself into. Entries are added
    // as pages compose.
    val pageLayerMap = remember {
        mutableStateMapOf<Int, GraphicsLayer>()
    }
    // Written whenever a page becomes the settled page, from that page's layer in pageLayerMap.
    var selectedLayer: GraphicsLayer? by remember { mutableStateOf(null) }
    // Receives the drawing of the off-screen save card, background included. The capture lambda
    // reads this layer.
    val saveGraphicsLayer = rememberGraphicsLayer()
    // The card to render off-screen for saving. It changes only when the pager settles or the list
    // changes, not during a drag.
    var saveCurrentData: HealingInteractionMsg? by remember { mutableStateOf(null) }
    var saveEggUid: String? by remember { mutableStateOf(null) }
    // A fresh tracker is created whenever the saved card's questionId or content changes. The
    // off-screen card therefore reports its image loads into a new tracker for each card.
    val saveImageTracker = remember(saveCurrentData?.questionId, saveCurrentData?.content) {
        NewSumCardImageLoadTracker()
    }
    // The capture lambda below is registered once. Reading the tracker through this State makes
    // each capture use the current tracker rather than the one from the first composition.
    val currentSaveImageTracker = rememberUpdatedState(saveImageTracker)
    // Keyed on Unit, so onCapture is called only once per composition of this content.
    LaunchedEffect(Unit) {
        onCapture?.invoke { captureSaveBitmap(saveGraphicsLayer, currentSaveImageTracker) }
    }

    val eggUid by viewModel.eggUid.collectAsState()
    val cardList by viewModel.dataList.collectAsState()
    // The page count is a lambda, so the pager follows the latest list. A null list gives 0 pages.
    val pagerState = rememberPagerState(pageCount = { cardList?.size ?: 0 })
    // Restarts when either the settled page or the list changes. getOrNull makes an index past the
    // end give null, which removes the off-screen card. eggUid is not a key, so a change in it
    // alone is not copied into saveEggUid until the next restart.
    LaunchedEffect(pagerState.settledPage, cardList) {
        saveCurrentData = cardList?.getOrNull(pagerState.settledPage)
        saveEggUid = eggUid
    }
    val scope = rememberCoroutineScope()

    // 检测滚动状态
    val isScrolling = pagerState.isScrollInProgress
    // The types whose detail button is shown, and whose saved card grows to fit its content.
    val analyzeTypeList = remember {
        setOf(
            HealInteractionType.ACTION_CARD, HealInteractionType.THREE_STEP_TEXT,
            HealInteractionType.MIND_JOURNEY, HealInteractionType.WIKI_ENTRY, HealInteractionType.MIND_READER, HealInteractionType.STAR_MAP
        )
    }
    // && binds tighter than ||, so an ordered MINI_CHECKLIST qualifies as well as any type in
    // analyzeTypeList. The button is also hidden while the pager is moving, so it is only visible
    // over a page that has stopped.
    val showInteractionButton = cardList?.getOrNull(pagerState.currentPage) != null &&
            (cardList?.getOrNull(pagerState.currentPage)?.analyzeType in analyzeTypeList ||
                    cardList?.getOrNull(pagerState.currentPage)?.analyzeType == HealInteractionType.MINI_CHECKLIST &&
                    cardList?.getOrNull(pagerState.currentPage)?.miniChecklist?.isOrdered() == true
                    ) && !isScrolling

    // 页面pager的大小
    val screenHeight = with(LocalDensity.current) { LocalWindowInfo.current.containerSize.height.toDp() }
    // Worked example for a 375 by 812 dp window with a 44 dp status bar and a 34 dp navigation
    // bar: startSpace is 88, pagerBottomSpace is 55, the pager width is 250 and the available
    // height is 812 − 88 − 55 − 160 = 509.
    val screenWidth = with(LocalDensity.current) { LocalWindowInfo.current.containerSize.width.toDp() }
    val statusBarHeight = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    val navBarHeight = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    // Leaves room for the 44 dp close button, which sits just below the status bar at the top
    // left.
    val startSpace = 44.dp + statusBarHeight
    var bottomSpace = 160.dp
    // The navigation bar inset is raised to at least 16 dp, so the controls keep a margin on
    // devices without a navigation bar.
    val pagerBottomSpace = 21.dp + navBarHeight.coerceAtLeast(16.dp)
    // The page width is 250/375 of the window width, capped at 344 dp, which is the unscaled width
    // of a card. Any window wider than 516 dp therefore shows cards at full size.
    val defaultPagerWidth = screenWidth * 250 / 375
    var pagerWidth = defaultPagerWidth.coerceAtMost(344.dp)
    val availableHeight = screenHeight - startSpace - pagerBottomSpace - bottomSpace
    // Cards keep a 344 by 516 ratio, which is the same as 250 by 375. In the example, the card
    // height is 250 × 375 / 250 = 375, which fits in 509.
    val cardHeight = pagerWidth * 375 / 250
    // On a short window the width is derived back from the height. For example, if the available
    // height is 335, the width becomes 335 × 250 / 375 ≈ 223 dp.
    if (cardHeight > availableHeight) {
        // 卡片放不下时按可用高度缩小宽度
        pagerWidth = availableHeight * 250 / 375
    } else if (availableHeight - cardHeight > 40.dp) {
        // In the example the spare room is 509 − 375 = 134 dp, which is more than 40, so the
        // bottom area grows to 200. Since more than 40 dp was spare, the card still fits after the
        // extra 40 dp is taken.
        bottomSpace = 200.dp
    }
    // 卡片区域的高度
    val bottomBoxHeight = screenHeight - startSpace - pagerBottomSpace - bottomSpace
    // In the example the scale is 250 / 344 ≈ 0.727. The bottom box height becomes 812 − 88 − 55 −
    // 200 = 469, and alphaBoxTop becomes (469 + 375) / 2 + 88 = 510. That is the bottom edge of a
    // scaled card centred in the pager.
    val cardScale = pagerWidth / 344.dp
    val contentItemHeight = 516.dp
    // 卡片底部按钮位置
    val alphaBoxTop = (bottomBoxHeight + contentItemHeight * cardScale) / 2 + startSpace

    // 卡片之间的间隔
    val pageSpacerWith = 30.dp
    // Horizontal padding of half the spare width centres the fixed-width current page and lets its
    // neighbours show at the sides.
    val pagerHorizontalPadding = PaddingValues(
        horizontal = (screenWidth - pagerWidth) / 2
    )
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // PageView 背景
        Image(
            painter = painterResource(R.drawable.sum_cards_bg),
            contentDescription = "background",
            contentScale = ContentScale.FillBounds,
            modifier = Modifier
                .matchParentSize()
        )
        // 卡片
        if (!cardList.isNullOrEmpty()) {
            // Drawn only when the list has at least one card, though the arrows and the page
            // counter below are always drawn. SnapPosition.Center settles the nearest page in the
            // middle.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .padding(top = startSpace)
                    .fillMaxWidth()
                    .height(bottomBoxHeight),
                contentPadding = pagerHorizontalPadding,
                pageSize = PageSize.Fixed(pagerWidth),
                pageSpacing = pageSpacerWith,
                verticalAlignment = Alignment.Top,
                snapPosition = SnapPosition.Center
            ) { page ->
                val card = cardList?.getOrNull(page)
                // Keying on the page index gives each index its own remembered layer and its own
                // effects.
                key(page) {
                    // Each page records its card into this layer while drawing it.
                    val pageLayer = rememberGraphicsLayer()
                    // Registers the layer when the page first composes. It also covers the case
                    // where the page is already the settled page, because the settledPage effect
                    // below may run before the map entry exists.
                    LaunchedEffect(page) {
                        pageLayerMap[page] = pageLayer
                        if (pagerState.settledPage == page) {
                            selectedLayer = pageLayer
                        }
                    }
                    // Runs again on every settle, so that whichever page matches picks its layer
                    // from the map.
                    LaunchedEffect(pagerState.settledPage) {
                        if (pagerState.settledPage == page) {
                            selectedLayer = pageLayerMap[page]
                        }
                    }
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        // The card is laid out at its full 344 by 516 size and then scaled
                        // visually. scale does not change the layout size, so requiredSize keeps
                        // the content measuring the same on every screen.
                        SumCardContentView(
                            modifier = Modifier
                                .requiredSize(344.dp, 516.dp)
                                .scale(cardScale)
                                .drawWithContent {
                                    // The content is recorded into the page's layer and then drawn
                                    // from that layer, so what appears on screen is exactly what
                                    // the layer holds.
                                    pageLayer.record { this@drawWithContent.drawContent() }
                                    drawLayer(pageLayer)
                                }
                                .graphicsLayer {
                                    // 与当前页的距离决定倾斜、透明度和缩放
                                    val pageOffset = (pagerState.currentPage - page) + pagerState.currentPageOffsetFraction
                                    // pageOffset is how far this page is from the current
                                    // position, and it is clamped to one page. For example, with
                                    // currentPage 2, an offset fraction of 0.3 and page 3,
                                    // pageOffset is −0.7: the card rotates 2.1°, its alpha is 0.65
                                    // and its scale is 0.93. Pages one or more away get −3° or 3°,
                                    // alpha 0.5 and scale 0.9.
                                    val fraction = abs(pageOffset).coerceIn(0f, 1f)
                                    val rotation = pageOffset.coerceIn(-1f, 1f) * -3f
                                    val pageAlpha = 1f - fraction * 0.5f
                                    val pageScale = 1f - fraction * 0.1f
                                    // Pivots at the bottom corner nearest the centre, so side
                                    // cards tilt away from it. Within ±0.01 of the current
                                    // position the pivot is the bottom centre.
                                    transformOrigin = if (pageOffset > 0.01f) {
                                        TransformOrigin(1f, 1f)
                                    } else if (pageOffset < -0.01f) {
                                        TransformOrigin(0f, 1f)
                                    } else {
                                        TransformOrigin(0.5f, 1f)
                                    }
                                    rotationZ = rotation
                                    alpha = pageAlpha
                                    scaleX = pageScale
                                    scaleY = pageScale
                                },
                            msg = card,
                            eggUid = eggUid
                        )
                    }
                }
            }
        }
        // 卡片底部按钮位置
        AnimatedVisibility(
            visible = showInteractionButton,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 13.dp + alphaBoxTop),
            enter = fadeIn() + slideInVertically(
                initialOffsetY = { it / 2 }
            ),
            exit = fadeOut() +
                    slideOutVertically(
                        targetOffsetY = { it / 2 }
                    ),
        ) {
            // Reads the card at currentPage at click time. Since the button is hidden while
            // scrolling, this is the same page as the settled one.
            ScaleClickBox(
                modifier = Modifier
                    .size(115.dp, 32.dp),
                onClick = {
                    val currentMsg = cardList?.getOrNull(pagerState.currentPage)
                    onDetailClick?.invoke(currentMsg)
                }
            )
            {
                expandAllButton()
            }
        }
        //换页区域图标位置
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = pagerBottomSpace)
                .height(bottomSpace)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Hidden arrows are replaced by 30 dp spacers of the same size, so the counter text
            // stays centred.
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // 左箭头
                if (pagerState.currentPage != 0) {
                    // Steps back one page with an animation. It is not shown on page 0.
                    ScaleClickBox(
                        modifier = Modifier
                            .size(30.dp)
                            .padding(2.dp),
                        onClick = {
                            scope.launch {
                                pagerState.animateScrollToPage(pagerState.currentPage - 1)
                            }
                        }
                    ) {
                        arrowLeftIcon()
                    }
                } else {
                    Spacer(
                        modifier = Modifier
                            .size(30.dp)
                    )
                }
                // 中间文字
                Text(
                    text = "${pagerState.currentPage + 1}/${cardList?.size ?: 0}",
                    modifier = Modifier.width(130.dp).wrapContentSize(align = Alignment.Center),
                    color = Color.White,
                    fontSize = 18.fs(),
                    fontWeight = FontWeight.SemiBold,
                )
                // 右箭头
                if (pagerState.currentPage != (cardList?.size ?: 1) - 1) {
                    // With a null list this works out to 1 − 1 = 0, so on page 0 the right arrow
                    // is hidden. Otherwise it is hidden on the last page.
                    ScaleClickBox(
                        modifier = Modifier
                            .size(30.dp)
                            .padding(2.dp),
                        onClick = {
                            scope.launch {
                                pagerState.animateScrollToPage(pagerState.currentPage + 1)
                            }
                        }
                    ) {
                        arrowRightIcon()
                    }
                } else {
                    // 占位
                    Spacer(
                        modifier = Modifier
                            .size(30.dp)
                    )
                }
            }
            // 日期和星期-分时文字
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Collected inside this Column, so only this part recomposes when the summary time
                // changes.
                val createTime by viewModel.sumCardTime.collectAsState()
                Text(
                    text = TimeUtils.date2Format(createTime, "yyyy年M月d日"),
                    color = Color.White,
                    fontSize = 16.fs(),
                    fontWeight = FontWeight.Medium,
                )
                // The weekday and the time-of-day division are both derived from the same
                // createTime.
                Text(
                    text = "${
                        createTime.getWeekDay()} · ${TimeUtils.timeDivision(createTime)
                    }",
                    color = Color(0x99FFFFFF),
                    fontSize = 13.fs(),
                    fontWeight = FontWeight.SemiBold,
                )
            }
            // 分享按钮
            ScaleClickBox(
                modifier = Modifier
                    .size(287.dp, 48.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color.White),
                onClick = onClose
            ) {
                // This button calls onClose, which in the activity is the album save.
                saveText()
            }
        }

        // Placed at the status bar inset, within the 44 dp that startSpace reserves above the
        // pager.
        ScaleClickBox(
            modifier = Modifier
                .padding(start = 16.dp, top = statusBarHeight)
                .size(44.dp)
                .padding(4.dp),
            onClick = onDismiss,
        ) {
            closeIcon()
        }

        // Copied into a local val because Kotlin cannot smart-cast a delegated var to non-null.
        val selectedMsg = saveCurrentData
        if (selectedMsg != null) {

            // The background gradient for the saved image, chosen by analyzeType. It is painted
            // under the content only inside the recorded save layer. Several types share a
            // gradient, and any type not listed uses the fallback gradient at the end.
            val cardBackground = when (selectedMsg.analyzeType) {
                HealInteractionType.ACTION_CARD -> Brush.verticalGradient(
                    listOf(Color(0xFFC3DBD9), Color(0xFF9DCCC8))
                )
                HealInteractionType.BOUNDARY_SCALE -> Brush.verticalGradient(
                    listOf(Color(0xFFF3E2AA), Color(0xFFF0D38A))
                )
                //mini-checklist无序渐变
                HealInteractionType.MINI_CHECKLIST
                -> {
                        // MINI_CHECKLIST is the one type whose gradient depends on a property of
                        // the message rather than on its type alone.
                        if (selectedMsg.isUnorderedEightChecklist()) {
                            Brush.verticalGradient(
                                0f to Color(0xFFF3E2AA),
                                0.7813f to Color(0xFFF3E2AA),
                                1f to Color(0xFFF5CF78)
                            )
                        } else {
                            // 默认渐变
                            Brush.verticalGradient(
                                listOf(Color(0xFFBDCCB6), Color(0xFFA8C6A2))
                            )
                        }
                }
                HealInteractionType.INNER_OUTER -> Brush.verticalGradient(
                    listOf(Color(0xFFC3DBD9), Color(0xFF9DCCC8))
                )
                HealInteractionType.MIND_JOURNEY -> Brush.verticalGradient(
                    listOf(Color(0xFFC3DBD9), Color(0xFF99C0BD))
                )
                HealInteractionType.WIKI_ENTRY -> Brush.verticalGradient(
                    listOf(Color(0xFFF2DD9F), Color(0xFFEBCB6B))
                )
                // HEART_SOUND chooses its gradient by the string sumCardInfo?.type. A null or
                // unknown value uses the else gradient.
                HealInteractionType.HEART_SOUND ->
                    when (selectedMsg.sumCardInfo?.type) {
                    "value_clarification" -> Brush.verticalGradient(
                        listOf(Color(0xFFBCD8B5), Color(0xFF9EC495))
                    )
                    "festinger_rule" -> Brush.verticalGradient(
                        listOf(Color(0xFFD1E0F0), Color(0xFFAFC5DB))
                    )
                    "life_control_circle" -> Brush.verticalGradient(
                        listOf(Color(0xFFFCD9EB), Color(0xFFE8BBD2))
                    )
                    "highlight_encouragement" ->Brush.verticalGradient(
                        listOf(Color(0xFFFCE2CC), Color(0xFFF0C199))
                    )
                    "positive_self_talk" ->Brush.verticalGradient(
                        listOf(Color(0xFFF3E2AA), Color(0xFFF0D38A))
                    )
                    "kiss_review" -> Brush.verticalGradient(
                        listOf(Color(0xFFC3DBD9), Color(0xFF9DCCC8))
                    )
                    "emotion_iceberg" -> Brush.verticalGradient(
                        listOf(Color(0xFFD1E8F3), Color(0xFFABCEE0))
                    )
                    else -> Brush.verticalGradient(
                        listOf(Color(0xFFFCE2CC), Color(0xFFF0C199))
                    )
                }
                HealInteractionType.CATASTROPHIZING -> Brush.verticalGradient(
                    listOf(Color(0xFFB8C7F3), Color(0xFFA5B3DE))
                )
                HealInteractionType.THREE_STEP_TEXT -> Brush.verticalGradient(
                    listOf(Color(0xFFBCD8B5), Color(0xFF9EC495))
                )
                // Lists several types in one branch so they share a gradient.
                HealInteractionType.ERROR_LOOP,
                HealInteractionType.TRIANGLE_ANALYSIS -> Brush.verticalGradient(
                    listOf(Color(0xFFE1EBF5), Color(0xFFB6CBE0))
                )
                HealInteractionType.EMOTION_ICEBERG -> Brush.verticalGradient(
                    listOf(Color(0xFFD1E8F3), Color(0xFFABCEE0))
                )
                HealInteractionType.EMOTION_PET -> Brush.verticalGradient(
                    listOf(Color(0xFFC3DBD9), Color(0xFF99C0BD))
                )
                HealInteractionType.PRAISE_CARD -> Brush.verticalGradient(
                    listOf(Color(0xFFFCE2CC), Color(0xFFF0C199))
                )
                HealInteractionType.ANGEL_DEVIL -> Brush.verticalGradient(
                    listOf(Color(0xFFFCE2CC), Color(0xFFF0C199))
                )
                HealInteractionType.REVERSE_REFRAME -> Brush.verticalGradient(
                    listOf(Color(0xFF9EC7E8), Color(0xFF8EBCE2))
                )
                HealInteractionType.CONFIDENCE_BOOST -> Brush.verticalGradient(
                    listOf(Color(0xFFB8C7F3), Color(0xFFA0B2E8))
                )
                HealInteractionType.EVENT_TIMELINE -> Brush.verticalGradient(
                    listOf(Color(0xFFE1EBF5), Color(0xFFAEC4DB))
                )
                HealInteractionType.POSSIBILITY_BOX -> Brush.verticalGradient(
                    listOf(Color(0xFFBCD8B5), Color(0xFF9EC495))
                )
                HealInteractionType.CYCLE_PATTERN -> Brush.verticalGradient(
                    listOf(Color(0xFFC3DBD9), Color(0xFF9DCCC8))
                )
                HealInteractionType.HIDDEN_RULES -> Brush.verticalGradient(
                    listOf(Color(0xFFE5B9B7), Color(0xFFDDA4A1))
                )
                HealInteractionType.MANDALA_BREAKDOWN -> Brush.verticalGradient(
                    listOf(Color(0xFFBFD8BB), Color(0xFF9EC596))
                )
                HealInteractionType.FOUR_SQUARE -> Brush.verticalGradient(
                    listOf(Color(0xFFBCD8B5), Color(0xFF9EC495))
                )
                HealInteractionType.SPOTLIGHT_EFFECT -> Brush.verticalGradient(
                    listOf(Color(0xFFB2C6EA), Color(0xFF9DB6E2))
                )
                HealInteractionType.MOVIE_RECOMMEND -> Brush.verticalGradient(
                    listOf(Color(0xFFC3DBD9), Color(0xFF99C0BD))
                )
                HealInteractionType.BLACK_WHITE -> Brush.verticalGradient(
                    listOf(Color(0xFFF3E2AA), Color(0xFFF5CF78))
                )
                HealInteractionType.ACTION_EFFECT -> Brush.verticalGradient(
                    listOf(Color(0xFFE5B9B7), Color(0xFFDDA4A2))
                )
                HealInteractionType.I_HAVE_I_AM -> Brush.verticalGradient(
                    listOf(Color(0xFFB8C7F3), Color(0xFFA0B2E8))
                )
                HealInteractionType.EMOTION_COMPONENTS -> Brush.verticalGradient(
                    listOf(Color(0xFFF3CB9E), Color(0xFFF1BA7C))
                )
                // MIND_READER, STAR_MAP, TEST and FIRST_TEST all share this gradient.
                HealInteractionType.MIND_READER,
                HealInteractionType.STAR_MAP,
                HealInteractionType.TEST,
                HealInteractionType.FIRST_TEST -> Brush.verticalGradient(
                    listOf(Color(0xFFB2C6EA), Color(0xFF9DB6E2))
                )
                HealInteractionType.CIRCLE_CONTROL -> Brush.verticalGradient(
                    listOf(Color(0xFFFCD9EB), Color(0xFFE8BBD2))
                )
                HealInteractionType.SIDE_BY_SIDE -> Brush.verticalGradient(
                    listOf(Color(0xFFD1E8F3), Color(0xFFABCEE0))
                )
                HealInteractionType.TWO_COLUMN_REFRAME
                -> Brush.verticalGradient(
                    listOf(Color(0xFFD1E8F3), Color(0xFFABCEE0))
                )

                HealInteractionType.EMOTION_ABC -> Brush.verticalGradient(
                   listOf(Color(0xFFD1E0F0), Color(0xFFAFC5DB))
                )
                HealInteractionType.ERASE_PERFECTION -> Brush.verticalGradient(
                    listOf(Color(0xFFF3CB9E), Color(0xFFF2BA7C))
                )


                HealInteractionType.BOOK_RECOMMEND -> Brush.verticalGradient(
                    listOf(Color(0xFFD1E8F3), Color(0xFFABCEE0))
                )
                HealInteractionType.JOHARI_WINDOW -> Brush.verticalGradient(
                    listOf(Color(0xFFB6D1EB), Color(0xFFA5C3E0))
                )
               else -> Brush.verticalGradient(listOf(Color(0xFFFCE2CC), Color(0xFFF0C199)))

            }
            // The same rule as showInteractionButton, without the scroll check. It decides whether
            // the saved card grows to fit its content.
            val showRecordAnalyze = selectedMsg.analyzeType in analyzeTypeList ||
                    selectedMsg.analyzeType == HealInteractionType.MINI_CHECKLIST &&
                    selectedMsg.miniChecklist?.isOrdered() == true

            // 屏幕外绘制用于保存的卡片
            Column(
                modifier = Modifier
                    .offset(x = screenWidth * 1.1f)
                    .width(344.dp)
                    .verticalScroll(rememberScrollState())
                    .drawWithContent {
                        // The gradient is drawn first and the content over it into
                        // saveGraphicsLayer, so the layer holds an image with a filled background.
                        // The layer is then drawn normally.
                        saveGraphicsLayer.record {
                            drawRect(cardBackground)
                            this@drawWithContent.drawContent()
                        }
                        // The Column is offset by 1.1 widths of the window, which puts it to the
                        // right of the visible area. It still composes and draws, so the layer
                        // stays up to date.
                        drawLayer(saveGraphicsLayer)
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ){
                // isTestRecord and the tracker are passed only to this off-screen copy. The
                // on-screen pages call the same view without them.
                SumCardContentView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(
                            if (showRecordAnalyze) {
                                // verticalScroll measures its content with unbounded height, which
                                // lets wrapContentHeight make the saved card taller than the
                                // screen. Other types are fixed at 516 dp.
                                Modifier.wrapContentHeight()
                            } else {
                                Modifier.height(516.dp)
                            }
                        ),
                    msg = selectedMsg,
                    eggUid = saveEggUid,
                    isTestRecord = true,
                    imageLoadTracker = saveImageTracker
                )
                // Drawn inside the recorded Column, so the logo is part of the saved image below
                // the card.
                Image(
                    painter = painterResource(R.drawable.sum_card_share_logo),
                    contentDescription = "shareLogo",
                    modifier = Modifier
                        .padding(top = 8.dp, bottom = 8.dp)
                        .size(195.dp, 56.dp)
                )
            }
        }
    }
}
