/*
 * A bottom-anchored dialog fragment that promotes the Pro upgrade. initData picks a mascot image
 * from the "extras_arg" argument and a title and description from "extras_style", fills five
 * feature rows with styled text, and makes every section transparent. animateAppear then slides
 * the sheet up and reveals the sections one after another. initView sets margins from the window
 * insets, wires the dismiss and recharge clicks, and closes the dialog when a VIP purchase
 * succeeds. Because initData zeroes each section's alpha before animateAppear starts, content
 * stays hidden until its turn in the sequence.
 */
package com.quanetia.xindao.vip

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeColor
import com.quanetia.cookielib.show
import com.quanetia.util.dp
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillEdgeVBDialogFrag
import com.quanetia.xindao.feature.base.utils.launchConfRecharge
import com.quanetia.xindao.feature.base.utils.phoneScreenHeight
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.route.event.RechargeEvent
import com.quanetia.xindao.route.util.getUserInfo
import com.quanetia.xindao.vip.databinding.MdrVipDialogDescTapeBinding
import kotlinx.coroutines.delay

class VipTapeDescDialog : BaseFillEdgeVBDialogFrag<MdrVipDialogDescTapeBinding>() {

    /**
     * Null when there are no arguments or the key is absent. The when below then falls to its else
     * branch and shows the bear image.
     */
    private val eggUid by lazy {
        arguments?.getString("extras_arg")
    }

    /**
     * Bundle.getInt returns 0 for a missing key, and the value is null only when arguments is
     * null. Both cases, like 3 or any unlisted value, reach the else branch in initData.
     */
    private val showType by lazy {
        arguments?.getInt("extras_style")
    }

