/*
 * Holds string tags grouped by topic: runtime config, user data, IM, push, resource packs and
 * global values. Unlike the Key* objects, there is no shared prefix constant, so each value is
 * written out in full. Casing is mixed (user@, User@, App@), and some values have no namespace at
 * all. A lookup by tag must use the exact literal, so changing case or spelling changes the tag.
 */
package com.quanetia.xindao.route.key

object KodeinTag {

    /**
     * 运行时配置项
     */
    const val HomeConfig = "App@config"
    const val UserConfig = "user@config"
    const val ImageryList = "App@ImageryList"
    const val UserTravel = "user@travel"

    /**
     *  语音配置
     */
    const val UserSpeechConf = "user@speechConf"
    /**
     * Unlike its neighbours, this value carries no user@ namespace.
     */
    const val LatestSpeechMeet = "LatestSpeechMeet"
    const val UserRecommend = "user@recommend"
    const val UserSpeechMusic = "user@speechMusic"

    /**
     * 音色列表
     */
    const val TalkerVoice = "user@talkerVoice"

    /**
     * 实例管理
     */
    const val ServerTimeProvider = "server_time_provider"
    const val TopActProvider = "top_act_provider"

    /**
     * 用户信息
     */
    const val UserRestartLifePlan = "User@lifePlanDayEnd"
    const val UserDiaryList = "User@DiaryList"
    const val UserMomentLimitStore = "User@UserMomentLimitStore"
    const val UserLatestMentionStore = "User@UserLatestMentionStore"
    /**
     * The constant name says balance but the stored string says userVipTime; anything matching by
     * string must use the value.
     */
    const val UserBalance = "user@userVipTime"
    /**
     * The name starts lowercase, but the value keeps the User@ prefix of the other stores.
     */
    const val userLastMomentAtStore = "User@userLastMomentAtStore"

    const val DiscountInfo = "user@DiscountInfo"

    /**
     * IM
     */
    const val ChatMsgUnread = "ChatMsgUnread"
    const val ChatConversations = "ChatCvsList"
    const val IMLinkStat = "im_link_stat"

    /**
     * 推送
     */
    const val ExtraPushDeviceToken = "extra_device_token"
    const val PushDeviceToken = "umeng_device_token"
    const val PushIMPushClick = "push_im_click"
    const val PackPushClick = "packed_all_click"

    /**
     *  磁带配置
     */
    const val UserTapeConf = "User@TapeConf"

    /**
     * 资源包
     */
    const val TamagotchiResource = "User@TamagotchiResource"
    const val TapeResource = "User@TapeResource"

    /**
     * 声音共情
     */
    const val VoiceTokenConfig = "user@voiceTokenConfig"

    /**
     * 全局静态量
     */
    const val TimeDivision = "time_division"

    const val HttpBaseUrl = "http_base_url"
    const val HttpCustomUrl = "http_custom_url"

    const val GlobalWeatherPair = "global_weather_pair"
}
