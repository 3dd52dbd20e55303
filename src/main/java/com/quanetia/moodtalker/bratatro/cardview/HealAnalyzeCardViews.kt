/*
 * Turns one HealingInteractionMsg into the body of a card, with one composable per card kind. Each
 * composable reads a single payload field from the message, sometimes with a fallback field. Most
 * of them host a classic Android View through AndroidView: the factory builds the view, and the
 * update block passes the payload to it through setData. Composables that take a summary flag
 * switch between fitting their content's height and filling the parent. The error-loop card is
 * drawn entirely in Compose from fixed dp coordinates, and a string focus value selects which of
 * its four nodes is highlighted.
 */
package com.quanetia.moodtalker.bratatro.cardview

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.util.fs
import com.quanetia.xindao.entity.speech.HealingInteractionMsg

@Composable
fun MindReaderCardContentView(
    alpha: Float,
    message: HealingInteractionMsg?,
    eggUid: String? = "",
    isSumCard: Boolean = false
) {
    // Uses the direct mindReader payload first and falls back to the mind detail nested in
    // testResult, so either message shape can fill the card; if both are missing, null reaches
    // setData and the view decides what to show.
    val data = message?.mindReader ?: message?.testResult?.mindDetail
    // factory runs once for this composition slot, while update runs after creation and again
    // whenever recomposition brings a new data or isSumCard, so setData can be called many times
    // on the same HMindReaderView instance.
    AndroidView(
        factory = { ctx -> HMindReaderView(ctx) },
        modifier = Modifier
            .then(
                if (isSumCard) Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                else Modifier.fillMaxSize()
            )
            .alpha(alpha),
        update = { it.setData(data, isSumCard) }
    )
}

@Composable
fun StarMapCardContentView(
    alpha: Float,
    message: HealingInteractionMsg?,
    eggUid: String? = "",
    isSumCard: Boolean = false
) {
    // Same fallback scheme as the mind reader card: starMap from the message, else the star
    // diagram detail inside testResult; sizing and alpha follow the same summary rule.
    val data = message?.starMap ?: message?.testResult?.starDiagramDetail

    AndroidView(
        factory = { ctx -> HStarMapView(ctx) },
        modifier = Modifier
            .then(
                if (isSumCard) Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                else Modifier.fillMaxSize()
            )
            .alpha(alpha),
        update = { it.setData(data, isSumCard) }
    )
}

@Composable
fun MindJourneyCardContentView(
    alpha: Float,
    message: HealingInteractionMsg?,
    eggUid: String? = "",
    isSumCard: Boolean = false
) {
    // Only mindJourney is read here; unlike the two cards above, there is no testResult fallback.
    val data = message?.mindJourney
    AndroidView(
        factory = { ctx -> HMindJourneyView(ctx) },
        modifier = Modifier
            .then(
                if (isSumCard) Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                else Modifier.fillMaxSize()
            )
            .alpha(alpha),
        update = { it.setData(data, isSumCard) }
    )
}

/**
 * 边界感量表
 */
@Composable
fun BoundaryScaleCardContentView(
    alpha: Float,
    message: HealingInteractionMsg?,
    eggUid: String? = "",
) {
    // This card has no summary mode: it always fills the parent, and setData receives only the
    // payload.
    val data = message?.attribution

    AndroidView(
        factory = { ctx -> HBoundaryScaleView(ctx) },
        modifier = Modifier
            .fillMaxSize()
            .alpha(alpha),
        update = { it.setData(data) }
    )
}

/**
 * 三段式表格
 */
@Composable
fun ThreeStepTextCardContentView(
    alpha: Float,
    message: HealingInteractionMsg?,
    eggUid: String? = "",
    sumCard: Boolean = false
) {
    // sumCard drives the same width-and-wrapped-height versus fill-size choice that isSumCard
    // drives in the other summary-capable cards.
    val data = message?.threeParagraphTable

    // Besides the table payload, setData also receives the summary flag, the whole message and
    // eggUid, so HThreeStepTextView gets more context than the single-field cards do.
    AndroidView(
        factory = { ctx -> HThreeStepTextView(ctx) },
        modifier = Modifier
            .then(
                if (sumCard) Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                else Modifier.fillMaxSize()
            )
            .alpha(alpha),
        update = { it.setData(data, sumCard, message, eggUid) }
    )
}

