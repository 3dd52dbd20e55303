/*
 * Displays a meditation track card whose play/pause icon and background follow the app-wide music
 * state. showData stores the track and refreshes the card. While the view is attached, a shared
 * observer on MusicEvent.musicStat re-runs checkPlaying on every state change. Tapping the icon
 * posts a chat music event instead of starting playback itself. checkPlaying treats the track as
 * playing only when music is on and the current chat music has the same link.
 */
package com.quanetia.moodtalker.record.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.record.R
import com.quanetia.ui.lifecycleOwner
import com.quanetia.widgets.svga.AssetsSVGAImageView
import com.quanetia.xindao.entity.speech.EnvSceneBean
import com.quanetia.xindao.entity.speech.SpeechAnalysisBean
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.route.event.MusicEvent

class HAnalyseMeditationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Children are looked up by their position in the inflated layout, so reordering the layout's
     * top-level children breaks these casts. The lookup is lazy, so it happens only after init has
     * inflated the layout.
     */
    private val bgView by lazy { getChildAt(0) as AssetsSVGAImageView }
    private val playIcon by lazy { getChildAt(2) as ImageView }

    init {
        View.inflate(context, R.layout.mdr_record_item_rec_analyse_meditation, this)
    }

    /**
     * Built once and reused, so onDetachedFromWindow removes the same instance that
     * onAttachedToWindow registered.
     */
    private val musicObserver by lazy {
        Observer<Boolean> {
            checkPlaying()
        }
    }

    private var iMusic: EnvSceneBean? = null

    private fun checkPlaying() {
        val isPlaying = MusicEvent.musicStat.value == true && MusicEvent.chatMusic?.second?.musicLink == iMusic?.musicLink
        playIcon.setImageResource(if (isPlaying) R.drawable.diary_meditation_pause else R.drawable.diary_meditation_play)
        if (isPlaying) {
            bgView.openFromUrl(iMusic?.dynamicImg, iMusic?.bgImg)
        } else {
            bgView.loadImageUrl {
                loadImageSilent(iMusic?.bgImg)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleOwner()?.observe(MusicEvent.musicStat, musicObserver)
        playIcon.setOnClickListener {
            // Taps that come before showData has supplied a track do nothing.
            val music = iMusic ?: return@setOnClickListener
            music.targetVolume = 0.3f
            val isPlaying = MusicEvent.musicStat.value == true && MusicEvent.chatMusic?.second?.musicLink == music.musicLink
            // First value: 1 when this meditation is the one currently playing, else 0
            MusicEvent.chatEvent.postEvent(Triple(if (isPlaying) 1 else 0, music, 1))
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        MusicEvent.musicStat.removeObserver(musicObserver)
    }

    fun showData(attach: SpeechAnalysisBean, isReverse: Boolean) {
        val bean = attach.meditation ?: return
        iMusic = bean
        bgView.loadImageUrl {
            loadImageSilent(bean.bgImg)
        }
        checkPlaying()
        // Reversed cards keep the background but hide the play control.
        playIcon.isVisible = !isReverse
    }
}
