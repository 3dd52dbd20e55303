package com.quanetia.xindao.lifeplan.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quanetia.util.fs
import com.quanetia.util.onClick
import com.quanetia.xindao.entity.lifeplan.LifePlanNewTodoTapeVoBean
import com.quanetia.xindao.feature.views.widgets.compose.RenderScriptBlurredText
import com.quanetia.xindao.lifeplan.R
import java.util.Calendar
import kotlinx.coroutines.launch
import android.widget.ImageView
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.layout.layout
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Constraints
import com.quanetia.xindao.entity.lifeplan.LifePlanNewDailyTodoListMeta
import com.quanetia.xindao.feature.views.widgets.compose.PagAniView
import com.quanetia.xindao.feature.views.widgets.compose.SVGAView
import com.quanetia.xindao.route.service.cache.actionDynamic
import com.quanetia.xindao.route.util.getUserActionListByEggUid
import kotlinx.coroutines.delay
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.onSizeChanged
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import com.quanetia.xindao.entity.lifeplan.LifePlanTodoItemBean

/**
 * Draws one task card. type only decides whether the must-do badge grows in (2) or appears at
 * once. A non-zero mode turns on the reminder pill and the past-time rules. onSelected fires on
 * every tap of the card with the past-time flag, not with a new selection state, and the caller
 * decides what to do with it.
 */