/**
 * 记录不完美
 */
@Composable
fun ErasePerfectionCardContentView(
    alpha: Float,
    message: HealingInteractionMsg?,
    eggUid: String? = "",
) {
    val data = message?.erasePerfection
    AndroidView(
        factory = { ctx -> HErasePerfectionView(ctx) },
        modifier = Modifier
            .fillMaxSize()
            .alpha(alpha),
        update = { it.setData(data) }
    )
}

/**
 * 正反情绪推演
 */
@Composable
fun EmotionAbcContentView(alpha: Float, message: HealingInteractionMsg?, eggUid: String? = "") {
    // Declared on one line, but it uses the same full-size, alpha-faded host pattern as its
    // neighbours.
    val data = message?.emotionAbc
    AndroidView(
        factory = { ctx -> HEmotionModelView(ctx) },
        modifier = Modifier
            .fillMaxSize()
            .alpha(alpha),
        update = { it.setData(data) }
    )
}

/**
 * 灾难化思维
 */
@Composable
fun CatastrophizingCardContentView(
    alpha: Float,
    message: HealingInteractionMsg?,
    eggUid: String? = "",
) {
    val data = message?.catastrophizing
    AndroidView(
        factory = { ctx -> HCatastrophizingView(ctx) },
        modifier = Modifier
            .fillMaxSize()
            .alpha(alpha),
        update = { it.setData(data) }
    )
}

/**
 * 四格表
 */
@Composable
fun FourSquareCardContentView(
    alpha: Float,
    message: HealingInteractionMsg?,
    eggUid: String? = "",
) {
    val data = message?.fourQuadrant
    AndroidView(
        factory = { ctx -> HFourSquareView(ctx) },
        modifier = Modifier
            .fillMaxSize()
            .alpha(alpha),
        update = { it.setData(data) }

    )
}

/**
 * 自信心提升
 */
@Composable
fun ConfidenceBoostCardContentView(
    alpha: Float,
    message: HealingInteractionMsg?,
    eggUid: String? = "",
) {
    val data = message?.lackConfidence

    AndroidView(
        factory = { ctx -> HConfidenceBoostView(ctx) },
        modifier = Modifier
            .fillMaxSize()
            .alpha(alpha),
        update = { it.setData(data) }

    )
}

/**
 * 情绪口袋
 */
@Composable
fun EmotionPetCardContentView(
    alpha: Float,
    message: HealingInteractionMsg?,
    eggUid: String? = "",
) {
    val data = message?.emotionPet
    AndroidView(
        factory = { ctx -> HEmotionPetView(ctx) },
        modifier = Modifier
            .fillMaxSize()
            .alpha(alpha),
        update = { it.setData(data) }
    )
}

@Composable
fun HiddenRulesCardContentView(
    alpha: Float,
    message: HealingInteractionMsg?,
    eggUid: String? = "",
) {
    val data = message?.hiddenRules
    AndroidView(
        factory = { ctx -> HHiddenRulesView(ctx) },
        modifier = Modifier
            .fillMaxSize()
            .alpha(alpha),
        update = { it.setData(data) }
    )
}

/**
 * I Have I Am I Can
 */
@Composable
fun IHaveIAmCardContentView(
    alpha: Float,
    message: HealingInteractionMsg?,
    eggUid: String? = "",
) {
    val data = message?.iHaveIAmICan
    AndroidView(
        factory = { ctx -> HIHaveIAmView(ctx) },
        modifier = Modifier
            .fillMaxSize()
            .alpha(alpha),
        update = { it.setData(data) }
    )
}

/**
 * 想象盲盒卡
 */
