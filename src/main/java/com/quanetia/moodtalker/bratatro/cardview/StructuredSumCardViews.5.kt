/*
 * Renders healing cards in Compose and models the data behind them. HealingMandalaCard chooses a
 * title resource, sets up a card container and lays the mandala out through MandalaGrid, whose
 * cells MandalaCell draws. HealingCardKind wraps template, mandala or summary data.
 * HealingSummaryData carries morning or bedtime sections, and HealingCardNodeSpec pairs a kind
 * with its share grouping. The theme helpers read title pairs from CardThemes.rule(type), keyed by
 * theme name.
 */
package com.quanetia.moodtalker.bratatro.cardview

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quanetia.xindao.entity.speech.HealingMandalaItemBean

/** 漫画脚本折叠板块（默认收起）。 */
internal const val COMIC_STORY_BOARD = "漫画脚本"

/** 晨安小结固定段落（默认收起）。 */
private val MORNING_SUMMARY_SECTIONS = listOf("觉察建议", "成长记录")

/** 安眠小结固定段落（默认收起）。 */
private val BEDTIME_SUMMARY_SECTIONS = listOf("树洞外卖窗", "深梦精华录")

@Composable
private fun HealingMandalaCard(
    isRetelResult: Boolean,
    data: HealingMandalaData,
    bottomContent: HealingSummaryData?,
    onJumpToStudio: (HealingSummaryData) -> Unit,
    modifier: Modifier = Modifier,
) {
    // A blank topic counts as no topic, so it changes neither the title nor the grid size.
    val journey = data.journeyTopic?.takeIf { it.isNotBlank() }
    // Title precedence is retell first, then a journey topic, then the default. The bottom submit
    // action exists only when bottomContent is present and its studioIsJump is false; it then
    // passes that same bottomContent to onJumpToStudio.
    val container = rememberCardContainer(
        titleRes = when {
            isRetelResult -> R.string.chat_heal_retell
            journey != null -> R.string.chat_heal_theme_sum_title
            else -> R.string.chat_heal_mandala_two
        },
        platformRes = if (data.isNineGrid) R.string.chat_heal_m_platform9 else R.string.chat_heal_m_platform5,
        isRetelResult = isRetelResult,
        showStoryPlay = !data.blackWhiteImgUrl.isNullOrBlank(),
        expanded = bottomContent != null,
        modifier = modifier,
        onBottomSubmit = bottomContent?.takeIf { !it.studioIsJump }?.let { c -> { onJumpToStudio(c) } },
    )
    // A journey topic forces the nine-cell layout even when isNineGrid is false. The center label
    // uses the topic first, then cardThemeName, then an empty string.
    MandalaGrid(
        modifier = Modifier,
        centerLabel = journey ?: data.cardThemeName.orEmpty(),
        centerContent = data.flashback.orEmpty(),
        items = data.items,
        isNineGrid = journey != null || data.isNineGrid,
    )
}

@Composable
private fun MandalaCell(label: String, content: String, isCenter: Boolean) {
    // Non-center cells are filled with the same colour that draws their border, so only center
    // cells stand out.
    val centerBg = if (isCenter) MdColors.ChipPrimaryBg else MdColors.CardBorder
    Box(
        modifier = Modifier
            .fillMaxSize()
            .border(1.dp, MdColors.CardBorder)
            .background(centerBg, RoundedCornerShape(0.dp))
            .padding(3.dp),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(1.dp),
        ) {
            // Blank text skips the Text entirely, so a cell with both fields blank shows nothing.
            // Center cells allow 4 label lines and 5 content lines, while other cells allow 1 and
            // 3.
            if (label.isNotBlank()) {
                Text(
                    text = label,
                    modifier = Modifier.fillMaxWidth(),
                    style = MdText.DetailCaption.copy(
                        fontSize = 7.sp,
                        color = MdColors.TextPrimary,
                        textAlign = TextAlign.Center,
                        fontWeight = if (isCenter) FontWeight.SemiBold else FontWeight.Normal,
                    ),
                    maxLines = if (isCenter) 4 else 1,
                )
            }
            if (content.isNotBlank()) {
                Text(
                    text = content,
                    modifier = Modifier.fillMaxWidth(),
                    style = MdText.DetailCaption.copy(
                        fontSize = 6.sp,
                        color = MdColors.TextSecondary,
                        textAlign = TextAlign.Center,
                    ),
                    maxLines = if (isCenter) 5 else 3,
                )
            } 
        }
    }
}

