/*
 * Declares what a player wrapper around an engine of type T exposes: queueing MediaSource objects,
 * a prepare, start, pause, stop and release lifecycle, seeking, volume and looping, and readable
 * state with nullable fields for state, buffering and seek completion.
 */
package com.quanetia.exoplayer

import androidx.media3.exoplayer.source.MediaSource
import com.quanetia.exoplayer.core.PlayerState

interface IMediaPlayer<T> {

    fun addMediaSource(media: MediaSource)

    fun clearMediaItems()

    var playWhenReady: Boolean

    val playerState: PlayerState

    // 播放器状态变化对外回调
    var playerStateLD: PlayerState?

    var bufferingProgressLD: Int?

    var seekCompleteLD: Boolean?

    val isPlaying: Boolean

    val currentPosition: Long

    val duration: Long

    var impl: T

    fun prepare()

    fun prepareAsync()

    fun start()

    fun pause()

    fun stop()

    fun reset()

    fun setVolume(volume: Float)

    fun seekTo(time: Long)

    fun seekToNext(): Boolean

    fun setLooping(isLoop: Boolean)

    fun release()

    fun preLoadDataSource(media: MediaSource)

}
