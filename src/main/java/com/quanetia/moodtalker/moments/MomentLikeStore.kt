/*
 * Toggles a post's like state by emitting a ContentLike event with the flipped flag and adjusted
 * counter to observers of contentLike; the post object itself is not modified here.
 */
package com.quanetia.moodtalker.moments

import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.cookielib.livedata.LiveObservable
import com.quanetia.xindao.entity.post.PostDetailBean
import com.quanetia.xindao.route.event.ContentLike

object MomentLikeStore {

    private val _contentLike: LiveObservable<ContentLike> = LiveEvent()
    val contentLike get() = _contentLike

    fun toggleLike(content: PostDetailBean) {
        // Posts without a moment id emit nothing.
        val momentId = content.momentId ?: return
        val boolean = !content.liked
        val count = if (content.liked) {
            content.likeCounter - 1
        } else {
            content.likeCounter + 1
        }
        (_contentLike as LiveEvent<ContentLike>).setValue(ContentLike(momentId, boolean, count))
    }
}
