/*
 * Fragment that explains a judgement by toggling between two animated displays: a two-segment
 * black/white split bar and a multi-segment progress bar weighted by each entry's percent. setData
 * fills textList and the segment fractions from a HealingBlackWhiteBean, either observed from
 * SpeechVM or built from fixed sample text when none is present yet. showContentAnim plays the
 * intro, then animateTitleSwitch, then flips the mode once through switchTitle. The isAnimPlaying
 * flag and the buttons' alpha check keep a new switch from starting mid-animation. Floating tips
 * are positioned over the selected segment in callbacks from selectSegment.
 */
package com.quanetia.moodtalker.bratatro.edit.lightweight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeColor
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.databinding.MdrEditLightWhiteBlackBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.moodtalker.bratatro.edit.widget.WhiteBlackTextView
import com.quanetia.util.dp
import com.quanetia.xindao.entity.speech.HealingBlackWhiteBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// 黑白灯页：进度条 + 黑白分割条 + 实际情况/此刻脑海里的判断 tab
class WhiteOrBlackFrag : BaseVBindingFrag<MdrEditLightWhiteBlackBinding>() {

    private val viewModel by lazy { rootActivity.getViewModel(SpeechVM::class.java) }

    // 当前显示的是黑白灯模式还是进度条模式
    private var isShowingBlackWhite = true
    /**
     * Ordered tip texts: white first, then any kept possibilities, then black last;
     * selectBlackWhite and getProgressTextViewForIndex depend on that order.
     */
    private val textList = mutableListOf<String>()

    /**
     * Set for the whole of animateTitleSwitch, including its trailing 500 ms, so switchTitle
     * ignores requests until the sequence ends.
     */
    private var isAnimPlaying = false
    /**
     * Non-null once the intro has been launched, which stops showContentAnim from running it
     * twice; only initData clears it.
     */
    private var showJob: Job? = null

    // 七个浮动提示 TextView，不预先加入 flow，首次显示时再 addView
    private val whiteText by lazy { WhiteBlackTextView(requireContext()).apply { setLineHeight(50.dp); changeLocColor(true); setLineGradient("#FFFFFF".safeColor(), "#00FFFFFF".safeColor()); hideReset(false) } }
    /**
     * Each tip has its own line height and gradient; all are created lazily from requireContext,
     * so they must first be touched while attached.
     */
    private val blackText by lazy { WhiteBlackTextView(requireContext()).apply { setLineHeight(42.dp); setLineGradient("#FFFFFF".safeColor(), "#00FFFFFF".safeColor()); hideReset(false) } }
    private val realWhiteText by lazy { WhiteBlackTextView(requireContext()).apply { setLineHeight(44.dp); setLineGradient("#FF8B84".safeColor(), "#00FF8B84".safeColor()); hideReset(false) } }
    private val realBlackText by lazy { WhiteBlackTextView(requireContext()).apply { setLineHeight(37.dp); setLineGradient("#5E8BF4".safeColor(), "#005E8BF4".safeColor()); hideReset(false) } }
    private val possibilityText1 by lazy { WhiteBlackTextView(requireContext()).apply { setLineHeight(46.dp); setLineGradient("#FFBF61".safeColor(), "#00FFBF61".safeColor()); hideReset(false) } }
    private val possibilityText2 by lazy { WhiteBlackTextView(requireContext()).apply { setLineHeight(29.dp); setLineGradient("#FFE27E".safeColor(), "#00FFE27E".safeColor()); hideReset(false) } }
    private val possibilityText3 by lazy { WhiteBlackTextView(requireContext()).apply { setLineHeight(31.dp); setLineGradient("#5AC6F6".safeColor(), "#005AC6F6".safeColor()); hideReset(false) } }

