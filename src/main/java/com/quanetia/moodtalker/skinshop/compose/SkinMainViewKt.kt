package com.quanetia.moodtalker.skinshop.compose

import android.widget.ImageView
import androidx.compose.foundation.Image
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import coil.load
import com.quanetia.moodtalker.skinshop.R
import com.quanetia.util.fs
import com.quanetia.util.onClick
import com.quanetia.xindao.entity.skinshop.EggSkinDataEntity
import com.quanetia.xindao.feature.views.widgets.compose.PagAniView

/**
 * One shop card showing the name, the product image, and a single action or price slot, with an
 * optional animated new tag.
 */
@Composable
private fun SkinItem(
    isSelected: Boolean,
    index: Int,
    entity: EggSkinDataEntity,
    showOriginalPrice: Boolean,
    onWear: () -> Unit,
    onItemClick: () -> Unit
) {
    // Height is width divided by 0.7285714, so a width of 102dp gives a height of 140dp.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(0.7285714f)
            .onClick { onItemClick() },
        contentAlignment = Alignment.TopStart
    ) {
        // Bought items use a different background, and the name colour below follows the same
        // isBought check to stay legible.
        Image(
            painter = painterResource(
                id = if (entity.isBought == 1) R.drawable.bg_skin_shop_item1 else R.drawable.bg_skin_shop_item2
            ),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 6.dp, bottom = 4.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = entity.name.orEmpty(),
                fontSize = 12.fs(),
                fontWeight = FontWeight.Medium,
                color = if (entity.isBought == 1) Color(0xFF313333) else Color.White,
            )

            // Weight lets the image take the height left after the name row and the fixed 30dp
            // action row. Without productImage the space stays empty.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 4.dp, bottom = 6.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                entity.productImage?.let { url ->
                    AndroidView(
                        modifier = Modifier.fillMaxSize(),
                        factory = { ctx ->
                            ImageView(ctx).apply {
                                scaleType = ImageView.ScaleType.FIT_CENTER
                            }
                        },
                        update = { view ->
                            view.load(url)
                            view.scaleType = ImageView.ScaleType.FIT_CENTER
                        }
                    )
                }
            }

            Box(
                modifier = Modifier.height(30.dp),
                contentAlignment = Alignment.Center
            ) {
                // The slot checks in this order: worn, then bought, then limited, then price. A
                // worn skin shows its label even if isBought is 0.
                if (entity.wear == 1) {
                    Text(
                        text = "穿戴中",
                        fontSize = 13.fs(),
                        fontWeight = FontWeight.Medium,
                        color = Color(0xB3313333),
                        modifier = Modifier.padding(bottom = 2.dp),
                    )
                } else if (entity.isBought == 1) {
                    // The click is applied before the padding, so the 10dp side padding is
                    // tappable too.
                    Box(
                        modifier = Modifier
                            .onClick { onWear() }
                            .padding(horizontal = 10.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.btn_skin_shop_item),
                            contentDescription = null,
                            modifier = Modifier.height(30.dp)
                        )
                        Text(
                            text = "穿戴",
                            fontSize = 13.fs(),
                            fontWeight = FontWeight.Medium,
                            color = Color(0xFF313333),
                            modifier = Modifier.padding(bottom = 2.dp),
                        )
                    }
                } else if (entity.isLimited == 1) {
                    Text(
                        text = "限定绝版",
                        fontSize = 13.fs(),
                        fontWeight = FontWeight.Medium,
                        color = Color.White,
                        modifier = Modifier.padding(bottom = 2.dp),
                    )
                } else {
                    Row(
                        modifier = Modifier.padding(bottom = 2.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_skin_main_coin),
                            contentDescription = null,
                            modifier = Modifier.size(19.dp),
                            contentScale = ContentScale.Fit
                        )
                        // The comparison uses the integer forms of both prices, but the discounted
                        // text prints discountPrice as stored. With no discountPrice, or one equal
                        // to price, the plain price shows. A null price hides both.
                        entity.price?.toInt()?.let { price ->
                            if (price != entity.discountPrice?.toInt() && entity.discountPrice != null) {
                                Text(
                                    text = "${entity.discountPrice!!}",
                                    fontSize = 14.fs(),
                                    fontWeight = FontWeight.SemiBold,
                                    color = Color.White,
                                )
                            } else {
                                Text(
                                    text = "$price",
                                    fontSize = 14.fs(),
                                    fontWeight = FontWeight.SemiBold,
                                    color = Color.White,
                                )
                            }
                        }
                        // The struck-through price is added whenever showOriginalPrice is set,
                        // even when no discount differs from it.
                        if (showOriginalPrice) {
                            entity.price?.toInt()?.let { price ->
                                Text(
                                    text = "$price",
                                    fontSize = 12.fs(),
                                    fontWeight = FontWeight.Normal,
                                    color = Color.White.copy(alpha = 0.6f),
                                    textDecoration = TextDecoration.LineThrough,
                                    modifier = Modifier.padding(start = 6.dp),
                                )
                            }
                        }
                    }
                }
            }
        }

        val showNew = entity.isNew == 1 && entity.isRead == 0
        val showTagOnSelected = isSelected
        val showTagOnFirst = index == 5 && isSelected.not()
        // The two triggers exclude each other through isSelected, so the tag shows on the selected
        // item, or on index 5 while it is not selected, and only while the skin is new and unread.
        if (showNew && (showTagOnSelected || showTagOnFirst)) {
            // The offset moves the tag 10dp right and 12dp up, past the card's top-end corner. It
            // relies on the Box not clipping its children.
            PagAniView(
                skin = "skin_shop_new_tag.pag",
                modifier = Modifier
                    .size(30.dp)
                    .align(Alignment.TopEnd)
                    .offset(x = 10.dp, y = (-12.dp))
            )
        }
    }
}
