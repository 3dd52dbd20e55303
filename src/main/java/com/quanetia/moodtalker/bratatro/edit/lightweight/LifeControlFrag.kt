/*
 * Fills a two-ring layout, with inner items from the controllable list and outer items from the
 * uncontrollable list, using circle-control data from the shared SpeechVM or built-in fallback
 * text. It then reveals the views in a timed coroutine sequence. initView sets every animated view
 * to its hidden starting state. initData observes the speech analysis and calls setData then
 * showContentAnim whenever circle-control data is present. showJob keeps the sequence from
 * starting twice, and onDestroyView cancels it and posts hideFlower false to undo the true posted
 * when the reveal starts.
 */
package com.quanetia.moodtalker.bratatro.edit.lightweight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.databinding.MdrEditLightLifeControlBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.xindao.entity.speech.HealingCircleControlBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LifeControlFrag : BaseVBindingFrag<MdrEditLightLifeControlBinding>() {

    private val viewModel by lazy {
        rootActivity.getViewModel(SpeechVM::class.java)
    }

    /**
     * Non-null once a reveal has been launched, and it stays non-null after the job finishes.
     * Later data updates therefore refresh the item texts but do not replay the reveal, until
     * initData clears this field.
     */
    private var showJob: Job? = null

    private fun fadeIn(
        view: View,
        duration: Long = 300L
    ) {
        view.animate()
            .alpha(1f)
            .setDuration(duration)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    private fun slideUpFadeIn(
        view: View,
        duration: Long = 300L
    ) {
        // Starts 10 below the resting position, the same offset that initViewsVisibility gives
        // each item, so the view slides up as it fades in.
        view.translationY = 10f
        view.animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(duration)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    private fun initViewsVisibility() {
        // 设置文字动画速度
        binding.tvTitle.setSpeedRatio(2.0f)

        // Every view the reveal touches starts fully transparent, and the items also start offset
        // by 10. If you change an offset here, change slideUpFadeIn to match.
        binding.flow.alpha = 0f

        binding.innerTitle.alpha = 0f
        binding.innerItem1.alpha = 0f
        binding.innerItem1.translationY = 10f
        binding.innerItem2.alpha = 0f
        binding.innerItem2.translationY = 10f
        binding.innerItem3.alpha = 0f
        binding.innerItem3.translationY = 10f

        binding.outerTitle.alpha = 0f
        binding.outerItem1.alpha = 0f
        binding.outerItem1.translationY = 10f
        binding.outerItem2.alpha = 0f
        binding.outerItem2.translationY = 10f
        binding.outerItem3.alpha = 0f
        binding.outerItem3.translationY = 10f

        binding.tvTitle.alpha = 0f
    }

    private fun setData(data: HealingCircleControlBean) {
        val uncontrollable = data.uncontrollable.orEmpty()
        val controllable = data.controllable.orEmpty()

        // 外圈标题和内容
        binding.outerTitle.text = "不能掌控"
        // getOrElse fills slots past the end of the list with an empty string, and entries after
        // the third are ignored. With two items, for example, slot three stays blank.
        binding.outerItem1.text = uncontrollable.getOrElse(0) { "" }
        binding.outerItem2.text = uncontrollable.getOrElse(1) { "" }
        binding.outerItem3.text = uncontrollable.getOrElse(2) { "" }

        // 内圈标题和内容
        binding.innerTitle.text = "能掌控"
        binding.innerItem1.text = controllable.getOrElse(0) { "" }
        binding.innerItem2.text = controllable.getOrElse(1) { "" }
        binding.innerItem3.text = controllable.getOrElse(2) { "" }

        // Only stored here; tvTitle receives it at the last step of showContentAnim.
        summaryText = data.summary.orEmpty()
    }

    private var summaryText = ""

    private fun showContentAnim() {
        // 如果fragment未添加或动画已在播放,则不显示动画
        if (!isAdded || showJob != null) return

        // 播放动画
        showJob = lifecycleScope.launch {
            // 隐藏花朵
            viewModel.hideFlower.postValue(true)

            // The delays add up, so steps start at 800 ms (flow), 1100 (inner title),
            // 1700/2100/2500 (inner items), 3200 (outer title), 3800/4200/4600 (outer items) and
            // 5200 (summary).
            delay(200.milliseconds)

            viewModel.changeImageryLoc(14)

            delay(600.milliseconds)
            fadeIn(binding.flow, 300)

            delay(300.milliseconds)
            // 延迟显示内圈
            fadeIn(binding.innerTitle, 500)
            binding.innerTitleLine.startAnimation(600L)

            delay(600.milliseconds)
            // Each item fades for 500 ms while the next item starts 400 ms later, so neighbouring
            // items overlap by 100 ms.
            slideUpFadeIn(binding.innerItem1, 500)

            delay(400.milliseconds)
            slideUpFadeIn(binding.innerItem2, 500)
            delay(400.milliseconds)
            slideUpFadeIn(binding.innerItem3, 500)

            delay(700.milliseconds)
            // 延迟显示外圈
            fadeIn(binding.outerTitle, 500)
            binding.outerTitleLine.startAnimation(600L)

            delay(600.milliseconds)
            slideUpFadeIn(binding.outerItem1, 500)
            delay(400.milliseconds)
            slideUpFadeIn(binding.outerItem2, 500)
            delay(400.milliseconds)
            slideUpFadeIn(binding.outerItem3, 500)

            delay(600.milliseconds)
            // 显示总结文字
            binding.tvTitle.alpha = 1f
            binding.tvTitle.showText(summaryText, true)
        }
    }

    override fun initData(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.initData(view, savedInstanceState)

        // Clearing the field as well as cancelling the job is needed, because a non-null showJob
        // makes showContentAnim return without animating.
        showJob?.cancel()
        showJob = null

        // 监听speechAnalysis数据更新
        observe(viewModel.speechAnalysis) {
            // Emissions that are null or lack circleControl are ignored, so the current texts
            // stay.
            val circleControl = it?.circleControl
            if (circleControl != null) {
                setData(circleControl)
                showContentAnim()
            }
        }

        // Reads the current value once. If no data is there yet, the fallback content is shown and
        // animated; real data arriving later replaces its texts but does not restart the running
        // reveal.
        if ((viewModel.speechAnalysis.value)?.circleControl == null) {
            val data = HealingCircleControlBean(
                listOf("要不要说出自己的感受", "愿意为这段关系投入的耐心是", "否改变自己的底线"),
                listOf("他是否愿意改变相处方式", "他能不能满足你的标准", "这段关系的最终结局"),
                "认真去爱，但不要为执念而活"
            )
            setData(data)
            lifecycleScope.launch {
                showContentAnim()
            }
        }
    }

    override fun initView(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.initView(view, savedInstanceState)
        initViewsVisibility()
    }

    override fun onDestroyView() {
        // Cancelling stops pending steps that would otherwise touch the binding after the view is
        // gone.
        showJob?.cancel()
        super.onDestroyView()
        // Posted even when no reveal ever started.
        viewModel.hideFlower.postValue(false)
    }

    /**
     * Inflates without attaching to the parent; the fragment machinery adds the view itself.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrEditLightLifeControlBinding = MdrEditLightLifeControlBinding.inflate(inflater, viewGroup, false)
}
