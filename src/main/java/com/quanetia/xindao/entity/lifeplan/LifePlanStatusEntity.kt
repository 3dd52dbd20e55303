/*
 * Holds a life plan's status, including the plan's current day and whether its restart card shows,
 * and derives two flags by comparing rebornChapterStatus with the companion constants.
 */
package com.quanetia.xindao.entity.lifeplan

import androidx.annotation.Keep

@Keep
data class LifePlanStatusEntity(
    var rebornChapterStatus: String? = null, //主题二开阶段状态
    var rebornOpenNode: String? = null, //主题二开场景分流
    var chapterId: Long? = 0, //计划ID
    var dayNum: Int? = 1, //当前处于计划第几天
    var planName: String?,//计划名称
    var hasPurchase: Int = 0,//功能是否购买
    var showPlanCard: Int = 0,//重启计划卡片展示状态
    var showPlanCardTimestamp: Long? = null  //重启计划卡片展示时间戳
) {
    /**
     * A null rebornChapterStatus compares unequal to both constants, so a status never set reads
     * as neither completed nor in progress.
     */
    val isCompleted
        get() = rebornChapterStatus == COMPLETED
    val isGoing
        get() = rebornChapterStatus == IN_PROGRESS

    companion object {
        //重启计划状态
        const val NOT_ENABLED = "notEnabled"
        const val GENERATE_PLAN = "generatePlan"
        const val COMPLETE = "complete"
        const val SELECT_PARTNER = "selectPartner"
        const val CONTENT_PREVIEW = "contentPreview"
        const val PURCHASE = "purchase"
        const val FIRST_ACCESS = "firstAccess"
        const val OPEN_DOOR = "openDoor"
        const val AGAIN_OPEN = "againOpen"
        const val IN_PROGRESS = "inProgress"//已开始
        /**
         * This value differs from COMPLETE above, and only this one makes isCompleted true.
         */
        const val COMPLETED = "completed"//已完成
    }

}
