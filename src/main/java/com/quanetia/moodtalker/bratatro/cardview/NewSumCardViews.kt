/*
 * Compose layouts for summary cards, plus SumCardContentView, which frames a card and chooses its
 * body. SumCardContentView reads msg.analyzeType, and for BOX_CARD also sumCardInfo.type, through
 * four parallel tables: background colour, title image, optional background art, and whether the
 * white content zone is drawn. A final when then calls one content view. Several content views use
 * the payload that matches their own analyzeType, or otherwise build an equivalent bean from the
 * shared sumCardInfo fields, so one view serves both a dedicated type and a BOX_CARD subtype. Each
 * content view in this file applies the alpha it receives and a 0.95 scale itself, while the frame
 * applies alpha only to its title image.
 */
package com.quanetia.moodtalker.bratatro.cardview

import androidx.compose.foundation.Canvas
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.getValue
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.quanetia.cookielib.base.HealInteractionType
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.util.fs
import com.quanetia.xindao.entity.speech.EmotionBean
import com.quanetia.xindao.entity.speech.HealingCircleControlBean
import com.quanetia.xindao.entity.speech.HealingInteractionMsg
import com.quanetia.xindao.entity.speech.LightPointBean
import android.util.TypedValue
import android.widget.TextView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.viewinterop.AndroidView
import com.quanetia.cookielib.formatDoubleStarBoldText
import com.quanetia.cookielib.safeColor
import androidx.compose.foundation.layout.fillMaxHeight
import com.quanetia.xindao.entity.speech.HealingEmotionIcebergBean
import android.widget.ImageView
import com.quanetia.xindao.entity.speech.HealingPraiseCardBean
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.route.util.getUserInfo
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.zIndex
import com.quanetia.xindao.entity.speech.HealingSumCardMsgBean
import com.quanetia.xindao.entity.speech.SpeechSessionMeta

/**
 * Control card: a title strip with the summary on one line, then two centred lists on a panel. The
 * first list holds uncontrollable items under title1 and the second holds controllable items under
 * title2. The outer Box is fixed at 341 by 459 dp through requiredWidth and requiredHeight, so the
 * absolute top paddings below (42, 126 and 298 dp) keep their meaning whatever size the parent
 * offers.
 */
