/*
 * IM listener that parses a custom message's bytes as JSON and, for type 60, stores the body on
 * the dialog and swaps in its memory list. The update happens only when the body's healId equals
 * the one in the view model's tagSumInfo.
 */
package com.quanetia.moodtalker.bratatro.dialog

import com.quanetia.util.json.fromJson
import com.quanetia.xindao.entity.chat.IMMessageDataCustomBean
import com.quanetia.xindao.imconnect.base.IMEventListener
import com.tencent.imsdk.v2.V2TIMMessage

class DailyMoodSumMsgListener(private val dialog: DailyMoodSumDialog) : IMEventListener() {
    override fun onNewMessage(msg: V2TIMMessage?): Boolean {
        if (msg?.elemType == 2) {
            if (msg.customElem == null || msg.customElem.data == null) {
                return false
            }

            val customObj: IMMessageDataCustomBean? =
                fromJson(msg.customElem.data?.decodeToString(), IMMessageDataCustomBean::class.java)

            customObj?.let {
                it.xindaoCustom?.let { xindao ->
                    xindao.type?.let { type ->
                        if (type == 60) {
                            // A type-60 message without this body returns true; every other path,
                            // including a successful update, returns false.
                            val data = it.xindaoCustom?.memoryStarUserRecordNewMsgBody ?: return true
                            val id = dialog.viewModel.tagSumInfo.value?.healId

                            // If tagSumInfo has no value, id is null, so only a body whose healId
                            // is also null matches.
                            if (data.healId == id) {
                                dialog.latestMemoryIMBody = data

                                dialog.viewModel.tagSumInfo.modify {
                                    this.memoryList = data.memoryList
                                }
                            }
                        }
                    }
                }
            }
        }

        return false
    }
}
