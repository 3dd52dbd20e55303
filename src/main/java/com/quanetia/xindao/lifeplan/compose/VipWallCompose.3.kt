package com.quanetia.xindao.lifeplan.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quanetia.xindao.entity.lifeplan.LifePlanVipProductInfoBean
import com.quanetia.xindao.entity.lifeplan.LifePlanVipProductItemBean
import com.quanetia.xindao.lifeplan.R

// Bottom panel of the VIP wall: the price items and the button that starts the plan
// with the currently chosen product.
@Composable
private fun PricePanel(
    modifier: Modifier,
    bean: LifePlanVipProductInfoBean,
    onRewardClick: (url: String) -> Unit,
    onItemClick: (item: LifePlanVipProductItemBean) -> Unit,
    onBuyClick: () -> Unit,
) {
    // False means the second item is selected, so it starts as the default.
    val isPoPSelected = remember { mutableStateOf(false) }
    // Kept from the first composition only; a later bean with a different list does not refresh
    // this.
    val priceList = remember { mutableStateOf(bean.productList) }
    val item = remember {
        mutableStateOf(
            bean.productList?.firstOrNull()
        )
    }
    // Bottom padding is 10dp plus the navigation bar inset, counted as at least 10dp: no bar gives
    // 20dp, a 48dp bar gives 58dp.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                Color.White,
                RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp),
            )
            .padding(
                top = 20.dp,
                bottom = 10.dp + WindowInsets.navigationBars.asPaddingValues()
                    .calculateBottomPadding().coerceAtLeast(10.dp),
            ),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        val list = priceList.value
        // Lists that are empty or longer than two show no price items; the button then uses the
        // first product, or nothing if there is none.
        if (list != null && list.size == 1) {
            // 可能是奖励或者单独的会员产品。
            val bean0 = list.first()
            // Type 0 shows the reward item, which receives the whole info bean rather than the
            // single product.
            if (bean0.type == 0) {
                RewardPriceItem(bean, onRewardClick)
            } else {
                FirstPriceItem(bean0, onBuyClick)
            }
            item.value = list.first()
        } else if (list != null && list.size == 2) {
            // 会员产品。
            val original = list.first()
            val pro = list[1]
            OriginalPriceItem(original, isPoPSelected.value, onClick = {
                isPoPSelected.value = true
            })
            ProPriceItem(
                pro, !isPoPSelected.value, onBuyClick, onClick = {
                    isPoPSelected.value = false
                }
            )
            // Written during composition, so the start button always acts on the highlighted item:
            // the second product unless the first was tapped.
            item.value = if (isPoPSelected.value) original else pro
        }
        // The click does nothing while no item is chosen, for example when the product list is
        // null or empty. Passing a null indication shows no ripple.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) { item.value?.let { onItemClick(it) } }
                .padding(start = 20.dp, end = 20.dp),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(id = R.drawable.bg_vip_btn2),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(70.dp),
            )
            Text(
                text = "立即开启计划",
                fontWeight = FontWeight.Bold,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    shadow = Shadow(
                        color = Color(0xFFE58A09),
                        offset = Offset(0f, 2f),
                        blurRadius = 4f,
                    ),
                ),
            )
        }
    }
}
