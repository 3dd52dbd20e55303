package com.quanetia.moodtalker.memory

import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.chat.SpeechMemoryNewRecordBean
import com.quanetia.xindao.entity.speech.HealingUnreadMemoryNumBean
import com.quanetia.xindao.entity.speech.IMMemoryStarChartLightUpBody
import com.quanetia.xindao.entity.speech.MemoryMetaBean
import com.quanetia.xindao.entity.speech.MemoryTabBean
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel

/**
 * The memory tab's state, shared by the home activity and the memory pages: the memories of the
 * selected dimension (cached by memory type until new ones arrive), its description, the unread
 * counts, and the latest memory news from IM (a new memory, an upgrade, the inherit notice).
 */
class MemoryMainVM : BaseViewModel() {

    /** Memory types with new memories (IM type 53), until read. */
    val unreadTypeList = mutableListOf<Int>()

    /** Memories by memory type; cleared when IM brings new ones. */
    val memoryCacheData = HashMap<Int, List<MemoryMetaBean>>()

    val unreadNums = Store<List<HealingUnreadMemoryNumBean>>()

    val dimenSelected = Store<MemoryTabBean>()

    /** The memories of the selected dimension. */
    val list = Store<List<MemoryMetaBean>>()

    /** The selected dimension's description, and each new one as it changes. */
    val showDesc = Store<String>()
    val descChanged = LiveEvent<String>()

    /** The heal id whose memories were saved. */
    val memorySaved = LiveEvent<String>()

    val latestMemoryUpgradeIMBody = Store<IMMemoryStarChartLightUpBody?>()
    val latestMemoryHealId = Store<String?>()
    val memoryTabTip = Store<String?>()

    var latestMemoryIMBody: SpeechMemoryNewRecordBean? = null
        private set

    /** The inherit notice opens once per instance; the entry is marked when it was opened from it. */
    var inheritNoticeShowed = false
    var inheritEntry = false

    fun setLatestMemoryIMBody(body: SpeechMemoryNewRecordBean?) {
        latestMemoryIMBody = body
    }

    fun refreshUnreadNum() {
        onlyNet({ memoryService.getUnreadMemoryEv() }, success = { page ->
            val nums = page.list.orEmpty()
            unreadTypeList.removeAll { type -> nums.none { it.memoryType == type && (it.nonReadNum ?: 0) > 0 } }
            unreadNums.postValue(nums)
        }, showDialog = false, showToast = false)
    }

    /** The selected dimension's memories, from the cache or the server. */
    fun getPageData(showLoading: Boolean) {
        val type = dimenSelected.value?.id ?: return
        memoryCacheData[type]?.let {
            list.postValue(it)
            return
        }
        onlyNet({ memoryService.getTypeMemory(type) }, success = { page ->
            val memories = page.list.orEmpty()
            memoryCacheData[type] = memories
            list.postValue(memories)
            val desc = page.newTypeDescription ?: page.oldTypeDescription
            if (desc != showDesc.value) {
                showDesc.postValue(desc)
                if (page.newTypeDescription != null) descChanged.postEvent(page.newTypeDescription)
            }
        }, showDialog = showLoading)
    }
}