@Composable
fun PossibilityBoxCardContentView(
    alpha: Float,
    message: HealingInteractionMsg?,
    eggUid: String? = "",
) {
    val data = message?.possibilityBox
    // On each update, eggUid is written onto the possibilityBox object before setData, which
    // changes the payload object held by the message itself; when the payload is null, the safe
    // call skips the write and null is still passed on.
    AndroidView(
        factory = { ctx -> HPossibilityBoxView(ctx) },
        modifier = Modifier
            .fillMaxSize()
            .alpha(alpha),
        update = {
            data?.eggUid = eggUid
            it.setData(data)
        }
    )
}

/**
 * 情绪翻译器
 */
@Composable
fun SideBySideCardContentView(
    alpha: Float,
    message: HealingInteractionMsg?,
    eggUid: String? = "",
) {
    val data = message?.sideBySide
    AndroidView(
        factory = { ctx -> HSideBySideView(ctx) },
        modifier = Modifier
            .fillMaxSize()
            .alpha(alpha),
        update = { it.setData(data) }
    )
}

@Composable
fun ReverseReframeCardContentView(
    alpha: Float,
    message: HealingInteractionMsg?,
    eggUid: String? = "",
) {
    val data = message?.reverseReframe
    AndroidView(
        factory = { ctx -> HReverseReframeView(ctx) },
        modifier = Modifier
            .fillMaxSize()
            .alpha(alpha),
        update = { it.setData(data) }
    )
}

/**
 * 情绪三角
 */
@Composable
fun TriangleAnalysisCardContentView(
    alpha: Float,
    message: HealingInteractionMsg?,
    eggUid: String? = "",
) {
    val data = message?.triangleAnalysis
    AndroidView(
        factory = { ctx -> HTriangleAnalysisView(ctx) },
        modifier = Modifier
            .fillMaxSize()
            .alpha(alpha),
        update = { it.setData(data) }
    )
}

/**
 * 喜欢-想要-应该
 */
@Composable
fun TwoColumnCardContentView(
    alpha: Float,
    message: HealingInteractionMsg?,
    eggUid: String? = "",
) {
    // The twoColumnReframe payload is rendered by HSideBySideView, the same view class as the
    // side-by-side card, so that class must offer a setData accepting this payload type too.
    val data = message?.twoColumnReframe
    AndroidView(
        factory = { ctx -> HSideBySideView(ctx) },
        modifier = Modifier
            .fillMaxSize()
            .alpha(alpha),
        update = { it.setData(data) }
    )
}

/**
 * 发贴推荐卡
 */
@Composable
fun WikiContentView(
    alpha: Float,
    message: HealingInteractionMsg?,
    eggUid: String? = "",
    isSumCard: Boolean = false
) {
    val data = message?.wikiEntry
    // Combines both special behaviours: summary-mode sizing as in the mind reader card, and
    // stamping eggUid onto the wikiEntry payload before every setData, as in the possibility box
    // card.
    AndroidView(
        factory = { ctx -> HWikiCardView(ctx) },
        modifier = Modifier
            .then(
                if (isSumCard) Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                else Modifier.fillMaxSize()
            )
            .alpha(alpha),
        update = {
            data?.eggUid = eggUid
            it.setData(data, isSumCard)
        }
    )
}

/**
 * 聚光灯效应卡
 */
@Composable
fun SpotlightEffectCardContentView(
    alpha: Float,
    message: HealingInteractionMsg?,
    eggUid: String? = "",
) {
    val data = message?.spotlightEffect

    AndroidView(
        factory = { ctx -> HSpotlightEffectView(ctx) },
        modifier = Modifier
            .fillMaxSize()
            .alpha(alpha),
        update = { it.setData(data) }
    )
}

/**
 * 内外脚本卡
 */
@Composable
fun InnerOuterCardContentView(
    alpha: Float,
    message: HealingInteractionMsg?,
    eggUid: String? = "",
) {
    val data = message?.innerOuter

    AndroidView(
        factory = { ctx -> HInnerOuterView(ctx) },
        modifier = Modifier
            .fillMaxSize()
            .alpha(alpha),
        update = { it.setData(data) }
    )
}

@Composable
fun JohariWindowCardContentView(
    alpha: Float,
    message: HealingInteractionMsg?,
    eggUid: String? = "",
) {
    val data = message?.johariWindow

    AndroidView(
        factory = { ctx -> HJohariWindowView(ctx) },
        modifier = Modifier
            .fillMaxSize()
            .alpha(alpha),
        update = { it.setData(data) }
    )
}

