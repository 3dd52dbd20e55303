/*
 * Drives the comment list of one moment's detail screen: it loads comment pages over the network,
 * merges them into the inherited list store, and keeps that list in step after posting, deleting,
 * liking and replying. Every load goes through getDataComment, where the action picks the merge: 3
 * replaces the list, 1 appends a later page and 2 prepends an earlier one. inverseMode chooses the
 * sort order sent to the server. preMore and hasMore record whether earlier or later pages remain,
 * and publishing reads both to decide where a new comment goes. dataInfo is lateinit, so it must
 * be assigned before initData, changeSort or any publish call.
 */
package com.quanetia.moodtalker.moments.detail

import com.quanetia.collection.findIndexed
import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.cookielib.livedata.Store
import com.quanetia.loading.EmptyConfig
import com.quanetia.moodtalker.moments.R
import com.quanetia.util.ToastUtils
import com.quanetia.util.getDp
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.entity.post.CommentCheckBean
import com.quanetia.xindao.entity.post.PostCommentBean
import com.quanetia.xindao.entity.post.PostCommentBody
import com.quanetia.xindao.entity.post.WrapPostDetailBean
import com.quanetia.xindao.feature.base.viewmodel.LoadState
import com.quanetia.xindao.route.util.event
import logging.AppLogger
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

class CommentVM : BaseCommentVM() {

    lateinit var dataInfo: WrapPostDetailBean

    /**
     * Holds the target comment id until a successful action-3 load with that id clears it, so an
     * initData reload before then still jumps to the same comment.
     */
    private var enterComment: String? = null

    /**
     * Emits the target's index within the loaded page, paired with the reply flag that was passed
     * to enterComment.
     */
    val scrollToPosition = Store<Pair<Int, Int>?>()
    val commentSuccess = LiveEvent<Boolean>()
    val delCommentEvent = LiveEvent<PostCommentBean>()
    val commentClick = LiveEvent<CommentCheckBean>()
    val replyComment = LiveEvent<Pair<PostCommentBean, PostCommentBean>>()
    /**
     * true sends openType 2 to the server and false sends 1.
     */
    val inverseMode = Store(false)
    val preMore = Store(false)

    fun canComment() = true

    private val emptyConf by lazy {
        EmptyConfig(R.drawable.ic_moments_empty, "还没人评论呢，抢个一楼吧", getDp(52))
    }

    fun changeSort() {
        if (!dataInfo.momentId.isNullOrEmpty()) {
            inverseMode.postValue(!inverseMode.value)
            // Action 3 with no comment id goes to the server as action 1, but locally it still
            // replaces the whole list in the new order.
            getDataComment(dataInfo.momentId!!, 3)
        }
    }

    /**
     * Set for as long as a delete request is in flight; a second delComment in that window returns
     * at once. onFinish releases it whether the request succeeds or fails.
     */
    private val delLock = AtomicBoolean()

    fun delComment(bean: PostCommentBean, isChild: Boolean = false) {
        if(delLock.getAndSet(true)) return
        onlyNet({
            momentService.delComment(bean.id ?: "")
        }, success = {
            ToastUtils.showToast("回应已删除")
            delCommentEvent.postEvent(bean)
            if (isChild) {
                // For a reply, this finds the top-level comment whose replyList holds the deleted
                // id, then swaps in a rebuilt replyList without it.
                val findCmt = list.value?.firstOrNull {
                    val findChild =
                        it.replyList?.firstOrNull {
                            it.id == bean.id
                        }
                    findChild != null
                }
                findCmt?.let {
                    list.modify { _ ->
                        val replyList = arrayListOf<PostCommentBean>()
                        it.replyList?.forEach { reply ->
                            if (reply.id != bean.id) {
                                replyList.add(reply)
                            }
                        }
                        it.replyList = replyList
                    }
                }
            } else {
                // A top-level comment is removed by equality with the passed bean.
                list.modify {
                    (this as MutableList<PostCommentBean>).remove(bean)
                }
            }
        }, showDialog = false, onFinish = {_, _, _ ->
            delLock.set(false)
        })

    }

    fun enterComment(contentId: String?, commentId: String?,reply: Int = 0) {
        enterComment = commentId
        if (commentId?.isNotEmpty() == true) {
            inverseMode.postValue(true)
        }
        // contentId is force-unwrapped, so a null id throws here.
        getDataComment(contentId!!, 3, commentId, reply)
    }

