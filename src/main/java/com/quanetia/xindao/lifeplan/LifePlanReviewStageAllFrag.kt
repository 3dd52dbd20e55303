/*
 * Shows a plan-stage completion certificate: a circular reveal opens the screen, certificate data
 * is then fetched, and its arrival starts a chain of fade, typed-text and scroll animations that
 * ends by sliding in a share panel. Data arrives through the certificate LiveData observer, and
 * setData fills the views, sizes the day grid and hands styled text to animation(). Each step
 * starts the next from its end callback: animation, then animateShowContent, animateShowWish, and
 * the share panel, which calls snapAndShowShare. snapAndShowShare also runs once straight after
 * data arrives; it draws the scrolled content into a JPEG for ShareVM. initView must set the
 * zeroed alphas before this chain runs, and value must come from the arguments before the reveal
 * ends.
 */
package com.quanetia.xindao.lifeplan

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.quanetia.cookielib.async.SafeTask
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeColor
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.ui.isAlive
import com.quanetia.util.TimeUtils
import com.quanetia.util.dp
import com.quanetia.xindao.entity.lifeplan.LifePlanCertificateBean
import com.quanetia.xindao.entity.lifeplan.LifePlanDailyPlanBean
import com.quanetia.xindao.entity.post.UserLifePlanShowDayEndMetaBean
import com.quanetia.xindao.entity.share.ShareWebInfo
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM
import com.quanetia.xindao.feature.image.toByteArray
import com.quanetia.xindao.lifeplan.adapter.LifePlanDayWeekListAdapter
import com.quanetia.xindao.lifeplan.databinding.MdrLifeplanFragReviewStageAllBinding
import com.quanetia.xindao.route.util.userInfo
import com.quanetia.xindao.vip.share.ShareLayoutFrag
import com.quanetia.xindao.vip.share.ShareVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.hypot
import kotlin.math.max

/**
 * Caller sets close and calls animateAppear/animateHide; newInstance supplies the data that
 * initView reads back into value.
 */
class LifePlanReviewStageAllFrag : BaseVBindingFrag<MdrLifeplanFragReviewStageAllBinding>() {
    private var mAdapter = LifePlanDayWeekListAdapter()

    private val shareFrag: ShareLayoutFrag by lazy { ShareLayoutFrag() }

    /* <-------- props ---------> */
    var value: UserLifePlanShowDayEndMetaBean? = null
    /**
     * Invoked on the close button with the certificate's planImg, or null if the certificate has
     * not loaded yet.
     */
    var close: ((url: String?) -> Unit)? = null

    /* <-------- view model -----------> */
    private val statusVM by lazy { getViewModel(StatusListenerVM::class.java) }