@Composable
private fun ListItem(
    type: Int,
    modifier: Modifier,
    title: String,
    subtitle: String,
    content: String,
    selected: Boolean,
    status: String,
    bean: LifePlanNewTodoTapeVoBean? = null,
    time: String? = null,
    mode: Int = 0,
    mustDo: Boolean = false,
    audio: Boolean = false,
    onClick: (() -> Unit)? = null,
    onSelected: (Boolean) -> Unit
) {
    // 缩放动画状态
    val scale = remember { Animatable(1f) }
    // Scope tied to this card's composition, used to run the tap animation outside composition;
    // its coroutines are cancelled when the card leaves.
    val scope = rememberCoroutineScope()

    // True when the task is expired or its push time has passed in a day that starts at 07:30. It
    // is recomputed whenever bean changes and is set back to false by a tap on the reminder pill.
    // It is computed once per bean, so a card left on screen does not turn past on its own as the
    // clock moves.
    val ruleType = remember(bean) {
        mutableStateOf(
            if (bean?.isExpired() == true) {
                true
            } else {
                // Only a task with a non-blank push time that is still notGenerated is checked
                // against the clock; any other case counts as not past.
                val pushTime = bean?.pushTime
                if (!pushTime.isNullOrBlank() && bean?.notGenerated == true) {
                    // 获取当前时间
                    val currentTime = Calendar.getInstance()
                    // Minutes since 07:30, with the early hours wrapped to the end of the day.
                    // Example: 08:00 gives 480 − 450 = 30; 06:00 gives 360 + 1440 − 450 = 1350.
                    var currentTimeMinutes =
                        currentTime.get(Calendar.HOUR_OF_DAY) * 60 + currentTime.get(Calendar.MINUTE)
                    // 以 07:30 作为一天的起点换算分钟数
                    if (currentTimeMinutes < 7 * 60 + 30) {
                        currentTimeMinutes += 24 * 60 - (7 * 60 + 30)
                    } else {
                        currentTimeMinutes -= 7 * 60 + 30
                    }
                    // Expects exactly two colon-separated parts; another part count, or parts that
                    // are not integers, make the task count as not past.
                    val timeParts = pushTime.split(":")
                    if (timeParts.size == 2) {
                        val hour = timeParts[0].toIntOrNull()
                        val minute = timeParts[1].toIntOrNull()
                        if (hour != null && minute != null) {
                            // 推送时间同样以 07:30 作为一天的起点换算
                            var pushTimeMinutes = hour * 60 + minute
                            // Same shift as the clock. Example: push time 23:00 gives 1380 − 450 =
                            // 930, so at 06:00 (1350) the task is past; push time 07:00 gives 420
                            // + 990 = 1410, so at 08:00 (30) it is not.
                            if (pushTimeMinutes < 7 * 60 + 30) {
                                pushTimeMinutes += 24 * 60 - (7 * 60 + 30)
                            } else {
                                pushTimeMinutes -= 7 * 60 + 30
                            }
                            // Mode 1 gets another 210 minutes before it counts as past. Example: a
                            // push at 07:45 becomes 15 + 210 = 225, so at 10:00 (150) the task is
                            // not yet past.
                            if (mode == 1) {
                                pushTimeMinutes += 3* 60 + 30
                            }
                            // Strictly greater: at exactly the shifted push minute the task still
                            // counts as not past.
                            currentTimeMinutes > pushTimeMinutes
                        } else false
                    } else false
                } else false
            }
        )
    }

    // Calls onSelected at once, then plays an 80 ms shrink to 0.95 and a 130 ms return to 1; the
    // callback does not wait for the animation.
    fun startScaleAnimation() {

        scope.launch {
            onSelected(ruleType.value)
            // 第一段动画：缩小到 0.95
            scale.animateTo(
                targetValue = 0.95f,
                animationSpec = tween(
                    durationMillis = 80,
                    easing = FastOutSlowInEasing
                )
            )
            // 第二段动画：恢复到 1
            scale.animateTo(
                targetValue = 1f,
                animationSpec = tween(
                    durationMillis = 130,
                    easing = FastOutSlowInEasing
                )
            )
        }
    }

    // Width to height is 104:106, so the card is slightly taller than wide; the press scale in the
    // graphics layer applies to the whole card, overlays included.
    Box(modifier = modifier
        .aspectRatio(104f / 106f)
        .graphicsLayer {
            scaleX = scale.value
            scaleY = scale.value
        }
        .onClick {
            // 触发缩放动画
            startScaleAnimation()
        },
        contentAlignment = Alignment.TopStart

    ) {
       // 背景图片组件

        Image(
                painter = painterResource(
                    when {
                        // Background priority: selected beats expired or past, which beats the
                        // normal face, so a selected task that is also expired still shows the
                        // selected background.
                        selected -> R.drawable.panel_lifeplan_customization_item2
                        status == "expired" || ruleType.value -> R.drawable.panel_lifeplan_customization_item3
                        else -> R.drawable.panel_lifeplan_customization_item1
                    }
                ),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )

        // The text column dims to 40% once the task is selected; the background and badges follow
        // their own alpha rules.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .alpha(if (selected) 0.4f else 1.0f)
                .padding(start = 12.dp, top = 12.dp, end = 8.dp, bottom = 0.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {

            Text(
                text = title,
                color = Color(0xFF0D1211),
                fontSize = 12.fs(),
                fontWeight = FontWeight.Bold
            )

            // 非 0 模式且不在生成中时显示提醒时间
            if (mode != 0 && bean?.generating == false) {
                // The pill shows only when generating is exactly false, so a null bean or a null
                // generating falls through to the plain subtitle below. Its border and text colour
                // turn grey for expired or past tasks and green otherwise, and are rebuilt
                // whenever either key changes.
                val stateCustomColor =
                    remember(ruleType.value, status) {
                        mutableStateOf(
                            if (status == "expired" || ruleType.value) {
                                Color(0xFF8B908A)
                            } else {
                                Color(0xFF56B599)
                            }
                        )
                    }

                // A non-blank subtitle replaces the pill even in reminder mode.
                if (subtitle.isBlank()) {
                    Row(
                        modifier = Modifier
                            .border(
                                width = 1.dp,
                                color = stateCustomColor.value,
                                shape = RoundedCornerShape(25.dp)
                            )
                            .onClick {
                                // Tapping the pill asks the caller to change the time and clears
                                // the past flag locally. That turns the card back to its normal
                                // colours and clock icon before any new data arrives.
                                onClick?.invoke()
                                ruleType.value = false
                            }
                            .padding(horizontal = 12.dp, vertical = 3.dp),
                        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The clock icon appears only with a time; without one the pill shows a
                        // fixed label instead, in the same colour.
                        if (!time.isNullOrBlank()) {
                            Image(
                                painter = if (status == "expired" || ruleType.value)
                                    painterResource(R.drawable.ic_lifeplan_customization_clock2) else
                                    painterResource(R.drawable.ic_lifeplan_customization_clock1),
                                contentDescription = null,
                                modifier = Modifier.size(12.dp)
                            )
                        }
                        Text(
                            text = if (!time.isNullOrBlank()) time else "关闭中",
                            color = stateCustomColor.value,
                            fontSize = 11.fs(),
                            fontWeight = FontWeight.Medium
                        )
                    }
                } else {
                    // Reminder mode with a subtitle falls back to the same grey text as the
                    // non-reminder branch below.
                    Text(
                        text = subtitle,
                        color = Color(0xFF646868),
                        fontSize = 10.fs(),
                        fontWeight = FontWeight.Normal
                    )
                }
            } else {

                Text(
                    text = subtitle,
                    color = Color(0xFF646868),
                    fontSize = 10.fs(),
                    fontWeight = FontWeight.Normal
                )
            }
        }

        // 显示选中状态图标
        if (status != "expired") {
            // 非 0 模式下已过时不显示选中状态图标
            if (!(mode !=0 && ruleType.value)) {
                // The check icon is hidden for expired tasks and, in reminder mode, for past ones;
                // otherwise it mirrors selected.
                val iconRes = when {
                    selected -> R.drawable.ic_lifeplan_customization_selected
                    else -> R.drawable.ic_lifeplan_customization_unselected
                }

                Image(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(
                            start = 8.dp,
                            top = 0.dp,
                            end = 0.dp,
                            bottom = 8.dp
                        )
                        .size(24.dp)
                )
            }
        }

        // The emoji block is at full opacity only while the task is neither selected nor expired;
        // a past task that is not expired keeps full opacity here.
        Box(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 10.dp)
                .alpha(if (!selected && status != "expired") 1.0f else 0.4f)
        ) {
            // 模糊的文字阴影
            RenderScriptBlurredText(
                content,
                24.fs(),
                FontWeight.SemiBold,
                Color(0xFF000000),
                20.dp,
                Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 8.dp, bottom = 2.dp)
                    .rotate(8f)
                    .alpha(0.46f)
            )
            // The sharp emoji is drawn after the blurred copy so it sits on top. The copy is
            // tilted 8° against this 10°, sits 8 dp further left and 6 dp lower, so the blur reads
            // as an offset shadow.
            Text(
                text = content,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 8.dp
                    )
                    .rotate(10f),
                color = Color(0xFF000000),
                fontSize = 24.fs(),
                fontWeight = FontWeight.SemiBold
            )
        }

        // Must-do badge in the top-right corner, pushed 5 dp right and 8 dp up past the card edge.
        if (mustDo) {
            // Starts at zero so nothing shows until the effect below runs; it is remembered only
            // while mustDo stays true, so hiding and showing the badge again restarts it from
            // zero.
            val scaleAnimation = remember { Animatable(0f) }

            LaunchedEffect(Unit) {
                // Style 2 grows the badge over 300 ms; any other style snaps it to full size when
                // the effect first runs.
                if (type == 2) {
                    scaleAnimation.animateTo(
                        targetValue = 1f,
                        animationSpec = tween(
                            durationMillis = 300
                        )
                    )
                } else {
                    scaleAnimation.snapTo(1f)
                }
            }

            // mustDo
            Image(
                painter = painterResource(R.drawable.ic_lifeplan_customization_mustdo),
                contentDescription = null,
                modifier = Modifier
                    .size(33.dp, 21.dp)
                    .rotate(8f)
                    .align(Alignment.TopEnd)
                    .offset(5.dp, -8.dp)
                    .graphicsLayer {
                        scaleX = scaleAnimation.value
                        scaleY = scaleAnimation.value
                    }
            )
        }

        if (audio && !ruleType.value && status != "expired" && !selected) {
            Image(
                painter = painterResource(R.drawable.ic_lifeplan_customization_audio),
                contentDescription = null,
                modifier = Modifier
                    .size(33.dp, 21.dp)
                    .rotate(8f)
                    .align(Alignment.TopEnd)
                    .offset(5.dp, -8.dp)
            )
        }
    }
}

