package com.quanetia.xindao.lifeplan.compose

import android.widget.ImageView
import androidx.compose.animation.core.Animatable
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import com.quanetia.util.fs
import com.quanetia.xindao.entity.lifeplan.LifePlanNewDailyTodoListMeta
import com.quanetia.xindao.entity.lifeplan.LifePlanNewTodoTapeVoBean
import com.quanetia.xindao.feature.views.widgets.compose.PagAniView
import com.quanetia.xindao.feature.views.widgets.compose.SVGAView
import com.quanetia.xindao.lifeplan.R
import com.quanetia.xindao.route.service.cache.actionDynamic
import com.quanetia.xindao.route.util.getUserActionListByEggUid
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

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
    var eggUrl by remember { mutableStateOf<String?>(null) }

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
    var hasShow by remember { mutableStateOf(false) }
    var textShadow by remember { mutableStateOf("") }
    var playAnimState by remember { mutableStateOf(false) }
    var flowerAni by remember { mutableStateOf(false) }

    // Shared by the loading and entry effects. Whichever runs first grows the view, and later runs
    // animate from 1 to 1.
    val boxAni = remember { Animatable(0f) }
    val boxAlphaAni = remember { Animatable(0f) }
    // The egg starts 300 dp below its place and slides up to 0 during the entry animation.
    val offsetY = remember { Animatable(300f) }
    // For any style but 2, playAnimState follows playAnim on every recomposition. For style 2,
    // only the effect keyed on data and style writes it.
    if (style != 2) {
        playAnimState = playAnim
    }

    // 茶水杯动画
    val cupScale = remember { Animatable(1f) }
    val cupRotation = remember { Animatable(0f) }
    var showStar by remember { mutableStateOf(false) }
    var cupRes by remember { mutableStateOf(R.drawable.ic_lifeplan_customization_cup1) }
    // Keyed on style, so changing style resets it. Style 2 starts hidden and turns on from the
    // index 4 effect, 1000 + 500 + 1500 = 3000 ms later.
    var showMustDo by remember(style) { mutableStateOf(style != 2) }
    // Used only for style 2 before playAnimState turns on.
    var currentProgress by remember { mutableStateOf(0) }

    LaunchedEffect(data) {
        // The hasShow guard makes the entry animation run once, on the first non-null data. Later
        // data updates only refresh the sentence and progress effects.
        if (data == null || hasShow) {
            return@LaunchedEffect
        }
        hasShow = true

        // Without an eggUid, the "bear" action list is used.
        val eggUid = data.eggUid ?: "bear"
        // The egg view appears only once this callback yields a non-null URL. A null list keeps it
        // hidden.
        getUserActionListByEggUid(eggUid) { list ->
            eggUrl = list?.let { actionDynamic(it, "Cool_SILENT") }
        }

        // Fade-in runs alongside the scale. The egg slide-up starts only after the scale has
        // finished, so the entry takes about 1000 ms.
        launch {
            boxAlphaAni.animateTo(1f, tween(500))
        }
        boxAni.animateTo(1f, tween(500))
        offsetY.animateTo(0f, tween(500))
    }
    // loading
    LaunchedEffect(showLoading) {
        // This effect does not set hasShow or move offsetY. When data later arrives, the entry
        // effect still slides the egg up, and the scale is already at 1.
        if (showLoading) {
            launch {
                boxAlphaAni.animateTo(1f, tween(500))
            }
            boxAni.animateTo(1f, tween(500))
        }
    }
    // The style 2 intro is keyed only on data and style. So it copies the playAnim value seen when
    // the effect started, not later changes. The progress bar stays still for 1500 ms, then 300 ms
    // later reads currentProgress 1.
    LaunchedEffect(data, style) {
        if (data != null && style == 2) {
            playAnimState = false
            delay(1500)
            playAnimState = playAnim
            delay(300)
            currentProgress = 1
        }

        val healthState = data?.taskTodoList?.firstOrNull { it.taskType == "talk_health" }?.state
        // Without a progress value, the sentence, cup and flower keep their current state.
        val taskProgress = data?.taskProgress ?: return@LaunchedEffect
        // all tasks done: swap the cup, show the star and then the flower
        if (taskProgress == 9) {
            // The cup2 image marks all nine tasks done. It is never set back to cup1 while this
            // view stays composed.
            cupRes = R.drawable.ic_lifeplan_customization_cup2
            cupScale.animateTo(1.2f, tween(500))
            showStar = true
            cupRotation.animateTo(10f, tween(150))
            cupRotation.animateTo(0f, tween(150))
            cupScale.animateTo(1f, tween(500))
            delay(500L)
            // The flower starts 500 ms after the cup settles, and stays once shown.
            flowerAni = true
        }

        when {
            taskProgress < 3 -> {
                sentence = buildAnnotatedString {
                    append("完成至少 ")
                    withStyle(SpanStyle(color = Color(0xFF323434), fontWeight = FontWeight.Bold)) {
                        append("3")
                    }
                    append(" 个任务就打卡成功啦")
                }
                // textShadow is a plain copy of the sentence, drawn as a white outline behind it.
                // Each branch must set both with the same characters, or the outline will not line
                // up. Until this first runs, the outline is empty.
                textShadow = "完成至少 3 个任务就打卡成功啦"
            }

            taskProgress == 9 -> {
                sentence = buildAnnotatedString {
                    append("Nice! 完美的一天! \uD83C\uDF89")
                }
                textShadow = "Nice! 完美的一天! \uD83C\uDF89"
            }

            // Reached only for progress 3 to 8. A null state, when no "talk_health" task exists,
            // also shows the talk prompt.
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

    // Alpha and scale both start at 0, so nothing shows until data arrives or loading starts.
    Box(
        modifier = Modifier
            .alpha(boxAlphaAni.value)
            .graphicsLayer {
                scaleX = boxAni.value
                scaleY = boxAni.value
            }
    ) {
        Box(
            modifier = Modifier
                .size(230.dp)
                .offset(x = 30.dp)
                .align(Alignment.TopEnd)
        ) {
            if (eggUrl != null) {
                SVGAView(
                    modifier = Modifier
                        .fillMaxSize()
                        .offset(y = offsetY.value.dp),
                    loops = 0,
                    data = eggUrl,
                )
            }
        }
        Column(
            modifier = Modifier.padding(top = 50.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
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
                        // For 0 to 9, value % 10 is the value itself, placed between the two-digit
                        // positions.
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
                Image(
                    painter = painterResource(id = R.drawable.bg_lifeplan_customization_card),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillWidth,
                )
                // While loading, the spinner replaces all card content, including the progress bar
                // and task grid.
                if (!showLoading) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(top = 20.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Box(modifier = Modifier.fillMaxWidth()) {
                            // In style 2, the bar shows currentProgress, 0 then 1, until
                            // playAnimState turns on. After that it shows the real taskProgress,
                            // falling back to 1.
                            val progress = if (style == 2 && !playAnimState) {
                                currentProgress
                            } else {
                                data?.taskProgress ?: 1
                            }
                            ProgressBar(
                                progress,
                                playAnimState,
                                Modifier
                                    .padding(horizontal = 23.dp)
                                    .fillMaxWidth()
                                    .align(Alignment.Center)
                            )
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
                                    url = "lifeplan_customization_finish_star.pag",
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
                            Box(
                                modifier = Modifier
                                    .height(32.dp)
                                    .padding(start = 10.dp, bottom = 6.dp)
                                    .background(Color(0x5EFFFFFF), RoundedCornerShape(12.dp)),
                                contentAlignment = Alignment.Center
                            ) {
                                val textAnim = remember { Animatable(1f) }
                                // 打卡语展示
                                LaunchedEffect(sentence) {
                                    if (playAnimState) {
                                        textAnim.snapTo(0f)
                                        textAnim.animateTo(1f, tween(1000))
                                    } else {
                                        textAnim.snapTo(1f)
                                    }
                                }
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
                                    // The outline Text is drawn first so the styled text sits on
                                    // top of it. Swapping the order would cover the grey text with
                                    // the white stroke.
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
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(start = 15.dp, top = 8.dp, end = 15.dp, bottom = 15.dp),
                            verticalArrangement = Arrangement.spacedBy(9.dp, Alignment.CenterVertically),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .weight(1f),
                                horizontalArrangement = Arrangement.spacedBy(9.dp, Alignment.CenterHorizontally),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The nine slots map to taskTodoList indexes 0 to 8. A missing
                                // entry still renders a ListItem with empty strings and a null
                                // state.
                                for (index in 0 until 3) {
                                    val item = data?.taskTodoList?.getOrNull(index)
                                    ListItem(
                                        style,
                                        Modifier.weight(1f),
                                        item?.typeName ?: "",
                                        item?.taskName ?: "",
                                        item?.emoji ?: "",
                                        item?.state == 1,
                                        item?.taskState,
                                        item?.tapeVo,
                                        if (item?.tapeVo?.isAudioGen == true) null else item?.tapeVo?.pushTime,
                                        item?.tapeType ?: 0,
                                        index == 1 && item?.state != 1 && showMustDo,
                                        (index == 0 || index == 2) &&
                                            (item?.tapeVo?.canGenAudio == true ||
                                                item?.tapeVo?.firstDayMorningState == 1),
                                        {
                                            changeTime(item?.tapeVo?.pushTime ?: "", index, item?.taskType ?: "")
                                        },
                                    ) { checked ->
                                        if (index == 1) {
                                            clickTalk(index, item?.tapeType ?: 0)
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
                                for (index in 3 until 6) {
                                    val item = data?.taskTodoList?.getOrNull(index)
                                    // The start value must match the effect below. Only index 4 in
                                    // style 2 starts transparent, and only there does
                                    // graphicsLayer apply the alpha.
                                    val anim = remember(style) {
                                        Animatable(if (style == 2 && index == 4) 0f else 1f)
                                    }
                                    // the middle item fades in first, then the must-do hint shows
                                    LaunchedEffect(style) {
                                        if (style != 2 || index != 4) {
                                            return@LaunchedEffect
                                        }
                                        delay(1000)
                                        anim.animateTo(1f, tween(500))
                                        delay(1500)
                                        showMustDo = true
                                    }
                                    ListItem(
                                        style,
                                        Modifier
                                            .weight(1f)
                                            .graphicsLayer {
                                                if (style == 2 && index == 4) {
                                                    alpha = anim.value
                                                }
                                            },
                                        item?.typeName ?: "",
                                        item?.taskName ?: "",
                                        item?.emoji ?: "",
                                        item?.state == 1,
                                        item?.taskState,
                                    ) { checked ->
                                        if (index == 4) {
                                            clickStartCard()
                                        } else {
                                            // The checked flag becomes the state code, 1 or 0,
                                            // used by item.state.
                                            changeState(index, if (checked) 1 else 0, item?.tapeType ?: 0)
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
                                    ListItem(
                                        style,
                                        Modifier.weight(1f),
                                        item?.typeName ?: "",
                                        item?.taskName ?: "",
                                        item?.emoji ?: "",
                                        item?.state == 1,
                                        item?.taskState,
                                    ) { checked ->
                                        changeState(index, if (checked) 1 else 0, item?.tapeType ?: 0)
                                    }
                                }
                            }
                        }
                    }
                } else {
                    SVGAView(
                        modifier = Modifier
                            .size(100.dp)
                            .align(Alignment.Center),
                        loops = 0,
                        bundleName = "loading_header.svga"
                    )
                }
            }
        }
        // finish展示
        if (flowerAni) {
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
                style = 1,
                url = "lifeplan_finish_flower.pag",
                scaleType = ImageView.ScaleType.FIT_CENTER,
            )
        }
    }
}
