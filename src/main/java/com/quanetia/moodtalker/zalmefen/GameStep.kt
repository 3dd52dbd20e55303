package com.quanetia.moodtalker.zalmefen

/**
 * There are no explicit codes, so ordinals follow declaration order, and reordering the entries
 * changes them.
 */
enum class GameStep {
    TopicSelect,// 默契主题选择
    RecQuestion,// 推荐问题选择
    TopicGreet,
    TopicEssay,
    WordSelect,// 词语选择
    WordEssay,// 词语输出
    WordCommitted,// 提交结果

    // 结果
    GameResult,
    GameShare, // 分享结果
    TopicLessAudio,// 时间不足
    StoryLessAudio,
    WordLessAudio,
    StoryPerfectAudio,// 全对
    ResultCharacter,
    ResultStatus,
    ResultInner,
    ResultWish, // 愿望收集
    ;
}
