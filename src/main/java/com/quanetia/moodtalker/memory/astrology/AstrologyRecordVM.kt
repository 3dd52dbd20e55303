/*
 * Loads astrology records page by page, using the last loaded record's timestamp as the cursor.
 * initData requests the first page, and nextPage either requests the next one or reports the end.
 * combineList sets showDate on the first record of each date, so the list shows one date line per
 * day, including across page boundaries.
 */
package com.quanetia.moodtalker.memory.astrology

import com.quanetia.util.getDateStr
import com.quanetia.xindao.entity.AstrologyRecordBean
import com.quanetia.xindao.entity.PageResp
import com.quanetia.xindao.entity.PageResult
import com.quanetia.xindao.feature.base.viewmodel.ListLoadMoreVM
import com.quanetia.xindao.feature.base.viewmodel.LoadState

class AstrologyRecordVM : ListLoadMoreVM<AstrologyRecordBean>() {

    /**
     * A null last means the first page. On a later page, last's timestamp is sent as the cursor
     * and the result is treated as load-more.
     */
    private fun requestList(last: AstrologyRecordBean? = null, showDialog: Boolean = false) {
        onlyNet({
            memoryService.getAstrologyRecord(last?.timestamp)
        }, {
            loadData(combineList(it, last != null), last != null)
        }, showDialog = showDialog)
    }

    fun combineList(pageData: PageResp<AstrologyRecordBean>?, loadMore: Boolean): PageResult<AstrologyRecordBean>? {
        pageData ?: return pageData
        // On load-more the date of the last loaded record is the starting point. A new page that
        // begins on that same day then shows no second date line.
        var lastDateStr: String? = if (!loadMore) null else getDateStr(list.value?.lastOrNull()?.timestamp)
        pageData.list?.forEach {
            val dateStr = getDateStr(it.timestamp)
            if (lastDateStr != dateStr) {
                it.showDate = true
                lastDateStr = dateStr
            }
        }
        return pageData
    }

    override fun initData(showLoading: Boolean) {
        requestList(null, showLoading)
    }

    override fun nextPage() {
        // Paging stops when hasMore is false, or when the last record has no timestamp to use as
        // the cursor.
        if (hasMore && list.value?.lastOrNull()?.timestamp != null) {
            requestList(list.value?.lastOrNull(), false)
        } else {
            loadMoreState.postValue(LoadState.END)
        }
    }
}
