package com.quanetia.moodtalker.bratatro.cardview

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.quanetia.cookielib.base.HealInteractionType
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.xindao.entity.speech.HealingInteractionMsg
import com.quanetia.xindao.entity.speech.HealingSumCardMsgBean
import com.quanetia.xindao.entity.speech.SpeechSessionMeta

/**
 * Draws a summary card: a tinted rounded container, an optional title image, and a content zone
 * filled by the view for msg.analyzeType. The colour, title, background-image and content tables
 * are all keyed on the same type, so a new type needs an entry in each. With a null msg or an
 * unlisted type, the card shows the default peach colour, no title, no background image and an
 * empty content zone.
 */
@Composable
fun SumCardContentView(
    modifier: Modifier = Modifier,
    alpha: Float = 1f,
    msg: HealingInteractionMsg?,
    chatContentView: String? = null,
    isTestRecord: Boolean = false,
    transparentContainer: Boolean = false,
    imageLoadTracker: NewSumCardImageLoadTracker? = null
) {
    // Only read by the STAR_DIAGRAM branches, to choose between the star-map and mind-reader
    // layouts.
    val testBean: SpeechSessionMeta? = msg?.testResult
    val analyzeBean: HealingSumCardMsgBean? = msg?.sumCardInfo
    val colorBackgroud: Color = when (msg?.analyzeType) {
        HealInteractionType.PRAISE_BOX -> Color(0xFFFCE2CC)
        HealInteractionType.EMOTION_ICEBERG -> Color(0xFFD1E8F3)
        HealInteractionType.TWO_COLUMN_CARD -> Color(0xFFD1E8F3)
        HealInteractionType.EMOTION_ABC -> Color(0xFFD1E0F0)
        HealInteractionType.LIFE_CYCLE_WHEEL -> Color(0xFFFCD9EB)
        HealInteractionType.CYBERCHONDRIA_EVIDENCE -> Color(0xFFF1D789)
        HealInteractionType.SAYWHEN_BROADCAST -> Color(0xFFC3DBD9)
        HealInteractionType.BOUNDARY_SCALE -> Color(0xFFF3E2AA)
        HealInteractionType.TRIANGLE_ANALYSIS -> Color(0xFFE1EBF5)
        HealInteractionType.SIDE_BY_SIDE -> Color(0xFFD1E8F3)
        HealInteractionType.ACTION_CARD -> Color(0xFFC3DBD9)
        HealInteractionType.POSSIBILITY_BOX -> Color(0xFFBCD8B5)
        HealInteractionType.SPOTLIGHT_EFFECT -> Color(0xFFB2C6EA)
        HealInteractionType.CONFIDENCE_BOOST_PLAN -> Color(0xFFB2C6EA)
        HealInteractionType.ANGEL_DEVIL_DEBATE -> Color(0xFFFCE2CC)
        HealInteractionType.ERROR_LOOP_DEBUGGER -> Color(0xFFB6D1EB)
        HealInteractionType.BLACK_WHITE_THINKING -> Color(0xFFF3E2AA)
        HealInteractionType.I_HAVE_I_AM -> Color(0xFFB8C7F3)
        HealInteractionType.REVERSE_REFRAME -> Color(0xFF9EC7E8)
        HealInteractionType.MOVIE_RECOMMEND -> Color(0xFFC3DBD9)
        HealInteractionType.BOOK_RECOMMEND -> Color(0xFFD1E8F3)
        // BOX_CARD is split further by the sub-type string in sumCardInfo. An unrecognised or null
        // sub-type falls back to the praise colour and title, but the content dispatch draws
        // nothing for it.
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
        HealInteractionType.CATASTROPHIZING_CHAIN -> Color(0xFFB8C7F3)
        HealInteractionType.EMOTION_PET -> Color(0xFFC3DBD9)
        HealInteractionType.HIDDEN_RULES -> Color(0xFFE5B9B7)
        HealInteractionType.MIND_JOURNEY -> Color(0xFFC3DBD9)
        HealInteractionType.THREE_STEP_TEXT -> Color(0xFFBCD8B5)
        HealInteractionType.JOHARI_WINDOW -> Color(0xFFB6D1EB)
        HealInteractionType.ERASE_PERFECTION -> Color(0xFFF3CB9E)
        HealInteractionType.STAR_MAP -> Color(0xFFB2C6EA)
        HealInteractionType.STAR_DIAGRAM -> Color(0xFFB2C6EA)
        HealInteractionType.STAR_DIAGRAM_TEST -> Color(0xFFB2C6EA)
        HealInteractionType.FOUR_SQUARE -> Color(0xFFBCD8B5)
        HealInteractionType.MIND_READER -> Color(0xFFB2C6EA)
        HealInteractionType.CYCLE_PATTERN -> Color(0xFFC3DBD9)
        HealInteractionType.EVENT_TIMELINE -> Color(0xFFE1EBF5)
        HealInteractionType.EMOTION_COMPONENTS -> Color(0xFFF3CB9E)
        HealInteractionType.ACTION_EFFECT -> Color(0xFFE5B9B7)
        // The colour and the title image both switch on isUnorderedEightChecklist(msg). Change
        // both together so the background stays matched to the title image.
        HealInteractionType.MINI_CHECKLIST -> if (isUnorderedEightChecklist(msg)) Color(0xFFF3E2AA) else Color(0xFFBDCCB6)
        HealInteractionType.MANDALA_BREAKDOWN -> Color(0xFFBFD8BB)
        else -> Color(0xFFFCE2CC)
    }

    // A null result means no title image is drawn.
    val imageSumtitle: Int? = when (msg?.analyzeType) {
        HealInteractionType.PRAISE_BOX -> R.drawable.sum_cards_title_praise
        HealInteractionType.EMOTION_ICEBERG -> R.drawable.sum_cards_title_iceberg
        HealInteractionType.TWO_COLUMN_CARD -> R.drawable.sum_cards_title_side_by_side
        HealInteractionType.EMOTION_ABC -> R.drawable.sum_cards_title_emotion_abc
        HealInteractionType.LIFE_CYCLE_WHEEL -> R.drawable.sum_cards_title_control
        HealInteractionType.CYBERCHONDRIA_EVIDENCE -> R.drawable.sum_cards_title_wiki
        HealInteractionType.SAYWHEN_BROADCAST -> R.drawable.sum_cards_title_inner_outer
        HealInteractionType.BOUNDARY_SCALE -> R.drawable.sum_cards_title_boundary_scale
        HealInteractionType.TRIANGLE_ANALYSIS -> R.drawable.sum_cards_title_triangle_analysis
        HealInteractionType.SIDE_BY_SIDE -> R.drawable.sum_cards_title_side_by_side
        HealInteractionType.ACTION_CARD -> R.drawable.sum_cards_title_action_card
        HealInteractionType.POSSIBILITY_BOX -> R.drawable.sum_cards_title_possibility_box
        HealInteractionType.SPOTLIGHT_EFFECT -> R.drawable.sum_cards_title_spotlight_effect
        HealInteractionType.CONFIDENCE_BOOST_PLAN -> R.drawable.sum_cards_title_confidence_boost
        HealInteractionType.ANGEL_DEVIL_DEBATE -> R.drawable.sum_cards_title_angel_devil
        HealInteractionType.ERROR_LOOP_DEBUGGER -> R.drawable.sum_cards_title_error_loop
        HealInteractionType.BLACK_WHITE_THINKING -> R.drawable.sum_cards_title_black_white
        HealInteractionType.I_HAVE_I_AM -> R.drawable.sum_cards_title_i_have_i_am
        HealInteractionType.REVERSE_REFRAME -> R.drawable.sum_cards_title_reverse_reframe
        HealInteractionType.MOVIE_RECOMMEND -> R.drawable.sum_cards_title_movie
        HealInteractionType.BOOK_RECOMMEND -> R.drawable.sum_cards_title_book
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
        HealInteractionType.CATASTROPHIZING_CHAIN -> R.drawable.sum_cards_title_catastrophizing
        HealInteractionType.EMOTION_PET -> R.drawable.sum_cards_title_emotion_pet
        HealInteractionType.HIDDEN_RULES -> R.drawable.sum_cards_title_hidden_rules
        HealInteractionType.MIND_JOURNEY -> R.drawable.sum_cards_title_mind_journey
        HealInteractionType.THREE_STEP_TEXT -> R.drawable.sum_cards_title_three_step_text
        HealInteractionType.JOHARI_WINDOW -> R.drawable.sum_cards_title_johari_window
        HealInteractionType.ERASE_PERFECTION -> R.drawable.sum_cards_title_erase_perfection
        HealInteractionType.STAR_MAP -> R.drawable.sum_cards_title_star_map
        // This must use the same starDiagramDetail test as the content dispatch below, so that the
        // star-map title always sits over star-map content and the mind-reader title over
        // mind-reader content.
        HealInteractionType.STAR_DIAGRAM, HealInteractionType.STAR_DIAGRAM_TEST -> if ((testBean?.starDiagramDetail) != null) R.drawable.sum_cards_title_star_map else R.drawable.sum_cards_title_mind_reader
        HealInteractionType.FOUR_SQUARE -> R.drawable.sum_cards_title_four_square
        HealInteractionType.MIND_READER -> R.drawable.sum_cards_title_mind_reader
        HealInteractionType.CYCLE_PATTERN -> R.drawable.sum_cards_title_cycle_pattern
        HealInteractionType.EVENT_TIMELINE -> R.drawable.sum_cards_title_event_timeline
        HealInteractionType.EMOTION_COMPONENTS -> R.drawable.sum_cards_title_emotion_components
        HealInteractionType.ACTION_EFFECT -> R.drawable.sum_cards_title_action_effect
        HealInteractionType.MINI_CHECKLIST -> if (isUnorderedEightChecklist(msg)) R.drawable.sum_cards_title_mini_checklist_eight else R.drawable.sum_cards_title_mini_checklist
        HealInteractionType.MANDALA_BREAKDOWN -> R.drawable.sum_cards_title_mandala_breakdown
        else -> null
    }

    /** 枚举值对应的背景（未列出的类型不绘制背景） */
    val backgroudImageResId: Int? = when (msg?.analyzeType) {
        HealInteractionType.PRAISE_BOX -> R.drawable.sum_cards_bg_praise
        HealInteractionType.EMOTION_ABC -> R.drawable.sum_cards_bg_emotion_abc
        HealInteractionType.POSSIBILITY_BOX -> R.drawable.sum_cards_bg_possibility_box
        HealInteractionType.REVERSE_REFRAME -> R.drawable.sum_cards_bg_reverse_reframe
        HealInteractionType.HIDDEN_RULES -> R.drawable.sum_cards_bg_hidden_rules
        HealInteractionType.JOHARI_WINDOW -> R.drawable.sum_cards_bg_johari
        HealInteractionType.SAYWHEN_BROADCAST -> R.drawable.sum_cards_bg_inner_outer
        HealInteractionType.BOUNDARY_SCALE -> R.drawable.sum_cards_bg_scales
        HealInteractionType.TRIANGLE_ANALYSIS -> R.drawable.sum_cards_bg_triangle
        HealInteractionType.SIDE_BY_SIDE -> R.drawable.sum_cards_bg_side_by_side
        // TWO_COLUMN_CARD reuses the side-by-side background, as it does the side-by-side title.
        HealInteractionType.TWO_COLUMN_CARD -> R.drawable.sum_cards_bg_side_by_side
        HealInteractionType.SPOTLIGHT_EFFECT -> R.drawable.heal_record_spotlight_bg
        HealInteractionType.CONFIDENCE_BOOST_PLAN -> R.drawable.heal_record_spotlight_bg
        HealInteractionType.ANGEL_DEVIL_DEBATE -> R.drawable.sum_cards_bg_angel_devil
        HealInteractionType.ERROR_LOOP_DEBUGGER -> R.drawable.sum_cards_bg_error_loop
        HealInteractionType.BLACK_WHITE_THINKING -> R.drawable.sum_cards_bg_black_white
        HealInteractionType.BOX_CARD -> when (analyzeBean?.type) {
            "value_clarification" -> R.drawable.sum_cards_bg_value
            "highlight_encouragement" -> R.drawable.sum_cards_bg_praise
            else -> null
        }
        else -> null
    }

    /** 以下类型的内容区不绘制白色底 */
    val chatZoneTransparentContent = when (msg?.analyzeType) {
        // These types draw no white fill, and none of them has a background image below, so the
        // outer tint shows through.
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

    // transparentContainer removes only the tinted fill. The title and content zone are still
    // drawn, and the zone keeps its white fill unless the type is listed as transparent.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                if (transparentContainer) Color.Transparent else colorBackgroud,
                RoundedCornerShape(19.dp)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The title spans 20dp to 50dp from the top, inside the 70dp top padding of the content
        // zone below, so the two never overlap. The 70dp is reserved even when there is no title.
        imageSumtitle?.let {
            // alpha fades the title and is handed to each content view. The container and zone
            // backgrounds are not faded.
            Image(
                painter = painterResource(it),
                contentDescription = null,
                modifier = Modifier.padding(top = 20.dp).size(210.dp, 30.dp).align(Alignment.TopCenter),
                contentScale = ContentScale.FillHeight,
                alpha = alpha
            )
        }
        // In test-record mode the card wraps its content and grows with it. Otherwise it fills
        // whatever size the caller constrains it to.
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
            // Clipped with the same 17.7dp radius as the zone's own background so the corners line
            // up. FillBounds stretches the image to the zone, ignoring its aspect ratio.
            backgroudImageResId?.let {
                Image(
                    painter = painterResource(it),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(17.7.dp)),
                    contentScale = ContentScale.FillBounds
                )
            }
            // In fixed-size mode, content taller than the zone is clipped at its bounds. In
            // test-record mode there is no clip, because the height already follows the content.
            val contentMod = if (isTestRecord) Modifier.fillMaxWidth().wrapContentHeight()
            else Modifier.fillMaxSize().clipToBounds()
            Box(
                modifier = contentMod,
                contentAlignment = Alignment.TopStart
            ) {
                // The dispatch keeps each content view's own signature. Only CYCLE_PATTERN and
                // MINI_CHECKLIST receive imageLoadTracker, and the views for the transparent-zone
                // types do not take chatContentView.
                when (msg?.analyzeType) {
                    HealInteractionType.PRAISE_BOX -> PraiseCardContentView(alpha,msg, chatContentView)
                    HealInteractionType.EMOTION_ICEBERG -> IcebergCardContentView(alpha,msg, chatContentView)
                    HealInteractionType.TWO_COLUMN_CARD -> TwoColumnCardContentView(alpha,msg, chatContentView)
                    HealInteractionType.EMOTION_ABC -> EmotionAbcContentView(alpha,msg, chatContentView)
                    HealInteractionType.LIFE_CYCLE_WHEEL -> ControlCardContentView(alpha,msg, chatContentView)
                    HealInteractionType.CYBERCHONDRIA_EVIDENCE -> WikiContentView(alpha,msg, chatContentView, isTestRecord)
                    HealInteractionType.SAYWHEN_BROADCAST -> InnerOuterCardContentView(alpha,msg, chatContentView)
                    HealInteractionType.BOUNDARY_SCALE -> BoundaryScaleCardContentView(alpha,msg, chatContentView)
                    HealInteractionType.TRIANGLE_ANALYSIS -> TriangleAnalysisCardContentView(alpha,msg, chatContentView)
                    HealInteractionType.SIDE_BY_SIDE -> SideBySideCardContentView(alpha,msg, chatContentView)
                    HealInteractionType.ACTION_CARD -> ActionCardContentView(alpha,msg, chatContentView, isTestRecord)
                    HealInteractionType.POSSIBILITY_BOX -> PossibilityBoxCardContentView(alpha,msg, chatContentView)
                    HealInteractionType.SPOTLIGHT_EFFECT -> SpotlightEffectCardContentView(alpha,msg, chatContentView)
                    HealInteractionType.CONFIDENCE_BOOST_PLAN -> ConfidenceBoostCardContentView(alpha,msg, chatContentView)
                    HealInteractionType.ANGEL_DEVIL_DEBATE -> AngelDevilCardContentView(alpha, msg, chatContentView)
                    HealInteractionType.ERROR_LOOP_DEBUGGER -> ErrorLoopCardContentView(alpha, msg, chatContentView)
                    HealInteractionType.BLACK_WHITE_THINKING -> BlackWhiteCardContentView(alpha, msg, chatContentView)
                    HealInteractionType.I_HAVE_I_AM -> IHaveIAmCardContentView(alpha, msg, chatContentView)
                    HealInteractionType.REVERSE_REFRAME -> ReverseReframeCardContentView(alpha, msg, chatContentView)
                    HealInteractionType.MOVIE_RECOMMEND -> MovieRecommendContentView(alpha, msg, chatContentView)
                    HealInteractionType.BOOK_RECOMMEND -> BookRecommendContentView(alpha, msg, chatContentView)
                    // An unknown sub-type leaves the content zone empty while the praise colour
                    // and title above still show.
                    HealInteractionType.BOX_CARD -> when (analyzeBean?.type) {
                        "positive_self_talk" -> SelfTalkCardContentView(alpha,msg, chatContentView)
                        "value_clarification" -> ValueCardContentView(alpha,msg, chatContentView)
                        "kiss_review" -> KissCardContentView(alpha,msg, chatContentView)
                        "emotion_iceberg" -> IcebergCardContentView(alpha,msg, chatContentView)
                        "life_control_circle" -> ControlCardContentView(alpha,msg, chatContentView)
                        "highlight_encouragement" -> PraiseCardContentView(alpha,msg, chatContentView)
                        "festinger_rule" -> FestingerCardContentView(alpha,msg, chatContentView)
                        else -> {}
                    }
                    HealInteractionType.CATASTROPHIZING_CHAIN ->  CatastrophizingCardContentView(alpha, msg, chatContentView)
                    HealInteractionType.EMOTION_PET ->  EmotionPetCardContentView(alpha, msg, chatContentView)
                    HealInteractionType.HIDDEN_RULES ->  HiddenRulesCardContentView(alpha, msg, chatContentView)
                    HealInteractionType.MIND_JOURNEY ->  MindJourneyCardContentView(alpha, msg, chatContentView, isTestRecord)
                    HealInteractionType.THREE_STEP_TEXT ->  ThreeStepTextCardContentView(alpha, msg, chatContentView, isTestRecord)
                    HealInteractionType.JOHARI_WINDOW ->  JohariWindowCardContentView(alpha, msg, chatContentView)
                    HealInteractionType.ERASE_PERFECTION -> ErasePerfectionCardContentView(alpha, msg, chatContentView)
                    HealInteractionType.STAR_MAP -> StarMapCardContentView(alpha, msg, chatContentView, isTestRecord)
                    // This matches the title choice above. Both branches take isTestRecord because
                    // their height depends on the record mode.
                    HealInteractionType.STAR_DIAGRAM, HealInteractionType.STAR_DIAGRAM_TEST -> if ((testBean?.starDiagramDetail) != null) StarMapCardContentView(alpha, msg, chatContentView, isTestRecord) else MindReaderCardContentView(alpha, msg, chatContentView, isTestRecord)
                    HealInteractionType.FOUR_SQUARE -> FourSquareCardContentView(alpha, msg, chatContentView)
                    HealInteractionType.MIND_READER -> MindReaderCardContentView(alpha, msg, chatContentView, isTestRecord)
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
