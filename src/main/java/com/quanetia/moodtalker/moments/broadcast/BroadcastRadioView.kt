/*
 * Shows a play button for one voice URL and mirrors the shared MomentVoicePlayer's state. While
 * the view is attached, it observes audioPlayState and shows the looping PAG animation only when
 * the player is playing this view's own URL; otherwise it shows the static play icon. A tap stops
 * that clip or starts this one. setVoiceData can run before or after attach, and each call checks
 * the current state at once.
 */
package com.quanetia.moodtalker.moments.broadcast

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.moments.AudioPlayState
import com.quanetia.moodtalker.moments.MomentVoicePlayer
import com.quanetia.moodtalker.moments.R
import com.quanetia.ui.lifecycleOwner
import com.quanetia.ui.setOnClick
import com.quanetia.widgets.svga.PagAnimationView
import com.quanetia.xindao.route.util.event

class BroadcastRadioView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * These are looked up lazily because the child views exist only after init inflates the layout
     * into this view.
     */
    private val pavVoice: PagAnimationView by lazy { findViewById(R.id.pagPlay) }
    private val ivPlay: ImageView by lazy { findViewById(R.id.icPlay) }

    init {
        inflate(context, R.layout.mdr_moments_broadcast_radio, this)
    }

    /**
     * This stays null until setVoiceData is called.
     */
    private var radioUrl: String? = null
    /**
     * One stored instance, so the same observer can be removed on detach. The state is null after
     * MomentVoicePlayer.release (the home screen's end).
     */
    private val playingObserver by lazy {
        Observer<AudioPlayState?> {
            checkPlaying()
        }
    }

    private fun checkPlaying() {
        // With no URL, the icon and animation are left as they were.
        val resId = radioUrl ?: return
        val state = MomentVoicePlayer.audioPlayState.value
        // The match is by URL equality, so two rows with the same URL both animate.
        if (state is AudioPlayState.Playing && state.url == resId) {
            pavVoice.startAnimation()
            ivPlay.visibility = View.GONE
            pavVoice.visibility = View.VISIBLE
        } else {
            pavVoice.pauseAnimation()
            ivPlay.visibility = View.VISIBLE
            pavVoice.visibility = View.GONE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach reloads the asset and hides the animation until a state check decides. When
        // lifecycleOwner() returns null, no observer is registered.
        pavVoice.pauseAnimation()
        pavVoice.openAssets("moments/audio_playing.pag")
        pavVoice.visibility = View.GONE
        lifecycleOwner()?.observe(MomentVoicePlayer.audioPlayState, playingObserver)
        // A blank URL starts nothing. GB0002 is recorded only when playback is requested.
        setOnClick {
            val resId = radioUrl ?: return@setOnClick
            val state = MomentVoicePlayer.audioPlayState.value
            if (state is AudioPlayState.Playing && state.url == resId) {
                MomentVoicePlayer.stopAudio()
            } else {
                if (resId.isNotBlank()) {
                    MomentVoicePlayer.playAudio(resId)
                    event("GB0002")
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The observer is removed by the same stored instance that was registered.
        MomentVoicePlayer.audioPlayState.removeObserver(playingObserver)
    }

    /**
     * Recycled rows call this with a new URL, so the state is checked again right away instead of
     * waiting for the next player change.
     */
    fun setVoiceData(voice: String?) {
        radioUrl = voice
        checkPlaying()
    }
}
