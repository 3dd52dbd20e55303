package com.quanetia.xindao.route.key

object KeyVip {

    /**
     * The two date keys hold yyyy-MM-dd strings, not Long timestamps like expiredTips.
     */
    private const val PRE = "vip@"

    /**
     * 会员到期提示展示时间
     * Value: Long 时间戳
     */
    const val expiredTips = PRE + "expiredTips"

    /**
     * 用户最近一次折扣提醒时间
     * Value: String (yyyy-MM-dd)
     */
    const val lastDiscount = PRE + "lastDiscount"

    /**
     * 指引日期
     * Value: String (yyyy-MM-dd)
     */
    const val lastGuideDate = PRE + "lastGuideDate"

    /**
     * 未查看的特权状态
     * Value: Boolean
     */
    const val unreadRewards = PRE + "unreadRewards"
}
