/*
 * A ConstraintLayout that shows two LifePlanCompareSituationView panels side by side, one for the
 * current state and one for the target, plus a title, a description and a confirm button. setData
 * passes the same list to both panels with a flag to tell them apart, keeps the plan name for the
 * title, and makes the two panels the same height. resetView puts every child back to a hidden,
 * shrunken start state. animateAppear calls resetView first, then runs one timeline of fades,
 * scales and delayed posts at 0, 800, 1200 and 3000 ms.
 */
package com.quanetia.xindao.lifeplan.preview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.quanetia.animator.breathAnim
import com.quanetia.cookielib.show
import com.quanetia.util.dp
import com.quanetia.xindao.entity.lifeplan.LifePlanSituationBean
import com.quanetia.xindao.feature.views.MultiFadeTextView
import com.quanetia.xindao.lifeplan.R

/**
 * 生活计划对比视图
 * 展示现在的状态 和 目标的状态
 */
class LifePlanCompareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr,
    defStyleRes
) {

    private lateinit var titleLabel: MultiFadeTextView
    private lateinit var descLabel: MultiFadeTextView
    /**
     * Public and lateinit, assigned in bindViews during init, so it can be read once construction
     * finishes.
     */
    lateinit var btnConfirm: Button

    private lateinit var situationView: LifePlanCompareSituationView
    private lateinit var targetView: LifePlanCompareSituationView

    /**
     * Written by setData and read by animateAppear; if it is still null, the title gets empty text
     * through orEmpty.
     */
    private var planName: String? = null

    init {
        // Inflating with this as the root attaches the children, which bindViews needs before its
        // findViewById calls can succeed.
        View.inflate(context, R.layout.mdr_lifeplan_view_compare, this)
        bindViews()

        situationView.setIsTarget(false)
        targetView.setIsTarget(true)

        // Hides every child at construction so nothing shows before animateAppear runs.
        resetView()
    }

    private fun bindViews() {
        titleLabel = findViewById(R.id.titleLabel)
        descLabel = findViewById(R.id.descLabel)
        btnConfirm = findViewById(R.id.btnConfirm)
        situationView = findViewById(R.id.situationView)
        targetView = findViewById(R.id.targetView)

        titleLabel.speedRatio = 2f
        descLabel.speedRatio = 2f

        // The bottom margin has a floor of 20dp before 24dp is added: with no navigation bar it is
        // 20+24=44dp, and with a 48dp bar it is 48+24=72dp. The insets are returned unconsumed, so
        // children still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            val sBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            (btnConfirm.layoutParams as MarginLayoutParams).run {
                bottomMargin = sBarInsets.bottom.coerceAtLeast(20.dp) + 24.dp
                btnConfirm.layoutParams = this
            }
            insets
        }
    }

    fun animateAppear() {
        // Resetting first means a repeated call replays from the hidden state instead of from
        // wherever the last run stopped.
        resetView()

        show()

        titleLabel.showText(planName.orEmpty(), true)

        postDelayed({
            descLabel.showText("已为你定制专属计划", true)
        }, 800)

        // 渐显+放大 现在的状态方块
        situationView
            .animate()
            .alpha(1f)
            .scaleX(0.92f)
            .scaleY(0.92f)
            .setDuration(500)
            .withEndAction {
                // Runs once the 500 ms fade and scale finish, so the panel's own reveal starts on
                // a visible block.
                situationView.animateReveal()
            }
            .start()

        // 渐显+放大 target的状态方块
        targetView
            .animate()
            .alpha(1f)
            .scaleX(0.92f)
            .scaleY(0.92f)
            .translationY(20.dp.toFloat())
            .setStartDelay(1200)
            .setDuration(500)
            .withEndAction {
                // The target block starts 1200 ms in, so its reveal begins at about 1700 ms, and
                // the shrink back to full size follows 1000 ms after that.
                targetView.animateReveal()

                postDelayed({
                    // 2个view向上移动并缩放至1
                    situationView
                        .animate()
                        .translationY(0f)
                        .scaleX(1f)
                        .scaleY(1f)
                        .setStartDelay(0)
                        .setDuration(500)
                        .start()
                    // setStartDelay(0) matters because the view's animator keeps the earlier 1200
                    // ms start delay, which would otherwise hold this step back again.
                    targetView
                        .animate()
                        .translationY(0f)
                        .scaleX(1f)
                        .scaleY(1f)
                        .setStartDelay(0)
                        .setDuration(500)
                        .start()
                }, 1000)
            }
            .start()

        // 延迟后 显示按钮
        postDelayed({
            // At 3000 ms the button rises from its 20 px offset while fading in, and its breathing
            // animation starts only after it is fully shown.
            btnConfirm
                .animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(500)
                .withEndAction {
                    btnConfirm.breathAnim()
                }
                .start()
        }, 3000)
    }

    /**
     * These start values are what animateAppear animates from: scale 0.1 and alpha 0, with the
     * target block sitting 20dp lower.
     */
    fun resetView() {
        situationView.alpha = 0f
        situationView.scaleX = 0.1f
        situationView.scaleY = 0.1f
        situationView.translationY = 0f
        situationView.resetView()
        targetView.alpha = 0f
        targetView.scaleX = 0.1f
        targetView.scaleY = 0.1f
        targetView.translationY = 20f.dp
        targetView.resetView()
        btnConfirm.alpha = 0f
        btnConfirm.translationY = 20f
    }

    fun setData(list: List<LifePlanSituationBean>?, name: String?) {
        // A null list leaves both panels and planName untouched.
        if (list == null) return

        situationView.setData(list, false)
        targetView.setData(list, true)
        planName = name

        // Measured heights are only valid after a layout pass, so if one is pending the height
        // matching waits for the next layout.
        if (!targetView.isLaidOut || targetView.isLayoutRequested) {
            targetView.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed first, so the matching runs only once; setting layoutParams requests
                    // a new layout, which would call this listener again.
                    targetView.removeOnLayoutChangeListener(this)
                    // Both panels take the taller height, for example 300 and 360 give 360 for
                    // each.
                    val height = situationView.measuredHeight.coerceAtLeast(targetView.measuredHeight)
                    targetView.layoutParams = targetView.layoutParams.apply {
                        this.height = height
                    }
                    situationView.layoutParams = situationView.layoutParams.apply {
                        this.height = height
                    }
                }
            })
            return
        }

        // The view is already laid out, so the current measurements can be used straight away.
        val height = situationView.measuredHeight.coerceAtLeast(targetView.measuredHeight)
        targetView.layoutParams = targetView.layoutParams.apply {
            this.height = height
        }
        situationView.layoutParams = situationView.layoutParams.apply {
            this.height = height
        }
    }
}
