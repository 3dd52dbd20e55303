package com.quanetia.moodtalker.bratatro.edit.analyse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.observeForever
import com.quanetia.moodtalker.zalmefen.MoodTalkerEvent
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragHealMusicBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.util.dp
import com.quanetia.xindao.entity.egg.EggModelBean
import com.quanetia.xindao.entity.speech.EnvSceneBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.image.resizeWidth
import com.quanetia.xindao.route.util.event
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class HealMusicFrag : BaseVBindingFrag<MdrBratatroFragHealMusicBinding>() {

    internal val viewModel by lazy { rootActivity.getViewModel(SpeechVM::class.java) }
    private val statusVM by lazy { rootActivity.getViewModel(StatusListenerVM::class.java) }
    private val boxWidth: Int by lazy { 360.dp }

    private var showJob: Job? = null
    private var dismissJob: Job? = null
    private val showEggInfo get() = viewModel.eggInfo.value as EggModelBean
    internal var rcMusic: EnvSceneBean? = null


    /**
     * Runs only once per instance, because showJob is never cleared; later analysis results do not
     * replay the entrance.
     */
    private fun showMusic(music: EnvSceneBean?) {
        if (showJob != null){
            return
        }
        // The lock is held from here until the box is shown, and onDestroyView releases it if the
        // coroutine never completes.
        viewModel.toggleAnalyLock(true)
        showJob = lifecycleScope.launchWhenResumed {
            viewModel.changeImageryLoc(1)

            // Gives the imagery 600 ms to move before the music box fades in.
            delay(600)
            showMusicBox(music)

            viewModel.toggleAnalyLock(false)
        }
    }

    private suspend fun showMusicBox(music: EnvSceneBean?) {
        if (music ==null) return

        // Stays hidden until the loadMusicAnim callback decides whether the icon should appear.
        binding.ivMusic.alpha = 0F
        loadImageSilent(binding.ivMusic, music.icon)
        loadMusicAnim()
        binding.asiMusic.alpha = 1F
        alphaShow(binding.asiMusic, 0F, 600)
        // The play button appears 800 ms after the box starts fading in.
        delay(800)
        binding.btnPlay.isVisible = true
        alphaShow(binding.btnPlay, 0F, 600)

    }

    private fun startCollapseAnim(play: Boolean) {
        // isAdded stops a transaction on a detached fragment, and dismissJob makes the collapse
        // run at most once.
        if (!isAdded || dismissJob != null) return

        dismissJob = lifecycleScope.launchWhenCreated {
            if (play) {
                binding.btnPlay.alphaHide(0F) {
                    it.gone()
                }
                loadMusicAnim()

                delay(500)
                viewModel.changeImageryLoc(1)
            }

            // Publishes the chosen music before the hide animations start.
            viewModel.rcMusic.postValue(rcMusic)
            delay(500)
            if (binding.asiMusic.isVisible) binding.asiMusic.alphaHide(0F, 500) {
                it.gone()
            }
            // Waits out the fades before removing; with play the whole collapse takes about
            // 500+500+1160 = 2160 ms.
            delay(1160)
            parentFragmentManager.beginTransaction().run {
                setCustomAnimations(
                    R.anim.alpha_1,
                    R.anim.alpha_out
                )
                remove(this@HealMusicFrag)
                // launchWhenCreated can resume after state is saved, where a plain commit would
                // throw.
                commitAllowingStateLoss()
            }
        }
    }

    internal fun loadMusicAnim() {
        // The speaking image is used only while the AI talks and one exists; otherwise the music
        // SVGA is used.
        val svg = if (viewModel.aiTalking && !showEggInfo.speakDynamicImg.isNullOrEmpty()){
            showEggInfo.speakDynamicImg
        }else {
            showEggInfo.musicShowSVGA
        }
        binding.asiMusic.openFromUrl(svg, resizeWidth(showEggInfo.musicShowImg, boxWidth)) {
            // A result of -1 keeps the static icon hidden; any other result shows it.
            binding.ivMusic.alpha = if (it == -1) 0F else 1F
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(statusVM.statusHeight) {
            // Throws if the status height is null.
            binding.clsMusic.updatePadding(top = it!!)
        }
        observe(viewModel.speechAnalysis) {
            if (it != null){
                binding.ivMusic.alpha = 0F
                loadImageSilent(binding.ivMusic, rcMusic?.icon)
                showMusic(rcMusic)
            } else {
                startCollapseAnim(false)
            }
        }

        observeForever(viewModel.aiTalkStat) {
            loadMusicAnim()
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.btnPlay.setOnClickListener {
            if (rcMusic == null) return@setOnClickListener
            MoodTalkerEvent.speechMusic.postValue(rcMusic)
            startCollapseAnim(true)
            "LYW0005".event()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.toggleAnalyLock(false)
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrBratatroFragHealMusicBinding {
        return MdrBratatroFragHealMusicBinding.inflate(inflater, viewGroup, false)
    }

}
