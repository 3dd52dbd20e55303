/*
 * Holds shared LiveEvent streams for video likes and published barrage comments. like() works out
 * the toggled state and count for an article and posts them.
 */
package com.quanetia.xindao.video

import com.quanetia.cookielib.livedata.Live
import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.xindao.entity.ArticleBean
import com.quanetia.xindao.entity.EventBulletBean

object VideoEvent {

    val videoLike: Live<VideoLike> = LiveEvent<VideoLike>()

    /**
     * For example, isLiked true with likeCounter 10 posts VideoLike(id, false, 9). A null article
     * or id posts nothing.
     */
    fun like(content: ArticleBean?) {
        content?.id?.let { id ->
            (videoLike as LiveEvent<VideoLike>).postEvent(
                VideoLike(
                    id, !content.isLiked, if (content.isLiked) {
                        content.likeCounter - 1
                    } else {
                        content.likeCounter + 1
                    }
                )
            )
        }
    }

    val publishComment = LiveEvent<EventBulletBean>()

}
