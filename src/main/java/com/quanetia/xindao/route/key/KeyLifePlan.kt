/*
 * Life plan key names written as bare strings with no group prefix, so the stored text is exactly
 * the string shown, e.g. "life_plan_guide_look" or "showPlanCardTimestamp".
 */
package com.quanetia.xindao.route.key

object KeyLifePlan {

    private const val PRE = "lifePlan@"

    /**
     * 是否需要选择伙伴
     */
    const val needSelectPartner = "needSelectPartner"

    /**
     * 记录tab-四季计划的引导
     */
    const val recordTabGuide = "life_plan_guide_look"

    /**
     * 首页功能菜单-四季计划的引导
     */
    const val homeMenuGuide = "life_plan_guide_look_bottom"

    /**
     * 关闭四季计划卡片的时间戳
     */
    const val showPlanCardTimestamp = "showPlanCardTimestamp"
}
