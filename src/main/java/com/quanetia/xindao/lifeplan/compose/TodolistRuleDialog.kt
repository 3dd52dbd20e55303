/*
 * Builds a panel with rounded top corners that lists rule entries in a three-column grid. The user
 * switches each entry's reminder on in type 0 or off in other types. The entries live in
 * currentList, a remembered copy of dataList, and a tap goes through updateRule, which replaces
 * matching entries either in TeenagerModeUpdateUtil's callback or at once. The bottom button
 * reports the click, hands currentList to finishOnClick and then calls onDismiss. The subtitle,
 * its colour, the list header, item content and the button label all switch on type.
 */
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
 * A dialog for the to-do reminder rules. Nothing calls it; it needs classes and strings that this
 * app does not have (tape rule beans, multi-language and report helpers), so it stays out of the build.
 */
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
        // Both branches build a new list, and each edit replaces it with a new list from map, so
        // dataList itself is never changed here.
        mutableStateOf(
            when (type) {
                // Only entries whose reminder is on are kept: entries flagged on, off, on give a
                // list of two.
                1 -> dataList.filter { it.bean.isRemindEnable }.toList()
                else -> dataList.toList()
            }
        )
    }

    // Replaces every entry with a matching id, keeping its classify. Entries that do not match are
    // left as they are.
    fun updateRule(bean: TodoTapeBean, value: Boolean) {
        // isPlan decides whether the change is first sent through TeenagerModeUpdateUtil under the
        // key remindEnable or stays in this dialog only.
        if (isPlan) {
            // In plan mode the local list changes only when this callback runs, not when the call
            // is made.
            TeenagerModeUpdateUtil.updateRule(bean.id, "remindEnable", value) {
                // currentList is read when the callback runs, not when updateRule was called, so
                // results from two quick toggles on different ids both survive.
                currentList =
                    currentList.map {
                        // copy changes only isRemindEnable and keeps every other field of the
                        // bean. Toggling id 7 to true in a list with ids 3 and 7 rebuilds only the
                        // second entry.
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
                    // This is the same replacement as in the plan branch, applied right away on
                    // the tap.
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
            // Type 0 shows every entry, whatever its reminder state.
            0 -> {
                currentList = dataList.toList()
            }

            1 -> {
                currentList = dataList.filter { it.bean.isRemindEnable }.toList()
            }
        }
    }

    // White column with 16 dp top corners, square bottom corners and 12/24/12/12 dp padding. Its
    // 40 dp spacing separates the heading block, the list block, the button and the inset box.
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

        // Heading block: the title and a note, 20 dp apart.
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(20.dp),

            ) {
            // The title does not depend on type.
            Text(
                text = XDUMultiLanUtils.getRulePageString(R.string.lp_customization_rule_0010),
                color = Color(0xFF1B1F51),
                modifier = Modifier
                    .fillMaxWidth(),
                fontSize = 18.fs(),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            // Type 0 picks string 0011 and one colour. Every other type, not only 1, picks string
            // 0027 and the other colour.
            Text(
                text = if (type == 0) XDUMultiLanUtils.getRulePageString(R.string.lp_customization_rule_0011) else XDUMultiLanUtils.getRulePageString(R.string.lp_customization_rule_0027),
                color = if (type == 0) Color(0xFF8A7AB2) else Color(0xFFEA938E),
                modifier = Modifier
                    .fillMaxWidth(),
                fontSize = 10.fs(),
                textAlign = TextAlign.Center
            )
        }

        // List block: the header above the grid, 16 dp apart.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The header is string 0012 for type 0 and 0028 for any other type.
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
                // The grid grows from 100 dp up to 216 dp tall and scrolls inside that once its
                // rows need more. Items sit 12 dp apart both ways.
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
                                // The toast takes the place of any change: updateRule is not
                                // called, and the entry keeps its state.
                                ToastUtils.showShort(XDUMultiLanUtils.getRulePageString(R.string.lp_customization_rule_0029))
                            } else {
                                // The check above blocks expired entries only in type 0. In other
                                // types, an expired entry can still be switched off.
                                if (type == 0) {
                                    // This only switches on, so tapping an entry that is already
                                    // on sends true again.
                                    updateRule(item.bean, true)
                                } else {
                                    // The entry stays listed with its reminder off, so a second
                                    // tap sends false again.
                                    updateRule(item.bean, false)
                                }
                            }
                        }
                    }
                }
            }
        }

        // The click reports orange188 with add for type 0 and rest otherwise. It then passes
        // currentList as it stands to finishOnClick before onDismiss. In plan mode, an entry whose
        // update callback has not yet run is passed with its old value.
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
            // The label is string 0013 for type 0 and 0030 for any other type.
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
