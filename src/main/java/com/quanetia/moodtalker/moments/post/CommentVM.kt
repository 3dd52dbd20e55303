/*
 * Holds the state behind a post's comment list and the actions on it: loading pages, publishing
 * comments and replies, liking and deleting. Each load goes through api.getCommentList with a
 * direction taken from inverseMode and an operation code, then appends, prepends or replaces
 * entries in the inherited list. After a publish, like or delete succeeds, the loaded list is
 * patched in place rather than reloaded. dataInfo must be assigned before refresh,
 * toggleInverseMode or any publish call, because those read it directly. The Store and LiveEvent
 * fields carry scroll targets, success and delete notices, and like counts out to observers.
 */
package com.quanetia.moodtalker.moments.post

import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.cookielib.livedata.Store
import com.quanetia.loading.EmptyConfig
import com.quanetia.moodtalker.moments.R
import com.quanetia.util.DimensionUtils
import com.quanetia.util.ToastUtils
import com.quanetia.util.logger.d
import com.quanetia.xindao.entity.PageResult
import com.quanetia.xindao.entity.post.CommentCheckBean
import com.quanetia.xindao.entity.post.PostCommentBean
import com.quanetia.xindao.entity.post.PostCommentBody
import com.quanetia.xindao.entity.post.WrapPostDetailBean
import com.quanetia.xindao.feature.base.viewmodel.LoadState
import com.quanetia.xindao.route.util.event
import ext.findWithIndex
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Adds post-specific loading modes (forward, earlier and inverse) and reply handling on top of
 * BaseCommentVM's list, hasMore, state and requestWithDefaults.
 */
class CommentVM : BaseCommentVM() {

    /**
     * Reading this before it is assigned throws, so the owner has to set it before calling
     * anything that uses momentId.
     */
    lateinit var dataInfo: WrapPostDetailBean

    /**
     * Holds the index of the target comment within the page just returned, paired with the reply
     * value passed through from openCommentInput.
     */
    val scrollToPosition = Store<Pair<Int, Int>>()
    val commentSuccess = LiveEvent<Boolean>()
    val delCommentEvent = LiveEvent<PostCommentBean>()
    val commentClick = LiveEvent<CommentCheckBean>()
    val replyComment = LiveEvent<Pair<PostCommentBean, PostCommentBean>>()

    /**
     * true requests the comment list with isReversed = 2, false with isReversed = 1.
     */
    val inverseMode = Store(false)

    //防止重复删除评论
    private val delLock = AtomicBoolean(false)

    /**
     * Taken from commentData.pre() after every successful load; when it is false in inverse mode,
     * a new top-level comment can be placed at index 0.
     */
    val preMore = Store(false)

    private val emptyConf: EmptyConfig by lazy {
        EmptyConfig(
            R.drawable.ic_moments_empty, "还没人评论呢，抢个一楼吧",
            DimensionUtils.dpToPx(52)
        )
    }

    /**
     * showLoading is ignored; every refresh is an initial load (action 3) that still carries any
     * pending enterComment, and a null momentId is sent as "".
     */
    override fun refresh(showLoading: Boolean) {
        loadComments(dataInfo.momentId ?: "", 3, enterComment)
    }

    /**
     * Set by openCommentInput and cleared once a load has scrolled to it, so a refresh before that
     * load succeeds still targets the same comment.
     */
    private var enterComment: String? = null

    /**
     * 在已加载的列表中查找评论并滚动到它所在的位置，找不到时提示已删除。
     */
    private fun scrollToComment(list: List<PostCommentBean>?, commentId: String?, reply: Int = 0) {
        // An empty page while a target id was requested means the comment no longer exists, so the
        // user is told it was deleted.
        if (list.isNullOrEmpty()) {
            if (!commentId.isNullOrEmpty()) {
                ToastUtils.toast("该回应已删除")
            }
            return
        }

        if (commentId.isNullOrEmpty()) {
            return
        }

        // The first element of the match is used as the scroll position.
        val found = list.findWithIndex { it.id == commentId }
        if (found != null) {
            scrollToPosition.update(found.first to reply)
            d { "滚动到 ${found.first}" }
        } else {
            ToastUtils.toast("该回应已删除")
        }
    }

    /**
     * A non-empty commentId turns on inverse mode before the load, so the request already uses
     * isReversed = 2; a null contentId throws at the !!.
     */
    fun openCommentInput(
        contentId: String?,
        commentId: String?, reply: Int = 0
    ) {
        enterComment = commentId
        if (commentId.isNullOrEmpty()) {
        } else {
            inverseMode.update(true)
        }
        loadComments(contentId!!, 3, commentId, reply)
    }

    /**
     * Flips the direction, then reloads from scratch; action 3 without a commentId goes out as
     * opType 1.
     */
    fun toggleInverseMode() {
        if (dataInfo.momentId.isNullOrEmpty()) return
        inverseMode.update(!inverseMode.value)
        loadComments(dataInfo.momentId!!, 3)
    }

    fun publishTopComment(text: String) {
        if (dataInfo.momentId.isNullOrEmpty()) return
        publishPostComment(
            id = null,
            replyId = null,
            text = text,
            level = 1
        )
    }