/**
 * Assembles the whole to-do screen: data drives the grid, the progress and the prompt. Style 2
 * stages the first view: progress is held back, the middle card fades in and the must-do hint is
 * delayed. Other styles follow playAnim directly. The callbacks that take an index get the grid
 * position 0–8.
 */
@Composable
fun TodolistView(
    showLoading: Boolean,
    style: Int,
    playAnim: Boolean,
    count: Int?,
    data: LifePlanNewDailyTodoListMeta?,
    clickAudio: (Int, LifePlanNewTodoTapeVoBean, Boolean) -> Unit,
    clickTalk: (Int, Int) -> Unit,
    clickStartCard: () -> Unit,
    changeTime: (String, Int, String) -> Unit,
    changeState: (Int, Int, Int) -> Unit,
) {
    // URL of the companion animation; it stays null, and the top-right box stays empty, until the
    // action list lookup answers.
    var eggUrl by remember { mutableStateOf<String?>(null) }

    // Starts with the fewer-than-3 prompt so the bubble has text before data arrives; the effect
    // keyed on data replaces it.
    var sentence by remember {
        mutableStateOf<AnnotatedString?>(buildAnnotatedString {
            append("完成至少 ")
            withStyle(
                style = SpanStyle(
                    color = Color(0xFF323434),
                    fontWeight = FontWeight.Bold
                )
            ) {
                append("3")
            }
            append(" 个任务就打卡成功啦")
        })
    }
    // Guards the entrance effect so it runs for the first non-null data only; later data updates
    // keep the existing companion URL and offsets.
    var hasShow by remember { mutableStateOf(false) }
    // Plain-text twin of sentence, drawn as a white outline beneath it; each branch below sets
    // both to the same characters so the outline lines up.
    var textShadow by remember { mutableStateOf("") }
    // Decides whether progress and the prompt reveal animate. Outside style 2 it is copied from
    // playAnim on every composition; in style 2 the data effect sets it after a delay.
    var playAnimState by remember { mutableStateOf(false) }
    // Set after the all-done cup sequence to show the flower animation over the view.
    var flowerAni by remember { mutableStateOf(false) }

    // Entrance scale and alpha of the whole view, both 0 until data or loading starts them;
    // offsetY slides the companion up from 300 dp below.
    val boxAni = remember { Animatable(0f) }
    val boxAlphaAni = remember { Animatable(0f) }
    val offsetY = remember { Animatable(300f) }
    if (style != 2) {
        playAnimState = playAnim
    }

    // 茶水杯动画
    val cupScale = remember { Animatable(1f) }
    // Cup tilt in degrees, 0 at rest; this, cupScale, showStar and cupRes are changed only by the
    // progress-9 sequence.
    val cupRotation = remember { Animatable(0f) }
    var showStar by remember { mutableStateOf(false) }
    var cupRes by remember { mutableStateOf(R.drawable.ic_lifeplan_customization_cup1) }
    // Outside style 2 the hint shows at once. In style 2 it starts hidden and the index 4 effect
    // turns it on about 3 s in. It is keyed on style, so a style change resets it.
    var showMustDo by remember(style) { mutableStateOf(style != 2) }
    // Progress shown while style 2 holds playback back: 0 at first, then 1 once the staging delays
    // have passed.
    var currentProgress by remember { mutableStateOf(0) }

    // Entrance: ask for the companion animation, then fade and grow the view over 500 ms in
    // parallel, and slide the companion up over another 500 ms.
    LaunchedEffect(data) {
        if (data == null || hasShow) {
            return@LaunchedEffect
        }
        hasShow = true

        // A missing eggUid falls back to a fixed default id.
        val eggUid = data.eggUid ?: "bear"
        getUserActionListByEggUid(eggUid) { list ->
            eggUrl = list?.actionDynamic("Cool_SILENT")
        }

        // Launched as a child so the fade runs alongside the scale instead of before it.
        launch {
            boxAlphaAni.animateTo(1f, tween(500))
        }
        // The scale finishes before offsetY starts, so the companion slides only after the view is
        // full size.
        boxAni.animateTo(1f, tween(500))
        offsetY.animateTo(0f, tween(500))
    }
    // loading
    LaunchedEffect(showLoading) {
        // While loading, the view fades and grows in too, so the loading animation is visible
        // before data; the companion slide waits for data. Both effects may drive the same
        // animatables, and a later animateTo takes over from one still running.
        if (showLoading) {
            launch {
                boxAlphaAni.animateTo(1f, tween(500))
            }
            boxAni.animateTo(1f, tween(500))
        }
    }
    // Runs again whenever data or style changes. The style 2 delays and the all-done cup sequence
    // suspend before the prompt is chosen. So at progress 9 the new sentence appears only after
    // the flower is switched on, about 1.8 s later.
    LaunchedEffect(data, style) {
        if (data != null && style == 2) {
            playAnimState = false
            // Holds progress at 0 for 1.5 s, then hands control to playAnim; 300 ms later the held
            // value moves to 1, which shows only if playAnim is false.
            delay(1500)
            playAnimState = playAnim
            delay(300)
            currentProgress = 1
        }

        // State of the talk_health task, if there is one; it separates a partial day with that
        // task done from one without it.
        val healthState = data?.taskTodoList?.firstOrNull { it.taskType == "talk_health" }?.state
        // Without data or its taskProgress, the cup and prompt stay as they are.
        val taskProgress = data?.taskProgress ?: return@LaunchedEffect
        // all tasks done: swap the cup, show the star and then the flower
        if (taskProgress == 9) {
            // The cup swaps first and grows to 1.2 over 500 ms, then the star appears. A 150 ms
            // tilt to 10° and back follows, the cup shrinks back over 500 ms, and 500 ms later the
            // flower turns on.
            cupRes = R.drawable.ic_lifeplan_customization_cup2
            cupScale.animateTo(1.2f, tween(500))
            showStar = true
            cupRotation.animateTo(10f, tween(150))
            cupRotation.animateTo(0f, tween(150))
            cupScale.animateTo(1f, tween(500))
            delay(500L)
            flowerAni = true
        }

        when {
            // Prompt by progress: under 3 asks for at least 3 tasks and 9 congratulates. From 3 to
            // 8 it asks for the talk_health task unless its state is 1, in which case it invites
            // finishing the rest. A missing talk_health task counts as not done.
            taskProgress < 3 -> {
                sentence = buildAnnotatedString {
                    append("完成至少 ")
                    withStyle(SpanStyle(color = Color(0xFF323434), fontWeight = FontWeight.Bold)) {
                        append("3")
                    }
                    append(" 个任务就打卡成功啦")
                }
                textShadow = "完成至少 3 个任务就打卡成功啦"
            }

            taskProgress == 9 -> {
                sentence = buildAnnotatedString {
                    append("Nice! 完美的一天! \uD83C\uDF89")
                }
                textShadow = "Nice! 完美的一天! \uD83C\uDF89"
            }

            healthState != 1 -> {
                sentence = buildAnnotatedString {
                    append("完成 ")
                    withStyle(SpanStyle(color = Color(0xFFFF7900), fontWeight = FontWeight.Bold)) {
                        append("今日聊愈")
                    }
                    append(" 就打卡成功啦")
                }
                textShadow = "完成 今日聊愈 就打卡成功啦"
            }

            else -> {
                sentence = buildAnnotatedString {
                    append("打卡成功，试着挑战全部完成吧")
                }
                textShadow = "打卡成功，试着挑战全部完成吧"
            }
        }
    }

    // Alpha and scale apply to everything inside: the companion, the counter, the card and the
    // flower.
    Box(
        modifier = Modifier
            .alpha(boxAlphaAni.value)
            .graphicsLayer {
                scaleX = boxAni.value
                scaleY = boxAni.value
            }
    ) {
        // Companion box, 230 dp square, anchored top-right and pushed 30 dp right past the view's
        // edge.
        Box(
            modifier = Modifier
                .size(230.dp)
                .offset(x = 30.dp)
                .align(Alignment.TopEnd)
        ) {
            // The vertical offset reads offsetY as dp, so it moves from 300 dp below to 0.
            if (eggUrl != null) {
                SVGAView(
                    modifier = Modifier
                        .fillMaxSize()
                        .offset(y = offsetY.value.dp),
                    loops = 0,
                    url = eggUrl,
                )
            }
        }
        Column(
            modifier = Modifier.padding(top = 50.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            // Header image with the count drawn over it in orange.
            Box(
                modifier = Modifier
                    .padding(start = 20.dp)
                    .size(width = 185.dp, height = 98.dp)
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_lifeplan_customization_word),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize()
                )
                // A two-digit count is split into tens and units with different tilts, and a
                // one-digit count uses a single glyph between them. Example: 23 draws "2" at 80 dp
                // and "3" at 99 dp; 7 draws "7" at 90 dp. A count of 100 or more puts every digit
                // but the last in the first slot.
                count?.let { value ->
                    if (value >= 10) {
                        Text(
                            text = (value / 10).toString(),
                            modifier = Modifier
                                .align(Alignment.BottomStart)
                                .padding(start = 80.dp)
                                .rotate(-2.5f),
                            color = Color(0xFFFF9400),
                            fontSize = fs(36),
                            fontWeight = FontWeight.Black,
                        )
                        Text(
                            text = (value % 10).toString(),
                            modifier = Modifier
                                .align(Alignment.BottomStart)
                                .padding(start = 99.dp, bottom = 2.dp)
                                .rotate(-4.5f),
                            color = Color(0xFFFF9400),
                            fontSize = fs(36),
                            fontWeight = FontWeight.Black,
                        )
                    } else {
                        Text(
                            text = (value % 10).toString(),
                            modifier = Modifier
                                .align(Alignment.BottomStart)
                                .padding(start = 90.dp)
                                .rotate(-2.5f),
                            color = Color(0xFFFF9400),
                            fontSize = fs(36),
                            fontWeight = FontWeight.Black,
                        )
                    }
                }
            }
            // 卡片内容展示
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(0.7877462f)
            ) {
                // The card background is scaled to width. The box's 0.7877 aspect ratio fixes its
                // height, and the grid or the loading animation fills it.
                Image(
                    painter = painterResource(id = R.drawable.bg_lifeplan_customization_card),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillWidth,
                )
                // While showLoading is true the grid is replaced by the loading animation, so no
                // task can be tapped.
                if (!showLoading) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(top = 20.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Box(modifier = Modifier.fillMaxWidth()) {
                            // In style 2, until playAnimState turns on, the bar shows the held
                            // currentProgress; otherwise it shows the real taskProgress, which
                            // defaults to 1 when data is absent.
                            val progress = if (style == 2 && !playAnimState) {
                                currentProgress
                            } else {
                                data?.taskProgress ?: 1
                            }
                            // playAnimState decides both whether the bar animates and whether a
                            // rise shows its Pag.
                            ProgressBar(
                                progress,
                                playAnimState,
                                Modifier
                                    .padding(horizontal = 23.dp)
                                    .fillMaxWidth()
                                    .align(Alignment.Center)
                            )
                            // The cup sits over the bar's right end; its scale and rotation come
                            // from the all-done sequence.
                            Image(
                                painter = painterResource(id = cupRes),
                                contentDescription = null,
                                modifier = Modifier
                                    .align(Alignment.CenterEnd)
                                    .padding(end = 11.dp)
                                    .size(42.dp)
                                    .graphicsLayer {
                                        scaleX = cupScale.value
                                        scaleY = cupScale.value
                                        rotationZ = cupRotation.value
                                    }
                            )
                            if (showStar) {
                                // Star animation over the cup, 107 dp square, nudged 20 dp right
                                // and 50 dp up.
                                PagAniView(
                                    modifier = Modifier
                                        .layout { measurable, constraints ->
                                            // let the animation overflow its parent vertically
                                            val placeable = measurable.measure(
                                                constraints.copy(maxHeight = Constraints.Infinity)
                                            )
                                            layout(placeable.width, placeable.height) {
                                                placeable.place(0, 0)
                                            }
                                        }
                                        .size(107.dp)
                                        .offset(20.dp, (-50).dp)
                                        .align(Alignment.CenterEnd),
                                    assets = "lifeplan_customization_finish_star.pag",
                                )
                            }
                        }
                        Box(
                            modifier = Modifier.height(38.dp),
                            contentAlignment = Alignment.BottomStart
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_lifeplan_customization_horn),
                                contentDescription = null,
                                modifier = Modifier.size(38.dp)
                            )
                            // Speech bubble: a translucent white rounded pill, 32 dp high, next to
                            // the horn icon.
                            Box(
                                modifier = Modifier
                                    .height(32.dp)
                                    .padding(start = 10.dp, bottom = 6.dp)
                                    .background(Color(0x5EFFFFFF), RoundedCornerShape(12.dp)),
                                contentAlignment = Alignment.Center
                            ) {
                                // Reveal fraction of the prompt; 1 means fully shown.
                                val textAnim = remember { Animatable(1f) }
                                // 打卡语展示
                                LaunchedEffect(sentence) {
                                    // Each new sentence replays a 1 s left-to-right reveal when
                                    // animations are on; otherwise it appears at once.
                                    if (playAnimState) {
                                        textAnim.snapTo(0f)
                                        textAnim.animateTo(1f, tween(1000))
                                    } else {
                                        textAnim.snapTo(1f)
                                    }
                                }
                                // drawWithContent clips only the drawing, so the bubble keeps the
                                // full text's size throughout the reveal.
                                Box(
                                    modifier = Modifier
                                        .padding(start = 27.dp, end = 16.dp)
                                        .drawWithContent {
                                            // reveals the text from left to right
                                            clipRect(right = size.width * textAnim.value) {
                                                this@drawWithContent.drawContent()
                                            }
                                        },
                                    contentAlignment = Alignment.Center
                                ) {
                                    // The outline text is drawn first and the styled sentence over
                                    // it; both need the same characters at the same size so the
                                    // stroke traces the glyphs above it.
                                    sentence?.let { text ->
                                        Text(
                                            text = textShadow,
                                            color = Color.White,
                                            style = TextStyle.Default.copy(
                                                fontSize = fs(12),
                                                drawStyle = Stroke(width = 6f)
                                            ),
                                        )
                                        Text(
                                            text = text,
                                            color = Color(0xFF646868),
                                            fontSize = fs(12),
                                            fontWeight = FontWeight.Normal,
                                        )
                                    }
                                }
                            }
                        }
                        // Three rows of three cards. Every slot is drawn even when taskTodoList is
                        // shorter, with missing fields shown as empty strings.
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(start = 15.dp, top = 8.dp, end = 15.dp, bottom = 15.dp),
                            verticalArrangement = Arrangement.spacedBy(9.dp, Alignment.CenterVertically),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // weight(1f) on each row splits the column's height evenly, and weight
                            // on each card splits the row's width.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .weight(1f),
                                horizontalArrangement = Arrangement.spacedBy(9.dp, Alignment.CenterHorizontally),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Top row: indices 0–2 carry the tape data, the reminder time and
                                // the badges.
                                for (index in 0 until 3) {
                                    // getOrNull keeps a short or null list from throwing; a
                                    // missing item gives an empty, unselected card.
                                    val item = data?.taskTodoList?.getOrNull(index)
                                    // Arguments in order: style as type, then weight, typeName as
                                    // title, taskName as subtitle and emoji as content. state 1
                                    // counts as selected, taskState is the status, then comes the
                                    // tape data. The time is hidden once audio is generated.
                                    // mustDo marks the middle card until it is done, and only
                                    // after the hint is allowed. audio marks the outer two when
                                    // audio can be generated or the first-day morning state is 1.
                                    ListItem(
                                        style,
                                        Modifier.weight(1f),
                                        item?.typeName ?: "",
                                        item?.taskName ?: "",
                                        item?.emoji ?: "",
                                        item?.state == 1,
                                        item?.taskState ?: "",
                                        item?.tapeVo,
                                        if (item?.tapeVo?.isAudioGen() == true) null else item?.tapeVo?.pushTime,
                                        item?.getTapeType() ?: 0,
                                        index == 1 && item?.state != 1 && showMustDo,
                                        (index == 0 || index == 2) &&
                                            (item?.tapeVo?.canGenAudio == true ||
                                                item?.tapeVo?.firstDayMorningState == 1),
                                        {
                                            // A pill tap reports the current push time, empty if
                                            // none, with the index and taskType.
                                            changeTime(item?.tapeVo?.pushTime ?: "", index, item?.taskType ?: "")
                                        },
                                    ) { checked ->
                                        if (index == 1) {
                                            // The middle card always goes to clickTalk with its
                                            // tape type. The outer cards go to clickAudio with the
                                            // past flag from ListItem, and do nothing without
                                            // tapeVo.
                                            clickTalk(index, item?.getTapeType() ?: 0)
                                        } else {
                                            item?.tapeVo?.let { clickAudio(index, it, checked) }
                                        }
                                    }
                                }
                            }
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .weight(1f),
                                horizontalArrangement = Arrangement.spacedBy(9.dp, Alignment.CenterHorizontally),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Middle row: no tape data is passed, so these cards never show
                                // the reminder pill, the badges or the past state.
                                for (index in 3 until 6) {
                                    val item = data?.taskTodoList?.getOrNull(index)
                                    // Card 4 starts invisible in style 2; the rest start and stay
                                    // at 1. The value is keyed on style, so switching styles
                                    // rebuilds it.
                                    val anim = remember(style) {
                                        Animatable(if (style == 2 && index == 4) 0f else 1f)
                                    }
                                    // the middle item fades in first, then the must-do hint shows
                                    LaunchedEffect(style) {
                                        // Only card 4 in style 2 animates: it waits 1 s, fades in
                                        // over 500 ms, waits 1.5 s, then allows the must-do hint,
                                        // about 3 s after style 2 begins.
                                        if (style != 2 || index != 4) {
                                            return@LaunchedEffect
                                        }
                                        delay(1000)
                                        anim.animateTo(1f, tween(500))
                                        delay(1500)
                                        showMustDo = true
                                    }
                                    // Without tape arguments, ListItem uses mode 0, no time and no
                                    // badges for these cards.
                                    ListItem(
                                        style,
                                        Modifier
                                            .weight(1f)
                                            .graphicsLayer {
                                                // Alpha is set only in the animated case, so the
                                                // other cards keep the layer's default of 1.
                                                if (style == 2 && index == 4) {
                                                    alpha = anim.value
                                                }
                                            },
                                        item?.typeName ?: "",
                                        item?.taskName ?: "",
                                        item?.emoji ?: "",
                                        item?.state == 1,
                                        item?.taskState ?: "",
                                    ) { _ ->
                                        if (index == 4) {
                                            // Card 4 opens the start-card flow instead of changing
                                            // task state.
                                            clickStartCard()
                                        } else {
                                            // The task's own id and state; a missing task is sent as 0.
                                            changeState(index, item?.todoTaskId?.toInt() ?: 0, item?.state ?: 0)
                                        }
                                    }
                                }
                            }
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .weight(1f),
                                horizontalArrangement = Arrangement.spacedBy(9.dp, Alignment.CenterHorizontally),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                for (index in 6 until 9) {
                                    val item = data?.taskTodoList?.getOrNull(index)
                                    // The bottom row behaves like the plain cards of the middle
                                    // row: each tap sends the index, task id and state.
                                    ListItem(
                                        style,
                                        Modifier.weight(1f),
                                        item?.typeName ?: "",
                                        item?.taskName ?: "",
                                        item?.emoji ?: "",
                                        item?.state == 1,
                                        item?.taskState ?: "",
                                    ) { _ ->
                                        changeState(index, item?.todoTaskId?.toInt() ?: 0, item?.state ?: 0)
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Loading animation centred on the card, from a bundled asset.
                    SVGAView(
                        modifier = Modifier
                            .size(100.dp)
                            .align(Alignment.Center),
                        loops = 0,
                        assets = "loading_header.svga"
                    )
                }
            }
        }
        // finish展示
        if (flowerAni) {
            // Flower across the top of the view, shifted 50 dp right and 120 dp up, with loops set
            // to 1. flowerAni is not cleared anywhere here, so it stays composed afterwards.
            PagAniView(
                modifier = Modifier
                    .layout { measurable, constraints ->
                        // let the animation overflow its parent vertically
                        val placeable = measurable.measure(
                            constraints.copy(maxHeight = Constraints.Infinity)
                        )
                        layout(placeable.width, placeable.height) {
                            placeable.place(0, 0)
                        }
                    }
                    .fillMaxWidth()
                    .offset(50.dp, (-120).dp)
                    .align(Alignment.TopCenter),
                loops = 1,
                assets = "lifeplan_finish_flower.pag",
                scaleType = ImageView.ScaleType.FIT_CENTER,
            )
        }
    }
}

