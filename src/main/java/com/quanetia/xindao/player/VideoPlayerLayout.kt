/*
 * A FrameLayout that hosts a PlayerView inflated from a layout and drives one ExoPlayer, which is
 * built on the first player call and rebuilt on the first call after release. play loads a URI,
 * prepares it and optionally starts it. The other control methods hand straight to the same
 * player, so any of them, isPlaying included, builds a new player after a release. Player events
 * pass through playListener to the VideoPlayBackListener set by the caller, and errors appear as a
 * toast. Detaching from the window releases the player.
 */
package com.quanetia.xindao.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.ui.PlayerView
import com.quanetia.util.ToastUtils
import com.quanetia.xindao.player.cache.VideoCache

@UnstableApi
class VideoPlayerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?= null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var playerView: PlayerView

    /**
     * 正在播放的视频地址
     */
    var playingUri: String? = null
        private set

    /**
     * 是否需要缓存视频 默认false 不需要
     */
    var needCache = false

    /**
     * 视频监听
     */
    private var videoListener: VideoPlayBackListener? = null

    init {
        // With attachToRoot false the view is only inflated; the cast below fails with a
        // ClassCastException unless the layout's root is a PlayerView.
        val view = LayoutInflater.from(context).inflate(R.layout.mdr_player_custom_view, this, false)
        playerView = view as PlayerView
        // 初始化视频缓存
        VideoCache.instance.init(context)
        // Each -1 is MATCH_PARENT, so the player view fills this layout in both width and height.
        addView(playerView, -1, -1)
    }

    /**
     * Being lazy, one listener object is created and then added to every rebuilt player.
     */
    private val playListener by lazy {
        object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                ToastUtils.showToast("播放错误:${error.errorCode}-${error.errorCodeName}")
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                videoListener?.onPlaybackStateChanged(playbackState)
            }

            override fun onTimelineChanged(timeline: Timeline, reason: Int) {
                // Only the period count is forwarded: a single media file gives 1 and an empty
                // timeline gives 0.
                videoListener?.onTimelineChanged(timeline.periodCount)
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                videoListener?.onPlayStateChanged(isPlaying)
            }

            override fun onIsLoadingChanged(isLoading: Boolean) {
                videoListener?.onLoadingChanged(isLoading)
            }
        }
    }

    private var builtPlayer: ExoPlayer? = null

    /**
     * Built on first access and again on the first access after [release], so buildDataSourceFactory
     * reads needCache once per instance. Setting needCache after the first play, seek or other
     * player call has no effect on this instance.
     */
    private val player: ExoPlayer
        get() = builtPlayer ?: run {
        val player = ExoPlayer.Builder(context)
            .setRenderersFactory(
                DefaultRenderersFactory(context).setEnableDecoderFallback(true)
            )
            .setTrackSelector(DefaultTrackSelector(context))
            .setMediaSourceFactory(DefaultMediaSourceFactory(buildDataSourceFactory(), DefaultExtractorsFactory()))
            .setLoadControl(DefaultLoadControl())
            .setBandwidthMeter(DefaultBandwidthMeter.Builder(context).build())
            .build()
        // Each rebuild binds the view to the new player, replacing the released one.
        playerView.player = player
        // 等比缩放适应视图
        player.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT
        player.addListener(playListener)
        // Later accesses return this instance until release sets it back to null.
        builtPlayer = player
        player
    }

    /**
     * The lock is this view instance.
     */
    @Synchronized
    private fun buildDataSourceFactory(): DataSource.Factory {
        val userAgent = Util.getUserAgent(context, "DemoApp")
        val defaultHttpDataSourceFactory = DefaultHttpDataSource.Factory().apply {
            setUserAgent(userAgent)
            setDefaultRequestProperties(hashMapOf("Referer" to "https://api.example"))
            // This lets redirects cross between http and https.
            setAllowCrossProtocolRedirects(true)
        }
        // When caching is on but getCache returns null, the factory falls back to the same
        // uncached factory as the else branch.
        return if (needCache) {
            // 有缓存的数据源
            val zoneUpStreamFactory =
                DefaultDataSource.Factory(context, defaultHttpDataSourceFactory)
            // Reads go through the cache. FLAG_IGNORE_CACHE_ON_ERROR makes a cache read error
            // bypass the cache and read from upstream instead.
            VideoCache.instance.getCache()?.let {
                CacheDataSource.Factory()
                    .setCache(it)
                    .setUpstreamDataSourceFactory(zoneUpStreamFactory)
                    .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
            } ?: DefaultDataSource.Factory(context, defaultHttpDataSourceFactory)
        } else {
            // DefaultDataSource serves local schemes itself and passes http and https to the HTTP
            // factory.
            DefaultDataSource.Factory(context, defaultHttpDataSourceFactory)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The next play after a reattach builds a new player.
        release()
    }

    fun setVideoListener(listener: VideoPlayBackListener) {
        videoListener = listener
    }

    /**
     * 播放状态监听
     */
    interface VideoPlayBackListener {

        fun onPlaybackStateChanged(playbackState: Int)

        fun onLoadingChanged(loading: Boolean)

        fun onPlayStateChanged(playing: Boolean)

        fun onTimelineChanged(total: Int)
    }

    /**
     * 播放
     */
    fun play(videoUri: String, start: Boolean = true) {
        // playingUri is set before the player is touched, and it keeps its value after stop or
        // release.
        this.playingUri = videoUri
        // 设置播放媒体
        player.apply {
            // setMediaItem replaces whatever was loaded before and starts from the default
            // position.
            setMediaItem(MediaItem.fromUri(videoUri))
            prepare()
            if (start) {
                play()
            }
        }
    }

    fun isPlaying(): Boolean {
        return player.isPlaying
    }

    fun seekTo(positionMs: Long) {
        player.seekTo(positionMs)
    }

    fun pause() {
        player.pause()
    }

    fun resume() {
        player.play()
    }

    fun stop() {
        // After stop the player is idle, so resume alone does not restart it; play calls prepare
        // again.
        player.stop()
    }

    fun release() {
        // When no player exists this does nothing, so repeated calls are harmless.
        builtPlayer?.release()
        builtPlayer = null
    }

    fun setLoopMode(loopMode: Boolean) {
        // REPEAT_MODE_ONE replays the current item endlessly.
        player.repeatMode = if (loopMode) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
    }

}
