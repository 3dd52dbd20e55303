/*
 * Draws a paywall section from a product list and a selected index that both belong to the caller:
 * a horizontally scrolling row of price cards, a full-width buy button and, while the list is
 * empty, two shimmering placeholder cards in the same spot. VipWallCompose only reads selectIndex
 * and never writes it. A card tap reaches clickItemCall with the item and its list index, and the
 * highlight, the button label and the renewal note move only once the caller changes selectIndex.
 * A buy tap calls LifePlanBuryTracker.track_click_vip and then hands the selected sku, or null, to
 * clickBuy. productTypeList picks a card composable per item by modelStyle, and PriceItem animates
 * each of its colors between a selected and an unselected target, so a selection change fades
 * rather than jumps.
 */
package com.quanetia.xindao.lifeplan.compose

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Arrangement.spacedBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quanetia.xindao.entity.lifeplan.LifePlanVipProductItemBean
import com.quanetia.xindao.lifeplan.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.fillMaxSize
import android.view.Gravity
import android.widget.TextView
import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.viewinterop.AndroidView
import com.quanetia.xindao.entity.lifeplan.LifePlanVipProductInfoBean
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Shadow
import androidx.compose.animation.core.Spring
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.Canvas
import androidx.compose.ui.graphics.PathEffect
import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.core.content.res.ResourcesCompat
import com.quanetia.cookielib.formatDoubleStarBoldText
import com.quanetia.cookielib.safeColor

/**
 * The product list form of the paywall (a row of price cards over the buy button). Nothing calls it;
 * it reads product fields that LifePlanVipProductItemBean does not declare, so it stays out of the build.
 */