/**
 * Starts shrinking scale toward 0 in the background and calls onTap at once with the current value
 * of inside, without waiting for the animation.
 */
private fun onItemClick(
    scope: CoroutineScope,
    onTap: (Boolean) -> Unit,
    scale: Animatable<Float, *>,
    inside: MutableState<Boolean>
) {
    scope.launch {
        scale.animateTo(0f)
    }
    onTap(inside.value)
}

/**
 * Copies one animatable into both scale axes; meant to run inside a graphicsLayer block, where
 * reading value updates only the layer.
 */
private fun applyScale(animatable: Animatable<Float, *>, graphicsLayerScope: GraphicsLayerScope) {
    graphicsLayerScope.apply {
        scaleX = animatable.value
        scaleY = animatable.value
    }
}

/**
 * Returns the packed ULong form of the state's colour, as held by Color.value.
 */
private fun colorValue(colorState: MutableState<Color>): ULong {
    return colorState.value.value
}

/**
 * Runs block only while inside is false; a null block is skipped.
 */
private fun invokeIfIdle(block: (() -> Unit)?, inside: MutableState<Boolean>) {
    if (!inside.value && block != null) {
        block()
    }
}

/**
 * Reads the state's value under another name.
 */
private val MutableState<Boolean>.listItemFlag: Boolean
    get() = value

