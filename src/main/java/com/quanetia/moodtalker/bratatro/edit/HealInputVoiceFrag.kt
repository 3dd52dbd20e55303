/*
 * Voice input panel: it puts a game bottom-bar fragment and a user-recording fragment into its two
 * child containers, then shows or hides the recording area from the shared SpeechVM. initView adds
 * each child only when its container is still empty. initData routes voiceRecognizeLocked into
 * animShowMic, which fades the recorder out or in. It also forces the recorder transparent on
 * aiTalkStat changes while paused, or before greeting while the AI is silent. lastHide and
 * showAnim hold the fade state between calls.
 */
package com.quanetia.moodtalker.bratatro.edit

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.observeForever
import com.quanetia.moodtalker.zalmefen.BaseInputVoiceFrag

/**
 * 语音输入面板 - 右侧嵌套游戏底栏 + 录音区嵌套用户录音
 */
class HealInputVoiceFrag : BaseInputVoiceFrag() {

    override val viewModel: SpeechVM by lazy{ getViewModel(rootActivity, SpeechVM::class.java) }

    /**
     * Null until the first call, so the first value, true or false, always runs an animation.
     */
    private var lastHide: Boolean? = null
    private var showAnim: ObjectAnimator? = null

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        val idRight = binding.fragRight.id
        var fragment = childFragmentManager.findFragmentById(idRight)
        if (fragment == null) {
            childFragmentManager.beginTransaction().apply {
                fragment?.let { remove(it) }
                replace(idRight, HealGameBottomFrag(), "voice")
            }.commitAllowingStateLoss()
        }
        val idRecord = binding.fragRecord.id
        fragment = childFragmentManager.findFragmentById(idRecord)
        if (fragment == null) {
            childFragmentManager.beginTransaction().apply {
                fragment?.let { remove(it) }
                replace(idRecord, HealUserRecordFrag(), null)
            }.commitAllowingStateLoss()
        }
    }

    private fun animShowMic(hide: Boolean) {
        // Skips repeats, so a re-emitted identical value does not restart a running fade.
        if (lastHide == hide) return
        lastHide = hide
        // Stops the opposite fade before a new one starts, so two alpha animations never fight
        // over the same view.
        showAnim?.cancel()
        if (hide) {
            // Disabled at once, so the recorder ignores input during the 500 ms fade-out.
            binding.fragRecord.isEnabled = false
            showAnim = ObjectAnimator.ofFloat(binding.fragRecord, "alpha", 1f, 0f).apply {
                duration = 500
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        binding.fragRecord.hide()
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }.also { it.start() }
        } else {
            // Made visible and enabled first, so the fade-in from 0 to 1 can be seen after its 360
            // ms delay.
            binding.fragRecord.visibility = View.VISIBLE
            binding.fragRecord.isEnabled = true
            showAnim = ObjectAnimator.ofFloat(binding.fragRecord, "alpha", 0f, 1f).apply {
                duration = 500
                startDelay = 360
            }.also { it.start() }
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observeForever(viewModel.aiTalkStat) {
            // The && binds tighter, so this is paused OR (not greeted AND AI silent); for example,
            // not paused, no greeting and AI talking keeps the current alpha.
            if (viewModel.opPause.value == true || !viewModel.hasSayHi.get() && !viewModel.aiTalking) {
                binding.fragRecord.alphaShow(0f)
            }
        }
        observe(viewModel.voiceRecognizeLocked) {
            // A null value counts as unlocked and shows the recorder.
            animShowMic(it == true)
        }
    }

}
