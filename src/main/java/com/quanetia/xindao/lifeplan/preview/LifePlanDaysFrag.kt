/*
 * Runs a staged reveal of a plan preview: the title fades in, a circular reveal of the root is
 * centred on an optional anchor, the week view plays its entrance, there is a 2000 ms pause, and
 * then the week view cross-fades to the task panel. Each stage starts from the previous stage's
 * end callback, and onShowTargetTasks fires only after the task panel is visible. resetView
 * restores the start state this sequence expects, and setData passes one plan to the title and to
 * both child views.
 */
package com.quanetia.xindao.lifeplan.preview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.quanetia.util.dp
import com.quanetia.xindao.entity.lifeplan.LifePlanDetailBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.lifeplan.databinding.MdrLifeplanFragGenerateDaysBinding

class LifePlanDaysFrag : BaseVBindingFrag<MdrLifeplanFragGenerateDaysBinding>() {

    val taskView: LifePlanDaysContentView
        get() = binding.taskView

    private var detailData: LifePlanDetailBean? = null
    /**
     * Called after the fade-out ends and the task panel's entrance has started; if it is left
     * null, nothing is notified.
     */
    var onShowTargetTasks: (() -> Unit)? = null

    /**
     * 计算圆形揭幕的最终半径（cx,cy 到最远角）
     * 参数均为 Int，方便直接传入
     */
    private fun computeFinalRadius(cx: Int, cy: Int, root: View): Float {
        // The radius reaches the farthest corner, so the circle covers the whole root when it
        // ends. For a 1080x1920 root centred at (200,1700), dx is 880, dy is 1700 and the radius
        // is about 1914.
        val w = root.width
        val h = root.height
        val dx = maxOf(cx, w - cx).toDouble()
        val dy = maxOf(cy, h - cy).toDouble()
        return Math.hypot(dx, dy).toFloat()
    }

    /**
     * 计算锚点在 root 坐标系下的中心坐标（返回 Int 像素）
     * 如果 anchorView 未附着，则返回 root 中心
     */
    private fun computeRevealCenter(anchorView: View?, root: View): Pair<Int, Int> {
        // When there is no attached anchor, its screen position is not used and the root centre is
        // returned instead.
        if (anchorView == null || !anchorView.isAttachedToWindow) {
            return Pair(root.width / 2, root.height / 2)
        }

        val rootLoc = IntArray(2)
        val anchorLoc = IntArray(2)
        root.getLocationOnScreen(rootLoc)
        anchorView.getLocationOnScreen(anchorLoc)
        // Subtracting the two screen positions gives the anchor's offset inside the root, and
        // adding half its size moves it to its centre. A root at (0,100) and a 200x80 anchor at
        // (300,500) give (400,440).
        val cx = (anchorLoc[0] - rootLoc[0]) + anchorView.width / 2
        val cy = (anchorLoc[1] - rootLoc[1]) + anchorView.height / 2
        return Pair(cx, cy)
    }