/**
 * Bar for 0–9 done tasks. It remembers the last current to tell rises from drops and animates the
 * fill to current / 9. After a rise that stays below 9 it shows a Pag animation that hides itself
 * a second later.
 */
@Composable
fun ProgressBar(
    current: Int,
    playAnim: Boolean,
    modifier: Modifier = Modifier
) {
    var showPag by remember {
        mutableStateOf(false)
    }
    // Progress runs over levels 0..9
    val maxLevel = 9
    var previous by remember {
        mutableIntStateOf(current)
    }
    val isIncreasing = remember {
        mutableStateOf(false)
    }

    // Compared during composition: a change records whether it went up and hides any Pag still
    // showing.
    if (current != previous) {
        isIncreasing.value = current > previous
        previous = current
        showPag = false
    }
    // Takes 300 ms when playAnim is on and jumps at once otherwise. Example: current 3 targets 3 /
    // 9 ≈ 0.333 of the fill width, and 9 fills it.
    val animate by animateFloatAsState(
        targetValue = current / 9.0f,
        animationSpec = if (playAnim) tween(durationMillis = 300) else tween(durationMillis = 0),
        label = "progress"
    )

    // After 100 ms, shows the Pag only when animations are on and the step was a rise that did not
    // reach 9.
    LaunchedEffect(current) {
        if (playAnim) {
            delay(100)
            if (current < maxLevel && isIncreasing.value) {
                showPag = true
            }
        }
    }
    // Measured bar width in pixels, passed on to place the Pag along the fill; 0 until the first
    // layout.
    var size by remember { mutableFloatStateOf(0f) }

    Box(
        modifier = modifier.onSizeChanged { size = it.width.toFloat() },
        contentAlignment = Alignment.Center
    ) {
        // matchParentSize lets the Pag box span the bar without widening it; onHidePag clears
        // showPag when the one-second timer ends.
        ProgressBarContent(Modifier.matchParentSize(), animate, current, showPag, size) {
            showPag = false
        }
    }
}