    private fun getDataComment(
        dataId: String, action: Int, commentId: String? = null,reply: Int = 0
    ) {
        val openType = if (inverseMode.value) 2 else 1
        var mAction = action
        // Only the server sees the remapped action; the branches below still test the caller's
        // action.
        if (action == 3 && commentId.isNullOrEmpty()) {
            mAction = 1
        }
        onlyNet({
            momentService.getCommentList(dataId, openType, mAction, commentId)
        }, success = { data ->
            preMore.postValue(data?.pre() ?: false)
            if (action == 2) {
                // An earlier page is prepended only when the list already has items; otherwise it
                // becomes the whole list.
                if (list.value?.isNotEmpty() == true) {
                    // 前页加载逻辑
                    list.modify {
                        (this as MutableList<PostCommentBean>).addAll(
                            0,
                            data?.list ?: emptyList()
                        )
                    }
                } else {
                    loadData(data, false)
                    // If the server reports earlier pages but returns none, preMore is cleared so
                    // paging backwards stops.
                    if (preMore.value) {
                        if (data?.list.isNullOrEmpty()) {
                            preMore.postValue(false)
                        }
                    }
                }
            } else {
                // Only action 1 on a non-empty list appends. Action 3 always replaces, and action
                // 1 on an empty list also starts fresh.
                loadData(data, list.value?.isNotEmpty() == true && action != 3)
                if (hasMore) {
                    if (data?.list.isNullOrEmpty()) {
                        hasMore = false
                    }
                }
            }
            if (action == 3 && !commentId.isNullOrEmpty()) {
                // Cleared so later reloads don't jump to the comment again.
                enterComment = null
                scrollToPosition(data?.list, commentId,reply)
            }
        }, error = { _, _ ->
            if (action == 2) {
                preMore.rePost()
            }
        }, showDialog = action == 3, empty = emptyConf)
    }

    private fun publishPostComment(
        id: String?, replyId: String?, text: String, level: Int
    ) {
        // Only an empty string is rejected here; whitespace-only text is still sent.
        if (text.isEmpty()) {
            ToastUtils.showToast("评论内容不能为空")
            return
        }
        val body = PostCommentBody(dataInfo.momentId, text, level, id, replyId)
        onlyNet({
            momentService.submitComment(body)
        }, success = {
            ToastUtils.showToast("发布成功")
            it ?: return@onlyNet
            if (level == 1) {
                // 一级评论
                commentSuccess.postEvent(true)
            }
            when (level) {
                1 -> {
                    //新增评论
                    //倒序模式且没有前页时插入到列表头部，否则仅在没有更多数据时追加到末尾
                    if (inverseMode.value && !preMore.value) {
                        list.modify { _ ->
                            (this as MutableList<PostCommentBean>).add(0, it)
                        }
                    } else {
                        if (!hasMore) {
                            list.modify { _ ->
                                (this as MutableList<PostCommentBean>).add(it)
                            }
                        }
                    }
                    event("DTXQ0001")
                }
                // A reply is attached to the loaded top-level comment whose id equals id. If that
                // comment is not loaded, the list stays unchanged but the event is still sent.
                2, 3 -> {
                    //新增回复
                    val findPPm = list.value?.find {
                        it.id == id
                    }
                    findPPm?.let { pm ->
                        if (pm.replyList == null) {
                            pm.replyList = arrayListOf()
                        }
                        (pm.replyList as? ArrayList)?.add(it)
                        pm.replyCounter += 1
                        commentClick.postEvent(CommentCheckBean(false, 0))
                    }
                    event("DTXQ0002")
                }
            }
        }, showDialog = false)

    }

    /**
     * 滚动到指定位置
     *
     */
    private fun scrollToPosition(list: List<PostCommentBean>?, commentId: String?, reply: Int = 0) {
        // The index is a position within the page just returned, which equals the list position
        // because action 3 replaces the list. A non-empty page without the id, or an empty page
        // when an id was requested, both show the deleted notice.
        if (list.orEmpty().isNotEmpty()) {
            if (commentId.isNullOrEmpty()) {
                return
            }
            list?.findIndexed {
                it.id == commentId
            }?.let { (index, _) ->
                scrollToPosition.postValue(index to reply)
                val msg = "滚动到 $index"
                AppLogger.tag("").d(msg)
                if (isFileLoggingEnabled()) {
                    fileLogger?.writeLog(msg)
                }
            } ?: run {
                ToastUtils.showToast("该回应已删除")
            }
        } else if (!commentId.isNullOrEmpty()) {
            ToastUtils.showToast("该回应已删除")
        }
    }

