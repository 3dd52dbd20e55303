/*
 * Loads a paged list of TheaterItemBean from momentService and fetches group chat info once,
 * keeping the rest of the screen state in Stores. initData fetches the group info and the first
 * page, and nextPage pages onward from the last item's publishTime. Atomic guards drop duplicate
 * requests, and only the error callbacks clear them. startDivisionLoop must be called before
 * timeDivision refreshes itself.
 */
package com.quanetia.moodtalker.moments

import org.kodein.di.instance
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.livedata.Store
import com.quanetia.loading.EmptyConfig
import com.quanetia.loading.LoadingConfig
import com.quanetia.xindao.entity.broadcast.GroupChatMetaInfo
import com.quanetia.xindao.entity.post.ReplyMeListItem
import com.quanetia.xindao.entity.post.TheaterItemBean
import com.quanetia.xindao.feature.base.viewmodel.ListLoadMoreVM
import com.quanetia.xindao.feature.base.viewmodel.LoadState
import com.quanetia.xindao.route.util.getAppKodein
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class HomeMomentVM : ListLoadMoreVM<TheaterItemBean>() {

    val userLatestMention: Store<ReplyMeListItem> by getAppKodein().instance<Store<ReplyMeListItem>>("User@UserLatestMentionStore")

    /**
     * 首页时间段
     */
    val timeDivision = Store<TimePeriod>()

    /**
     * 广播
     */
    val groupDetail = Store<GroupChatMetaInfo>()

    /**
     * 客户端时区
     */
    var timezone: String? = null

    /**
     * Holds the publishTime cursor of the last page request; -1 marks the first page, and an error
     * resets it to 0.
     */
    private val listLock = AtomicLong()

    /**
     * Once set, it is cleared only on error, so group info is fetched at most once after it
     * succeeds.
     */
    private val groupLock = AtomicBoolean()

    private val toggleLock = AtomicBoolean()

    private var divisionJob: Job? = null

    override fun initData(showLoading: Boolean) {
        getGroupChatDetail()
        getList(showLoading = showLoading)
    }

    override fun nextPage() {
        if (hasMore) {
            // The last item's publishTime serves as the cursor for the next page.
            getList(list.value?.lastOrNull())
        } else {
            loadMoreState.postValue(LoadState.END)
        }
    }

    /**
     * 重新拉取 [momentId] 对应的话剧并替换列表中的旧数据
     */
    fun onMomentUpdate(momentId: String) {
        // Ids that are not in the current list are ignored, with no network call.
        list.value?.find { it.id == momentId } ?: return
        onlyNet({ momentService.getMomentPage(null, momentId = momentId) }, {
            it?.list?.firstOrNull()?.let { nt ->
                list.modify {
                    // The cast lets the refreshed item replace the old one at the same index.
                    val d = this as MutableList<TheaterItemBean>
                    d.indexOfFirst { it.id == momentId }
                        .takeIf { it != -1 }
                        ?.let {
                            d[it] = nt
                        }
                }
            }
        }, showDialog = false, showToast = false)
    }

    /**
     * 标记 [id] 对应的话剧为已读
     */
    fun onTheaterRead(id: String?) {
        if (id == null) return
        val theaters = list.value ?: return
        val theater = theaters.find { it.id == id } ?: return
        // The item changes only if it is still unread or has a positive unread count. For example,
        // readFlag 1 with unreadCount 0 skips modify.
        if (!theater.isRead || (theater.unreadCount ?: 0) > 0) {
            // 更新已读
            list.modify {
                theater.readFlag = 1
                theater.unreadCount = 0
            }
        }
    }

    private fun getGroupChatDetail() {
        if (groupLock.getAndSet(true)) return
        onlyNet({ broadcastService.getGroupInfo() }, {
            groupDetail.postValue(it)
        }, showDialog = false, error = { _, _ ->
            groupLock.set(false)
        })
    }

    private fun getList(lastItem: TheaterItemBean? = null, showLoading: Boolean = true) {
        // A null lastItem never matches, so the first page is always requested. A repeat request
        // with the same cursor, such as 1700, is dropped.
        if (listLock.get() == lastItem?.publishTime?.toLong()) return
        listLock.set(lastItem?.publishTime ?: -1)
        onlyNet({ momentService.getMomentPage(null, lastId = lastItem?.publishTime) },
            { loadData(it, lastItem != null) },
            showDialog = showLoading,
            loading = LoadingConfig(cancelable = true),
            empty = EmptyConfig(),
            error = { _, _ -> listLock.set(0) })
    }

    /**
     * 每 16s（在 [lifecycleScope] 中）刷新 [timeDivision]
     */
    fun startDivisionLoop(timezone: String? = null) {
        this.timezone = timezone
        timeDivision.postValue(System.currentTimeMillis().getTimePeriod(timezone) ?: TimePeriod.Morning)
        divisionChanged()
    }

    private fun divisionChanged() {
        // Only one loop runs at a time. Later calls still update timezone and post the current
        // period at once.
        if (divisionJob?.isActive == true) return
        divisionJob?.cancel()
        divisionJob = lifecycleScope.launch {
            while (isActive) {
                // The wait comes first, since startDivisionLoop has already posted the current
                // value.
                delay(16000L)
                timeDivision.postValue(
                    System.currentTimeMillis().getTimePeriod(timezone) ?: TimePeriod.Morning
                )
            }
        }
    }

    fun toggleFirstTheater(onSuccess: (String) -> Unit) {
        // The lock stays set after success, so later calls are ignored until an error clears it.
        if (toggleLock.getAndSet(true)) return
        onlyNet({ momentService.openFirstTheater() }, { onSuccess(it) }, showDialog = false, error = { _, _ ->
            toggleLock.set(false)
        })
    }
}
