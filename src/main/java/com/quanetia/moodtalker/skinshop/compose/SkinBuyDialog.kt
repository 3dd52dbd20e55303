/*
 * Draws a full-screen overlay that asks the user to confirm buying a skin. A close icon always
 * sits in the top-left corner. Only when entity is non-null does a centered 280×336 dp card
 * appear, holding a prompt that includes eggName, an animation of the skin's first asset, the
 * price and a buy button. The composable keeps no state of its own: close and buy come from the
 * caller and run on their taps, so the caller decides what dismissing or buying does.
 */
package com.quanetia.moodtalker.skinshop.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.quanetia.moodtalker.skinshop.R
import com.quanetia.util.fs
import com.quanetia.util.onClick
import com.quanetia.xindao.entity.skinshop.SkinDetailEntity
import com.quanetia.xindao.feature.views.widgets.compose.PagAniView

@Composable
fun SkinBuyDialog(eggName: String, entity: SkinDetailEntity?, close: () -> Unit, buy: () -> Unit) {
    // statusBarsPadding keeps the close icon below the status bar. TopStart places any child that
    // does not set its own alignment.
    Box(
        Modifier
            .fillMaxSize()
            .statusBarsPadding(),
        Alignment.TopStart
    ) {
        Image(
            painterResource(R.drawable.ic_pop_guide_close), null,
            Modifier
                .padding(start = 20.dp, top = 16.dp)
                .size(36.dp)
                .align(Alignment.TopStart)
                .onClick {
                    // The close icon is outside the entity check, so the dialog can always be
                    // dismissed, even while entity is null.
                    close()
                }
            , contentScale = ContentScale.Crop
        )
        // When entity is null, only the close icon is drawn and the card is skipped entirely.
        entity?.also {
            Box(
                Modifier
                    .size(280.dp, 336.dp)
                    .align(Alignment.Center)
            ) {
                Image(
                    painterResource(R.drawable.bg_skin_dialog_buy), null,
                    Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
                Column(
                    Modifier
                        .fillMaxSize()
                        .padding(top = 16.dp),
                    Arrangement.Top,
                    Alignment.CenterHorizontally
                ) {
                    Text(
                        "买下给${eggName}穿上吗?",
                        Modifier
                            .padding(top = 6.dp)
                            .height(25.dp),
                        Color(0xFF0D1211),
                        fontSize = fs(18),
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    )
                    // getOrNull(0) and the safe calls give a null url when assetsList is null or
                    // empty, instead of throwing.
                    PagAniView(
                        Modifier
                            .padding(top = 17.dp)
                            .size(170.dp),
                        0,
                        url = it.assetsList?.getOrNull(0)?.fileUrl
                    )
                    // The offset draws the price pill 5 dp higher without changing the space it
                    // takes in the column. The 18 dp bottom padding still separates it from the
                    // buy button.
                    Box(Modifier.padding(bottom = 18.dp).offset(y = (-5).dp).size(102.dp, 26.dp), Alignment.Center) {
                        Image(painterResource(R.drawable.panel_skin_dialog_price), contentDescription = null, modifier = Modifier.fillMaxWidth(), contentScale = ContentScale.Crop)
                        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                            Image(painterResource(R.drawable.ic_skin_main_coin), contentDescription = null, modifier = Modifier.size(20.dp), contentScale = ContentScale.Crop)
                            // A discountPrice of null or 0 counts as no discount, so the regular
                            // price is shown. For example, price 300 with discountPrice 0 shows
                            // 300, while discountPrice 240 shows 240.
                            if (it.discountPrice == null || it.discountPrice == 0) {
                                Text(it.price.toString(), color = Color(0xFF0B857C), fontSize = fs(15), fontWeight = FontWeight.Bold)
                            } else {
                                Text(it.discountPrice.toString(), color = Color(0xFF0B857C), fontSize = fs(15), fontWeight = FontWeight.Bold)
                            }
                        }
                    }
                    // The whole 136×42 dp box is the tap target. Box stacks its children in order,
                    // so the label is drawn on top of the button image.
                    Box(Modifier.size(136.dp, 42.dp).onClick { buy() }, contentAlignment = Alignment.Center) {
                        Image(painterResource(R.drawable.btn_skin_dialog_buy), contentDescription = null, modifier = Modifier.fillMaxWidth(), contentScale = ContentScale.FillWidth)
                        Text("是！拿下！", color = Color(0xFF3A2B15), fontSize = fs(15), fontWeight = FontWeight.Bold)
                    }
                }
            }
        }
    }
}
