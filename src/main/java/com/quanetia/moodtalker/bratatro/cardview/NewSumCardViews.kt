package com.quanetia.moodtalker.bratatro.cardview

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.quanetia.cookielib.base.HealInteractionType
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.util.fs
import com.quanetia.xindao.entity.speech.EmotionBean
import com.quanetia.xindao.entity.speech.HealingCircleControlBean
import com.quanetia.xindao.entity.speech.HealingInteractionMsg
import com.quanetia.xindao.entity.speech.LightPointBean

@Composable
fun ControlCardContentView(
    alpha: Float,
    msg: HealingInteractionMsg?,
    btnText: String? = "",
) {

    // Falls back to the summary card's fields when the message is not a circle-control one
    val msgCircleControl = if (msg?.analyzeType == HealInteractionType.CIRCLE_CONTROL) {
        msg.circleControl
    } else {
        // When msg is null, every field is null, which gives an empty summary and no list rows.
        val sumCardInfo = msg?.sumCardInfo
        HealingCircleControlBean(
            controllable = sumCardInfo?.canControl,
            uncontrollable = sumCardInfo?.cannotControl,
            summary = sumCardInfo?.lightSentence,
        )
    }

    // requiredWidth/requiredHeight keep the card at 341x459dp whatever the parent allows.
    // scale(0.95f) only shrinks the drawing, so layout still takes the full size.
    Box(
        modifier = Modifier
            .requiredHeight((459 ).dp)
            .requiredWidth((341).dp)
            .alpha(alpha)
            .scale(0.95f)
        , contentAlignment = Alignment.TopStart
    ) {
        // The panel image uses matchParentSize, so it adds nothing to this Box's size. The Box
        // takes the summary text's size and the image stretches to fit it.
        Box(Modifier.align(Alignment.TopCenter).padding(top = 42.dp), contentAlignment = Alignment.TopStart) {
            Image(
                painter = painterResource(R.drawable.sum_card_control_title_panel),
                contentDescription = null,
                modifier = Modifier.matchParentSize().align(Alignment.BottomCenter)
            )
            // The summary is limited to one line and cut with an ellipsis. offset moves the text
            // up 4dp without changing the Box's measured size.
            Text(
                text = msgCircleControl?.summary ?: "",
                modifier = Modifier.padding(horizontal = 4.dp).align(Alignment.Center).offset(y = -(4).dp),
                color = Color(0xFF0D1211),
                fontSize = 14.fs(),
                fontWeight = FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }


        // The panel is bottom-aligned at 395dp, so its top edge sits 64dp down (459 − 395).
        // Declared after the title box, it paints over any part of that box lower than 64dp.
        Image(
            painter = painterResource(R.drawable.sum_card_control_panel),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().height(395.dp).clip(RoundedCornerShape(0.dp, 0.dp, 18.6F.dp, 18.6F.dp)).align(Alignment.BottomCenter),
            contentScale = ContentScale.FillBounds
        )
        Column(
            modifier = Modifier.widthIn(max = 240.dp).align(Alignment.TopCenter).padding(top = 126.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.sum_card_control_title1),
                contentDescription = null
            )
            Column(
                modifier = Modifier.padding(top = 10.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Rows have no height cap, and the second section stays at 298dp from the top
                // however many rows this list has.
                for (text in msgCircleControl?.uncontrollable ?: emptyList()) {
                    Text(
                        text = text,
                        color = Color(0xFF1B2C45),
                        fontSize = 12.fs(),
                        fontWeight = FontWeight.Medium,
                        lineHeight = 20.fs()
                    )
                }
            }
        }
        // This section is narrower (190dp max) than the first one (240dp max).
        Column(
            modifier = Modifier.widthIn(max = 190.dp).align(Alignment.TopCenter).padding(top = 298.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.sum_card_control_title2),
                contentDescription = null
            )
            Column(
                modifier = Modifier
                    .padding(top = 10.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                for (text in msgCircleControl?.controllable ?: emptyList()) {
                    Text(
                        text = text,
                        color = Color(0xFF1B2C45),
                        fontSize = 12.fs(),
                        fontWeight = FontWeight.Medium,
                        lineHeight = 20.fs()
                    )
                }
            }
        }
    }
}

@Composable
fun TagsCardContentView(
    alpha: Float,
    msg: HealingInteractionMsg?,
    btnText: String? = "",
) {
    // When msg is not an emotion message and has no sumCardInfo, analyMsg is null and the card
    // shows only static images.
    val analyMsg = if (msg?.analyzeType == HealInteractionType.EMOTION) {
        msg.emotion
    } else msg?.sumCardInfo?.let {
        EmotionBean(
            name = it.name,
            tags = it.tags,
            summary = it.getCareSummary,
            effect = it.getEffect,
        )
    }

    // Null tags become an empty list, so the side icons and the tag rows are skipped.
    val tags = analyMsg?.tags ?: emptyList()

    Box(
        modifier = Modifier
            .requiredHeight((459).dp)
            .requiredWidth((341).dp)
            .alpha(alpha)
            .scale(0.95f)
    ) {
        Column(
            modifier = Modifier.align(Alignment.TopCenter).padding(top = 153.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = analyMsg?.name ?: "",
                color = Color(0xFF222F45),
                fontSize = 16.fs(),
                fontWeight = FontWeight.SemiBold,
            )
            Spacer(modifier = Modifier.height(24.dp))
            Row(
                horizontalArrangement = Arrangement.spacedBy(info = HorizontalIndent.Even),
            ) {
                // The side icons only depend on how many tags there are, not on the tag text. One
                // tag shows icons 1 and 2, two or more show all three, and with none only icon 2
                // shows.
                tags.getOrNull(0)?.let {
                    Image(
                        painter = painterResource(R.drawable.sum_card_icon_tag_1),
                        contentDescription = null,
                        modifier = Modifier.height(80.dp).padding(end = 1.53.dp).offset(y = 2.dp)
                    )
                    Spacer(modifier = Modifier.width(24.dp))
                }
                Image(
                    painter = painterResource(R.drawable.sum_card_icon_tag_2),
                    contentDescription = null,
                    modifier = Modifier.height(80.dp)
                )
                tags.getOrNull(1)?.let {
                    Spacer(modifier = Modifier.width(24.dp))
                    Image(
                        painter = painterResource(R.drawable.sum_card_icon_tag_3),
                        contentDescription = null,
                        modifier = Modifier.height(80.dp).padding(start = 1.53.dp).offset(y = 2.dp)
                    )
                }
            }
            Spacer(modifier = Modifier.height(15.dp))
            Column(
                modifier = Modifier.widthIn(min = 0.dp, max = 150.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The spacer goes only between rows, so n tags get n − 1 gaps of 8dp. For example,
                // 3 tags get 16dp of spacing.
                for ((index, tag) in tags.withIndex()) {
                    if (index > 0) {
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                    Text(
                        text = tag,
                        color = Color(0xFF19213D),
                        fontSize = 12.fs(),
                        fontWeight = FontWeight.Medium,
                        lineHeight = 20.fs()
                    )
                }
            }
        }


        // Box draws children in declaration order. This panel starts at 140dp (459 − 319), so it
        // paints over the name and tag column that starts at 153dp.
        Image(
            painter = painterResource(R.drawable.sum_card_tag_panel),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().height(319.dp).clip(RoundedCornerShape(0.dp, 0.dp, 18.6F.dp, 18.6F.dp)).align(Alignment.BottomCenter),
            contentScale = ContentScale.FillBounds
        )
        // Declared last, so the effect text draws above both the panel and the column.
        Text(
            text = analyMsg?.effect ?: "",
            modifier = Modifier.fillMaxWidth().widthIn(min = 0.dp, max = 250.dp).padding(top = 30.dp).align(Alignment.TopCenter),
            color = Color(0xFF222F45),
            fontSize = 12.fs(),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            lineHeight = 20.fs()
        )
    }
}

@Composable
fun AbilityCardContentView(
    alpha: Float,
    msg: HealingInteractionMsg?,
    btnText: String? = "",
) {
    // A LightPointBean built from sumCardInfo carries only name, effect and summary.
    val analyMsg = if (msg?.analyzeType == HealInteractionType.LIGHT) {
        msg.lightPoint
    } else msg?.sumCardInfo?.let {
        LightPointBean(
            name = it.name,
            effect = it.getEffect,
            summary = it.getCareSummary,
        )
    }

    // This card is 50dp shorter than the other two (459 − 50 = 409dp), while the width stays
    // 341dp.
    Box(
        modifier = Modifier
            .requiredHeight((459-50).dp)
            .requiredWidth((341).dp)
            .alpha(alpha)
            .scale(0.95f)
    ) {
        Column(
            modifier = Modifier.align(Alignment.TopCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ShakeImage(R.drawable.sum_card_icon_light)

            Spacer(modifier = Modifier.height(35.dp))
            Text(
                text = analyMsg?.effect ?: "",
                modifier = Modifier.fillMaxWidth().widthIn(min = 0.dp, max = 224.dp),
                color = Color(0xFF222F45),
                fontSize = 12.fs(),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                lineHeight = 20.fs()
            )
            Spacer(modifier = Modifier.height(20.dp))
            // The outer horizontal padding is outside the gradient, and the inner padding is
            // inside it, around the summary text.
            Box(modifier = Modifier.padding(horizontal = 18.dp)) {
                Box(
                    modifier = Modifier.background(Brush.linearGradient(0.0f to Color(0xFFECEBFB), 1.0f to Color(0xFFFFFFFF))).clip(RoundedCornerShape(8.dp)).padding(horizontal = 12.dp, vertical = 8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = analyMsg?.summary ?: "",
                        color = Color(0xFF222F45),
                        fontSize = 12.fs(),
                        fontWeight = FontWeight.Light,
                        textAlign = TextAlign.Center,
                        lineHeight = 17.fs()
                    )
                }
            }

        }

    }
}

/**
 * The font family is only built on first access.
 */
private val ProductSansFont: FontFamily by lazy {
    FontFamily(Font(R.font.productsans))
}
