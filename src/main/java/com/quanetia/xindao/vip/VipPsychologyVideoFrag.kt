/*
 * Plays a looping raw video resource in a TextureView while the fragment is resumed. initData
 * creates the ExoPlayer and registers the fragment as the view's surface listener. Each time the
 * texture becomes available, a new Surface is wrapped around it and handed to the player; when the
 * texture is destroyed, the player is detached before that Surface is released. onResume and
 * onPause toggle playWhenReady, and onElementRelease frees the player.
 */
package com.quanetia.xindao.vip

import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.vip.databinding.MdrVipFragPsychologyVideoBinding

internal class VipPsychologyVideoFrag : BaseVBindingFrag<MdrVipFragPsychologyVideoBinding>(),
    TextureView.SurfaceTextureListener {

    private var exoPlayer: ExoPlayer? = null

    private var videoSurface: Surface? = null

    /**
     * Evaluated once, on first access: a fragment whose tag equals "2" does not start the bundled
     * clip itself, so playVideo has to be called from outside.
     */
    private val autoPlay by lazy {
        this.tag != "2"
    }


    fun changeStyle(dark: Boolean) {
        binding.cover.setImageResource(if (dark) R.drawable.vip_psychology_phone_dark else R.drawable.vip_psychology_phone)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // REPEAT_MODE_ALL restarts the single media item when it ends, so the clip loops.
        exoPlayer = ExoPlayer.Builder(rootActivity)
            .build()
            .apply {
                repeatMode = Player.REPEAT_MODE_ALL
            }

        // Registered only after the player exists, so the surface callbacks always have a player
        // to attach.
        binding.video.surfaceTextureListener = this
    }

    override fun onElementRelease() {
        super.onElementRelease()
        exoPlayer?.release()
        exoPlayer = null
    }

    override fun onResume() {
        super.onResume()
        exoPlayer?.playWhenReady = true
    }

    override fun onPause() {
        super.onPause()
        // Only playWhenReady is flipped and the media stays prepared, so onResume continues from
        // the paused position.
        exoPlayer?.playWhenReady = false
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrVipFragPsychologyVideoBinding {
        return MdrVipFragPsychologyVideoBinding.inflate(inflater, viewGroup, false)
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // The texture can become available again after being destroyed, so any older Surface is
        // released before a new one wraps the current texture.
        videoSurface?.release()
        videoSurface = Surface(surface)
        exoPlayer?.setVideoSurface(videoSurface)
        // The block waits until the lifecycle is resumed, so autoplay never starts while the
        // fragment is in the background.
        lifecycleScope.launchWhenResumed {
            if (autoPlay) {
                playVideo(R.raw.psychology)
            }
        }

    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // The player is detached before the Surface is released so it stops rendering into it;
        // returning true lets the TextureView release the SurfaceTexture itself.
        exoPlayer?.clearVideoSurface()
        videoSurface?.release()
        videoSurface = null
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    /**
     * Builds an android.resource URI from the package name and raw resource id, replaces any
     * current item, then prepares and starts it; when the player is null nothing happens.
     */
    fun playVideo(resId: Int) {
        val videoUri =
            Uri.parse("android.resource://${context?.packageName}/$resId")
        val mediaItem: MediaItem = MediaItem.fromUri(videoUri)
        exoPlayer?.setMediaItem(mediaItem)

        exoPlayer?.prepare()
        exoPlayer?.playWhenReady = true
    }
}
