/*
 * Overlays a step-by-step guide on the host screen that points the user at the photo features.
 * initData picks the path from SpeechVM.inputMode. Outside mode 2 it highlights the record area
 * and plays a finger animation. In mode 2 it opens the menu and, after 240 ms, highlights the two
 * photo entries. forceStep, changed by the background tap listener and by showMenuGuide, decides
 * whether a tap dismisses or advances the guide, and every entry tap goes through openPhotoMode,
 * which always removes the fragment.
 */
package com.quanetia.moodtalker.bratatro.photo

import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragGuidePhotoEntryBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.util.getDp
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.removeSelf
import com.quanetia.xindao.feature.views.widgets.guide.HighlightRectF

class PhotoEntryGuideFrag : BaseVBindingFrag<MdrBratatroFragGuidePhotoEntryBinding>() {
    /**
     * Resolved lazily through rootActivity on first use, after the fragment is attached; the guide
     * reads and posts the host screen's input and menu state through it.
     */
    private val roomVM by lazy { rootActivity.getViewModel(SpeechVM::class.java) }

    /**
     * Shared buffer for getLocationOnScreen; each measurement overwrites it, so its values are
     * read right after each call.
     */
    private val viewPoint = IntArray(2)

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrBratatroFragGuidePhotoEntryBinding =
        MdrBratatroFragGuidePhotoEntryBinding.inflate(inflater, container, false)


    /**
     * Background tap state: 0 dismisses, 1 advances from the record-area highlight to the menu
     * guide, and 2 ignores taps until showMenuGuide resets it to 0.
     */
    private var forceStep = 0

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // input mode 2 is the text mode
        if (roomVM.inputMode.value != 2) {
            forceStep = 1
            // If fl_record is absent, no highlight or finger placement happens, but forceStep
            // stays 1 and the animation still starts.
            rootActivity.findViewById<View>(R.id.fl_record)?.let {
                it.getLocationOnScreen(viewPoint)
                val left = viewPoint[0].toFloat()
                val top = viewPoint[1].toFloat()
                val right = left + it.measuredWidth
                val bottom = top + it.measuredHeight
                binding.highlight.addHighlight(
                    HighlightRectF(
                        RectF(
                            left,
                            top,
                            right,
                            bottom
                        ), getDp(24F)
                    )
                )
                // show finger
                val centerX = (left + right) / 2f
                val centerY = (top + bottom) / 2f

                binding.asiFinger.apply {
                    val params = layoutParams as ViewGroup.MarginLayoutParams
                    // Places the finger's top-left corner 80 dp up and left of the record area's
                    // center. For example, bounds 100..300 by 1500..1600 give a center of (200,
                    // 1550); if getDp(80) yields 240, the margins become top 1310 and left -40.
                    params.topMargin = (centerY - getDp(80)).toInt()
                    params.leftMargin = (centerX - getDp(80)).toInt()
                    layoutParams = params
                }
            }
            binding.asiFinger.openAssets("photo/photo_guide_finger.svga")
        } else {
            // The menu is asked to show first, and the entries are measured only 240 ms later,
            // giving the menu time to lay out before their positions are read.
            roomVM.menuShowed.postValue(true)
            safeRunOnMainDelay({
                showTextModeGuide()
            }, 240)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Dims everything outside the highlights with black at 0xcc alpha.
        binding.highlight.setDefaultBackColor(0xcc000000.toInt())
        binding.root.setOnClickListener {
            when (forceStep) {
                // Step 0 dismisses on any tap; no branch matches step 2, so taps during the 800 ms
                // wait do nothing.
                0 -> removeSelf { setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out) }
                1 -> {
                    // 开始语音模式引导
                    forceStep = 2
                    // Opens the menu and fades the guide out, then waits 800 ms before
                    // showMenuGuide measures the menu entries.
                    roomVM.openGameMenu.postValue(true)
                    binding.rootGuide.alphaHide(0f) { v -> v.hide() }
                    safeRunOnMainDelay({
                        showMenuGuide()
                    }, 800)
                }
            }
        }

