/*
 * Shows the healing-analysis video card. Its container's top padding follows the status bar height
 * published by the activity-scoped StatusListenerVM. showVideo runs a timed reveal of the cover,
 * popup and description text. While that reveal runs, the activity-scoped SpeechVM's analysis lock
 * is held; it is released when the sequence finishes or when the view is destroyed.
 */
package com.quanetia.moodtalker.bratatro.edit.analyse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragHealVideoBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.speech.SpeechVideoBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.textWalkAnim
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.image.resizeWidth
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * Description:治愈分析视频
 */
class HealVideoFrag : BaseVBindingFrag<MdrBratatroFragHealVideoBinding>() {

    private val viewModel: SpeechVM by lazy { getViewModel(rootActivity) }

    private val statusVM by lazy {
        getViewModel<StatusListenerVM>(rootActivity)
    }

    /**
     * Cover width in pixels for 320 dp, computed once and passed to resizeWidth for the cover
     * image.
     */
    private val imgSize by lazy {
        (320).getDp()
    }
    /**
     * Handle to the current reveal coroutine, kept so a new video cancels the previous sequence
     * instead of running two at once.
     */
    private var showJob: Job? = null

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(statusVM.statusHeight) {
            binding.clsVideo.apply {
                // Replaces only the top padding with the emitted status height; an emission of 72
                // sets top to 72 and keeps left, right and bottom as they were.
                setPadding(paddingLeft, it, paddingRight, paddingBottom)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the lock here because a reveal that is cancelled or suspended before its last
        // step never reaches its own unlock.
        viewModel.toggleAnalyLock(false)
    }

    private fun showVideo(video: SpeechVideoBean?) {
        video?.run {
            showJob?.cancel()
            // The container starts transparent so nothing shows before the timed reveal.
            binding.clsVideo.setAlpha(0f)
            binding.ivCover.loadImageSilent(headImg?.resizeWidth(imgSize))
            viewModel.toggleAnalyLock(true)
            // launchWhenResumed pauses the sequence while the fragment is not resumed. The steps
            // run at 160, 520 and 820 ms after start: the imagery moves to 11, then the container
            // and popup fade in, then the description text starts.
            showJob = lifecycleScope.launchWhenResumed {
                delay(160)
                viewModel.changeImageryLoc(11)
                delay(360)
                binding.clsVideo.setAlpha(1f)
                binding.clsVideo.alphaShow(0f, duration = 500)
                binding.llPop.show()
                binding.llPop.alphaShow(0f)
                delay(300)
                textWalkAnim(getString(R.string.mdr_bratatro_video_desc), binding.tvDesc)

                viewModel.toggleAnalyLock(false)
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
    }

    override fun getViewBinding(inflater: LayoutInflater, mainContainer: ViewGroup?) =
        MdrBratatroFragHealVideoBinding.inflate(inflater, mainContainer, false)

}
