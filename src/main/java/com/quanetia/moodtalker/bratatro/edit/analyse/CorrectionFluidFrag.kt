/*
 * Plays a correction reveal for a speech analysis: three pairs of original and reframed text,
 * shown one after another. When the view model's analysis arrives, the three pairs are built and a
 * timed intro starts; the intro hides the input and later inflates one item per pair. The original
 * texts then fade in one by one, each text's end callback starting the next. After the last one, a
 * hand hint appears and the items become clickable. Each click wipes the item and reveals its new
 * text; a long press on the interrupt button reveals all of them at once. When the last item's new
 * text finishes, the input is shown again.
 */
package com.quanetia.moodtalker.bratatro.edit.analyse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaHide
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.cookielib.async.SafeTask
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragCorrectionFluidBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.util.getDp
import com.quanetia.util.logger.getFileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.widgets.svga.AssetsSVGAImageView
import com.quanetia.widgets.svga.PagAnimationView
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.views.MultiFadeTextView
import kotlinx.coroutines.launch
import logging.AppLogger

class CorrectionFluidFrag : BaseVBindingFrag<MdrBratatroFragCorrectionFluidBinding>() {

    /**
     * Scoped to the hosting activity, so the analysis data and the hideInput flag are shared with
     * other screens of that activity.
     */
    private val viewModel by lazy { getViewModel<SpeechVM>(rootActivity) }

    // 文本列表数据
    private var textList: List<ContentBean> = emptyList()
    /**
     * The four lists below and textList share indices: entry i of each belongs to the item
     * inflated for textList[i].
     */
    private val mftextViews = arrayListOf<MultiFadeTextView>()
    private val cfViews = arrayListOf<PagAnimationView>()
    private val clickViews = arrayListOf<View>()
    /**
     * Index of the next item whose old text showNextText will show; it is reset to 0 whenever the
     * items are rebuilt.
     */
    private var currentTextIndex = 0
    /**
     * Held so that the first item click can remove the hint from the root view.
     */
    private var thumbUpView: AssetsSVGAImageView? = null
    /**
     * Set by a long press before the items exist, so that the delayed addTextItems call in
     * showContentAnim does nothing.
     */
    private var isSkipped = false

    // 文本内容数据
    data class ContentBean(
        val oldContent: String,
        val newContent: String
    )

    /**
     * Rebuilds every item from scratch. With isSkip each item is clicked right after it is added,
     * which reveals all new texts and skips the sequential old-text pass.
     */
    private fun addTextItems(textList: List<ContentBean>, isSkip: Boolean = false) {
        this.textList = textList
        currentTextIndex = 0
        mftextViews.clear()
        cfViews.clear()
        clickViews.clear()
        binding.layoutContent.let {
            it.removeAllViews()
            textList.forEachIndexed { index, bean ->
                LayoutInflater.from(requireContext())
                    .inflate(R.layout.mdr_bratatro_item_correction_fluid, it, false).apply {
                        val tvOld: MultiFadeTextView = findViewById(R.id.tv_old_content)
                        tvOld.setSpeedRatio(2f)
                        val tvNew: MultiFadeTextView = findViewById(R.id.tv_new_content)
                        tvNew.setSpeedRatio(2f)
                        val pagFluid: PagAnimationView = findViewById(R.id.pav_correction_fluid)
                        val vClick: View = findViewById(R.id.v_click)
                        // Items stay disabled until showThumbUpAnimation enables them, so the user
                        // cannot reveal an item while the old texts are still animating.
                        vClick.isEnabled = false
                        clickViews.add(vClick)
                        val pagWipeOff: PagAnimationView = findViewById(R.id.pav_wipe_off)
                        // Marks the item selected and disabled so it is revealed once; the
                        // selected flag is what showNextText and the long press use to find items
                        // that are not yet revealed.
                        vClick.setOnClickListener { v ->
                            vClick.isSelected = true
                            vClick.isEnabled = false
                            if (thumbUpView != null) {
                                binding.root.removeView(thumbUpView)
                                thumbUpView = null
                            }
                            pagWipeOff.setLoops(1)
                            // The new text is set while invisible so it can be laid out before the
                            // coating animation is chosen.
                            tvNew.alpha = 0f
                            tvNew.text = bean.newContent
                            // Waiting 60 ms gives the view a layout pass with the new text, so
                            // lineCount is current; wrapped text gets the taller coating asset.
                            safeRunOnMainDelay({
                                val pagUrl = if (tvNew.lineCount > 1)
                                    "analysis/correction_fluid_coating2.pag"
                                else
                                    "analysis/correction_fluid_coating.pag"
                                pagWipeOff.openAssets(pagUrl)
                            }, 60)
                            // The new text fades in 500 ms after the click. Only the last item's
                            // end callback finishes the screen, so with three items, revealing
                            // items 0 and 1 alone never calls onResultShowed.
                            safeRunOnMainDelay({
                                tvNew.setTextEndListener(SafeTask(this@CorrectionFluidFrag) { isEnd: Boolean ->
                                    if (isEnd && index == textList.size - 1) {
                                        "textEndListener-hideInput--$v".apply {
                                            AppLogger.tag("").d(this)
                                            if (isFileLoggingEnabled()) {
                                                getFileLogger()?.writeLog(this)
                                            }
                                        }
                                        onResultShowed()
                                    }
                                })
                                tvNew.alpha = 1f
                                tvNew.showText(bean.newContent, true)
                            }, 500)
                        }
                        it.addView(this)
                        mftextViews.add(tvOld)
                        cfViews.add(pagFluid)

                        // performClick calls the listener even though the view is disabled, so
                        // skip mode reveals every item.
                        if (isSkip) {
                            vClick.performClick()
                        }
                    }
            }

            // Old texts are shown only in normal mode; skip mode has already revealed everything.
            if (!isSkip && mftextViews.isNotEmpty()) {
                showNextText(textList)
            }
        }
    }

