/*
 * Stand-in for the StarrySky music library (not served by a registry): one background-music player
 * over media3's ExoPlayer, with the calls the app makes. Playback stages go to the listeners and to
 * playbackState; with the cache switched on, URLs play through the ExoCache given at init.
 */
package com.lzx.starrysky

import android.app.Application
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import com.lzx.starrysky.cache.ExoCache
import com.lzx.starrysky.manager.PlaybackStage
import com.lzx.starrysky.utils.KtPreferences

data class SongInfo(val songId: String = "", val songUrl: String = "")

interface OnPlayerEventListener {
    fun onPlaybackStageChange(stage: PlaybackStage)
}

interface OnPlayProgressListener {
    fun onPlayProgress(currPos: Long, duration: Long)
}

object StarrySky {
    internal lateinit var app: Application
    internal var cache: ExoCache? = null
    private var control: PlayerControl? = null

    class Install internal constructor() {
        fun setCache(cache: ExoCache): Install = apply { StarrySky.cache = cache }
        /**
         * Does nothing in this stub, unlike the library, where apply finishes the setup; here init
         * and setCache have already taken effect.
         */
        fun apply() = Unit
    }

    @JvmStatic
    fun init(application: Application): Install {
        app = application
        KtPreferences.context = application
        return Install()
    }

    @JvmStatic
    fun with(): PlayerControl = control ?: PlayerControl().also { control = it }
}

class PlayerControl internal constructor() {
    private val main = Handler(Looper.getMainLooper())
    private val stage = MutableLiveData<PlaybackStage>()
    private val listeners = LinkedHashMap<String, OnPlayerEventListener>()
    private val progressListeners = LinkedHashMap<String, OnPlayProgressListener>()
    private var player: ExoPlayer? = null
    private var useCache = false
    private var song: SongInfo? = null

    private val progress = object : Runnable {
        override fun run() {
            val p = player ?: return
            progressListeners.values.forEach { it.onPlayProgress(p.currentPosition, p.duration.coerceAtLeast(0)) }
            if (p.isPlaying) main.postDelayed(this, 1000)
        }
    }

    private fun player(): ExoPlayer = player ?: run {
        val upstream = DefaultDataSource.Factory(StarrySky.app)
        val cache = StarrySky.cache?.cache
        val factory = if (useCache && cache != null) {
            CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(upstream)
        } else upstream
        ExoPlayer.Builder(StarrySky.app).setMediaSourceFactory(DefaultMediaSourceFactory(factory)).build().also {
            it.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(state: Int) = report(null)
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    report(null)
                    if (isPlaying) main.post(progress)
                }
                override fun onPlayerError(error: PlaybackException) = report(error.message)
            })
            player = it
        }
    }

    private fun report(error: String?) {
        val p = player ?: return
        val name = when {
            error != null -> PlaybackStage.ERROR
            p.isPlaying -> PlaybackStage.PLAYING
            p.playbackState == Player.STATE_BUFFERING -> PlaybackStage.BUFFERING
            p.playbackState == Player.STATE_READY -> PlaybackStage.PAUSE
            else -> PlaybackStage.IDLE
        }
        val now = PlaybackStage(name, name == PlaybackStage.IDLE || name == PlaybackStage.ERROR, song, error)
        stage.value = now
        listeners.values.toList().forEach { it.onPlaybackStageChange(now) }
    }

    fun cacheSwitch(open: Boolean) {
        useCache = open
    }

    fun playMusicByUrl(url: String, cache: Boolean) {
        if (cache != useCache) {
            player?.release()
            player = null
            useCache = cache
        }
        song = SongInfo(url, url)
        player().run {
            setMediaItem(MediaItem.fromUri(Uri.parse(url)))
            prepare()
            play()
        }
    }

    fun getNowPlayingSongUrl(): String = song?.songUrl ?: ""

    fun isPlaying(): Boolean = player?.isPlaying == true

    /**
     * repeatMode is ignored in this stub, and only isLoop picks between looping the one song and
     * no repeat; the library also takes the repeat mode from repeatMode.
     */
    fun setRepeatMode(repeatMode: Int, isLoop: Boolean) {
        player().repeatMode = if (isLoop) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
    }

    fun setVolume(audioVolume: Float) {
        player().volume = audioVolume
    }

    fun pauseMusic() {
        player?.pause()
    }

    fun restoreMusic() {
        player?.play()
    }

    fun stopMusic() {
        player?.stop()
        song = null
    }

    fun seekTo(pos: Long, isPlayWhenPaused: Boolean) {
        player?.run {
            seekTo(pos)
            if (isPlayWhenPaused) play()
        }
    }

    fun playbackState(): LiveData<PlaybackStage> = stage

    fun addPlayerEventListener(listener: OnPlayerEventListener, tag: String) {
        listeners[tag] = listener
    }

    fun removePlayerEventListener(tag: String) {
        listeners.remove(tag)
    }

    fun clearPlayerEventListener() {
        listeners.clear()
    }

    fun setOnPlayProgressListener(listener: OnPlayProgressListener, tag: String) {
        progressListeners[tag] = listener
    }
}
