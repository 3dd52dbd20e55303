/*
 * Enumerates interaction and card kinds, each paired with a wire string, and resolves incoming
 * strings back to entries. fromValue does a linear, case-sensitive scan over entries, and the
 * extension functions in HealInteractionTypeKt attach labels and flags to the resolved entry.
 */
package com.quanetia.cookielib.base

import androidx.annotation.Keep

/**
 * Keeps the enum from being removed or renamed by code shrinking, so its names and values stay as
 * written.
 */
@Keep
enum class HealInteractionType(val value: String) {
    TEMPERATURE("temperature"),
    INNER_MONOLOGUE_V2("inner_monologue_v2"),
    STICKER("sticker"),
    WIKI_ENTRY("wiki_entry"),
    QUOTE_CARD("quote_card"),
    EMOTION_ABC("emotion_abc"),
    TRIANGLE_ANALYSIS("triangle_analysis"),
    ERROR_LOOP("error_loop"),
    CYCLE_PATTERN("cycle_pattern"),
    EVENT_TIMELINE("event_timeline"),
    EMOTION_COMPONENTS("emotion_components"),
    THOUGHT_REWRITE("thought_rewrite"),
    ACTION_EFFECT("action_effect"),
    ANGEL_DEVIL("angel_devil"),
    EMOTION_ICEBERG("emotion_iceberg"),
    BLACK_WHITE("black_white"),
    INNER_OUTER("inner_outer"),
    SIDE_BY_SIDE("side_by_side"),
    PRAISE_CARD("praise_card"),
    MINI_CHECKLIST("mini_checklist"),
    MANDALA_BREAKDOWN("mandala_breakdown"),
    ACTION_CARD("action_card"),
    I_HAVE_I_AM("i_have_i_am"),
    ERASE_PERFECTION("erase_perfection"),
    SPOTLIGHT_EFFECT("spotlight_effect"),
    CONFIDENCE_BOOST("confidence_boost"),
    REVERSE_REFRAME("reverse_reframe"),
    CATASTROPHIZING("catastrophizing"),
    BOUNDARY_SCALE("boundary_scale"),
    JOHARI_WINDOW("johari_window"),
    TWO_COLUMN_REFRAME("two_column_reframe"),
    CIRCLE_CONTROL("circle_control"),
    HIDDEN_RULES("hidden_rules"),
    FOUR_SQUARE("four_square"),
    THREE_STEP_TEXT("three_step_text"),
    POSSIBILITY_BOX("possibility_box"),
    MIND_JOURNEY("mind_journey"),
    EMOTION_PET("emotion_pet"),
    MIND_READER("mind_reader"),
    STAR_MAP("star_map"),
    CRISIS_HELP("crisis_help"),
    BOOK_RECOMMEND("book_recommend"),
    MOVIE_RECOMMEND("movie_recommend"),
    MEDITATION("meditation"),
    TEST("test"),
    READ_USER("read_user"),
    SOUL_PORTRAIT("soul_portrait"),
    FIRST_TEST("first_test"),
    /**
     * Unlike the other values, this one and the next are upper case, so only the exact strings
     * "HIDE_FLOWER" and "PSYCHOLOGY_RESULT" resolve to them.
     */
    HIDE_FLOWER("HIDE_FLOWER"),
    PSYCHOLOGY_RESULT("PSYCHOLOGY_RESULT"),
    HEART_SOUND("heart_sound"),
    SUDOKO_MEDITATION("sudoko_meditation"),
    ZEN_MEDITATION("zen_meditation"),
    HEART_MEDITATION("heart_meditation"),
    /** 汇总卡片盒：具体样式由 sumCardInfo.type 区分 */
    BOX_CARD("box_card"),
    /** 情绪标签卡 */
    EMOTION("emotion"),
    /** 闪光点卡 */
    LIGHT("light"),
    /**
     * The semicolon ends the entry list so the companion object can follow.
     */
    ;

    companion object {
        fun fromValue(value: String?): HealInteractionType? {
            // Null and "" return null before any scan; an unmatched string such as "Sticker" also
            // gives null, while "sticker" gives STICKER.
            if (value.isNullOrEmpty()) return null
            return HealInteractionType.entries.firstOrNull { it.value == value }
        }

    }
}
