/*
 * Runs one onboarding step. When the view is set up, a coroutine fades in a music cover and an
 * animation, pops in a rotated label, and then slides up a continue button. Either play control
 * toggles looping playback of a remote audio track, and the player's own isPlaying flag decides
 * which way the toggle goes. The continue button posts step 4 to the view model, and the player is
 * released when the fragment frees its resources.
 */
package com.quanetia.xindao.splash.frag

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.view.animation.TranslateAnimation
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.fadeBetween
import com.quanetia.cookielib.getViewModel
import com.quanetia.exoplayer.ExoSourceBuilder
import com.quanetia.exoplayer.ExoMediaPlayer
import com.quanetia.util.DimensionUtils
import com.quanetia.xindao.feature.base.ui.frag.BindingFragment
import com.quanetia.xindao.feature.image.loadNetImage
import app.splash.binding.GuideAnalyseMusicBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GuideAnalyseMusicFrag : BindingFragment<GuideAnalyseMusicBinding>() {

    /**
     * Created lazily on first access, which is the setLooping call in onViewInit, so the fragment
     * must be attached to a context by then.
     */
    private val voicePlayer by lazy { ExoMediaPlayer(requireContext()) }
    private val viewModel by lazy { getViewModel(SplashGuideVM::class.java) }

    // 道谱照片
    private val musicIcon = "https://cdn.app.example/music/6628452531741785.jpg"

    // 道谱播放链接
    private val musicLink = "https://cdn.app.example/music/5626336461743124.mp3"

    override fun onViewInit(view: View, savedInstanceState: Bundle?) {
        super.onViewInit(view, savedInstanceState)
        // Looping is set only here; each play tap rebuilds the source and prepares it again
        // without setting looping again.
        voicePlayer.setLooping(true)
        showAppearAnim()
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        binding.btnPlay.setOnClickListener { togglePlayback() }
        binding.pavPlaying.setOnClickListener { togglePlayback() }
        binding.btnNext.setOnClickListener {
            // Observers of guideStep decide what the guide shows next; this fragment only reports
            // the step index.
            viewModel.guideStep.postValue(4)
        }
        binding.ivMusic.alpha = 0f
    }

    /**
     * 播放/暂停
     */
    private fun togglePlayback() {
        // The play branch always assigns a fresh media source built from musicLink and calls
        // prepare, whether or not a pause came before.
        if (voicePlayer.isPlaying) {
            voicePlayer.pause()
            // The animated view's resource is cleared on pause, and the play branch reopens the
            // asset on every tap.
            binding.pavPlaying.setImageResource(0)
            binding.pavPlaying.isVisible = false
            binding.btnPlay.isVisible = true
        } else {
            voicePlayer.mediaSource = ExoSourceBuilder(requireContext(), musicLink).build()
            voicePlayer.prepare()
            binding.pavPlaying.isVisible = true
            binding.pavPlaying.openAssets("bratatro/ai_talking.pag")
            binding.btnPlay.isVisible = false
        }
    }

    override fun onReleaseResources() {
        super.onReleaseResources()
        voicePlayer.release()
    }

    override fun createBinding(inflater: LayoutInflater, viewGroup: ViewGroup?) =
        GuideAnalyseMusicBinding.inflate(inflater, viewGroup, false)

    private var showJob: Job? = null

    /**
     * 开始出现动画
     * 1、道音入场动画
     * 2、道印悬浮入场动画
     */
    private fun showAppearAnim() {
        // Stops a second call from starting an overlapping sequence while the first one is still
        // running.
        if (showJob?.isActive == true) return
        // Timeline: showMusicBox suspends for 800 ms, then 300 ms more before the pop animation,
        // then 800 ms, so the continue button starts at about 1900 ms.
        showJob = lifecycleScope.launch {
            showMusicBox()
            delay(300)
            showPopAnim()
            delay(800)
            // 展示继续按钮
            showNextButton()
        }
    }

    private fun showNextButton() {
        // Sharing the interpolator and the 500 ms duration makes the slide and the fade move
        // together.
        val animationSet = AnimationSet(true) // 参数 true 表示共享插值器
        // 创建向上移动的动画
        val translateAnimation = TranslateAnimation(
            0f, 0f,  // X轴起始和结束位置
            DimensionUtils.dpToPxF(30f), // Y轴起始位置（30dp 下方）
            0f // Y轴结束位置（原位置）
        )
        // 创建透明度动画
        val alphaAnimation = AlphaAnimation(0f, 1f)
        // 将两个动画添加到动画集合中
        animationSet.addAnimation(translateAnimation)
        animationSet.addAnimation(alphaAnimation)
        // 设置动画时长
        animationSet.duration = 500
        // 设置按钮可见并开始动画
        binding.btnNext.isVisible = true
        // This is a view animation, so the button's hit area stays at its layout position while it
        // is drawn rising from 30 dp below.
        binding.btnNext.startAnimation(animationSet)
    }

    /**
     * 展示道音
     */
    private suspend fun showMusicBox() {
        binding.ivMusic.loadNetImage(musicIcon)
        binding.asiMusic.loadSource("splash/fox_music.svga")
        binding.asiMusic.alpha = 1f
        binding.asiMusic.fadeBetween(0f, 600)
        binding.ivMusic.alpha = 1f
        binding.ivMusic.fadeBetween(0f, 600)

        // The play button is shown 800 ms after the cover fades begin.
        delay(800)
        binding.btnPlay.isVisible = true
        binding.btnPlay.fadeBetween(0f, 600)
    }

    /**
     * 展示道印悬浮动画
     */
    private fun showPopAnim() {
        binding.tvPop.isVisible = true
        // These start values match each animator's from-value, so the label does not jump on the
        // first frame.
        binding.tvPop.rotation = 16f
        binding.tvPop.scaleX = .5f
        binding.tvPop.scaleY = .5f
        binding.tvPop.alpha = 0f
        val animatorSet = AnimatorSet()
        val alpha = ObjectAnimator.ofFloat(binding.tvPop, "alpha", 0f, 1f).also {
            it.duration = 400
            it.interpolator = LinearInterpolator()
        }
        val scaleX = ObjectAnimator.ofFloat(binding.tvPop, "scaleX", 0.5f, 1f).also {
            it.duration = 500
            it.interpolator = AccelerateInterpolator()
        }
        val scaleY = ObjectAnimator.ofFloat(binding.tvPop, "scaleY", 0.5f, 1f).also {
            it.duration = 500
            it.interpolator = AccelerateInterpolator()
        }
        // The rotation starts after 300 ms and lasts 600 ms, so the set runs 900 ms. The alpha
        // ends at 400 ms and the scales at 500 ms, so the overshoot swing plays on a fully visible
        // label.
        val rotation = ObjectAnimator.ofFloat(binding.tvPop, "rotation", 16f, 0f).also {
            it.interpolator = OvershootInterpolator()
            it.startDelay = 300
            it.duration = 600
        }
        animatorSet.playTogether(
            rotation,
            scaleX,
            scaleY,
            alpha,
        )
        // Returns right away; the 800 ms wait that follows in showAppearAnim ends before this
        // set's 900 ms run is done.
        animatorSet.start()
    }

}