/**
 * 愤怒黑白卡
 */
@Composable
fun BlackWhiteCardContentView(
    alpha: Float,
    message: HealingInteractionMsg?,
    eggUid: String? = "",
) {
    val data = message?.blackWhite

    AndroidView(
        factory = { ctx -> HBlackWhiteView(ctx) },
        modifier = Modifier
            .fillMaxSize()
            .alpha(alpha),
        update = { it.setData(data) }
    )
}

/**
 * 天使小人卡
 */
@Composable
fun AngelDevilCardContentView(
    alpha: Float,
    message: HealingInteractionMsg?,
    eggUid: String? = "",
) {
    val data = message?.angelDevil

    AndroidView(
        factory = { ctx -> HAngelDevilView(ctx) },
        modifier = Modifier
            .fillMaxSize()
            .alpha(alpha),
        update = { it.setData(data) }
    )
}

/**
 * 错误循环卡
 */
@Composable
fun ErrorLoopCardContentView(
    alpha: Float,
    message: HealingInteractionMsg?,
    eggUid: String? = "",
) {
    // The error-loop card has no hosted view; four corner images, four node texts and a selection
    // highlight are laid out by hand with fixed dp values.
    val data = message?.errorLoop

    // contentAlignment is only a default, since every child sets its own align. Children draw in
    // declaration order, so the corner art is at the back, the node texts sit on it, and the
    // highlight drawn last is on top. The alpha on the Box fades all of them together.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .alpha(alpha),
        contentAlignment = Alignment.TopStart
    ) {
        // padding comes before size, so the padding adds to the layout box rather than shrinking
        // the image: this top-left image covers x 35 to 135 dp and y 86 to 190.6 dp from the
        // card's top-left corner.
        Image(
            painter = painterResource(id = R.drawable.sum_card_errorloop_lefttop),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(top = 86.dp, start = 35.dp)
                .size(width = 100.dp, height = 104.6.dp),
        )

        Image(
            painter = painterResource(id = R.drawable.sum_card_errorloop_righttop),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 83.6.dp, end = 43.8.dp)
                .size(width = 91.dp, height = 105.dp),
        )

        // The bottom-right art is anchored TopEnd with a 212 dp top padding rather than to the
        // bottom, so its position is measured from the top and does not move when the card's
        // height changes.
        Image(
            painter = painterResource(id = R.drawable.sum_card_errorloop_rightbottom),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 212.dp, end = 35.5.dp)
                .size(width = 105.3.dp, height = 104.dp),
        )

        Image(
            painter = painterResource(id = R.drawable.sum_card_errorloop_leftbottom),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(top = 201.7.dp, start = 24.5.dp)
                .size(width = 93.7.dp, height = 116.3.dp),
        )

        // Each node text lives in a fixed 88x50 dp box. The offset after size moves that box
        // without changing its measured size, and the trailing wrapContent modifiers let the text
        // take its natural size, centred inside the box. A missing payload shows an empty string.
        Text(
            text = data?.node1 ?: "",
            modifier = Modifier
                .align(Alignment.TopCenter)
                .size(width = 88.dp, height = 50.dp)
                .offset(x = (-4).dp, y = 68.dp)
                .wrapContentHeight(Alignment.CenterVertically)
                .wrapContentWidth(Alignment.CenterHorizontally),
            color = Color(0xFF0D1211),
            fontSize = 14.fs(),
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3
        )
        // node2 is anchored TopEnd and shifted 24 dp left, so its right edge sits 24 dp inside the
        // card's right edge; node4 mirrors it 24 dp from the left, and both start at y 171 dp.
        Text(
            text = data?.node2 ?: "",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .size(width = 88.dp, 50.dp)
                .offset(x = (-24).dp, y = 171.dp)
                .wrapContentHeight(Alignment.CenterVertically)
                .wrapContentWidth(Alignment.CenterHorizontally),
            color = Color(0xFF0D1211),
            fontSize = 14.fs(),
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3
        )
        // node3 sits at the bottom of the loop, horizontally centred with no shift, starting at y
        // 291 dp.
        Text(
            text = data?.node3 ?: "",
            modifier = Modifier
                .align(Alignment.TopCenter)
                .size(width = 88.dp, 50.dp)
                .offset(x = 0.dp, y = 291.dp)
                .wrapContentHeight(Alignment.CenterVertically)
                .wrapContentWidth(Alignment.CenterHorizontally),
            color = Color(0xFF0D1211),
            fontSize = 14.fs(),
            textAlign = TextAlign.Start
        )
        Text(
            text = data?.node4 ?: "",
            modifier = Modifier
                .align(Alignment.TopStart)
                .size(width = 88.dp, 50.dp)
                .offset(x = 24.dp, y = 171.dp)
                .wrapContentHeight(Alignment.CenterVertically)
                .wrapContentWidth(Alignment.CenterHorizontally),
            color = Color(0xFF0D1211),
            fontSize = 14.fs(),
            textAlign = TextAlign.Start,
        )

        // These start values are placeholders for the highlight placement; every branch of the
        // when below, including else, overwrites all three.
        var alignment = Alignment.Center
        var offsetX = 0.dp
        var offsetY = 0.dp

        // focus is compared as a string. "2", "3" and "4" select those nodes; "1", a null payload,
        // or any other value falls into else and highlights node1.
        when (data?.focus) {
            "2" -> {
                alignment = Alignment.TopEnd
                offsetX = 2.dp
                offsetY = 153.5.dp
            }

            "3" -> {
                alignment = Alignment.TopCenter
                offsetX = 0.dp
                offsetY = 273.5.dp
            }

            "4" -> {
                alignment = Alignment.TopStart
                offsetX = (-2).dp
                offsetY = 153.5.dp
            }

            else -> {
                alignment = Alignment.TopCenter
                offsetX = (-4).dp
                offsetY = 50.5.dp
            }
        }
        // Each branch centres the 140x85 dp highlight on its node. For focus "2", with card width
        // W, the text centre x is W-24-44 = W-68 and the highlight centre x is W+2-70 = W-68.
        // Vertically, 171+25 = 153.5+42.5 = 196.5 dp. Every branch keeps the highlight 17.5 dp
        // above its text box.
        Image(
            painter = painterResource(id = R.drawable.sum_card_errorloop_selected),
            contentDescription = null,
            modifier = Modifier
                .align(alignment)
                .size(width = 140.dp, height = 85.dp)
                .offset(x = offsetX, y = offsetY),
        )
    }
}

