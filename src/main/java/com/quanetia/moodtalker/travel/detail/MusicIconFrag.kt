/*
 * Shows a spinning music icon for the scene music held by DetailVM, and a tap posts a chat music
 * event for it. The icon's container stays hidden until MusicEvent.musicStat reports this scene's
 * music as the playing chat music. After that it stays visible, and the icon spins only while that
 * holds. On element release, still-playing music that was posted with third value 3 gets code 2,
 * unless the travel status is RUNNING.
 */
package com.quanetia.moodtalker.travel.detail

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import com.quanetia.animator.SafeUpdateListener
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.travel.databinding.MdrTravelFragMusicIconBinding
import com.quanetia.xindao.entity.speech.EnvSceneBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.route.event.MusicEvent

class MusicIconFrag : BaseVBindingFrag<MdrTravelFragMusicIconBinding>() {

    /**
     * Scoped to rootActivity rather than to this fragment.
     */
    private val viewModel by lazy {
        getViewModel<DetailVM>(rootActivity)
    }

    private var playAnim: ValueAnimator? = null

    private fun playingAnim(flag: Boolean) {
        if (flag) {
            playAnim?.cancel()
            // Starting from the current rotation lets a restarted spin carry on where the
            // cancelled one stopped, e.g. from 120 to 480 degrees.
            val start: Float = binding.ivMusic.rotation
            playAnim = ValueAnimator.ofFloat(start, start + 360).apply {
                addUpdateListener(SafeUpdateListener<Float>(this@MusicIconFrag) { value ->
                    binding.ivMusic.rotation = value
                })
                interpolator = LinearInterpolator()
                // One full turn every 6400 ms at a linear rate, repeated until cancel is called.
                duration = 32 * 200L
                repeatCount = -1
                repeatMode = ValueAnimator.RESTART
                startDelay = 100
            }.also { it.start() }
        } else {
            playAnim?.cancel()
        }
    }

    /**
     * Becomes true the first time this scene's music is seen playing and is never reset.
     */
    private var hasPlay = false

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(viewModel.playMusic) {
            // Before any playback, a change of playMusic keeps the container hidden.
            binding.flMusic.visibility = if (hasPlay) View.VISIBLE else View.GONE
        }
        observe(MusicEvent.musicStat) {
            val flag =
                (viewModel.playMusic.value as? EnvSceneBean)?.id == MusicEvent.chatMusic?.second?.id && MusicEvent.chatMusicPlaying
            if (flag) {
                hasPlay = true
                binding.flMusic.visibility = View.VISIBLE
            }
            playingAnim(flag)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.ivMusic.setOnClickListener {
            val playBean = viewModel.playMusic.value as? EnvSceneBean ?: return@setOnClickListener
            // The first value is 1 when the tapped bean is already the playing chat music,
            // otherwise 0. The value 3 is the one onElementRelease checks.
            MusicEvent.chatEvent.postEvent(
                Triple(
                    if (playBean.id == MusicEvent.chatMusic?.second?.id && MusicEvent.chatMusicPlaying) 1 else 0,
                    playBean,
                    3
                )
            )
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): MdrTravelFragMusicIconBinding = MdrTravelFragMusicIconBinding.inflate(inflater, container, false)

    override fun onElementRelease() {
        super.onElementRelease()
        // Only music posted with third value 3 and still playing gets code 2, and not while the
        // travel status is RUNNING.
        if (MusicEvent.chatMusicPlaying && MusicEvent.chatMusic != null && MusicEvent.chatMusic?.third == 3 && viewModel.travelDetail.value?.status != "RUNNING") {
            val playBean =
                MusicEvent.chatMusic?.second ?: return
            MusicEvent.chatEvent.postEvent(
                Triple(2, playBean, 3)
            )
        }

    }
}
