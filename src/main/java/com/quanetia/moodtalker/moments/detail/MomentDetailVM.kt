/*
 * Loads a moment's detail, toggles its like and posts comments, pushing results into Store and
 * LiveEvent fields that the screen observes. getPostDetail writes momentId into the shared
 * postDetail before fetching, and likeContent and publishComment read that id. A successful load
 * replaces metaInfo.data, which postDetail reads through. entryComment must be set before loading
 * for its comment to be highlighted and scrolled to.
 */
package com.quanetia.moodtalker.moments.detail

import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.TimeProvider
import com.quanetia.xindao.entity.post.MomentCommentItem
import com.quanetia.xindao.entity.post.PostCommentBody
import com.quanetia.xindao.entity.post.PostDetailBean
import com.quanetia.xindao.entity.post.UserMomentLimitMetaBean
import com.quanetia.xindao.entity.post.WrapPostDetailBean
import com.quanetia.xindao.entity.speech.SpeechBalanceBean
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import com.quanetia.xindao.route.event.MomentEvent
import com.quanetia.xindao.route.key.INVALID_CONTENT_CODE
import com.quanetia.xindao.route.router.IMomentRouter
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.getAppKodein
import org.kodein.di.instance

class MomentDetailVM : BaseViewModel() {

    val userMomentBalance: Store<UserMomentLimitMetaBean> by getAppKodein().instance(tag = "User@UserMomentLimitStore")
    val vipTime: Store<SpeechBalanceBean> by getAppKodein().instance(tag = "user@userVipTime")
    val timeProvider: TimeProvider by getAppKodein().instance(tag = "server_time_provider")

    /**
     * Starts with an empty PostDetailBean so that postDetail has a value before any load
     * completes.
     */
    val metaInfo = WrapPostDetailBean(PostDetailBean())
    val postDetail: PostDetailBean
        get() = metaInfo.data

    val contentDismissed = Store<Boolean>()
    val hideInput = Store<Boolean>()

    val commentList = Store<List<MomentCommentItem>>()
    val dataInfo = Store<PostDetailBean>()
    var highlightMoment: Int? = null
    var entryComment: String? = null

    val userCommentEvent = LiveEvent<MomentCommentItem>()

    val inputChanged = Store<Boolean>()
    val scrollToComment = LiveEvent<String>()
    val commentSuccess = LiveEvent<Boolean>()
    val commenting = Store<Boolean>()

    fun likeContent() {
        if (postDetail.momentId.isNullOrEmpty()) return
        // The target state is captured before MomentEvent.like runs; the failure callback calls
        // MomentEvent.like again on the same post. For example, liked=false gives like=true, so
        // the request sends 1.
        val like = !postDetail.liked
        MomentEvent.like(postDetail)
        onlyNet({
            // 1 = like, 2 = cancel like
            momentService.likeMoment(postDetail.momentId!!, if (like) 1 else 2)
        }, {
            if (like) event("DTXQ0003")
        }, { _, _ ->
            MomentEvent.like(postDetail)
        }, false)
    }

    fun publishComment(text: String, targetComment: MomentCommentItem? = null) {
        // A second call while a post is in flight is dropped; onFinish clears the flag.
        if (commenting.value == true) return
        commenting.postValue(true)
        // The type is 1 for a top-level comment and 2 for a reply, which also carries the target's
        // id.
        val body = PostCommentBody(
            postDetail.momentId,
            text,
            if (targetComment == null) 1 else 2,
            targetComment?.id,
            null,
        )
        onlyNet({
            momentService.postComment(body)
        }, { item ->
            if (item != null) {
                item.publishing = 1
                // The current list is reused if it is already an ArrayList, otherwise it is
                // copied, so the new item is appended at the end.
                val list = commentList.value.orEmpty().let { l ->
                    @Suppress("UNCHECKED_CAST")
                    l as? ArrayList<MomentCommentItem> ?: ArrayList(l)
                }
                list.add(item)
                commentList.postValue(list)
            }
            commentSuccess.postEvent(true)
            // After a successful post, the router at "/moment/init" is asked to update the moment
            // limit; a missing route is logged first.
            val router = ARouter.getInstance().build("/moment/init").navigation()
            if (router == null) {
                Log.e("aRoute", "route not found: /moment/init, target=" + IMomentRouter::class.java.name)
            }
            (router as IMomentRouter?)!!.updateMomentLimit()
        }, onFinish = { _, _, _ ->
            commenting.postValue(false)
        })
    }


    fun getPostDetail(postId: String) {
        // Setting the id before the request lets the other actions use it while the load is
        // pending or after it fails.
        postDetail.momentId = postId
        onlyNet({
            momentService.getMomentDetail(postId)
        }, { detail ->
            if (detail != null) {
                metaInfo.data = detail
            }
            // dataInfo gets the result even when it is null, while metaInfo keeps its previous
            // data.
            dataInfo.postValue(detail)

            if (detail?.expired == 1) {
                contentDismissed.postValue(true)
            }

            // For example, entryComment "c9" sets highlight=1 on comment c9 before the list is
            // posted; scrollToComment still fires with "c9" even if no comment matches.
            if (!entryComment.isNullOrEmpty()) {
                detail?.comments?.find { comment -> comment.id == entryComment }
                    ?.also { comment -> comment.highlight = 1 }
                scrollToComment.postValue(entryComment)
            }

            val list = detail?.comments.orEmpty()
            commentList.postValue(list)
        }, { code, _ ->
            if (code in INVALID_CONTENT_CODE) {
                contentDismissed.postValue(true)
            }
        })
    }
}
