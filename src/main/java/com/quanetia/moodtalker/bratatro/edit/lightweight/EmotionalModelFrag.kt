/*
 * Plays a staged reveal of a two-branch diagram: an event at the top, then a left and a right
 * branch, each with a brief text and a result text. initView puts every animated view into a
 * hidden or offset starting state. initData fills the texts from the shared SpeechVM's emotionAbc,
 * or with sample text when there is none, and starts the reveal. showContentAnim runs the whole
 * sequence in one coroutine held in showJob, which blocks replays, is cancelled in onDestroyView,
 * and brackets hideFlower between true at the start and false on teardown.
 */
package com.quanetia.moodtalker.bratatro.edit.lightweight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.databinding.MdrEditLightEmotionalModelBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.util.dp
import com.quanetia.xindao.entity.speech.HealingEmotionABCBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class EmotionalModelFrag : BaseVBindingFrag<MdrEditLightEmotionalModelBinding>() {

    /**
     * Taken from rootActivity, so its state is shared with the activity; lazy so it is resolved on
     * first use rather than at construction.
     */
    private val viewModel by lazy { rootActivity.getViewModel(SpeechVM::class.java) }

    /**
     * While non-null, showContentAnim returns without replaying; only initData sets it back to
     * null.
     */
    private var showJob: Job? = null

    private fun View.animateTranslateX(duration: Long = 450L) { animate().translationX(0f).setDuration(duration).start() }

    /**
     * Suspends until the animator's end action runs, so each awaited fade finishes before the next
     * step begins. Cancelling the coroutine cancels the running animation. Targets alpha 1 and
     * translationY 0, which undoes the offsets set in initViewsVisibility.
     */
    private suspend fun View.fadeIn(duration: Long) = suspendCancellableCoroutine<Unit> { cont ->
        animate().alpha(1f).translationY(0f).setDuration(duration).withEndAction { cont.resume(Unit) }.start()
        cont.invokeOnCancellation { animate().cancel() }
    }

    /**
     * Left-branch views start shifted right by 82dp (the fork line by 41dp, its icon rotated -67°)
     * and slide back to 0 after the left branch appears. Right-branch views only get alpha 0, so
     * they appear in place.
     */
    private fun initViewsVisibility() {
        binding.flTitle.alpha = 0f
        binding.flTitle.translationY = 8f

        binding.tvEvent.alpha = 0f

        binding.ivForkLeftLine.hideImmediately()
        binding.forkLeftLine.translationX = 41f.dp
        binding.ivForkLeftLine.rotation = -67f

        binding.tabLeft.alpha = 0f
        binding.tabLeft.translationX = 82f.dp

        binding.briefLeft.alpha = 0f
        binding.briefLeft.translationX = 82f.dp

        binding.tvBriefLeft.alpha = 0f

        binding.lineLeft.hideImmediately()
        binding.lineLeft.translationX = 82f.dp

        binding.resultLeft.alpha = 0f
        binding.resultLeft.translationX = 82f.dp

        binding.resultCellLeft.alpha = 0f
        binding.resultCellLeft.translationX = 82f.dp

        binding.tvResultLeft.alpha = 0f

        binding.forkRightLine.hideImmediately()

        binding.tabRight.alpha = 0f

        binding.briefRight.alpha = 0f

        binding.tvBriefRight.alpha = 0f

        binding.lineRight.hideImmediately()

        binding.resultRight.alpha = 0f

        binding.resultCellRight.alpha = 0f

        binding.tvResultRight.alpha = 0f

    }

    private fun setData(data: HealingEmotionABCBean) {

        binding.tvEvent.setText(data.fact)
        binding.tvBriefLeft.setText(data.idea1)
        binding.tvBriefRight.setText(data.idea2)
        binding.tvResultLeft.setText(data.result1)
        binding.tvResultRight.setText(data.result2)
    }


    private fun showContentAnim() {
        if (!isAdded || showJob != null) return // 避免重复播放动画
        showJob = lifecycleScope.launch {
            // Hides the flower and moves the imagery before the title, with 200 ms and then 600 ms
            // of pause.
            viewModel.hideFlower.postValue(true)
            delay(200.milliseconds)

            viewModel.changeImageryLoc(14)
            delay(600.milliseconds)

            binding.flTitle.fadeIn(400L)

            delay(200L)

            // 事件
            binding.tvEvent.fadeIn(360L)
            delay(240L)

            // 1️⃣ 叉出现
            binding.ivForkLeftLine.startAnimation(400L)
            delay(400L)

            // 2️⃣ tab
            binding.tabLeft.fadeIn(460L)
            // Because fadeIn suspends, each step waits for the fade plus the delay: tabLeft's 460
            // ms plus 100 ms means briefLeft starts 560 ms after tabLeft began.
            delay(100L)

            // 3️⃣ brief
            binding.briefLeft.fadeIn(460L)
            delay(100L)

            binding.tvBriefLeft.fadeIn(460L)
            delay(240L)

            // 4️⃣ line 左生成
            binding.lineLeft.startAnimation(360L)
            delay(400L)

            // 5️⃣ result
            binding.resultLeft.fadeIn(460L)
            delay(100L)

            binding.resultCellLeft.fadeIn(460L)
            delay(100L)

            binding.tvResultLeft.fadeIn(460L)

            // ===== 左侧分支归位 =====
            delay(240L)
            binding.forkLeftLine.animateTranslateX()
            binding.ivForkLeftLine.animate().rotation(0f).setDuration(450L).start()
            binding.tabLeft.animateTranslateX()
            binding.briefLeft.animateTranslateX()
            binding.lineLeft.animateTranslateX()
            binding.resultLeft.animateTranslateX()
            binding.resultCellLeft.animateTranslateX()

            delay(500L)

            // forkLine 右生成
            binding.forkRightLine.startAnimation(400L)
            delay(400L)

            // ===== 右侧分支 =====
            binding.tabRight.fadeIn(460L)
            delay(100L)

            binding.briefRight.fadeIn(460L)
            delay(100L)

            binding.tvBriefRight.fadeIn(460L)
            delay(240L)

            binding.lineRight.startAnimation(360L)
            delay(400L)

            binding.resultRight.fadeIn(460L)
            delay(100L)

            binding.resultCellRight.fadeIn(460L)
            delay(100L)

            binding.tvResultRight.fadeIn(460L)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?) =
        MdrEditLightEmotionalModelBinding.inflate(inflater, viewGroup, false)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        initViewsVisibility()
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Drops any earlier reveal so that a fresh one can start when initData runs again.
        showJob?.cancel()
        showJob = null
        // Every non-null emotionAbc rebinds the texts, but the animation plays only once while
        // showJob is set.
        observe(viewModel.speechAnalysis) { data ->
            data?.emotionAbc?.let {
                setData(it)
                showContentAnim()
            }

        }
        // With no analysis yet, sample texts are shown and the reveal starts anyway. Data that
        // arrives later replaces the texts without restarting the animation.
        if (viewModel.speechAnalysis.value?.emotionAbc == null) {
            binding.tvEvent.text = "今天开会的时候，老板当着所有人的面批评了我"
            binding.tvBriefLeft.text = "我觉得老板是针对我，我能力不行"
            binding.tvBriefRight.text = "老板是希望我能改进，是对我的关心"

            binding.tvResultLeft.text = "我心情很低落，对工作失去了信心"
            binding.tvResultRight.text = "我更有动力去改进自己了"
            lifecycleScope.launch {
                showContentAnim()
            }

        }
    }

    override fun onDestroyView() {
        // Stops the reveal before the base class tears down the view, then resets hideFlower to
        // undo the true posted when the reveal started.
        showJob?.cancel()
        super.onDestroyView()
        viewModel.hideFlower.postValue(false)
    }

}
