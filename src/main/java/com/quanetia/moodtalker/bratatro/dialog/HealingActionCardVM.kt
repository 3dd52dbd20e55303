/*
 * Holds the state for a healing action card: it toggles one item's status over the network and
 * mirrors the result into the card held in detailInfo, loads a room card by id, and fetches egg
 * details through TalkerCache. The status change edits the held bean in place rather than setting
 * a new value on the Store, and the caller learns the outcome only through onResult.
 */
package com.quanetia.moodtalker.bratatro.dialog

import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.egg.EggModelBean
import com.quanetia.xindao.entity.speech.ActionToggleReqBody
import com.quanetia.xindao.entity.speech.HealingActionCardBean
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import com.quanetia.xindao.route.service.cache.TalkerCache

class HealingActionCardVM : BaseViewModel() {

    var roomActionCard: HealingActionCardBean? = null

    val detailInfo = Store<HealingActionCardBean>()

    val eggInfo = Store<EggModelBean>()

    val onCloseClick = LiveEvent<Boolean>()

    /**
     * itemId为list返回的id，status为当前选项目标状态
     */
    fun changeActionStatus(itemId: String, status: Int, onResult: (Boolean?) -> Unit) {
        // On success, the item matching itemId gets the new status. On failure, onResult receives
        // null.
        onlyNet(
            { speechService.toggleAction(ActionToggleReqBody(itemId, status)) },
            {
                // 修改
                if (detailInfo.value != null) {
                    detailInfo.value?.run {
                        val matchItem = itemList?.firstOrNull { it.id == itemId }
                        matchItem?.status = status

                        // list全部1，自动设置为已完成
                        if (status == 1) {
                            // A null or empty itemList also counts as all completed.
                            val allCompleted = itemList?.firstOrNull { it.status != 1 } == null
                            if (allCompleted) this.status = 1
                        }
                    }
                }

                onResult.invoke(it)
            },
            { _, _ -> onResult.invoke(null) }
        )
    }

    fun getActionCard(id: String?) {
        if (id == null) return
        onlyNet(
            { speechService.getActionDetail(id) },
            { roomActionCard = it }
        )
    }

    /**
     * True only when the flag is 1. roomActionCard's flag wins, and detailInfo is used only when
     * that card or its flag is null.
     */
    val checkPreUnfinished: Boolean
        get() {
            val status = (roomActionCard?.checkPreUnfinished
                ?: detailInfo.value?.checkPreUnfinished) == 1
            return status
        }

    fun getEggInfo(eggId : String?) {
        // A null id skips the lookup, so eggInfo keeps its previous value.
        eggId ?: return
        TalkerCache.getTalkerDetail(
            eggId,
            onSuc = { eggInfo.postValue(it) })
    }
}
