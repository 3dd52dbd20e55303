/*
 * Connects an ExoPlayer to a TextureView's texture. When the texture becomes available, it wraps
 * the texture in a Surface, attaches that Surface to the player and starts playback. When the
 * texture is destroyed, it detaches and releases that Surface.
 */
package com.quanetia.xindao.splash.compose

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView

import androidx.media3.exoplayer.ExoPlayer

class VideoPlayerSurfaceListener(private val exoPlayer: ExoPlayer) : TextureView.SurfaceTextureListener {

    /**
     * Kept so that the same Surface can be detached and released on destroy; it is null while no
     * texture is attached.
     */
    private var videoSurface: Surface? = null

    // 视频画面就绪：将画面挂载到播放器
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        val newSurface = Surface(surface)
        videoSurface = newSurface
        exoPlayer.setVideoSurface(newSurface)
        exoPlayer.playWhenReady = true
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

    /**
     * Returning true means TextureView releases the SurfaceTexture itself.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // 解除播放器挂载并释放包装的 Surface
        videoSurface?.let {
            exoPlayer.clearVideoSurface(it)
            it.release()
        }
        videoSurface = null
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
}
