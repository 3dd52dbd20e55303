/*
 * Holds one article's detail state: preArticle seeds articleInfo, and initData refetches it by its
 * id and mirrors that id into articleId. like and postComment send requests and report back
 * through articleInfo, commentResult and VideoEvent.
 */
package com.quanetia.xindao.video

import com.quanetia.cookielib.livedata.Store
import com.quanetia.util.ToastUtils
import com.quanetia.xindao.entity.ArticleBean
import com.quanetia.xindao.entity.CommentBody
import com.quanetia.xindao.entity.EventBulletBean
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import java.util.concurrent.atomic.AtomicBoolean

class ArticleDetailVM : BaseViewModel() {

    val articleInfo = Store<ArticleBean>()

    val articleId = Store<String>()

    /**
     * Set by getAndSet when a like request starts and cleared in onFinish, so a second tap while
     * one is in flight is dropped rather than queued; commenting guards postComment the same way.
     */
    private val liking = AtomicBoolean(false)

    private val commenting = AtomicBoolean(false)

    val commentResult = Store<Pair<String, Boolean>>() // Pair(tag, success)

    val showBarrage = Store<Boolean>()

    fun initData(showLoading: Boolean = true) {
        val sidArg = articleInfo.value?.id
        // Needs articleInfo to already hold an id, such as one set by preArticle; a null or empty
        // id returns without a request.
        if (articleInfo.value?.id.isNullOrEmpty()) {
            return
        }
        articleId.postValue(sidArg)
        onlyNet({
            videoService.getDetail(sidArg!!)
        }, {
            articleInfo.postValue(it)
        }, showDialog = showLoading)
    }

    /**
     * @param type 1 likes the article, any other value takes a like back
     */
    fun like(type: Int) {
        val sid = articleId.value
        if (sid.isNullOrEmpty() || liking.getAndSet(true)) {
            return
        }
        onlyNet({
            videoService.likeVideo(sid, type)
        }, {
            VideoEvent.like(articleInfo.value)
            articleInfo.modify {
                it?.likeChange = type == 1
                var likeCounter = it?.likeCounter ?: 0
                // The counter is changed locally instead of refetched: 0 likes with type 2 gives
                // -1, which is clamped to 0.
                it?.likeCounter = when (type) {
                    1 -> likeCounter + 1
                    else -> (likeCounter - 1).coerceAtLeast(0)
                }
                it?.liked = type
            }
        }, showDialog = false,
            onFinish = { _, _, _ ->
                liking.set(false)
            })
    }

    fun postComment(tag: String, req: CommentBody) {
        if (commenting.getAndSet(true)) {
            return
        }
        onlyNet({
            videoService.publishComment(req)
        }, {
            ToastUtils.showToast("发布成功")
            // Only comments flagged bulletScreen == 1 are pushed to the barrage; commentResult is
            // sent either way.
            if (it != null && it.bulletScreen == 1) {
                VideoEvent.publishComment.postEvent(EventBulletBean(it.id, it.content, 1))
            }
            commentResult.postValue(tag to true)
        }, { _, _ ->
            commentResult.postValue(tag to false)
        }, false, true, onFinish = { _, _, _ ->
            commenting.set(false)
        })
    }

    fun preArticle(article: ArticleBean) {
        articleInfo.postValue(article)
    }
}
