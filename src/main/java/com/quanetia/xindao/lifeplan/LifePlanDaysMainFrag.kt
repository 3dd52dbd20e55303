/*
 * Plays a staged entrance for a life-plan screen: a circular reveal of the root grows from an
 * anchor view's centre, then weeksView runs its own appear animation, and after 2 s weeksView
 * fades out and taskView takes its place, which finally fires onShowTargetTasks. resetView puts
 * every child back in its pre-animation state and runs from initView, so the sequence can be
 * replayed by calling resetView and then animateAppear. setData pushes one LifePlanDetailBean into
 * both child views and the title. Status-bar height updates from StatusListenerVM push the title
 * down and pad both child views.
 */
package com.quanetia.xindao.lifeplan

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.util.dp
import com.quanetia.xindao.entity.lifeplan.LifePlanDetailBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM
import com.quanetia.xindao.lifeplan.databinding.MdrLifeplanFragGenerateDaysBinding
import com.quanetia.xindao.lifeplan.preview.LifePlanDaysContentView
import kotlin.math.hypot

class LifePlanDaysMainFrag : BaseVBindingFrag<MdrLifeplanFragGenerateDaysBinding>() {

    private val statusVM by lazy { rootActivity.getViewModel(StatusListenerVM::class.java) }

    /**
     * Invoked at the very end of the sequence, once taskView is visible and its own animation has
     * started; null means nothing extra runs.
     */
    var onShowTargetTasks: (() -> Unit)? = null

    private var detailData: LifePlanDetailBean? = null

    /**
     * 触发从按钮位置展开的入场动画
     */
    fun animateAppear(anchorView: View?) {
        // Posting defers the work until after layout, so the root's size and screen position are
        // measured; before that the width and height would be 0 and the reveal radius would be
        // zero.
        binding.root.post {
            binding.root.visibility = View.VISIBLE
            // 先处理标题的进入动画
            binding.titleLabel.translationY = (-10f).dp
            binding.titleLabel.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(500)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .start()

            // --- 核心动画逻辑：圆形揭示动画 ---
            val (centerX, centerY) = computeRevealCenter(anchorView, binding.root)
            val finalRadius = computeFinalRadius(centerX, centerY, binding.root)

            val circularReveal = ViewAnimationUtils.createCircularReveal(
                binding.root, // 动画作用在根布局
                centerX, centerY,
                0f,
                finalRadius
            )
            // The reveal grows from radius 0 to the farthest corner over 800 ms; only its end
            // starts the next stage.
            circularReveal.duration = 800
            circularReveal.interpolator = AccelerateDecelerateInterpolator()

            circularReveal.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // 1. 圆形揭示动画结束后，播放周视图的卡片弹出动画
                    binding.weeksView.animateAppear {
                        // 2. 周视图动画结束后，延迟一段时间
                        binding.root.postDelayed({
                            // 3. 触发“显示目标任务”的逻辑
                            fadeOutWeeksAndShowTasks()
                        }, 2000) // 延迟2秒
                    }
                }
            })

            circularReveal.start()
        }
    }

    /**
     * Returns the distance from the centre to the farthest corner so the circle covers the whole
     * root; for example, a 1080x1920 root with centre (200, 1700) gives dx = 880, dy = 1700 and a
     * radius of about 1914.3.
     */
    private fun computeFinalRadius(cx: Int, cy: Int, root: View): Float {
        val w = root.width
        val h = root.height
        val dx = maxOf(cx, w - cx).toDouble()
        val dy = maxOf(cy, h - cy).toDouble()
        return hypot(dx, dy).toFloat()
    }

    /**
     * 计算圆心坐标（相对于根布局）
     */
    private fun computeRevealCenter(anchorView: View?, root: View): Pair<Int, Int> {
        // A detached anchor has no usable screen position, so the reveal falls back to the root's
        // centre.
        return if (anchorView != null && anchorView.isAttachedToWindow) {
            val rootLocation = IntArray(2).also { root.getLocationOnScreen(it) }
            val anchorLocation = IntArray(2).also { anchorView.getLocationOnScreen(it) }

            // Subtracting the root's screen origin turns screen coordinates into root-local ones,
            // as createCircularReveal expects; an anchor at screen x 300 and 120 wide, inside a
            // root at screen x 0, gives cx = 360.
            val cx = (anchorLocation[0] - rootLocation[0]) + anchorView.width / 2
            val cy = (anchorLocation[1] - rootLocation[1]) + anchorView.height / 2
            cx to cy
        } else {
            root.width / 2 to root.height / 2
        }
    }

    /**
     * 淡出周视图，并显示任务列表
     */
    internal fun fadeOutWeeksAndShowTasks() {
        // The fade-out lasts 450 ms and lifts weeksView by 10dp; resetView undoes the alpha,
        // offset and visibility this leaves behind.
        binding.weeksView.animate()
            .alpha(0f)
            .translationY((-10f).dp)
            .setDuration(450)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withEndAction {
                // GONE takes weeksView out of layout entirely, while taskView had been INVISIBLE
                // since resetView and keeps its laid-out size.
                binding.weeksView.visibility = View.GONE
                binding.taskView.visibility = View.VISIBLE
                // 调用子视图的动画
                binding.taskView.animateAppear()
                onShowTargetTasks?.invoke()
            }.start()
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(statusVM.statusHeight) {
            // The title sits 44dp below the status bar; at 3x density with a 72px status bar the
            // top margin becomes 132 + 72 = 204px.
            binding.titleLabel.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = 44.dp + it
            }
            binding.weeksView.updatePadding(top = it)
            binding.taskView.updatePadding(top = it)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        resetView()
    }

    /**
     * Undoes the end state of both animations so a later animateAppear starts from the same look
     * as the first one.
     */
    fun resetView() {
        binding.titleLabel.alpha = 0f
        binding.weeksView.alpha = 1f
        binding.weeksView.translationY = 0f
        binding.weeksView.visibility = View.VISIBLE
        binding.weeksView.resetView()
        binding.taskView.visibility = View.INVISIBLE
        binding.taskView.resetView()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrLifeplanFragGenerateDaysBinding =
        MdrLifeplanFragGenerateDaysBinding.inflate(inflater, viewGroup, false)

    /**
     * A null bean is passed on unchanged to both child views and leaves the title text empty.
     */
    fun setData(data: LifePlanDetailBean?) {
        detailData = data

        binding.weeksView.setData(data)
        binding.taskView.setData(data)

        binding.titleLabel.text = data?.planName
    }

    /**
     * Exposes taskView so callers can drive it directly.
     */
    fun getTaskView(): LifePlanDaysContentView {
        return binding.taskView
    }
}