    // 标题切换动画：隐藏提示、淡出旧控件，再显示新标题与对应控件
    private suspend fun animateTitleSwitch() {
        isAnimPlaying = true
        // Branches below read isShowingBlackWhite directly; switchTitle cannot flip it while
        // isAnimPlaying is true.
        val showingBlackWhite = isShowingBlackWhite
        val title  = if (showingBlackWhite) "此刻脑海里的判断" else "实际情况是"
        // Only this button is faded back in, so only it passes the alpha == 1f check in the click
        // listeners; the other stays at alpha 0 and ignores taps.
        val target = if (showingBlackWhite) binding.btnRight else binding.btnLeft

        // 立即隐藏所有TV
        realBlackText.hideReset()
        realWhiteText.hideReset()
        possibilityText1.hideReset()
        possibilityText2.hideReset()
        possibilityText3.hideReset()
        whiteText.hideReset()
        blackText.hideReset()

        delay(160.milliseconds)

        // 淡出标题和按钮
        binding.tvTitle.animate().alpha(0f).setDuration(200).start()
        binding.btnLeft.animate().alpha(0f).setDuration(200).start()
        binding.btnRight.animate().alpha(0f).setDuration(200).start()

        // 淡出后隐藏当前可视控件
        if (!isShowingBlackWhite) {
            binding.blackWhite.animate().alpha(0f).setDuration(200).start()
            delay(240.milliseconds)
            binding.blackWhite.hide()
        } else {
            binding.progress.animate().alpha(0f).setDuration(200).start()
            delay(240.milliseconds)
            binding.progress.hide()
        }
        // 更新文字
        binding.tvTitle.text = title
        // Starting at 30% scale with an OvershootInterpolator makes the new title pop slightly
        // past full size before settling.
        binding.tvTitle.scaleX = 0.3f
        binding.tvTitle.scaleY = 0.3f
        binding.tvTitle.animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(360)
            .setInterpolator(OvershootInterpolator(2f))
            .start()
        delay(360.milliseconds)
        // Starts alongside the staggered tips below rather than waiting for the fade.
        target.animate().alpha(1f).setDuration(250).start()
        // 延迟后根据模式逐个显示提示（错开出现）
        if (!isShowingBlackWhite) {
            // 显示进度条模式
            binding.progress.show()
            binding.progress.animateExpand()
            binding.progress.alpha = 1f
            delay(420.milliseconds)       // 等待一段时间，确保进度条已显示

            // 逐个选中进度条并显示提示
            repeat(textList.size) { index ->
                selectProgress(index)
                // Staggers the tips, e.g. five entries take about 2.5 s before the final wait.
                delay(500.milliseconds)
            }
        } else {
            // 显示黑白分割条模式
            binding.blackWhite.show()
            binding.blackWhite.animateExpand()
            binding.blackWhite.alpha = 1f
            delay(400.milliseconds)        // 等待一段时间，确保分割条已显示

            // 选中白色和黑色两个可能性
            selectBlackWhite(0)    // 白色可能性
            delay(500.milliseconds)    // 等待一段时间，再显示黑色
            selectBlackWhite(1)    // 黑色可能性
        }
        delay(500.milliseconds)
        // Cleared only after the last tip's delay, so button taps during any step are dropped.
        isAnimPlaying = false
    }

    // 根据index获取对应的进度条TextView
    private fun getProgressTextViewForIndex(index: Int): WhiteBlackTextView? {
        // Index 0 is matched before lastIndex, so white wins when the list is tiny; lastIndex is
        // matched before 1..3, so with two entries index 1 maps to realBlackText, and with three
        // entries index 2 maps to realBlackText while index 1 maps to possibilityText1.
        val lastIndex = textList.size - 1
        return when (index) {
            0 -> realWhiteText
            lastIndex -> realBlackText
            1 -> possibilityText1
            2 -> possibilityText2
            3 -> possibilityText3
            else -> null
        }
    }

    // 黑白分割条选中动画：0=白，1=黑；在选中段上方显示对应提示
    private fun selectBlackWhite(index: Int) {
        binding.blackWhite.selectSegment(index) { info ->
            if (!isAdded) return@selectSegment    // 页面已移除时直接退出
            // Index 0 shows the first entry (white) and any other index the last (black); orEmpty
            // covers an empty list.
            val text      = (if (index == 0) textList.firstOrNull() else textList.lastOrNull()).orEmpty()
            val centerX    = info.centerX
            // Converts the segment centre into flow coordinates by adding the bar's top offset.
            val containerY = info.centerY + binding.blackWhite.top
            // Half of the 120dp tip width, so the tip is centred horizontally on the segment.
            val textLeft   = centerX - 60.dp
            // With the tip constrained to the parent bottom, this margin puts its bottom edge at
            // the segment centre, e.g. flow height 600 px and containerY 400 px give a 200 px
            // bottom margin.
            val textBottom = binding.flow.height - containerY
            val tv = if (index == 0) whiteText else blackText
            // Each tip is added to the current flow and reused on later switches.
            if (tv.parent != binding.flow) {
                (tv.parent as? ViewGroup)?.removeView(tv)
                val lp = ConstraintLayout.LayoutParams(120.dp, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    leftToLeft     = ConstraintLayout.LayoutParams.PARENT_ID
                }
                binding.flow.addView(tv, lp)
            }
            tv.setText(text)
            (tv.layoutParams as ViewGroup.MarginLayoutParams).apply {
                leftMargin   = textLeft.toInt()
                bottomMargin = textBottom.toInt()
            }
            // Reassigning the same params makes the view request layout so the changed margins
            // take effect.
            tv.layoutParams = tv.layoutParams
            tv.animateShow()
        }
    }

    // 进度条选中动画：选中对应 segment 并展示提示文字
    private fun selectProgress(index: Int) {
        binding.progress.selectSegment(index) { info ->
            if (!isAdded) return@selectSegment    // 页面已移除时直接退出
            // Indices past textList are skipped without showing anything.
            val text      = textList.getOrNull(index) ?: return@selectSegment
            val centerX    = info.centerX
            val containerY = info.centerY + binding.progress.top
            val textLeft   = centerX - 60.dp
            val textBottom = binding.flow.height - containerY
            // Returns early for indices with no matching tip view, i.e. index 4 or above when it
            // is not the last entry.
            val tv = getProgressTextViewForIndex(index) ?: return@selectSegment
            if (tv.parent != binding.flow) {
                (tv.parent as? ViewGroup)?.removeView(tv)
                val lp = ConstraintLayout.LayoutParams(120.dp, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    leftToLeft     = ConstraintLayout.LayoutParams.PARENT_ID
                }
                binding.flow.addView(tv, lp)
            }
            tv.setText(text)
            (tv.layoutParams as ViewGroup.MarginLayoutParams).apply {
                leftMargin   = textLeft.toInt()
                bottomMargin = textBottom.toInt()
            }
            tv.layoutParams = tv.layoutParams
            tv.animateShow()
        }
    }

