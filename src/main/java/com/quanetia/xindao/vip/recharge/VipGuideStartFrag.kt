/*
 * Shows a VIP guide intro screen that starts with every decorative view transparent and reveals
 * them in a timed coroutine sequence. A separate one-time bike animation plays when the user
 * scrolls near the bike cover. Emissions of the user info live data load the person animation. The
 * next button posts to the activity-level RechargeVM, and two fields keep the sequence from
 * overlapping and the bike from replaying.
 */
package com.quanetia.xindao.vip.recharge

import android.animation.ValueAnimator
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.addSafeUpdateListener
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeColor
import com.quanetia.util.getDp
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.safeBackPressed
import com.quanetia.xindao.feature.image.resizeWidth
import com.quanetia.xindao.route.util.getUserInfo
import com.quanetia.xindao.route.util.getUserInfoLive
import com.quanetia.xindao.vip.databinding.MdrVipFragGuideStartBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * @Des:    会员引导首起
 */
class VipGuideStartFrag : BaseVBindingFrag<MdrVipFragGuideStartBinding>() {

    /**
     * Obtained with rootActivity rather than this fragment, so the goGuideEnd value posted below
     * goes to the RechargeVM shared at activity level.
     */
    private val viewModel by lazy { getViewModel<RechargeVM>(rootActivity) }

    /**
     * Width in pixels, 186dp, used to request a resized placeholder for the person image.
     */
    private val bodySize by lazy { getDp(186) }

    /**
     * Set on the first trigger and never reset, so the bike plays at most once per fragment
     * instance even though scrolling keeps calling animShowBike.
     */
    private var bikeShowed: Boolean = false

