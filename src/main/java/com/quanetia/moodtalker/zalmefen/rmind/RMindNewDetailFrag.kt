/*
 * Shows the result of a mind-reading style psychology test. It parses a JSON message body from the
 * hosting activity's intent, then plays a long chain of staged reveals: the theme, a card, three
 * speech bubbles, descriptive text and the fit and unfit lists. A share panel is last. Each reveal
 * step takes an onComplete callback, and startAnimationSequence nests the steps so each one starts
 * when the previous step's coroutine finishes. The share panel is placed as a hidden child
 * fragment when the view is set up. The share button, or scrolling to the bottom, fades it in,
 * captures the result area as a bitmap and hands it to the share view model.
 */
package com.quanetia.moodtalker.zalmefen.rmind

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Outline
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
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.content.Context
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.drawToBitmap
import androidx.core.view.updateLayoutParams
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope

import com.quanetia.moodtalker.zalmefen.R
import com.quanetia.moodtalker.zalmefen.databinding.MdrZalmefenFragRmindNewResultBinding
import com.quanetia.util.TimeUtils
import com.quanetia.util.getDp
import com.quanetia.util.json.getCompatJson
import com.quanetia.widgets.createAnimViewBitmap
import com.quanetia.xindao.entity.chat.TalkHealPsychologyTestMsgBody
import com.quanetia.xindao.entity.share.ShareWebInfo
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.safeBackPressed
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.image.toByteArray
import com.quanetia.xindao.vip.share.ShareLayoutFrag
import com.quanetia.xindao.vip.share.ShareVM

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RMindNewDetailFrag : BaseVBindingFrag<MdrZalmefenFragRmindNewResultBinding>() {

    /**
     * Set only in initData. When parsing yields nothing, initData returns before the animation
     * chain starts, so no reveal step reads it in that case.
     */
    private lateinit var resultData: TalkHealPsychologyTestMsgBody
    /**
     * Created once on first use. initSharePanel gives it its arguments and puts it into the
     * frag_share container.
     */
    private val shareFrag: ShareLayoutFrag by lazy { ShareLayoutFrag() }
    /**
     * Receives the image-bearing share info that showSharePanel builds on the IO dispatcher.
     */
    val shareViewModel by lazy { getViewModel(ShareVM::class.java) }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // The activity's intent carries the test result as a JSON string under "extras_data". The
        // activity may be absent, giving null.
        val msgJson = activity?.intent?.getStringExtra("extras_data")
        // A thrown parse exception and a null result both fall through to the run block. That
        // block leaves the screen and returns, so no assets are opened and no animation starts.
        resultData = try {
            getCompatJson().fromJson(msgJson, TalkHealPsychologyTestMsgBody::class.java)
        } catch (e: Exception) {
            null
        } ?: run {
            activity?.safeBackPressed()
            return
        }
        // Both SVGA assets are opened before the chain starts, because starSpin appears in the
        // first step and rmindCardFlip is faded out in the second.
        binding.starSpin.openAssets("zalmefen/star_spin.svga")
        binding.rmindCardFlip.openAssets("zalmefen/rmind_card_flip.svga")
        startAnimationSequence()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // The share button is pushed below the status bar by its height. The share container gets
        // bottom padding equal to the navigation bar height minus 20.getDp(), floored at zero.
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.root
        ) { _, insets: WindowInsetsCompat ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            binding.tvShare.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = systemBars.top
            }
            val navBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val navBarHeight = navBarInsets.bottom
            // The result is clamped at zero. For example, a 30 px bar with 20.getDp() giving 40
            // would make -10, which is clamped to 0 so the padding never goes negative.
            val adjustedHeight = (navBarHeight - 20.getDp()).coerceAtLeast(0)
            binding.fragShare.setPadding(
                binding.fragShare.paddingLeft,
                binding.fragShare.paddingTop,
                binding.fragShare.paddingRight,
                adjustedHeight
            )
            // The insets are returned unchanged rather than consumed, so views below the root
            // still receive them.
            insets
        }
        // The share fragment must already be attached and hidden before either trigger below can
        // make its container visible.
        initSharePanel()
        binding.tvShare.setOnClickListener {
            handleShareClick()
        }
        // Scrolling to the end opens the share panel, the same as tapping the share button.
        binding.flNewResult.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, _, _, _ ->
            val lastChild = v.getChildAt(v.childCount - 1)
            // diff is how far the last child's bottom lies below the visible window. With a child
            // bottom of 2000, scrollY 1200 and height 800, diff is 0, so the end has been reached.
            // Every scroll event at the end calls handleShareClick again, and each call launches a
            // fresh capture.
            val diff = lastChild.bottom - (v.scrollY + v.height)
            if (diff <= 0) {
                handleShareClick()
            }
        })
    }

    /**
     * The share button and reaching the end of the scroll both route here.
     */
    private fun handleShareClick() {
        showSharePanel()
    }

    private fun initSharePanel() {
        // This first share info carries titles and the trailing value 3 but no image.
        // showSharePanel later pushes a second one with the captured bitmap through the view
        // model.
        val bundle = Bundle()
        bundle.putString("share_title", "")
        val shareInfo = ShareWebInfo(
            null,
            "惊了！超准的AI读心测试！",
            "一下说中了我的想法",
            null,
            null,
            null,
            null,
            null,
            3
        )
        bundle.putParcelable("share_info", shareInfo)
        shareFrag.arguments = bundle
        childFragmentManager.beginTransaction().apply {
            replace(R.id.frag_share, shareFrag)
            // commitAllowingStateLoss lets the transaction go through even after the fragment's
            // state has been saved. The trade-off is that the transaction can be lost if the state
            // is restored.
            commitAllowingStateLoss()
        }
        // The container stays hidden until showSharePanel makes it visible.
        binding.fragShare.visibility = View.GONE
    }

    // 显示分享面板的函数
    private fun showSharePanel() {
        // launchWhenCreated suspends the block while the lifecycle is below CREATED. The fade-in
        // runs on Main because it touches views.
        lifecycleScope.launchWhenCreated {
            // 动画：alpha → 1，300ms
            withContext(Dispatchers.Main) {
                binding.fragShare.apply {
                    visibility = View.VISIBLE
                    animate().alpha(1f).setDuration(300).start()
                }
                binding.tvShareQrBackground.apply {
                    visibility = View.VISIBLE
                    animate().alpha(1f).setDuration(300).start()
                }
            }
            // This waits out the 300 ms fade before capturing flBackImage.
            delay(300)
            // If the animated-view capture returns null, drawToBitmap renders the view as it
            // currently looks. drawToBitmap throws if the view has not been laid out yet.
            val shareImage = binding.flBackImage.createAnimViewBitmap()
                ?: binding.flBackImage.drawToBitmap()
            // JPEG compression of the capture runs on the IO dispatcher. The view model is then
            // updated from that context.
            withContext(Dispatchers.IO) {
                val shareInfo = ShareWebInfo(
                    null,
                    "林间聊愈室APP",
                    "你的AI心灵伙伴",
                    null,
                    null,
                    shareImage?.toByteArray(Bitmap.CompressFormat.JPEG),
                    null,
                    null,
                    2
                )
                shareViewModel.updateShareInfo(shareInfo)
            }
        }
    }

    /**
     * This reveals views one after another. First, every view is made visible and set to its start
     * alpha and translation at once, so later views wait in their start state. Then each view's
     * animation is started delay ms after the previous one started. onComplete runs after the last
     * delay, not when the last animation ends. For example, three views with delay 200 and
     * duration 800 start at 0, 200 and 400 ms, and onComplete fires at 600 ms while the last view
     * keeps animating until 1200 ms.
     */
    private fun showViewsSequentially(
        views: List<View>,
        duration: Long = 800L,
        delay: Long = 200L,
        startAlpha: Float = 0f,
        targetAlpha: Float = 1f,
        startTranslationX: (View) -> Float = { 0f },
        targetTranslationX: (View) -> Float = { 0f },
        startTranslationY: (View) -> Float = { 0f },
        targetTranslationY: (View) -> Float = { 0f },
        onComplete: () -> Unit
    ) {
        views.forEach { view ->
            view.visibility = View.VISIBLE
            view.alpha = startAlpha
            view.translationX = startTranslationX(view)
            view.translationY = startTranslationY(view)
        }
        lifecycleScope.launch {
            views.forEach { view ->
                // 每个view依次播放
                view.animate()
                    .alpha(targetAlpha)
                    .translationX(targetTranslationX(view))
                    .translationY(targetTranslationY(view))
                    .setDuration(duration)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .start()
                // 控制下一个view的开始延迟
                delay(delay)
            }
            onComplete()
        }
    }

    /**
     * This fades the text in character by character. The whole text is first made transparent.
     * Then a 500 ms animator is started every 30 ms, one per character. For example, 40 characters
     * start their fades at 0 through 1170 ms, onComplete runs at 1200 ms, and the last character
     * finishes near 1670 ms. For empty text the loop is skipped and onComplete runs at once.
     */
    private fun showTextOneByOne(
        textView: TextView,
        @ColorRes parseColor: Int = R.color.color_77D5C6,
        onComplete: () -> Unit
    ) {
        val mText = textView.text.toString()
        val mColorEnd = ContextCompat.getColor(requireContext(), parseColor)
        val spannable = SpannableString(mText)
        val mDurationPer = 500L
        val mTypeInterval = 30L
        // Reassigning the plain string drops any spans that were set earlier.
        textView.text = mText
        textView.visibility = View.VISIBLE
        textView.setTextColor(Color.TRANSPARENT)
        lifecycleScope.launch {
            for (i in mText.indices) {
                // Each animator captures its own index i, so its updates recolor only that one
                // character, then reapply the shared spannable.
                ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = mDurationPer
                    interpolator = AccelerateDecelerateInterpolator()
                    addUpdateListener { animator ->
                        val fraction = animator.animatedValue as Float
                        val color = evaluateColorTextOneByOne(
                            fraction, 0, mColorEnd
                        )
                        spannable.setSpan(
                            ForegroundColorSpan(color),
                            i,
                            i + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        textView.text = spannable
                    }
                }.start()
                delay(mTypeInterval)
            }
            onComplete()
        }
    }

    /**
     * This interpolates each ARGB channel linearly between start and end. For example, with
     * fraction 0.5, start 0 and end 0xFFFFFFFF, each channel is (255 - 0) × 0.5 = 127.5, truncated
     * to 127. Because callers pass a start of 0, characters rise from transparent black to the end
     * color.
     */
    fun evaluateColorTextOneByOne(fraction: Float, start: Int, end: Int): Int {
        val startA = Color.alpha(start)
        val startR = Color.red(start)
        val startG = Color.green(start)
        val startB = Color.blue(start)
        val endA = Color.alpha(end)
        val endR = Color.red(end)
        val endG = Color.green(end)
        val endB = Color.blue(end)
        val currentA = ((endA - startA) * fraction + startA).toInt()
        val currentR = ((endR - startR) * fraction + startR).toInt()
        val currentG = ((endG - startG) * fraction + startG).toInt()
        val currentB = ((endB - startB) * fraction + startB).toInt()
        return Color.argb(currentA, currentR, currentG, currentB)
    }

    /**
     * This reveals text in fixed 23-character chunks, not visual lines. The full text is covered
     * by a transparent span, and then each chunk gets an 800 ms GradientSpan sweep, with chunks
     * starting 200 ms apart. For example, 50 characters split into ranges [0,23), [23,46) and
     * [46,50), and onComplete runs 600 ms after launch.
     */
    private fun showTextLinesSequentially(
        textView: TextView,
        onComplete: () -> Unit,
    ) {
        val mText = textView.text.toString()
        val mLineLength = 23
        val mLineInterval = 200L
        val lines = mText.chunked(mLineLength)
        // 设置 TextView 可见并准备样式
        textView.text = ""
        textView.visibility = View.VISIBLE
        textView.setTextColor(Color.parseColor("#D0D6DF")) // 设置基础字体颜色
        // 初始化 SpannableString
        val spannable = SpannableString(mText)
        // 确保全文初始为完全透明
        spannable.setSpan(
            ForegroundColorSpan(Color.TRANSPARENT),
            0,
            mText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = spannable
        lifecycleScope.launch {
            var startIndex = 0
            lines.forEach { line ->
                val lineStart = startIndex
                // Chunk lengths add up exactly to the text length, so each end index is the next
                // chunk's start.
                val endIndex = (lineStart + line.length).coerceAtMost(mText.length)
                // The progress runs from -1 to 1. This moves the gradient band from above the
                // glyphs to below them; see GradientSpan.
                ValueAnimator.ofFloat(-1f, 1f).apply {
                    duration = 800
                    interpolator = LinearInterpolator()
                    addUpdateListener { animator ->
                        val progress = animator.animatedValue as Float
                        spannable.setSpan(
                            GradientSpan(progress),
                            lineStart,
                            endIndex,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        textView.text = spannable
                    }
                }.start()
                delay(mLineInterval)
                startIndex = endIndex
            }
            onComplete()
        }
    }

    /**
     * This draws its range with a vertical gradient that is opaque above a band and transparent
     * below it, so increasing progress uncovers glyphs from top to bottom. For example, with a
     * font height of 40, gradientHeight is 28 and the band covers 68 px of travel. At progress -1,
     * startY is y - 96, the band sits above the glyph tops, and every pixel is transparent. At
     * progress 1, startY is y + 40, below the glyphs, and the whole line takes the full color.
     */
    class GradientSpan(
        private val progress: Float
    ) : ReplacementSpan() {
        override fun draw(
            canvas: android.graphics.Canvas,
            text: CharSequence?,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: android.graphics.Paint
        ) {
            val gradientHeight = (paint.fontMetrics.bottom - paint.fontMetrics.top) * 0.7f
            val startY = y - gradientHeight + progress * (paint.fontMetrics.bottom - paint.fontMetrics.top + gradientHeight)
            val endY = startY + gradientHeight
            // This is the same base color that showTextLinesSequentially sets on the TextView.
            val color = "#D0D6DF".toColorInt()
            val shader = LinearGradient(
                0f, startY,  // 起始 Y
                0f, endY,    // 结束 Y
                intArrayOf(color, color, Color.argb((255 * 0.7).toInt(), Color.red(color), Color.green(color), Color.blue(color)), Color.argb((255 * 0.4).toInt(), Color.red(color), Color.green(color), Color.blue(color)), Color.TRANSPARENT),
                floatArrayOf(0f, 0.3f, 0.5f, 0.7f, 1f),
                Shader.TileMode.CLAMP
            )
            // The paint is shared with the rest of the layout, so its previous shader is put back
            // after drawing.
            val originalShader = paint.shader
            paint.shader = shader
            canvas.drawText(text!!, start, end, x, y.toFloat(), paint)
            paint.shader = originalShader
        }

        override fun getSize(
            paint: android.graphics.Paint,
            text: CharSequence?,
            start: Int,
            end: Int,
            fm: android.graphics.Paint.FontMetricsInt?
        ): Int {
            // The width is the plain measured text width, so swapping the span on each frame does
            // not shift the layout.
            return paint.measureText(text, start, end).toInt()
        }
    }

    /**
     * Formats the record date as month and day, then appends the test subject in 《》. Title and
     * star spin use the default timings, so onComplete runs 400 ms after start.
     */
    private fun showThemeViews(onComplete: () -> Unit) {
        val dateText = TimeUtils.date2String(resultData.recordDate, "M月d日")
        binding.tvTheme.text = "$dateText 《${resultData.mindResult1?.subject.orEmpty()}》"
        // 顺序播放动画
        showViewsSequentially(views = listOf(binding.tvTheme, binding.starSpin)) {
            onComplete()
        }
    }

    /**
     * With delay 0, onComplete runs almost immediately after the fade-out starts. The card
     * therefore keeps fading while the next step begins.
     */
    private fun disappearRmindCardFlip(onComplete: () -> Unit) {
        showViewsSequentially(
            views = listOf(binding.rmindCardFlip),
            startAlpha = 1f,
            targetAlpha = 0f,
            duration = 800,
            delay = 0
        ) {
            onComplete()
        }
    }

    /**
     * Puts the subject into all four theme labels and loads the card image. It then reveals six
     * views from half opacity, so onComplete fires 1200 ms after start.
     */
    private fun showRmindCard(onComplete: () -> Unit) {
        resultData.mindResult1?.subject.orEmpty().let {
            binding.tvThemeText1.text = it
            binding.tvThemeText2.text = it
            binding.tvThemeText3.text = it
            binding.tvThemeText4.text = it
        }
        val imageView = binding.rmindChooseCard
        imageView.loadImageSilent(resultData.cardImg)
        imageView.outlineProvider = object : ViewOutlineProvider() {
            // The outline is computed from the view's current size whenever it is requested, so it
            // follows later layout changes.
            override fun getOutline(view: View, outline: Outline) {
                val width = view.width
                val height = view.height
                // For example, at density 3, 4 dp becomes 12 px.
                val radiusPx = 4f.dpToPx(imageView.context)
                outline.setRoundRect(0, 0, width, height, radiusPx)
            }
        }
        // Without clipToOutline the rounded outline would only affect shadows; with it, the image
        // itself is cropped to the corners.
        imageView.clipToOutline = true
        showViewsSequentially(
            views = listOf(
                binding.rmindCardTemp,
                binding.rmindChooseCard,
                binding.tvThemeText1,
                binding.tvThemeText2,
                binding.tvThemeText3,
                binding.tvThemeText4
            ),
            duration = 800,
            delay = 200,
            startAlpha = 0.5f,
            targetAlpha = 1f
        ) { onComplete() }
    }

    /**
     * With delay 2200, onComplete fires 2200 ms after the fade-in starts, which is 1400 ms after
     * it ends.
     */
    private fun showRmindCardFlip(onComplete: () -> Unit) {
        showViewsSequentially(views = listOf(binding.rmindCardFlip), delay = 2200) {
            onComplete()
        }
    }

    private fun showBubbleOne(onComplete: () -> Unit) {
        (resultData.mindResult1?.clause1.orEmpty()).let {
            // The background is chosen from the clause text before it is shown. The bubble then
            // slides in from 20 px to the right.
            handleClauseByLines(binding.tvBubbleText1, it, "left")
            binding.tvBubbleText1.text = it
        }
        showViewsSequentially(
            views = listOf(binding.tvBubbleText1),
            startAlpha = 0f,
            targetAlpha = 1f,
            duration = 800,
            delay = 200,
            startTranslationX = { if (it == binding.tvBubbleText1) 20f else 0f }
        ) { onComplete() }

    }

    private fun showBubbleTwo(onComplete: () -> Unit) {
        (resultData.mindResult1?.clause2.orEmpty()).let {
            // This follows the same pattern as showBubbleOne. In the chain it runs first of the
            // three bubbles.
            handleClauseByLines(binding.tvBubbleText2, it, "left")
            binding.tvBubbleText2.text = it
        }
        showViewsSequentially(
            views = listOf(binding.tvBubbleText2),
            startAlpha = 0f,
            targetAlpha = 1f,
            duration = 800,
            delay = 200,
            startTranslationX = { if (it == binding.tvBubbleText2) 20f else 0f }
        ) { onComplete() }
    }

    private fun showBubbleThree(onComplete: () -> Unit) {
        (resultData.mindResult1?.clause3.orEmpty()).let {
            // This bubble is flagged "right" for background mirroring, and it slides in from 20 px
            // on the left instead.
            handleClauseByLines(binding.tvBubbleText3, it, "right")
            binding.tvBubbleText3.text = it
        }
        showViewsSequentially(
            views = listOf(binding.tvBubbleText3),
            startAlpha = 0f,
            targetAlpha = 1f,
            duration = 800,
            delay = 200,
            startTranslationX = { if (it == binding.tvBubbleText3) -20f else 0f }
        ) { onComplete() }
    }

    // 处理正常的气泡按行切、按大小切换背景
    private fun handleClauseByLines(textView: TextView, text: String, location: String) {
        // The size tier is the number of 8-character chunks. For example, 17 characters give 3
        // chunks, so the third drawable is used. Empty text gives 0 chunks and lands in the else
        // branch.
        val lineCount = text.chunked(8).count()
        when (lineCount) {
            1 -> textView.setBackgroundResource(R.drawable.ic_talkheal_rmind_new_result_1)
            2 -> {
                val drawableResId = R.drawable.ic_talkheal_rmind_new_result_2
                textView.setBackgroundResource(drawableResId)
                // The two-chunk background is mirrored only for right bubbles, while the
                // three-plus background is mirrored only for left ones. The one-chunk background
                // is never mirrored.
                if (INTENT_LOCATION_RIGHT == location)
                    setMirroredBackground(textView, drawableResId)
            }
            3 -> {
                val drawableResId = R.drawable.ic_talkheal_rmind_new_result_3
                textView.setBackgroundResource(drawableResId)
                if (INTENT_LOCATION_LEFT == location)
                    setMirroredBackground(textView, drawableResId)
            }
            else -> {
                val drawableResId = R.drawable.ic_talkheal_rmind_new_result_3
                textView.setBackgroundResource(drawableResId)
                if (INTENT_LOCATION_LEFT == location)
                    setMirroredBackground(textView, drawableResId)
            }
        }
    }

    // 用水平翻转后的位图作为背景
    private fun setMirroredBackground(view: View, @DrawableRes drawableResId: Int) {
        // 获取原始的 BitmapDrawable
        val originalDrawable = ContextCompat.getDrawable(view.context, drawableResId) as BitmapDrawable
        // The resource must decode to a BitmapDrawable, otherwise the cast above throws. A new
        // flipped bitmap is allocated on every call.
        val originalBitmap = originalDrawable.bitmap
        // 创建一个 Matrix 对象用于水平翻转
        val matrix = Matrix().apply {
            setScale(-1f, 1f) // 水平翻转
        }
        // The -1 horizontal scale mirrors the image left to right. createBitmap keeps the same
        // width and height, and the true flag enables filtering.
        val flippedBitmap = Bitmap.createBitmap(
            originalBitmap,
            0,
            0,
            originalBitmap.width,
            originalBitmap.height,
            matrix,
            true
        )
        val flippedDrawable = BitmapDrawable(view.resources, flippedBitmap)
        view.background = flippedDrawable
    }

    /**
     * Title and both stars start together because delay is 0. They drop 20 px into place, and
     * onComplete runs right after they start.
     */
    private fun showDescribe(onComplete: () -> Unit) {
        (resultData.mindResult2?.nature.orEmpty()).let {
            binding.tvDescribeTitle.text = it
        }
        showViewsSequentially(
            views = listOf(
                binding.tvDescribeTitle,
                binding.tvWhiteStar1,
                binding.tvWhiteStar2
            ),
            duration = 800,
            delay = 0,
            startAlpha = 0f,
            targetAlpha = 1f,
            startTranslationY = { if (it == binding.tvDescribeTitle || it == binding.tvWhiteStar1 || it == binding.tvWhiteStar2) -20f else 0f }
        ) { onComplete() }
    }

    private fun showDescribeSubtitle(onComplete: () -> Unit) {
        (resultData.mindResult2?.natureEnglish.orEmpty()).let {
            binding.tvDescribeSubtitle.text = it
        }
        // The target alpha of 0.4 leaves the English subtitle dimmed once it has faded in.
        showViewsSequentially(
            views = listOf(binding.tvDescribeSubtitle),
            duration = 800,
            delay = 200,
            startAlpha = 0f,
            targetAlpha = 0.4f,
            startTranslationY = { if (it == binding.tvDescribeSubtitle) -20f else 0f }
        ) { onComplete() }
    }

    private fun showSubconscious(onComplete: () -> Unit) {
        showViewsSequentially(views = listOf(binding.tvSubconsciousUp, binding.tvSubconsciousDown)) { onComplete() }
    }

    private fun showSubconsciousDetail(onComplete: () -> Unit) {
        (resultData.storyCollation.orEmpty()).let {
            binding.tvSubconsciousDetail.text = it
        }
        // The story text is revealed character by character in white.
        showTextOneByOne(binding.tvSubconsciousDetail, R.color.color_FFFFFF) { onComplete() }
    }

    private fun showWhiteStarLeft(onComplete: () -> Unit) {
        showViewsSequentially(views = listOf(binding.tvWhiteStarLeft)) { onComplete() }
    }

    private fun showSubconsciousTipOne(onComplete: () -> Unit) {
        (resultData.mindResult2?.unscramble.orEmpty()).let {
            binding.tvSubconsciousTip1.text = it
        }
        // The interpretation text is revealed chunk by chunk with the gradient sweep.
        showTextLinesSequentially(binding.tvSubconsciousTip1) { onComplete() }
    }

    private fun showResultLeft(onComplete: () -> Unit) {
        (resultData.mindResult2?.suitable.orEmpty()).let {
            binding.tvSubconsciousFitText.text = it
        }
        (resultData.mindResult2?.fear.orEmpty()).let {
            binding.tvSubconsciousUnfitText.text = it
        }
        // The share button is the last view in this list, so it only becomes visible at the very
        // end of the chain.
        showViewsSequentially(
            views = listOf(
                binding.icWhiteStarRight,
                binding.tvSubconsciousFitImage,
                binding.tvSubconsciousFitText,
                binding.tvSubconsciousUnfitImage,
                binding.tvSubconsciousUnfitText,
                binding.tvShare
            )
        ) { onComplete() }
    }

    /**
     * Fixed order of reveal steps, each started from the previous step's onComplete; bubble two
     * comes before three and one. The steps run on lifecycleScope, so if the fragment's lifecycle
     * is destroyed mid-chain, the pending coroutine is cancelled and the remaining steps never
     * run.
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
                                                showWhiteStarLeft {
                                                    showSubconsciousTipOne {
                                                        showResultLeft { }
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

    // dp 转换为 px
    fun Float.dpToPx(context: Context): Float =
        this * context.resources.displayMetrics.density

    /**
     * Inflated without attaching, because the fragment's own container attaches the returned root.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrZalmefenFragRmindNewResultBinding {
        return MdrZalmefenFragRmindNewResultBinding.inflate(inflater, container, false)
    }
}

/**
 * These are compared against the location argument in handleClauseByLines. The callers pass
 * matching literals.
 */
private const val INTENT_LOCATION_LEFT = "left"
private const val INTENT_LOCATION_RIGHT = "right"
