/*
 * Sends event PZQD0003 for a recharge item only when its type is one of three member types. Every
 * other type does nothing.
 */
package com.quanetia.moodtalker.record

import com.quanetia.xindao.entity.vip.RechargeItemBean
import com.quanetia.xindao.route.util.event

internal object MemberRechargeHandler : (RechargeItemBean) -> Unit {

    override fun invoke(bean: RechargeItemBean) {
        checkMemberType(bean)
    }

    private fun checkMemberType(bean: RechargeItemBean) {
        // The check is exact and case-sensitive, so a type such as "member" sends nothing.
        if (bean.type == "MEMBER"
            || bean.type == "MONTH_MEMBER"
            || bean.type == "COILED_MEMBER"
        ) {
            event("PZQD0003")
        }
    }

}
