/*
 * Base view model for paged moment lists that keeps the loaded posts in dataList and keeps their
 * like state in sync. likeContent fires MomentEvent.like before sending the request, then fires it
 * again if the request fails. onLikeChanged looks up the post by its id and updates its liked
 * users, like flag and counter inside dataList.modify.
 */
package com.quanetia.moodtalker.moments

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.AppConfigBean
import com.quanetia.xindao.entity.post.LikedUserBean
import com.quanetia.xindao.entity.post.PostDetailBean
import com.quanetia.xindao.entity.speech.SpeechBalanceBean
import com.quanetia.xindao.feature.base.ext.isVip
import com.quanetia.xindao.feature.base.viewmodel.ListLoadMoreVM
import com.quanetia.xindao.route.event.ContentLike
import com.quanetia.xindao.route.event.MomentEvent
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.getAppKodein
import com.quanetia.xindao.route.util.getUserInfo
import org.kodein.di.instance

abstract class BaseMomentVM : ListLoadMoreVM<PostDetailBean>() {

    private val vipTime by getAppKodein().instance<Store<SpeechBalanceBean?>>("user@userVipTime")
    val eggConf by getAppKodein().instance<Store<AppConfigBean?>>("App@config")

    val dataList = Store<List<PostDetailBean>>()

    private fun localLikeChanged(event: ContentLike, item: PostDetailBean) {
        // The current user is matched by nickname, so a null result means their name is not yet in
        // the liked list.
        val user = item.likedUsers?.firstOrNull { it.nickname == getUserInfo()?.nickName }

        // Three cases: add a missing like, remove one that is present, or, when the list already
        // agrees with the event, only set the flag and the counter.
        if (event.like && user == null) {
            // Copies the list into a new mutable one, treating a null list as empty.
            val liked = (item.likedUsers ?: emptyList()).toMutableList()
            liked += LikedUserBean(
                getUserInfo()?.nickName ?: "",
                vipTime.value.isVip()
            )
            dataList.modify {
                item.likedUsers = liked
                item.clickLiked = 1
                item.likeCounter = event.count
            }
        } else if (!event.like && user != null) {
            val liked = (item.likedUsers ?: emptyList()).toMutableList()
            liked.remove(user)
            dataList.modify {
                item.likedUsers = liked
                item.clickLiked = 0
                item.likeCounter = event.count
            }
        } else {
            dataList.modify {
                item.clickLiked = if (event.like) 1 else 0
                item.likeCounter = event.count
            }
        }
    }

    fun likeContent(item: PostDetailBean) {
        if (item.momentId.isNullOrEmpty()) return
        // Read before MomentEvent.like runs, so it uses the like state from before the event.
        val isLiked = !item.liked
        MomentEvent.like(item)
        // 1 likes the moment, 2 removes the like
        onlyNet({ momentService.likeMoment(item.momentId!!, if (isLiked) 1 else 2) },
            success = {
                if (isLiked) {
                    event("PYQ0002")
                }
            },
            error = { _, _ ->
                MomentEvent.like(item)
            },
            false)
    }

    fun onLikeChanged(event: ContentLike) {
        // Only the first post with a matching id is updated; an unknown id is ignored.
        val item = dataList.value?.firstOrNull { it.momentId == event.id }
        if (item != null) {
            localLikeChanged(event, item)
        }
    }
}