@Composable
fun VipWallCompose(
    vibrate: () -> Unit,
    vipList: List<LifePlanVipProductItemBean>,
    selectIndex: MutableIntState,
    clickItemCall: (item: LifePlanVipProductItemBean, index: Int) -> Unit,
    clickBuy: (sku: String?) -> Unit,
) {
    // Saved across configuration changes with no keys, so the initial scroll position comes from
    // the selected index at first composition only. Later selection changes scroll through the
    // effect at the end of this function.
    val scrollVipItemState = rememberSaveable(inputs = *arrayOf(), saver = LazyListState.Saver) {
        LazyListState(selectIndex.intValue)
    }
    // Both list values run from 0 to 1 when vipList becomes non-empty and back to 0 when it
    // empties. They drive the alpha and the scale modifier of the list column, and scale shrinks
    // both axes about the center, not only the height.
    val animatedListAlpha = animateFloatAsState(
        targetValue = if (vipList.isEmpty()) 0.0f else 1.0f,
        label = "animatedListAlpha", animationSpec = FloatAnimationSpecListEnter
    )
    val animatedListScaleY = animateFloatAsState(
        targetValue = if (vipList.isEmpty()) 0.0f else 1.0f,
        label = "animatedListScaleY", animationSpec = FloatAnimationSpecListEnter
    )
    // The loading values use the exit spec while the list values use the enter spec, so the two
    // columns may fade on different timings, set by those two specs.
    val animatedLoadingAlpha = animateFloatAsState(
        targetValue = if (vipList.isEmpty()) 1.0f else 0.0f,
        label = "animatedLoadingAlpha", animationSpec = FloatAnimationSpecListExit
    )
    val animatedLoadingScaleY = animateFloatAsState(
        targetValue = if (vipList.isEmpty()) 1.0f else 0.0f,
        label = "animatedLoadingScaleY", animationSpec = FloatAnimationSpecListExit
    )

    // The list column and the loading column share this Box and are always both composed. An empty
    // vipList shows the loading column, and a non-empty one shows the list, by animating alpha and
    // scale in opposite directions rather than by adding or removing either.
    Box(modifier = Modifier.fillMaxWidth()) {
        // The bottom padding is 44 dp exactly when the renewal note further down is shown, and
        // otherwise 28 dp, the same as the loading column. An index outside vipList counts as not
        // bought, through getOrNull and the elvis false.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp, bottom = (if ((vipList.getOrNull(selectIndex.intValue)?.isBoughtRelation ?: false)) 44 else 28).dp)
                .alpha(animatedListAlpha.value)
                .scale(animatedListScaleY.value)
        ) {
            // Passes the index as a plain Int read from selectIndex, so the row moves its
            // highlight only after selectIndex itself changes.
            productTypeList(
                vibrate = vibrate,
                selectedIndex = selectIndex.intValue,
                vipList = vipList,
                scrolLVipItemState = scrollVipItemState,
                clickItemCall = clickItemCall,
            )
            matchFunctionality(selectIndex.intValue, vipList)

            // Modifier order sets the shape and the hit area. The 54 dp height includes the 20 dp
            // top padding, so the rounded pill is 34 dp tall and inset 20 dp on each side, and
            // clip and clickable come after the padding, so taps land only inside that pill. On
            // tap the tracker call runs first, then clickBuy gets the selected sku, or null when
            // vipList is empty or the index is out of range.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(54.dp)
                    .padding(horizontal = 20.dp)
                    .padding(top = 20.dp)
                    .clip(RoundedCornerShape(60.dp))
                    .background(color = Color(3, 2, 1))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            LifePlanBuryTracker.track_click_vip(isVip = true)
                            val item = vipList.getOrNull(selectIndex.intValue)
                            clickBuy(item?.sku)
                        }
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                val selectVip = vipList.getOrNull(selectIndex.intValue)
                // Order matters here. isBoughtRelation is checked first, so the renewal label wins
                // over every other flag. A null selection falls through to the open label, while a
                // non-null item with none of the flags gets the coming-soon label.
                Text(
                    text = when {
                        selectVip?.isBoughtRelation == true -> "立即续费"
                        selectVip?.isOpenPlanEntrance ?: false -> "立即开通"
                        selectVip?.isFreePlanEntrance ?: false -> "立即开通"
                        // Example: an item with isOpen and isVip true, and the bought,
                        // open-entrance and free-entrance flags false or null, gets 立即升级. The same
                        // item with isVip false or null gets 立即开通.
                        selectVip?.isOpen ?: false -> if (selectVip?.isVip == true) "立即升级" else "立即开通"
                        selectVip != null -> "敬请期待"
                        else -> "立即开通"
                    },
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    color = Color(255, 255, 255),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(700),
                )
            }
            // Looked up again because the earlier selectVip is local to the button Row's content
            // lambda and not visible here.
            val selectVip = vipList.getOrNull(selectIndex.intValue)
            if (selectVip?.isBoughtRelation == true) {
                // buyProductName falls back to an empty string, so the note still appears with
                // nothing after the colon. With maxLines 1 and the default overflow, a long
                // product name is cut off at the end of the line.
                Text(
                    modifier = Modifier.padding(top = 10.dp).fillMaxWidth(),
                    text = "*当前订阅：${selectVip.buyProductName ?: ""}，需要在30天后有效期结束才可以切换",
                    maxLines = 1,
                    color = Color.Black.copy(alpha = 0.35f),
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400),
                    textAlign = TextAlign.Center,
                )
            }
        }

        // These are placeholder cards shown while vipList is empty. They fade and shrink away with
        // the exit spec once items arrive.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp, bottom = 28.dp)
                .alpha(animatedLoadingAlpha.value)
                .scale(animatedLoadingScaleY.value),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // List(2) { MindCardColor } gives linearGradient two stops of the same color, so the
            // fill is flat. clip sits before shimmerEffect, so whatever that modifier draws stays
            // inside the 20 dp rounded shape.
            Box(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth()
                    .height(80.dp)
                    .background(
                        brush = Brush.linearGradient(
                            colors = List(2) { MindCardColor },
                        ),
                        shape = RoundedCornerShape(20.dp)
                    )
                    .defaultMinSize(
                        minWidth = MindCardWidth,
                        minHeight = MindCardHeight
                    )
                    .clip(RoundedCornerShape(20.dp))
                    .shimmerEffect()
            )

            // The extra 20 dp top padding comes before the horizontal padding and the height, so
            // it adds a gap above this card without eating into its 80 dp.
            Box(
                modifier = Modifier
                    .padding(top = 20.dp)
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth()
                    .height(80.dp)
                    .background(
                        brush = Brush.linearGradient(
                            colors = List(2) { MindCardColor },
                        ),
                        shape = RoundedCornerShape(20.dp)
                    )
                    .defaultMinSize(
                        minWidth = MindCardWidth,
                        minHeight = MindCardHeight
                    )
                    .clip(RoundedCornerShape(20.dp))
                    .shimmerEffect()
            )

        }

    }


    // This records the last index that was scrolled to. It starts at 0 because scrollVipItemState
    // already begins at the initial selection, so a start at index 0 needs no scroll.
    val tempInt = remember { mutableIntStateOf(0) }
    // The scroll runs only when the selection has changed since the last composition, not on every
    // recomposition.
    if (tempInt.intValue != selectIndex.intValue) {
        tempInt.intValue = selectIndex.intValue
        LaunchedEffect(selectIndex) {
            // 30.dp.value is the bare number 30, so this offset is -30 pixels, not dp, and does
            // not scale with screen density.
            scrollVipItemState.scrollToItem(
                index = selectIndex.intValue,
                scrollOffset = -30.dp.value.toInt()
            )
        }
    }
}

