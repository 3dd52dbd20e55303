/*
 * Shows a confidence-building result screen driven by the shared SpeechVM: when a speech analysis
 * with a lackConfidence entry arrives, its texts are collected, the content and a glowing orb fade
 * in, and input is hidden. A two-second press on the orb, or a long press on the interrupt button,
 * fires onLongPressDetected once, which slides the content to the top and swaps the title. The
 * texts are then revealed one at a time, each one's end listener advancing currentTextIndex and
 * calling showNextText again. isNotNeedLongPress locks the gesture after it fires, and textViews,
 * thumbViews and textList are parallel lists sharing that index.
 */
package com.quanetia.moodtalker.bratatro.edit.analyse

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaHide
import com.quanetia.cookielib.async.SafeTask
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragPositiveEnergyBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.util.getDp
import com.quanetia.widgets.svga.PagAnimationView
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.vibrateEffect
import com.quanetia.xindao.feature.views.MultiFadeTextView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PositiveEnergyFrag : BaseVBindingFrag<MdrBratatroFragPositiveEnergyBinding>() {

    val TAG = "PositiveEnergyFrag"

    private val viewModel by lazy {
        rootActivity.getViewModel(SpeechVM::class.java)
    }

    /**
     * Set once the press completes; after that the touch listener ignores events and
     * cancelLongPressDetection no longer resets the orb. Nothing here sets it back to false.
     */
    private var isNotNeedLongPress = false
    private var longPressRunnable: Runnable? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Hold time in milliseconds before onLongPressDetected runs; the press animation and vibration
     * start at touch-down, not when this elapses.
     */
    private val LONG_PRESS_DURATION = 2000L

    /**
     * Filled by initData from the analysis; addTextItems stores the list it is given as this
     * reference rather than copying it.
     */
    var textList : MutableList<String> = mutableListOf()
    private var textViews = mutableListOf<MultiFadeTextView>()
    private var thumbViews = mutableListOf<PagAnimationView>()
    /**
     * Index of the item being revealed; it reaches textViews.size once every item has been shown.
     */
    var currentTextIndex = 0

    /**
     * Clears the previous views and inflates one item per string, restarting at index 0; three
     * strings give three items, each text hidden at alpha 0 until showNextText reaches it. An
     * empty list inflates nothing and starts no reveal.
     */
    fun addTextItems(textList : MutableList<String>) {
        this.textList = textList
        this.currentTextIndex = 0
        textViews.clear()
        thumbViews.clear()
        binding.layoutText.removeAllViews()
        // 动态添加文字块布局
        for (text in textList) {
            val newView = LayoutInflater.from(requireContext())
                .inflate(R.layout.mdr_bratatro_item_positive_energy, binding.layoutText, false)
            val newTextView: MultiFadeTextView = newView.findViewById(R.id.tv_content)
            val newPag: PagAnimationView = newView.findViewById(R.id.pav_thumb)
            // 添加进父布局
            binding.layoutText.addView(newView)
            // 设置文字
            newTextView.alpha = 0f
            newTextView.text = text
            textViews.add(newTextView)
            thumbViews.add(newPag)
        }

        if (textViews.isNotEmpty()) {
            showNextText(textList)
        }
    }

    private fun setupLongPressListener() {
        // Consuming ACTION_DOWN is what lets this view receive the matching UP or CANCEL;
        // returning false after detection lets touches pass through.
        binding.pavLight.setOnTouchListener { _, event ->
            if (isNotNeedLongPress)return@setOnTouchListener false
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // 开始长按检测，显示提示
                    startLongPressDetection()
                    return@setOnTouchListener true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // 取消长按检测，隐藏长按提示
                    cancelLongPressDetection()
                    return@setOnTouchListener true
                }
                else -> return@setOnTouchListener false
            }
        }
    }

    private fun startLongPressDetection() {
        // Cancelling first means a repeated touch-down never leaves two pending runnables.
        cancelLongPressDetection()

        longPressRunnable = Runnable {
            onLongPressDetected()
        }
        // If UP or CANCEL arrives within 2000 ms, cancelLongPressDetection removes this runnable
        // and restores the idle loop animation.
        handler.postDelayed(longPressRunnable!!, LONG_PRESS_DURATION)
        binding.pavLight.setLoops(1)
        binding.pavLight.openAssets("analysis/photosphere_press.pag")
        binding.pavLight.vibrateEffect(500)
    }

    private fun cancelLongPressDetection() {
        // 取消长按检测回调
        longPressRunnable?.let {
            handler.removeCallbacks(it)
            longPressRunnable = null
        }
        // After detection the orb plays its normal animation, so it is not reset here; this
        // matters because onDestroyView also calls this method.
        if (!isNotNeedLongPress) {
            binding.pavLight.setLoops(0)
            binding.pavLight.openAssets("analysis/photosphere_initial.pag")
        }
    }

    // 长按检测到时的处理
    private fun onLongPressDetected() {
        // Setting the flag before the animations start makes further touches on the orb ignored
        // while the content moves.
        isNotNeedLongPress = true
        moveLayoutContentToTop()
        onResultShowed()
    }

    /**
     * 移动layout_content到屏幕顶部并显示提示文字
     */
    private fun moveLayoutContentToTop() {
        // The title fades out over 200 ms, then after the delay the content slides up over 500 ms;
        // the final layout is applied in onAnimationEnd.
        lifecycleScope.launch {
            // 透明度动画（0.2秒）
            val animator = binding.tvTitle.animate().alpha(0f)
                .setDuration(200L)  // 添加时长
            animator.withEndAction {
                binding.tvTitle.alpha = 0f
            }
            animator.start()
            delay(200L)
            // 上移至距顶部104dp
            val layoutContent = binding.layoutContent
            val topPadding = 104.getDp()
            // The offset is the current top minus the 104dp gap; if top is 400 px and 104dp is 312
            // px at density 3, the content moves up by 88 px.
            val topOffset = layoutContent.top - topPadding
            val animator2 = ObjectAnimator.ofFloat(layoutContent, "translationY", 0f, -topOffset.toFloat())
            animator2.duration = 500L

            // 监听动画结束事件
            animator2.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // 动画结束后更新布局约束
                    val layoutParams = layoutContent.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    layoutContent.layoutParams = layoutParams

                    val layoutParams2 = binding.pavLight.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams2.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    binding.pavLight.layoutParams = layoutParams2

                    layoutContent.setPadding(layoutContent.paddingLeft, topPadding, layoutContent.paddingRight, layoutContent.paddingBottom)
                    layoutContent.translationY = 0f

                    val parentView = binding.root
                    val parentHeight = parentView.height

                    val layoutParamsS = binding.peScrollView.layoutParams as ConstraintLayout.LayoutParams
                    // Caps the scroll view at the height left below its top, so a long set of
                    // items scrolls instead of overflowing.
                    layoutParamsS.matchConstraintMaxHeight = parentHeight - binding.peScrollView.top
                    binding.peScrollView.layoutParams = layoutParamsS

                    val layoutParamsLayoutText = binding.layoutText
                    // Adds 160dp of bottom padding below the items in the text layout.
                    val layoutParamsLayoutTextPadding = 160.getDp()
                    layoutParamsLayoutText.setPadding(layoutParamsLayoutText.paddingLeft, layoutParamsLayoutText.paddingTop,
                        layoutParamsLayoutText.paddingRight, layoutParamsLayoutTextPadding)

                    binding.pavLight.setLoops(0)
                    binding.pavLight.openAssets("analysis/photosphere_normal.pag")

                    binding.tvTitle.alpha = 0f
                    binding.tvTitle.text = getString(R.string.mdr_bratatro_believe_yourself)
                    binding.tvTitle.setTypeface(null, Typeface.BOLD)
                    binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f) // 根据需要调整字体大小
                    val titleParams = binding.tvTitle.layoutParams as ConstraintLayout.LayoutParams
                    titleParams.topMargin = 24.getDp()
                    binding.tvTitle.layoutParams = titleParams
                    binding.tvTitle.animate().alpha(1f).setDuration(300L).withEndAction {
                        binding.tvTitle.alpha = 1f
                    }.start()

                    // The short pause gives the new title's fade a head start before the items are
                    // rebuilt from the same textList.
                    lifecycleScope.launch {
                        delay(200L)
                        addTextItems(textList)
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })

            animator2.start()
            // Runs 350 ms after the 500 ms slide begins, so the imagery position changes while the
            // slide is still running.
            delay(350L)
            viewModel.changeImageryLoc(16)
        }
    }

    private fun onResultShowed() {
        // The interrupt button is faded out and removed only if it is still visible; input is
        // re-enabled 500 ms later. This runs both on detection and after the last text.
        if (binding.btnInterrupt.isVisible) {
            binding.btnInterrupt.alphaHide(0f) { v ->
                v.gone()
            }
        }
        safeRunOnMainDelay({
            viewModel.hideInput.postValue(false)
        }, 500)
    }

    fun showNextText(textList: MutableList<String>) {
        // With three items, indices 0, 1 and 2 each play their thumb animation, wait 670 ms and
        // then show their text; when the index reaches 3, the else branch finishes the reveal.
        if (currentTextIndex < textViews.size) {
            val currentTextView = textViews[currentTextIndex]
            val currentThumbView = thumbViews[currentTextIndex]
            val currentText = textList[currentTextIndex]
            lifecycleScope.launch {
                currentThumbView.setLoops(1)
                currentThumbView.openAssets("analysis/positive_energy_thumb.pag")
                delay(670L)
                // The listener is attached before showText, so when this text finishes, the index
                // advances and the next item starts.
                currentTextView.textEndListener = SafeTask<Boolean>(this@PositiveEnergyFrag) { isEnd ->
                    Log.d(TAG, "textEndListener isEnd"+isEnd+" currentTextIndex "+currentTextIndex +" " )
                    currentTextIndex++
                    showNextText(textList)
                }
                currentTextView.resetText()
                currentTextView.showText(currentText, true)
                currentTextView.alpha = 1f
            }

        } else {
            onResultShowed()
        }
    }

    /**
     * 初始化数据观察
     */
    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(viewModel.speechAnalysis) { analysis ->
            analysis?.let {
                val lack = it.lackConfidence
                if (lack != null) {
                    // Refills the list in the order value, action, manifestation, skipping null or
                    // empty fields; a null action gives two items. Nothing animates when
                    // lackConfidence is null.
                    textList.clear()
                    if (!lack.value.isNullOrEmpty()) textList.add(lack.value ?: "")
                    if (!lack.action.isNullOrEmpty()) textList.add(lack.action ?: "")
                    if (!lack.manifestation.isNullOrEmpty()) textList.add(lack.manifestation ?: "")

                    starEnterAnima()
                }
            }
        }
    }

    private fun starEnterAnima() {
        safeRunOnMainDelay({
            viewModel.changeImageryLoc(1)
        }, 200)
        // Both views start invisible and fade in over 300 ms after an 800 ms delay, while the orb
        // loops its initial animation.
        for (v in listOf(binding.layoutContent, binding.btnInterrupt)) {
            v.alpha = 0f
            v.animate().alpha(1f).setStartDelay(800L).setDuration(300L).start()
            binding.pavLight.setLoops(0)
            binding.pavLight.openAssets("analysis/photosphere_initial.pag")
        }
        // Input stays hidden while this screen waits; onResultShowed or onDestroyView posts false
        // to show it again.
        viewModel.hideInput.postValue(true)
    }

    /**
     * 初始化控件逻辑
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // A long press on the interrupt button skips the two-second hold; the flag check means it
        // can fire only once, and cancelling first drops any pending orb runnable.
        binding.btnInterrupt.onLongPressed = {
            if (!isNotNeedLongPress) {
                cancelLongPressDetection()
                onLongPressDetected()
            }
        }

        setupLongPressListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Input is re-enabled even if the results were never shown, and any pending long-press
        // runnable is removed.
        viewModel.hideInput.postValue(false)
        cancelLongPressDetection()

    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrBratatroFragPositiveEnergyBinding =
        MdrBratatroFragPositiveEnergyBinding.inflate(inflater, container, false)
}
