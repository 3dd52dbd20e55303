/*
 * Listens for incoming IM messages while the open screen's view exists and forwards life-plan
 * question payloads to that fragment's view model. Only custom-element messages that carry data
 * are decoded as UTF-8 JSON into IMMessageDataCustomBean. For custom type 65 the rebornProblem
 * goes to viewModel.lastQuestion, and all other messages are left alone.
 */
package com.quanetia.xindao.lifeplan

import com.quanetia.util.json.fromJson
import com.quanetia.xindao.entity.chat.IMMessageDataCustomBean
import com.quanetia.xindao.imconnect.base.IMEventListener
import com.tencent.imsdk.v2.V2TIMMessage

class LifePlanOpenMsgListener(
    private val frag: LifePlanOpenFrag
) : IMEventListener() {

    override fun onNewMessage(msg: V2TIMMessage?): Boolean? {
        if ((msg?.customElem?.data == null || msg.elemType != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM)) {
            return false
        }
        val data =
            msg.customElem.data.let {
                fromJson(
                    it.decodeToString(),
                    IMMessageDataCustomBean::class.java
                )
            } ?: return false
        when (data.xindaoCustom?.type) {
            // 重启人生问题消息
            65 -> {
                val rebornProblem = (data.xindaoCustom ?: return true).rebornProblem ?: return true
                frag.viewModel.lastQuestion(rebornProblem)
                return false
            }

            else -> {

            }
        }
        return false
    }
}
