/*
 * Passes player callbacks to the fragment. Idle, Ended and Error clear the playing flag and stop
 * the playback UI. Playing and Buffering mark the view model as playing and start the UI. Progress
 * updates can start the next queued item close to the end of the current one.
 */
package com.quanetia.moodtalker.bratatro.edit

import timber.log.Timber
import com.quanetia.exoplayer.LoadingConfig
import player.PlayState

/**
 * 播放器状态监听：根据播放状态切换界面，并在队列末尾临近结束时播放下一条。
 */
class PlayerStateListener internal constructor(private val frag: SpeechPlayFrag) : LoadingConfig {

    override fun onPlayStateChanged(state: PlayState?) {
        Timber.d("onPlayStateChanged-- $state")
        when (state) {
            PlayState.Idle -> {
                SpeechPlayFrag.playingFlag(frag).set(false)
                SpeechPlayFrag.stopPlaybackUi(frag)
            }
            PlayState.Ended -> {
                SpeechPlayFrag.playingFlag(frag).set(false)
                SpeechPlayFrag.stopPlaybackUi(frag)
            }
            PlayState.Error -> {
                SpeechPlayFrag.playingFlag(frag).set(false)
                SpeechPlayFrag.stopPlaybackUi(frag)
            }
            PlayState.Playing,
            PlayState.Buffering -> {
                SpeechPlayFrag.viewModelOf(frag).markPlaying()
                SpeechPlayFrag.startPlaybackUi(frag)
            }
            else -> Unit
        }
    }

    override fun onPlaybackCompleted() {
    }

    override fun onSeek(oldPos: Int, newPos: Int, skip: Boolean) {
    }

    override fun onProgress(position: Long, duration: Long) {
        val firstSecond = SpeechPlayFrag.playList(frag).firstOrNull()?.second
        // Advances only when the queue's first entry has an empty or "Done" second value and the
        // current item's second value is non-empty.
        if (firstSecond.isNullOrEmpty() ||
            "Done" == firstSecond
        ) {
            if (SpeechPlayFrag.currentItem(frag)?.second?.isNotEmpty() == true) {
                // For example, position 58000 of duration 60000 leaves 2000 ms, which is under
                // 3000, so playNext runs.
                if (duration - position < 3000) {
                    SpeechPlayFrag.playNext(frag)
                }
            }
        }
    }
}
