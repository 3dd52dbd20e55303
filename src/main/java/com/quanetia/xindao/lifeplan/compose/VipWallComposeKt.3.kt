package com.quanetia.xindao.lifeplan.compose

import android.view.Gravity
import android.widget.TextView
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.quanetia.xindao.entity.lifeplan.LifePlanVipProductInfoBean
import com.quanetia.xindao.entity.lifeplan.LifePlanVipProductItemBean
import com.quanetia.xindao.lifeplan.R
import kotlinx.coroutines.delay

/**
 * Full-screen membership wall. The header, goal row and benefit list render even when bean is
 * null; the price panel appears only once bean is non-null. close and change come from the top
 * row; onClick, pay and vibrate are passed through to the price panel unchanged.
 */
@Composable
fun VipWall(
    bean: LifePlanVipProductInfoBean?,
    onClick: (String) -> Unit,
    pay: (LifePlanVipProductItemBean) -> Unit,
    close: () -> Unit,
    change: () -> Unit,
    vibrate: () -> Unit,
) {
    // Read during composition so the non-composable size callback on the price panel can convert
    // pixels to dp.
    val density = LocalDensity.current

    // Measured height of the price panel, reserved below the scrolling content
    var pricePanelHeight by remember { mutableStateOf(0.dp) }

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Image(
            painter = painterResource(R.drawable.bg_vip_panel1),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 7.dp, top = 4.dp, end = 12.dp, bottom = 4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(
                    onClick = { close() },
                    modifier = Modifier
                        .size(36.dp)
                        .padding(0.dp)
                ) {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = null
                    )
                }
                // The swap button appears only when bean is loaded and canReplace is exactly 1.
                // Any other value, or a null bean, leaves only the close button at the start of
                // the row.
                if (bean != null && bean.canReplace == 1) {
                    Box(
                        modifier = Modifier
                            .size(width = 68.dp, height = 28.dp)
                            .clickable { change() },
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(R.drawable.bg_vip_btn1),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize()
                        )
                        Text(
                            text = "\u6362\u8ba1\u5212",
                            style = TextStyle(
                                brush = Brush.linearGradient(
                                    listOf(
                                        Color(0xFF805416),
                                        Color(0xFFC88D2D)
                                    )
                                ),
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Medium
                            )
                        )
                    }
                }
            }

            // A single flag drives the header: both flowers, the goal text and the subtitle below
            // it. It flips 100 ms after entry, so the initial hidden values are composed first and
            // the animations have something to start from.
            var isVisible by remember { mutableStateOf(false) }
            val leftImageAlpha by animateFloatAsState(
                targetValue = if (isVisible) 1f else 0f,
                animationSpec = tween(300, easing = LinearEasing),
                label = "leftImageAlpha"
            )
            val leftImageScale by animateFloatAsState(
                targetValue = if (isVisible) 1f else 0.7f,
                animationSpec = tween(300, easing = LinearEasing),
                label = "leftImageScale"
            )
            // A damping ratio below 1 is underdamped, so the title and subtitle overshoot past
            // full size before settling at 1. The flowers use a plain tween and do not bounce.
            val textBounce by animateFloatAsState(
                targetValue = if (isVisible) 1f else 0.7f,
                animationSpec = spring(dampingRatio = 0.5f, stiffness = 200f),
                label = "textBounce"
            )
            // Keyed on Unit, so this runs once when VipWall enters composition. A later change of
            // bean does not replay the entrance.
            LaunchedEffect(Unit) {
                delay(100)
                isVisible = true
            }

            Box {
                Image(
                    painter = painterResource(R.drawable.ic_vip_flower_left),
                    contentDescription = null,
                    modifier = Modifier
                        .size(width = 67.dp, height = 52.dp)
                        .offset(x = 24.dp, y = (-8).dp)
                        .align(Alignment.CenterStart)
                        .alpha(leftImageAlpha)
                        .scale(leftImageScale)
                )
                Image(
                    painter = painterResource(R.drawable.ic_vip_flower_right),
                    contentDescription = null,
                    modifier = Modifier
                        .size(width = 86.dp, height = 53.dp)
                        .offset(x = (-18).dp, y = (-8).dp)
                        .align(Alignment.CenterEnd)
                        .alpha(leftImageAlpha)
                        .scale(leftImageScale)
                )
                // A TextView is used here instead of a Compose Text. update re-runs whenever
                // bean?.planGoal changes, so the text follows the loaded bean; a null goal leaves
                // the view showing empty text.
                AndroidView(
                    factory = { context ->
                        TextView(context).apply {
                            gravity = Gravity.CENTER
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .offset(y = (-8).dp)
                        .align(Alignment.Center)
                        .alpha(leftImageAlpha)
                        .scale(textBounce),
                    update = { view ->
                        view.text = bean?.planGoal
                    }
                )
            }
            Text(
                text = "\u6559\u7ec3\u5c31\u4f4d\uff0c\u7b49\u4f60\u5f00\u542f\u8ba1\u5212\uff01",
                modifier = Modifier
                    .offset(y = (-14).dp)
                    .alpha(leftImageAlpha)
                    .scale(textBounce),
                color = Color(0xFF372C1F),
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium
            )
            PagAniView(
                modifier = Modifier
                    .size(width = 240.dp, height = 80.dp)
                    .offset(y = (-22).dp),
                res = "lifeplan_ani_show.pag"
            )
            // offset only moves where this is drawn. The column still reserves the unshifted slot,
            // so these negative offsets (-8, -14, -22, -32 dp) pull each piece up to overlap the
            // one above without reflowing its siblings.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .offset(y = (-32).dp)
            ) {
                // fillMaxHeight takes the height left to this block in the outer column. The panel
                // art scaled with FillHeight therefore reaches the screen bottom however long the
                // benefit list is.
                Box(
                    modifier = Modifier.fillMaxHeight()
                ) {
                    Image(
                        painter = painterResource(R.drawable.bg_vip_panel2),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillHeight
                    )
                }
                // The horizontal padding comes before fillMaxWidth, so the content is 8 dp inset
                // on each side of the full width. The 42 dp top padding keeps the list below the
                // top edge of the panel art.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .fillMaxWidth()
                        .padding(top = 42.dp)
                        .align(Alignment.TopCenter),
                    verticalArrangement = Arrangement.spacedBy(20.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    var targetBoxVisible by remember { mutableStateOf(false) }
                    val targetBoxAlpha by animateFloatAsState(
                        targetValue = if (targetBoxVisible) 1f else 0f,
                        animationSpec = tween(200, easing = LinearEasing),
                        label = "targetBoxAlpha"
                    )
                    // Same 500 ms start as the first benefit item, so the goal row and item 1
                    // begin fading in together.
                    LaunchedEffect(Unit) {
                        delay(500)
                        targetBoxVisible = true
                    }
                    Box {
                        var item1Visible by remember { mutableStateOf(false) }
                        var item2Visible by remember { mutableStateOf(false) }
                        var item3Visible by remember { mutableStateOf(false) }
                        var item4Visible by remember { mutableStateOf(false) }
                        var item5Visible by remember { mutableStateOf(false) }
                        var item6Visible by remember { mutableStateOf(false) }
                        val item1Alpha by animateFloatAsState(
                            targetValue = if (item1Visible) 1f else 0f,
                            animationSpec = tween(300, easing = LinearOutSlowInEasing),
                            label = "item1Alpha"
                        )
                        val item2Alpha by animateFloatAsState(
                            targetValue = if (item2Visible) 1f else 0f,
                            animationSpec = tween(300, easing = LinearOutSlowInEasing),
                            label = "item2Alpha"
                        )
                        val item3Alpha by animateFloatAsState(
                            targetValue = if (item3Visible) 1f else 0f,
                            animationSpec = tween(300, easing = LinearOutSlowInEasing),
                            label = "item3Alpha"
                        )
                        val item4Alpha by animateFloatAsState(
                            targetValue = if (item4Visible) 1f else 0f,
                            animationSpec = tween(300, easing = LinearOutSlowInEasing),
                            label = "item4Alpha"
                        )
                        val item5Alpha by animateFloatAsState(
                            targetValue = if (item5Visible) 1f else 0f,
                            animationSpec = tween(300, easing = LinearOutSlowInEasing),
                            label = "item5Alpha"
                        )
                        val item6Alpha by animateFloatAsState(
                            targetValue = if (item6Visible) 1f else 0f,
                            animationSpec = tween(300, easing = LinearOutSlowInEasing),
                            label = "item6Alpha"
                        )
                        // Reveal the benefit items one after another
                        LaunchedEffect(Unit) {
                            // Entrance timeline measured from first composition: item 1 at 500 ms,
                            // then one item every 100 ms up to item 6 at 1000 ms. With 300 ms
                            // fades, all items are opaque by 1300 ms. The goal row starts fading
                            // at the same 500 ms but over 200 ms.
                            delay(500)
                            item1Visible = true
                            delay(100)
                            item2Visible = true
                            delay(100)
                            item3Visible = true
                            delay(100)
                            item4Visible = true
                            delay(100)
                            item5Visible = true
                            delay(100)
                            item6Visible = true
                        }
                        Column(
                            modifier = Modifier
                                .verticalScroll(rememberScrollState())
                                .padding(bottom = 8.dp + pricePanelHeight)
                        ) {
                            // Width of the goal row, used for the highlight bar under it
                            var goalWidth by remember { mutableIntStateOf(0) }
                            // alpha comes before padding, so the 22 dp gap below the goal row is
                            // part of the faded block but stays transparent either way.
                            Box(
                                modifier = Modifier
                                    .align(Alignment.CenterHorizontally)
                                    .alpha(targetBoxAlpha)
                                    .padding(bottom = 22.dp),
                                contentAlignment = Alignment.BottomCenter
                            ) {
                                // goalWidth is 0 on the first frame, before the row has been
                                // measured, so the bar appears one frame later instead of being
                                // drawn at zero width. It is declared before the row, so the row
                                // draws on top and the bar shows as a highlight under its lower
                                // edge.
                                if (goalWidth > 0) {
                                    Box(
                                        modifier = Modifier
                                            .width(with(LocalDensity.current) { goalWidth.toDp() })
                                            .height(6.dp)
                                            .background(Color(0xFFFAE6BE), CircleShape)
                                            .align(Alignment.BottomCenter)
                                    )
                                }
                                Row(
                                    modifier = Modifier.onSizeChanged { goalWidth = it.width }
                                ) {
                                    Image(
                                        painter = painterResource(R.drawable.ic_vip_flag),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .size(22.dp)
                                            .offset(x = (-4).dp)
                                    )
                                    Text(
                                        text = "\u76ee\u6807\uff1a${bean?.planGoal}",
                                        modifier = Modifier.offset(y = 4.dp),
                                        color = Color(0xFF0D1211),
                                        fontSize = 15.sp,
                                        fontWeight = FontWeight.Medium
                                    )
                                    Image(
                                        painter = painterResource(R.drawable.ic_vip_dot),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .size(12.dp)
                                            .offset(x = 2.dp)
                                    )
                                }
                            }
                            Column {
                                Row(
                                    modifier = Modifier.alpha(item1Alpha),
                                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Image(
                                        painter = painterResource(R.drawable.ic_vip_item1),
                                        contentDescription = null,
                                        modifier = Modifier.size(54.dp)
                                    )
                                    Column(
                                        verticalArrangement = Arrangement.spacedBy(4.dp)
                                    ) {
                                        Text(
                                            text = buildAnnotatedString {
                                                append("\u804a\u6108\u6559\u7ec3\u6a21\u5f0f\u5f00\u542f\uff0c")
                                                withStyle(SpanStyle(color = Color(0xFFF28D00))) {
                                                    append("\u6bcf\u65e560\u5206\u949f")
                                                }
                                            },
                                            color = Color(0xFF202121),
                                            fontSize = 15.sp,
                                            fontWeight = FontWeight.Medium
                                        )
                                        Text(
                                            text = buildAnnotatedString {
                                                append("\u6df1\u5ea6\u7545\u804a\uff0cPro\u7248\u7ffb\u500d")
                                                withStyle(SpanStyle(color = Color(0xFFED9E2F))) {
                                                    append("120\u5206\u949f")
                                                }
                                            },
                                            color = Color(0xFF7B8080),
                                            fontSize = 13.sp,
                                            fontWeight = FontWeight.Normal
                                        )
                                    }
                                }
                                // The start padding of 27 dp is half the 54 dp icon, which centres
                                // the dashed line under the icon. It shares item 1's alpha so it
                                // fades in with that row.
                                VerticalDashedLine(
                                    Modifier
                                        .padding(start = 27.dp)
                                        .alpha(item1Alpha),
                                    24.dp
                                )
                            }
                            Item(
                                Modifier.alpha(item2Alpha),
                                R.drawable.ic_vip_item2,
                                "\u77e5\u8bc6\u5361+\u65e9\u5b89\u97f3\u9891\uff0c\u5f00\u542f\u4e00\u5929",
                                "21\u4e2a\u4e3b\u9898\u642d\u914d\u97f3\u9891\uff0c\u4f34\u4f60\u65e0\u75db\u6210\u957f"
                            )
                            Item(
                                Modifier.alpha(item3Alpha),
                                R.drawable.ic_vip_item3,
                                "\u665a\u5b89\u4e3b\u9898\u97f3\u9891\uff0c\u68b3\u7406\u5206\u6790",
                                "\u7761\u524d\u68b3\u7406\u5206\u6790\uff0c\u8fce\u6765\u4e00\u665a\u597d\u7720"
                            )
                            Item(
                                Modifier.alpha(item4Alpha),
                                R.drawable.ic_vip_item4,
                                "\u884c\u52a8\uff1a\u6bcf\u65e58\u4ef6\u6cbb\u6108\u5c0f\u4e8b",
                                "\u79c1\u6559\u5316\u5b9a\u5236\u5c0f\u4efb\u52a1\uff0c\u517b\u6210\u597d\u4e60\u60ef"
                            )
                            Item(
                                Modifier.alpha(item5Alpha),
                                R.drawable.ic_vip_item5,
                                "2\u4e2a\u4e13\u5c5e\u5c0f\u7ec4\u4ef6+5\u5929\u5047\u671f",
                                "\u65e2\u6709\u6566\u4fc3\u9f13\u52b1\uff0c\u4e5f\u6709\u52b3\u9038\u7ed3\u5408"
                            )
                            Item(
                                Modifier.alpha(item6Alpha),
                                R.drawable.ic_vip_item6,
                                "3\u6b21\u590d\u76d8\u603b\u7ed3\uff0c\u9881\u53d1\u7ed3\u4e1a\u8bc1\u4e66",
                                "\u6bcf7\u5929\u4e00\u6b21\u56de\u987e\uff0c\u6210\u957f\u770b\u5f97\u89c1",
                                false
                            )
                        }
                    }
                }
            }
        }

        // Declared before the null check below, so this state and its timer exist whether or not
        // bean has loaded.
        var pricePanelVisible by remember { mutableStateOf(false) }
        val pricePanelAlpha by animateFloatAsState(
            targetValue = if (pricePanelVisible) 1f else 0f,
            animationSpec = tween(600, easing = LinearOutSlowInEasing),
            label = "pricePanelAlpha"
        )
        // The panel slides up 30 dp while fading in. Both run over 600 ms starting at 2000 ms,
        // after every benefit item has finished its entrance.
        val pricePanelOffsetY by animateDpAsState(
            targetValue = if (pricePanelVisible) 0.dp else 30.dp,
            animationSpec = tween(600, easing = LinearOutSlowInEasing),
            label = "pricePanelOffsetY"
        )
        LaunchedEffect(Unit) {
            delay(2000)
            pricePanelVisible = true
        }

        // The price panel is shown only once product info is loaded
        if (bean == null) return

        PricePanel(
            Modifier
                .align(Alignment.BottomCenter)
                .alpha(pricePanelAlpha)
                .offset(y = pricePanelOffsetY)
                .onSizeChanged {
                    // onSizeChanged's lambda is not composable, so LocalDensity.current can't be
                    // read here; the density captured at the top is used instead. Offset and alpha
                    // don't change the measured size, so the value is the panel's real height. It
                    // stays 0 dp while bean is null because the panel is never laid out.
                    pricePanelHeight = with(density) { it.height.toDp() }
                },
            bean,
            onClick,
            pay,
            vibrate
        )
    }
}