    /**
     * Runs once the last item's new text has finished. It hides the interrupt button if it is
     * showing, then shows the input again after 500 ms.
     */
    private fun onResultShowed() {
        binding.btnInterrupt.apply {
            if (visibility == View.VISIBLE) {
                alphaHide(0f) { v -> v.gone() }
            }
        }
        safeRunOnMainDelay({
            viewModel.hideInput.postValue(false)
        }, 500)
    }

    /**
     * Timed intro: the input is hidden at once, the imagery moves at 300 ms, the streamer plays
     * once at 500 ms, and the items are built at 1600 ms unless a long press has already built
     * them.
     */
    private fun showContentAnim() {
        isSkipped = false
        safeRunOnMainDelay({
            viewModel.changeImageryLoc(15)
        }, 300)

        viewModel.hideInput.postValue(true)
        safeRunOnMainDelay({
            binding.pavStreamer.setLoops(1)
            binding.pavStreamer.openAssets("analysis/correction_fluid_streamer.pag")
        }, 500)
        safeRunOnMainDelay({
            if (!isSkipped) addTextItems(textList)
        }, 1600)
    }

    /**
     * Recursive chain: each text's end listener calls this again. With three items it shows
     * indices 0, 1 and 2, then sees 3 >= 3 and shows the hint.
     */
    internal fun showNextText(textList: List<ContentBean>) {
        // Once every old text has been shown, the hand hint appears and the items become
        // clickable, unless every item was already revealed.
        if (currentTextIndex >= mftextViews.size) {
            // Any item that is not yet selected needs the hint.
            if (clickViews.any { !it.isSelected }) showThumbUpAnimation()
            return
        }
        // The index is copied before currentTextIndex is incremented below, so the coroutine and
        // its listener always use this item.
        val currentIndex = currentTextIndex
        val pagFluid = cfViews[currentIndex]
        val textView = mftextViews[currentIndex]
        val currentText = textList[currentIndex].oldContent

        // 准备动画
        pagFluid.alpha = 0f

        lifecycleScope.launch {
            // 播放修正液动画
            pagFluid.setLoops(0)
            pagFluid.openAssets("analysis/correction_fluid_small.pag")
            pagFluid.animate()
                .alpha(1f)
                .setDuration(200)
                .start()
            // 开始内容交叉淡入动画
            textView.setTextEndListener(SafeTask(this@CorrectionFluidFrag) { end: Boolean ->
                if (end) {
                    showNextText(textList)
                }
            })
            textView.showText(currentText, true)
        }

        currentTextIndex++
    }

    /**
     * Places an 80 dp hand over the first fluid item, using its window position offset by 6 dp
     * left and 4 dp up. It then enables every item for clicking.
     */
    private fun showThumbUpAnimation() {
        // Guards against a detached fragment, where requireContext would throw, and against an
        // empty item list.
        if (!isAdded || cfViews.isEmpty()) return
        val firstPagFluid = cfViews[0]
        // 创建点赞动画视图
        this@CorrectionFluidFrag.thumbUpView = AssetsSVGAImageView(requireContext())

        // 获取第一个pagFluid的位置
        val location = IntArray(2)
        firstPagFluid.getLocationInWindow(location)

        thumbUpView?.apply {
            // 添加到根视图
            binding.root.addView(this, ViewGroup.LayoutParams(getDp(80), getDp(80)))
            // 设置位置
            x = (location[0] - getDp(6f)).toFloat()
            y = (location[1] - getDp(4f)).toFloat()
            // 播放动画
            setLoops(0)
            openAssets("bratatro/analyze_spotlight_hand.svga")
        }
        clickViews.forEach {
            it.isEnabled = true
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Any new analysis with erasePerfection replaces the pairs and restarts the intro; missing
        // fields become empty strings.
        observe(viewModel.speechAnalysis) { reportBean ->
            reportBean?.erasePerfection?.let {
                textList = listOf(
                    ContentBean(it.result ?: "", it.resultReframe ?: ""),
                    ContentBean(it.evaluation ?: "", it.evaluationReframe ?: ""),
                    ContentBean(it.process ?: "", it.processReframe ?: "")
                )
                showContentAnim()
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Long press: if the items already exist, clicking the unrevealed ones reveals them.
        // Otherwise the pending intro build is cancelled through isSkipped, and the items are
        // built in skip mode.
        binding.btnInterrupt.onLongPressed = {
            if (cfViews.size == textList.size) {
                clickViews.forEach {
                    if (!it.isSelected) it.performClick()
                }
            } else {
                isSkipped = true
                addTextItems(textList, true)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Shows the shared input again, in case the view is destroyed before onResultShowed has
        // run.
        viewModel.hideInput.postValue(false)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrBratatroFragCorrectionFluidBinding =
        MdrBratatroFragCorrectionFluidBinding.inflate(inflater, viewGroup, false)
}
