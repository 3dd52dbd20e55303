/*
 * Connects player state changes to the fragment's play queue. Stopped, completed and error states
 * release playLock and advance with playNext, which is how queued items, including the timeout
 * Done marker, are reached. Prepared and started states mark the AI as talking. Every change is
 * logged.
 */
package com.quanetia.moodtalker.bratatro.edit

import com.quanetia.exoplayer.MediaPlayerListener
import com.quanetia.exoplayer.core.PlayerState
import com.quanetia.util.logger.getFileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import logging.AppLogger

/**
 * 口语对话（我想说）页面的音频播放状态监听器
 */
class SpeechPlayerListener(private val frag: SpeechPlayFrag) : MediaPlayerListener {

    override fun onPlayStateChanged(stat: PlayerState?) {
        "onPlayStateChanged-- $stat".let {
            AppLogger.tag("").d(it)
            if (isFileLoggingEnabled) getFileLogger()?.writeLog(it)
        }
        when (stat) {
            PlayerState.STOPPED, PlayerState.COMPLETED, PlayerState.ERROR -> {
                // 播放结束后通知预加载器
                if (frag.audioUrlPreloaderDelegate.isInitialized()) {
                    frag.audioUrlPreloader.onPlaybackFinished()
                }
                // The lock is released before playNext so the next item can start. Errors count as
                // finished, so a failed clip does not stall the queue.
                frag.playLock.set(false)
                frag.playNext()
            }

            // Both states trigger this branch, so these calls can run twice for one clip.
            PlayerState.PREPARED, PlayerState.STARTED -> {
                frag.viewModel.onAiTalking()
                frag.viewModel.onNewEggAction()
            }

            else -> {}
        }
    }

    /**
     * Progress, position and seek events are not used by this page.
     */
    override fun onPlayProgressUpdated(position: Long, duration: Long) {}

    override fun onPositionChanged(oldPos: Int, newPos: Int, skip: Boolean) {}

    override fun onSeekCompleted() {}
}