    private fun setData(data: HealingBlackWhiteBean) {
        val percentList = mutableListOf<Int>()
        textList.clear()
        textList.add(data.white ?: "")
        // White and black default to 1 when their percent is null, so they always get a segment.
        percentList.add(data.whitePercent ?: 1)

        // A possibility is kept only if its text is non-empty and its percent is above zero;
        // dropped ones leave no gap in either list.
        if (!data.possibility1.isNullOrEmpty() && (data.possibility1Percent ?: 0) > 0) {
            textList.add(data.possibility1 ?: "")
            percentList.add(data.possibility1Percent ?: 0)
        }
        if (!data.possibility2.isNullOrEmpty() && (data.possibility2Percent ?: 0) > 0) {
            textList.add(data.possibility2 ?: "")
            percentList.add(data.possibility2Percent ?: 0)
        }
        if (!data.possibility3.isNullOrEmpty() && (data.possibility3Percent ?: 0) > 0) {
            textList.add(data.possibility3 ?: "")
            percentList.add(data.possibility3Percent ?: 0)
        }
        textList.add(data.black ?: "")
        percentList.add(data.blackPercent ?: 1)

        if (percentList.isEmpty()) return
        val sum = percentList.sum()
        // Normalises to fractions of the total, e.g. white 20, one possibility 30 and black 50
        // give 0.2, 0.3 and 0.5.
        val fractions = percentList.map { it.toFloat() / sum }
        // 黑白分割条：白、黑两段各占一半
        binding.blackWhite.setSegments(
            arrayListOf(0.5f, 0.5f),
            intArrayOf("#D8FFFFFF".safeColor(), "#8F000000".safeColor())
        )
        // Progress segments follow textList order one to one, so segment index equals tip index in
        // selectProgress.
        binding.progress.setSegments(fractions)
    }

    private fun showContentAnim() {
        // Also skips when the fragment is detached, so a late observer callback cannot start the
        // intro.
        if (!isAdded || showJob != null) return
        showJob = viewLifecycleOwner.lifecycleScope.launch {
            // Paired with onDestroyView, which posts false when the view goes away.
            viewModel.hideFlower.postValue(true)
            delay(200.milliseconds)
            viewModel.changeImageryLoc(14)
            delay(360.milliseconds)

            binding.vTitle.animate().alpha(1f).setDuration(300).start()
            delay(240.milliseconds)

            animateTitleSwitch()
            // The intro shows the black/white mode first, then switchTitle flips to the progress
            // mode after one second.
            delay(1000)
            switchTitle()
        }
    }

    private fun switchTitle() {
        if (isAnimPlaying) return
        isShowingBlackWhite = !isShowingBlackWhite
        viewLifecycleOwner.lifecycleScope.launch {
            animateTitleSwitch()
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Resetting the job lets a recreated view replay the intro; the old job belongs to the
        // previous view's lifecycle.
        showJob?.cancel()
        showJob = null
        observe(viewModel.speechAnalysis) {
            // Each new analysis re-runs setData, but the intro plays only once because showJob
            // stays set.
            it?.blackWhite?.let {
                setData(it)
                showContentAnim()
            }
        }

        // Sample content keeps the page animated when no analysis exists yet; real data arriving
        // later replaces the segments.
        if (viewModel.speechAnalysis.value?.blackWhite == null) {
            setData(HealingBlackWhiteBean(
                "老板是针对我，我能力不行",
                20,
                "老板是希望我能改进，是对我的关心",
                30,
                "老板今天心情不好",
                25,
                "老板对所有人都这样",
                25,
                "老板在试探我的反应",
                10,
            ))
            lifecycleScope.launch {
                showContentAnim()
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        initViewsVisibility()
        // Taps count only when the button is fully opaque, which animateTitleSwitch grants to the
        // target button only.
        binding.btnLeft.setOnClickListener { if (it?.alpha == 1f) switchTitle() }
        binding.btnRight.setOnClickListener { if (it?.alpha == 1f) switchTitle() }
    }

    private fun initViewsVisibility() {
        // Everything starts transparent so the intro and title switch can fade it in.
        binding.vTitle.alpha = 0f
        binding.tvTitle.alpha = 0f
        binding.btnLeft.alpha = 0f
        binding.btnRight.alpha = 0f
        binding.progress.alpha = 0f
        binding.blackWhite.alpha = 0f
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.hideFlower.postValue(false)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrEditLightWhiteBlackBinding = MdrEditLightWhiteBlackBinding.inflate(inflater, container, false)
}
