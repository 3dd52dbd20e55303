/*
 * Wraps a Media3 ExoPlayer behind IMediaPlayer and reports its life to one MediaPlayerListener.
 * Playback callbacks from ExoPlayer are translated into PlayerState values, and every assignment
 * to playerStateLD is forwarded to the listener. A ProgressTimerTask drives progressRunnable,
 * which reads position and duration on the main looper and reports them. The expected order is:
 * assign mediaSource (INITIALIZED), call prepare or prepareAsync (PREPARING), then let callbacks
 * move the state to PREPARED, STARTED, COMPLETED or ERROR. release stops the timer, clears posted
 * work and releases the player, ending in END.
 */
package com.quanetia.exoplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import com.quanetia.exoplayer.core.PlayerState
import com.quanetia.ui.lifecycleOwner
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import java.io.IOException
import logging.AppLogger

/**
 * Registers itself as both the player listener and the analytics listener in init, so all
 * ExoPlayer events arrive through the overrides below.
 */
class ExoMediaPlayer(context: Context) : IMediaPlayer<ExoPlayer>, Player.Listener,
    AnalyticsListener {

    // region Variables

    override lateinit var impl: ExoPlayer
    /**
     * Stays null until mainHandler is first read, so release can tell whether any progress work
     * was ever posted.
     */
    private var _mainHandler: Handler? = null

    /**
     * One shared tag for every debug log written by this class.
     */
    private val loggerTag = "onPlayStateChanged--ExoMediaPlayer"

    /**
     * Only one listener is held at a time. While it is null, states are still stored but nobody is
     * told, and the progress runnable posts nothing.
     */
    private var playerListener: MediaPlayerListener? = null

    /**
     * Copied into the player only by prepareAsync. start and pause change the player's own flag
     * directly and leave this field as it is.
     */
    override var playWhenReady: Boolean = true

    // endregion

    // region Player Observable Fields

    override var playerStateLD: PlayerState? = null
        set(value) {
            field = value
            // Fires on every assignment, even when the same state is set twice in a row.
            playerListener?.onPlayStateChanged(value)
        }

    /**
     * Set only when the player enters STATE_BUFFERING. It holds the buffered share as 0 to 100,
     * and no listener call follows.
     */
    override var bufferingProgressLD: Int? = null

    override var seekCompleteLD: Boolean? = null
        set(value) {
            field = value
            // Reacts to the new value, not to a change. Each assignment of true calls
            // onSeekCompleted again.
            if (value == true) {
                playerListener?.onSeekCompleted()
            }
        }

    // endregion

    // region Progress

    // Lazily created handler bound to the main looper
    private val mainHandler: Handler
        get() = _mainHandler ?: Handler(Looper.getMainLooper()).also { _mainHandler = it }

    private val progressRunnable = Runnable {
        // Skips the post entirely when no listener is attached, so the player is not queried for
        // nothing.
        if (playerListener != null) {
            mainHandler.post {
                val currentPos = currentPosition
                val totalDuration = duration

                // Logs only while the position is below the duration. When the duration is still
                // unknown, Media3 reports C.TIME_UNSET, a large negative number, so nothing is
                // logged, but the listener below still gets the pair.
                if (currentPos < totalDuration) {
                    "ProgressTimerTask: currentPosition = $currentPos duration = $totalDuration".let {
                        AppLogger.tag(loggerTag).d(it)
                        if (isFileLoggingEnabled) {
                            fileLogger?.writeLog(it)
                        }
                    }
                }

                playerListener?.onPlayProgressUpdated(currentPos, totalDuration)
            }
        }
    }

    /**
     * Assigned once in init, after the player exists, because progressRunnable reads player
     * values.
     */
    private val timerTask: ProgressTimerTask

    // endregion

    // region Constructor

    init {
        // Adaptive selection lets track quality follow the bandwidth measured by the meter set
        // below.
        val trackSelector = DefaultTrackSelector(context, AdaptiveTrackSelection.Factory())
        val renderersFactory =
            DefaultRenderersFactory(context).setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
        val loadControl = DefaultLoadControl()
        impl = ExoPlayer.Builder(context)
            .setRenderersFactory(renderersFactory)
            .setTrackSelector(trackSelector)
            .setLoadControl(loadControl)
            .setBandwidthMeter(
                DefaultBandwidthMeter.Builder(
                    context
                ).build()
            )
            .build()
        // playerListener is still null at this point, so this initial IDLE reaches no listener.
        playerStateLD = PlayerState.IDLE

        impl.setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                .build(), false
        )
        impl.addListener(this)
        impl.addAnalyticsListener(this)

        timerTask = ProgressTimerTask().apply {
            // Lifecycle binding happens only when the context resolves to a lifecycle owner;
            // otherwise the timer runs unbound.
            context.lifecycleOwner()?.let {
                bindLifecycle(it.lifecycle)
            }
            setUpdateProgressTask(progressRunnable)
        }
    }

    // endregion

    // region Media Options

    var mediaSource: MediaSource? = null
        /**
         * Keep it for repeat usage
         */
        set(value) {
            field = value
            // A non-null source marks the player INITIALIZED, while null leaves the state
            // unchanged. The source reaches the player only in prepareAsync.
            value?.run {
                playerStateLD = PlayerState.INITIALIZED
            }
        }

    override fun setLooping(isLoop: Boolean) {
        try {
            // REPEAT_MODE_ONE repeats the current item; OFF stops at the end of the playlist.
            impl.repeatMode = if (isLoop) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setVolume(volume: Float) {
        try {
            impl.volume = volume
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // endregion

    override fun addMediaSource(media: MediaSource) {
        // Appends to the playlist. prepare runs only while nothing is playing, so an active
        // playback is not re-prepared.
        impl.addMediaSource(media)
        if (!impl.isPlaying) {
            impl.prepare()
        }
    }

    override fun clearMediaItems() {
        impl.clearMediaItems()
    }

    override fun seekToNext(): Boolean {
        return try {
            // Returns false both when there is no next item and when the player throws
            // IllegalStateException.
            if (impl.hasNextWindow()) {
                impl.seekToNext()
                true
            } else false
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            false
        }
    }

    override val currentPosition: Long
        get() = try {
            impl.currentPosition
        } catch (e: Exception) {
            e.printStackTrace()
            // Falls back to 0 ms if the player throws.
            0
        }

    override val duration: Long
        get() = try {
            impl.duration
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }

    override val playerState: PlayerState
        get() = playerStateLD ?: PlayerState.IDLE

    override val isPlaying: Boolean
        get() = try {
            impl.isPlaying
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

    override fun pause() {
        try {
            impl.playWhenReady = false
            // PAUSED is set at once. If the player later reaches READY, onPlaybackStateChanged
            // picks PREPARED, because playWhenReady is now false.
            playerStateLD = PlayerState.PAUSED
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    override fun preLoadDataSource(media: MediaSource) {
    }

    override fun prepare() {
        prepareAsync()
    }

    override fun prepareAsync() {
        // Does nothing until mediaSource is set. Otherwise it replaces the whole playlist with
        // that single source.
        mediaSource?.run {
            playerStateLD = PlayerState.PREPARING

            impl.setMediaSource(this)
            impl.prepare()
            // Inside run the receiver is the MediaSource, so this name resolves to this class's
            // playWhenReady field.
            impl.playWhenReady = playWhenReady
        }
    }

    override fun release() {
        try {
            // Stops the timer and drops posted runnables before releasing, so no queued progress
            // read runs against the released player.
            timerTask.removeUpdateProgressTask()
            // Checks the backing field so that the lazy getter does not create a handler only to
            // clear it.
            if (_mainHandler != null) {
                mainHandler.removeCallbacksAndMessages(null)
            }
            impl.release()
            // Set only after release returns. If release throws, the state keeps its earlier
            // value.
            playerStateLD = PlayerState.END
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun reset() {
        try {
            impl.stop()
            // After stop, the position is moved back to the start, and the state goes to IDLE
            // without waiting for a callback.
            impl.seekTo(0)
            playerStateLD = PlayerState.IDLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun seekTo(time: Long) {
        try {
            impl.seekTo(time)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    override fun start() {
        try {
            // No state is set here; STARTED is derived later in onPlaybackStateChanged.
            impl.playWhenReady = true
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    override fun stop() {
        try {
            impl.stop()
            playerStateLD = PlayerState.STOPPED
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // region Player Listeners

    fun setPlayerListener(listener: MediaPlayerListener?) {
        playerListener = listener
    }

    /**
     * Called after the individual callbacks of a batch. Any batch that changes the playback state,
     * playWhenReady or isPlaying asks the timer to start.
     */
    override fun onEvents(player: Player, events: Player.Events) {
        // call timerTask's start to update progress function
        if (events.containsAny(
                Player.EVENT_PLAYBACK_STATE_CHANGED,
                Player.EVENT_PLAY_WHEN_READY_CHANGED,
                Player.EVENT_IS_PLAYING_CHANGED
            )
        ) {
            timerTask.startToUpdateProgress()
        }
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        "onIsLoadingChanged() called with: isLoading = $isLoading".let {
            AppLogger.tag(loggerTag).d(it)
            if (isFileLoggingEnabled) {
                fileLogger?.writeLog(it)
            }
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // Starts only when playback begins and the timer is not already running. Every other case,
        // including isPlaying true with the timer running, calls stopToUpdateProgress.
        if (isPlaying && !timerTask.isRunning) {
            timerTask.startToUpdateProgress()
        } else {
            timerTask.stopToUpdateProgress()
        }
    }

    /**
     * Like the other load callbacks, this one only writes a log line and changes no state.
     */
    override fun onLoadCanceled(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        "onLoadCanceled() called with: eventTime = $eventTime, loadEventInfo = $loadEventInfo, mediaLoadData = $mediaLoadData".let {
            AppLogger.tag(loggerTag).d(it)
            if (isFileLoggingEnabled) {
                fileLogger?.writeLog(it)
            }
        }
    }

    override fun onLoadCompleted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        "onLoadCompleted() called with: eventTime = $eventTime, loadEventInfo = $loadEventInfo, mediaLoadData = $mediaLoadData".let {
            AppLogger.tag(loggerTag).d(it)
            if (isFileLoggingEnabled) {
                fileLogger?.writeLog(it)
            }
        }
    }

    override fun onLoadError(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        "onLoadError() called with: eventTime = $eventTime, loadEventInfo = $loadEventInfo, mediaLoadData = $mediaLoadData, error = $error, wasCanceled = $wasCanceled".let {
            AppLogger.tag(loggerTag).d(it)
            if (isFileLoggingEnabled) {
                fileLogger?.writeLog(it)
            }
        }
    }

    override fun onLoadStarted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        "onLoadStarted() called with: eventTime = $eventTime, loadEventInfo = $loadEventInfo, mediaLoadData = $mediaLoadData".let {
            AppLogger.tag(loggerTag).d(it)
            if (isFileLoggingEnabled) {
                fileLogger?.writeLog(it)
            }
        }
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        "onPlayWhenReadyChanged() called with: playWhenReady = $playWhenReady".let {
            AppLogger.tag(loggerTag).d(it)
            if (isFileLoggingEnabled) {
                fileLogger?.writeLog(it)
            }
        }
    }

    override fun onPlaybackStateChanged(playbackState: @Player.State Int) {
        "onPlaybackStateChanged() called with: playbackState = $playbackState, playerState = $playerState".let {
            AppLogger.tag(loggerTag).d(it)
            if (isFileLoggingEnabled) {
                fileLogger?.writeLog(it)
            }
            try {
                // STATE_BUFFERING leaves playerStateLD unchanged and only records the buffered
                // percentage.
                when (playbackState) {
                    Player.STATE_IDLE -> {
                        playerStateLD = PlayerState.IDLE
                    }
                    Player.STATE_BUFFERING -> {
                        bufferingProgressLD = impl.bufferedPercentage
                    }
                    Player.STATE_READY -> {
                        // The choice depends on the player's playWhenReady, which pause()
                        // and start() set.
                        playerStateLD =
                            if (impl.playWhenReady) PlayerState.STARTED else PlayerState.PREPARED
                    }
                    Player.STATE_ENDED -> {
                        playerStateLD = PlayerState.COMPLETED
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        "onPlayerError() called with: error = $error".let {
            AppLogger.tag(loggerTag).d(it)
            if (isFileLoggingEnabled) {
                fileLogger?.writeLog(it)
            }
        }
        // Set after logging, whatever kind of error was reported.
        playerStateLD = PlayerState.ERROR
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        "onPositionDiscontinuity:: ${oldPosition.periodIndex} ${newPosition.periodIndex} $reason".let {
            AppLogger.tag(loggerTag).d(it)
            if (isFileLoggingEnabled) {
                fileLogger?.writeLog(it)
            }
        }

        // True only when the player moved to the next item on its own, for example when a track
        // finished, and not for a seek or removal.
        val isFinished = reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION
        playerListener?.onPositionChanged(
            oldPosition.periodIndex,
            newPosition.periodIndex,
            isFinished
        )

        // A seek discontinuity marks the seek done, which through the setter calls
        // onSeekCompleted.
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            seekCompleteLD = true
        }
    }

    // endregion
}
