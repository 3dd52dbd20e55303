/*
 * Loads the reply and mention list for MentionMeFrag through momentService, paging by the
 * publishTimestamp of the last loaded item, and holds the entry ids the fragment passes in.
 */
package com.quanetia.moodtalker.moments

import com.quanetia.loading.EmptyConfig
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.post.ReplyMeListItem
import com.quanetia.xindao.feature.base.viewmodel.ListLoadMoreVM
import com.quanetia.xindao.feature.base.viewmodel.LoadState

class MentionMeVM : ListLoadMoreVM<ReplyMeListItem>() {

    var entryMoment: String? = null
    var entryComment: String? = null

    /**
     * A null lastItem requests the first page with a null timestamp, and loadData appends only
     * when lastItem is present; the empty config supplies the drawable and message shown when
     * nothing is returned.
     */
    private fun getList(lastItem: ReplyMeListItem? = null, showLoading: Boolean = true) {
        onlyNet({
            momentService.fetchReplyMeList(lastItem?.publishTimestamp)
        }, {
            loadData(it, lastItem != null)
        }, showDialog = showLoading, empty = EmptyConfig(R.drawable.moment_mention_empty, "发送/回复碎碎念，和动物伙伴们群聊起来吧", getDp(170)),)
    }

    override fun initData(showLoading: Boolean) {
        getList(showLoading = showLoading)
    }

    /**
     * When hasMore is false, no request is made and the footer state is set to END.
     */
    override fun nextPage() {
        if (hasMore) {
            getList(list.value?.lastOrNull())
        } else {
            loadMoreState.postValue(LoadState.END)
        }
    }
}
