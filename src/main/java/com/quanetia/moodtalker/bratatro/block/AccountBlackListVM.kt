/*
 * Keeps the blacklist and unblocks users. Fetched results are copied into a mutable list, and a
 * successful unblock removes the matching entry and posts its index for the screen to follow.
 */
package com.quanetia.moodtalker.bratatro.block

import com.quanetia.collection.findIndexed
import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.cookielib.livedata.Store
import com.quanetia.loading.EmptyConfig
import com.quanetia.xindao.entity.user.UserInfoBean
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel

class AccountBlackListVM : BaseViewModel() {
    val list = Store<MutableList<UserInfoBean>>()
    val removeEvent = LiveEvent<Int>()
    fun getBlackList() {
        // A null result returns early, so the list keeps its previous value.
        onlyNet(request = {
            chatService.getBlacklist()
        }, success = {
            it ?: return@onlyNet
            list.postValue(it.toMutableList())
        }, empty = EmptyConfig())
    }

    fun outBlacklist(uuid: String?) {
        onlyNet(request = {
            chatService.blackChat(uuid ?: "", 1)
        }, success = {
            list.modify {
                // For [A, B, C] and B's uuid the index is 1, so B is removed and 1 is posted. An
                // unknown uuid changes nothing and posts no event.
                val p = findIndexed { it.uuid == uuid }
                p?.run {
                    removeAt(p.first)
                    removeEvent.postEvent(p.first)
                }
            }
        })
    }

}
