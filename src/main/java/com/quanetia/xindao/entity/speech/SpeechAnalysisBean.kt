/*
 * Holds one speech analysis result whose kind is named by the analyType string, with one optional
 * payload field for each kind of analysis. The three methods sort analyType into groups by exact
 * string matching. Callers read the group flags together with whichever payload field the result
 * filled. The last eight fields are var, so they can still be set after the object is built.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep
import com.quanetia.xindao.entity.chat.IMTalkHealCaptionBean

/**
 * Keep stops code shrinking from removing or renaming the class and its members. The constructor
 * requires only healId, questionId and analyType, and every other field defaults to null.
 */
@Keep
data class SpeechAnalysisBean(
    val healId: String?,
    val questionId: String?,
    val analyType: String,
    val temps: List<SpeechReqTempBean>? = null, // 温度等级
    val pleasure: SpeechMoodScoreBean? = null, // 愉悦温度
    val music: EnvSceneBean? = null, // 音景
    val cognitive: SpeechCognitiveBean? = null, // 认知整合
    val attribution: OldHealingAttributionBean? = null, // 归因训练
    val thinking: SpeechThinkingBean? = null, // 思维梳理
    val disastrous: SpeechDisastrousBean? = null, // 灾难化思维瓦解
    val positive: HealingReverseReframeBean? = null, // 正向重构
    val video: SpeechVideoBean? = null, // 视频推荐
    val naming: SpeechNamingBean? = null, // 命名的力量
    val breathe: SpeechBreathBean? = null, // 呼吸练习
    val special: SpeechSpecialBean? = null, // 特殊聊情绪
    val positiveAction: String? = null, // 正向行动
    val negativeAction: String? = null, // 负向行动
    val onboardingTag: List<String>? = null, // 情绪标签
    val disastrousV2: HealingCatastrophizingBean? = null, // 灾难化思维瓦解V2
    val firstPrinciples: SpeechFirstPrincipleBean? = null, // 第一性原理
    val duckEffect: SpeechDuckEffectBean? = null,
    val johariWindows: HealingJohariBean? = null, // 乔哈里视窗
    val swotAnalysis: SpeechSwotBean? = null, // SWOT分析
    val spotlightEffect: SpeechSpotlightBean? = null, // 聚光灯效应
    val nonviolentCommunication: SpeechNonviolentBean? = null, // 非暴力沟通
    val threeParagraphTable: OldHealingThreeParagraphBean? = null, // 三段表格
    val meditation: EnvSceneBean? = null, // 冥想
    val bookRecommend: SpeechMediaRecBean? = null, // 书籍推荐
    val movieRecommend: SpeechMediaRecBean? = null, // 电影推荐
    val memories: List<MemoryMetaBean>? = null, // 记忆
    val innerMonologue: List<String>? = null, // 内心独白
    val innerMonologueV2: HealingInnerMonologueBean? = null, // 内心独白v2
    val innerWord: List<String>? = null, // 寄内心话瓶子
    val lackConfidence: HealingLackConfidenceBean? = null, // 缺乏信心
    val resourceBlind: HealingHaveAmCanBean? = null, // 资源盲区
    val perfectionismObstacles: OldHealingErasePerfectionBean? = null, // 完美主义的绊脚石
    val impressionSketch: List<String>? = null, // 印象速写
    var infoCard: IMTalkHealCaptionBean? = null,        //信息卡片
    var possibilityBox: IMHealingBlindBoxBean? = null,      //可能性盲盒
    var tamagotchi: HealingTamagotchiBean? = null,          //心情电子宠物
    var actionCard: IMHealingActionCardBean? = null,        //行动建议卡片
    var interstellar: HealingMindTravelBean? = null,            // 心灵星际穿越
    var crisisNotifyList: List<EmergencyItemBean>? = null,  // 危机通知
    var pauseTime: Int? = null,                             // 暂停时间
    var chatRound: Int? = null,                             // 会话回合
) {
    // The comparisons are exact and case-sensitive, so "ACTION_CARD" returns true and
    // "action_card" returns false. Any value outside these four returns false.
    fun isFloatType(): Boolean {
        return analyType == "ACTION_CARD" || analyType == "POSSIBILITY_BOX" || analyType == "INTERSTELLAR" || analyType == "TAMAGOTCHI"
    }

    // 快速分析
    fun getQuickAnalyze(): Boolean {
        // These seven values mix upper-case constants with mixed-case names such as "FirstTest",
        // so each must be matched as written.
        return analyType == "MEMORY" || analyType == "BOOK_RECOMMEND" || analyType == "MOVIE_RECOMMEND"
            || analyType == "FirstTest" || analyType == "Test" || analyType == "Star" || analyType == "Mind"
    }

    // 快速完成
    fun getQuickShow(): Boolean {
        // This list covers every value accepted by getQuickAnalyze, plus TEMPERATURE,
        // ReadOnboarding, CanRead and CannotRead. Whenever getQuickAnalyze is true, this is also
        // true, but not the reverse: "TEMPERATURE" returns true here and false there.
        return analyType == "TEMPERATURE"
                || analyType == "ReadOnboarding" || analyType == "CanRead" || analyType == "CannotRead" || analyType == "FirstTest" || analyType == "Test" || analyType == "Star" || analyType == "Mind"
            || analyType == "MEMORY" || analyType == "BOOK_RECOMMEND" || analyType == "MOVIE_RECOMMEND"
    }
}
