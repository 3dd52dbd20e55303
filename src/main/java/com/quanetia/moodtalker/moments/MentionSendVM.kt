/*
 * Pages mention posts from momentService into the inherited list and removes deleted posts from it
 * locally. initData loads the first page with no cursor, while nextPage uses the last loaded post
 * as the cursor or posts LoadState.END once hasMore is false.
 */
package com.quanetia.moodtalker.moments

import com.quanetia.loading.EmptyConfig
import com.quanetia.util.dp
import com.quanetia.xindao.entity.post.PostDetailBean
import com.quanetia.xindao.feature.base.viewmodel.ListLoadMoreVM
import com.quanetia.xindao.feature.base.viewmodel.LoadState

/**
 *
 * 艾特我的 我发出去的 的ViewModel
 */
class MentionSendVM : ListLoadMoreVM<PostDetailBean>() {

    override fun initData(showLoading: Boolean) {
        getList(showLoading = showLoading)
    }

    override fun nextPage() {
        if (hasMore) {
            // The last post's publishTimestamp is the cursor. If the list is empty, lastItem is
            // null, so this requests the first page again.
            getList(list.value?.lastOrNull(), false)
        } else {
            loadMoreState.postValue(LoadState.END)
        }
    }

    private fun getList(
        lastItem: PostDetailBean? = null,
        showLoading: Boolean = true
    ) {
        val tips = 170.dp
        onlyNet(
            request = { momentService.fetchMentions(lastItem?.publishTimestamp) },
            success = { resp -> loadData(resp, lastItem != null) },
            showDialog = showLoading,
            empty = EmptyConfig(
                R.drawable.moment_mention_empty,
                "发送/回复碎碎念，和动物伙伴们群聊起来吧",
                iconSize = tips)
        )

    }

    fun onDeleteItem(moment: PostDetailBean?) {
        if (moment == null) return
        // Posts are matched by momentId rather than by reference. Only the first match is removed,
        // and an unknown id leaves the list unchanged.
        val item = list.value?.find { it.momentId == moment.momentId }
        item?.let {
            list.modify { _ ->
                (this as MutableList<PostDetailBean>).remove(it)
            }
        }
    }

}
