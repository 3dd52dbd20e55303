/*
 * Adds lookups on HealInteractionType: a Chinese display label and two yes-or-no groupings, each a
 * when over the receiver with no shared state. Because every when ends in else, a left-out entry
 * gets "" or false instead of a compile error, so new enum entries have to be added here by hand.
 * JvmName fixes the Java facade class name, so Java callers write
 * HealInteractionTypeKt.chineseName(type).
 */
@file:JvmName("HealInteractionTypeKt")

package com.quanetia.cookielib.base

/**
 * Entries without a branch, namely HEART_SOUND, SUDOKO_MEDITATION, ZEN_MEDITATION,
 * HEART_MEDITATION, BOX_CARD, EMOTION and LIGHT, fall to the else and return "", so an empty label
 * means the type has no name here.
 */
fun HealInteractionType.chineseName(): String {
    return when (this) {
        HealInteractionType.TEMPERATURE -> "测温"
        HealInteractionType.INNER_MONOLOGUE_V2 -> "新内心OS"
        HealInteractionType.BOOK_RECOMMEND -> "书籍推荐"
        HealInteractionType.MOVIE_RECOMMEND -> "电影推荐"
        HealInteractionType.MEDITATION -> "音乐冥想"
        HealInteractionType.TEST -> "测试"
        HealInteractionType.READ_USER -> "新手初次印象"
        HealInteractionType.SOUL_PORTRAIT -> "心灵肖像画"
        // 首次读心测试
        HealInteractionType.FIRST_TEST -> "首次读心测试"

        HealInteractionType.WIKI_ENTRY -> "百科词条"
        HealInteractionType.QUOTE_CARD -> "金句"
        HealInteractionType.STICKER -> "聊愈表情包"
        HealInteractionType.EMOTION_ABC -> "情绪ABC"
        HealInteractionType.TRIANGLE_ANALYSIS -> "三角分析"
        HealInteractionType.ERROR_LOOP -> "错误循环"
        HealInteractionType.CYCLE_PATTERN -> "循环模式"
        HealInteractionType.EVENT_TIMELINE -> "事件时间线"
        HealInteractionType.EMOTION_COMPONENTS -> "情绪成分"
        HealInteractionType.THOUGHT_REWRITE -> "想法改写"
        HealInteractionType.ACTION_EFFECT -> "最小目标推进"
        HealInteractionType.MINI_CHECKLIST -> "小清单"
        HealInteractionType.MANDALA_BREAKDOWN -> "曼陀罗拆解"
        HealInteractionType.ANGEL_DEVIL -> "内心天使恶魔声音"
        HealInteractionType.EMOTION_ICEBERG -> "情绪冰山"
        HealInteractionType.BLACK_WHITE -> "非黑即白"
        HealInteractionType.INNER_OUTER -> "表里揭示"
        HealInteractionType.SIDE_BY_SIDE -> "双列对比"
        HealInteractionType.PRAISE_CARD -> "夸夸卡"
        HealInteractionType.ACTION_CARD -> "行动卡片"
        HealInteractionType.I_HAVE_I_AM -> "我有我是我能"
        HealInteractionType.ERASE_PERFECTION -> "完美主义涂改液"
        HealInteractionType.SPOTLIGHT_EFFECT -> "聚光灯效应"
        HealInteractionType.CONFIDENCE_BOOST -> "点亮自信小球"
        HealInteractionType.REVERSE_REFRAME -> "反向重塑"
        HealInteractionType.CATASTROPHIZING -> "灾难化"
        HealInteractionType.BOUNDARY_SCALE -> "课题分离天平"
        HealInteractionType.JOHARI_WINDOW -> "乔哈里视窗"
        HealInteractionType.TWO_COLUMN_REFRAME -> "双列对比纠正"
        HealInteractionType.CIRCLE_CONTROL -> "人生控制圈"
        HealInteractionType.HIDDEN_RULES -> "隐形规则枷锁"
        HealInteractionType.FOUR_SQUARE -> "四格分析"
        HealInteractionType.THREE_STEP_TEXT -> "文本三段式分析"
        HealInteractionType.POSSIBILITY_BOX -> "可能性盲盒"
        HealInteractionType.MIND_JOURNEY -> "心际穿越"
        HealInteractionType.EMOTION_PET -> "情绪电子宠物"
        HealInteractionType.MIND_READER -> "读心卡"
        HealInteractionType.STAR_MAP -> "星语图"
        HealInteractionType.CRISIS_HELP -> "危机求助"
        HealInteractionType.HIDE_FLOWER -> "隐藏玫瑰"
        HealInteractionType.PSYCHOLOGY_RESULT -> "读心测试结果"
        else -> ""
    }
}

/**
 * True for exactly five types, POSSIBILITY_BOX through STAR_MAP in declaration order; every other
 * entry returns false.
 */
fun HealInteractionType.isHeavyAnalyze(): Boolean {
    return when (this) {
        HealInteractionType.POSSIBILITY_BOX,
        HealInteractionType.MIND_JOURNEY,
        HealInteractionType.EMOTION_PET,
        HealInteractionType.MIND_READER,
        HealInteractionType.STAR_MAP -> true

        else -> false
    }
}

/**
 * True only for FIRST_TEST, TEST, MIND_READER and STAR_MAP; the last two are also heavy-analyze
 * types, so both flags can hold at once.
 */
fun HealInteractionType.showMood(): Boolean {
    return when (this) {
        HealInteractionType.FIRST_TEST,
        HealInteractionType.TEST,
        HealInteractionType.MIND_READER,
        HealInteractionType.STAR_MAP -> true

        else -> false
    }
}
