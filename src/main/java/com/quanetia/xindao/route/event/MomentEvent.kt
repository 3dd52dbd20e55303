/*
 * Publishes moment events. like() turns a post into a ContentLike that describes the state after
 * the like is toggled, while other fields carry theater reads, unread dots and moment updates.
 */
package com.quanetia.xindao.route.event

import com.quanetia.cookielib.livedata.LiveObservable
import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.chat.IMTheaterCommentRefreshBody
import com.quanetia.xindao.entity.post.PostDetailBean
import com.quanetia.xindao.entity.speech.BrataTroHomeUnreadDotBean

object MomentEvent {
    /**
     * Outside callers see the read-only LiveObservable type; like() casts it back to LiveEvent to
     * post.
     */
    val contentLike: LiveObservable<ContentLike> = LiveEvent<ContentLike>()

    fun like(content: PostDetailBean) {
        // Posts without a momentId are skipped. Otherwise the state is toggled: a liked post with
        // likeCounter 5 gives like=false and count 4, and an unliked one with 5 gives true and 6.
        if (content.momentId == null) return
        (contentLike as LiveEvent<ContentLike>).postEvent(
            ContentLike(
                content.momentId!!,
                !content.liked,
                if (content.liked) content.likeCounter - 1 else content.likeCounter + 1
            )
        )
    }

    val readTheater = LiveEvent<String>()

    var theaterUnreadDot = Store<BrataTroHomeUnreadDotBean>()

    val onMomentUpdated = LiveEvent<IMTheaterCommentRefreshBody>()
}
