/*
 * Loads a paged list of postcard messages from speechService, using the last item's pushTimestamp
 * as the cursor, and shows a fixed empty-state text when nothing returns. initData requests the
 * first page, nextPage continues from the tail, and onGiftOpened sets one item's gift status
 * inside the list.
 */
package com.quanetia.moodtalker.bratatro.postcard

import com.quanetia.loading.EmptyConfig
import com.quanetia.xindao.entity.speech.SpeechMessageBean
import com.quanetia.xindao.feature.base.viewmodel.ListLoadMoreVM
import com.quanetia.xindao.feature.base.viewmodel.LoadState

class PostcardListVM : ListLoadMoreVM<SpeechMessageBean>() {

    private val emptyConfig =
        EmptyConfig(emptyStr = "完成一次聊愈，次日可收到温暖来信")

    /**
     * A null last means a first load, so loadData gets false; passing a tail item gives the cursor
     * and true.
     */
    private fun requestList(last: SpeechMessageBean? = null, showDialog: Boolean = false) {
        onlyNet(
            request = {
                speechService.messageList(last?.pushTimestamp)
            },
            success = { loadData(it, last != null) },
            showDialog = showDialog,
            empty = emptyConfig
        )
    }

    override fun initData(showLoading: Boolean) {
        requestList(showDialog = showLoading)
    }

    override fun nextPage() {
        // Paging stops when hasMore is false or the tail item's id is null or empty; END is posted
        // and no request is sent.
        if (hasMore && !list.value.lastOrNull()?.id.isNullOrEmpty()) {
            requestList(list.value?.lastOrNull())
        } else {
            loadMoreState.postValue(LoadState.END)
        }
    }

    fun onGiftOpened(letter: String?) {
        if (letter == null) return
        // The item is matched by bizId, and a missing match changes nothing.
        list.value.firstOrNull { it.bizId == letter }
            ?.let { bean -> list.modify { bean.gift?.giftOpenStatus = 1 } }
    }
}
