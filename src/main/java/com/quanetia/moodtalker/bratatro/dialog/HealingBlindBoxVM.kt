/*
 * Holds a healing blind box's state and counts taps on its options until one opens. updateOpenStep
 * keeps a per-box list of tap counts as JSON in user storage. When an option's count reaches the
 * threshold, it calls changeOptionStatus, which asks the speech service to open that option and
 * marks it opened in detailInfo. detailInfo must be loaded first, because the box id comes from
 * it.
 */
package com.quanetia.moodtalker.bratatro.dialog

import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.cookielib.livedata.Store
import com.quanetia.storage.saveUserValue
import com.quanetia.storage.userValue
import com.quanetia.util.json.GsonTypeToken
import com.quanetia.util.json.fromJson
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.egg.EggModelBean
import com.quanetia.xindao.entity.speech.HealingBlindBoxBean
import com.quanetia.xindao.entity.speech.HealingBlindBoxOptionOpenStep
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import com.quanetia.xindao.route.key.KeyBrataTro
import com.quanetia.xindao.route.service.cache.TalkerCache

class HealingBlindBoxVM : BaseViewModel() {

    val detailInfo = Store<HealingBlindBoxBean>()

    val eggInfo = Store<EggModelBean>()

    val openEvent = LiveEvent<Boolean>()

    val onCloseClick = LiveEvent<Int>()

    /**
     * Sends the open request without a dialog. On success it flags the matching item opened and
     * fires openEvent; on any error it reports null so the caller can roll back.
     */
    fun changeOptionStatus(boxId: String?, order: Int, onResult: (Boolean?) -> Unit) {
        onlyNet({
            speechService.openBlindBoxOption(boxId, order)
        }, success = {
            detailInfo.value?.let { infoBean ->
                infoBean.itemList?.firstOrNull { it.sortOrder == order }?.isOpened = 1
            }
            openEvent.postValue(true)
            onResult(true)
        }, error = { _, _ ->
            onResult(null)
        }, showDialog = false)
    }

    fun updateOpenStep(order: Int?, onOpened: (openSuccess: Boolean) -> Unit) {
        val id = detailInfo.value?.id
        val orderId = order
        // Without a loaded box or an order, nothing is stored and onOpened is never called.
        if (id != null && orderId != null) {
            val key = KeyBrataTro.blindBox(id)
            val str = userValue(key, String::class.java)
            val listType = object : GsonTypeToken<List<HealingBlindBoxOptionOpenStep>>() {}.type
            var records: List<HealingBlindBoxOptionOpenStep> =
                fromJson(str, listType) ?: mutableListOf()
            val index = records.indexOfFirst { it.sortOrder == orderId }
            var isOpenSuccess = false
            // An existing record is bumped by one: a stored openStep of 2 becomes 3 and triggers
            // the server open, while 1 becomes 2 and is only saved.
            if (index >= 0) {
                val openStep = records[index].openStep ?: 0
                records[index].openStep = openStep + 1

                if (openStep >= 2) {
                    changeOptionStatus(id, orderId) {
                        if (it != true) {
                            detailInfo.value?.let { infoBean ->
                                infoBean.itemList?.firstOrNull { bean -> bean.sortOrder == orderId }?.isOpened =
                                    0
                            }
                        }
                    }
                    // This is reported as opened before the server answers; if the request fails,
                    // isOpened on the item is cleared afterwards.
                    isOpenSuccess = true
                }
            } else {
                val step = HealingBlindBoxOptionOpenStep(orderId, 1)
                // Appends in place when the parsed list is mutable; otherwise it builds a mutable
                // copy with the step added.
                if (records is MutableList<HealingBlindBoxOptionOpenStep>) {
                    records.add(step)
                } else {
                    records = (records + step).toMutableList()
                }
            }
            saveUserValue(key, records.toJson())
            onOpened(isOpenSuccess)
        }
    }

    fun getEggInfo(id: String?) {
        // A null id is ignored; otherwise the talker detail from TalkerCache is posted to eggInfo.
        if (id == null) return
        TalkerCache.getTalkerDetail(id, onSuc = {
            eggInfo.postValue(it)
        })
    }
}
