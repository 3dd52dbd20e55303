/*
 * Plays a location's comments as scrolling danmaku over a container in this fragment's layout.
 * Once the view is set up, the shared DanmakuManager is configured, and the parent's
 * LocDetailInfoVM comment list is observed. Each emitted list is replayed one item at a time from
 * a coroutine that waits a random interval between items and hops to the main thread to send. The
 * manager is released on element release only if it still points at this fragment's container.
 */
package com.quanetia.moodtalker.world

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.world.databinding.MdrWorldFragDanmakuBinding
import com.quanetia.moodtalker.world.widget.DanmakuCreator
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.PlaceMomentCmtBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.phoneScreenWidth
import com.quanetia.xindao.feature.base.widget.danmaku.DanmakuManager
import com.quanetia.xindao.route.util.getUserInfo
import java.util.concurrent.ThreadLocalRandom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WorldDanmakuFrag : BaseVBindingFrag<MdrWorldFragDanmakuBinding>() {

    private val detailVM: LocDetailInfoVM by lazy {
        getParentViewModel(LocDetailInfoVM::class.java)
    }

    /**
     * Resolved on every access rather than cached, so each use asks DanmakuManager for the
     * instance tied to this fragment.
     */
    private val mManager: DanmakuManager
        get() = DanmakuManager.getInstance(this)

    private fun initDanmaku() {
        mManager.apply {
            init(rootActivity, binding.flDanmakuContainer, this@WorldDanmakuFrag)
            maxDanmakuSize = 100
            config.durationScroll = 16000
            config.maxScrollLine = 4
            config.lineHeight = getDp(50)
            config.screenWidth = phoneScreenWidth()
            config.horPadding = getDp(16)
        }
    }

    fun sendCommentText(text: String?, isMe: Boolean) {
        // Skipped when the host activity is gone or finishing, which can happen while the delayed
        // playback loop is still running.
        if (activity == null || activity?.isFinishing == true || text.isNullOrEmpty()) {
            return
        }
        val danmaku = DanmakuCreator.createSimple(text, isMe)
        mManager.send(danmaku)
    }

    private fun showDanmakuList(list: List<PlaceMomentCmtBean>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        //播放弹幕
        lifecycleScope.launch(Dispatchers.IO) {
            repeat(list.size) {
                // nextLong(800) yields 0..799, so each gap is 200..999 ms; ten comments take
                // roughly 2 to 10 seconds in all.
                delay(200 + ThreadLocalRandom.current().nextLong(800))
                list.getOrNull(it)?.let { danmaku ->
                    withContext(Dispatchers.Main) {
                        // A comment is marked as the user's own when its uuid equals the signed-in
                        // user's uuid.
                        sendCommentText(danmaku.content, danmaku.uuid == getUserInfo()?.uuid)
                    }
                }
            }
        }
    }

    private fun unInitDm() {
        // The manager can be shared, so it is only torn down while it is still bound to this
        // fragment's container.
        if (mManager.container == binding.flDanmakuContainer) {
            mManager.unInit()
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        initDanmaku()

        observe(detailVM.commentList) { showDanmakuList(it) }
    }

    override fun onElementRelease() {
        super.onElementRelease()
        unInitDm()
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MdrWorldFragDanmakuBinding.inflate(inflater, container, false)
}
