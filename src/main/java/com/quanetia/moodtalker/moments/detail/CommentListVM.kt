/*
 * ViewModel for a comment detail screen: it loads one top-level comment with its replies, and lets
 * the user like, reply to and delete them. Results reach the UI through the LiveEvent and Store
 * fields. enterComment stores a target reply id and reply flag, then triggers initData, which
 * fetches only when commentDetail already holds an id. getList publishes the detail, passes its
 * replies to loadData as one page, and scrolls to the stored reply once. Every mutation changes
 * local state only inside the success callback of its network call.
 */
package com.quanetia.moodtalker.moments.detail

import android.text.TextUtils
import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.cookielib.livedata.Store
import com.quanetia.loading.EmptyConfig
import com.quanetia.moodtalker.moments.R
import com.quanetia.util.ToastUtils
import com.quanetia.util.getDp
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.entity.PageResp
import com.quanetia.xindao.entity.post.PostCommentBean
import com.quanetia.xindao.entity.post.PostCommentBody
import com.quanetia.xindao.feature.base.viewmodel.LoadState
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.routeHttp
import logging.AppLogger

class CommentListVM : BaseCommentVM() {

    /** 发布成功的评论 */
    val commentEvent = LiveEvent<PostCommentBean>()

    /** 当前评论详情 */
    val commentDetail = Store<PostCommentBean>()

    /** 已删除的评论 */
    val delCommentEvent = LiveEvent<PostCommentBean>()

    val replyComment = LiveEvent<PostCommentBean>()

    val baseCommentChanged = LiveEvent<PostCommentBean>()

    /** 要滚动到的位置，以及是否回复 */
    val scrollToPosition = Store<Pair<Int, Boolean>>()

    /**
     * Reply id to scroll to after the next load; cleared after first use so later refreshes do not
     * scroll again.
     */
    private var enterComment: String? = null

    private var shouldReply: Boolean = false

    private val emptyConf = EmptyConfig(
        R.drawable.ic_moments_empty,
        "还没人评论呢，抢个一楼吧",
        getDp(52),
    )

    /**
     * The whole reply list arrives inside the detail response, so it is wrapped as a single
     * PageResp with zero paging values.
     */
    private fun getList(id: String, showLoading: Boolean = false) {
        onlyNet({
            momentService.getCommentDetail(id)
        }, success = {
            commentDetail.postValue(it)
            loadData(PageResp(0, 0, it?.replyList), false)
            if (!enterComment.isNullOrEmpty()) {
                scrollToPosition(it?.replyList, enterComment, shouldReply)
                // Cleared only when a non-empty id was pending, whether or not a matching reply
                // was found.
                enterComment = null
            }
        }, showDialog = showLoading, empty = emptyConf)
    }

    fun delComment(bean: PostCommentBean) {
        onlyNet(request = {
            momentService.delComment(bean.id ?: "")
        }, success = {
            ToastUtils.showToast("回应已删除")
            delCommentEvent.postEvent(bean)
            if (bean.id != commentDetail.value?.id) {
                list.modify {
                    (this as MutableList<PostCommentBean>).remove(bean)
                }
            }
        })
    }

    fun enterComment(cmtId: String?, reply: Boolean?) {
        enterComment = cmtId
        shouldReply = reply ?: false
        initData(true)
    }

    override fun initData(showLoading: Boolean) {
        // Fetches only if commentDetail was set beforehand; otherwise initData does nothing.
        if (commentDetail.value?.id.isNullOrEmpty().not()) {
            getList(commentDetail.value?.id!!, showLoading)
        }
    }

    fun likeBaseComment() {
        commentDetail.value?.let { detail ->
            detail.id?.let { id ->
                val type = if (detail.liked) 2 else 1
                // type 2 undoes an existing like and type 1 adds one, chosen from the current
                // liked flag.
                onlyNet(request = {
                    momentService.likeComment(id, type)
                }, success = {
                    commentDetail.modify {
                        // Example: likeCounter 5 with liked true gives type 2, so likeCounter
                        // becomes 4 and change is left untouched.
                        val currentLikeCount = likeCounter
                        clickLiked = type
                        likeCounter = currentLikeCount + if (type == 2) -1 else 1
                        if (type == 1) {
                            change = true
                        }
                    }
                    baseCommentChanged.postEvent(commentDetail.value)
                    if (type == 1) {
                        event("DTXQ0004")
                    }
                })
            }
        }
    }

    fun likeComment(id: String?, type: Int) {
        id ?: return
        onlyNet(request = {
            momentService.likeComment(id, type)
        }, success = {
            list.modify {
                // Only the reply whose id matches is updated, and the type argument is not applied
                // locally here.
                find { it.id == id }?.changeLike()
            }
            if (type == 1) {
                event("DTXQ0004")
            }
        })
    }

    override fun nextPage() {
        // All replies come in one response, so paging ends at once.
        loadMoreState.postValue(LoadState.END)
    }

    fun postComment(req: PostCommentBody) {
        if (req.content.isNullOrEmpty()) {
            ToastUtils.showToast("评论内容不能为空")
            return
        }
        routeHttp(request = {
            momentService.submitComment(req)
        }, success = { comment ->
            ToastUtils.showToast("发布成功")
            comment?.let { cmt ->
                commentEvent.postEvent(cmt)
                // New comments are appended only when the list has already been loaded.
                if (list.value != null) {
                    list.modify {
                        (this as MutableList<PostCommentBean>).add(cmt)
                    }
                }
            }
            commentDetail.modify {
                // Example: replyCounter 3 becomes 4; a null detail is left unchanged.
                this?.let { it.replyCounter = it.replyCounter + 1 }
            }
            event(if (req.type == 1) "DTXQ0001" else "DTXQ0002")
        }, showToast = true)
    }

    /**
     * Scans in order and posts the index of the first reply with a matching id, paired with the
     * reply flag. Each non-matching entry is logged. Example: a match at index 2 logs misses at 0
     * and 1, then posts (2, shouldReply).
     */
    private fun scrollToPosition(list: List<PostCommentBean>?, id: String?, shouldReply: Boolean = false) {
        if (list.isNullOrEmpty() || id.isNullOrEmpty()) {
            return
        }
        loop@ for ((index, comment) in list.withIndex()) {
            if (TextUtils.equals(id, comment.id)) {
                scrollToPosition.postValue(index to shouldReply)
                val msg = "滚动到 $index"
                AppLogger.tag("").d(msg)
                if (isFileLoggingEnabled()) {
                    fileLogger?.writeLog(msg)
                }
                break@loop
            } else {
                val msg = "不是它  $index"
                AppLogger.tag("").d(msg)
                if (isFileLoggingEnabled()) {
                    fileLogger?.writeLog(msg)
                }
            }
        }
    }
}