    /**
     * 播放入场动画：先淡入标题，再圆形揭幕（以 anchorView 为中心），完成后展示 weeksView 并在延迟后淡出
     * @param anchorView 锚点（可选）。为 null 则以 root 中心作为 reveal center
     */
    fun animateAppear(anchorView: View?) {
        // Posting defers the work to the root's message queue, so a pending layout pass can set
        // the width and height used for the centre and the radius.
        binding.root.post {
            binding.root.visibility = View.VISIBLE

            // Title 淡入（保留原效果）
            binding.titleLabel.translationY = (-10f).dp
            // This runs alongside the 800 ms reveal, not before it.
            binding.titleLabel.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(500)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .start()

            // 计算 reveal center（px）和最终半径
            val (cx, cy) = computeRevealCenter(anchorView, binding.root)
            val finalRadius = computeFinalRadius(cx, cy, binding.root)

            // 创建圆形揭幕动画（真实半径动画）
            val reveal = ViewAnimationUtils.createCircularReveal(
                binding.root, cx, cy, 0f, finalRadius
            )
            reveal.duration = 800
            reveal.interpolator = AccelerateDecelerateInterpolator()

            // 在 reveal 完成后继续你原有的 fade-out 流程
            reveal.addListener(object : AnimatorListenerAdapter() {
                // Animator also calls onAnimationEnd after a cancel, so the rest of the sequence
                // still runs if the reveal is cancelled.
                override fun onAnimationEnd(animation: Animator) {
                    // 揭幕结束后展示 weeks 的入场动作
                    binding.weeksView.animateAppear {
                        // 等阅读 2s 后自动淡出 weeks 并显示 taskView
                        binding.root.postDelayed(
                            {
                                fadeOutWeeksAndShowTasks()
                            }, 2000
                        )
                    }
                }
            })

            reveal.start()
        }
    }

    /**
     * 淡出 weeksView 并显示 taskView
     */
    fun fadeOutWeeksAndShowTasks() {
        // Public, so the host can skip the 2000 ms wait. weeksView ends at alpha 0 and shifted
        // upward, and resetView undoes both values.
        binding.weeksView
            .animate()
            .alpha(0f)
            .translationY((-10f).dp)
            .setDuration(450)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withEndAction {
                // GONE takes weeksView out of the layout, and the task panel leaves the INVISIBLE
                // state that resetView set before it plays its own chain.
                binding.weeksView.visibility = View.GONE
                binding.taskView.visibility = View.VISIBLE
                binding.taskView.animateAppear()
                onShowTargetTasks?.invoke()
            }
            .start()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            // ✅ 顶部状态栏高度
            val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top

            // 1️⃣ titleLabel 距离顶部 状态栏 + 44dp
            binding.titleLabel.layoutParams = (binding.titleLabel.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Absolute values are assigned, so repeated inset passes do not add up.
                topMargin = 44.dp + statusBarHeight
            }

            // 2️⃣ weeksView 整体向下偏移 状态栏 高度
            binding.weeksView.setPadding(
                binding.weeksView.paddingLeft,
                statusBarHeight, // 顶部 padding 直接设置为状态栏高度
                binding.weeksView.paddingRight,
                binding.weeksView.paddingBottom
            )

            // 3️⃣ taskView 同样向下偏移
            binding.taskView.setPadding(
                binding.taskView.paddingLeft,
                statusBarHeight, // 顶部 padding 直接设置为状态栏高度
                binding.taskView.paddingRight,
                binding.taskView.paddingBottom
            )
            insets
        }

        // 阻止点击事件透传
        binding.root.setOnClickListener {}
        resetView()
    }

    /**
     * 重置所有视图到初始状态
     */
    fun resetView() {
        binding.titleLabel.alpha = 0f
        // weeksView is restored because fadeOutWeeksAndShowTasks leaves it at alpha 0, moved up
        // and GONE.
        binding.weeksView.alpha = 1f
        binding.weeksView.translationY = 0f
        binding.weeksView.visibility = View.VISIBLE
        binding.weeksView.resetView()
        // INVISIBLE, not GONE, keeps the task panel's space in the layout while it is hidden.
        binding.taskView.visibility = View.INVISIBLE
        binding.taskView.resetView()
    }

    /**
     * 更新视图数据
     * @param data 计划详情
     */
    fun setData(data: LifePlanDetailBean?) {
        // detailData is only stored here. Null data is still passed to both child views, and
        // LifePlanDaysContentView then hides all three of its week views.
        this.detailData = data
        binding.weeksView.setData(data)
        binding.taskView.setData(data)
        binding.titleLabel.text = data?.planName
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrLifeplanFragGenerateDaysBinding {
        return MdrLifeplanFragGenerateDaysBinding.inflate(inflater, viewGroup, false)
    }
}
