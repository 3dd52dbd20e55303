/*
 * Shows a life-plan stage review card and prepares an image of it for sharing. The fragment reads
 * its argument bean and asks LifePlanFinishVM for the stage review, then fills the card's text
 * views when the observed data arrives. animateAppear reveals the root in a circle around an
 * anchor view and slides the share panel up. It then renders the scrollable card to a bitmap,
 * encodes it as JPEG and hands it to ShareVM. The share panel is a child ShareLayoutFrag placed in
 * shareFl. Window insets keep the buttons and content clear of the status and navigation bars.
 */
package com.quanetia.xindao.lifeplan

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope

import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeColor
import com.quanetia.ui.isAlive
import com.quanetia.ui.textview.span.CenterAlignImageSpan
import com.quanetia.util.getDp
import com.quanetia.util.TimeUtils
import com.quanetia.xindao.entity.lifeplan.LifePlanStageReviewBean
import com.quanetia.xindao.entity.post.UserLifePlanShowDayEndMetaBean
import com.quanetia.xindao.entity.share.ShareWebInfo
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.image.toByteArray
import com.quanetia.xindao.lifeplan.databinding.MdrLifeplanFragReviewStageBinding
import com.quanetia.xindao.route.util.getUserInfo
import com.quanetia.xindao.vip.share.ShareLayoutFrag
import com.quanetia.xindao.vip.share.ShareVM

