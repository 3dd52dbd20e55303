/*
 * Two Int-valued key names under "impress@", e.g. "impress@lastShowIndex".
 */
package com.quanetia.xindao.route.key

/**
 * 我的锁收锁：升级面具引导相关
 */
object KeyImpress {
    private const val PRE = "impress@"

    /**
     * 上次显示的意境数组的Index
     * 值:Int
     */
    const val lastShowIndex = "${PRE}lastShowIndex"

    /**
     * 上次消磁ID
     * 值:Int
     */
    const val lastHealId = "${PRE}lastHealId"
}
