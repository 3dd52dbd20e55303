/*
 * Plays queued speech items one at a time through the fragment's ExoMediaPlayer and posts matching
 * eggAction events to the view model. startAudioPlay launches a poll loop that calls playNext
 * every 500 ms while playLock is clear. playNext pops an item and either prepares its audio and
 * sets the lock, or ends playback on an error action or a "done" item. The player listener clears
 * the lock on stop, completion or error and chains straight to playNext while the loop is active.
 * A 16 s timeout ends playback if the queue stays empty, and onPlayEnd, onPlayError and
 * stopAudioPlay all cancel the loop.
 */
package com.quanetia.moodtalker.zalmefen

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.quanetia.exoplayer.ExoMediaPlayer
import com.quanetia.exoplayer.ExoSourceBuilder
import com.quanetia.exoplayer.MediaPlayerListener
import com.quanetia.exoplayer.core.PlayerState
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.entity.chat.SpeechRMindBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import logging.AppLogger

abstract class BasePlayAudioFrag<VB : ViewBinding> : BaseVBindingFrag<VB>() {

    abstract val viewModel: BaseZalmefenVM

    abstract val playList: LinkedList<SpeechRMindBean>

    val voicePlayer by lazy<ExoMediaPlayer> { ExoMediaPlayer(requireContext()) }

    /**
     * True while an item is preparing or playing; the poll loop skips playNext while it is set, so
     * only one item is in flight.
     */
    private val playLock by lazy { AtomicBoolean() }

    private var playLoop: Job? = null

    private var timeoutJob: Job? = null

    private var latestItem: SpeechRMindBean? = null

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        voicePlayer.setPlayerListener(playerListener)
    }


    open fun isValidAudio(item: SpeechRMindBean) = true

    /**
     * Synchronized because both the poll loop and the player listener call this.
     */
    @Synchronized
    private fun playNext() {
        // On an empty queue, clearing the lock lets the next poll tick try again.
        val item = if (!playList.isNullOrEmpty()) {
            playList.pop()
        } else {
            latestItem = null
            playLock.set(false)
            return
        }
        // Invalid items are skipped by recursion, one nested call per skipped item.
        if (!isValidAudio(item)) {
            playNext()
            return
        }
        latestItem = item
        when {
            /**播放过程失败*/
            item.action == -1 || item.action == -2 -> {
                voicePlayer.stop()
                onPlayError(item)
                timeoutJob?.cancel()
            }
            /**done 播放结束*/
            item.data.equals("done", true) -> {
                log("AudioPlayer done healId=${viewModel.healId.value} action=${item.action}")
                voicePlayer.stop()
                onPlayEnd(false)
                timeoutJob?.cancel()
            }
            else -> {
                log("AudioPlayer prepare healId=${viewModel.healId.value} action=${item.action} hasLink=${!item.link.isNullOrEmpty()} remaining=${playList.size}")
                // Set before prepare so a poll tick during preparation cannot pop a second item; a
                // null link becomes an empty source string.
                playLock.set(true)
                onEggTalkAction()
                // Restarts the countdown for every started item: items started at 0 s and 10 s
                // cancel the first check, so it runs at 26 s.
                audioTimeout()
                voicePlayer.mediaSource = ExoSourceBuilder(requireContext(), item.link ?: "").build()
                voicePlayer.prepare()
                onPlayItem(item)
            }
        }
    }

    fun muteVoice(mute: Boolean) {
        voicePlayer.setVolume(if (mute) 0f else 1f)
    }

    private fun audioTimeout() {
        timeoutJob?.cancel()
        timeoutJob = lifecycleScope.launchWhenCreated {
            delay(16000)
            // If items are still queued when the delay ends, nothing happens and the loop carries
            // on.
            if (playList.isNullOrEmpty()) {
                onPlayEnd(true)
            }
        }
    }

    open fun onEggTalkAction() {
        log("onNewEggAction ${viewModel.aiTalkStat.value}")
        // A null or empty mood falls back to "CALM".
        viewModel.eggAction.postEvent(if (latestItem?.mood.isNullOrEmpty()) "CALM" else latestItem?.mood)
    }

    open fun onEggTalkEndAction() {
        log("onNewEggAction ${viewModel.aiTalkStat.value}")
        viewModel.eggAction.postEvent("DEFAULT")
    }

    override fun onElementRelease() {
        super.onElementRelease()
        // Ends playback before releasing the player, so the loop is cancelled and "DEFAULT" is
        // posted first.
        onPlayEnd(true)
        voicePlayer.release()
    }

    /**
     * Cancels only the loop; the timeout job and the player are left as they are.
     */
    open fun onPlayEnd(force: Boolean = false) {
        log("AudioPlayer end healId=${viewModel.healId.value} force=$force fragment=${javaClass.simpleName}")
        onEggTalkEndAction()
        playLoop?.cancel()
    }

    open fun onPlayError(error: SpeechRMindBean) {
        log("AudioPlayer error healId=${viewModel.healId.value} action=${error.action} fragment=${javaClass.simpleName}")
        onEggTalkEndAction()
        playLoop?.cancel()
    }

    open fun onPlayItem(item: SpeechRMindBean) {}

    private val playerListener by lazy {
        object : MediaPlayerListener {
            override fun onPlayStateChanged(stat: PlayerState?) {
                log("AudioPlayer state healId=${viewModel.healId.value} fragment=${this@BasePlayAudioFrag.javaClass.simpleName} state=$stat remaining=${playList.size}")
                when (stat) {
                    PlayerState.PREPARED, PlayerState.STARTED -> {
                        onEggTalkAction()
                    }

                    PlayerState.STOPPED,
                    PlayerState.COMPLETED,
                    PlayerState.ERROR -> {
                        // Releases the lock and, while the poll loop runs, chains straight to the
                        // next item instead of waiting up to 500 ms for the poll loop.
                        playLock.set(false)
                        if (playLoop?.isActive == true) {
                            playNext()
                        }
                    }
                    else -> {}
                }
            }

            override fun onPlayProgressUpdated(position: Long, duration: Long) {

            }

            override fun onPositionChanged(oldPos: Int, newPos: Int, skip: Boolean) {

            }

            override fun onSeekCompleted() {

            }

        }
    }

    fun startAudioPlay(delayTs:Long = 0) {
        // A second call while the loop runs is ignored, so delayTs applies only to a fresh start.
        if (playLoop?.isActive == true) return
        playLoop = lifecycleScope.launchWhenCreated {
            if (delayTs > 0) delay(delayTs)
            while (isActive) {
                if (!playLock.get()) {
                    playNext()
                }
                delay(500)
            }
        }
    }

    fun stopAudioPlay() {
        stopPlayingTask()
        onPlayEnd(false)
    }


    /**
     * The loop is cancelled before stop(), so the STOPPED callback clears the lock without
     * chaining to playNext; the queue keeps its items.
     */
    fun stopPlayingTask() {
        timeoutJob?.cancel()
        playLoop?.cancel()
        if (voicePlayer.isPlaying) {
            voicePlayer.stop()
        }
    }

    /** 调试日志，开启文件日志时同时写入文件 */
    private fun log(message: String) {
        AppLogger.tag("").d(message)
        if (isFileLoggingEnabled()) {
            fileLogger?.writeLog(message)
        }
    }

}
