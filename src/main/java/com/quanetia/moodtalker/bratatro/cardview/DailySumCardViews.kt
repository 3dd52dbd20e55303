/*
 * Renders the daily summary cards in Compose. Each public card view maps its own fields into
 * titled sections and hands them to DailySumCard, which lays out the highlighted sentence and then
 * fades the sections in one after another. SumCardView picks the card from msg.type and, once
 * aniType reaches 2, drives a shared progress from 0 to 1 with a 1.5-second tween. It passes that
 * progress to the chosen card on every frame. Fields that are single strings go through one, so
 * every section takes a list of lines.
 */
package com.quanetia.moodtalker.bratatro.cardview

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quanetia.xindao.entity.speech.HealingSumCardMsgBean

/**
 * Des: 每日总结卡片。每张卡片是高亮句加若干段落，段落依次随 animationProgress 淡入；
 * 进度到 1 时回调 onAnimation。
 */
@Composable
private fun DailySumCard(
    isAnimation: Boolean,
    animationProgress: Float,
    lightSentence: String?,
    sections: List<Pair<String, List<String>?>>,
    onAnimation: () -> Unit
) {
    // When isAnimation is false, the card is drawn complete at once with every section fully
    // opaque, and the effect below calls onAnimation on the first composition.
    val progress = if (isAnimation) animationProgress else 1f
    // The effect is keyed on the boolean, not the float, so it restarts only when progress crosses
    // 1. That calls onAnimation once per crossing instead of once per frame.
    LaunchedEffect(progress >= 1f) {
        if (progress >= 1f) onAnimation()
    }
    Column(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // A null highlighted sentence shows as an empty text that still keeps its place at the top
        // of the column.
        Text(text = lightSentence.orEmpty(), color = Color(0xFF2B2B2B), fontSize = 18.sp, fontWeight = FontWeight.Bold)
        // With 4 sections at progress 0.6, the scaled value is 2.4: sections 0 and 1 get alpha 1,
        // section 2 gets 0.4 and section 3 gets 0. A section at alpha 0 still takes its layout
        // space.
        sections.forEachIndexed { index, (title, lines) ->
            // Section i shows over the i-th slice of the progress.
            val share = ((progress * sections.size) - index).coerceIn(0f, 1f)
            Column(modifier = Modifier.alpha(share)) {
                Text(text = title, color = Color(0xFF5A5A5A), fontSize = 13.sp, fontWeight = FontWeight.Bold)
                // A null list shows the section title with no bullet lines under it.
                lines.orEmpty().forEach { Text(text = "· $it", color = Color(0xFF2B2B2B), fontSize = 14.sp) }
            }
        }
    }
}

/**
 * Wraps a single string as a one-line list; null stays null, and DailySumCard then shows only the
 * title.
 */
private fun one(text: String?) = text?.let { listOf(it) }

/**
 * Two sections, so each one fades in over half of the progress.
 */
@Composable
fun FestingerCardView(isAnimation: Boolean, animationProgress: Float, lightSentence: String?, keyDecisions: List<String>?, mustKnow: List<String>?, onAnimation: () -> Unit) =
    DailySumCard(isAnimation, animationProgress, lightSentence, listOf("关键决定" to keyDecisions, "需要知道的" to mustKnow), onAnimation)

/**
 * Five single-line sections, each fading in over a fifth of the progress.
 */
@Composable
fun IcebergCardView(
    isAnimation: Boolean, animationProgress: Float, lightSentence: String?, surfaceBehavior: String?, coping: String?,
    thoughts: String?, beliefs: String?, desires: String?, onAnimation: () -> Unit
) = DailySumCard(
    isAnimation, animationProgress, lightSentence,
    listOf("表面行为" to one(surfaceBehavior), "应对方式" to one(coping), "感受与想法" to one(thoughts),
        "信念与价值" to one(beliefs), "深层渴望" to one(desires)),
    onAnimation
)

@Composable
fun FireworksCardView(isAnimation: Boolean, animationProgress: Float, lightSentence: String?, message: String?, favors: List<String>?, onAnimation: () -> Unit) =
    DailySumCard(isAnimation, animationProgress, lightSentence, listOf("你的样子" to one(message), "闪光点" to favors), onAnimation)

