/*
 * Wraps one healing-interaction chat message whose analyzeType decides how its content string is
 * read. Each computed property is a view that does the same thing on every read. It checks
 * analyzeType against one enum constant, parses content into a bean through getCompatJson(), and
 * turns any thrown exception into null. Nothing is cached, so repeated reads parse again.
 * testResult, bookRecommend, movieRecommend, sumCardInfo and stickerPop skip the type check, and
 * the Boolean properties group analyzeType values into sets. pauseTime and chatRound are the only
 * var fields, and like every constructor property they take part in the generated equals, hashCode
 * and copy.
 */
package com.quanetia.xindao.entity.speech

import com.google.gson.reflect.TypeToken
import androidx.annotation.Keep
import com.quanetia.cookielib.base.HealInteractionType
import com.quanetia.util.json.getCompatJson
import com.quanetia.xindao.entity.chat.TalkHealPsychologyTestMsgBody

// Content parsers return null when the type does not match or the content cannot be parsed.
@Keep
data class HealingInteractionMsg(
    val healId: String?,
    val questionId: String?,
    val analyzeType: HealInteractionType?,
    val cardFlag: Int? = null,
    val content: String? = null,
    val createdAt: Long? = null,
    val bizId: String? = null,
    var pauseTime: Int? = null,
    var chatRound: Int? = null
) {

    /**
     * Built on the SpeechSessionMeta parse: for MIND_READER messages the whole content is read as
     * SpeechSessionMeta and only its mindDetail is kept. Any other type, a parse failure or a
     * missing mindDetail gives null.
     */
    val mindReader: TalkHealPsychologyTestMsgBody?
        get() {
        // The if/else and the try form one nullable expression, so the trailing ?.apply runs only
        // when a detail was actually found.
        return (if (analyzeType == HealInteractionType.MIND_READER) {
            (try {
                // The full session meta is parsed even though only one nested field is returned
                // from it.
                getCompatJson().fromJson(
                    content,
                    SpeechSessionMeta::class.java
                )
            } catch (e: Exception) {
                // A malformed payload ends here, so callers get the same null as for a wrong type
                // and cannot tell the two cases apart.
                null
            })?.mindDetail
        } else null)?.apply {
            // Fallback for a detail that carries no date of its own: with recordDate null and
            // createdAt 5000, recordDate becomes 5000. An existing recordDate is left alone, and
            // if createdAt is also null the field stays null.
            if (recordDate == null) {
                // The write lands on the object just parsed, not on content, so it is redone on
                // every read of this property.
                recordDate = createdAt
            }
        }
    }

    /**
     * Follows the same SpeechSessionMeta route as mindReader, but it is gated on STAR_MAP and
     * returns starDiagramDetail, with the same recordDate fallback.
     */
    val starMap: TalkHealPsychologyTestMsgBody?
        get() {
        return (if (analyzeType == HealInteractionType.STAR_MAP) {
            (try {
                getCompatJson().fromJson(
                    content,
                    SpeechSessionMeta::class.java
                )
            } catch (e: Exception) {
                null
            })?.starDiagramDetail
        } else null)?.apply {
            // Mirrors the mindReader fallback; the two date rules must change together to stay
            // consistent.
            if (recordDate == null) {
                recordDate = createdAt
            }
        }
    }

    /**
     * No type check: content is read as SpeechSessionMeta for any analyzeType. Unlike mindReader
     * and starMap, no recordDate is filled in, so a caller that wants only test messages must
     * check analyzeType itself.
     */
    val testResult: SpeechSessionMeta?
        get() {
        // Every read parses content again; a caller using the result several times should hold on
        // to it.
        return try {
            getCompatJson().fromJson(content, SpeechSessionMeta::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Unguarded by type, and it parses the same class from the same content as movieRecommend.
     * Both return matching results for one message, so telling a book from a movie rests on
     * analyzeType, which this getter never reads.
     */
    val bookRecommend: SpeechMediaRecBean?
        get() {
        return try {
            getCompatJson().fromJson(content, SpeechMediaRecBean::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Gated on ACTION_CARD, one of the four types isFloatType reports.
     */
    val actionCard: IMHealingActionCardBean?
        get() {
        return if (analyzeType == HealInteractionType.ACTION_CARD) {
            try {
                getCompatJson().fromJson(content, IMHealingActionCardBean::class.java)
            } catch (e: Exception) {
                null
            }
        } else null
    }

    val praiseCard: HealingPraiseCardBean?
        get() {
        return if (analyzeType == HealInteractionType.PRAISE_CARD) {
            try {
                getCompatJson().fromJson(content, HealingPraiseCardBean::class.java)
            } catch (e: Exception) {
                null
            }
        } else null
    }

    /**
     * Gated on POSSIBILITY_BOX, another isFloatType type, and decoded as IMHealingBlindBoxBean.
     */
    val possibilityBox: IMHealingBlindBoxBean?
        get() {
        return if (analyzeType == HealInteractionType.POSSIBILITY_BOX) {
            try {
                getCompatJson().fromJson(content, IMHealingBlindBoxBean::class.java)
            } catch (e: Exception) {
                null
            }
        } else null
    }

    /**
     * Gated on READ_USER; the enum constant and the property name differ.
     */
    val impressionSketch: HealingImpressionSketchBean?
        get() {
        return if (analyzeType == HealInteractionType.READ_USER) {
            try {
                getCompatJson().fromJson(content, HealingImpressionSketchBean::class.java)
            } catch (e: Exception) {
                null
            }
        } else null
    }

    /**
     * Decodes a JSON array rather than an object, and only for CRISIS_HELP messages.
     */
    val crisisNotifyList: List<EmergencyItemBean>?
        get() {
        return if (analyzeType == HealInteractionType.CRISIS_HELP) {
            try {
                // The anonymous TypeToken subclass keeps the List<EmergencyItemBean> element type
                // past erasure, so entries come back as EmergencyItemBean; a plain Class argument
                // could not express that.
                getCompatJson().fromJson<List<EmergencyItemBean>>(content, object : TypeToken<List<EmergencyItemBean>>() {}.type)
            } catch (e: Exception) {
                null
            }
        } else null
    }

    /**
     * True only for the four listed types, and each of them also has its own parser here:
     * actionCard, possibilityBox, mindJourney and emotionPet. A null analyzeType gives false.
     */
    val isFloatType: Boolean
        get() =
            analyzeType == HealInteractionType.ACTION_CARD
                    || analyzeType == HealInteractionType.POSSIBILITY_BOX
                    || analyzeType == HealInteractionType.MIND_JOURNEY
                    || analyzeType == HealInteractionType.EMOTION_PET

    val miniChecklist: HealingMiniChecklistBean?
        get() {
        return if (analyzeType == HealInteractionType.MINI_CHECKLIST) {
            try {
                getCompatJson().fromJson(content, HealingMiniChecklistBean::class.java)
            } catch (e: Exception) {
                null
            }
        } else null
    }

    /**
     * Gated on EMOTION only; EMOTION_ABC and EMOTION_COMPONENTS have their own getters and do not
     * match here.
     */
    val emotion: EmotionBean?
        get() {
        return if (analyzeType == HealInteractionType.EMOTION) {
            try {
                getCompatJson().fromJson(content, EmotionBean::class.java)
            } catch (e: Exception) {
                null
            }
        } else null
    }

    val lightPoint: LightPointBean?
        get() {
        return if (analyzeType == HealInteractionType.LIGHT) {
            try {
                getCompatJson().fromJson(content, LightPointBean::class.java)
            } catch (e: Exception) {
                null
            }
        } else null
    }

    val twoColumnReframe: HealingTwoColumnReframeBean?
        get() {
        return if (analyzeType == HealInteractionType.TWO_COLUMN_REFRAME) {
            try {
                getCompatJson().fromJson(content, HealingTwoColumnReframeBean::class.java)
            } catch (e: Exception) {
                null
            }
        } else null
    }

    val triangleAnalysis: HealingTriangleAnalysisBean?
        get() {
        return if (analyzeType == HealInteractionType.TRIANGLE_ANALYSIS) {
            try {
                getCompatJson().fromJson(content, HealingTriangleAnalysisBean::class.java)
            } catch (e: Exception) {
                null
            }
        } else null
    }

    val catastrophizing: HealingCatastrophizingBean?
        get() {
        return if (analyzeType == HealInteractionType.CATASTROPHIZING) {
            try {
                getCompatJson().fromJson(content, HealingCatastrophizingBean::class.java)
            } catch (e: Exception) {
                null
            }
        } else null
    }

    val erasePerfection: HealingErasePerfectionBean?
        get() {
        return if (analyzeType == HealInteractionType.ERASE_PERFECTION) {
            try {
                getCompatJson().fromJson(content, HealingErasePerfectionBean::class.java)
            } catch (e: Exception) {
                null
            }
        } else null
    }

    /**
     * Gated on CONFIDENCE_BOOST, although the property is named lackConfidence.
     */
    val lackConfidence: HealingLackConfidenceBean?
        get() {
        return if (analyzeType == HealInteractionType.CONFIDENCE_BOOST) {
            try {
                getCompatJson().fromJson(content, HealingLackConfidenceBean::class.java)
            } catch (e: Exception) {
                null
            }
        } else null
    }

    val mandalaBreakdown: HealingMandalaBreakdownBean?
        get() {
        return if (analyzeType == HealInteractionType.MANDALA_BREAKDOWN) {
            try {
                getCompatJson().fromJson(content, HealingMandalaBreakdownBean::class.java)
            } catch (e: Exception) {
                null
            }
        } else null
    }

    /**
     * Unguarded like testResult: the content of any message is tried as HealingSumCardMsgBean.
     */
    val sumCardInfo: HealingSumCardMsgBean?
        get() {
        return try {
            getCompatJson().fromJson(content, HealingSumCardMsgBean::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Looks only at content, never at analyzeType: null or "" gives true, while a blank string
     * such as " " gives false.
     */
    val isNullOrEmpty: Boolean
        get() = content.isNullOrEmpty()

    val wikiEntry: HealingWikiInfoBean?
        get() {
        return if (analyzeType == HealInteractionType.WIKI_ENTRY) {
            try {
                getCompatJson().fromJson(content, HealingWikiInfoBean::class.java)
            } catch (e: Exception) {
                null
            }
        } else null
    }

    /**
     * Gated on EMOTION_PET, which isFloatType also counts.
     */
    val emotionPet: HealingTamagotchiBean?
        get() {
        return if (analyzeType == HealInteractionType.EMOTION_PET) {
            try {
                getCompatJson().fromJson(content, HealingTamagotchiBean::class.java)
            } catch (e: Exception) {
                null
            }
        } else null
    }

    val johariWindow: HealingJohariBean?
        get() {
        return if (analyzeType == HealInteractionType.JOHARI_WINDOW) {
            try {
                getCompatJson().fromJson(content, HealingJohariBean::class.java)
            } catch (e: Exception) {
                null
            }
        } else null
    }

    val soulPortrait: HealingPortraitBean?
        get() {
        return if (analyzeType == HealInteractionType.SOUL_PORTRAIT) {
            try {
                getCompatJson().fromJson(content, HealingPortraitBean::class.java)
            } catch (e: Exception) {
                null
            }
        } else null
    }

    val innerOuter: HealingInnerOuterBean?
        get() {
        return if (analyzeType == HealInteractionType.INNER_OUTER) {
            try {
                getCompatJson().fromJson(content, HealingInnerOuterBean::class.java)
            } catch (e: Exception) {
                null
            }
        } else null
    }

    val sideBySide: HealingSideBySideBean?
        get() {
        return if (analyzeType == HealInteractionType.SIDE_BY_SIDE) {
            try {
                getCompatJson().fromJson(content, HealingSideBySideBean::class.java)
            } catch (e: Exception) {
                null
            }
        } else null
    }

    val eventTimeline: HealingEventTimelineBean?
        get() {
        return if (analyzeType == HealInteractionType.EVENT_TIMELINE) {
            try {
                getCompatJson().fromJson(content, HealingEventTimelineBean::class.java)
            } catch (e: Exception) {
                null
            }
        } else null
    }

    val emotionAbc: HealingEmotionABCBean?
        get() {
        return if (analyzeType == HealInteractionType.EMOTION_ABC) {
            try {
                getCompatJson().fromJson(content, HealingEmotionABCBean::class.java)
            } catch (e: Exception) {
                null
            }
        } else null
    }

    /**
     * Gated on THREE_STEP_TEXT, whose name differs from the property's.
     */
    val threeParagraphTable: HealingThreeParagraphBean?
        get() {
        return if (analyzeType == HealInteractionType.THREE_STEP_TEXT) {
            try {
                getCompatJson().fromJson(content, HealingThreeParagraphBean::class.java)
            } catch (e: Exception) {
                null
            }
        } else null
    }

    /**
     * Only the INNER_MONOLOGUE_V2 constant is accepted here.
     */
    val innerMonologue: HealingInnerMonologueBean?
        get() {
        return if (analyzeType == HealInteractionType.INNER_MONOLOGUE_V2) {
            try {
                getCompatJson().fromJson(content, HealingInnerMonologueBean::class.java)
            } catch (e: Exception) {
                null
            }
        } else null
    }

    val circleControl: HealingCircleControlBean?
        get() {
        return if (analyzeType == HealInteractionType.CIRCLE_CONTROL) {
            try {
                getCompatJson().fromJson(content, HealingCircleControlBean::class.java)
            } catch (e: Exception) {
                null
            }
        } else null
    }

    val cyclePattern: HealingCyclePatternBean?
        get() {
        return if (analyzeType == HealInteractionType.CYCLE_PATTERN) {
            try {
                getCompatJson().fromJson(content, HealingCyclePatternBean::class.java)
            } catch (e: Exception) {
                null
            }
        } else null
    }

    /**
     * Gated on BOUNDARY_SCALE, a constant unrelated to the attribution name, and decoded as
     * HealingAttributionBean.
     */
    val attribution: HealingAttributionBean?
        get() {
        return if (analyzeType == HealInteractionType.BOUNDARY_SCALE) {
            try {
                getCompatJson().fromJson(content, HealingAttributionBean::class.java)
            } catch (e: Exception) {
                null
            }
        } else null
    }

    val emotionComponents: HealingEmotionComponentsBean?
        get() {
        return if (analyzeType == HealInteractionType.EMOTION_COMPONENTS) {
            try {
                getCompatJson().fromJson(content, HealingEmotionComponentsBean::class.java)
            } catch (e: Exception) {
                null
            }
        } else null
    }

    val thoughtRewrite: HealingThoughtRewriteBean?
        get() {
        return if (analyzeType == HealInteractionType.THOUGHT_REWRITE) {
            try {
                getCompatJson().fromJson(content, HealingThoughtRewriteBean::class.java)
            } catch (e: Exception) {
                null
            }
        } else null
    }

    /**
     * Same unguarded SpeechMediaRecBean parse as bookRecommend, so both give matching results for
     * any message.
     */
    val movieRecommend: SpeechMediaRecBean?
        get() {
        return try {
            getCompatJson().fromJson(content, SpeechMediaRecBean::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * No parsing: for QUOTE_CARD the raw content string is returned as is, which may be empty or
     * null. Other types give null.
     */
    val quoteCard: String?
        get() {
        return if (analyzeType == HealInteractionType.QUOTE_CARD) {
            content
        } else null
    }

    /**
     * TEMPERATURE content decodes to HealingMoodScoreBean.
     */
    val temperature: HealingMoodScoreBean?
        get() {
        return if (analyzeType == HealInteractionType.TEMPERATURE) {
            try {
                getCompatJson().fromJson(content, HealingMoodScoreBean::class.java)
            } catch (e: Exception) {
                null
            }
        } else null
    }

    val errorLoop: HealingErrorLoopBean?
        get() {
        return if (analyzeType == HealInteractionType.ERROR_LOOP) {
            try {
                getCompatJson().fromJson(content, HealingErrorLoopBean::class.java)
            } catch (e: Exception) {
                null
            }
        } else null
    }

    val hiddenRules: HealingHiddenRulesBean?
        get() {
        return if (analyzeType == HealInteractionType.HIDDEN_RULES) {
            try {
                getCompatJson().fromJson(content, HealingHiddenRulesBean::class.java)
            } catch (e: Exception) {
                null
            }
        } else null
    }

    /**
     * Gated on MIND_JOURNEY, the third isFloatType type.
     */
    val mindJourney: HealingMindTravelBean?
        get() {
        return if (analyzeType == HealInteractionType.MIND_JOURNEY) {
            try {
                getCompatJson().fromJson(content, HealingMindTravelBean::class.java)
            } catch (e: Exception) {
                null
            }
        } else null
    }

    val actionEffect: HealingActionEffectBean?
        get() {
        return if (analyzeType == HealInteractionType.ACTION_EFFECT) {
            try {
                getCompatJson().fromJson(content, HealingActionEffectBean::class.java)
            } catch (e: Exception) {
                null
            }
        } else null
    }

    /**
     * Gated on I_HAVE_I_AM, while the property and bean names carry a third part that the constant
     * lacks.
     */
    val iHaveIAmICan: HealingHaveAmCanBean?
        get() {
        return if (analyzeType == HealInteractionType.I_HAVE_I_AM) {
            try {
                getCompatJson().fromJson(content, HealingHaveAmCanBean::class.java)
            } catch (e: Exception) {
                null
            }
        } else null
    }

    val angelDevil: HealingAngelDevilBean?
        get() {
        return if (analyzeType == HealInteractionType.ANGEL_DEVIL) {
            try {
                getCompatJson().fromJson(content, HealingAngelDevilBean::class.java)
            } catch (e: Exception) {
                null
            }
        } else null
    }

    val blackWhite: HealingBlackWhiteBean?
        get() {
        return if (analyzeType == HealInteractionType.BLACK_WHITE) {
            try {
                getCompatJson().fromJson(content, HealingBlackWhiteBean::class.java)
            } catch (e: Exception) {
                null
            }
        } else null
    }

    /**
     * MEDITATION messages decode to EnvSceneBean.
     */
    val meditation: EnvSceneBean?
        get() {
        return if (analyzeType == HealInteractionType.MEDITATION) {
            try {
                getCompatJson().fromJson(content, EnvSceneBean::class.java)
            } catch (e: Exception) {
                null
            }
        } else null
    }

    /**
     * Gated on FOUR_SQUARE.
     */
    val fourQuadrant: HealingFourQuadrantBean?
        get() {
        return if (analyzeType == HealInteractionType.FOUR_SQUARE) {
            try {
                getCompatJson().fromJson(content, HealingFourQuadrantBean::class.java)
            } catch (e: Exception) {
                null
            }
        } else null
    }

    val reverseReframe: HealingReverseReframeBean?
        get() {
        return if (analyzeType == HealInteractionType.REVERSE_REFRAME) {
            try {
                getCompatJson().fromJson(content, HealingReverseReframeBean::class.java)
            } catch (e: Exception) {
                null
            }
        } else null
    }

    val spotlightEffect: HealingSpotlightBean?
        get() {
        return if (analyzeType == HealInteractionType.SPOTLIGHT_EFFECT) {
            try {
                getCompatJson().fromJson(content, HealingSpotlightBean::class.java)
            } catch (e: Exception) {
                null
            }
        } else null
    }

    val emotionIceberg: HealingEmotionIcebergBean?
        get() {
        return if (analyzeType == HealInteractionType.EMOTION_ICEBERG) {
            try {
                getCompatJson().fromJson(content, HealingEmotionIcebergBean::class.java)
            } catch (e: Exception) {
                null
            }
        } else null
    }

    /**
     * Unguarded: content is tried as HealingStickerPopBean whatever analyzeType holds.
     */
    val stickerPop: HealingStickerPopBean?
        get() {
        return try {
            getCompatJson().fromJson(content, HealingStickerPopBean::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Six types in all, a superset of isQuickAnalyse that adds BOOK_RECOMMEND and MOVIE_RECOMMEND.
     * A BOOK_RECOMMEND message, for example, gives muteQuickShow true but isQuickAnalyse false,
     * and a null analyzeType gives false.
     */
    val muteQuickShow: Boolean
        get() = analyzeType == HealInteractionType.FIRST_TEST
                || analyzeType == HealInteractionType.TEST
                || analyzeType == HealInteractionType.STAR_MAP
                || analyzeType == HealInteractionType.MIND_READER
                || analyzeType == HealInteractionType.BOOK_RECOMMEND
                || analyzeType == HealInteractionType.MOVIE_RECOMMEND

    /**
     * The four types here are exactly the first four of muteQuickShow, so any message with
     * isQuickAnalyse true also has muteQuickShow true. The two lists must be kept aligned when
     * types are added.
     */
    val isQuickAnalyse: Boolean
        get() = analyzeType == HealInteractionType.FIRST_TEST
                || analyzeType == HealInteractionType.TEST
                || analyzeType == HealInteractionType.STAR_MAP
                || analyzeType == HealInteractionType.MIND_READER
}
