package com.quanetia.xindao.route.key

object KeyVersion {

    /**
     * This prefix has two levels, unlike the single-segment prefixes elsewhere.
     */
    private const val PRE = "mt@version@"

    /**
     * 版本更新信息
     * Value: UpgradeInfo
     */
    const val info = PRE + "info"

    /**
     * 最后升级版本
     * Value: Int
     */
    const val lastVersion = PRE + "lastVersion"

    /**
     * 最后显示时间
     * Value: Long
     */
    const val lastShow = PRE + "lastShow"

    /**
     * 升级结果
     * Value: Boolean
     */
    const val isUpgrade = PRE + "isUpgrade"
}
