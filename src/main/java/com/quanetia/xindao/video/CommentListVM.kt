/*
 * Loads an article's comments page by page through videoService and handles deleting, liking and
 * posting them, changing the shared list store only after the server call succeeds. bindArticle
 * must run before initData, because every page request reads articleId. Each following page uses
 * the last loaded comment's id as its cursor. Post results reach observers through commentResult,
 * keyed by the caller's tag, and through commentEvent.
 */
package com.quanetia.xindao.video

import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.cookielib.livedata.Store
import com.quanetia.loading.EmptyConfig
import com.quanetia.util.ToastUtils
import com.quanetia.xindao.entity.CommentBody
import com.quanetia.xindao.entity.EventBulletBean
import com.quanetia.xindao.entity.PostcardComment
import com.quanetia.xindao.feature.base.viewmodel.ListLoadMoreVM
import com.quanetia.xindao.feature.base.viewmodel.LoadState
import java.util.concurrent.atomic.AtomicBoolean

class CommentListVM : ListLoadMoreVM<PostcardComment>() {

    val commentEvent = LiveEvent<PostcardComment>()
    val commentResult = Store<Pair<String, Boolean>>()
    private var articleId = ""
    val foldList = Store<List<PostcardComment>>()
    val showFoldList = Store(false)
    /**
     * Set by postComment and cleared in its onFinish, so only one post is in flight at a time.
     */
    private val commenting = AtomicBoolean(false)

    fun bindArticle(id: String) {
        this.articleId = id
    }

    private fun getList(id: String, lastId: String? = null, showLoading: Boolean = false) = onlyNet({
        videoService.getCommentList(id, lastId)
    }, { data ->
        // The folded comments are only published once the last page has been reached
        if (data == null || !data.next()) foldList.postValue(data?.foldList ?: emptyList())
        // A non-null lastId marks a page loaded by nextPage, as opposed to the first load from
        // initData.
        loadData(data, lastId != null)
    }, showDialog = showLoading, empty = EmptyConfig())

    override fun initData(showLoading: Boolean) {
        getList(articleId, showLoading = showLoading)
    }

    override fun nextPage() {
        // The last comment's id is the cursor, so paging ends when hasMore is false or that id is
        // missing or empty.
        if (hasMore && !list.value?.lastOrNull()?.id.isNullOrEmpty()) {
            getList(articleId, list.value?.lastOrNull()?.id)
        } else {
            loadMoreState.postValue(LoadState.END)
        }
    }

    fun delComment(dCom: PostcardComment) {
        if (dCom.id == null) return
        onlyNet({
            videoService.delComment(dCom.id!!)
        }, {
            ToastUtils.showToast("回应已删除")
            // Removes the comment from the list only after the server confirms the delete.
            list.modify { (this as MutableList<PostcardComment>).remove(dCom) }
        })
    }

    fun likeComment(id: String?, type: Int) {
        if (id == null) return
        onlyNet({
            videoService.likeComment(id, type)
        }, {
            list.value?.let { comments ->
                comments.find { it.id == id }?.run {
                    changeLike()
                }
                // changeLike updates the found comment in place, so rePost sends out the same list
                // again to notify observers.
                list.rePost()
            }
        })
    }

    fun postComment(tag: String, req: CommentBody, onSuccess: (PostcardComment?) -> Unit) {
        // getAndSet returns the old flag, so a call made while a post is pending returns at once
        // without a request.
        if (commenting.getAndSet(true)) return
        onlyNet({
            videoService.publishComment(req)
        }, {
            ToastUtils.showToast("发布成功")
            onSuccess(it)
            it?.let {
                commentEvent.postEvent(it)
                if (list.value != null) {
                    // New comments go to index 0, and only when a list has already loaded.
                    list.modify { _ -> (this as MutableList<PostcardComment>).add(0, it) }
                }
            }

            // Comments with bulletScreen 1 are also sent on as an EventBulletBean.
            if (it != null && it.bulletScreen == 1) {
                VideoEvent.publishComment.postEvent(
                    it.run {
                        EventBulletBean(
                            id,
                            content,
                            1
                        )
                    }
                )
            }
            commentResult.postValue(tag to true)
        }, { _, _ ->
            commentResult.postValue(tag to false)
        }, showDialog = false, onFinish = { _, _, _ ->
            commenting.set(false)
        })
    }
}