    /**
     * Copies like state from a changed comment onto the loaded item with the same id; liked maps
     * to clickLiked 1 and unliked to 0.
     */
    fun commentChanged(comment: PostCommentBean?) {
        list.modify {
            firstOrNull {
                it.id == comment?.id
            }?.apply {
                clickLiked = if (comment?.liked ?: false) 1 else 0
                likeCounter = comment?.likeCounter ?: likeCounter
            }
        }
    }

    fun likeComment(item: PostCommentBean) {
        onlyNet({
            // Sends 2 when the item is already liked and 1 otherwise. The item is toggled locally
            // only after the request succeeds.
            momentService.likeComment(item.id ?: "", if (item.liked) 2 else 1)
        }, success = {
            item.changeLike()
            commentClick.postValue(CommentCheckBean(item.liked, item.likeCounter))
            if (item.liked) {
                event("DTXQ0004")
            }
        }, showDialog = false)
    }

    override fun initData(showLoading: Boolean) {
        // A full reload that keeps any pending target comment; showLoading is not used.
        getDataComment(dataInfo.momentId ?: "", 3, enterComment)
    }

    fun loadPrePage() {
        // The earlier page is anchored on the first loaded comment's id; an empty list requests
        // nothing.
        val firstRaw = list.value?.firstOrNull() ?: return
        getDataComment(dataInfo.momentId ?: "", 2, firstRaw.id)
    }

    /**
     * The next page is anchored on the last loaded id. When hasMore is false, no request is made
     * and the load state is set to END.
     */
    override fun nextPage() {
        if (hasMore) {
            val lastRaw = list.value?.lastOrNull() ?: return
            getDataComment(dataInfo.momentId ?: "", 1, lastRaw.id)
        } else {
            loadMoreState.postValue(LoadState.END)
        }
    }

    /**
     * Copies replyList into a new ArrayList before adding, so the item gets a new list object;
     * replyCounter is left as it was.
     */
    fun onChildCmtPublished(parent: PostCommentBean?, new: PostCommentBean) {
        parent ?: return
        val item = list.value?.find { it.id == parent.id } ?: return
        list.modify {
            val cl = ArrayList(item.replyList ?: emptyList())
            cl += new
            item.replyList = cl
        }
    }

    fun onCommentDel(parent: PostCommentBean?, child: PostCommentBean?) {
        parent ?: return
        child ?: return
        // Equal parent and child ids mark a top-level deletion, which removes the whole comment.
        // list.value is force-unwrapped here.
        if (parent?.id == child?.id) {
            val item = list.value!!.find { it.id == parent?.id }
            list.modify {
                item?.let { (this as MutableList<PostCommentBean>).remove(it) }
            }
            return
        }
        // Otherwise the top-level comment holding the child is found, and its replies are rebuilt
        // without the child.
        val item = list.value?.find { cmt->
            cmt.replyList?.find {
                it.id == child.id
            } != null
        } ?: return
        list.modify {
            val cl = ArrayList<PostCommentBean>()
            item.replyList?.forEach {
                if (it.id != child.id) {
                    cl += it
                }
            }
            item.replyList =cl
        }
    }

    /**
     * 一级评论
     *
     */
    fun publishComment(text: String) {
        // Ignored while the moment id is null or empty.
        if (!dataInfo.momentId.isNullOrEmpty()) {
            publishPostComment(null, null, text, 1)
        }
    }

    /**
     * 回复帖子评论
     *
     */
    fun replyComment(parentCmt: PostCommentBean?, comment: PostCommentBean, text: String) {
        if (!dataInfo.momentId.isNullOrEmpty()) {
            var replyId: String? = null
            val level: Int
            var id: String?
            //一级评论
            if (parentCmt == null) {
                // Replying directly to a top-level comment makes that comment the parent, with no
                // replyId. Type 1 gives level 2 and any other type gives level 3. For example,
                // replying to reply R under parent P sends id P.id, replyId R.id, and level 2 or 3
                // depending on R's type.
                id = comment.id
                level = if (comment.type == 1) 2 else 3
            } else {//二级评论
                id = parentCmt.id ?: comment.id
                replyId = comment.id
                level = if (comment.type == 1) 2 else 3
            }
            publishPostComment(id, replyId, text, level)
        }
    }
}