/**
 * Uses the LazyListState created in VipWallCompose, so the saved position and the scroll to a new
 * selection both act on this row. Items whose modelStyle is neither 2 nor 3 produce no content.
 */
@Composable
private fun ColumnScope.productTypeList(
    vibrate: () -> Unit,
    selectedIndex: Int,
    vipList: List<LifePlanVipProductItemBean>,
    scrolLVipItemState: LazyListState,
    clickItemCall: (item: LifePlanVipProductItemBean, index: Int) -> Unit,
) {
    // animateContentSize animates the row's own size changes, for example when vipList swaps one
    // set of cards for another, and keeps the content centered while the size changes.
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize(
                animationSpec = FloatAnimationSpecListChange,
                alignment = Alignment.Center
            ),
        state = scrolLVipItemState,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        contentPadding = PaddingValues(horizontal = 20.dp),
    ) {
        // A key joins sku, or an empty string, with showPrice as text, so sku "m1" with showPrice
        // 1990 gives "m11990", and a null showPrice appends "null". LazyRow requires the keys to
        // be unique among the items, and it uses them to keep each card's remembered animation
        // state when the list reorders.
        itemsIndexed(
            items = vipList,
            key = { _, i -> i.sku.orEmpty() + i.showPrice }
        ) { index, item ->
            when (item.modelStyle) {
                // The first-purchase card takes no selection state and no click handler.
                2 -> FirstPriceItem(item, vibrate)
                // PriceItem always reports 0 through its callback. That value is ignored here, and
                // the index from itemsIndexed is passed on instead.
                3 -> PriceItem(selectedIndex == index, item) { _ ->
                    clickItemCall(item, index)
                }
                else -> Unit
            }

        }
    }
}

/**
 * Caps each PriceItem's width and is also the fixed width given to its badge box.
 */
private val ItemMaxWidth = 105.dp

/**
 * Every color here is an animateColorAsState keyed to isSelected with ColorSpecListChange, so
 * toggling the selection animates the background, ring, price, name and badge colors together.
 */
