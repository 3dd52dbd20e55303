/*
 * Shows a fetched meet list five items per page, wrapping back to the first page, and resumes the
 * last viewed page across fetches. initMeet fills matchList and picks showIndex. loadNextPage
 * advances showIndex and saves it. loadPage slices matchList into showList. netLock blocks
 * overlapping fetches until the request succeeds or fails.
 */
package com.quanetia.xindao.bratatro.impress

import com.quanetia.cookielib.livedata.DelayedLiveData
import com.quanetia.cookielib.livedata.StateLiveData
import com.quanetia.cookielib.toIntOrDefault
import com.quanetia.storage.LocalStorage
import com.quanetia.xindao.entity.speech.SpeechMeetInfo
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import java.util.concurrent.atomic.AtomicBoolean

class ImpressListVM : BaseViewModel() {

    // 展示列表
    val showList = DelayedLiveData<List<SpeechMeetInfo>>()

    // 加载状态
    val showLoading = StateLiveData<Boolean>()

    // 缓存列表
    private val matchList = mutableListOf<SpeechMeetInfo>()

    // 缓存页码
    private var showIndex = 0

    // 防多次调接口
    private val netLock = AtomicBoolean()


    /**
     * The saved page is restored only when the stored healId equals the first healId of the new
     * list; otherwise paging restarts at page 0.
     */
    fun initMeet(force: Boolean = true) {
        // 已有数据且非强制刷新时不重复调接口
        if (!force && matchList.isNotEmpty()) {
            return
        }
        // 防重复调接口
        if (netLock.getAndSet(true)) {
            return
        }
        // netLock is cleared when the request finishes, so later refreshes can fetch again.
        showLoading.emit(true)
        request({
            speechServer.getMeetList()
        }, onSuccess = {
            netLock.set(false)
            matchList.clear()
            matchList.addAll(it ?: emptyList())
            val lastShowIndexStr = LocalStorage.get("impress@lastShowIndex", "") as String
            val showIndexArr = lastShowIndexStr.split(",")
            // 按照缓存返回相同数据
            showIndex = if (showIndexArr.first() == matchList.firstOrNull()?.healId)
                showIndexArr.last().toIntOrDefault(0)
            else 0
            loadPage(showIndex)
        }, onError = { _, _, _ ->
            netLock.set(false)
        })
    }

    // 加载下一页
    fun loadNextPage() {
        if (matchList.isNotEmpty()) {
            showLoading.emit(true)
            // Pre-increment moves to the next page; with 12 items, index 3 gives start 15, so
            // loadPage wraps to page 0.
            loadPage(++showIndex, 800)
            // Written after loadPage so a wrap to 0 is saved, as "healId,index" for initMeet to
            // split.
            LocalStorage.put("impress@lastShowIndex", "${matchList.firstOrNull()?.healId},$showIndex")
        } else {
            initMeet(false)
        }
    }

    private fun loadPage(index: Int, delay: Int = 0) {
        val total = matchList.size
        if (total <= 0) {
            showList.emit(emptyList())
            return
        }
        var start = index * 5
        if (start >= total) {
            start = 0
            showIndex = 0
        }
        // The last page may be short: 12 items on page 2 gives 10 until 12.
        val end = (start + 5).coerceAtMost(total)
        val list = matchList.subList(start, end).toList()
        showList.delayNext(delay)
        showList.emit(list)
    }
}
