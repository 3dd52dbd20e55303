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
import androidx.compose.ui.unit.dp
import com.quanetia.util.fs
import com.quanetia.util.onClick
import com.quanetia.xindao.entity.lifeplan.LifePlanNewTodoTapeVoBean
import com.quanetia.xindao.feature.views.widgets.compose.RenderScriptBlurredText
import com.quanetia.xindao.lifeplan.R
import java.util.Calendar
import kotlinx.coroutines.launch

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
    val scope = rememberCoroutineScope()

    // True means the item counts as overdue: either the bean is expired, or it has a push time, is
    // not generated yet, and the current time is past that push time. Keyed only on bean, so it is
    // not recomputed as the clock moves or when mode changes.
    val ruleType = remember(bean) {
        mutableStateOf(
            if (bean?.isExpired == true) {
                true
            } else {
                val pushTime = bean?.pushTime
                if (!pushTime.isNullOrBlank() && bean?.notGenerated == true) {
                    // 获取当前时间
                    val currentTime = Calendar.getInstance()
                    // Times are counted in minutes from 07:30, so the day runs 07:30 to 07:29 of
                    // the next day. Example: 08:00 becomes 30.
                    var currentTimeMinutes =
                        currentTime.get(Calendar.HOUR_OF_DAY) * 60 + currentTime.get(Calendar.MINUTE)
                    // 以 07:30 作为一天的起点换算分钟数
                    if (currentTimeMinutes < 7 * 60 + 30) {
                        // Times before 07:30 wrap to the end of the previous day. Example: 02:00
                        // becomes 120 + 1440 - 450 = 1110.
                        currentTimeMinutes += 24 * 60 - (7 * 60 + 30)
                    } else {
                        currentTimeMinutes -= 7 * 60 + 30
                    }
                    val timeParts = pushTime.split(":")
                    // A push time that is not exactly "HH:mm" with numeric parts is never treated
                    // as overdue.
                    if (timeParts.size == 2) {
                        val hour = timeParts[0].toIntOrNull()
                        val minute = timeParts[1].toIntOrNull()
                        if (hour != null && minute != null) {
                            // 推送时间同样以 07:30 作为一天的起点换算
                            var pushTimeMinutes = hour * 60 + minute
                            if (pushTimeMinutes < 7 * 60 + 30) {
                                pushTimeMinutes += 24 * 60 - (7 * 60 + 30)
                            } else {
                                pushTimeMinutes -= 7 * 60 + 30
                            }
                            // In mode 1 the deadline is pushed back by 3.5 hours (210 minutes).
                            // Example: push at 22:00 is 870, plus 210 is 1080, so at 02:00 (1110)
                            // the item is overdue, but at 23:00 (930) it is not.
                            if (mode == 1) {
                                pushTimeMinutes += 3* 60 + 30
                            }
                            // Strictly greater, so the item is still on time during the push
                            // minute itself.
                            currentTimeMinutes > pushTimeMinutes
                        } else false
                    } else false
                } else false
            }
        )
    }

    fun startScaleAnimation() {

        scope.launch {
            // Reports the overdue flag, not a toggled selection. It is called before the press
            // animation starts.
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

    Box(modifier = modifier
        .aspectRatio(104f / 106f)
        .graphicsLayer {
            // Scale is read inside graphicsLayer, so each animation frame only redraws and does
            // not recompose the item.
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
                        // The selected background wins over the expired or overdue background.
                        selected -> R.drawable.panel_lifeplan_customization_item2
                        status == "expired" || ruleType.value -> R.drawable.panel_lifeplan_customization_item3
                        else -> R.drawable.panel_lifeplan_customization_item1
                    }
                ),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )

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
                // Keyed on ruleType and status so the colour follows the local reset done when the
                // pill is tapped.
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

                if (subtitle.isBlank()) {
                    Row(
                        modifier = Modifier
                            .border(
                                width = 1.dp,
                                color = stateCustomColor.value,
                                shape = RoundedCornerShape(25.dp)
                            )
                            .onClick {
                                onClick?.invoke()
                                // Clears the overdue flag only in this item's local state. It is
                                // rebuilt from bean the next time bean changes.
                                ruleType.value = false
                            }
                            .padding(horizontal = 12.dp, vertical = 3.dp),
                        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Without a time, the clock icon is dropped and the pill reads as closed.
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

        // Dimmed whenever the item is selected or expired.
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

        if (mustDo) {
            // Created only while mustDo is true, so turning mustDo off and on again restarts the
            // badge from scale 0.
            val scaleAnimation = remember { Animatable(0f) }

            // Runs once each time the badge enters composition. Type 2 pops it in over 300 ms;
            // every other type shows it at full size at once.
            LaunchedEffect(Unit) {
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

        // Uses the same size, rotation and position as the mustDo badge. When both apply, this one
        // is drawn on top.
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

@Composable
private fun AddItemTodoRuleDialog(
    dataList: List<TodoTapeVoBean>,
    finishOnClick: (List<TodoTapeVoBean>) -> Unit,
    type: Int = 0,
    isPlan: Boolean = true,
    onDismiss: () -> Unit
) {

    // Type 1 starts with only remind-enabled entries. Later changes to dataList are not picked up
    // here; only a change of type reloads it.
    var currentList by remember {
        mutableStateOf(
            when (type) {
                1 -> dataList.filter { it.bean.isRemindEnable }.toList()
                else -> dataList.toList()
            }
        )
    }

    // Replaces every entry with a matching id, keeping its classify. Entries that do not match are
    // left as they are.
    fun updateRule(bean: TodoTapeBean, value: Boolean) {
        if (isPlan) {
            // In plan mode the local list changes only when this callback runs, not when the call
            // is made.
            TeenagerModeUpdateUtil.updateRule(bean.id, "remindEnable", value) {
                currentList =
                    currentList.map {
                        if (it.bean.id == bean.id) TodoTapeVoBean(
                            bean = it.bean.copy(isRemindEnable = value),
                            classify = it.classify
                        )
                        else it
                    }
            }
        } else {
            // Outside plan mode the change applies immediately and stays local until
            // finishOnClick.
            currentList =
                currentList.map {
                    if (it.bean.id == bean.id) TodoTapeVoBean(
                        bean = it.bean.copy(isRemindEnable = value),
                        classify = it.classify
                    )
                    else it
                }
        }
    }

    // Also runs on first composition and repeats the initial load. Any type other than 0 or 1
    // leaves the list untouched. A type change discards local edits.
    LaunchedEffect(type) {
        when (type) {
            0 -> {
                currentList = dataList.toList()
            }

            1 -> {
                currentList = dataList.filter { it.bean.isRemindEnable }.toList()
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                color = Color(0xFFFFFFFF),
                shape = RoundedCornerShape(
                    topStart = 16.dp,
                    topEnd = 16.dp,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp
                )
            )
            .padding(
                start = 12.dp,
                top = 24.dp,
                end = 12.dp,
                bottom = 12.dp
            ),
        verticalArrangement = Arrangement.spacedBy(40.dp)
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(20.dp),

            ) {
            Text(
                text = XDUMultiLanUtils.getRulePageString(R.string.lp_customization_rule_0010),
                color = Color(0xFF1B1F51),
                modifier = Modifier
                    .fillMaxWidth(),
                fontSize = 18.fs(),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Text(
                text = if (type == 0) XDUMultiLanUtils.getRulePageString(R.string.lp_customization_rule_0011) else XDUMultiLanUtils.getRulePageString(R.string.lp_customization_rule_0027),
                color = if (type == 0) Color(0xFF8A7AB2) else Color(0xFFEA938E),
                modifier = Modifier
                    .fillMaxWidth(),
                fontSize = 10.fs(),
                textAlign = TextAlign.Center
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(
                text = if (type == 0) XDUMultiLanUtils.getRulePageString(R.string.lp_customization_rule_0012) else XDUMultiLanUtils.getRulePageString(R.string.lp_customization_rule_0028),
                color = Color(0xFFADB0B9),
                modifier = Modifier.fillMaxWidth(),
                fontSize = 12.fs(),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Start
            )
            // An empty list shows only the header text, with no grid.
            if (currentList.isNullOrEmpty()) {
            } else {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 100.dp, max = 216.dp),
                    contentPadding = PaddingValues(0.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // Passed with type 1, no bean and mode 0, so these items are never overdue,
                    // never selected, and show no reminder pill.
                    items(currentList) { item ->
                        ListItem(
                            type = 1,
                            modifier = Modifier
                                .fillMaxWidth(),
                            title = item.bean.content,
                            subtitle = if (type == 0) getPushTimeText(item.bean.pushTime) else getPushTimeText(
                                item.bean.pushTime
                            ),
                            audio = item.bean.isRemindEnable,
                            content = if (type == 0) item.bean.todayMarkNum.toString() else item.bean.pushTime,
                            selected = false,
                            status = item.bean.status
                        ) {
                            // In type 0 an expired entry cannot be enabled and only shows a toast.
                            // Type 0 turns the reminder on, and type 1 turns it off. A disabled
                            // entry stays in the type 1 list until type changes.
                            if (type == 0 && item.bean.status == "expired") {
                                ToastUtils.showShort(XDUMultiLanUtils.getRulePageString(R.string.lp_customization_rule_0029))
                            } else {
                                if (type == 0) {
                                    updateRule(item.bean, true)
                                } else {
                                    updateRule(item.bean, false)
                                }
                            }
                        }
                    }
                }
            }
        }

        Button(
            modifier = Modifier
                .fillMaxWidth()
                .height(47.5.dp),
            elevation = ButtonDefaults.buttonElevation(
                defaultElevation = 0.dp,
                pressedElevation = 0.dp
            ),
            shape = RoundedCornerShape(30.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFF6658FF)
            ),
            onClick = {
                Orange3ReportUtil.reportClick("orange188", orange334 = (if (type == 0) "add" else "rest"))
                finishOnClick.invoke(currentList)
                onDismiss()
            }
        ) {
            Text(
                text = if (type == 0) XDUMultiLanUtils.getRulePageString(R.string.lp_customization_rule_0013) else XDUMultiLanUtils.getRulePageString(R.string.lp_customization_rule_0030),
                color = Color(0xFFFFFFFF),
                fontSize = 14.fs(),
                fontWeight = FontWeight.Medium,
            )
        }

        // An empty box that reserves the navigation bar inset at the bottom. The column's 40 dp
        // spacing is added above it.
        Box(
            modifier = Modifier
                .navigationBarsPadding()
        )
    }
}
