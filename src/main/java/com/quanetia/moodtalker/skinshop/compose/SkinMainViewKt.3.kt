package com.quanetia.moodtalker.skinshop.compose

import android.widget.ImageView
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.quanetia.moodtalker.skinshop.R
import com.quanetia.ui.NinePatchBox
import com.quanetia.util.fs
import com.quanetia.xindao.feature.views.widgets.compose.PagAniView
import kotlinx.coroutines.delay

/**
 * vip true shows the nine-patch discount panel. false shows the layered back and forward images
 * with a gift animation. The blinking light is added in both cases.
 */
@Composable
fun VipPanel(modifier: Modifier, vip: Boolean = true) {
    // Span styles override the Text's default colour and size. The gradient "5" and "折" share
    // colours but use 21 and 14 sizes.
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
        // Keyed on Unit, so a change of vip does not restart the loop; it is cancelled only when
        // VipPanel leaves the composition.
        while (true) {
            // Delay comes before the toggle, so the light first appears 3 s after entry and then
            // stays on and off for 3 s each, a 6 s cycle.
            delay(3000)
            show = !show
        }
    }
    Box(
        modifier = modifier.padding(horizontal = 20.dp),
        contentAlignment = Alignment.TopCenter
    ) {
        if (vip) {
            NinePatchBox(
                id = R.drawable.panel_skin_shop_vip,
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
            Image(
                painter = painterResource(id = R.drawable.panel_skin_shop_back),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
            // Box draws children in order: back image, then the gift animation, then the forward
            // image on top, so the gift sits between the two layers.
            Box(contentAlignment = Alignment.TopStart) {
                // Offsets do not affect measurement, so the 180dp view can stick 60dp above the
                // panel without moving the images.
                PagAniView(
                    modifier = Modifier
                        .size(180.dp)
                        .offset(x = (-5).dp, y = (-60).dp)
                        .align(Alignment.TopEnd),
                    targetView = 0,
                    pagPath = "skin_shop_gift.pag"
                )
                Image(
                    painter = painterResource(id = R.drawable.panel_skin_shop_forward),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )
            }
        }
        // Declared last in the outer Box so it draws over either panel. With TopCenter alignment
        // it starts centred at two-thirds of the padded width; the -60dp offset then moves it left
        // without changing its layout size.
        if (show) PagAniView(
            modifier = Modifier
                .fillMaxWidth(fraction = 0.6666667f)
                .height(52.dp)
                .padding(start = 6.dp, end = 4.dp)
                .offset(x = (-60).dp),
            targetView = 1,
            pagPath = "skin_btn_light.pag",
            scaleType = ImageView.ScaleType.FIT_XY
        )
    }
}
