/*
 * Inspects each new IM message and reads only custom elements. Their bytes are decoded to text and
 * parsed as JSON, and the parsed type decides which provider call is made.
 */
package com.quanetia.moodtalker.bratatro

import com.quanetia.util.json.fromJson
import com.quanetia.xindao.entity.chat.IMMessageDataCustomBean
import com.quanetia.xindao.imconnect.base.IMEventListener
import com.tencent.imsdk.v2.V2TIMMessage
import timber.log.Timber

/**
 * @Description 监听自定义消息接收
 */
class CustomMessageListener(private val provider: BrataTroInitProvider) :
    IMEventListener() {

    override fun onNewMessage(msg: V2TIMMessage?): Boolean {
        msg ?: return false
        if (msg.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            val custom = msg.customElem ?: return false
            // A custom element with no data returns false before any decoding.
            if (custom.data == null) return false
            val data = custom.data
            val text = data?.decodeToString()
            Timber.d("onNewMessage-- $text")
            val customMessageBean = fromJson(text, IMMessageDataCustomBean::class.java)
            // 34 carries a talk-heal letter body, 38 only triggers a provider update
            if (customMessageBean?.xindaoCustom?.type == 34) {
                val msgBody = customMessageBean.xindaoCustom?.talkHealLetterMsgBody
                if (msgBody != null) {
                    // For type 34 the dialog's result becomes the return value, and a missing body
                    // returns true.
                    return provider.showLetterDialog(msgBody)
                }
                return true
            } else if (customMessageBean?.xindaoCustom?.type == 38) {
                // Type 38 falls through after the update, so it still returns false.
                provider.updateLatestMeet()
            }
        }
        return false
    }
}