import kotlin.math.hypot
import kotlin.math.max

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LifePlanReviewStageFrag : BaseVBindingFrag<MdrLifeplanFragReviewStageBinding>() {

    companion object {
        /**
         * The bean is stored under "extras_data", the same key initView reads back with
         * getSerializable, so the two keys must stay equal.
         */
        fun newInstance(value: UserLifePlanShowDayEndMetaBean) = LifePlanReviewStageFrag().apply {
            arguments = Bundle().apply {
                putSerializable("extras_data", value)
            }
        }
    }

    var close: (() -> Unit)? = null

    /**
     * Invoked only after the share panel has finished sliding out, not at the moment of the tap.
     */
    var review: (() -> Unit)? = null

    private val shareFrag by lazy { ShareLayoutFrag() }

    /**
     * Filled from the arguments in initView; initData reads chapterId and stageNum from it and
     * uses 0 for either when the bean is null.
     */
    var value: UserLifePlanShowDayEndMetaBean? = null

    private val shareViewModel by lazy { getViewModel(ShareVM::class.java) }

    private val viewModel by lazy { getViewModel(LifePlanFinishVM::class.java) }

    /**
     * Renders the scroll view's whole first child, not only the visible part, onto a bitmap that
     * is padding pixels taller, with the background stretched over all of it. For example, a
     * 1080x3000 child gives a bitmap 1080 wide and 3000 plus padding tall. It returns null when
     * either size is zero. If drawing throws after the bitmap exists, the partly drawn bitmap is
     * still returned.
     */
    private fun captureScrollView(scrollView: NestedScrollView): Bitmap? {
        var result: Bitmap? = null
        return try {
            val drawable =
                ContextCompat.getDrawable(requireContext(), R.drawable.lifeplan_review_stage_bg)
            val padding = getDp(36)     // 顶部留白
            // If the scroll view has no child, getChildAt returns null and the resulting exception
            // is caught below.
            val width = scrollView.getChildAt(0).width
            val height = scrollView.getChildAt(0).height + padding
            if (width > 0 && height > 0) {
                val bitmap = Bitmap.createBitmap(
                    width, height, Bitmap.Config.ARGB_8888
                )
                result = bitmap
                val canvas = Canvas(bitmap)
                // 先绘制背景
                drawable?.setBounds(0, 0, width, height)
                drawable?.draw(canvas)
                // 再绘制内容（从 paddingTop 开始）
                canvas.save()
                // Shifting the canvas down by padding leaves the top strip showing only the
                // background.
                canvas.translate(0f, padding.toFloat())
                scrollView.getChildAt(0).draw(canvas)
                canvas.restore()
            }
            result
        } catch (e: Exception) {
            e.printStackTrace()
            result
        }
    }

    /**
     * 计算从中心点到根视图四个角的最大距离，用作最终半径
     */
    private fun computeFinalRadius(cx: Int, cy: Int, root: View): Float {
        // A radius that reaches the farthest corner makes the reveal cover the whole root when it
        // ends. Example: a 1080x1920 root with center (540, 300) gives dx 540, dy 1620 and a
        // radius of about 1707.6.
        val w = root.width
        val h = root.height
        val dx = max(cx, w - cx).toDouble()
        val dy = max(cy, h - cy).toDouble()
        return hypot(dx, dy).toFloat()
    }

    /**
     * 计算揭幕动画的中心点（像素），优先使用传入的 anchorView 的中心点
     */
    private fun computeRevealCenter(anchorView: View?, root: View): Pair<Int, Int> {
        // Subtracting the root's screen position puts the center in the root's own coordinates,
        // which createCircularReveal expects. Example: an 80x40 anchor at screen (100, 500) inside
        // a root at (0, 60) gives (140, 460).
        return if (anchorView != null && anchorView.isAttachedToWindow) {
            val loc = IntArray(2)
            val rootLoc = IntArray(2)
            root.getLocationOnScreen(rootLoc)
            anchorView.getLocationOnScreen(loc)
            val cx = loc[0] - rootLoc[0] + anchorView.width / 2
            val cy = loc[1] - rootLoc[1] + anchorView.height / 2
            Pair(cx, cy)
        } else {
            // 回退到根视图中心
            Pair(root.width / 2, root.height / 2)
        }
    }

    /**
     * A null bean gives timestamps of 0, and the stage number, plan name and day numbers are
     * interpolated as "null".
     */
    private fun setData(bean: LifePlanStageReviewBean?) {
        binding.timeTv.text =
            TimeUtils.date2String(bean?.stageEndTime ?: 0, "yyyy年M月d日")

        binding.nickTv.text = getUserInfo()?.nickName

        val stageId = bean?.stageNum
        val stageText: String = "已完成重启人生计划第${stageId}阶段"
        val ss: SpannableStringBuilder = SpannableStringBuilder(stageText)

        val orange: Int = safeColor("#FF9200")
        // The stage number is searched for only after the plan name, so a digit elsewhere cannot
        // match. Example: stageNum 3 gives name span 3 to 9 and number span 10 to 11.
        val namePreIndex: Int = stageText.indexOf("重启人生计划", 0)
        val namePreIndexEnd: Int = namePreIndex + "重启人生计划".length


        val stageIndex = stageText.indexOf(stageId.toString(), namePreIndexEnd)
        val stageIndexEnd: Int = stageIndex + stageId.toString().length

        ss.setSpan(ForegroundColorSpan(orange), namePreIndex, namePreIndexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(ForegroundColorSpan(orange), stageIndex, stageIndexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.stageTv.text = ss


        binding.nameTv.text = bean?.weekTopic
        binding.tipTv.text = "「${bean?.planName}」"

        val txtStart = TimeUtils.date2String((bean?.stageBeginTime ?: 0) , "M月d日")
        val txtEnd = TimeUtils.date2String((bean?.stageEndTime ?: 0), "M月d日")
        binding.bottomTimeTv.text = " $txtStart - $txtEnd "

        // The views are filled by index, and getOrNull keeps a short dayInfos list from throwing.
        // Views with no entry show "Day. null" with no sentence, and entries past the seventh are
        // ignored.
        val dayArray = arrayListOf<TextView> (
            binding.day1Tv,
            binding.day2Tv,
            binding.day3Tv,
            binding.day4Tv,
            binding.day5Tv,
            binding.day6Tv,
            binding.day7Tv,
        )

        // One transparent 9x16 dp drawable is shared by all seven spans. Each span replaces its
        // "*" placeholder, leaving a fixed gap between the day label and the sentence.
        val drawable = ColorDrawable(Color.TRANSPARENT)
        drawable.setBounds(0, 0, getDp(9), getDp(16))
        dayArray.forEachIndexed { index, item ->

            val day = bean?.dayInfos?.getOrNull(index)

            val ss: SpannableStringBuilder = SpannableStringBuilder()

            ss.append("Day. ${day?.dayNum}")
            val startIndex: Int = ss.length
            ss.append("*")
            ss.setSpan(CenterAlignImageSpan(drawable), startIndex, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            ss.append(day?.oneSentence ?: "")
            item.text = ss
        }
    }

    /**
     * Posting defers the work until the root is laid out, so its width and height are nonzero for
     * the radius. The root is made visible before the reveal starts.
     */
    fun animateAppear(anchorView: View?, ) {
        if (!isAdded) return
        binding.root.post {
            val root = binding.root
            root.visibility = View.VISIBLE
            val (cx, cy) = computeRevealCenter(anchorView, root)
            val finalRadius = computeFinalRadius(cx, cy, root)
            val anim = ViewAnimationUtils.createCircularReveal(binding.root, cx, cy, 0f, finalRadius)
            anim.duration = 800
            anim.interpolator = AccelerateDecelerateInterpolator()

            anim.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    val shareLayout = binding.shareFl
                    // The panel starts one full height below its place and then slides back while
                    // fading to opaque; the snapshot is taken only after that slide ends.
                    shareLayout.translationY = shareLayout.height.toFloat()
                    shareLayout.animate()
                        .translationY(0f)
                        .alpha(1f)
                        .withEndAction {
                            snapAndShowShare()
                        }
                        .setDuration(500L)
                        .start()
                }
            })
            anim.start()
        }
    }

    /**
     * Posted to the root's queue, so it runs after any block animateAppear has already posted.
     */
    fun animateHide() {
        binding.root.post {
            binding.root.visibility = View.INVISIBLE
        }
    }

    /**
     * Called both when review data arrives and when the appear animation ends, so each call
     * captures the card again and updates the share info.
     */
    private fun snapAndShowShare() {
        if (!this@LifePlanReviewStageFrag.isAlive) return
        lifecycleScope.launch {
            // The bottom logo is visible only while the snapshot is taken; the 300 ms delay lets
            // it draw first.
            binding.logoBtmIv.alpha = 1f
            delay(300)
            val imgShare = try {
                captureScrollView(binding.nestSv)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            withContext(Dispatchers.IO) {
                // Returning here leaves only the IO block, so the logo is still hidden again
                // afterwards.
                if (!this@LifePlanReviewStageFrag.isAlive) return@withContext
                // With no bitmap, picFile is null but share info is still posted.
                val byteImage: ByteArray? = imgShare?.toByteArray(Bitmap.CompressFormat.JPEG)
                // Type 2 with image bytes differs from the text-only type 3 info set in
                // shareFrag's arguments.
                val shareWebInfo = ShareWebInfo(
                    title = "林间聊愈室",
                    content = "分享这次阶段总结",
                    shareUrl = null,
                    picFile = byteImage,
                    type = 2,
                )
                if (this@LifePlanReviewStageFrag.isAdded) {
                    shareViewModel.updateShareInfo(shareWebInfo)
                }
            }
            binding.logoBtmIv.alpha = 0f
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        // The insets are returned unconsumed. shareFl gets the navigation bar height minus 20 dp
        // as bottom padding, never below 0. Example: a 48 px bar with 20 dp of 60 px gives 0.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val topInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            binding.reviewIv.run {
                val lp = layoutParams as ViewGroup.MarginLayoutParams
                lp.topMargin = topInsets.top
                layoutParams = lp
            }

            val bottomInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            binding.clsContent.run {
                val lp = layoutParams as ViewGroup.MarginLayoutParams
                lp.bottomMargin = bottomInsets.bottom + getDp(36)
                layoutParams = lp
            }

            binding.shareFl.run {
                val bottomWithGap = (bottomInsets.bottom - getDp(20)).coerceAtLeast(0)
                setPadding(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    bottomWithGap
                )
            }
            insets
        }

        // Each emission refills the views and takes a new snapshot.
        observe(viewModel.getChapterReviewData()) {
            setData(it)
            snapAndShowShare()
        }
        // The request is made after the observer is registered, so its result reaches setData.
        viewModel.getChapterReview(value?.chapterId ?: 0, value?.stageNum ?: 0)
        initSharePanel()
    }

    /**
     * commitAllowingStateLoss lets the panel be attached even after state was saved; such a
     * transaction is not restored later.
     */
    private fun initSharePanel() {
        shareFrag.arguments = Bundle().apply {
            putParcelable(
                "share_info", ShareWebInfo(
                    title = "林间聊愈室",
                    content = "分享这次结业",
                    shareUrl = null,
                    type = 3,
                )
            )
            putString("share_title", "")
        }
        childFragmentManager.beginTransaction().apply {
            replace(R.id.shareFl, shareFrag)
        }.commitAllowingStateLoss()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        value = arguments?.getSerializable("extras_data") as? UserLifePlanShowDayEndMetaBean

        // The empty listener consumes taps so they do not reach the page underneath.
        binding.root.setOnClickListener {
            // 拦截点击，避免穿透到下层页面
        }

        binding.ivClose.setOnClickListener {
            close?.invoke()
        }

        // The panel slides down by its height and fades out before the review callback runs.
        binding.reviewIv.setOnClickListener {
            binding.shareFl.animate()
                .translationY(binding.shareFl.height.toFloat())
                .alpha(0f)
                .withEndAction {
                    review?.invoke()
                }
                .setDuration(500L)
                .start()
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): MdrLifeplanFragReviewStageBinding = MdrLifeplanFragReviewStageBinding.inflate(
        inflater, container, false
    )
}