/**
 * Seven single-line sections, each fading in over a seventh of the progress.
 */
@Composable
fun ChoiceCardView(
    isAnimation: Boolean, animationProgress: Float, lightSentence: String?, decision: String?, northStar: String?,
    commitment: String?, riskFear: String?, freedomIntent: String?, safetyFuel: String?, safetyTrap: String?,
    onAnimation: () -> Unit
) = DailySumCard(
    isAnimation, animationProgress, lightSentence,
    listOf("核心决定" to one(decision), "北极星" to one(northStar), "坚持的信念" to one(commitment), "担心" to one(riskFear),
        "期待" to one(freedomIntent), "安全感来源" to one(safetyFuel), "安全感代价" to one(safetyTrap)),
    onAnimation
)

/**
 * Four list sections, each fading in over a quarter of the progress.
 */
@Composable
fun KissCardView(
    isAnimation: Boolean, animationProgress: Float, lightSentence: String?, keep: List<String>?, improve: List<String>?,
    start: List<String>?, stop: List<String>?, onAnimation: () -> Unit
) = DailySumCard(
    isAnimation, animationProgress, lightSentence,
    listOf("继续保持" to keep, "可以改进" to improve, "开始去做" to start, "停止去做" to stop), onAnimation
)

@Composable
fun SelfTalkCardView(isAnimation: Boolean, animationProgress: Float, lightSentence: String?, encourage: List<String>?, doubt: List<String>?, onAnimation: () -> Unit) =
    DailySumCard(isAnimation, animationProgress, lightSentence, listOf("记得对自己说" to encourage, "别再对自己说" to doubt), onAnimation)

@Composable
fun ControlCardView(isAnimation: Boolean, animationProgress: Float, lightSentence: String?, canDo: List<String>?, hard: List<String>?, onAnimation: () -> Unit) =
    DailySumCard(isAnimation, animationProgress, lightSentence, listOf("我能掌控的" to canDo, "我不能掌控的" to hard), onAnimation)

/**
 * The card on screen: it plays in once aniType reaches 2 (egg animation done and summary arrived);
 * a tap saves it.
 */
@Composable
fun SumCardView(aniType: Int, msg: HealingSumCardMsgBean?, onSave: () -> Unit) {
    // A null message draws nothing and starts no animation.
    msg ?: return
    // remember keeps the same Animatable across recompositions, so the progress is not reset to 0
    // on each frame.
    val progress = remember { Animatable(0f) }
    // Keyed on the boolean, so the tween starts when aniType first reaches 2; a later value of 3
    // or more does not restart it.
    LaunchedEffect(aniType >= 2) {
        if (aniType >= 2) progress.animateTo(1f, tween(1500))
    }
    // Reading value here makes this composable recompose on each animation frame, which carries
    // the new progress into the card.
    val p = progress.value
    Column(modifier = Modifier.clickable { onSave() }) {
        // An unknown type leaves an empty column that still reacts to taps. Every card here is
        // told to animate and gets an onAnimation that does nothing.
        when (msg.type) {
            "festinger_rule" -> FestingerCardView(true, p, msg.lightSentence, msg.keyDecisions, msg.cannotControl) {}
            "emotion_iceberg" -> IcebergCardView(true, p, msg.lightSentence, msg.surfaceBehavior, msg.copingStyle, msg.feelingsThoughts, msg.beliefsValues, msg.underlyingNeeds) {}
            "highlight_encouragement" -> FireworksCardView(true, p, msg.lightSentence, msg.userImage, msg.highlights) {}
            "value_clarification" -> ChoiceCardView(true, p, msg.lightSentence, msg.coreDecision, msg.northStar, msg.belief, msg.fear, msg.expectation, msg.securitySource, msg.securityCost) {}
            "kiss_review" -> KissCardView(true, p, msg.lightSentence, msg.keep, msg.improve, msg.start, msg.stop) {}
            "positive_self_talk" -> SelfTalkCardView(true, p, msg.lightSentence, msg.rememberSay, msg.dontSay) {}
            "life_control_circle" -> ControlCardView(true, p, msg.lightSentence, msg.canControl, msg.cannotControl) {}
            else -> {}
        }
    }
}
