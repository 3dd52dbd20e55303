/*
 * Shows a reading result in timed stages. It first waits for the view model's result to carry both
 * mindResult1 and mindResult2, then runs a chain of reveal steps that fill views with the subject,
 * clauses, nature and story text. The chain ends by flagging the game as over and starting audio.
 * Most steps go through showViewsSequentially, which staggers fade and slide animations in
 * lifecycleScope and calls the next step when they finish. Partway through, a ValueAnimator
 * scrolls the page down; an upward user scroll cancels it, and a delayed check can restart it.
 * Reaching the bottom opens the share panel, which snapshots the background into ShareVM.
 */
package com.quanetia.moodtalker.zalmefen.rmind

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ReplacementSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.drawToBitmap
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.zalmefen.BasePlayAudioFrag
import com.quanetia.moodtalker.zalmefen.R
import com.quanetia.moodtalker.zalmefen.databinding.MdrZalmefenFragRmindNewResultBinding
import com.quanetia.util.TimeUtils
import com.quanetia.util.dp
import com.quanetia.widgets.createAnimViewBitmap
import com.quanetia.xindao.entity.chat.SpeechRMindBean
import com.quanetia.xindao.entity.share.ShareWebInfo
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.vip.share.ShareLayoutFrag
import com.quanetia.xindao.vip.share.ShareVM
import java.util.Date
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Inflates its layout through getViewBinding and supplies playList from the view model for the
 * inherited audio playback.
 */
class RMindNewResultFrag : BasePlayAudioFrag<MdrZalmefenFragRmindNewResultBinding>() {

    /**
     * 调试用-静态数据
     */
    private var STATIC_DATA = false

    /**
     * Resolved with rootActivity passed as the owner, unlike shareViewModel below, which is
     * resolved without it.
     */
    override val viewModel: RMindVM by lazy { getViewModel(rootActivity, RMindVM::class.java) }
    /**
     * Created once; initSharePanel places it into the frag_share container.
     */
    private val shareFrag: ShareLayoutFrag by lazy { ShareLayoutFrag() }
    /**
     * Receives the snapshot bitmap produced in showSharePanel.
     */
    internal val shareViewModel by lazy { getViewModel(ShareVM::class.java) }

    // 滚动控制相关变量
    private var autoScrollAnimator: ValueAnimator? = null
    /**
     * Set by an upward scroll and read on every auto-scroll frame to cancel that animation. The
     * delayed check in handleUserScrollEvent clears it again.
     */
    private var isUserScrolling = false
    /**
     * Previous scroll position seen by detectScrollDirection, which overwrites it on every call.
     */
    private var lastScrollY = 0
    private var scrollDirection = 0

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // 让tvShare跟statusbar的top对齐
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val bottomInset = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            // Pushes the share button down by the status bar height, so it sits just below the
            // bar. Reassigning layoutParams makes the new margin take effect.
            binding.tvShare.apply {
                val lp = layoutParams as ViewGroup.MarginLayoutParams
                lp.topMargin = bottomInset.top
                layoutParams = lp
            }

