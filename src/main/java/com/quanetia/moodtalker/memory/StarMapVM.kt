/*
 * Holds the memory star-map screen state as observable stores that are filled by network calls
 * made through onlyNet, which takes a request block, a success block and, in one call, an onFinish
 * block. The full star list is posted as it arrives, counted for lit stars and flattened into
 * header and star rows. The unlocked list is sorted and compared with a snapshot kept from the
 * previous response. That comparison decides between posting a full refresh flag and posting only
 * the changed items. The snapshots and the first-request flag are fields, so they persist between
 * calls on the same instance.
 */
package com.quanetia.moodtalker.memory

import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.cookielib.livedata.Store
import com.quanetia.loading.DisplayState
import com.quanetia.loading.LoadingBean
import com.quanetia.xindao.entity.speech.StarIdsBean
import com.quanetia.xindao.entity.speech.StarInfo
import com.quanetia.xindao.entity.speech.StarMapBean
import com.quanetia.xindao.entity.speech.StarMapSectionBean
import com.quanetia.xindao.entity.speech.StarMemoryDetailInfo
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel

class StarMapVM : BaseViewModel() {

    /**
     * Starts on the personal star chart before any request completes.
     */
    val showPage = Store(HomeMemoryPage.PERSONAL_STAR_CHART)

    val starInfoUnClockList = Store<List<StarInfo>>()

    /**
     * 所有星星列表
     */
    val starAllList = Store<List<StarMapBean>>()

    /**
     * 所有星星分组列表
     */
    val starAllSectionList = Store<List<StarMapSectionBean>>()

    /**
     * 启动星数
     */
    var starLightNum = Store<Int>()

    /**
     * 变化的星星ID列表
     */
    val starChangeIds = Store<List<Int>>()

    /**
     * 记录上一次的Order列表，用于比较
     */
    private var previousStarInfoOrder = listOf<Int>()
    
    /**
     * 记录上一次的完整数据，用于比较
     */
    private var previousStarInfoData = mapOf<Int, StarInfo>()

    /**
     * 变化的星星
     */
    val changedStarInfoItems = Store<List<StarInfo>>()

    /**
     * 刷新列表
     */
    val starRefreshLayout = Store<Boolean>()

    /**
     * 星星记忆详情列表
     */
    val starDetailsList = Store<List<StarMemoryDetailInfo>>()


    /**
     * Relies on StarInfo's equals, so what counts as a change is whatever that equality compares.
     */
    private fun hasDataChanged(old: StarInfo, new: StarInfo): Boolean {
        return old != new
    }

    /**
     * 切换到个人星图
     */
    fun changeShowPageToPerson() {
        showPage.postValue(HomeMemoryPage.PERSONAL_STAR_CHART)
    }

    /**
     * 全部星图，启用星星 不启动星星
     */
    fun getStarMapAllList() {
        // The loading indicator is shown inside the request block and hidden in onFinish, whose
        // three arguments are ignored.
        onlyNet({
            //通知显示页面网络加载中
            loadingScheduleState.postValue(LoadingBean(DisplayState.SHOW))
            memoryService.getStarMapAllList()
        }, { list ->
            starAllList.postValue(list)
            // 启动的星星数量
            val num = list?.flatMap { it.list ?: emptyList() }
                ?.filter { it.isAlreadyUnlocked }?.count() ?: 0
            // Counts unlocked stars across all clusters, for example clusters of 3 and 2 stars
            // with 4 unlocked give 4; a null list or null cluster lists count as 0.
            starLightNum.postValue(num)

            // This local list shadows the starAllList property, so the adds below go to the local
            // list only. Two clusters of 2 and 1 stars give header, star, star, header, star: 5
            // rows.
            val starAllList = mutableListOf<StarMapSectionBean>()
            list?.forEach {
                starAllList.add(StarMapSectionBean(true, it.starCluster))
                it.list?.forEach { star ->
                    starAllList.add(StarMapSectionBean(false, starInfo = star))
                }
            }
            starAllSectionList.postValue(starAllList)
        }, onFinish = { _, _, _ ->
            loadingScheduleState.postValue(LoadingBean(DisplayState.HIDE))
        })
    }

