/*
 * Plays animations on an image view according to action names held in a shared view model. Each
 * name is looked up in the view model's action list, and the matching file and preview URLs are
 * opened on the view. A change on one observed stream plays that action once, while a coroutine
 * loop can cycle through several names at a fixed interval. A lock flag, driven by a second
 * stream, plays a special animation and holds back all other playback; clearing it resumes what
 * was last shown.
 */
package com.quanetia.moodtalker.bratatro.photo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.observeForever
import com.quanetia.moodtalker.zalmefen.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragPhotoEggBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.xindao.entity.egg.HealingSkinActionBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.route.service.cache.actionDynamic
import com.quanetia.xindao.route.service.cache.getEggAction
import com.quanetia.xindao.route.service.cache.healAction
import com.quanetia.xindao.route.service.cache.meditationAction
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class PhotoEggImageryFrag : BaseVBindingFrag<MdrBratatroFragPhotoEggBinding>() {

    /**
     * Scoped to the root activity, so its state is shared with other screens that use SpeechVM.
     */
    private val viewModel by lazy {
        getViewModel(
            rootActivity,
            SpeechVM::class.java
        )
    }

    /**
     * Set only when showAction finds a matching bean; null or empty makes resumeLastAction restart
     * the default loop.
     */
    private var lastEggAction: String? = null

    private var loopJob: Job? = null
    private var delayMissJob: Job? = null

    /**
     * The loop reads this array on every tick, so replacing it changes what the running loop plays
     * next.
     */
    private var actionArr: Array<String>? = null
    /**
     * Only ever increases and is taken modulo the array size, e.g. size 2 and index 3 gives
     * "RECORD".
     */
    private var actionIdx: Int = 0


    private fun findAction(target: String): HealingSkinActionBean? {
        return skinActionList?.getEggAction(target)
    }

    private fun resumeLastAction() {
        // 无状态、思考中、回答中
        if (lastEggAction.isNullOrEmpty()) {
            startLoopAction(arrayOf("DEFAULT", "RECORD"))
        } else {
            // When the AI is not talking, the view tag is used because the loop may have changed
            // it since lastEggAction was set.
            val action = if (viewModel.aiTalking) {
                // 回答中
                lastEggAction
            } else {
                // 有动作、思考中、无状态
                binding.pavImagery.getTag(R.id.view_value) as? String
            }
            showAction(action)
        }
    }

    private fun showAction(action: String?) {
        delayMissJob?.cancel()
        val act = if (action.isNullOrEmpty()) {
            "CALM"
        } else {
            action
        }
        // Set before the lookup, so it changes even when no bean matches, while the tag and
        // lastEggAction keep their old values.
        viewModel.eggActionShowed = act
        // 查找动作
        val actionBean = findAction(act) ?: return

        binding.pavImagery.setTag(R.id.view_value, act)
        lastEggAction = act

        // While locked, the action is still recorded so that unlocking can resume it.
        if (!animLock.get()) {
            // 播放交互动画
            binding.pavImagery.openFromUrl(actionBean.fileUrl, actionBean.previewUrl)
        }
    }

    private fun startLoopAction(actions: Array<String>, spanTime: Long = 5_000L) {
        delayMissJob?.cancel()
        // Both jobs are cancelled first, so only one loop runs at a time.
        loopJob?.cancel()

        actionArr = actions
        actionIdx = 0

        // Ticks suspend while the fragment is not resumed.
        loopJob = lifecycleScope.launchWhenResumed {
            while (isActive) {
                actionArr?.takeIf { it.isNotEmpty() }?.let {
                    val action = it[actionIdx % it.size]
                    findAction(action)?.let {
                        viewModel.eggActionShowed = action
                        withContext(Dispatchers.Main) {
                            binding.pavImagery.setTag(R.id.view_value, action)
                            if (!animLock.get()) {
                                // 播放交互动画
                                binding.pavImagery.openFromUrl(it.fileUrl, it.previewUrl)
                            }
                        }
                    }
                }
                // Runs even when a name has no bean, so unknown names are skipped but still take a
                // full interval.
                actionIdx++
                delay(spanTime)
            }
        }
    }

    /**
     * Checked before every normal playback.
     */
    val animLock by lazy { AtomicBoolean() }

    private fun toggleLockActionAnim(action: String?) {
        if (!action.isNullOrEmpty()) {
            // Set for any non-empty name, even one that maps to no URL, in which case nothing new
            // plays but normal playback stays held back.
            animLock.set(true)
            val lockAction = when (action) {
                "Mood" -> skinActionList?.healAction("fly")
                "Meditation" -> skinActionList?.meditationAction(state = "talk")
                "MeditationSilent" -> skinActionList?.meditationAction(state = "silent")
                "Monologue" -> skinActionList?.healAction("thinking")
                else -> null
            }
            if (!lockAction.isNullOrEmpty()) {
                binding.pavImagery.openFromUrl(lockAction)
            }
        } else if (animLock.get()) {
            animLock.set(false)
            resumeLastAction()
        }
    }

    val skinActionList: List<HealingSkinActionBean>?
        get() = viewModel.eggActionList.value

    override fun getViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): MdrBratatroFragPhotoEggBinding {
        return MdrBratatroFragPhotoEggBinding.inflate(inflater, parent, false)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // 拍照蛋技能
        binding.pavImagery.openFromUrl(skinActionList?.actionDynamic("TAKE_PHOTO"))
        // 接听状态监听
        observe(viewModel.aiTalkStat, object : PrimitiveObserver<Int>() {
            override fun onValueChanged(oldOne: Int?, newOne: Int) {
            }
        })
        // 动作播放
        observeForever(viewModel.eggAction, object : PrimitiveObserver<String>() {
            override fun onValueChanged(oldOne: String?, newOne: String) {
                // Repeated values are ignored. This observer is not tied to the fragment's
                // lifecycle.
                if (newOne != oldOne) {
                    showAction(newOne)
                }
            }
        })
        // 锁定播放动画
        observe(viewModel.eggLockAction, ::toggleLockActionAnim)
    }
}