    /**
     * With a parent, id is the parent's id and replyId is the comment being answered; without one,
     * id is the comment's own id and replyId is null. A comment of type 1 gives level 2, any other
     * type gives level 3.
     */
    fun replyToComment(parentCmt: PostCommentBean?, comment: PostCommentBean, text: String) {
        if (dataInfo.momentId.isNullOrEmpty()) return
        val replyId = parentCmt?.id ?: comment.id
        val targetId = if (parentCmt != null) {
            comment.id
        } else null

        publishPostComment(
            id = replyId,
            replyId = targetId,
            text = text,
            level = if (comment.type == 1) {
                /* 回复主评论 */ 2
            } else /* 回复二级评论 */ {
                3
            }
        )
    }

    /**
     * 发布盖楼回复行为，层级结构最多三级：
     *
     * 一级 | 普通评论
     * 二级 | 楼中回复
     * 三级 | 楼中对楼回复
     *
     * level标识回复内容的层级
     * 1-普通评论、2-楼中回复、3-楼中对楼回复
     */
    private fun publishPostComment(
        id: String?,
        replyId: String?,
        text: String,
        level: Int
    ) {
        // Only the exact empty string is rejected here, before any request is made.
        if (text.isEmpty()) {
            ToastUtils.toast("评论内容不能为空")
            return
        }

        val commentBody = PostCommentBody(
            id = id,
            replyId = replyId,
            momentId = dataInfo.momentId,
            content = text,
            type = level
        )

        requestWithDefaults(
            block = {
                api.saveComment(commentBody)
            }, onSuccess = { comment ->
                ToastUtils.toast("发布成功")
                if (comment == null) return@requestWithDefaults

                if (level == 1) {
                    commentSuccess.postEmit(true)
                }

                if (level == 1) {
                    // A new top-level comment goes in only where it sits next to loaded data: at
                    // the head in inverse mode with nothing earlier, or at the tail once hasMore
                    // is false. Otherwise it is left out of the list.
                    if (inverseMode.value && !preMore.value) {
                        //翻转模式且没有更早的数据，加到列表首位
                        list.modify {
                            add(0, comment)
                        }
                    } else if (!hasMore) {
                        //已加载到最后，加到列表末尾
                        list.modify {
                            add(comment)
                        }
                    }

                    event("DTXQ0001")
                } else if (level == 2 || level == 3) { //盖楼回复，保存到主评论区域
                    // Only top-level entries are searched, matched against id, which is always the
                    // top-level comment's id as built by replyToComment.
                    val parentComment = list.value?.firstOrNull { it.id == id }
                    parentComment?.let {
                        if (it.replyList == null) {
                            // A null reply list is first replaced by an empty one; the reply is
                            // then appended and the reply count raised on the same object.
                            it.replyList = mutableListOf()
                        }
                        (it.replyList as? ArrayList<PostCommentBean>)?.add(comment)
                        it.replyCounter += 1 // 增加回复数

                        commentClick.postEmit(CommentCheckBean(false, 0))
                    }

                    event("DTXQ0002")

                }
            },
            hideLoading = false
        )
    }


    /**
     * 加载评论数据。
     *
     * @param dataId 帖子的唯一标识符。
     * @param action 操作模式：1-继续加载，2-加载更多并插入列表头部，3-列表初始化。
     * @param commentId 分页加载时附带的评论id；初始化时为加载完成后要滚动到的评论id。
     */
    private fun loadComments(
        dataId: String,
        action: Int,
        commentId: String? = null,
        reply: Int = 0
    ) {
        val isInverse = inverseMode.value //是否翻转

        // Example: with inverse mode on, type is 2, so the server is asked for the reversed order.
        val type = if (isInverse) {
            2
        } else {
            1
        }

        //初始化且没有要定位的评论时按操作1请求
        val useOpenStatus = if (action == 3 && commentId.isNullOrEmpty()) 1 else action
        requestWithDefaults(
            block = {
                api.getCommentList(
                    momentId = dataId,
                    isReversed = type,
                    opType = useOpenStatus,
                    commentId = commentId
                )
            },
            onSuccess = { commentData ->
                preMore.update(commentData?.pre() ?: false)
                if (action == 2) { //加载更多
                    // With nothing loaded, an earlier-page result is applied as a fresh page; if
                    // the server reports earlier data but returns no items, preMore is cleared so
                    // the earlier-page load is not repeated for nothing.
                    if (list.value.isNullOrEmpty()) {
                        applyPageResult(commentData as? PageResult<PostCommentBean>, false)
                        if (preMore.value) {
                            if (commentData?.list.isNullOrEmpty()) {
                                preMore.update(false)
                            }
                        }
                    } else {
                        // Older comments are inserted at index 0 in their returned order, ahead of
                        // what is already shown.
                        list.modify {
                            addAll(0, commentData?.list ?: listOf())
                        }
                    }
                } else {
                    // The second argument is true only when items are already loaded and this is
                    // not an initial load, as with a forward page (action 1).
                    applyPageResult(
                        commentData as? PageResult<PostCommentBean>,
                        !list.value.isNullOrEmpty() && action != 3
                    )
                    // An empty page ends forward paging even if the server still reports more.
                    if (hasMore && commentData?.list.isNullOrEmpty()) {
                        hasMore = false
                    }
                }
                if (action == 3 && !commentId.isNullOrEmpty()) { //初始化且有评论id，此时数据也加载完毕，滚动
                    // Cleared before scrolling so that a later refresh does not jump back to this
                    // comment.
                    enterComment = null
                    scrollToComment(commentData?.list, commentId, reply)
                }

            },
            onError = { _, _ ->
                if (action == 2)
                    preMore.postUpdate()
            },
            hideLoading = action == 3,
            emptyConfig = emptyConf
        )
    }