            // Bottom padding is the navigation bar height minus 20dp, clamped at zero. For
            // example, a 48px bar with 20dp equal to 60px gives -12, so the padding becomes 0.
            val navBottomHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val padding = navBottomHeight.bottom - 20.dp
            binding.fragShare.setPadding(
                binding.fragShare.paddingLeft,
                binding.fragShare.paddingTop,
                binding.fragShare.paddingRight,
                padding.coerceAtLeast(0)
            )
            // The insets are returned unchanged, so child views still receive them.
            insets
        }

        // Must run before any share request, because it attaches shareFrag and hides the container
        // that showSharePanel later makes visible.
        initSharePanel()

        binding.tvShare.setOnClickListener { handleShareClick() }

        // Every scroll change, including those caused by auto-scroll's scrollTo, feeds direction
        // tracking. The same change can also open the share panel at the bottom. Each change that
        // ends at the bottom calls handleShareClick again.
        binding.flNewResult.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { scrollView, _, scrollY, _, oldScrollY ->
                // 处理用户滚动事件
                handleUserScrollEvent(scrollY, oldScrollY)
                // 滚动到底部时显示分享面板
                val scrollHeight = scrollView.getChildAt(scrollView.childCount - 1).bottom
                // The page is at its end when the last child's bottom is not below the viewport's
                // bottom edge. For example, a child bottom of 3000, a height of 2000 and a scrollY
                // of 1000 give 0, which shows the share panel.
                val scrollViewHeight = scrollView.height
                val scrollViewScrollY = scrollView.scrollY
                if (scrollHeight - (scrollViewHeight + scrollViewScrollY) <= 0) {
                    handleShareClick()
                }
            }
        )
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Restores the mute state kept in the view model before any audio starts.
        if (viewModel.isMute.value == true) muteVoice(true)

        // Each emission writes all result texts straight into the views without animation. The
        // later show steps write the same values again as they reveal them.
        observe(this, viewModel.rmindNewResult) {
            updateResult()
        }
        // Loads both SVGA animations. The card flip is then faded in from 0 to 1 over 800 ms as
        // the waiting indicator while data loads.
        binding.starSpin.openAssets("zalmefen/star_spin.svga")
        binding.rmindCardFlip.openAssets("zalmefen/rmind_card_flip.svga")
        showWaitViewsSequentially(listOf(binding.rmindCardFlip))

        // 等待结果数据就绪后启动动画
        lifecycleScope.launchWhenResumed {
            // With STATIC_DATA set, the wait is skipped and the texts already in the layout are
            // kept by every step.
            if (STATIC_DATA) {
                startAnimationSequence()
                return@launchWhenResumed
            }

            // The pre-increment stops the loop when checkCount reaches 20, so there are at most 19
            // waits of 540 ms, about 10.3 s. The sequence then starts even if a result part is
            // still null, and orEmpty leaves those texts empty. Because the loop runs under
            // launchWhenResumed, it is suspended while the fragment is not resumed.
            var checkCount = 0
            while (
                (viewModel.rmindNewResult.value == null
                        || viewModel.rmindNewResult.value?.mindResult1 == null
                        || viewModel.rmindNewResult.value?.mindResult2 == null)
                && ++checkCount != 20
            ) {
                delay(540L)
            }
            startAnimationSequence()
        }
    }

    /**
     * Each step starts the next from its onComplete callback, so the order below is the on-screen
     * order. The bubbles appear as two, three, one. Auto-scroll begins only after the story text
     * has finished its character reveal.
     */
    private fun startAnimationSequence() {
        showThemeViews {
            disappearRmindCardFlip {
                showRmindCard {
                    showBubbleTwo {
                        showBubbleThree {
                            showBubbleOne {
                                showDescribe {
                                    showDescribeSubtitle {
                                        showSubconscious {
                                            showSubconsciousDetail {
                                                // 开始自动向下滚动
                                                startAutoScrollDown()
                                                showWhiteStarLeft {
                                                    showSubconsciousTipOne {
                                                        showResultLeft {
                                                            // isGameEnd is set just before audio playback
                                                            // begins.
                                                            viewModel.isGameEnd = true
                                                            startAudioPlay()
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same staggering as showViewsSequentially but without a completion callback. It is used for
     * the waiting card, which nothing waits on.
     */
    private fun showWaitViewsSequentially(
        views: List<View>,
        duration: Long = 800,
        delay: Long = 200L,
        startAlpha: Float = 0f,
        targetAlpha: Float = 1f,
        getStartTranslationX: (View) -> Float = { 0f },
        getTargetTranslationX: (View) -> Float = { 0f },
        getStartTranslationY: (View) -> Float = { 0f },
        getTargetTranslationY: (View) -> Float = { 0f }
    ) {
        // Start values are applied synchronously, before the coroutine runs, so the views do not
        // show at their layout alpha for a frame.
        views.forEach { view ->
            view.visibility = View.VISIBLE
            view.alpha = startAlpha
            view.translationX = getStartTranslationX(view)
            view.translationY = getStartTranslationY(view)
        }

        // Each animation is started, not awaited. Only the delay between starts spaces them out.
        lifecycleScope.launch {
            views.forEach { view ->
                view.animate()
                    .alpha(targetAlpha)
                    .translationX(getTargetTranslationX(view))
                    .translationY(getTargetTranslationY(view))
                    .setDuration(duration)
                    .start()
                kotlinx.coroutines.delay(delay)
            }
        }
    }

    /**
     * @param delay view 显示的延迟时间
     * @param startAlpha 初始透明度
     * @param getStartTranslationX 初始时view在x轴距离
     */
    private fun showViewsSequentially(
        views: List<View>,
        duration: Long = 800,
        delay: Long = 200L,
        startAlpha: Float = 0f,
        targetAlpha: Float = 1f,
        getStartTranslationX: (View) -> Float = { 0f },
        getTargetTranslationX: (View) -> Float = { 0f },
        getStartTranslationY: (View) -> Float = { 0f },
        getTargetTranslationY: (View) -> Float = { 0f },
        onComplete: () -> Unit
    ) {
        // Start state is set for every view up front, so views later in the list stay hidden until
        // their turn.
        views.forEach { view ->
            view.visibility = View.VISIBLE
            view.alpha = startAlpha
            view.translationX = getStartTranslationX(view)
            view.translationY = getStartTranslationY(view)
        }

        // onComplete fires at views.size × delay + duration. For six views with a 200 ms delay and
        // 800 ms duration, the last animation starts at 1000 ms, ends at 1800 ms, and onComplete
        // runs at 2000 ms. delay 0 makes all the views animate together.
        lifecycleScope.launch {
            views.forEach { view ->
                view.animate()
                    .alpha(targetAlpha)
                    .translationX(getTargetTranslationX(view))
                    .translationY(getTargetTranslationY(view))
                    .setDuration(duration)
                    .start()
                kotlinx.coroutines.delay(delay)
            }
            kotlinx.coroutines.delay(duration)
            onComplete()
        }
    }

    // 滚动事件处理
    private fun handleUserScrollEvent(scrollY: Int, oldScrollY: Int) {
        // Only upward movement counts as the user taking over. Auto-scroll frames move down and
        // return 1, so they leave the flag untouched.
        if (detectScrollDirection(scrollY) == -1) {
            // 向上滚动，标记为用户控制并取消自动滚动
            isUserScrolling = true
            stopAutoScroll()
        }

        // 重置用户滚动标志的定时器
        lifecycleScope.launch {
            // Every scroll event launches its own 1.5 s check. Auto-scroll resumes only when the
            // position still equals the one captured by that event, meaning scrolling has stopped
            // there, and only if it is above 90% of the maximum. For example, with a maximum of
            // 2000, stopping at 1500 (below 1800) resumes; stopping at 1900 does not.
            delay(1500)
            val child = binding.flNewResult.getChildAt(0)
            // The maximum scroll is the content height minus the viewport height. It is recomputed
            // here because content can grow while the reveal is running.
            val maxScrollY = child.height - binding.flNewResult.height
            val currentScrollY = binding.flNewResult.scrollY

            if (isUserScrolling && scrollY == binding.flNewResult.scrollY && currentScrollY < maxScrollY * 0.9) {
                isUserScrolling = false
                startAutoScrollDown()
            }
        }
    }

    /**
     * Returns 1 for down, -1 for up and 0 for no movement, and stores the position as a side
     * effect. Calling it twice for one event would therefore give 0 the second time.
     */
    private fun detectScrollDirection(currentScrollY: Int): Int {
        return when {
            currentScrollY > lastScrollY -> 1
            currentScrollY < lastScrollY -> -1
            else -> 0
        }.also {
            lastScrollY = currentScrollY
        }
    }

    /**
     * Duration is the time at 50 px/s, capped at 30 s. For example, 800 px gives 16000 ms. 2000 px
     * would need 40000 ms, so the cap of 30000 ms raises the speed to about 66.7 px/s.
     */
    private fun startAutoScrollDown(
        scrollDuration: Long = 30000L,
        scrollSpeed: Float = 50f // 像素/秒
    ) {
        // Cancels any running animator first, so two animators never drive scrollTo at once.
        stopAutoScroll()

        val child = binding.flNewResult.getChildAt(0)
        val maxScrollY = child.height - binding.flNewResult.height
        // The content fits inside the viewport, so there is nothing to scroll.
        if (maxScrollY <= 0) return

        val currentScrollY = binding.flNewResult.scrollY
        val targetScrollY = maxScrollY
        val distance = targetScrollY - currentScrollY
        if (distance <= 0) return

        val duration = minOf(
            scrollDuration,
            (distance / scrollSpeed * 1000).toLong()
        )

        // Scrolls linearly from the current position to the bottom, which also triggers the bottom
        // check in the scroll listener.
        autoScrollAnimator = ValueAnimator.ofInt(currentScrollY, targetScrollY).apply {
            this.duration = duration
            interpolator = LinearInterpolator()

            // If the user has taken over, the animator cancels itself on its next frame. The
            // cancel listener then clears the field.
            addUpdateListener { animator ->
                if (!isUserScrolling) {
                    val scrollY = animator.animatedValue as Int
                    binding.flNewResult.scrollTo(0, scrollY)
                } else {
                    cancel()
                }
            }

            // Clearing the field on end or cancel lets stopAutoScroll and the next
            // startAutoScrollDown see that no animation is active.
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    autoScrollAnimator = null
                }

                override fun onAnimationCancel(animation: Animator) {
                    autoScrollAnimator = null
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })

            start()
        }
    }

    /**
     * Cancels only a running animator, but clears the reference in every case.
     */
    private fun stopAutoScroll() {
        autoScrollAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
        autoScrollAnimator = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops scrollTo calls against a view hierarchy that is being torn down.
        stopAutoScroll()
    }

    override fun onPause() {
        super.onPause()
        // Auto-scroll does not survive a pause. It restarts only through the scroll-idle check or
        // the animation chain.
        stopAutoScroll()
    }

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): MdrZalmefenFragRmindNewResultBinding =
        MdrZalmefenFragRmindNewResultBinding.inflate(inflater, container, false)

    // 显示分享面板
    private fun showSharePanel() {
        // The container is made visible first, then the code waits 300 ms before capturing the
        // bitmap. createAnimViewBitmap is tried first, and drawToBitmap is the fallback;
        // drawToBitmap needs a laid-out view. Only the handoff to ShareVM runs on the IO
        // dispatcher.
        lifecycleScope.launchWhenCreated {
            withContext(Dispatchers.Main) {
                binding.fragShare.visibility = View.VISIBLE
            }
            delay(300L)
            val animImageHorizontal: Bitmap = binding.flBackImage.createAnimViewBitmap()
                ?: binding.flBackImage.drawToBitmap()

            withContext(Dispatchers.IO) {
                shareViewModel.setShareBitmap(animImageHorizontal)
            }
        }
    }

    /**
     * 淡出rmindCardFlip
     */
    private fun disappearRmindCardFlip(onComplete: () -> Unit) {
        // Fades the waiting card from 1 to 0 in 360 ms. With delay 0, the next step starts 360 ms
        // later, and the card stays VISIBLE at alpha 0.
        val views = listOf(binding.rmindCardFlip)
        showViewsSequentially(
            views = views,
            duration = 360L,
            delay = 0,
            startAlpha = 1f,
            targetAlpha = 0f,
            onComplete = onComplete
        )
    }

    /**
     * 显示主题 *方面*
     */
    private fun showThemeViews(onComplete: () -> Unit) {
        // The theme line is the current date in month-day form, followed by the subject in
        // brackets.
        val currentDate = Date()
        val dateStr = TimeUtils.date2String(currentDate, "M月d日")

        if (!STATIC_DATA) {
            binding.tvTheme.text =
                "$dateStr 《${viewModel.rmindNewResult.value?.mindResult1?.subject.orEmpty()}》"
        }

        // The two views start 200 ms apart, so onComplete runs after 2 × 200 + 800 = 1200 ms.
        val views = listOf(
            binding.tvTheme,
            binding.starSpin
        )
        showViewsSequentially(
            views = views,
            onComplete = onComplete
        )
    }

    /**
     * 显示rmindCardFlip
     */
    private fun showRmindCardFlip(onComplete: () -> Unit) {
        // A single view with a 2200 ms delay holds the callback for 2200 + 800 = 3000 ms.
        val views = listOf(binding.rmindCardFlip)
        showViewsSequentially(
            views = views,
            delay = 2200L,
            onComplete = onComplete
        )
    }

    /**
     * 显示卡片 *方面*
     */
    private fun showRmindCard(onComplete: () -> Unit) {
        // The same subject goes into all four theme texts. The picked card image is loaded and
        // clipped to a 12dp rounded rectangle.
        val subject = viewModel.rmindNewResult.value?.mindResult1?.subject.orEmpty()
        if (!STATIC_DATA) {
            binding.tvThemeText1.text = subject
            binding.tvThemeText2.text = subject
            binding.tvThemeText3.text = subject
            binding.tvThemeText4.text = subject

            binding.rmindChooseCard.loadImageSilent(viewModel.pickedCard.value?.img)
            binding.rmindChooseCard.apply {
                // The outline is computed from the view's current size each time, so it follows
                // later layout changes.
                outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        outline.setRoundRect(0, 0, view.width, view.height, 12.dp.toFloat())
                    }
                }
                clipToOutline = true
            }
        }

        val views = listOf(
            binding.rmindCardTemp,
            binding.rmindChooseCard,

            binding.tvThemeText1,
            binding.tvThemeText2,
            binding.tvThemeText3,
            binding.tvThemeText4
        )
        // The cards start half visible rather than fully hidden.
        showViewsSequentially(
            views = views,
            startAlpha = 0.5f,
            onComplete = onComplete
        )
    }

    /**
     * 根据文本行数和位置，设置气泡背景图
     */
    private fun handleClauseByLines(tvBubbleText: TextView, clause: String, location: String) {
        // Line count is the number of 8-character chunks, the ceiling of length / 8: 8 characters
        // give 1, 9 give 2, 17 give 3. An empty clause yields zero chunks and falls to the else
        // branch. Two-chunk bubbles are mirrored on the right; three-or-more-chunk bubbles are
        // mirrored on the left.
        val lines = clause.chunked(8).size

        when (lines) {
            1 -> {
                tvBubbleText.setBackgroundResource(R.drawable.ic_talkheal_rmind_new_result_1)
            }

            2 -> {
                tvBubbleText.setBackgroundResource(R.drawable.ic_talkheal_rmind_new_result_2)
                if (location == "right") {
                    setMirroredBackground(tvBubbleText, R.drawable.ic_talkheal_rmind_new_result_2)
                }
            }

            else -> {
                tvBubbleText.setBackgroundResource(R.drawable.ic_talkheal_rmind_new_result_3)
                if (location == "left") {
                    setMirroredBackground(tvBubbleText, R.drawable.ic_talkheal_rmind_new_result_3)
                }
            }
        }
    }

    // 辅助方法：创建镜像背景
    private fun setMirroredBackground(tvBubbleText: View, @DrawableRes resId: Int) {
        // The cast requires a bitmap resource; any other drawable type throws ClassCastException.
        val drawable = ContextCompat.getDrawable(tvBubbleText.context, resId) as BitmapDrawable
        val bitmap = drawable.bitmap

        val matrix = Matrix().apply {
            setScale(-1f, 1f) // 水平镜像
        }

        // A scale of -1 on x flips the image horizontally. createBitmap returns a new bitmap with
        // filtering enabled.
        val mirroredBitmap = Bitmap.createBitmap(
            bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true
        )

        // Replaces the background that handleClauseByLines set just before.
        tvBubbleText.background = BitmapDrawable(tvBubbleText.resources, mirroredBitmap)
    }

    private fun showTextOneByOne(
        textView: TextView, @ColorRes colorResId: Int = R.color.color_77D5C6,
        onComplete: () -> Unit
    ) {
        // Spans already on the text are dropped by toString.
        val fullText = textView.text.toString()
        val colorId = ContextCompat.getColor(requireContext(), colorResId)
        textView.text = fullText

        textView.visibility = View.VISIBLE
        // The base color is transparent, so characters without a span yet stay invisible.
        textView.setTextColor(Color.TRANSPARENT)

        val spannable = SpannableString(fullText)

        // Reveals one character every 50 ms. Each gets a color moved from white toward the target
        // color by (index + 1) / length. With 10 characters, the first is 10% of the way and the
        // last is exactly the target, for about 500 ms in total. Empty text skips the loop and
        // completes at once.
        lifecycleScope.launch {
            fullText.forEachIndexed { index, _ ->
                spannable.setSpan(
                    ForegroundColorSpan(
                        evaluateColorTextOneByOne(
                            (index + 1f) / fullText.length, Color.WHITE, colorId
                        )
                    ),
                    index,
                    index + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                textView.text = spannable
                delay(50L)
            }
            onComplete()
        }
    }

    private fun showTextLinesSequentially(
        textView: TextView,
        onComplete: () -> Unit
    ) {
        val fullText = textView.text.toString()
        // Lines here are 23-character chunks, not laid-out lines. For example, 50 characters give
        // chunks of 23, 23 and 4, revealed over three 300 ms steps.
        val lines = fullText.chunked(23)

        textView.text = ""
        textView.visibility = View.VISIBLE
        textView.setTextColor(Color.parseColor("#D0D6DF"))
        val spannable = SpannableString(fullText)
        // Covers the whole text with a transparent span first, so the later per-chunk spans reveal
        // it piece by piece.
        spannable.setSpan(
            ForegroundColorSpan(Color.TRANSPARENT),
            0,
            fullText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = spannable

        lifecycleScope.launch {
            var lineStart = 0
            lines.forEach { line ->
                val lineEnd = lineStart + line.length
                spannable.setSpan(
                    ForegroundColorSpan(Color.parseColor("#D0D6DF")),
                    lineStart,
                    lineEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                textView.text = spannable
                lineStart = lineEnd
                delay(300L)
            }
            // The plain string replaces the spanned one, so the textColor set above shows through.
            textView.text = fullText
            onComplete()
        }
    }

    /**
     * Linear interpolation per ARGB channel, truncated by toInt. For example, fraction 0.5 between
     * 200 and 100 gives 150, and fraction 0.33 between 0 and 100 gives 33.
     */
    internal fun evaluateColorTextOneByOne(fraction: Float, startColor: Int, endColor: Int): Int {
        val startA = Color.alpha(startColor)
        val startR = Color.red(startColor)
        val startG = Color.green(startColor)
        val startB = Color.blue(startColor)

        val endA = Color.alpha(endColor)
        val endR = Color.red(endColor)
        val endG = Color.green(endColor)
        val endB = Color.blue(endColor)

        val a = (startA + (endA - startA) * fraction).toInt()
        val r = (startR + (endR - startR) * fraction).toInt()
        val g = (startG + (endG - startG) * fraction).toInt()
        val b = (startB + (endB - startB) * fraction).toInt()

        return Color.argb(a, r, g, b)
    }

    /**
     * The left bubble slides 20px leftward into place while fading in.
     */
    private fun showBubbleOne(onComplete: () -> Unit) {
        val bubbleText = viewModel.rmindNewResult.value?.mindResult1?.clause1.orEmpty()
        if (!STATIC_DATA) {
            handleClauseByLines(binding.tvBubbleText1, bubbleText, "left")
            binding.tvBubbleText1.text = bubbleText
        }

        val views = listOf(binding.tvBubbleText1)
        showViewsSequentially(
            views = views,
            getStartTranslationX = { view ->
                when (view) {
                    binding.tvBubbleText1 -> 20f
                    else -> 0f
                }
            },
            onComplete = onComplete
        )
    }

    /**
     * The right bubble starts 20px to the left and slides rightward into place.
     */
    private fun showBubbleThree(onComplete: () -> Unit) {
        val bubbleText = viewModel.rmindNewResult.value?.mindResult1?.clause3.orEmpty()
        if (!STATIC_DATA) {
            handleClauseByLines(binding.tvBubbleText3, bubbleText, "right")
            binding.tvBubbleText3.text = bubbleText
        }

        val views = listOf(binding.tvBubbleText3)
        showViewsSequentially(
            views = views,
            getStartTranslationX = { view ->
                when (view) {
                    binding.tvBubbleText3 -> -20f
                    else -> 0f
                }
            },
            onComplete = onComplete
        )
    }

    /**
     * Same left-bubble handling as showBubbleOne, applied to clause2.
     */
    private fun showBubbleTwo(onComplete: () -> Unit) {
        val bubbleText = viewModel.rmindNewResult.value?.mindResult1?.clause2.orEmpty()
        if (!STATIC_DATA) {
            handleClauseByLines(binding.tvBubbleText2, bubbleText, "left")
            binding.tvBubbleText2.text = bubbleText
        }

        val views = listOf(binding.tvBubbleText2)
        showViewsSequentially(
            views = views,
            getStartTranslationX = { view ->
                when (view) {
                    binding.tvBubbleText2 -> 20f
                    else -> 0f
                }
            },
            onComplete = onComplete
        )
    }

    /**
     * With delay 0, the title and both stars drop in together from 20px above, and the next step
     * starts after 800 ms.
     */
    private fun showDescribe(onComplete: () -> Unit) {
        if (!STATIC_DATA) {
            binding.tvDescribeTitle.text =
                viewModel.rmindNewResult.value?.mindResult2?.nature.orEmpty()
        }

        val views = listOf(
            binding.tvDescribeTitle,
            binding.tvWhiteStar1,
            binding.tvWhiteStar2,
        )
        showViewsSequentially(
            views = views,
            delay = 0,
            getStartTranslationY = { view ->
                when (view) {
                    binding.tvDescribeTitle -> -20f
                    binding.tvWhiteStar1 -> -20f
                    binding.tvWhiteStar2 -> -20f
                    else -> 0f
                }
            },
            onComplete = onComplete
        )
    }

    /**
     * A target alpha of 0.4 leaves the subtitle semi-transparent.
     */
    private fun showDescribeSubtitle(onComplete: () -> Unit) {
        if (!STATIC_DATA) {
            binding.tvDescribeSubtitle.text =
                viewModel.rmindNewResult.value?.mindResult2?.natureEnglish.orEmpty()
        }

        val views = listOf(binding.tvDescribeSubtitle)
        showViewsSequentially(
            views = views,
            targetAlpha = 0.4f,
            getStartTranslationY = { view ->
                when (view) {
                    binding.tvDescribeSubtitle -> -20f
                    else -> 0f
                }
            },
            onComplete = onComplete
        )
    }

    private fun showSubconscious(onComplete: () -> Unit) {
        // Default timing is used, so the two views start 200 ms apart and the callback fires after
        // 1200 ms.
        val views = listOf(binding.tvSubconsciousUp, binding.tvSubconsciousDown)
        showViewsSequentially(views) {
            onComplete()
        }
    }

    /**
     * The story text is revealed character by character.
     */
    private fun showSubconsciousDetail(onComplete: () -> Unit) {
        val text =
            viewModel.rmindNewResult.value?.storyCollation.orEmpty()
        if (!STATIC_DATA) {
            binding.tvSubconsciousDetail.text = text
        }
        showTextOneByOne(binding.tvSubconsciousDetail, R.color.color_FFFFFF, onComplete = onComplete)
    }

    /**
     * 逐行显示潜意识解读文本
     */
    private fun showSubconsciousTipOne(onComplete: () -> Unit) {
        // The text is revealed in 23-character chunks.
        val text =
            viewModel.rmindNewResult.value?.mindResult2?.unscramble.orEmpty()
        if (!STATIC_DATA) {
            binding.tvSubconsciousTip1.text = text
        }
        showTextLinesSequentially(binding.tvSubconsciousTip1, onComplete)
    }

    private fun showWhiteStarLeft(onComplete: () -> Unit) {
        val views = listOf(binding.tvWhiteStarLeft)
        showViewsSequentially(views, onComplete = onComplete)
    }

    /**
     * The share button is part of this final reveal. Its completion ends the chain.
     */
    private fun showResultLeft(onComplete: () -> Unit) {
        val rMindResultBeanOne = viewModel.rmindNewResult.value

        if (!STATIC_DATA) {
            binding.tvSubconsciousFitText.text = rMindResultBeanOne?.mindResult2?.suitable.orEmpty()
            binding.tvSubconsciousUnfitText.text = rMindResultBeanOne?.mindResult2?.fear.orEmpty()
        }

        val views = listOf(
            binding.icWhiteStarRight,
            binding.tvSubconsciousFitImage,
            binding.tvSubconsciousFitText,
            binding.tvSubconsciousUnfitImage,
            binding.tvSubconsciousUnfitText,
            binding.tvShare
        )
        showViewsSequentially(views, onComplete = onComplete)
    }

    /**
     * 将结果数据更新到视图
     */
    private fun updateResult() {
        // Runs on every result emission, so the views hold current data before their reveal.
        // Bubble backgrounds are picked here as well as in the bubble steps.
        val rMindResultBeanOne = viewModel.rmindNewResult.value

        // 卡片信息
        val model = rMindResultBeanOne?.mindResult2?.unscramble.orEmpty()
        val card = rMindResultBeanOne?.mindResult1?.subject.orEmpty()
        binding.tvThemeText1.text = "$card"
        binding.tvThemeText2.text = "$card"
        binding.tvThemeText3.text = "$card"
        binding.tvThemeText4.text = "$card"

        binding.rmindChooseCard.loadImageSilent(viewModel.pickedCard.value?.img)

        // 气泡信息
        handleClauseByLines(
            binding.tvBubbleText2,
            rMindResultBeanOne?.mindResult1?.clause2.orEmpty(),
            "left"
        )
        binding.tvBubbleText2.text = rMindResultBeanOne?.mindResult1?.clause2.orEmpty()
        handleClauseByLines(
            binding.tvBubbleText3,
            rMindResultBeanOne?.mindResult1?.clause3.orEmpty(),
            "right"
        )
        binding.tvBubbleText3.text = rMindResultBeanOne?.mindResult1?.clause3.orEmpty()
        handleClauseByLines(
            binding.tvBubbleText1,
            rMindResultBeanOne?.mindResult1?.clause1.orEmpty(),
            "left"
        )
        binding.tvBubbleText1.text = rMindResultBeanOne?.mindResult1?.clause1.orEmpty()

        // 描述信息
        binding.tvDescribeTitle.text = rMindResultBeanOne?.mindResult2?.nature.orEmpty()
        binding.tvDescribeSubtitle.text = rMindResultBeanOne?.mindResult2?.natureEnglish.orEmpty()

        // 话唠
        binding.tvSubconsciousDetail.text = rMindResultBeanOne?.storyCollation.orEmpty()
        binding.tvSubconsciousTip1.text = model
    }

    /**
     * Evaluated on every access, so each read calls getAudioList again.
     */
    override val playList: LinkedList<SpeechRMindBean> get() =
        viewModel.getAudioList(33)

    /**
     * 初始化分享 fragment
     */
    private fun initSharePanel() {
        // Arguments for the share fragment: an empty title and a ShareWebInfo with no share URL.
        val bundle = Bundle()
        bundle.putString("share_title", "")
        bundle.putParcelable(
            "share_info",
            ShareWebInfo(
                title = "惊了！超准的AI读心测试！", content = "一下说中了我的想法", shareUrl = null, type = 3
            )
        )
        shareFrag.arguments = bundle
        // commitAllowingStateLoss commits even after state has been saved. The container stays
        // hidden until showSharePanel shows it.
        childFragmentManager.beginTransaction().apply {
            replace(R.id.frag_share, shareFrag)
        }.commitAllowingStateLoss()
        binding.fragShare.visibility = View.GONE
    }

    /**
     * 点击分享
     */
    private fun handleShareClick() {
        // Both the share button and reaching the bottom of the page route here.
        showSharePanel()
    }

    /**
     * A replacement span that draws its text with a vertical gradient band whose position depends
     * on progress. Above the band, CLAMP keeps the opaque first color; below it, the transparent
     * last color.
     */
    class GradientSpan(private val progress: Float) : ReplacementSpan() {

        override fun draw(
            canvas: Canvas,
            text: CharSequence?,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            val textHeight = paint.fontMetrics.bottom - paint.fontMetrics.top
            val gradientHeight = textHeight * 0.7f
            val totalTravelDistance = textHeight + gradientHeight
            val startYOffset = y
            // The band top moves from y - gradientHeight at progress 0 to y + textHeight at
            // progress 1. With a text height of 40, the band is 28 tall: at progress 0 it spans
            // y-28 to y, and at progress 1 it spans y+40 to y+68.
            val currentYOffset = startYOffset + totalTravelDistance * progress - gradientHeight

            val baseColor = Color.parseColor("#D0D6DF")
            val colors = intArrayOf(
                baseColor, // 第一段：完全不透明
                baseColor, // 第二段：完全不透明
                Color.argb(178, Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor)),
                // 第三段：70%透明度
                Color.argb(
                    102,
                    Color.red(baseColor),
                    Color.green(baseColor),
                    Color.blue(baseColor)
                ), // 第四段：40%透明度
                Color.TRANSPARENT // 第五段：完全透明
            )

            val positions = floatArrayOf(
                0f, // 开始
                0.3f, // 第一段结束（0-30%）
                0.5f, // 第二段结束（30-50%）
                0.7f, // 第三段结束（50-70%）
                1f // 第四段结束/结束（70-100%）
            )

            val gradient = LinearGradient(
                0f,
                currentYOffset,
                0f,
                currentYOffset + gradientHeight,
                colors,
                positions,
                Shader.TileMode.CLAMP
            )

            // The shader is swapped only for this draw call and restored after, so the shared
            // paint does not keep the gradient.
            val originalShader = paint.shader
            paint.shader = gradient

            // The text must be non-null here.
            canvas.drawText(text!!, start, end, x, y.toFloat(), paint)

            paint.shader = originalShader
        }

        override fun getSize(
            paint: Paint,
            text: CharSequence?,
            start: Int,
            end: Int,
            fm: Paint.FontMetricsInt?
        ): Int {
            // Width is the measured text. Font metrics are left as passed in, so line height is
            // unchanged.
            return paint.measureText(text, start, end).toInt()
        }
    }
}
