package com.quanetia.xindao.splash.compose

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView

import androidx.media3.exoplayer.ExoPlayer

class VideoPlayerSurfaceListener(private val exoPlayer: ExoPlayer) : TextureView.SurfaceTextureListener {

    // 视频画面就绪：将画面挂载到播放器
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // Playback is enabled only after a surface exists to render into.
        exoPlayer.setVideoSurface(Surface(surface))
        exoPlayer.playWhenReady = true
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

    /**
     * Returning false means TextureView does not release the SurfaceTexture itself.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // 释放交给 Disposable 处理
        return false
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
}