    /**
     * Forward pages are requested with the last loaded comment's id as anchor; when hasMore is
     * false the load state is set to END and no request is made.
     */
    override fun loadMore() {
        if (hasMore) {
            // Paging forward is anchored on the last loaded comment's id; with an empty list
            // nothing is requested.
            val lastComment = list.value?.lastOrNull() ?: return
            loadComments(
                dataInfo.momentId ?: "", 1,
                lastComment.id
            )
        } else {
            state.update(LoadState.END)
        }
    }

    fun canLoadPrevious() = true

    fun loadEarlierComments() {
        // Earlier comments are requested relative to the first loaded comment; an empty list
        // requests nothing.
        val firstComment = list.value?.firstOrNull() ?: return
        loadComments(
            dataInfo.momentId ?: "", 2, firstComment.id
        )
    }

    /**
     * Only top-level comments are matched by id; clickLiked becomes 1 or 0 from liked, and a null
     * likeCounter keeps the current count.
     */
    fun onCommentChanged(comment: PostCommentBean?) {
        list.modify {
            find { it.id == comment?.id }?.let { curComment ->
                curComment.clickLiked = if (comment?.liked == true) 1 else 0
                curComment.likeCounter = comment?.likeCounter ?: curComment.likeCounter
            }
        }
    }

    /**
     * Sends 2 when the item is already liked and 1 otherwise; changeLike runs only after success,
     * so the emitted CommentCheckBean carries the new state and count.
     */
    fun likeComment(item: PostCommentBean) {
        requestWithDefaults(
            block = {
                api.likeComment(
                    item.id ?: "",
                    if (item.liked) 2 else 1
                )
            },
            onSuccess = {
                item.changeLike()
                commentClick.emit(CommentCheckBean(item.liked, item.likeCounter))

                if (item.liked) {
                    event("DTXQ0004")
                }
            },
            hideLoading = false
        )
    }

    /**
     * A new reply list holding the old replies plus new is assigned to the matching loaded parent
     * inside list.modify, which lets observers see the change.
     */
    fun addReply(parent: PostCommentBean?, new: PostCommentBean) {
        parent ?: return
        val curComments = list.value
        if (curComments == null) return

        val updatedParent = curComments.firstOrNull { it.id == parent.id } ?: return
        list.modify {
            updatedParent.replyList = (updatedParent.replyList ?: mutableListOf()).plus(new)
        }
    }

    /**
     * 删除评论：parent 与 child 相同时删除主评论，否则删除主评论下的这条回复
     */
    fun removeComment(parent: PostCommentBean?, child: PostCommentBean?) {
        parent ?: return
        child ?: return
        // The same id for parent and child means the top-level comment itself is being deleted.
        if (parent.id == child.id) {
            //目标要删除主评论
            val curComments = list.value.find { it.id == parent.id }
            list.modify {
                remove(curComments)
            }

        } else {
            // A reply is located through its owning top-level comment, the one whose replyList
            // holds the child's id.
            val curComments = list.value?.find { it ->
                it.replyList?.any { reply -> reply.id == child.id } == true
            }
            if (curComments == null) return

            list.modify {
                curComments.replyList = (curComments.replyList ?: mutableListOf()).filter {
                    it.id != child.id
                }
            }
        }
    }

    fun delComment(bean: PostCommentBean, isChild: Boolean = false) {
        // Returns at once while an earlier delete is still in flight.
        if (delLock.getAndSet(true)) return
        requestWithDefaults(
            block = {
                api.deleteComment(bean.id ?: "")
            },
            onSuccess = {
                ToastUtils.toast("回应已删除")
                delCommentEvent.postEmit(bean)
                if (isChild) {
                    // A deleted reply is filtered out of whichever top-level comment holds it; a
                    // top-level delete removes bean from the list itself.
                    val curComments = list.value?.find { it ->
                        it.replyList?.any { reply -> reply.id == bean.id } == true
                    }
                    if (curComments != null) {
                        list.modify {
                            curComments.replyList =
                                (curComments.replyList ?: mutableListOf()).filter {
                                    it.id != bean.id
                                }
                        }
                    }

                } else {
                    list.modify {
                        remove(bean)
                    }
                }
            },
            hideLoading = false,
            finallyBlock = { _, _, _ ->
                delLock.set(false)
            }
        )
    }


}
