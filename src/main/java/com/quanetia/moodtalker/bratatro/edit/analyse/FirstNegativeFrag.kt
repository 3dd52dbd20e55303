/*
 * Shows the first negative analysis result over shared SpeechVM state. On start it marks the
 * imagery location as 1 and replays the last egg action. When speechAnalysis posts a non-null
 * value, it shows the sentence with a spinning entry animation and plays a two-stage SVGA sequence
 * chosen by eggUid, with label moves on fixed delays. The analysis lock is held from the start of
 * that sequence until onAnimEnd or onDestroyView.
 */
package com.quanetia.moodtalker.bratatro.edit.analyse

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaHide
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.zalmefen.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragFirstNegativeBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.util.getDp
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.phoneScreenWidth
import com.quanetia.xindao.route.service.cache.getEggAction
import kotlinx.coroutines.delay

/** 第一次分析结果（负面）
 *
 */
class FirstNegativeFrag : BaseVBindingFrag<MdrBratatroFragFirstNegativeBinding>() {

    /**
     * Scoped to rootActivity, so other fragments of the same activity share this SpeechVM.
     */
    private val viewModel by lazy {
        getViewModel<SpeechVM>(rootActivity)
    }

    private val screenWidth by lazy {
        phoneScreenWidth()
    }

    /**
     * Set on the first result, so later non-null emissions do not restart the sequence.
     */
    private var animShowed = false

    /**
     * Bear timeline: exit starts at 3800 ms, and its 800 ms run ends at 4600, before onAnimEnd at
     * 5000. There is no push stage.
     */
    private suspend fun bearShow() {
        binding.pavImagery.setLoops(1)
        binding.pavImagery.openAssets("analysis/negative_bear_1.svga")
        delay(3000)
        binding.pavImagery.openAssets("analysis/negative_bear_2.svga")
        delay(800)
        showExitLabel()
        delay(1200)
        onAnimEnd()
    }

    /**
     * Deer timeline: the push starts at 3700 ms and runs 3500 ms, exit starts at 7100, and
     * onAnimEnd follows at 8100.
     */
    private suspend fun deerShow() {
        binding.pavImagery.setLoops(1)
        binding.pavImagery.openAssets("analysis/negative_deer_1.svga")
        delay(3700)
        binding.pavImagery.openAssets("analysis/negative_deer_2.svga")
        showPushLabel(3400 + 100)
        delay(3400)
        showExitLabel()
        delay(1000)
        onAnimEnd()
    }

    /**
     * Same timings as deerShow. Only the asset files differ.
     */
    private suspend fun foxShow() {
        binding.pavImagery.setLoops(1)
        binding.pavImagery.openAssets("analysis/negative_fox_1.svga")
        delay(3700)
        binding.pavImagery.openAssets("analysis/negative_fox_2.svga")
        showPushLabel(3400 + 100)
        delay(3400)
        showExitLabel()
        delay(1000)
        onAnimEnd()
    }

    /**
     * Posting null resets the shared result, and the observer in initData skips null, so the
     * sequence is not triggered again.
     */
    private fun onAnimEnd() {
        viewModel.toggleAnalyLock(false)
        binding.pavImagery.alphaHide(0f) {
            it.visibility = View.INVISIBLE
        }
        viewModel.changeImageryLoc(0)
        viewModel.speechAnalysis.postValue(null)
    }

    /**
     * A null or empty name falls back to "CALM". If the action list is not loaded or has no match,
     * nothing is shown.
     */
    private fun showAction(invokeName: String?) {
        val name = if (invokeName.isNullOrEmpty()) {
            "CALM"
        } else {
            invokeName
        }
        val action = viewModel.eggActionList.value?.run {
            getEggAction(name)
        } ?: return
        // Records which action name the view currently plays.
        binding.pavImagery.setTag(R.id.view_value, name)
        binding.pavImagery.openFromUrl(
            action.fileUrl,
            action.previewUrl
        )
    }

    private fun showContentAnim(sentence: String) {
        if (animShowed) return
        // Locked before the coroutine starts, so the lock covers the whole sequence.
        viewModel.toggleAnalyLock(true)
        animShowed = true

        binding.tvWord.text = sentence
        // The coroutine only runs while the lifecycle is at least CREATED.
        lifecycleScope.launchWhenCreated {
            when (viewModel.eggUid) {
                "bear" -> {
                    // Only the bear variant drops the label by 30 dp while it enters.
                    showEntryLabel(getDp(30f))
                    bearShow()
                }
                "deer" -> {
                    showEntryLabel()
                    deerShow()
                }
                else -> {
                    showEntryLabel()
                    foxShow()
                }
            }
        }
    }

    /**
     * The label starts half a screen to the right and slides to 0 while spinning from -720 to -10
     * over 3200 ms. Alpha is restored here because initView hides it.
     */
    private fun showEntryLabel(down: Float = 0f) {
        // 进场动画
        binding.tvWord.translationX = screenWidth / 2f
        val animatorSetEnter = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(binding.tvWord, "translationX", screenWidth / 2f, 0f),
                ObjectAnimator.ofFloat(binding.tvWord, "translationY", 0f, down),
                ObjectAnimator.ofFloat(binding.tvWord, "rotation", -720f, -10f)
            )
            duration = 3200
        }
        animatorSetEnter.start()
        binding.tvWord.alpha = 1f
    }

    private fun showExitLabel() {

        // Starting from the current position lets the exit follow either the push or the bear's
        // drop without jumping.
        val originTranslationX = binding.tvWord.translationX
        val originTranslationY = binding.tvWord.translationY
        // 离场动画
        val animatorSetExit = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(binding.tvWord, "translationX", originTranslationX, screenWidth / 2f),
                ObjectAnimator.ofFloat(binding.tvWord, "translationY", originTranslationY, getDp(-36f)),
                ObjectAnimator.ofFloat(binding.tvWord, "rotation", -10f, -720f)
            )
            duration = 800
        }
        animatorSetExit.start()
    }

    /**
     * Returns as soon as the animator starts. Only the optional delay suspends, not the animation.
     */
    private suspend fun showPushLabel(duration: Long, delay: Long = 0) {
        delay(delay)
        // 推动
        val animatorPush = ObjectAnimator.ofFloat(binding.tvWord, "translationX", 0f, getDp(20f)).apply {
            this.duration = duration
        }
        animatorPush.start()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrBratatroFragFirstNegativeBinding =
        MdrBratatroFragFirstNegativeBinding.inflate(inflater, viewGroup, false)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Cleared back to 0 in onAnimEnd.
        viewModel.changeImageryLoc(1)

        showAction(viewModel.eggActionShowed)
        observe(viewModel.speechAnalysis) {
            if (it != null) {
                showContentAnim(it.content.orEmpty())
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.tvWord.alpha = 0f
        // 拦截点击，防止点穿
        binding.clsNegative.setOnClickListener { }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the lock if the view goes away mid-sequence, where onAnimEnd would not run.
        viewModel.toggleAnalyLock(false)
    }
}
