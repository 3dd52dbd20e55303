package com.quanetia.xindao.route.key

object KeyUsageTime {

    /**
     * The prefix keeps these usage-time keys apart from other namespaces; values are Long.
     */
    private const val PRE = "usageTime@"

    /**
     * 上次记录的使用日期
     * Value: Long
     */
    const val lastRecordDate = PRE + "lastRecordDate"

    /**
     * 最后一次提示记录的日期
     * Value: Long
     */
    const val lastRemindDate = PRE + "lastRemindDate"

    /**
     * 累计使用时间
     * Value: Long
     */
    const val totalDuration = PRE + "totalDuration"
}