/** 结构化小结节点，用于判定疗愈空间时区。 */
sealed class HealingSummaryData {
    /**
     * When true, HealingMandalaCard gives its container no bottom submit action.
     */
    abstract val studioIsJump: Boolean

    data class Morning(
        val items: List<HealingSummarySection>,
        override val studioIsJump: Boolean,
    ) : HealingSummaryData()

    data class Bedtime(
        val items: List<HealingSummarySection>,
        override val studioIsJump: Boolean,
    ) : HealingSummaryData()
}

/** 小结节点的一段子标题与内容。 */
data class HealingSummarySection(
    val label: String?,
    val content: String?,
)

/** 卡片样式分类（布局与渲染）；与 [com.quanetia.carotalker.nodes.SummaryCardV3Type] 正交。 */
sealed class HealingCardKind {
    data class Template(
        val theme: String,
        val data: HealingTemplateData,
    ) : HealingCardKind()

    data class Mandala(
        val data: HealingMandalaData,
    ) : HealingCardKind()

    data class Summary(
        val isRetelResult: Boolean,
        val data: HealingSummaryData,
    ) : HealingCardKind()
}

/** 信件卡连接他片折叠区新信件小节（分享图单边同款 UI，非互动卡）。 */
data class HealingCardConnectionSection(
    val dateText: String,
    val bodyText: String,
    val readTimeText: String,
)

/**
 * With the defaults, a node belongs to the default share pack and hides the connection section.
 */
data class HealingCardNodeSpec(
    val kind: HealingCardKind,
    /** 本分享节点归属分享包 id；同一 shareId 在连续渲染中作为多卡片节点时，兄弟卡加入 sameShareCards（与详情历史一致） */
    val shareId: String = CardThemes.DEFAULT_SHARE_ID,
    /** 仅信件卡：是否展示连接他片折叠区新信件小节（与连接卡分享图一致） */
    val showConnectionSection: Boolean = false,
)

const val CARD_THEME_DEFAULT = "Classic"

/**
 * Takes the first tag when any exist, else at most the first two characters of full. For example,
 * empty tags with full "Calm" give "Ca", full "A" gives "A", and a null pair gives null.
 */
fun CardThemeTitlePair?.mandalaTitleEmphasis(): String? = when {
    this == null -> null
    tags.isNotEmpty() -> tags[0]
    else -> full.substring(0, minOf(2, full.length))
}

fun resolveCardThemePairs(
    type: SummaryCardV3Type,
    theme: String,
): Pair<CardThemeTitlePair, CardThemeTitlePair> {
    // getValue throws when the theme has no entry and the map has no default, so callers must pass
    // a theme that the rule for this type knows.
    val p = CardThemes.rule(type).getValue(theme)
    // The first element is the plain title and the second is the featured title.
    return p.title to p.featuredTitle
}

/**
 * Uses the same lookup as resolveCardThemePairs but keeps only the title, so the same
 * missing-theme rule applies.
 */
fun resolveCardTitlePair(type: SummaryCardV3Type, theme: String): CardThemeTitlePair =
    CardThemes.rule(type).getValue(theme).title

/**
 * Applies mandalaTitleEmphasis to the looked-up title. The title here is non-null, so the null
 * branch of mandalaTitleEmphasis is not taken.
 */
fun resolveCardTitleEmphasis(type: SummaryCardV3Type, theme: String): String? =
    CardThemes.rule(type).getValue(theme).title.mandalaTitleEmphasis()