// Draws the progress bar: a rounded track with a gradient fill, a counter label,
// and an optional Pag animation; onHidePag is called one second after it is shown.
@Composable
private fun ProgressBarContent(
    modifier: Modifier,
    progress: Float,
    done: Int,
    showPag: Boolean,
    pagScale: Float,
    onHidePag: () -> Unit
) {
    val density = LocalDensity.current
    // The bar is 26 dp high. The 13 dp outer radius is half of that, which gives round ends. The
    // 11 dp inner radius is 13 minus the 2 dp inset, so the fill follows the track's curve.
    val barHeight = remember { 26.dp }
    val cornerRadius = remember { with(density) { 13.dp.toPx() } }
    val inset = remember { with(density) { 2.dp.toPx() } }
    val innerCornerRadius = remember { with(density) { 11.dp.toPx() } }
    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .height(barHeight)
    ) {
        val targetWidth = size.width
        drawRoundRect(
            color = Color(0xFFFFFFFF),
            cornerRadius = CornerRadius(cornerRadius)
        )
        // Nothing is filled at zero progress, so the empty track shows alone.
        if (progress > 0f) {
            val doubleInset = inset * 2
            val innerHeight = size.height - doubleInset
            // The fill spans the inner width times progress. Example: a bar 300 px wide at 2 px
            // per dp has an inset of 4 px. At progress 0.333 the fill is (300 − 8) × 0.333 ≈ 97 px
            // wide and 52 − 8 = 44 px high.
            val fillWidth = (targetWidth - doubleInset) * progress
            translate(left = inset, top = inset) {
                // The gradient ends at the fill's right edge, so the full colour range shows at
                // any progress.
                drawRoundRect(
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            Color(0xFF3FD7CC),
                            Color(0xFF8AEDBF)
                        ),
                        startX = 0f,
                        endX = fillWidth
                    ),
                    size = Size(fillWidth, innerHeight),
                    cornerRadius = CornerRadius(innerCornerRadius)
                )
                // A faint highlight strip, 4 dp tall and 4 dp below the fill's top, drawn at 20%
                // alpha.
                val shineHeight = 4.dp.toPx()
                val shineTop = 4.dp.toPx()
                drawRoundRect(
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            Color(0xFFFFFFFF),
                            Color(0x5CFFFFFF),
                        ),
                        startX = 0f,
                        endX = fillWidth
                    ),
                    topLeft = Offset(0f, shineTop),
                    size = Size(fillWidth, shineHeight),
                    cornerRadius = CornerRadius(2.dp.toPx()),
                    alpha = 0.2f
                )
            }
        }
    }
    // Counter label; the caller's centred Box places it over the middle of the bar.
    Text(
        text = "$done / 9",
        color = Color(0xFF214636),
        fontSize = 13.fs(),
        fontWeight = FontWeight.Bold
    )
    // The timer lives inside this branch, so it starts each time showPag turns true and is
    // cancelled if showPag turns false first.
    if (showPag) {
        LaunchedEffect(Unit) {
            delay(1000)
            onHidePag()
        }
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {
            PagAniView(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .graphicsLayer {
                        // 76 dp is half the 152 dp size, so the animation is centred at pagScale ×
                        // progress, near the fill's right end.
                        translationX = pagScale * progress - 76.dp.toPx()
                    }
                    .requiredSize(152.dp),
                assets = "lifeplan_customization_progress.pag"
            )
        }
    }
}

