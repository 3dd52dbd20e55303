/*
 * Forwards player state changes to the owning fragment: idle, paused or ended reports playback as
 * stopped, buffering or playing reports it as started, and other callbacks are ignored.
 */
package com.quanetia.moodtalker.zalmefen.rmind

import com.quanetia.exoplayer.LoadingConfig
import timber.log.Timber
import v3.PlayerState

class PlayerStateListener(private val fragment: RMindAudioFrag) : LoadingConfig {
    override fun onPlayStateChanged(stat: PlayerState?) {
        Timber.d("onPlayStateChanged-- $stat")
        // A null or any other state matches neither branch and is ignored.
        if (stat == PlayerState.Idle || stat == PlayerState.Paused || stat == PlayerState.Ended) {
            // The flag is cleared before onPlaybackEnded runs, so that handler sees it as false.
            fragment.isFinished.set(false)
            fragment.onPlaybackEnded()
        } else if (stat == PlayerState.Buffering || stat == PlayerState.Playing) {
            // Buffering counts as playing too, so the player is marked before playback actually
            // starts.
            fragment.player.markPlaying()
            fragment.onPlaybackStarted()
        }
    }

    override fun onProgress(position: Long, duration: Long) {
    }

    override fun onBufferingEnded() {
    }

    override fun onSeek(oldPos: Int, newPos: Int, skip: Boolean) {
    }
}
