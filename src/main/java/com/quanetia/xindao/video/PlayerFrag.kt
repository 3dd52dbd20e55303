/*
 * Hosts the video player: plays the current article's video in a loop and forwards the player's
 * callbacks into PlayerVM, where ControlFrag observes them. userPause records a pause made with
 * btnPause. onStart resumes only when the user has not paused, and playVideo will not restart a
 * user-paused video with the same URL. onStop always pauses, and onElementRelease stops and
 * releases the player.
 */
package com.quanetia.xindao.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.isKeDaXunFeiChannel
import com.quanetia.cookielib.observe
import com.quanetia.ui.setOnClick
import com.quanetia.util.dp
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.player.VideoPlayerLayout
import com.quanetia.xindao.video.databinding.MdrVideoFragPlayerBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppLogger

/**
 * @Dec 视频播放区域
 */
class PlayerFrag : BaseVBindingFrag<MdrVideoFragPlayerBinding>() {

    private val viewModel: ArticleDetailVM by lazy {
        rootActivity.getViewModel(ArticleDetailVM::class.java)
    }

    private val playerVM: PlayerVM by lazy {
        rootActivity.getViewModel(PlayerVM::class.java)
    }

    /**
     * Set only by btnPause: true after a pause, false after a resume. onStart and onStop leave it
     * unchanged, so coming back to the screen keeps a user's pause.
     */
    private var userPause: Boolean = false


    private fun playVideo(url: String) {
        // The same URL already playing, or paused by the user, is left alone, so repeated
        // articleInfo emissions do not restart it.
        if (url == binding.playerVideo.playingUri && (binding.playerVideo.isPlaying() || userPause)) {
            return
        }
        // Launched in lifecycleScope so the 360 ms wait is cancelled with the fragment. The old
        // video is paused and the new URL is started, then after the wait it is sought to 0 and
        // resumed.
        lifecycleScope.launch {
            binding.playerVideo.pause()
            binding.playerVideo.play(url)
            delay(360)
            binding.playerVideo.seekTo(0)
            binding.playerVideo.resume()
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        if (isKeDaXunFeiChannel()) {
            // The !! requires the player layout to contain exo_progress on this channel, or
            // initData throws.
            val progress = binding.root.findViewById<View>(R.id.exo_progress)!!
            val layoutParams = progress.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = 10.dp
            progress.layoutParams = layoutParams
        }
        observe(viewModel.articleInfo) {
            // Loop mode is set again on every articleInfo emission, before the URL check in
            // playVideo.
            binding.playerVideo.setLoopMode(true)
            it?.videoUrl?.let { v -> playVideo(v) }
        }
        observe(playerVM.replay) {
            // Replay only seeks to the start. It neither resumes nor clears userPause.
            binding.playerVideo.seekTo(0)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.playerVideo.keepScreenOn = true
        binding.playerVideo.needCache = true
        binding.btnPause.setOnClick {
            when {
                // Toggles the player: pausing marks a user pause, and resuming clears it.
                binding.playerVideo?.isPlaying() == true -> {
                    binding.playerVideo.pause()
                    userPause = true
                }
                binding.playerVideo != null -> {
                    binding.playerVideo.resume()
                    userPause = false
                }
                else -> {
                    userPause = false
                }
            }
        }
        binding.playerVideo.setVideoListener(object : VideoPlayerLayout.VideoPlayBackListener {
            override fun onPlayStateChanged(isPlaying: Boolean) {
                // ControlFrag turns this into the play icon's visibility. The screen is kept on
                // only while playing.
                playerVM.playingStat.postValue(isPlaying)
                AppLogger.tag("").e("video::onPlayStateChanged-$isPlaying")
                binding.playerVideo.keepScreenOn = isPlaying
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                AppLogger.tag("").e("video::onPlaybackStateChanged-$playbackState")

                // The raw state number is stored unchanged. PlayerVM and ControlFrag compare it
                // with 2 and 4.
                playerVM.loadingStat.postValue(playbackState)
            }

            override fun onLoadingChanged(isLoading: Boolean) {
                AppLogger.tag("").e("video::onLoadingChanged-$isLoading")
            }

            override fun onTimelineChanged(status: Int) {
                AppLogger.tag("").e("video::playbackState-$status")
            }
        })
    }

    override fun onElementRelease() {
        super.onElementRelease()
        // The player is stopped before it is released.
        binding.playerVideo?.stop()
        binding.playerVideo?.release()
    }

    override fun onStart() {
        super.onStart()
        if (userPause.not()) {
            binding.playerVideo.resume()
        }
    }

    override fun onStop() {
        super.onStop()
        // Pausing here does not set userPause, so onStart resumes the video again.
        binding.playerVideo.pause()
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): MdrVideoFragPlayerBinding {
        return MdrVideoFragPlayerBinding.inflate(inflater, container, false)
    }


}
