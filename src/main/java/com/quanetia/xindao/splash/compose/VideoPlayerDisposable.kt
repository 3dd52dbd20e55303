/*
 * Releases the wrapped ExoPlayer when the owning DisposableEffect leaves composition or its keys
 * change.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

class VideoPlayerDisposable(private val exoPlayer: ExoPlayer) : DisposableEffectResult {
    override fun dispose() {
        exoPlayer.release()
    }
}