@Composable
private fun PriceItem(
    isSelected: Boolean,
    item: LifePlanVipProductItemBean,
    clickItemCall: (index: Int) -> Unit
) {
    val animatedBgColor = animateColorAsState(
        targetValue = if (isSelected) mindColor("#201F1D") else mindColor("#F1F1F1"),
        animationSpec = ColorSpecListChange,
        label = "animatedBgColor"
    )
    // When selected, the ring and fill targets are both #201F1D, so the 1.5 dp ring blends into
    // the fill. When unselected, the ring is #BD936C around a #F1F1F1 fill.
    val animatedLineColor = animateColorAsState(
        targetValue = if (isSelected) mindColor("#201F1D") else mindColor("#BD936C"),
        animationSpec = ColorSpecListChange,
        label = "animatedLineColor"
    )
    // The outer background, the 1.5 dp padding and the inner background together form a 1.5 dp
    // border whose color can animate, which a plain border modifier with a fixed color would not
    // do.
    Column(
        modifier = Modifier
            .background(animatedLineColor.value, shape = RoundedCornerShape(14.dp))
            .padding(1.5.dp)
            .clip(shape = RoundedCornerShape(14.dp))
            .background(animatedBgColor.value, shape = RoundedCornerShape(14.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {
                    clickItemCall(0)
                }
            )
            .animateContentSize(
                animationSpec = FloatAnimationSpecListChange,
                alignment = Alignment.Center
            )
            .widthIn(max = ItemMaxWidth)
            .padding(top = 7.dp, bottom = 8.dp),
        verticalArrangement = spacedBy(2.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // verticalAlignment Bottom lines up the bottom edges, not the text baselines, of the 12 sp
        // currency mark, the 18 sp price and the 11 sp struck price.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            // Selected cards turn the price text #FFDBB4 on the dark fill, and unselected cards
            // turn it #6E4912 on the light fill. The name color below uses the same pair.
            val animatedPriceSymbol = animateColorAsState(
                targetValue = if (isSelected) mindColor("#FFDBB4") else mindColor("#6E4912"),
                animationSpec = ColorSpecListChange,
                label = "animatedPriceSymbol"
            )
            Text(
                text = "￥",
                color = animatedPriceSymbol.value,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            )
            // The price Text after this color shows "null" when showPrice is null. Otherwise, for
            // example, 2000 becomes 20.00 after movePointLeft, 2E+1 after stripTrailingZeros and
            // "20" after toPlainString, which avoids the exponent form.
            val animatedPriceNumber = animateColorAsState(
                targetValue = if (isSelected) mindColor("#FFDBB4") else mindColor("#6E4912"),
                animationSpec = ColorSpecListChange,
                label = "animatedPriceNumber"
            )
            // Prices are stored multiplied by 100, so 1990 shows as 19.9.
            Text(
                text = (item.showPrice?.let { java.math.BigDecimal(it.toString()).movePointLeft(2).stripTrailingZeros().toPlainString() }).toString(),
                color = animatedPriceNumber.value,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            // The struck-through original price appears only when it differs, in whole units, from
            // both showPrice and price.
            if (item.originalPrice?.div(100) != item.showPrice?.div(100) && item.originalPrice?.div(100) != item.price?.div(100)) {
                // Unlike the main price, this shows originalPrice?.div(100) with no decimal
                // formatting. When originalPrice is null and both other prices are set, both
                // checks pass and the text reads null.
                Text(
                    modifier = Modifier.padding(start = 4.dp),
                    text = (item.originalPrice?.div(100)).toString(),
                    color = Color(0x6E, 0x49, 0x1A),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Normal,
                    style = TextStyle(
                        platformStyle = fontSource.platformStyle,
                        textDecoration = TextDecoration.LineThrough
                    )
                )
            }
        }
        val animatedPriceName = animateColorAsState(
            targetValue = if (isSelected) mindColor("#FFDBB4") else mindColor("#6E4912"),
            animationSpec = ColorSpecListChange,
            label = "animatedPriceName"
        )
        // name.orEmpty() keeps an absent name as an empty line in the 2 dp spaced column, so the
        // card's layout keeps the same number of rows.
        Text(
            text = item.name.orEmpty(),
            color = animatedPriceName.value,
            fontSize = 9.sp,
            fontWeight = FontWeight(600)
        )
        val animatedPriceBg = animateColorAsState(
            targetValue = if (isSelected) mindColor("#2C2A28") else Color.Transparent,
            animationSpec = ColorSpecListChange,
            label = "animatedPriceBg"
        )
        val animatedPriceText = animateColorAsState(
            targetValue = if (isSelected) mindColor("#CDCDCD") else Color.Transparent,
            animationSpec = ColorSpecListChange,
            label = "animatedPriceText"
        )
        // The badge keeps its fixed 28 dp height and only turns its colors transparent when
        // unselected, so selecting a card does not change its height.
        Box(
            modifier = Modifier.size(width = ItemMaxWidth, height = 28.dp)
                .padding(horizontal = 5.5.dp)
                .background(color = animatedPriceBg.value, shape = RoundedCornerShape(12.dp)),
            contentAlignment = Alignment.Center,
        ) {
            // The award text stays laid out even when unselected, drawn only in a transparent
            // color. An absent value, shown as empty, and an unselected card both keep the 28 dp
            // badge slot.
            Text(
                text = item.reducePlanAwardContent.orEmpty(),
                color = animatedPriceText.value,
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium
            )
        }
        // 如果 price 和原价 相等 ，说明刚好是超惠价
        if (item.price?.div(100) == item.originalPrice?.div(100)) {
            // Two null values also count as equal here, so the tag then shows. Whenever it shows,
            // the second check of the struck-price condition above is false, so the tag and the
            // struck price never appear together.
            Text(
                text = "超惠",
                color = Color(0xFFEDAE3D),
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}
