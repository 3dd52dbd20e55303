package com.quanetia.moodtalker.world

import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.AppConfigBean
import com.quanetia.xindao.entity.PlaceCommentResultBean
import com.quanetia.xindao.entity.PlaceEventInfo
import com.quanetia.xindao.entity.PlaceMomentCmtBean
import com.quanetia.xindao.entity.PlaceUserCommentBody
import com.quanetia.xindao.entity.egg.EggModelBean
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import com.quanetia.xindao.route.util.getAppKodein
import org.kodein.di.instance
import java.util.concurrent.atomic.AtomicBoolean

class LocDetailInfoVM : BaseViewModel() {

    private val appConf: Store<AppConfigBean> by getAppKodein().instance(tag = "App@config")

    val showTalker = Store<EggModelBean>()

    val popEvent = Store<PlaceEventInfo>()
    val commentResult = Store<PlaceCommentResultBean>()
    val popAnim = LiveEvent<Int>()
    val commentError = LiveEvent<Boolean>()

    // Stays set after a successful answer; released only when the request fails
    private val netLock = AtomicBoolean()
    fun answerEvent(comment: String?, option: Int, onSuc: (PlaceCommentResultBean) -> Unit) {
        if (comment == null) return
        val ev = popEvent.value ?: return
        // getAndSet checks and claims the lock in one step, so repeated taps send a single request
        // and replay no animation.
        if (netLock.getAndSet(true)) return
        // Posted before the request, so the animation plays even if the answer then fails.
        popAnim.postEvent(option)
        val target = PlaceUserCommentBody(ev.id, ev.type, comment)
        onlyNet({ worldService.userComment(target) }, {
            it?.run {
                targetEv = target
                this.option = option
                commentResult.postValue(this)
                onSuc(this)
            }
        }, { _, _ ->
            commentError.postEvent(true)
            netLock.set(false)
        })
    }

    val commentList = Store<List<PlaceMomentCmtBean>>()
    // Prevents reloading comments while a request is pending or after they were loaded
    private val cmtLock = AtomicBoolean()
    fun loadMomentCmtList() {
        if (commentList.value == null ||commentList.value?.isEmpty() == true) {
            // The lock is tested only after a non-empty momentId is found, so a missing id never
            // leaves cmtLock set.
            popEvent.value?.momentId?.takeIf { it.isNotEmpty() }?.takeUnless { cmtLock.getAndSet(true) }
                ?.let { momentId ->
                    onlyNet({ worldService.getMomentComments(momentId) }, success = {
                        // A null result is stored as an empty list, which the emptiness check
                        // above treats as not loaded, so a later call retries.
                        commentList.postValue(it ?: emptyList())
                    }, finalBlock = { _, _, _ -> cmtLock.set(false)
                        })
                }
        }
    }

    fun showTalkerInfo(eggUid: String?) {
        if (eggUid.isNullOrEmpty()) {
            showTalker.postValue(null)
        } else {
            if (showTalker.value?.eggUid == eggUid) return
            // An unknown uid posts null, which clears the talker the same as an empty uid.
            showTalker.postValue(appConf.value?.eggs?.find { it.eggUid == eggUid })
        }
    }

}