// Private helpers used by TodolistView for state access, graphics layer scaling,
// clipping, placement and tap dispatch.

private fun readInputText(state: MutableState<String>): String = state.value

/**
 * This pair and each read/write pair below only get or set value on the given state; a write
 * recomposes readers as with any MutableState.
 */
private fun writeInputText(state: MutableState<String>, value: String) {
    state.value = value
}

private fun readSearchText(state: MutableState<String>): String = state.value

private fun writeSearchText(state: MutableState<String>, value: String) {
    state.value = value
}

private fun readAnnotatedText(state: MutableState<AnnotatedString>): AnnotatedString = state.value

private fun writeAnnotatedText(state: MutableState<AnnotatedString>, value: AnnotatedString) {
    state.value = value
}

private fun readExpanded(state: MutableState<Boolean>): Boolean = state.value

private fun writeExpanded(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readChecked(state: MutableState<Boolean>): Boolean = state.value

private fun writeChecked(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readVisible(state: MutableState<Boolean>): Boolean = state.value

private fun writeVisible(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readPinned(state: MutableState<Boolean>): Boolean = state.value

private fun writePinned(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Int counterpart of the Boolean and String helpers above.
 */
private fun readCount(state: MutableState<Int>): Int = state.value

private fun writeCount(state: MutableState<Int>, value: Int) {
    state.value = value
}

private fun readDeleting(state: MutableState<Boolean>): Boolean = state.value

private fun writeDeleting(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readIndex(state: MutableState<Int>): Int = state.value

private fun writeIndex(state: MutableState<Int>, value: Int) {
    state.value = value
}

/**
 * Sets both scale axes from one animatable on the given layer scope.
 */
private fun scaleGraphicsLayer(
    animatableFloat: Animatable<Float, AnimationVector1D>,
    graphicsLayerScope: GraphicsLayerScope,
) {
    graphicsLayerScope.scaleX = animatableFloat.value
    graphicsLayerScope.scaleY = animatableFloat.value
}

/**
 * The first animatable scales both axes and the second sets the rotation in degrees about Z, the
 * same pattern the cup uses.
 */
private fun scaleAndRotateGraphicsLayer(
    animatableFloat: Animatable<Float, AnimationVector1D>,
    animatableFloat1: Animatable<Float, AnimationVector1D>,
    graphicsLayerScope: GraphicsLayerScope,
) {
    graphicsLayerScope.scaleX = animatableFloat.value
    graphicsLayerScope.scaleY = animatableFloat.value
    graphicsLayerScope.rotationZ = animatableFloat1.value
}

/**
 * Measures the child with the incoming constraints but reports zero height, so the child draws at
 * full size while taking no vertical space in its parent.
 */
private fun MeasureScope.measureAndPlace(
    measurable: Measurable,
    constraints: Constraints,
): MeasureResult {
    val placeable = measurable.measure(constraints)
    return layout(placeable.width, 0) {
        placeAtOrigin(placeable, this)
    }
}

/**
 * placeRelative mirrors x in right-to-left layouts; at x 0 the child starts at the leading edge.
 */
private fun placeAtOrigin(
    placeable: Placeable,
    placementScope: Placeable.PlacementScope,
) {
    with(placementScope) { placeable.placeRelative(0, 0) }
}

/**
 * Clips drawing to the left width × value part of the content, as the prompt reveal does: 0 hides
 * it, 0.5 shows the left half and 1 shows all of it.
 */
private fun clipScaledWidth(
    scale: Animatable<Float, AnimationVector1D>,
    scope: ContentDrawScope,
) {
    with(scope) {
        val width = size.width * scale.value
        val height = size.height
        clipRect(0F, 0F, width, height, clipOp = ClipOp.Intersect) {
            scope.drawContent()
        }
    }
}

private fun invokeTapeAction(
    onTapeAction: (taskId: String?, state: Int, plantTime: String?) -> Unit,
    tapItem: LifePlanTodoItemBean?,
    state: Int
) {
    // State 0 is sent as 2 and any other state as 1, with the tape's task id and push time; both
    // are null when the item or its tape is missing.
    onTapeAction(tapItem?.tapeVo?.taskId, if (state == 0) 2 else 1, tapItem?.tapeVo?.pushTime)
}

private fun dispatchTodoAction(
    phase: Int,
    tapItem: LifePlanTodoItemBean?,
    onTodoAction: (type: Int, healId: String?) -> Unit,
    onTapeNotify: (action: Int, todo: LifePlanNewTodoTapeVoBean, isFromList: Boolean) -> Unit,
    isFromList: Boolean,
) {
    // Phases 0 and 2 send the tape to onTapeNotify with actions 2 and 1. Phase 1 sends the item's
    // state, 0 if missing, and healId as text. Any other phase, or a missing tape in phases 0 and
    // 2, does nothing.
    when (phase) {
        0 -> tapItem?.tapeVo?.let {
            onTapeNotify(2, it, isFromList)
        }

        1 -> onTodoAction(tapItem?.state ?: 0, tapItem?.healId?.toString())

        2 -> tapItem?.tapeVo?.let {
            onTapeNotify(1, it, isFromList)
        }
    }
}


private fun fadeScale(
    type: Int,
    state: Int,
    scale: Animatable<Float, AnimationVector1D>,
    graphicsLayerScope: GraphicsLayerScope,
) {
    // Only type 2 with state 4 touches the layer, setting scale and alpha together from one value;
    // any other pair leaves the layer's defaults.
    when {
        type == 2 && state == 4 -> {
            graphicsLayerScope.scaleX = scale.value
            graphicsLayerScope.scaleY = scale.value
            graphicsLayerScope.alpha = scale.value
        }
    }
}

private fun dispatchGeneratedTodo(
    type: Int,
    onEmptyClick: () -> Unit,
    tapItem: LifePlanTodoItemBean?,
    onGenerated: (type: Int, taskId: Int, state: Int) -> Unit,
    isFromList: Boolean
) {
    when {
        type == 4 -> onEmptyClick()

        tapItem?.taskState == "generated" ->
            tapItem.todoTaskId?.let { onGenerated(type, it.toInt(), tapItem.state ?: 0) }
    }
}

private fun invokeGeneratedTodo(
    tapItem: LifePlanTodoItemBean?,
    onGenerated: (type: Int, taskId: Int, state: Int) -> Unit,
    type: Int,
    isFromList: Boolean
) {
    // Same generated-task rule as dispatchGeneratedTodo, without the type 4 branch.
    if (tapItem?.taskState == "generated") {
        tapItem.todoTaskId?.let { onGenerated(type, it.toInt(), tapItem.state ?: 0) }
    }
}

/**
 * Same zero-height measuring as measureAndPlace.
 */
private fun MeasureScope.measureAndPlaceAlt(
    measurable: Measurable,
    constraints: Constraints,
): MeasureResult {
    val placeable = measurable.measure(constraints)
    return layout(placeable.width, 0) {
        placeAtOriginAlt(placeable, this)
    }
}

private fun placeAtOriginAlt(
    placeable: Placeable,
    placementScope: Placeable.PlacementScope,
) {
    with(placementScope) { placeable.placeRelative(0, 0) }
}

/**
 * The to-do list as drawn on the share card: one row a task, its emoji and name, a finished task
 * (state 1) struck through.
 */
@Composable
fun TodolistShare(list: List<LifePlanTodoItemBean>) {
    // Tasks stack 10 dp apart inside one white rounded panel; an empty list leaves just the padded
    // panel.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(16.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        list.forEach { item ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A missing emoji or name shows as empty text.
                Text(text = item.emoji.orEmpty(), fontSize = 16.sp)
                Text(
                    text = item.taskName.orEmpty(),
                    modifier = Modifier.padding(start = 8.dp),
                    color = Color(0xFF323434),
                    fontSize = 14.sp,
                    textDecoration = if (item.state == 1) TextDecoration.LineThrough else null
                )
            }
        }
    }
}
