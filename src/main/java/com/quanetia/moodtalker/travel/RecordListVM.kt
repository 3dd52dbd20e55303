/*
 * Builds the paged travel record list and puts a date header entry before each record that starts
 * a new day. initData loads the first page. nextPage asks for the next one, using the last loaded
 * record's createTimestamp as the cursor. Each response goes through wrapList before loadData.
 */
package com.quanetia.moodtalker.travel

import com.quanetia.loading.EmptyConfig
import com.quanetia.util.TimeUtils
import com.quanetia.xindao.entity.PageResp
import com.quanetia.xindao.entity.PageResult
import com.quanetia.xindao.entity.travel.TravelDetailBean
import com.quanetia.xindao.feature.base.viewmodel.ListLoadMoreVM
import com.quanetia.xindao.feature.base.viewmodel.LoadState

class RecordListVM : ListLoadMoreVM<TravelDetailBean>() {

    // A date header is needed when the item falls on another day than the previous one
    private fun isShouldHeader(date: Long?, bean: TravelDetailBean): Boolean {
        val lastTaskTime = date ?: return true
        val lastDay = TimeUtils.date2String(lastTaskTime, "yyyyMMdd")
        val nowDay = TimeUtils.date2String(bean.createTimestamp, "yyyyMMdd")
        // A record with a null or non-positive timestamp gets no header unless there is no earlier
        // date to compare with.
        return (bean.createTimestamp ?: 0L) > 0L && lastDay != nowDay
    }

    private fun requestList(last: TravelDetailBean? = null, showRefresh: Boolean = true) {
        val config = EmptyConfig(emptyStr = "还没有分身旅程")
        onlyNet({
            travelService.travelRecord(last?.createTimestamp)
        }, {
            loadData(wrapList(it, last != null), last != null)
        }, showDialog = showRefresh, empty = config)
    }

    private fun wrapList(data: PageResp<TravelDetailBean>?, loadMore: Boolean): PageResult<TravelDetailBean>? {
        // A null or empty page is handed back unchanged, with no headers added.
        data?.list.isNullOrEmpty() && return data

        // On load-more, the comparison starts from the last item already shown, so a page that
        // continues the same day adds no second header.
        var lastItem = if (loadMore && !list.value.isNullOrEmpty()) {
            list.value?.lastOrNull()
        } else null

        val list = ArrayList<TravelDetailBean>()
        data?.list?.forEach {
            if (isShouldHeader(lastItem?.createTimestamp,it)) {
                // Header entries carry type -1 and the record's own timestamp. For example, days
                // A, A, B on a first page become header A, A, A, header B, B.
                list.add(TravelDetailBean(createTimestamp = it.createTimestamp, type = -1))
                lastItem = it
            }
            list.add(it)
        }
        return PageResp(0, data?.nextHasMore, list)
    }

    override fun initData(showLoading: Boolean) {
        requestList(showRefresh = showLoading)
    }

    override fun nextPage() {
        if (hasMore && list.value?.lastOrNull()?.createTimestamp != null) {
            requestList(list.value?.lastOrNull(), showRefresh = false)
        } else {
            loadMoreState.postValue(LoadState.END)
        }
    }
}
