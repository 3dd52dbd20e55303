/*
 * Three key names under "healTape@"; the last two use snake_case suffixes, e.g.
 * "healTape@last_recharge_time".
 */
package com.quanetia.xindao.route.key

object KeyHealTape {

    private const val PRE = "healTape@"

    /**
     * 新磁带录制完成，首页提示
     */
    const val tapeGenCompleted = "${PRE}tapeGenCompleted"

    /** 上次触发收锁时间 */
    const val lastRechargeTime = "${PRE}last_recharge_time"

    /** 带来的磁带新生成，待浏览 */
    const val homeTapeNew = "${PRE}home_tape_new"
}
