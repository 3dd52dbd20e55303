/*
 * View model for a card viewer that keeps its state in StateFlows. getCardList fetches cards with
 * onlyNet and hands them to setDataList, which updates both dataList and cardSize, then sets
 * sumCardTime from the first card. getActionCard guards its request with an AtomicBoolean, so only
 * one detail request is in flight at a time.
 */
package com.quanetia.moodtalker.bratatro.cardview

import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.speech.HealingActionCardBean
import com.quanetia.xindao.entity.speech.HealingInteractionMsg
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.atomic.AtomicBoolean

class SumCardsViewerVM : BaseViewModel() {

    val dataList = MutableStateFlow<List<HealingInteractionMsg>?>(null)

    /**
     * 横向展示的卡片size
     */
    val cardSize = MutableStateFlow(0)

    /**
     * 点击的蛋的uid
     */
    val eggUid = MutableStateFlow<String?>(null)

    val sumCardTime = MutableStateFlow(0L)

    val cardsDropped = Store<Boolean>()

    val onNextClick = LiveEvent<Boolean>()

    //每次仅触发一次请求以保证先前callback只回调一次，需要请求多次的接口复制加锁即可
    private val actionCardReq = AtomicBoolean()

    fun getActionCard(id: String, onCompleted: (bean: HealingActionCardBean?) -> Unit) {
        // getAndSet returns the previous flag, so a call made while a request is pending returns
        // here and its onCompleted is never invoked.
        if (actionCardReq.getAndSet(true)) {
            return
        }
        onlyNet({
            speechService.getActionDetail(id)
        }, success = {
            onCompleted(it)
        }, error = {
            _, _ ->
            onCompleted(null)
        }, onFinish = { _, _, _ ->
            actionCardReq.set(false)
        })
    }

    fun getCardList(healId: String?) {
        // A null healId means no request is made and the current state stays as it is.
        if (healId == null) return
        onlyNet({
            speechService.cardCaseList(healId)
        }, success = {
            setDataList(it)
            val cardObj = it?.firstOrNull()
            sumCardTime.value = cardObj?.createdAt ?: 0L
        }, error = { _, _ ->

        }, false)

    }

    fun setDataList(list: List<HealingInteractionMsg>?, limit: Int? = null) {
        // A null limit, 0 or 1 keeps the whole list; with 6 items and a limit of 2, only the last
        // two are kept.
        if ((limit ?: 0) > 1) {
            dataList.value = list?.takeLast(limit!!)
        } else {
            dataList.value = list
        }
        // Counts the cards actually shown: 5 items with limit 3 give a cardSize of 3.
        cardSize.value = dataList.value?.size ?: 0
    }

}
