package com.quanetia.moodtalker.moments

import com.quanetia.cookielib.getApp
import com.quanetia.cookielib.livedata.Store
import com.quanetia.exoplayer.ExoMediaPlayer
import com.quanetia.exoplayer.ExoSourceBuilder
import com.quanetia.exoplayer.MediaPlayerListener
import com.quanetia.exoplayer.core.PlayerState
import com.quanetia.util.logger.getFileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import timber.log.Timber

/**
 * Plays one voice clip at a time through a single shared player, created on the first playAudio
 * call. playAudio stops any current clip, records the new URL and prepares a new media source. The
 * listener turns player states into audioPlayState values tagged with currentAudioUrl. release
 * tears the player down, so the next playAudio builds a fresh one.
 */
object MomentVoicePlayer {

    private var voicePlayer: ExoMediaPlayer? = null

    /**
     * This is cleared by stopAudio and release, so any later Playing, Completed or Error state is
     * dropped until playAudio sets a URL again.
     */
    var currentAudioUrl: String? = null

    val audioPlayState = Store<AudioPlayState>()

    fun playAudio(url: String, reset: Boolean = true) {
        // With reset false, calling again for the clip already playing does nothing. The default
        // reset of true always restarts it.
        if (!reset && url == currentAudioUrl && voicePlayer?.isPlaying == true) {
            return
        }
        if (voicePlayer == null) {
            voicePlayer = ExoMediaPlayer(getApp()).apply {
                setPlayerListener(playerListener)
            }
        }
        // Observers see Stopped before this URL's Playing state, because stopAudio clears the URL
        // and posts Stopped first.
        stopAudio()
        currentAudioUrl = url
        voicePlayer?.mediaSource = ExoSourceBuilder(getApp(), url).build()
        voicePlayer?.prepare()
    }

    fun release() {
        // Observers get null rather than a last state such as Playing.
        audioPlayState.postValue(null)
        // The listener is detached before release, so states reported while releasing should not
        // reach audioPlayState.
        voicePlayer?.setPlayerListener(null)
        voicePlayer?.release()
        voicePlayer = null
        currentAudioUrl = null
    }

    fun stopAudio() {
        voicePlayer?.let {
            it.stop()
            it.clearMediaItems()
        }
        currentAudioUrl = null
        audioPlayState.postValue(AudioPlayState.Stopped)
    }

    /**
     * The listener is created once and reused by every player built after a release.
     */
    private val playerListener by lazy {
        object : MediaPlayerListener {
            override fun onSeekCompleted() {}

            override fun onPositionChanged(oldPos: Int, newPos: Int, skip: Boolean) {}

            override fun onPlayStateChanged(state: PlayerState?) {
                val msg = "MomentVoicePlayer-- $state"
                Timber.tag("").d(msg)
                if (isFileLoggingEnabled()) {
                    getFileLogger()?.writeLog(msg)
                }
                when (state) {
                    PlayerState.PREPARED, PlayerState.STARTED -> {
                        currentAudioUrl?.let {
                            audioPlayState.postValue(AudioPlayState.Playing(it))
                        }
                    }

                    PlayerState.COMPLETED -> {
                        currentAudioUrl?.let {
                            audioPlayState.postValue(AudioPlayState.Completed(it))
                        }
                    }

                    PlayerState.ERROR -> {
                        currentAudioUrl?.let {
                            audioPlayState.postValue(AudioPlayState.Error(it))
                        }
                    }

                    // Stopped carries no URL, so it is posted even when currentAudioUrl is already
                    // null.
                    PlayerState.STOPPED -> {
                        audioPlayState.postValue(AudioPlayState.Stopped)
                    }

                    else -> {}
                }
            }

            override fun onPlayProgressUpdated(position: Long, duration: Long) {}
        }
    }
}