/**
 * 行动卡
 */
@Composable
fun ActionCardContentView(
    alpha: Float,
    message: HealingInteractionMsg?,
    eggUid: String? = "",
    isSumCard: Boolean = false
) {
    // The action card supports summary mode with the same width-and-wrapped-height rule, passing
    // the flag through to setData.
    val actionCard = message?.actionCard
    AndroidView(
        factory = { ctx -> HActionCardView(ctx) },
        modifier = Modifier
            .then(
                if (isSumCard) Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                else Modifier.fillMaxSize()
            )
            .alpha(alpha),
        update = { it.setData(actionCard, isSumCard) }
    )
}

@Composable
fun BookRecommendContentView(
    alpha: Float,
    message: HealingInteractionMsg?,
    eggUid: String? = "",
) {
    // A plain full-size host: the bookRecommend payload, possibly null, is handed straight to
    // setData on every update.
    val data = message?.bookRecommend
    AndroidView(
        factory = { ctx -> HBookRecommendView(ctx) },
        modifier = Modifier
            .fillMaxSize()
            .alpha(alpha),
        update = { it.setData(data) }

    )
}

@Composable
fun MovieRecommendContentView(
    alpha: Float,
    message: HealingInteractionMsg?,
    eggUid: String? = "",
) {
    // Same plain host as the book card, using the movieRecommend payload.
    val data = message?.movieRecommend
    AndroidView(
        factory = { ctx -> HMovieRecommendView(ctx) },
        modifier = Modifier
            .fillMaxSize()
            .alpha(alpha),
        update = { it.setData(data) }
    )
}