    /**
     * Holds the reveal coroutine so showAppearAnim can tell whether a run is still in progress.
     */
    private var appearJob: Job? = null

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Each emission reloads the person animation from dynamicImg, showing the current user's
        // fullImg at bodySize width as the placeholder.
        observe(this, getUserInfoLive()) {
            binding.asiPerson.openFromUrl(
                it?.dynamicImg,
                holder = getUserInfo()?.fullImg.resizeWidth(bodySize)
            )
        }
        // Every view the reveal sequence touches starts transparent so nothing shows before its
        // turn; the coroutine restores each alpha just before animating it.
        binding.ivMood.alpha = 0f
        binding.ivTitle.alpha = 0f
        binding.tvDesc.alpha =0f
        binding.clsBottom.alpha = 0f
        binding.fragPsychology.alpha = 0f
        binding.asiPerson.alpha = 0f
        binding.asiHeader1.alpha = 0f
        binding.asiHeader2.alpha = 0f
        val tvString = "解锁超过 200+ 专业心理/思维/解压类技法、内容\n陪你洞察内心、坚持自己，一起温暖前行".let { SpannableString(it) }
        // Indices 4 to 9 (end exclusive) cover the space plus "200+", which gets this colour and
        // bold.
        tvString.setSpan(
            ForegroundColorSpan("#E59320".safeColor()),
            4,
            9,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvString.setSpan(StyleSpan(Typeface.BOLD), 4, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvDesc.text = tvString
        binding.asiHeader1.openAssets("vip/psychology1.svga")
        binding.asiHeader2.openAssets("vip/psychology2.svga")
        showAppearAnim()
    }

    private fun showAppearAnim() {
        // Returns only while a run is active; a finished or cancelled job lets a new sequence
        // start.
        appearJob?.let {
            if (it.isActive) return
        }
        // launchWhenResumed suspends the block while the fragment is not resumed. The delays add
        // up: title at 500ms, description at 1100ms, mood, person and psychology together at
        // 1400ms, then headers and bottom at 1900ms.
        appearJob = lifecycleScope.launchWhenResumed {
            delay(500)
            binding.ivTitle.alpha = 1f
            binding.ivTitle.alphaShow(0f, 500)

            delay(600)
            val animationSet =
                AnimationSet(true).apply {
                    // Moves from 20dp below the resting position up to it while fading in.
                    val translate = TranslateAnimation(
                        0f,
                        0f,
                        getDp(20f).toFloat(),
                        0f,
                    )
                    addAnimation(AlphaAnimation(0f, 1f))
                    addAnimation(translate)
                    duration = 400
                }
            // An AlphaAnimation is applied on top of the view's own alpha, which is still 0 from
            // initData, so the alpha must be reset first or the fade would stay invisible.
            binding.tvDesc.alpha = 1f
            binding.tvDesc.startAnimation(animationSet)

            delay(300)
            // The four-argument ScaleAnimation pivots at the view's top-left, so the mood image
            // shrinks from 1.6x toward that corner.
            AnimationSet(true).apply {
                addAnimation(
                    ScaleAnimation(
                        1.6f,
                        1f,
                        1.6f,
                        1f,
                    )
                )
                addAnimation(AlphaAnimation(0f, 1f))
                duration = 400
            }.also {
                binding.ivMood.alpha = 1f
                binding.ivMood.startAnimation(it)
            }

            // No delay separates this block from the one after it, so the person slides in from
            // 36dp left while the psychology frame slides in from 36dp right.
            AnimationSet(true).apply {
                addAnimation(
                    TranslateAnimation(
                        getDp(-36f).toFloat(),
                        0f,
                        0f,
                        0f,
                    )
                )
                addAnimation(AlphaAnimation(0f, 1f))
                duration = 500
            }.also {
                binding.asiPerson.alpha = 1f
                binding.asiPerson.startAnimation(it)
            }

            AnimationSet(true).apply {
                addAnimation(
                    TranslateAnimation(
                        getDp(36f).toFloat(),
                        0f,
                        0f,
                        0f
                    )
                )
                addAnimation(AlphaAnimation(0f, 1f))
                duration = 500
            }.also {
                binding.fragPsychology.alpha = 1f
                binding.fragPsychology.startAnimation(it)
            }

            delay(500)
            // Headers settle at 0.6 opacity, not full.
            binding.asiHeader1.alpha = 0.6f
            binding.asiHeader1.alphaShow(0f, 500, 0.6f)

            binding.asiHeader2.alpha = 0.6f
            binding.asiHeader2.alphaShow(0f, 500, 0.6f)

            binding.clsBottom.alpha = 1f
            binding.clsBottom.alphaShow(0f, 400)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Top padding follows the status bar. The bottom space uses the navigation bar height but
        // never less than 10dp, and the button sits 11dp above it. The insets are returned
        // unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val statusBar = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            binding.root.setPadding(
                binding.root.paddingLeft,
                statusBar.top,
                binding.root.paddingRight,
                binding.root.paddingBottom,
            )
            val navBar = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val navHei = navBar.bottom.coerceAtLeast(getDp(10))
            binding.btnNext.let {
                val lp = it.layoutParams as ViewGroup.MarginLayoutParams
                lp.bottomMargin = navHei + getDp(11)
                it.layoutParams = lp
            }
            binding.clsContent.run {
                setPadding(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    navHei
                )
            }
            insets
        }
        binding.btnNext.setOnClickListener {
            viewModel.goGuideEnd.postValue(1)
        }
        binding.ivBack.setOnClickListener {
            activity?.safeBackPressed()
        }
        // Compares the viewport bottom, minus 85dp, in scrolled coordinates against the cover top
        // plus 30dp. Example: height 800px, density 3 gives 800-255+100=645 at scrollY 100; a
        // cover top of 600 needs more than 690.
        binding.scrollContent.setOnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            if (v.measuredHeight - getDp(85) + scrollY > binding.vBikeCover.top + getDp(30)) {
                animShowBike()
            }
        }
    }

    private fun animShowBike() {
        if (bikeShowed) return
        bikeShowed = true
        binding.asiBike.let {
            it.openAssets("vip/vip_guide_bike.svga")
            // The animator runs from 0 to the cover width over 2s and drives both views.
            val end = binding.vBikeCover.measuredWidth.toFloat()
            val middle = getDp(75f).toFloat()
            // Starts the bike its left offset plus 150dp off to the left. With left 0 at density
            // 2, startX is -300, and the bike reaches its layout position when the value hits 300.
            val startX = -(binding.asiBike.left + getDp(150f)).toFloat()
            binding.asiBike.translationX = startX
            ValueAnimator.ofFloat(0f, end).apply {
                addSafeUpdateListener<Any>(this@VipGuideStartFrag) {
                    val value = it as Float
                    // the cover slides away once the bike has passed the first part of it
                    if (value > middle) {
                        // Subtracting 75dp makes the cover start moving from 0 exactly when the
                        // value passes middle, so it does not jump.
                        binding.vBikeCover.translationX = value - getDp(75)
                    }
                    // Clamped at 0 so the bike stops at its layout position while the cover keeps
                    // sliding.
                    binding.asiBike.translationX = (value + startX)
                        .coerceAtMost(0f)
                }
                duration = 2000L
                start()
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrVipFragGuideStartBinding {
        // attachToParent is false because the fragment framework adds the returned root itself.
        return MdrVipFragGuideStartBinding.inflate(inflater, container, false)
    }
}