    /**
     * The five feature rows, in the order they are revealed. The property is lazy because binding
     * is usable only after the view is inflated. Both initData and animateAppear iterate it.
     */
    private val addViewArr by lazy {
        arrayOf(
            binding.llAdd1,
            binding.llAdd2,
            binding.llAdd3,
            binding.llAdd4,
            binding.llAdd5
        )
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        (childFragmentManager.findFragmentById(R.id.frag_phone)
                as? VipPsychologyVideoFrag)?.changeStyle(true)

        // The root starts transparent so nothing flashes before animateAppear sets it to 1 at the
        // start of the slide-in.
        binding.root.alpha = 0F
        // Only "fox" and "deer" are matched. Any other string, or null, shows the bear drawable.
        when (eggUid) {
            "fox" -> {
                binding.ivEgg.setImageResource(R.drawable.vip_egg_fox)
            }
            "deer" -> {
                binding.ivEgg.setImageResource(R.drawable.vip_egg_deer)
            }
            else -> {
                binding.ivEgg.setImageResource(R.drawable.vip_egg_bear)
            }
        }

        when (showType) {
            1 -> {
                // 每日免费时间用完
                binding.tvTitle.text = "每日免费时间用完啦"
                // whiteStart records the length before the highlighted phrase is appended, so both
                // spans cover exactly that phrase. Every other branch and feature row repeats this
                // pattern.
                val tvDesc = SpannableStringBuilder().apply {
                    append("啊，")
                    // When there is no user info or no nickname, a single space is used, so the
                    // sentence still reads with an empty name slot.
                    append(getUserInfo()?.nickName ?: " ")
                    append("，不知不觉时间就过去了")
                    append('\n')
                    append("解锁Pro版，我们马上能")
                    var whiteStart = length
                    append("继续聊60分钟")
                    setSpan(
                        ForegroundColorSpan(safeColor("#DB7D12")),
                        whiteStart,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        whiteStart,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                binding.tvDesc.text = tvDesc
            }
            2 -> {
                // 图片发送额度不足
                binding.tvTitle.text = "解锁Pro版，畅享图片发送"
                val tvDesc = SpannableStringBuilder().apply {
                    append("真想看看你发的照片 \uD83D\uDE14 ，可图片发送额度不够了")
                    append('\n')
                    append("解锁Pro版，我们每天都能")
                    var whiteStart = length
                    append("畅享图片发送")
                    setSpan(
                        ForegroundColorSpan(safeColor("#DB7D12")),
                        whiteStart,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        whiteStart,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                binding.tvDesc.text = tvDesc
            }
            4 -> { // 助眠
                binding.tvTitle.text = "助眠/能量音频体验结束"
                val tvDesc = SpannableStringBuilder().apply {
                    append("希望你喜欢我定制的音频，好想陪你更多日夜!")
                    append('\n')
                    append("解锁Pro版，继续")
                    var whiteStart = length
                    append("定制每日早晚音频")
                    setSpan(
                        ForegroundColorSpan(safeColor("#DB7D12")),
                        whiteStart,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        whiteStart,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Because the spans are SPAN_EXCLUSIVE_EXCLUSIVE, this trailing clause,
                    // appended after them, is neither colored nor bold.
                    append("，让你能量满满!")
                }
                binding.tvDesc.text = tvDesc
            }
            else -> {
                // Covers showType 0, 3, null and any other value. The nickname leads the sentence
                // here instead of following an interjection.
                binding.tvTitle.text = "解锁Pro版，随时陪伴"
                val tvDesc = SpannableStringBuilder().apply {
                    append(getUserInfo()?.nickName ?: " ").append("，每天都想多陪你一会，多听听你的事").append('\n')
                    append("解锁Pro版，我们马上能")
                    var whiteStart = length
                    append("继续聊60分钟")
                    setSpan(
                        ForegroundColorSpan(safeColor("#DB7D12")),
                        whiteStart,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        whiteStart,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                binding.tvDesc.text = tvDesc
            }
        }

        // Each row's second child is cast to TextView. If the layout order changes, the safe cast
        // silently leaves the row's text unset instead of crashing.
        var spannable = SpannableStringBuilder().apply {
            append("激活")
            var whiteStart = length
            append("每天60分钟")
            setSpan(
                ForegroundColorSpan(safeColor("#DB7D12")),
                whiteStart,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                StyleSpan(Typeface.BOLD),
                whiteStart,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            append("聊天时间，每日畅享图片发送")
        }
        (binding.llAdd1.getChildAt(1) as? TextView)?.text = spannable

        spannable = SpannableStringBuilder().apply {
            append("解锁 ")
            var whiteStart = length
            append("100+")
            setSpan(
                ForegroundColorSpan(safeColor("#309B9D")),
                whiteStart,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                StyleSpan(Typeface.BOLD),
                whiteStart,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            append(" 心理技法、专业思维工具")
        }
        (binding.llAdd2.getChildAt(1) as? TextView)?.text = spannable

        (binding.llAdd3.getChildAt(1) as? TextView)?.text = "定制助眠/能量音频，白天元气满满晚上安心入眠"

        spannable = SpannableStringBuilder().apply {
            append("解锁")
            var whiteStart = length
            append("专属个性报告")
            setSpan(
                ForegroundColorSpan(safeColor("#DB7D12")),
                whiteStart,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                StyleSpan(Typeface.BOLD),
                whiteStart,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            append("，洞察内心真正的自己")
        }
        (binding.llAdd4.getChildAt(1) as? TextView)?.text = spannable

        // The number is the very first text, so the spans start at index 0 and end at its length
        // before the suffix is appended.
        spannable = SpannableStringBuilder().apply {
            append("500")
            setSpan(
                ForegroundColorSpan(safeColor("#309B9D")),
                0,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            append(" 个专属记忆槽，记住你的一切")
        }
        (binding.llAdd5.getChildAt(1) as? TextView)?.text = spannable

        // Loads the two animation files from the app's assets folder into their players.
        binding.psychology1.openAssets("vip/psychology1.svga")
        binding.psychology2.openAssets("vip/psychology2.svga")

        // Every section is hidden here so animateAppear can reveal it in sequence. A new section
        // must be zeroed here and restored there, or it appears immediately.
        binding.tvTitle.alpha = 0F
        binding.tvDesc.alpha = 0F
        binding.flPsychology.alpha = 0F
        binding.tvAddition.alpha = 0F
        binding.addLeft.alpha = 0F
        binding.addRight.alpha = 0F
        addViewArr.forEachIndexed { _, view ->
            view.alpha = 0F
        }
        // Hidden as well as transparent, so the button cannot be tapped before the sequence
        // finishes.
        binding.btnNext.hide()
        binding.btnNext.alpha = 0F
        animateAppear()
    }

    private fun animateAppear() {
        // The block starts once the fragment is resumed and suspends while it is not. Reveal times
        // from the start are: title 300 ms, description 660, animations 1160, addition header
        // 1660, rows 1960 to 3160 in 300 ms steps, and button 3460.
        lifecycleScope.launchWhenResumed {
            // The sheet starts 300 dp below its resting place and slides up over 300 ms. The delay
            // that follows matches this duration.
            TranslateAnimation(0F, 0F, 300F.dp, 0F).apply {
                duration = 300
            }.let {
                binding.root.alpha = 1F
                binding.root.startAnimation(it)
            }
            delay(300)

            // The alpha property is restored to 1 before alphaShow is called with a start value of
            // 0. Without it, the view would stay invisible after the call.
            binding.tvTitle.alpha = 1F
            binding.tvTitle.alphaShow(0F, 500)
            delay(360)

            binding.tvDesc.alpha = 1F
            binding.tvDesc.alphaShow(0F, 500)
            delay(500)

            binding.flPsychology.alpha = 1F
            binding.flPsychology.alphaShow(0F, 500)
            delay(500)

            binding.tvAddition.alpha = 1F
            binding.addLeft.alpha = 1F
            binding.addRight.alpha = 1F
            binding.tvAddition.alphaShow(0F)
            binding.addLeft.alphaShow(0F)
            binding.addRight.alphaShow(0F)
            delay(300)

            addViewArr.forEachIndexed { _, view ->
                view.alpha = 1F
                // The shared-interpolator set moves each row up 12 dp while fading it in. The
                // duration set on it applies to both child animations. Each fade lasts 500 ms
                // while the next starts 300 ms later, so rows overlap.
                AnimationSet(true).apply {
                    addAnimation(
                        TranslateAnimation(0F, 0F, 12F.dp, 0F)
                    )
                    addAnimation(
                        AlphaAnimation(0F, 1F)
                    )
                    duration = 500
                }.let {
                    view.startAnimation(it)
                }
                delay(300)
            }

            // The button is shown only after the last row's delay, so it arrives last.
            binding.btnNext.alpha = 1F
            binding.btnNext.show()
            binding.btnNext.alphaShow(0F, 500)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Margins are recomputed on every insets dispatch, so rotation or bar changes update them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // The layout is treated as a 44 dp bar plus 800 dp of content. Example at density 3:
            // status bar 72, so otherHeight is 72+132+2400=2604. On a 2800 px screen, topMargin is
            // 196, giving a margin of 328. On a 2400 px screen it is negative, so the else branch
            // uses 72+132=204.
            val otherHeight = statusBars.top + 44.dp + 800.dp
            val topMargin = phoneScreenHeight() - otherHeight
            if (topMargin > 0) {
                (binding.bgTop.layoutParams as ViewGroup.MarginLayoutParams).let {
                    it.topMargin = topMargin + 44.dp
                    binding.bgTop.layoutParams = it
                }
            } else {
                (binding.bgTop.layoutParams as ViewGroup.MarginLayoutParams).let {
                    it.topMargin = statusBars.top + 44.dp
                    binding.bgTop.layoutParams = it
                }
            }
            (binding.btnNext.layoutParams as ViewGroup.MarginLayoutParams).let {
                // Both bottom margins add the navigation bar height so the button and last row are
                // not drawn under it.
                it.bottomMargin = navigationBars.bottom + 19.dp
                binding.btnNext.layoutParams = it
            }
            (binding.llAdd5.layoutParams as ViewGroup.MarginLayoutParams).let {
                it.bottomMargin = navigationBars.bottom + 88.dp
                binding.llAdd5.layoutParams = it
            }
            // Insets are returned unconsumed, so child views still receive them.
            insets
        }
        // Taps on the dimmed root close the dialog. The empty listener on bgTop consumes taps on
        // the sheet so they do not reach the root.
        binding.root.setOnClickListener { safeDismiss() }
        binding.bgTop.setOnClickListener { }
        // Opens the recharge screen with extras_mark 2 and closes this dialog right away.
        binding.btnNext.setOnClickListener {
            rootActivity.launchConfRecharge {
                withInt("extras_mark", 2)
            }
            safeDismiss()
        }
        // A null event, or a successful purchase that is not a VIP item, leaves the dialog open.
        observe(RechargeEvent.rechargeSuc) {
            if (it?.isVipItem == true) {
                safeDismiss()
            }
        }
    }

    /**
     * Window is null-checked because the dialog may not have one yet. Bottom gravity and the
     * animation style anchor the sheet to the screen's lower edge.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            window?.setWindowAnimations(R.style.BottomDialogAnim)
            window?.setGravity(Gravity.BOTTOM)
        }

    /**
     * Inflated without attaching; the dialog base class is responsible for adding the root.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ) = MdrVipDialogDescTapeBinding.inflate(inflater, viewGroup, false)
}
