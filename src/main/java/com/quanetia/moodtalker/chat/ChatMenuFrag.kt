/*
 * Drives the chat screen's top menu, which has back, music and settings buttons and a music icon
 * that spins while chat music plays. Play state comes from MusicEvent: every musicStat change
 * decides again whether to spin. Spinning happens only when chatMusicPlaying is true and
 * chatMusic's third value is 2. The music button checks the current playing flag and records the
 * opposite choice in chatData's musicLink. It then posts a Triple on chatEvent, with first value 2
 * when music is playing and 0 when it is not. Settings only raises showSetting on the shared view
 * model.
 */
package com.quanetia.moodtalker.chat

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import com.quanetia.animator.SafeUpdateListener
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.chat.databinding.MdrChatFragMenuBinding
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.safeBackPressed
import com.quanetia.xindao.route.event.MusicEvent
import com.quanetia.xindao.route.util.event

class ChatMenuFrag : BaseVBindingFrag<MdrChatFragMenuBinding>() {

    private val viewModel by lazy { rootActivity.getViewModel(ChatMsgVM::class.java) }

    /**
     * Holds the running rotation animator so it can be cancelled before a new one starts or when
     * playback stops.
     */
    private var playAnim: ValueAnimator? = null

    override fun initData(contentView: View, savedInstanceState: Bundle?) {
        super.initData(contentView, savedInstanceState)
        observe(MusicEvent.musicStat) {
            playingAnim(MusicEvent.chatMusicPlaying && MusicEvent.chatMusic?.third == 2)
        }
    }

    override fun initView(contentView: View, savedInstanceState: Bundle?) {
        super.initView(contentView, savedInstanceState)

        binding.btnBack.setOnClickListener {
            activity?.safeBackPressed()
        }

        binding.btnMusic.setOnClickListener {
            // The click does nothing when no chat music is set or its second value is null.
            val music = MusicEvent.chatMusic ?: return@setOnClickListener
            val second = music.second ?: return@setOnClickListener
            if (MusicEvent.chatMusicPlaying) {
                viewModel.chatData.value?.musicLink = false to second
                MusicEvent.chatEvent.postEvent(Triple(2, second, 2))
            } else {
                viewModel.chatData.value?.musicLink = true to second
                MusicEvent.chatEvent.postEvent(Triple(0, second, 2))
            }
            event("LTY0003")
        }

        binding.btnSetting.setOnClickListener {
            viewModel.showSetting.postValue(true)
            event("LTY0004")
        }
    }

    private fun playingAnim(started: Boolean) {
        if (started) {
            // Cancelling first keeps two animators from writing the icon's rotation at the same
            // time.
            playAnim?.cancel()
            // Starting from the current angle lets a restarted spin resume where the last one
            // stopped. For example, at 90 degrees the icon animates from 90 to 450 over 6.4 s, and
            // each restart returns to 90, which looks the same as 450.
            val start = binding.ivMusic.rotation
            val end = start + 360
            ValueAnimator.ofFloat(start, end).apply {
                addUpdateListener(SafeUpdateListener<Float>(this@ChatMenuFrag) {
                    binding.ivMusic.rotation = it
                })
                interpolator = LinearInterpolator()
                duration = 6_400
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                startDelay = 100
            }.also {
                playAnim = it
            }.start()
        } else {
            // ValueAnimator.cancel stops at the current value, so the icon stays tilted at
            // whatever angle it reached.
            playAnim?.cancel()
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MdrChatFragMenuBinding.inflate(inflater, container, false)
}