        binding.guideAnalyze.setOnClickListener { openPhotoMode(2) }
        binding.guidePhotogroup.setOnClickListener { openPhotoMode() }
    }

    /**
     * The analyze entries pass type 2 and the group entries use the default 1; every path ends by
     * removing the fragment, whether a check stops the flow or the photo is sent.
     */
    private fun openPhotoMode(type: Int = 1) {
        // 检验余额
        if (roomVM.checkBalanceAndRecharge(this, true)) {
            removeSelf { setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out) }
            return
        }

        if (!roomVM.checkCanSendPic(parentFragmentManager)) {
            removeSelf { setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out) }
            return
        }

        // 关闭键盘
        if (roomVM.softInputShow.value == true) {
            roomVM.changeSoftInput.postEvent(false)
        }

        roomVM.toggleAndSendPhoto(type)
        removeSelf { setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out) }
    }

    private fun showMenuGuide() {
        // Clears the record-area highlight so only the menu entries stand out.
        binding.highlight.setHighlight(listOf())
        binding.asiFinger.hide()
        binding.rootGuide.show()
        binding.rootGuide.alphaShow(0f)
        rootActivity.findViewById<View>(R.id.ll_photo_analyze)?.let {
            it.getLocationOnScreen(viewPoint)
            val left = viewPoint[0].toFloat()
            val top = viewPoint[1].toFloat()
            binding.guideAnalyze.show()
            binding.guideAnalyze.apply {
                val params = layoutParams as FrameLayout.LayoutParams
                // The entry's screen coordinates are used directly as margins inside the overlay.
                params.topMargin = top.toInt()
                params.leftMargin = left.toInt()
                layoutParams = params
            }
        }

        rootActivity.findViewById<View>(R.id.ll_photo_group)?.let {
            it.getLocationOnScreen(viewPoint)
            val left = viewPoint[0].toFloat()
            val top = viewPoint[1].toFloat()
            binding.guidePhotogroup.show()
            binding.guidePhotogroup.apply {
                val params = layoutParams as FrameLayout.LayoutParams
                params.topMargin = top.toInt()
                params.leftMargin = left.toInt()
                layoutParams = params
            }
        }
        // Back to step 0, so the next background tap dismisses the guide.
        forceStep = 0
    }

    /**
     * 显示文字模式的引导
     */
    fun showTextModeGuide() {
        rootActivity.findViewById<View>(R.id.ll_photoanalyze)?.let {
            it.getLocationOnScreen(viewPoint)
            val left = viewPoint[0].toFloat()
            val top = viewPoint[1].toFloat()
            val right = left + it.measuredWidth
            val bottom = top + it.measuredHeight
            binding.highlight.addHighlight(HighlightRectF(RectF(left, top, right, bottom), getDp(16F)))

            // clickable overlay on the highlighted area
            val guideRoot = View(rootActivity)
            binding.rootGuide.addView(guideRoot, FrameLayout.LayoutParams(it.measuredWidth, it.measuredHeight).apply {
                topMargin = top.toInt()
                leftMargin = left.toInt()
            })

            guideRoot.setOnClickListener {
                openPhotoMode(2)
            }
        }
        rootActivity.findViewById<View>(R.id.ll_photogroup)?.let {
            it.getLocationOnScreen(viewPoint)
            val left = viewPoint[0].toFloat()
            val top = viewPoint[1].toFloat()
            val right = left + it.measuredWidth
            val bottom = top + it.measuredHeight
            binding.highlight.addHighlight(HighlightRectF(RectF(left, top, right, bottom), getDp(16F)))

            val guideRoot = View(rootActivity)
            binding.rootGuide.addView(
                guideRoot,
                FrameLayout.LayoutParams(it.measuredWidth, it.measuredHeight).apply {
                    topMargin = top.toInt()
                    leftMargin = left.toInt()
                })
            guideRoot.setOnClickListener {
                openPhotoMode()
            }
        }
    }
}