    /**
     * 获取变化的星星ID
     */
    fun getStarMapChangeStarIds() {
        onlyNet({
            memoryService.getStarMapChangeStarIds()
        }, { list ->
            starChangeIds.postValue(list)
        })
    }

    /**
     *  获取星星记忆详情列表
     */
    fun getStarMapDetailsList(ids: IntArray) {
        onlyNet({
            memoryService.getStarMapDetailsList(StarIdsBean(ids))
        }, { list ->
            starDetailsList.postValue(list)
        })
    }

    /**
     * 用户的记忆星图（即已解锁列表）
     */
    fun getStarMapUnlockList(): Boolean {
        onlyNet({
            memoryService.getStarMapUnlockList()
        }, { list ->
            list?.apply {
                // 按总数降序排列的新列表
                val sortedList = this.sortedByDescending { it.totalNum }
                // A null response skips everything in this block, including the first-request page
                // switch and the diffing.
                starInfoUnClockList.postValue(sortedList)
                
                // Only the first non-null response after creation or after
                // resetFirstRequestStarMapUnlock forces the personal page.
                if (isFirstRequestStarMapUnlock) {
                    showPage.postValue(HomeMemoryPage.PERSONAL_STAR_CHART)
                    isFirstRequestStarMapUnlock = false
                }
                
                // 检测Order列表是否有改变（新增、删除、顺序变化）
                val currentOrder = sortedList.map { it.id }
                // Comparing id lists element by element catches additions, removals and reordering
                // together.
                val isOrderChanged = currentOrder != previousStarInfoOrder
                
                // 更新数据并检测完整差异
                val currentData = sortedList.associateBy { it.id }
                val updateItems = mutableListOf<StarInfo>()
                var hasUnknownChanges = false
                
                // On the first response the snapshot is empty, so every item counts as new and a
                // non-empty list triggers a full refresh.
                for (newItem in sortedList) {
                    val oldItem = previousStarInfoData[newItem.id]
                    if (oldItem == null) {
                        // 新增的星星
                        hasUnknownChanges = true
                    } else if (hasDataChanged(oldItem, newItem)) {
                        // 有数据变化的星星
                        updateItems.add(newItem)
                    }
                }
                
                // 检测删除项
                val hasDeletedItems = previousStarInfoData.keys.any { oldId ->
                    currentData[oldId] == null
                }
                
                // 更新缓存数据
                previousStarInfoOrder = currentOrder
                // associateBy keeps the last item for a repeated id, and the snapshots are
                // replaced before anything is posted.
                previousStarInfoData = currentData
                
                // 处理不同的变化场景
                when {
                    // 顺序变化、新增或删除，使用全量刷新
                    isOrderChanged || hasUnknownChanges || hasDeletedItems -> {
                        // A full refresh takes precedence and any collected updateItems are
                        // dropped; for example ids going from [1,2] to [2,1] refresh even if
                        // contents also changed.
                        starRefreshLayout.postValue(true)
                    }
                    // 有局部变化，使用差分更新
                    updateItems.isNotEmpty() -> {
                        // Reached only when ids and order are unchanged and at least one item
                        // differs; otherwise nothing is posted.
                        changedStarInfoItems.postValue(updateItems)
                    }
                }
            }
        })
        // The return value does not depend on the request; results reach observers only through
        // the stores.
        return false
    }

    /**
     * 重置第一次加载状态
     */
    fun resetFirstRequestStarMapUnlock() {
        isFirstRequestStarMapUnlock = true
    }

    /**
     * 星星亮起的动画
     */
    val showStarMapNewLightUpAnim = LiveEvent<Boolean>()


    fun showStarMapNewLightUpAnim(isShow: Boolean) {
        showStarMapNewLightUpAnim.postEvent(isShow)
    }
    /**
     * 删除已点亮记忆星图
     */
    fun starMapDeleteMemory(memoryId: Int) {
        onlyNet({
            memoryService.starMapDeleteMemory(memoryId)
        }, {
            // Posted only from the success block, carrying the id that was passed in.
            deleteMemoryId.postValue(memoryId)
        })
    }

    /**
     * 已删除的记忆ID
     */
    val deleteMemoryId = LiveEvent<Int>()

    // 是否首次请求已解锁星图
    private var isFirstRequestStarMapUnlock = true

    /**
     * 加载状态
     */
    val loadingScheduleState = Store<LoadingBean>()
}