    /* <-------- view model -----------> */
    private val viewModel by lazy { getViewModel(LifePlanFinishVM::class.java) }
    /**
     * Receives the JPEG snapshot built in snapAndShowShare through updateShareInfo.
     */
    private val shareViewModel by lazy { getViewModel(ShareVM::class.java) }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(statusVM.statusHeight) {
            binding.ivClose.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = it
            }
        }

        // Each emission refills the views, which restarts the animation chain, and also takes a
        // snapshot right away, before those animations have run.
        observe(viewModel.getCompletionCertificateData()) {
            setData(it)
            snapAndShowShare()
        }

    }

    /**
     * The bottom logo is made visible only for the capture, and the 300 ms delay lets a frame draw
     * it. Drawing happens on the main thread, while JPEG compression and the ViewModel update run
     * on the IO dispatcher.
     */
    private fun snapAndShowShare() {
        if (!isAlive) return
        lifecycleScope.launch {
            binding.bottomLogoBgIv.alpha = 1f
            delay(300)
            var bitmap: Bitmap? = null
            try {
                bitmap = captureScrollView(binding.nestSv)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            withContext(Dispatchers.IO) {
                // Returning here skips only the share update; the logo is still hidden again at
                // the end of the coroutine.
                if (!this@LifePlanReviewStageAllFrag.isAlive) return@withContext

                // A failed or empty capture leaves picFile null rather than aborting the share
                // info.
                val imageFile = bitmap?.toByteArray(Bitmap.CompressFormat.JPEG)
                val info = ShareWebInfo(
                    title = "林间聊愈室",
                    content = "分享这次阶段总结",
                    shareUrl = null,
                    picFile = imageFile,
                    type = 2
                )
                if (isAdded) {
                    shareViewModel.updateShareInfo(info)
                }
            }
            // Runs after withContext resumes on the main dispatcher, so the logo is hidden only
            // after compression finishes.
            binding.bottomLogoBgIv.alpha = 0f
        }

    }

    /**
     * 截取滚动的 ScrollView 生成完整 Bitmap
     */
    private fun captureScrollView(scrollView: NestedScrollView): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            // Uses the child's size, not the scroll view's, so the bitmap holds the whole scrolled
            // content. For example, a 1080×4000 child gives a 4000 px tall ARGB_8888 bitmap of
            // about 17 MB at 4 bytes per pixel.
            val width = scrollView.getChildAt(0).width
            val height = scrollView.getChildAt(0).height

            // A child not yet laid out reports 0 and the method returns null.
            if (width > 0 && height > 0) {
                // 创建 Bitmap
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

                // 绑定 Canvas 到 Bitmap
                val canvas = Canvas(bitmap)

                // The background is painted first so the child draws over it; reversing the order
                // would cover the content.
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.lifeplan_review_stage_all_bg
                )?.let {
                    it.setBounds(0, 0, width, height)
                    it.draw(canvas)
                }
                scrollView.getChildAt(0).draw(canvas)

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // Bottom spacing is the navigation-bar inset minus 20dp, floored at 0. A 48dp bar gives
        // 28dp, used as share padding and added to the 78dp margin and edge height. The insets are
        // returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).run {
                (this.bottom - 20.dp).coerceAtLeast(0)
            }
            binding.shareFl.updatePadding(bottom = bottom)
            binding.stageContent.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = 78.dp + bottom
            }
            binding.bottomEdge.updateLayoutParams<ViewGroup.LayoutParams> { height = 78.dp + bottom }
            insets
        }

        // Stored by newInstance; if missing, the reveal end fetches with chapterId 0L.
        value = arguments?.getSerializable("extras_data") as? UserLifePlanShowDayEndMetaBean
        binding.ivClose.setOnClickListener {
            close?.invoke(viewModel.getCompletionCertificateData().value?.planImg)
        }
        // An empty listener makes the root clickable, so taps on the overlay don't fall through to
        // views beneath it.
        binding.root.setOnClickListener { }

        // These start hidden; the animation chain later raises each to alpha 1 and slides
        // weekView1 up from 20 px.
        binding.zhengShuCl.alpha = 0f
        binding.douIv.alpha = 0f
        binding.content1Iv.alpha = 0f
        binding.content2Iv.alpha = 0f
        binding.weekView1.alpha = 0f
        binding.weekView1.translationY = 20f
        binding.jiyuIv.alpha = 0f

        binding.wishContent.timeoutRatio = 8f
        binding.wishContent.reset()

        binding.content1Tv.speedRatio = 2f
        binding.content2Tv.speedRatio = 2f

        // Also attaches the day grid's layout manager and adapter.
        initSharePanel()
    }

    /**
     * Posted so the root has a measured size before the reveal is computed. The circle grows from
     * the anchor's center to the farthest corner in 800 ms, and the fetch starts only when it
     * ends.
     */
    fun animateAppear(anchorView: View?) {
        binding.root.post {
            binding.root.visibility = View.VISIBLE
            val (cx, cy) = computeRevealCenter(anchorView, binding.root)
            val endRadius = computeFinalRadius(cx, cy, binding.root)
            val anim = ViewAnimationUtils.createCircularReveal(binding.root, cx, cy, 0f, endRadius)
            anim.duration = 800
            anim.interpolator = AccelerateDecelerateInterpolator()
            anim.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    viewModel.getCompletionCertificate(value?.chapterId ?: 0L)
                }
            })
            anim.start()
        }
    }

    /**
     * Hides instantly after the next layout pass, with no reverse reveal.
     */
    fun animateHide() {
        binding.root.post {
            binding.root.visibility = View.INVISIBLE
        }
    }

    /**
     * 动画展示结束
     */
    fun animateShowContent() {
        // Scrolls so that a point 100dp below the grid's bottom edge becomes visible while the
        // grid fades and slides in.
        val startY = binding.weekView1.bottom
        scrollToBottom(100f.dp + startY)
        val anim = binding.weekView1.animate()
            .translationY(0f)
            .alpha(1f)
            .setDuration(1600)

        anim.withEndAction {
            // A 600 ms pause after the grid finishes before the wish section starts.
            safeRunOnMainDelay({ animateShowWish() }, 600)
        }
        anim.start()
    }

    /**
     * 展示寄语，随后弹出分享面板
     */
    fun animateShowWish() {
        // The bottom background and edge appear instantly while the view scrolls to the logo's
        // bottom over 1200 ms.
        binding.bottomBgIv.alpha = 1f
        binding.bottomEdge.alpha = 1f
        scrollToBottom(binding.bottomLogoBgIv.bottom.toFloat(), 1200)

        val anim = binding.jiyuIv.animate()
            .alpha(1f)
            .setStartDelay(300)
            .setDuration(500)
        anim.withEndAction {
            // showAnim returns how long the wish text takes, so the share panel waits until it
            // finishes.
            val duration = binding.wishContent.showAnim()
            safeRunOnMainDelay({
                // The panel is placed one full height below its slot, then slides up to 0 and
                // triggers a fresh snapshot with everything shown.
                binding.shareFl.translationY = binding.shareFl.height.toFloat()
                binding.shareFl.animate()
                    .translationY(0f)
                    .alpha(1f)
                    .withEndAction {
                        snapAndShowShare()
                    }
                    .setDuration(500)
                    .start()
            }, duration.toInt())
        }
        anim.start()


    }

    /**
     * Scrolls only downward, when the target lies below the visible bottom; the new scrollY works
     * out to bottom − height. For example, scrollY 200, height 1000 and bottom 1500 give a visible
     * bottom of 1200, so it scrolls to 500.
     */
    fun scrollToBottom(bottom: Float, duration: Int = 800) {
        val hideHeight = binding.nestSv.scrollY + binding.nestSv.height
        if (hideHeight < bottom) {
            val visibleHeight = hideHeight
            val scrollY = binding.nestSv.scrollY + bottom - visibleHeight
            binding.nestSv.smoothScrollTo(
                0,
                scrollY.toInt(),
                duration
            )
        }
    }

    /**
     * Runs in sequence: certificate fade (500 ms), icon fade after 500 ms, first typed line, its
     * icon and the second line, then the second icon and, 500 ms later, animateShowContent.
     */
    private fun animation(
        styledText: SpannableStringBuilder,
        styledTaskSummary: SpannableStringBuilder
    ) {
        binding.zhengShuCl.animate()
            .alpha(1f)
            .setDuration(500)
            .start()

        binding.douIv.animate()
            .alpha(1f)
            .setStartDelay(500)
            .setDuration(360)
            .withEndAction {
                binding.content1Tv.showText(styledText, true)
                binding.content1Tv.textEndListener = SafeTask(this) { isEnd ->
                    binding.content1Iv.animate()
                        .alpha(1f)
                        .setDuration(360)
                        .start()

                    binding.content2Tv.showText(styledTaskSummary, true)
                }
                binding.content2Tv.textEndListener = SafeTask(this) {
                    binding.content2Iv.animate()
                        .alpha(1f)
                        .setDuration(360)
                        .start()
                    safeRunOnMainDelay({ animateShowContent() }, 500)
                }
            }.start()
    }

    /**
     * Falls back to the root's center when there is no attached anchor. Otherwise the two screen
     * positions are subtracted to get the anchor's center in root coordinates. For example, root
     * at (0,100) and a 100×60 anchor at (300,700) give (350,630).
     */
    private fun computeRevealCenter(anchorView: View?, root: View): Pair<Int, Int> {
        if (anchorView == null || !anchorView.isAttachedToWindow) {
            return Pair(root.width / 2, root.height / 2)
        }
        val rootLoc = IntArray(2)
        val anchorLoc = IntArray(2)
        root.getLocationOnScreen(rootLoc)
        anchorView.getLocationOnScreen(anchorLoc)

        val cx = (anchorLoc[0] - rootLoc[0]) + anchorView.width / 2
        val cy = (anchorLoc[1] - rootLoc[1]) + anchorView.height / 2
        return Pair(cx, cy)
    }

    /**
     * Distance to the farthest corner, so the full circle covers the root. For example, 1080×2000
     * with center (350,630) gives dx 730 and dy 1370, a radius of about 1552.
     */
    private fun computeFinalRadius(cx: Int, cy: Int, root: View): Float {
        val w = root.width
        val h = root.height
        val dx = max(cx, w - cx).toDouble()
        val dy = max(cy, h - cy).toDouble()
        return hypot(dx, dy).toFloat()
    }

    /**
     * 初始化分享面板
     */
    private fun initSharePanel() {
        val bundle = Bundle()

        bundle.putParcelable(
            "share_info",
            ShareWebInfo(
                title = "林间聊愈室",
                content = "分享这次结业",
                shareUrl = null,
                type = 3
            )
        )
        bundle.putString("share_title", "")


        shareFrag.arguments = bundle

        shareFrag.let {
            // Four columns, matching the 343dp / 4 item width used in setData.
            binding.weekView1.layoutManager = GridLayoutManager(context, 4)
            binding.weekView1.adapter = mAdapter

            // 把 fragment 添加到 FrameLayout
            val tran = childFragmentManager.beginTransaction()
            tran.replace(R.id.shareFl, it)
            // commitAllowingStateLoss lets the transaction go through even after state is saved,
            // at the cost of not restoring it.
            tran.commitAllowingStateLoss()
        }
    }

    private fun setData(value: LifePlanCertificateBean?) {
        // A null completion time formats 0L.
        binding.timeTv.text = TimeUtils.date2String(value?.completionTime ?: 0L, "yyyy年M月d日")
        binding.nameTv.text = userInfo?.nickName
        binding.tipTv.text = "「${value?.planName}」"


        // Adding 3 before dividing by 4 rounds the row count up: 10 entries give 13 / 4 = 3 rows.
        // Each item is 85.75dp wide and 85.75 × 156 / 188 ≈ 71.2dp tall, so 3 rows set about
        // 213.5dp.
        var days = (value?.wallInfoList?.size ?: 0) + 3
        var row = days / 4
        val itemWidth = 343.dp / 4f
        val itemHeight = itemWidth * 156 / 188
        val height = (row * itemHeight).toInt()
        binding.weekView1.updateLayoutParams<ViewGroup.LayoutParams> {
            this.height = height
        }

        val list = mutableListOf<LifePlanDailyPlanBean>()
        value?.wallInfoList?.forEach {
            list.add(LifePlanDailyPlanBean(it.dayNum, it.oneSentence))
        }
        // Each wall entry becomes one grid cell with its day number and sentence.
        mAdapter.setList(list)

        binding.jiyu1Tv.text = value?.completionContext

        val styledText = createStyledText(
            value?.dayTotal ?: 0,
            "${value?.completionRate}%"
        )

        val styledTaskSummary = createStyledTaskSummary(
            value?.todolistCompleteTotal ?: 0,
            value?.healTotal ?: 0
        )

        // The animation chain starts as soon as data is bound.
        animation(styledText, styledTaskSummary)
    }

    /**
     * The day's digits are found by their first occurrence; the percent is searched from end1 so
     * identical digits in the day can't be matched twice. For example, day 8 and "85%" style "8"
     * and then "85%".
     */
    fun createStyledText(day: Int, precent: String): SpannableStringBuilder {
        // 生成文本
        val fullText = "在这 ${day} 天里 ，你完成了 ${precent} 的计划"
        val builder = SpannableStringBuilder(fullText)
        val customColor = "#C99300".safeColor()

        val color1 = "${day}"
        val end1 = fullText.indexOf(color1) + color1.length
        applyCustomStyle(builder, fullText.indexOf(color1), end1, customColor)

        val color2 = "$precent"
        val end2 = fullText.indexOf(color2, end1) + color2.length
        applyCustomStyle(builder, fullText.indexOf(color2, end1), end2, customColor)

        return builder
    }

    /**
     * Searching for the second number from end1 matters when both counts are equal: with 5 and 5,
     * the second search finds the later "5".
     */
    fun createStyledTaskSummary(taskTime: Int, time: Int): SpannableStringBuilder {
        // 生成文本
        val fullText = "其中包括 ${taskTime} 件小任务， ${time} 次主题聊愈"
        val builder = SpannableStringBuilder(fullText)
        val customColor = "#C99300".safeColor()

        val color1 = "${taskTime}"
        val end1 = fullText.indexOf(color1) + color1.length
        applyCustomStyle(builder, fullText.indexOf(color1), end1, customColor)

        val color2 = "$time"
        val end2 = fullText.indexOf(color2, end1) + color2.length
        applyCustomStyle(builder, fullText.indexOf(color2, end1), end2, customColor)
        return builder
    }

    // 应用自定义样式的方法
    private fun applyCustomStyle(
        builder: SpannableStringBuilder,
        start: Int,
        end: Int,
        customColor: Int
    ) {
        // 设置自定义颜色
        builder.setSpan(
            ForegroundColorSpan(customColor),
            start, end,
            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // 设置加粗
        builder.setSpan(
            StyleSpan(Typeface.BOLD),
            start, end,
            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // 设置字体大小（单位：sp）
        builder.setSpan(
            AbsoluteSizeSpan(26, true),
            start, end,
            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrLifeplanFragReviewStageAllBinding =
        MdrLifeplanFragReviewStageAllBinding.inflate(inflater, container, false)

    companion object {
        // Storing the bean in arguments under the key initView reads lets it survive fragment
        // recreation.
        fun newInstance(value: UserLifePlanShowDayEndMetaBean): LifePlanReviewStageAllFrag {
            val args = Bundle().apply {
                putSerializable("extras_data", value)
            }
            return LifePlanReviewStageAllFrag().apply {
                arguments = args
            }
        }
    }
}
