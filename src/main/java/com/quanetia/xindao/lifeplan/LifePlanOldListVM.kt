/*
 * Loads life-plan chapters in descending order, one page at a time, using the id of the last
 * loaded chapter as the cursor for the next request. The first page comes from initData, and later
 * pages come from nextPage until hasMore is false.
 */
package com.quanetia.xindao.lifeplan

import com.quanetia.xindao.entity.lifeplan.LifePlanChapterBean
import com.quanetia.xindao.feature.base.utils.getPageSize
import com.quanetia.xindao.feature.base.viewmodel.ListLoadMoreVM
import com.quanetia.xindao.feature.base.viewmodel.LoadState

class LifePlanOldListVM : ListLoadMoreVM<LifePlanChapterBean>() {

    fun getList(lastItem: LifePlanChapterBean? = null, showLoading: Boolean = true) {
        onlyNet({
            lifePlanService.getChapterListDesc(lastItem?.chapterId, getPageSize())
        }, {
            // A non-null lastItem tells loadData that this is a follow-up page rather than a fresh
            // first page.
            loadData(it, lastItem != null)
        }, showDialog = showLoading)
    }

    override fun initData(showLoading: Boolean) {
        getList(null, showLoading)
    }

    override fun nextPage() {
        if (hasMore) {
            getList(list.value?.lastOrNull(), true)
        } else {
            // When no more pages exist, END is posted and no request is made.
            loadMoreState.postValue(LoadState.END)
        }
    }
}