@Composable
fun ControlCardContentView(
    alpha: Float,
    msg: HealingInteractionMsg?,
    btnText: String? = "",
) {

    // Falls back to the summary card's fields when the message is not a circle-control one
    val msgCircleControl = if (msg?.analyzeType == HealInteractionType.CIRCLE_CONTROL) {
        // This branch runs only when analyzeType equals CIRCLE_CONTROL, and that match also proves
        // msg is non-null. If circleControl itself is null, the card still lays out, with an empty
        // title and both lists empty.
        msg.circleControl
    } else {
        // When msg is null, sumCardInfo is null and the bean below is built with three null
        // fields. The card then looks the same as it does for a missing circleControl: empty
        // title, empty lists, all art drawn.
        val sumCardInfo = msg?.sumCardInfo
        // Maps the summary-card names onto the control bean: canControl becomes controllable,
        // cannotControl becomes uncontrollable and lightSentence becomes summary.
        HealingCircleControlBean(
            controllable = sumCardInfo?.canControl,
            uncontrollable = sumCardInfo?.cannotControl,
            summary = sumCardInfo?.lightSentence,
        )
    }

    // scale(0.95f) only shrinks the drawing around the centre. Layout still reserves the full 341
    // by 459 dp, so the scaling does not move siblings closer or change the parent's measurement.
    Box(
        modifier = Modifier
            .requiredHeight((459 ).dp)
            .requiredWidth((341).dp)
            .alpha(alpha)
            .scale(0.95f)
        , contentAlignment = Alignment.TopStart
    ) {
        // This Box gets its size only from the Text, so the title strip grows with the summary
        // line, and its backing image follows through matchParentSize.
        Box(Modifier.align(Alignment.TopCenter).padding(top = 42.dp), contentAlignment = Alignment.TopStart) {
            // matchParentSize sizes the image to the Box after the Text has been measured, without
            // letting the image widen or heighten the Box.
            Image(
                painter = painterResource(R.drawable.sum_card_control_title_panel),
                contentDescription = null,
                modifier = Modifier.matchParentSize().align(Alignment.BottomCenter)
            )
            // maxLines 1 with Ellipsis cuts a long summary short instead of letting it spill past
            // the strip. The 4 dp upward offset moves the glyphs without changing the measured
            // size, so the strip's height is unaffected.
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


        // The 395 dp panel is bottom-aligned in the 459 dp box, so it starts 64 dp from the top,
        // just under where the title strip begins at 42 dp. Only its bottom corners are rounded,
        // to 18.6 dp, matching the card edge.
        Image(
            painter = painterResource(R.drawable.sum_card_control_panel),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().height(395.dp).clip(RoundedCornerShape(0.dp, 0.dp, 18.6F.dp, 18.6F.dp)).align(Alignment.BottomCenter),
            contentScale = ContentScale.FillBounds
        )
        // First list block. It begins 126 dp down and is capped at 240 dp wide, so long items wrap
        // inside the upper part of the panel.
        Column(
            modifier = Modifier.widthIn(max = 240.dp).align(Alignment.TopCenter).padding(top = 126.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Title art, drawn at its intrinsic size, heads the uncontrollable list.
            Image(
                painter = painterResource(R.drawable.sum_card_control_title1),
                contentDescription = null
            )
            // Items are stacked with 4 dp gaps. An empty or null list leaves only the title image
            // in this block.
            Column(
                modifier = Modifier.padding(top = 10.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Each string becomes its own Text, in list order. The code puts no limit on how
                // many are drawn.
                for (text in msgCircleControl?.uncontrollable ?: emptyList()) {
                    // Medium weight, 12 size and 20 line height. The controllable list below uses
                    // the same style, so both lists read alike.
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
        // Second list block, fixed at 298 dp from the top and narrower (190 dp max) than the
        // first. Its position does not depend on how tall the first block grew.
        Column(
            modifier = Modifier.widthIn(max = 190.dp).align(Alignment.TopCenter).padding(top = 298.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The second title art introduces the controllable items.
            Image(
                painter = painterResource(R.drawable.sum_card_control_title2),
                contentDescription = null
            )
            // Controllable items get 8 dp gaps, twice the spacing of the first list.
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

/**
 * Emotion tag card: the emotion name, a row of tag icons, every tag as text, and the effect line
 * near the top. The icon row adapts to how many tags exist, while the text column lists all of
 * them.
 */
@Composable
fun TagsCardContentView(
    alpha: Float,
    msg: HealingInteractionMsg?,
    btnText: String? = "",
) {
    // When analyzeType is EMOTION, the message's own emotion bean is used as it is, even if null.
    // Otherwise a bean is assembled from sumCardInfo, and a null sumCardInfo leaves analyMsg null.
    val analyMsg = if (msg?.analyzeType == HealInteractionType.EMOTION) {
        msg.emotion
    } else msg?.sumCardInfo?.let {
        // careSummary is carried into the bean's summary field; name, tags and effect keep their
        // names.
        EmotionBean(
            name = it.name,
            tags = it.tags,
            summary = it.careSummary,
            effect = it.effect,
        )
    }

    // A null tag list is treated as empty, so the index lookups and the text loop below simply
    // find nothing.
    val tags = analyMsg?.tags ?: emptyList()

    // Same fixed 341 by 459 dp frame as the control card. The tag panel below is positioned
    // against this height.
    Box(
        modifier = Modifier
            .requiredHeight((459).dp)
            .requiredWidth((341).dp)
            .alpha(alpha)
            .scale(0.95f)
    ) {
        // Name, icon row and tag texts stack in one centred column, so each part's height pushes
        // the next one down.
        Column(
            modifier = Modifier.align(Alignment.TopCenter).padding(top = 153.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null name still produces a 16-size SemiBold Text with an empty string, which keeps
            // its line height in the column.
            Text(
                text = analyMsg?.name ?: "",
                color = Color(0xFF222F45),
                fontSize = 16.fs(),
                fontWeight = FontWeight.SemiBold,
            )
            Spacer(modifier = Modifier.height(24.dp))
            // Icons chosen by tag count, traced: 0 tags shows only icon 2; 1 tag shows icons 1 and
            // 2; 2 or more tags show icons 1, 2 and 3. A third or later tag adds no further icon.
            Row(
                horizontalArrangement = Arrangement.SpaceEvenly,
            ) {
                // The tag value is not used here. getOrNull(0) only checks that a first tag exists
                // before drawing icon 1 and its 24 dp gap.
                tags.getOrNull(0)?.let {
                    // The 1.53 dp end padding and the 2 dp downward offset nudge this side icon
                    // relative to the central one. The offset does not change the row's measured
                    // height.
                    Image(
                        painter = painterResource(R.drawable.sum_card_icon_tag_1),
                        contentDescription = null,
                        modifier = Modifier.height(80.dp).padding(end = 1.53.dp).offset(y = 2.dp)
                    )
                    Spacer(modifier = Modifier.width(24.dp))
                }
                // The centre icon is drawn unconditionally, so the row is never empty, even with
                // no tags.
                Image(
                    painter = painterResource(R.drawable.sum_card_icon_tag_2),
                    contentDescription = null,
                    modifier = Modifier.height(80.dp)
                )
                // The spacer sits inside the let, so with fewer than two tags no trailing 24 dp
                // gap is left after the centre icon.
                tags.getOrNull(1)?.let {
                    Spacer(modifier = Modifier.width(24.dp))
                    // Mirrors icon 1: start padding instead of end padding, with the same 2 dp
                    // drop.
                    Image(
                        painter = painterResource(R.drawable.sum_card_icon_tag_3),
                        contentDescription = null,
                        modifier = Modifier.height(80.dp).padding(start = 1.53.dp).offset(y = 2.dp)
                    )
                }
            }
            // 15 dp between the icon row and the tag texts.
            Spacer(modifier = Modifier.height(15.dp))
            // Tag texts are limited to 150 dp wide, so longer tags wrap onto further lines instead
            // of widening the column.
            Column(
                modifier = Modifier.widthIn(min = 0.dp, max = 150.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // withIndex supplies the position so the 8 dp spacer goes only between tags, never
                // before the first one. Three tags give two spacers.
                for ((index, tag) in tags.withIndex()) {
                    if (index > 0) {
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                    // Each tag is printed in full, including tags past the second that have no
                    // icon of their own.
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


        // This panel starts at 140dp (459 − 319). Its lower zIndex draws it beneath the name and
        // tag column that starts at 153dp.
        Image(
            painter = painterResource(R.drawable.sum_card_tag_panel),
            contentDescription = null,
            modifier = Modifier.zIndex(-1f).fillMaxWidth().height(319.dp).clip(RoundedCornerShape(0.dp, 0.dp, 18.6F.dp, 18.6F.dp)).align(Alignment.BottomCenter),
            contentScale = ContentScale.FillBounds
        )
        // The effect line is top-aligned 30 dp down in the outer box, well above the name column.
        // A null effect shows an empty Text, and the TextAlign.Center setting centres wrapped
        // lines.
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

/**
 * Strength card: a swinging light icon, the effect text, then the summary in a gradient chip. Its
 * frame is 50 dp shorter than the other fixed-size cards, 409 dp instead of 459 dp.
 */
@Composable
fun AbilityCardContentView(
    alpha: Float,
    msg: HealingInteractionMsg?,
    btnText: String? = "",
) {
    // For analyzeType LIGHT, the message's lightPoint is used directly. Any other type builds a
    // LightPointBean from the sumCardInfo fields name, effect and careSummary, or yields null when
    // sumCardInfo is null.
    val analyMsg = if (msg?.analyzeType == HealInteractionType.LIGHT) {
        msg.lightPoint
    } else msg?.sumCardInfo?.let {
        LightPointBean(
            name = it.name,
            effect = it.effect,
            summary = it.careSummary,
        )
    }

    // 459 - 50 evaluates to 409 dp of height; the width stays 341 dp like the other fixed cards.
    Box(
        modifier = Modifier
            .requiredHeight((459-50).dp)
            .requiredWidth((341).dp)
            .alpha(alpha)
            .scale(0.95f)
    ) {
        // A plain top-aligned column with no absolute offsets, unlike the control and tag cards.
        // The gradient chip therefore moves down as the effect text gets longer.
        Column(
            modifier = Modifier.align(Alignment.TopCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // ShakeImage keeps animating for as long as this card stays in composition.
            ShakeImage(R.drawable.sum_card_icon_light)

            Spacer(modifier = Modifier.height(35.dp))
            // An absent effect is rendered as an empty string, so the 35 dp and 20 dp spacers
            // around it keep their places.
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
            // The outer 18 dp horizontal padding keeps the chip off the card edges. The inner box
            // then adds 12 by 8 dp of padding inside its rounded background.
            Box(modifier = Modifier.padding(horizontal = 18.dp)) {
                // clip comes before background, so the gradient is painted only inside the 8 dp
                // rounded corners. With the default linearGradient offsets it runs diagonally,
                // from 0xFFECEBFB at the top-left to white at the bottom-right.
                Box(
                    modifier = Modifier.clip(RoundedCornerShape(8.dp)).background(Brush.linearGradient(0.0f to Color(0xFFECEBFB), 1.0f to Color(0xFFFFFFFF))).padding(horizontal = 12.dp, vertical = 8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The summary uses a lighter weight and a tighter 17 line height than the
                    // effect text above it.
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
 * lazy defers creating the FontFamily until the first read and returns the same instance
 * afterwards. The default lazy mode synchronises that first initialisation across threads.
 */
private val ProductSansFont: FontFamily by lazy {
    FontFamily(Font(R.font.productsans))
}

/**
 * Festinger card: the highlight sentence in a flexible top area, an icon, then two panels. Each
 * panel pairs a fixed percentage with rich-text lines. Unlike the fixed-size cards, it fills
 * whatever size the parent gives and lets the top area absorb the leftover height.
 */
@Composable
fun FestingerCardContentView(alpha:Float, msg:HealingInteractionMsg?, extra:String?=""){
    // Read once and shared by the top sentence and both panels. A null message leaves every text
    // part empty but keeps the icon and panel art.
    val sumCardInfo = msg?.sumCardInfo
    // fillMaxSize plus a weighted first child is what lets the panels keep fixed heights while the
    // sentence area adapts.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .alpha(alpha)
            .scale(.95f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) gives this box all the height not taken by the icon and the two fixed-height
        // panels, and the 3 dp bottom padding sits inside that weighted slot. (47-26) evaluates to
        // 21 dp of side padding.
        Box(
            modifier = Modifier
                .padding(bottom = 3.dp)
                .fillMaxWidth()
                .padding(horizontal = (47-26).dp)
                .weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // return@Box leaves the box's content lambda early when lightSentence is null, so the
            // weighted space stays but holds no text. Otherwise up to two lines are shown before
            // the ellipsis.
            Text(
                sumCardInfo?.lightSentence ?: return@Box,
                modifier = Modifier.align(Alignment.Center),
                color = Color(0xFF0D1211),
                fontSize = fs(14),
                fontWeight = FontWeight.Normal,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }

        // The icon keeps its intrinsic size, so its height feeds directly into how much room the
        // weighted top box receives.
        Image(
            painter = painterResource(id = R.drawable.sum_card_festinger_icon),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 10.dp),
        )

        // size(305, 94) fixes the first panel, so its contents cannot make it grow.
        Box(
            modifier = Modifier
                .padding(top = 20.dp)
                .size(width = 305.dp, height = 94.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // FillWidth scales the art to the 305 dp width and takes its height from the image's
            // aspect ratio, so the drawn art need not fill all 94 dp.
            Image(
                painter = painterResource(id = R.drawable.sum_card_festinger_panel1),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
            )

            // The row fills the panel: a 66 dp percentage column on the left, with the rest of the
            // width for the text lines.
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier
                        .width(66.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The figure is fixed in code rather than read from sumCardInfo. withStyle
                    // limits the 29-size span to the digits, and the Text's fontSize of 9 applies
                    // to whatever is appended after it.
                    val percent = buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                fontSize = fs(29),
                            )
                        ) {
                            append(
                                "90"
                            )
                        }
                        append("%") // 2. 将剩下的部分（%）设为小一点
                    }
                    // SemiBold black applies to both the large digits and the small sign.
                    Text(
                        text = percent,
                        color = Color.Black,
                        fontSize = fs(9),
                        fontWeight = FontWeight.SemiBold
                    )
                    // A fixed label under the percentage. The figure and the label are the same
                    // for every message.
                    Text(
                        text = "(成败关键)",
                        color = Color(0xFF000000),
                        fontSize = fs(10),
                        fontWeight = FontWeight.Normal
                    )
                }

                // Applied after the 66 dp column, fillMaxSize takes the remaining width. spacedBy
                // with CenterVertically puts 4 dp between lines and centres the whole group in the
                // panel height.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 11.dp),
                    verticalArrangement = Arrangement.spacedBy(
                        4.dp,
                        Alignment.CenterVertically
                    ),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each keyDecision gets its own platform TextView, hosted through AndroidView
                    // and carrying the result of formatDoubleStarBoldText. A null or empty list
                    // draws no lines. factory runs once per hosted view, and update sets size,
                    // colour and text on it.
                    sumCardInfo?.keyDecisions?.forEach { info ->
                        AndroidView(
                            factory = { context ->
                                TextView(context)
                            },
                            update = { textView->
                                textView.apply {
                                    // COMPLEX_UNIT_DIP sets 11 density-independent pixels. Unlike
                                    // the sp-based Compose texts around it, this size does not
                                    // follow the system font scale.
                                    setTextSize(TypedValue.COMPLEX_UNIT_DIP,11f)
                                    // safeColor turns the hex string into the colour int that
                                    // setTextColor takes.
                                    setTextColor("#000000".safeColor())
                                    // The black colour and the true flag are passed unchanged to
                                    // formatDoubleStarBoldText, whose result replaces the
                                    // TextView's text.
                                    text = info.formatDoubleStarBoldText(
                                        "#000000".safeColor(),
                                        true
                                    )
                                }
                            }
                        )
                    }
                }
            }
        }

        // Mirrors the first panel's structure at 81 dp tall. Only the art, the fixed figure and
        // label, and the list source differ.
        Box(
            modifier = Modifier
                // riumaracard 距离festinger-panel1 12dp 底部高度 10
                .padding(top = 12.dp, bottom = 10.dp)
                .size(width = 305.dp, height = 81.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Same FillWidth scaling as the first panel's art, so both panels keep the 305 dp
            // width.
            Image(
                painter = painterResource(id = R.drawable.sum_card_festinger_panel2),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
            )

            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier
                        .width(66.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Same split as the first panel: the fixed 10 gets the large span and the
                    // percent sign gets the base size of 9.
                    val percent = buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                fontSize = fs(29),
                            )
                        ) {
                            append(
                                "10"
                            )
                        }
                        append("%") // 2. 将剩下的部分（%）设为小一点
                    }
                    Text(
                        text = percent,
                        color = Color.Black,
                        fontSize = fs(9),
                        fontWeight = FontWeight.SemiBold
                    )
                    // Fixed label paired with the 10 figure, constant for every message.
                    Text(
                        text = "(无法掌控)",
                        color = Color(0xFF000000),
                        fontSize = fs(10),
                        fontWeight = FontWeight.Normal
                    )
                }

                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 11.dp),
                    verticalArrangement = Arrangement.spacedBy(
                        4.dp,
                        Alignment.CenterVertically
                    ),
                    horizontalAlignment = Alignment.Start
                ) {
                    // cannotControl lines are rendered exactly like keyDecisions above: one
                    // TextView each, with 11 dip black text. A null list leaves the text column
                    // empty.
                    sumCardInfo?.cannotControl?.forEach { item ->
                        AndroidView(
                            factory = { context ->
                                TextView(context)
                            },
                            update = { textView->
                                textView.apply {
                                    setTextSize(TypedValue.COMPLEX_UNIT_DIP,11f)
                                    setTextColor("#000000".safeColor())
                                    text = item.formatDoubleStarBoldText(
                                        "#000000".safeColor(),
                                        true
                                    )
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Emotion iceberg card: a one-line summary on top, then the surface behaviour beside the tip art.
 * Behaviour, feelings and beliefs follow as rows divided by dashed lines, with the underlying need
 * at the base. The frame is a fixed 341 by 459 dp column with a weighted top area.
 */
@Composable
fun IcebergCardContentView(
    alpha: Float,
    sumCard: HealingInteractionMsg?,
    content: String? = ""
) {
    // Without a dedicated iceberg payload, build one from the summary card fields
    val noteBean = if (HealInteractionType.EMOTION_ICEBERG == sumCard?.analyzeType) {
        // Used for EMOTION_ICEBERG even when null. In that case every text is blank but all the
        // art is still drawn.
        sumCard.emotionIceberg
    } else {
        // The arguments are positional, so their order must follow the bean's constructor. With a
        // null sumCard, every argument is null and the card shows empty texts.
        HealingEmotionIcebergBean(
            sumCard?.sumCardInfo?.surfaceBehavior,
            sumCard?.sumCardInfo?.surfaceBehavior,
            sumCard?.sumCardInfo?.feelingsThoughts,
            sumCard?.sumCardInfo?.beliefsValues,
            sumCard?.sumCardInfo?.underlyingNeeds,
            sumCard?.sumCardInfo?.lightSentence,
        )
    }
    // requiredHeight and requiredWidth ignore the parent's constraints, so the layout below works
    // against exactly 341 by 459 dp.
    Column(
        modifier = Modifier
            .requiredHeight(459.dp)
            .requiredWidth(341.dp)
            .alpha(alpha)
            .scale(0.95f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f) gives this box whatever height remains after the surface row and the 260 dp
        // base. The summary is centred in it on a single line.
        Box(
            modifier = Modifier
                .padding(top = 4.dp)
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .weight(1f),
            contentAlignment = Alignment.TopStart,
        ) {
            // The summary Text exists only when both noteBean and its summary are non-null;
            // otherwise the weighted box stays empty.
            noteBean?.summary?.let {
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = it,
                    color = Color(0xFF0D1211),
                    fontSize = fs(14),
                    fontWeight = FontWeight.Normal,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }

        }
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            // The 137 dp tip art plus 12 dp of spacing puts the surface text 149 dp from the left.
            // That is the same start as the texts in the IcebergItem rows, whose icons are also
            // 137 dp wide.
            Row(
                Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // size(137, 107) with FillWidth scales the art to 137 dp wide; its height follows
                // the art's aspect ratio within that box.
                Image(
                    modifier = Modifier.size(
                        137.dp,
                        107.dp
                    ),
                    painter = painterResource(id = R.drawable.sum_card_iceberg_icon1),
                    contentDescription = null,
                    contentScale = ContentScale.FillWidth,
                )
                // Aligned to the row bottom and lifted 15 dp, so the text sits near the base of
                // the tip art rather than beside its top.
                Text(
                    modifier = Modifier
                        .align(Alignment.Bottom)
                        .padding(bottom = 15.dp),
                    text = (noteBean?.surface ?: ""),
                    color = Color(0xFF1D3742),
                    fontSize = fs(12),
                    fontWeight = FontWeight.Normal,
                )
            }
        }
        // Fixed 260 dp base. The panel art and the item column share this area, with the column
        // drawn on top.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(260.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // Crop fills the whole 260 dp area while keeping the art's proportions. The clip
            // rounds only the two bottom corners, to 18.6 dp, matching the card edge.
            Image(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(
                        shape = RoundedCornerShape(
                            bottomEnd = 18.6f.dp,
                            bottomStart = 18.6f.dp
                        ),
                    ),

                painter = painterResource(id = R.drawable.sum_card_iceberg_panel),
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )
            // The weights 1, 1, 1 and 1.5 total 4.5. In the 260 dp base, each item row therefore
            // gets about 57.8 dp and the need row about 86.7 dp.
            Column(
                modifier = Modifier
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Behaviour row. A null bean or field shows an empty text but still draws the icon
                // and the divider.
                IcebergItem(
                    Modifier.weight(1f),
                    R.drawable.sum_card_iceberg_icon2,
                    noteBean?.behavior ?: ""
                )
                // Feelings row, taken from the bean's feeling field.
                IcebergItem(
                    Modifier.weight(1f),
                    R.drawable.sum_card_iceberg_icon3,
                    noteBean?.feeling ?: ""
                )
                // Beliefs row, taken from the bean's belief field. Its divider separates it from
                // the need row below.
                IcebergItem(
                    Modifier.weight(1f),
                    R.drawable.sum_card_iceberg_icon4,
                    noteBean?.belief ?: ""
                )
                // The need row has no dashed divider and pads only its top and end. Its 71 dp icon
                // plus 8 dp of top padding fits within the roughly 86.7 dp share.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .weight(1.5f)
                        .padding(top = 8.dp, end = 20.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // Fixed 140 by 71 dp base art, slightly wider than the 137 dp icons above it.
                    Image(
                        modifier = Modifier.size(
                            140.dp,
                            71.dp
                        ),
                        painter = painterResource(id = R.drawable.sum_card_iceberg_icon5),
                        contentDescription = null,
                    )
                    // The need text starts 2 dp down, top-aligned next to the icon.
                    Text(
                        modifier = Modifier.padding(top = 2.dp),
                        text = noteBean?.need ?: "",
                        color = Color(0xFF1D3742),
                        fontSize = fs(12),
                        fontWeight = FontWeight.Normal,
                    )
                }
            }
        }
    }

}

// Iceberg item row (icon and text above a dashed divider) and the kiss card content.

@Composable
private fun IcebergItem(
    modifier: Modifier,
    icon: Int,
    text: String
) {

    // The caller's modifier, which carries the weight, comes first. The row takes its weighted
    // height and then fills the width, less a 20 dp end margin.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(end = 20.dp),
        contentAlignment = Alignment.TopStart,

        ) {
        // Drawn first and aligned to the bottom, so the 1 dp white dashed line, with 3 dp dashes
        // and 5 dp gaps, lies under the row content as its lower divider.
        IcebergDashedLine(
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .align(Alignment.BottomCenter),
            Color.White,
            3.dp,
            5.dp
        )
        // The row fills the item box, so bottom and centre alignments of its children refer to the
        // full weighted height.
        Row(
            modifier = Modifier
                .fillMaxSize(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Bottom-aligned and pushed 1 dp down so the icon's lower edge meets the divider. The
            // 137 dp width with FillWidth scales these icons the same way as the tip art above.
            Image(
                modifier = Modifier
                    .align(Alignment.Bottom)
                    .offset(y = 1.dp)
                    .width(137.dp),
                contentScale = ContentScale.FillWidth,
                painter = painterResource(icon),
                contentDescription = null
            )
            // Centred vertically, unlike the icon, so a short text floats mid-row while the icon
            // rests on the divider.
            Text(
                modifier = Modifier.align(Alignment.CenterVertically),
                text = text,
                fontSize = 12.fs(),
                color = Color(0xFF1D3742),
                fontWeight = FontWeight.Normal
            )
        }
    }

}

/**
 * Keep, improve, start and stop review card: the highlight sentence in a weighted top area, then
 * up to four panels of two lines each. Each panel appears only when its list exists, so a missing
 * list removes that panel and its row re-centres the rest.
 */
@Composable
fun KissCardContentView(
    alpha: Float,
    msg: HealingInteractionMsg?,
    subtitle: String? = ""
) {
    // All four lists and the sentence come from sumCardInfo; no type-specific payload is consulted
    // here.
    val sumCardInfo = msg?.sumCardInfo
    Column(
        modifier = Modifier
            .fillMaxSize()
            .alpha(alpha)
            .scale(0.95f),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // weight(1f) lets the sentence area absorb all the height the two panel rows do not use.
        Box(
            modifier = Modifier
                .padding(top = 1.dp)
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // A null lightSentence leaves the weighted area empty; when present, the sentence is
            // centred and capped at two lines.
            sumCardInfo?.lightSentence?.let {
                Text(
                    modifier = Modifier.align(alignment = Alignment.Center),
                    text = it,
                    fontSize = 14.fs(),
                    color = Color(0xFF0D1211),
                    fontWeight = FontWeight.Normal,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )

            }
        }
        // Two rows of panels: keep / improve, then start / stop
        val keep = sumCardInfo?.keep
        val improve = sumCardInfo?.improve
        // spacedBy with CenterHorizontally centres whatever panels exist. Two panels sit side by
        // side 8 dp apart, a single one sits in the middle, and none leaves an empty row.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            keep?.let {
                // Only the first two entries are shown. An empty list still draws the panel with
                // two blank lines, and a one-item list leaves the second line blank.
                KissItem(
                    icon = R.drawable.sum_card_kiss_panel1,
                    text = it.firstOrNull() ?: "",
                    text1 = it.getOrNull(1) ?: ""
                )
            }
            improve?.let {
                // Same rules as keep, with the second panel art.
                KissItem(
                    icon = R.drawable.sum_card_kiss_panel2,
                    text = it.firstOrNull() ?: "",
                    text1 = it.getOrNull(1) ?: ""
                )
            }
        }
        val start = sumCardInfo?.start
        val stop = sumCardInfo?.stop
        // The second row gets 8 dp above and below; the first row has no padding of its own.
        Row(
            modifier = Modifier
                .padding(top = 8.dp, bottom = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            start?.let {
                // Start and stop follow the same two-line rule as the first row, using the third
                // and fourth panel art.
                KissItem(
                    icon = R.drawable.sum_card_kiss_panel3,
                    text = it.firstOrNull() ?: "",
                    text1 = it.getOrNull(1) ?: ""
                )
            }
            stop?.let {
                KissItem(
                    icon = R.drawable.sum_card_kiss_panel4,
                    text = it.firstOrNull() ?: "",
                    text1 = it.getOrNull(1) ?: ""
                )
            }
        }

    }
}

/**
 * Praise card: the highlight sentence on a firework panel at the top, up to eleven praise words at
 * fixed positions, and the user's half-length image at the bottom when one exists. Positions are
 * absolute paddings inside a Box that fills the parent.
 */
@Composable
internal fun PraiseCardContentView(
    alpha: Float,
    sumCardInfo: HealingInteractionMsg? = null,
    scene: String? = "",
) {
    // For PRAISE_CARD, the message's praiseCard is used, possibly null. Otherwise .let is called
    // without ?., so a HealingPraiseCardBean is always built from highlights and lightSentence,
    // even when the inner sumCardInfo is null. praiseCard then holds an object whose fields are
    // null.
    val praiseCard =
        if (sumCardInfo?.analyzeType == HealInteractionType.PRAISE_CARD) sumCardInfo?.praiseCard
        else sumCardInfo?.sumCardInfo.let {
            HealingPraiseCardBean(
                it?.highlights,
                it?.lightSentence
            )
        }

    // getUserInfo() is called on each recomposition of this card. A null user or a null halfImg
    // hides the image entirely.
    val me = getUserInfo()
    val halfImg = me?.halfImg

    // Every child below is placed inside this single Box, so later children draw over earlier ones
    // where they overlap.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .alpha(alpha)
            .scale(0.95f)
    ) {
        // 展示用户半身像
        if (halfImg != null) {
            // The 100 dp square is anchored to the bottom centre. It is emitted first, so the
            // sentence and words draw above it.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .size(100.dp)
            ) {
                // factory creates a bare ImageView, and update hands it halfImg through
                // loadImageSilent; fillMaxSize makes the view cover the 100 dp square.
                AndroidView(
                    factory = { ctx -> ImageView(ctx) },
                    modifier = Modifier.fillMaxSize(),
                    update = { view -> view.loadImageSilent(halfImg) }
                )
            }
        }

        // The sentence column comes before the firework words, so words placed later in the same
        // Box draw over it. Each word is taken from praiseCard.words by index 0 to 10 and cut to
        // its first 6 characters with take(6); a missing index shows an empty string. For example,
        // an eight-character word keeps only six, and a twelfth word is never shown. Each call
        // passes the same font size to rotatedSize as a Float and to FireworkItem as an Int.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This Box takes its size from the sentence Text alone, and matchParentSize keeps the
            // panel art from enlarging it. Without a sentence the Box measures zero and the art
            // does not show.
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.Center
            ) {
                // FillBounds stretches the firework art to exactly the text's padded size,
                // whatever its proportions.
                Image(
                    painter = painterResource(id = R.drawable.sum_card_firework_panel),
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.FillBounds
                )
                // 精彩句子
                val sentence = praiseCard?.sentence
                if (sentence != null) {
                    // The 8 by 9 dp padding around the text becomes the visible margin of the
                    // firework panel.
                    Text(
                        text = sentence,
                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 9.dp),
                        fontSize = 12.fs(),
                        color = Color(0xFF323434),
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
        }

        // 烟花项 1
        FireworkItem(
            rotatedSize(
                16f, Modifier
                    .padding(start = 88.dp, top = 89.dp),
                -15f
            ),
            praiseCard?.words?.getOrNull(0)?.take(6) ?: "",
            Color(0xFF6198C4),
            16
        )

        // 烟花项 2
        FireworkItem(
            rotatedSize(
                16f, Modifier
                    .padding(start = 186.dp, top = 84.dp),
                8f
            ),
            praiseCard?.words?.getOrNull(1)?.take(6) ?: "",
            Color(0xFFF37D58),
            16
        )

        // 烟花项 3
        FireworkItem(
            rotatedSize(
                18f, Modifier
                    .padding(start = 254.dp, top = 136.dp),
                28f
            ),
            praiseCard?.words?.getOrNull(2)?.take(6) ?: "",
            Color(0xFF73A462),
            18
        )

        // 烟花项 4
        FireworkItem(
            rotatedSize(
                16f, Modifier
                    .padding(start = 131.dp, top = 106.dp),
                -11f
            ),
            praiseCard?.words?.getOrNull(3)?.take(6) ?: "",
            Color(0xFF887ABE),
            16
        )

        // 烟花项 5
        FireworkItem(
            rotatedSize(
                14f, Modifier
                    .padding(start = 230.dp, top = 98.dp),
                18f
            ),
            praiseCard?.words?.getOrNull(4)?.take(6) ?: "",
            Color(0xFF887ABE),
            14
        )

        // 烟花项 6
        FireworkItem(
            rotatedSize(
                16f, Modifier
                    .padding(start = 126.dp, top = 207.dp),
                -8f
            ),
            praiseCard?.words?.getOrNull(5)?.take(6) ?: "",
            Color(0xFFF37D58),
            16
        )
        // 烟花项 7
        FireworkItem(
            rotatedSize(
                16f, Modifier
                    .padding(start = 188.dp, top = 196.dp),
                8f
            ),
            praiseCard?.words?.getOrNull(6)?.take(6) ?: "",
            Color(0xFF887ABE),
            16
        )
        // 烟花项 8
        FireworkItem(
            rotatedSize(
                16f, Modifier
                    .padding(start = 44.dp, top = 200.dp),
                -40f
            ),
            praiseCard?.words?.getOrNull(7)?.take(6) ?: "",
            Color(0xFF6198C4),
            16
        )
        // 烟花项 9
        FireworkItem(
            rotatedSize(
                14f, Modifier
                    .padding(start = 82.dp, top = 189.dp),
                -28f
            ),
            praiseCard?.words?.getOrNull(8)?.take(6) ?: "",
            Color(0xFF73A462),
            14
        )
        // 烟花项 10
        FireworkItem(
            rotatedSize(
                12f, Modifier
                    .padding(start = 158.dp, top = 186.dp),
                0f
            ),
            praiseCard?.words?.getOrNull(9)?.take(6) ?: "",
            Color(0xFF6198C4),
            12
        )
        // 烟花项 11
        FireworkItem(
            rotatedSize(
                14f, Modifier
                    .padding(start = 246.dp, top = 230.dp),
                28f
            ),
            praiseCard?.words?.getOrNull(10)?.take(6) ?: "",
            Color(0xFF6198C4),
            14
        )
    }
}

/** 📝自言自语 内容*/
@Composable
fun SelfTalkCardContentView(rate: Float, msg: HealingInteractionMsg?, speakingName: String = "") {
    // Both phrase lists and the sentence come from sumCardInfo. Here the rate parameter plays the
    // role the other cards give to alpha.
    val selfTalkSumCardInfo = msg?.sumCardInfo
    val highlightWord = selfTalkSumCardInfo?.lightSentence

    // The 339 dp content box and its 16 dp bottom padding are fixed, so the weighted sentence area
    // receives all remaining height.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .alpha(rate)
            .scale(0.95f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // 自我贴纸（总结金句）
        Box (
            Modifier
                .padding(top = 3.dp)
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // A null lightSentence leaves the weighted area empty rather than removing it, so the
            // panels stay in place.
            if (highlightWord != null) {
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = highlightWord,
                    color = Color(0xFF0D1211),
                    fontSize = fs(14),
                    fontWeight = FontWeight.Normal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
        }
        // 内容区 - 内层
        Box(
            Modifier
                .padding(bottom = 16.dp)
                .fillMaxWidth()
                .height(339.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Two 143 dp panels with 6 dp between them, centred: 292 dp in all. The left panel
            // shows dontSay and the right one shows rememberSay.
            Row(
                Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.Top




            ) {
                Box(
                    modifier = Modifier.size(143.dp, 341.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // FillWidth scales the panel art to the panel width and keeps its proportions.
                    Image(
                        painter = painterResource(id = R.drawable.sum_card_selftalk_panel1),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillWidth
                    )
                    // The slots divide the column height 0.8 : 1 : 1 : 1 : 1, a total of 4.8.
                    // After the 14 dp bottom padding is taken off, the first text slot begins one
                    // sixth of the way down (0.8 / 4.8).
                    Column(
                        Modifier
                            .fillMaxSize()
                            .padding(bottom = 14.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // 顶部弹簧效果
                        Box (
                            Modifier.weight(0.8f))

                        // Exactly four slots. dontSay entries past index 3 are not shown, and
                        // missing ones leave their slot empty without moving the other rows.
                        repeat(4) {
                            Box (
                                Modifier
                                    .fillMaxWidth()
                                    .weight(1f)
                                    .padding(horizontal = 20.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                // Drawn with a line-through, with up to two lines before the
                                // ellipsis.
                                selfTalkSumCardInfo
                                    ?.dontSay
                                    ?.getOrNull(it)?.let { str ->
                                        Text(
                                            text = str,
                                            color = Color(0xFF0D1211),
                                            fontSize = fs(14),
                                            fontWeight = FontWeight.Normal,
                                            textDecoration = TextDecoration.LineThrough,
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 2
                                        )
                                    }
                            }
                        }
                    }
                }

                Box(
                    modifier = Modifier.size(143.dp,341.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Same panel structure as the left side, with its own art.
                    Image(
                        painter = painterResource(id = R.drawable.sum_card_selftalk_panel2),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillWidth
                    )
                    Column(
                        Modifier
                            .fillMaxSize()
                            .padding(bottom = 14.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // 顶部弹簧效果
                        Box (
                            Modifier.weight(0.8f))

                        // Four slots again, with the same weights, so rows on both panels line up
                        // horizontally.
                        repeat(4) {
                            Box (
                                Modifier
                                    .fillMaxWidth()
                                    .weight(1f)
                                    .padding(horizontal = 20.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                // rememberSay entries use the same style as the left panel but
                                // without the strike-through.
                                selfTalkSumCardInfo
                                    ?.rememberSay
                                    ?.getOrNull(it)?.let { str ->
                                        Text(
                                            text = str,
                                            color = Color(0xFF0D1211),
                                            fontSize = fs(14),
                                            fontWeight = FontWeight.Normal,
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 2
                                        )
                                    }
                            }
                        }
                    }
                }
            }


            // The arrow column repeats the panels' 0.8 leading box, four weight-1 slots and 14 dp
            // bottom padding, and is centred between the panels. Each arrow therefore lines up
            // with one text row.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .align(Alignment.Center)
                    .padding(bottom = 14.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // 顶部弹簧效果
                Box (
                    Modifier.weight(0.8f))

                repeat(4) {
                    Box (
                        Modifier
                            .weight(1f),
                        contentAlignment = Alignment.Center
                    ) {
                        // Arrow art at its intrinsic size, centred in each slot.
                        Image(
                            painter = painterResource(id = R.drawable.ic_sum_card_selftalk_arrow),
                            contentDescription = null,
                        )
                    }
                }
            }
        }

    }

}

/** 📝自言自语 内容*/
@Composable
fun SelfTalkTrueCardContentView(rate: Float, msg: HealingInteractionMsg?, speakingName: String = "") {
    // Single-panel variant: only rememberSay, as up to five underlined rows beside a column of
    // arrows, on one panel image.
    val selfTalkTrueCardInfo = msg?.sumCardInfo
    val highlightWord = selfTalkTrueCardInfo?.lightSentence
    // Each weight in this card uses fill = false. A child may take up to its share of the leftover
    // height but is measured at its own size, and with Arrangement.Top any unused space collects
    // at the bottom of the column.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .alpha(rate)
            .scale(0.95f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // 顶部弹簧效果
        Box (
            Modifier
                .padding(top = 3.dp)
                .fillMaxWidth()
                .weight(1f, false),
            contentAlignment = Alignment.TopStart,
        ) {
            // softWrap = false stops the sentence from wrapping at word boundaries. It stays on
            // one line and is cut with an ellipsis, so maxLines 2 only matters for explicit line
            // breaks in the text.
            if (highlightWord != null) {
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = highlightWord,
                    color = Color(0xFF4C4C51),
                    fontSize = fs(14),
                    fontWeight = FontWeight.Normal,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 2
                )
            }
        }
        // 内容区 - 内层
        Box(
            Modifier
                .padding(bottom = 16.dp)
                .fillMaxWidth()
                .height(339.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // FillHeight scales the art to the 339 dp height and lets its width follow the aspect
            // ratio.
            Image(
                modifier = Modifier.fillMaxSize(),
                painter = painterResource(id = R.drawable.sum_card_selftalk_true_panel),
                contentDescription = null,
                contentScale = ContentScale.FillHeight
            )
            // Arrow column on the left. Its slots are measured at their content's size, capped at
            // their weighted share, because every weight here uses fill = false.
            Column(
                Modifier
                    .fillMaxHeight()
                    .padding(bottom = 14.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // 顶部弹簧效果
                Box (
                    Modifier.weight(0.8f, false))

                repeat(5) {
                    Box (
                        Modifier
                            .weight(1f, false),
                        contentAlignment = Alignment.Center
                    ) {
                        // True-card arrow art, at its intrinsic size.
                        Image(
                            painter = painterResource(id = R.drawable.ic_true_arrow),
                            contentDescription = null
                        )
                    }
                }
            }

            // The text row fills the whole content box and draws over the panel and the arrows,
            // because it is emitted last.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .align(Alignment.Center),
                horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.Top
            ) {
                // The 40 dp side and 32 dp top and bottom padding keep the lines inside the panel
                // art.
                Column(
                    modifier = Modifier
                    .padding(horizontal = 40.dp, vertical = 32.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // At most five rememberSay entries, indices 0 to 4. Absent ones leave an empty
                    // slot.
                    repeat(5) {
                        Box (
                            Modifier
                                .fillMaxWidth()
                                .weight(1f, false),
                            contentAlignment = Alignment.Center,
                        ) {
                            // Underlined and, with softWrap off, held to one line each unless the
                            // string contains a line break.
                            selfTalkTrueCardInfo
                                ?.rememberSay
                                ?.getOrNull(it)?.let { str ->
                                    Text(
                                        text = str,
                                        color = Color(0xFF4C4C51),
                                        fontSize = fs(14),
                                        fontWeight = FontWeight.Normal,
                                        textDecoration = TextDecoration.Underline,
                                        overflow = TextOverflow.Ellipsis,
                                        softWrap = false,
                                        maxLines = 2
                                    )
                                }
                        }

                    }
                }
            }
        }



    }

}

/**
 * Frame for a summary card: a rounded coloured background, a title image, a white or transparent
 * content zone with optional background art, and the content view chosen by analyzeType.
 * transparentContainer clears only the outer colour. isTestRecord switches the inner boxes from
 * filling the parent to wrapping their content height. imageLoadTracker is only passed on.
 */
@Composable
fun SumCardContentView(
    modifier: Modifier = Modifier,
    alpha: Float = 1f,
    msg: HealingInteractionMsg?,
    eggUid: String? = null,
    isTestRecord: Boolean = false,
    transparentContainer: Boolean = false,
    imageLoadTracker: NewSumCardImageLoadTracker? = null
) {
    // Only read by the TEST and FIRST_TEST branches, to choose between the star-map and mind-reader
    // layouts.
    val testBean: SpeechSessionMeta? = msg?.testResult
    // BOX_CARD subtypes are told apart by this bean's type string, in three tables and in the
    // final dispatch. A new subtype needs an entry in each to get its own colour, title,
    // background and content.
    val analyzeBean: HealingSumCardMsgBean? = msg?.sumCardInfo
    // Every branch yields a colour, so colorBackgroud is never null. A null msg or an unlisted
    // type falls to the else branch, 0xFFFCE2CC.
    val colorBackgroud: Color = when (msg?.analyzeType) {
        HealInteractionType.PRAISE_CARD -> Color(0xFFFCE2CC)
        HealInteractionType.EMOTION_ICEBERG -> Color(0xFFD1E8F3)
        HealInteractionType.TWO_COLUMN_REFRAME -> Color(0xFFD1E8F3)
        HealInteractionType.EMOTION_ABC -> Color(0xFFD1E0F0)
        HealInteractionType.CIRCLE_CONTROL -> Color(0xFFFCD9EB)
        HealInteractionType.WIKI_ENTRY -> Color(0xFFF1D789)
        HealInteractionType.INNER_OUTER -> Color(0xFFC3DBD9)
        HealInteractionType.BOUNDARY_SCALE -> Color(0xFFF3E2AA)
        HealInteractionType.TRIANGLE_ANALYSIS -> Color(0xFFE1EBF5)
        HealInteractionType.SIDE_BY_SIDE -> Color(0xFFD1E8F3)
        HealInteractionType.ACTION_CARD -> Color(0xFFC3DBD9)
        HealInteractionType.POSSIBILITY_BOX -> Color(0xFFBCD8B5)
        HealInteractionType.SPOTLIGHT_EFFECT -> Color(0xFFB2C6EA)
        HealInteractionType.CONFIDENCE_BOOST -> Color(0xFFB2C6EA)
        HealInteractionType.ANGEL_DEVIL -> Color(0xFFFCE2CC)
        HealInteractionType.ERROR_LOOP -> Color(0xFFB6D1EB)
        HealInteractionType.BLACK_WHITE -> Color(0xFFF3E2AA)
        HealInteractionType.I_HAVE_I_AM -> Color(0xFFB8C7F3)
        HealInteractionType.REVERSE_REFRAME -> Color(0xFF9EC7E8)
        HealInteractionType.MOVIE_RECOMMEND -> Color(0xFFC3DBD9)
        HealInteractionType.BOOK_RECOMMEND -> Color(0xFFD1E8F3)
        // Traced: BOX_CARD with type "kiss_review" gets 0xFFC3DBD9 here, the kiss title below, no
        // background art, and KissCardContentView. An unknown type string gets 0xFFFCE2CC, the
        // praise title, no art and no content.
        HealInteractionType.BOX_CARD -> when (analyzeBean?.type) {
            "positive_self_talk" -> Color(0xFFF3E2AA)
            "value_clarification" -> Color(0xFFBCD8B5)
            "kiss_review" -> Color(0xFFC3DBD9)
            "emotion_iceberg" -> Color(0xFFD1E8F3)
            "life_control_circle" -> Color(0xFFFCD9EB)
            "highlight_encouragement" -> Color(0xFFFCE2CC)
            "festinger_rule" -> Color(0xFFD1E0F0)
            else -> Color(0xFFFCE2CC)
        }
        HealInteractionType.CATASTROPHIZING -> Color(0xFFB8C7F3)
        HealInteractionType.EMOTION_PET -> Color(0xFFC3DBD9)
        HealInteractionType.HIDDEN_RULES -> Color(0xFFE5B9B7)
        HealInteractionType.MIND_JOURNEY -> Color(0xFFC3DBD9)
        HealInteractionType.THREE_STEP_TEXT -> Color(0xFFBCD8B5)
        HealInteractionType.JOHARI_WINDOW -> Color(0xFFB6D1EB)
        HealInteractionType.ERASE_PERFECTION -> Color(0xFFF3CB9E)
        HealInteractionType.STAR_MAP -> Color(0xFFB2C6EA)
        HealInteractionType.TEST -> Color(0xFFB2C6EA)
        HealInteractionType.FIRST_TEST -> Color(0xFFB2C6EA)
        HealInteractionType.FOUR_SQUARE -> Color(0xFFBCD8B5)
        HealInteractionType.MIND_READER -> Color(0xFFB2C6EA)
        HealInteractionType.CYCLE_PATTERN -> Color(0xFFC3DBD9)
        HealInteractionType.EVENT_TIMELINE -> Color(0xFFE1EBF5)
        HealInteractionType.EMOTION_COMPONENTS -> Color(0xFFF3CB9E)
        HealInteractionType.ACTION_EFFECT -> Color(0xFFE5B9B7)
        // The colour and the title image both switch on msg.isUnorderedEightChecklist(). Change
        // both together so the background stays matched to the title image.
        HealInteractionType.MINI_CHECKLIST -> if (msg.isUnorderedEightChecklist()) Color(0xFFF3E2AA) else Color(0xFFBDCCB6)
        HealInteractionType.MANDALA_BREAKDOWN -> Color(0xFFBFD8BB)
        else -> Color(0xFFFCE2CC)
    }

    // Null here, for a null msg or an unlisted type, skips the title image. The content zone still
    // starts 70 dp down, so the space above it remains.
    val imageSumtitle: Int? = when (msg?.analyzeType) {
        HealInteractionType.PRAISE_CARD -> R.drawable.sum_cards_title_praise
        HealInteractionType.EMOTION_ICEBERG -> R.drawable.sum_cards_title_iceberg
        HealInteractionType.TWO_COLUMN_REFRAME -> R.drawable.sum_cards_title_side_by_side
        HealInteractionType.EMOTION_ABC -> R.drawable.sum_cards_title_emotion_abc
        HealInteractionType.CIRCLE_CONTROL -> R.drawable.sum_cards_title_control
        HealInteractionType.WIKI_ENTRY -> R.drawable.sum_cards_title_wiki
        HealInteractionType.INNER_OUTER -> R.drawable.sum_cards_title_inner_outer
        HealInteractionType.BOUNDARY_SCALE -> R.drawable.sum_cards_title_boundary_scale
        HealInteractionType.TRIANGLE_ANALYSIS -> R.drawable.sum_cards_title_triangle_analysis
        HealInteractionType.SIDE_BY_SIDE -> R.drawable.sum_cards_title_side_by_side
        HealInteractionType.ACTION_CARD -> R.drawable.sum_cards_title_action_card
        HealInteractionType.POSSIBILITY_BOX -> R.drawable.sum_cards_title_possibility_box
        HealInteractionType.SPOTLIGHT_EFFECT -> R.drawable.sum_cards_title_spotlight_effect
        HealInteractionType.CONFIDENCE_BOOST -> R.drawable.sum_cards_title_confidence_boost
        HealInteractionType.ANGEL_DEVIL -> R.drawable.sum_cards_title_angel_devil
        HealInteractionType.ERROR_LOOP -> R.drawable.sum_cards_title_error_loop
        HealInteractionType.BLACK_WHITE -> R.drawable.sum_cards_title_black_white
        HealInteractionType.I_HAVE_I_AM -> R.drawable.sum_cards_title_i_have_i_am
        HealInteractionType.REVERSE_REFRAME -> R.drawable.sum_cards_title_reverse_reframe
        HealInteractionType.MOVIE_RECOMMEND -> R.drawable.sum_cards_title_movie
        HealInteractionType.BOOK_RECOMMEND -> R.drawable.sum_cards_title_book
        // Same subtype strings as the colour table, with the praise title as the fallback for
        // unknown ones.
        HealInteractionType.BOX_CARD -> when (analyzeBean?.type) {
            "positive_self_talk" -> R.drawable.sum_cards_title_selftalk
            "value_clarification" -> R.drawable.sum_cards_title_value
            "kiss_review" -> R.drawable.sum_cards_title_kiss
            "emotion_iceberg" -> R.drawable.sum_cards_title_iceberg
            "life_control_circle" -> R.drawable.sum_cards_title_control
            "highlight_encouragement" -> R.drawable.sum_cards_title_praise
            "festinger_rule" -> R.drawable.sum_cards_title_festinger
            else -> R.drawable.sum_cards_title_praise
        }
        HealInteractionType.CATASTROPHIZING -> R.drawable.sum_cards_title_catastrophizing
        HealInteractionType.EMOTION_PET -> R.drawable.sum_cards_title_emotion_pet
        HealInteractionType.HIDDEN_RULES -> R.drawable.sum_cards_title_hidden_rules
        HealInteractionType.MIND_JOURNEY -> R.drawable.sum_cards_title_mind_journey
        HealInteractionType.THREE_STEP_TEXT -> R.drawable.sum_cards_title_three_step_text
        HealInteractionType.JOHARI_WINDOW -> R.drawable.sum_cards_title_johari_window
        HealInteractionType.ERASE_PERFECTION -> R.drawable.sum_cards_title_erase_perfection
        HealInteractionType.STAR_MAP -> R.drawable.sum_cards_title_star_map
        // TEST and FIRST_TEST pick a title by whether testResult carries a starDiagramDetail. The
        // dispatch below makes the same check, so a message with one gets the star-map title and
        // the star-map content together.
        HealInteractionType.TEST, HealInteractionType.FIRST_TEST -> if ((testBean?.starDiagramDetail) != null) R.drawable.sum_cards_title_star_map else R.drawable.sum_cards_title_mind_reader
        HealInteractionType.FOUR_SQUARE -> R.drawable.sum_cards_title_four_square
        HealInteractionType.MIND_READER -> R.drawable.sum_cards_title_mind_reader
        HealInteractionType.CYCLE_PATTERN -> R.drawable.sum_cards_title_cycle_pattern
        HealInteractionType.EVENT_TIMELINE -> R.drawable.sum_cards_title_event_timeline
        HealInteractionType.EMOTION_COMPONENTS -> R.drawable.sum_cards_title_emotion_components
        HealInteractionType.ACTION_EFFECT -> R.drawable.sum_cards_title_action_effect
        // Uses the same check as the colour branch, so the eight-item title always comes with the
        // 0xFFF3E2AA background.
        HealInteractionType.MINI_CHECKLIST -> if (msg.isUnorderedEightChecklist()) R.drawable.sum_cards_title_mini_checklist_eight else R.drawable.sum_cards_title_mini_checklist
        HealInteractionType.MANDALA_BREAKDOWN -> R.drawable.sum_cards_title_mandala_breakdown
        else -> null
    }

    /** 枚举值对应的背景（未列出的类型不绘制背景） */
    val backgroudImageResId: Int? = when (msg?.analyzeType) {
        HealInteractionType.PRAISE_CARD -> R.drawable.sum_cards_bg_praise
        HealInteractionType.EMOTION_ABC -> R.drawable.sum_cards_bg_emotion_abc
        HealInteractionType.POSSIBILITY_BOX -> R.drawable.sum_cards_bg_possibility_box
        HealInteractionType.REVERSE_REFRAME -> R.drawable.sum_cards_bg_reverse_reframe
        HealInteractionType.HIDDEN_RULES -> R.drawable.sum_cards_bg_hidden_rules
        HealInteractionType.JOHARI_WINDOW -> R.drawable.sum_cards_bg_johari
        HealInteractionType.INNER_OUTER -> R.drawable.sum_cards_bg_inner_outer
        HealInteractionType.BOUNDARY_SCALE -> R.drawable.sum_cards_bg_scales
        HealInteractionType.TRIANGLE_ANALYSIS -> R.drawable.sum_cards_bg_triangle
        HealInteractionType.SIDE_BY_SIDE -> R.drawable.sum_cards_bg_side_by_side
        HealInteractionType.TWO_COLUMN_REFRAME -> R.drawable.sum_cards_bg_side_by_side
        HealInteractionType.SPOTLIGHT_EFFECT -> R.drawable.heal_record_spotlight_bg
        HealInteractionType.CONFIDENCE_BOOST -> R.drawable.heal_record_spotlight_bg
        HealInteractionType.ANGEL_DEVIL -> R.drawable.sum_cards_bg_angel_devil
        HealInteractionType.ERROR_LOOP -> R.drawable.sum_cards_bg_error_loop
        HealInteractionType.BLACK_WHITE -> R.drawable.sum_cards_bg_black_white
        // Only two BOX_CARD subtypes carry art. The others, and unknown type strings, show just
        // the white zone.
        HealInteractionType.BOX_CARD -> when (analyzeBean?.type) {
            "value_clarification" -> R.drawable.sum_cards_bg_value
            "highlight_encouragement" -> R.drawable.sum_cards_bg_praise
            else -> null
        }
        else -> null
    }

    /** 以下类型的内容区不绘制白色底 */
    val chatZoneTransparentContent = when (msg?.analyzeType) {
        // None of these types has background art in the table above. Their content zone therefore
        // shows the outer colour directly, unless transparentContainer clears that too.
        HealInteractionType.THREE_STEP_TEXT,
        HealInteractionType.MOVIE_RECOMMEND,
        HealInteractionType.BOOK_RECOMMEND,
        HealInteractionType.CYCLE_PATTERN,
        HealInteractionType.EVENT_TIMELINE,
        HealInteractionType.EMOTION_COMPONENTS,
        HealInteractionType.ACTION_EFFECT,
        HealInteractionType.MINI_CHECKLIST,
        HealInteractionType.MANDALA_BREAKDOWN -> true
        else -> false
    }

    // The caller's modifier comes first, so its size and padding constrain the frame before
    // fillMaxWidth and the 19 dp rounded background are applied.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                if (transparentContainer) Color.Transparent else colorBackgroud,
                RoundedCornerShape(19.dp)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Title image: 210 by 30 dp, 20 dp from the top, centred, with FillHeight scaling the art
        // to 30 dp tall. Its alpha comes through the Image parameter, while the content views in
        // this file apply the same alpha inside themselves, so the card fades as a whole.
        imageSumtitle?.let {
            Image(
                painter = painterResource(it),
                contentDescription = null,
                modifier = Modifier.padding(top = 20.dp).size(210.dp, 30.dp).align(Alignment.TopCenter),
                contentScale = ContentScale.FillHeight,
                alpha = alpha
            )
        }
        // With isTestRecord, the content zone wraps its content height, so the frame grows with
        // the content instead of taking the parent's full size. The 70 dp top padding that follows
        // clears the title, which ends at 50 dp.
        val groundSize = if (isTestRecord) Modifier.fillMaxWidth().wrapContentHeight() else Modifier.fillMaxSize()
        //内容区
        Box(
            modifier = groundSize.padding(
                start = 10.dp,
                top = 70.dp,
                end = 10.dp,
                bottom = 10.dp
            ).background(
                if (chatZoneTransparentContent) Color.Transparent else Color.White,
                RoundedCornerShape(17.7.dp)
            ),
            contentAlignment = Alignment.Center
        ) {
            // Drawn before the content and clipped to the same 17.7 dp radius as the zone
            // background, so the art and the white base share corners. FillBounds stretches the
            // art to the zone regardless of its proportions.
            backgroudImageResId?.let {
                Image(
                    painter = painterResource(it),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(17.7.dp)),
                    contentScale = ContentScale.FillBounds
                )
            }
            // Content with required sizes, such as the 341 by 459 dp cards, can be larger than the
            // zone. In the normal case clipToBounds cuts it at the zone edge; in the test-record
            // case there is no clip, and the box wraps the content's height.
            val contentMod = if (isTestRecord) Modifier.fillMaxWidth().wrapContentHeight()
            else Modifier.fillMaxSize().clipToBounds()
            Box(
                modifier = contentMod,
                contentAlignment = Alignment.TopStart
            ) {
                // The dispatch keeps each content view's own signature. Only CYCLE_PATTERN and
                // MINI_CHECKLIST receive imageLoadTracker, and the views for the transparent-zone
                // types do not take eggUid.
                when (msg?.analyzeType) {
                    HealInteractionType.PRAISE_CARD -> PraiseCardContentView(alpha,msg, eggUid)
                    HealInteractionType.EMOTION_ICEBERG -> IcebergCardContentView(alpha,msg, eggUid)
                    HealInteractionType.TWO_COLUMN_REFRAME -> TwoColumnCardContentView(alpha,msg, eggUid)
                    HealInteractionType.EMOTION_ABC -> EmotionAbcContentView(alpha,msg, eggUid)
                    HealInteractionType.CIRCLE_CONTROL -> ControlCardContentView(alpha,msg, eggUid)
                    HealInteractionType.WIKI_ENTRY -> WikiContentView(alpha,msg, eggUid, isTestRecord)
                    HealInteractionType.INNER_OUTER -> InnerOuterCardContentView(alpha,msg, eggUid)
                    HealInteractionType.BOUNDARY_SCALE -> BoundaryScaleCardContentView(alpha,msg, eggUid)
                    HealInteractionType.TRIANGLE_ANALYSIS -> TriangleAnalysisCardContentView(alpha,msg, eggUid)
                    HealInteractionType.SIDE_BY_SIDE -> SideBySideCardContentView(alpha,msg, eggUid)
                    HealInteractionType.ACTION_CARD -> ActionCardContentView(alpha,msg, eggUid, isTestRecord)
                    HealInteractionType.POSSIBILITY_BOX -> PossibilityBoxCardContentView(alpha,msg, eggUid)
                    HealInteractionType.SPOTLIGHT_EFFECT -> SpotlightEffectCardContentView(alpha,msg, eggUid)
                    HealInteractionType.CONFIDENCE_BOOST -> ConfidenceBoostCardContentView(alpha,msg, eggUid)
                    HealInteractionType.ANGEL_DEVIL -> AngelDevilCardContentView(alpha, msg, eggUid)
                    HealInteractionType.ERROR_LOOP -> ErrorLoopCardContentView(alpha, msg, eggUid)
                    HealInteractionType.BLACK_WHITE -> BlackWhiteCardContentView(alpha, msg, eggUid)
                    HealInteractionType.I_HAVE_I_AM -> IHaveIAmCardContentView(alpha, msg, eggUid)
                    HealInteractionType.REVERSE_REFRAME -> ReverseReframeCardContentView(alpha, msg, eggUid)
                    HealInteractionType.MOVIE_RECOMMEND -> MovieRecommendContentView(alpha, msg, eggUid)
                    HealInteractionType.BOOK_RECOMMEND -> BookRecommendContentView(alpha, msg, eggUid)
                    // Same subtype strings as the colour and title tables; an unmatched string
                    // renders nothing in the zone. SelfTalkCardContentView takes a non-null
                    // String, so eggUid is converted with orEmpty().
                    HealInteractionType.BOX_CARD -> when (analyzeBean?.type) {
                        "positive_self_talk" -> SelfTalkCardContentView(alpha,msg, eggUid.orEmpty())
                        "value_clarification" -> ValueCardContentView(alpha,msg, eggUid)
                        "kiss_review" -> KissCardContentView(alpha,msg, eggUid)
                        "emotion_iceberg" -> IcebergCardContentView(alpha,msg, eggUid)
                        "life_control_circle" -> ControlCardContentView(alpha,msg, eggUid)
                        "highlight_encouragement" -> PraiseCardContentView(alpha,msg, eggUid)
                        "festinger_rule" -> FestingerCardContentView(alpha,msg, eggUid)
                        else -> {}
                    }
                    HealInteractionType.CATASTROPHIZING ->  CatastrophizingCardContentView(alpha, msg, eggUid)
                    HealInteractionType.EMOTION_PET ->  EmotionPetCardContentView(alpha, msg, eggUid)
                    HealInteractionType.HIDDEN_RULES ->  HiddenRulesCardContentView(alpha, msg, eggUid)
                    HealInteractionType.MIND_JOURNEY ->  MindJourneyCardContentView(alpha, msg, eggUid, isTestRecord)
                    HealInteractionType.THREE_STEP_TEXT ->  ThreeStepTextCardContentView(alpha, msg, eggUid, isTestRecord)
                    HealInteractionType.JOHARI_WINDOW ->  JohariWindowCardContentView(alpha, msg, eggUid)
                    HealInteractionType.ERASE_PERFECTION -> ErasePerfectionCardContentView(alpha, msg, eggUid)
                    HealInteractionType.STAR_MAP -> StarMapCardContentView(alpha, msg, eggUid, isTestRecord)
                    // Uses the same starDiagramDetail check as the title table, keeping the title
                    // and the content in step.
                    HealInteractionType.TEST, HealInteractionType.FIRST_TEST -> if ((testBean?.starDiagramDetail) != null) StarMapCardContentView(alpha, msg, eggUid, isTestRecord) else MindReaderCardContentView(alpha, msg, eggUid, isTestRecord)
                    HealInteractionType.FOUR_SQUARE -> FourSquareCardContentView(alpha, msg, eggUid)
                    HealInteractionType.MIND_READER -> MindReaderCardContentView(alpha, msg, eggUid, isTestRecord)
                    // CYCLE_PATTERN and MINI_CHECKLIST are the only calls that pass
                    // imageLoadTracker on, and a null tracker is passed on as it is.
                    HealInteractionType.CYCLE_PATTERN -> CyclePatternCardContentView(alpha, msg, isTestRecord, imageLoadTracker)
                    HealInteractionType.EVENT_TIMELINE -> EventTimelineCardContentView(alpha, msg)
                    HealInteractionType.EMOTION_COMPONENTS -> EmotionComponentsCardContentView(alpha, msg, isTestRecord)
                    HealInteractionType.ACTION_EFFECT -> ActionEffectCardContentView(alpha, msg, isTestRecord)
                    HealInteractionType.MINI_CHECKLIST -> MiniChecklistCardContentView(alpha, msg, isTestRecord, imageLoadTracker)
                    HealInteractionType.MANDALA_BREAKDOWN -> MandalaBreakdownCardContentView(alpha, msg, isTestRecord)
                    else -> {}
                }
            }
        }
    }
}

// Value card: four nine-box choice tiles around a central decision badge,
// with a highlighted sentence panel underneath.
@Composable
fun ValueCardContentView(
    alpha: Float,
    msg: HealingInteractionMsg?,
    extraText: String? = ""
) {
    // All tile titles, the core decision and the sentence come from sumCardInfo. A null message
    // leaves the tiles and panel art in place, with no text.
    val sumCardInfo = msg?.sumCardInfo
    // fillMaxSize, so the weighted tile area below adapts to whatever height the zone gives.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .alpha(alpha)
            .scale(0.95f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) gives the tile area everything above the fixed 75 dp sentence panel and its
        // 24 dp bottom padding.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // The two rows and the badge overlap inside this box. Row one is at the top, row two
            // is pushed 125 dp down, and the badge is centred on top of both because it is emitted
            // last.
            Box(
                modifier = Modifier
                    .padding(top = 2.dp)
                    .fillMaxWidth()
                    .align(Alignment.Center),
                contentAlignment = Alignment.TopStart
            ) {
                // Row one pairs a wide 178 by 117 tile with a tall 120 by 147 one, 5 dp apart, 303
                // dp in all. The row is top-aligned, so the wide tile ends 30 dp above the tall
                // one.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(5.dp, Alignment.CenterHorizontally)
                ) {
                    // NineBox receives the tile art, the tile size and a content lambda for the
                    // text.
                    NineBox(
                        R.drawable.sum_card_choice_item1,
                        Modifier.size(178.dp, 117.dp)
                    ) {
                        // Text appears only when value1Title is non-null; the tile art is drawn
                        // either way.
                        sumCardInfo?.value1Title?.let {
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(top = 24.dp, start = 16.dp, end = 16.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text(
                                    text = it,
                                    color = Color(0xFF1F4868),
                                    fontSize = 12.fs(),
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }
                    // The tall tile uses smaller 10-size text and uneven side padding, 16 dp start
                    // and 8 dp end.
                    NineBox(
                        R.drawable.sum_card_choice_item2,
                        Modifier.size(120.dp, 147.dp)
                    ) {
                        sumCardInfo?.value2Title?.let {
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(top = 18.dp, start = 16.dp, end = 8.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text(
                                    text = it,
                                    color = Color(0xFF1F4868),
                                    fontSize = 10.fs(),
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }
                }
                // Row two is 147 dp tall, bottom-aligned, and swaps the order, putting the tall
                // tile first. The wide tiles therefore sit at diagonal corners, and the short
                // tile's top leaves 30 dp of room beside the tall one.
                Row(
                    modifier = Modifier
                        .padding(top = 125.dp)
                        .fillMaxWidth()
                        .height(147.dp),
                    verticalAlignment = Alignment.Bottom,
                    horizontalArrangement = Arrangement.spacedBy(5.dp, Alignment.CenterHorizontally)
                ) {
                    NineBox(
                        R.drawable.sum_card_choice_item3,
                        Modifier.size(120.dp, 147.dp)
                    ) {
                        // Its padding mirrors tile two's, 8 dp start and 16 dp end.
                        sumCardInfo?.value3Title?.let {
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(top = 24.dp, start = 8.dp, end = 16.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text(
                                    text = it,
                                    color = Color(0xFF1F4868),
                                    fontSize = 10.fs(),
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }
                    NineBox(
                        R.drawable.sum_card_choice_item4,
                        Modifier.size(178.dp, 117.dp)
                    ) {
                        // Tile four pushes its text to the bottom with Arrangement.Bottom and 21
                        // dp of bottom padding, the opposite of the other three tiles.
                        sumCardInfo?.value4Title?.let {
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(top = 16.dp, start = 16.dp, end = 16.dp,bottom = 21.dp),
                                verticalArrangement = Arrangement.Bottom,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text(
                                    text = it,
                                    color = Color(0xFF1F4868),
                                    fontSize = 12.fs(),
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }
                }
                // The 90 dp badge sits centred in the overlapping box, 6 dp lower, with the core
                // decision drawn over its art.
                Box(
                    modifier = Modifier
                        .padding(top = 6.dp)
                        .size(90.dp)
                        .align(Alignment.Center),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.sum_card_choice_item5),
                        contentDescription = null
                    )
                    // Bold 13-size text, 6 dp in from the badge sides. Long decisions wrap within
                    // the 90 dp box.
                    Text(
                        modifier = Modifier
                            .padding(horizontal = 6.dp),
                        text = sumCardInfo?.coreDecision ?: "",
                        color = Color(0xFF646868),
                        fontWeight = FontWeight.Bold,
                        fontSize = 13.fs(),
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
        // Fixed 309 by 75 dp sentence panel with 24 dp below it. The art is drawn at its own size
        // and centred, not stretched.
        Box(
            modifier = Modifier
                .padding(bottom = 24.dp)
                .size(309.dp, 75.dp),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.sum_card_choice_panel),
                contentDescription = null
            )
            // Centred by the box, with 16 dp side padding. A null lightSentence shows an empty
            // text.
            Text(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                text = sumCardInfo?.lightSentence ?: "",
                color = Color(0xFF323434),
                fontWeight = FontWeight.Bold,
                fontSize = 12.fs(),
            )
        }
    }
}

@Composable
private fun ValueCardNorthStarItem(bean:  HealingSumCardMsgBean?) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(top = 16.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Image(
            painter = painterResource(R.drawable.sum_card_choice_title1),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 17.dp)
        )

        ValueDesItem(
            color = Color(0xFF5579A7),
            text = bean?.northStar ?: "",
        )
    }
}

/**
 * Security section: title2, then securitySource and securityCost as two green-dot lines. It wraps
 * its height, so the column's vertical centring does not move its content.
 */
@Composable
private fun ValueCardSecurityItem(
    bean: HealingSumCardMsgBean?
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp, alignment = Alignment.CenterVertically),
        horizontalAlignment = Alignment.Start
    ) {
        Image(
            painter = painterResource(R.drawable.sum_card_choice_title2),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 17.dp, bottom = 4.dp)
        )
        // Both lines share one colour, so the section reads as one group.
        ValueDesItem(
            color = Color(0xFF688C60),
            text = bean?.securitySource ?: "",
        )
        ValueDesItem(
            color =  Color(0xFF688C60),
            text = bean?.securityCost ?: "",
        )
    }
}

/**
 * Fear section: title3, then fear and expectation lines with red dots. The extra 4 dp end padding
 * makes it slightly narrower than the security section.
 */
@Composable
private fun ValueCardFearItem(
    bean: HealingSumCardMsgBean?
) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp, end = 4.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp, alignment = Alignment.CenterVertically),
        horizontalAlignment = Alignment.Start
    ) {
        Image(
            painter = painterResource(R.drawable.sum_card_choice_title3),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 17.dp, bottom = 4.dp)
        )

        // Null fields show empty text but still draw their dots.
        ValueDesItem(
            color = Color(0xFFDD6C6B),
            text = bean?.fear ?: "",
        )
        ValueDesItem(
            color = Color(0xFFDD6C6B),
            text = bean?.expectation ?: "",
        )
    }
}

/**
 * Belief section: laid out like the north-star one, except its title image is centred instead of
 * starting 17 dp in.
 */
@Composable
private fun ValueCardBeliefItem(
    bean: HealingSumCardMsgBean?
) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(top = 16.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Image(
            painter = painterResource(R.drawable.sum_card_choice_title4),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
        )

        ValueDesItem(
            color = Color(0xFFD5A969),
            text = bean?.belief ?: "",
        )
    }
}

// The row pieces that the iceberg, firework, kiss and value cards place.

/** A horizontal dashed line across the middle of [modifier]'s area: dashes of [dash], gaps of [gap]. */
@Composable
private fun IcebergDashedLine(modifier: Modifier, color: Color, dash: Dp, gap: Dp) {
    // The Canvas draws within the area given by modifier. The only caller here passes 1 dp of
    // height, so the stroke is 1 dp thick.
    Canvas(modifier) {
        // The line runs through the vertical middle, and strokeWidth equals the full height, so
        // the stroke covers the area from top to bottom.
        val y = size.height / 2
        // dashPathEffect takes on and off intervals in pixels, hence toPx(). At density 2, a 3 dp
        // dash and 5 dp gap become 6 px on and 10 px off, repeating across the width.
        drawLine(
            color = color,
            start = Offset(0f, y),
            end = Offset(size.width, y),
            strokeWidth = size.height,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(dash.toPx(), gap.toPx()))
        )
    }
}

/** One firework word, placed and tilted by [modifier]. */
@Composable
private fun FireworkItem(modifier: Modifier, text: String, color: Color, fontSize: Int) {
    // maxLines 1 keeps each word on one line; the callers already cut words to six characters.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize.fs(),
        fontWeight = FontWeight.Medium,
        maxLines = 1
    )
}

/** A kiss-card panel: the [icon] art behind two lines of text. */
@Composable
private fun KissItem(icon: Int, text: String, text1: String) {
    // The Box is sized by the text column alone. matchParentSize with FillBounds stretches the
    // panel art to that size, so the panel grows with the longer of its two lines plus 12 by 10 dp
    // of padding.
    Box {
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds
        )
        // Both lines are always emitted, even when empty, so each panel keeps the height of two
        // text lines.
        Column(modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp)) {
            Text(text = text, fontSize = 12.fs(), color = Color(0xFF323434))
            Text(text = text1, fontSize = 12.fs(), color = Color(0xFF323434))
        }
    }
}

/** A value-card line: a dot of [color] before the text. */
@Composable
private fun ValueDesItem(color: Color, text: String) {
    // A 6 dp dot in the given colour, a 6 dp gap, then the text. The 17 dp side inset matches the
    // section titles' start padding.
    Row(
        modifier = Modifier.padding(start = 17.dp, end = 17.dp, top = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // clip comes from the background shape: CircleShape on a 6 dp square makes a round dot.
        Box(Modifier.size(6.dp).background(color, CircleShape))
        Text(text = text, fontSize = 12.fs(), color = Color(0xFF0D1211))
    }
}

/** The [res] art swinging gently back and forth around its centre. */
@Composable
private fun ShakeImage(res: Int) {
    // The angle moves from -6 to 6 degrees over 600 ms and then back, so a full swing there and
    // back takes 1200 ms and repeats forever. The tween uses its default easing.
    val angle by rememberInfiniteTransition(label = "shake").animateFloat(
        initialValue = -6f,
        targetValue = 6f,
        animationSpec = infiniteRepeatable(tween(600), RepeatMode.Reverse),
        label = "shakeAngle"
    )
    // rotate changes only the drawing, so the swinging never shifts the layout of the text below.
    Image(
        painter = painterResource(id = res),
        contentDescription = null,
        modifier = Modifier.rotate(angle)
    )
}
