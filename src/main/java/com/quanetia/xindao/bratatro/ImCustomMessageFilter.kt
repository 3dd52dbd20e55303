/*
 * Intercepts IM messages and claims, by returning true, only a custom-element message whose JSON
 * has type 33 and talkHealMsgBody action 25, after asking the fragment to refresh its house
 * weather.
 */
package com.quanetia.xindao.bratatro

import com.quanetia.util.json.JsonUtils
import com.quanetia.xindao.entity.chat.IMMessageDataCustomBean
import com.tencent.imsdk.v2.V2TIMMessage
import filter.MessageFilter

class ImCustomMessageFilter(private val frag: HouseMainFrag) : MessageFilter() {
    override fun filter(message: V2TIMMessage?): Boolean {
        if (message == null) {
            return false
        }
        if (message.elemType != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            return false
        }
        val customElem = message.customElem
        if (customElem == null || customElem.data == null) {
            return false
        }
        // The payload bytes are decoded as UTF-8 text before JSON parsing into
        // IMMessageDataCustomBean.
        val dataBean = customElem.data.run {
            JsonUtils.fromJson(
                String(this),
                IMMessageDataCustomBean::class.java
            )
        }
        // A null bean, custom block or type ends the filter with false here.
        val type = dataBean?.xindaoCustom?.type ?:return false
        if (dataBean != null && type != null && type == 33) {
            val body = dataBean.xindaoCustom?.talkHealMsgBody
            if (body == null || body.action != 25) {
                return false
            }
            frag.houseWeather.requestHouseWeather(false, 2)
            return true
        }
        return false
    }
}
