package com.quanetia.xindao.route.key

object KeyUser {

    /**
     * KodeinTag also uses "user@" strings, so new names here must not repeat one of those tags.
     */
    private const val PRE = "user@"


    /**
     * 已显示五阶评测弹窗tips时间
     * Value: Long
     */
    const val fiveRankTip = PRE + "fiveRankTip"

    /**
     * 已显示评测完毕弹窗tips时间
     * Value: Long
     */
    const val fiveRankResultTip = PRE + "fiveRankResultTip"

    /**
     * 五阶评测状态
     * Value: String
     */
    const val fiveRankStatus = PRE + "fiveRankStatus"

    /**
     * 用户登录Token
     * Value: String
     */
    const val token = PRE + "token"

    /**
     * 用心情绪皮肤
     * Value: List<TalkerSkinInfo>
     */
    const val talkerSkinList = PRE + "talkerSkinList"
}
