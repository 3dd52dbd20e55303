/*
 * Shows a voice clip's duration and a play/pause button bound to the shared MomentVoicePlayer
 * state. While attached, the view observes that state and refreshes its icon and animation on each
 * change, and setVoiceData refreshes it at once. A click stops playback when this clip's url is
 * the one playing and otherwise starts it.
 */
package com.quanetia.moodtalker.moments.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.moments.AudioPlayState
import com.quanetia.moodtalker.moments.MomentVoicePlayer
import com.quanetia.moodtalker.moments.R
import com.quanetia.ui.lifecycleOwner
import com.quanetia.ui.setOnClick
import com.quanetia.widgets.svga.PagAnimationView
import com.quanetia.xindao.entity.post.MomentVoiceBean

class MomentVoiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var data: MomentVoiceBean? = null

    /**
     * Children are fetched by index after the inflate in init, so the order of children in the
     * layout must match these casts.
     */
    private val ivPlay by lazy {
        getChildAt(1) as ImageView
    }

    private val pavVoice by lazy {
        getChildAt(2) as PagAnimationView
    }

    private val tvTime by lazy {
        getChildAt(3) as TextView
    }

    // The state is null after MomentVoicePlayer.release (the home screen's end).
    private val playingObserver by lazy {
        Observer<AudioPlayState?> {
            checkPlaying()
        }
    }

    init {
        inflate(context, R.layout.mdr_moments_part_voice, this)
    }

    private fun checkPlaying() {
        // Before any data has been set, the icon and animation are left as they are.
        if (data == null) return

        val state = MomentVoicePlayer.audioPlayState.value
        // Matching on the url keeps other voice views showing the play icon while a different clip
        // plays.
        val isPlaying = state is AudioPlayState.Playing && state.url == data?.voiceUrl
        ivPlay.isSelected = isPlaying
        if (isPlaying) {
            ivPlay.setImageResource(R.drawable.moment_voice_pause)
            pavVoice.startAnimation()
        } else {
            ivPlay.setImageResource(R.drawable.moment_voice_play)
            pavVoice.pauseAnimation()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paused before the asset loads so the animation does not run until checkPlaying starts
        // it.
        pavVoice.pauseAnimation()
        pavVoice.openAssets("moments/voice_playing.pag")
        // With no lifecycle owner found, no observer is added and the view won't follow the player
        // state.
        lifecycleOwner()?.observe(MomentVoicePlayer.audioPlayState, playingObserver)

        // The click handler is set again on each attach and replaces the previous one.
        setOnClick {
            if (data == null) return@setOnClick

            val state = MomentVoicePlayer.audioPlayState.value
            if (state is AudioPlayState.Playing && state.url == data?.voiceUrl) {
                MomentVoicePlayer.stopAudio()
            } else {
                val url = data?.voiceUrl
                if (!url.isNullOrEmpty()) {
                    MomentVoicePlayer.playAudio(data?.voiceUrl!!)
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing the observer on detach stops a detached view from receiving player updates.
        MomentVoicePlayer.audioPlayState.removeObserver(playingObserver)
    }

    fun setVoiceData(voice: MomentVoiceBean?) {
        data = voice
        // A duration of 12 shows as 12", and a null voice or duration shows 0".
        tvTime.text = "${voice?.duration ?: 0}\""

        checkPlaying()
    }
}
