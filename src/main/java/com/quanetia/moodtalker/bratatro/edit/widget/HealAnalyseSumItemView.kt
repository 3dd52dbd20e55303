/*
 * Shows one numbered summary entry: a number badge, a title, content text and an optional divider,
 * all inflated from a layout in init. The setters fill these views directly. animateAppear first
 * hides each view, then plays four steps in order: the badge pops in, the title slides up, the
 * content is typed out, and the divider is drawn if it is visible. Coroutine delays space these
 * steps apart, so animateAppear must run in a coroutine. setSplitVisible should be called before
 * animateAppear.
 */
package com.quanetia.moodtalker.bratatro.edit.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.xindao.feature.base.utils.syncTextWalkAnim
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay

/**
 * 分析反馈-总结版块子view
 *
 */
class HealAnalyseSumItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Each lookup runs on first access, after init has inflated the layout; `as?` gives null for a
     * missing or differently typed view, and every later use then skips that view.
     */
    private val ivNum by lazy { findViewById<View>(R.id.ivNum) as? ImageView }
    private val tvName by lazy { findViewById<View>(R.id.tvName) as? TextView }
    private val tvContent by lazy { findViewById<View>(R.id.tvContent) as? TextView }
    private val ivSplit by lazy { findViewById<View>(R.id.ivSplit) as? LinearDrawImageView }


    init {
        inflate(context, R.layout.mdr_analyse_sum_view_item, this)
    }

    /**
     * Index 0 and 1 pick the first two images; any other value, such as 2, 7 or -1, falls back to
     * the third.
     */
    fun setNum(index: Int) {
        ivNum?.setImageResource(
            when (index) {
                0 -> R.drawable.heal_analyse_sum_num1
                1 -> R.drawable.heal_analyse_sum_num2
                else -> R.drawable.heal_analyse_sum_num3
            }
        )
    }

    fun setTitleAndContent(title: String?, content: String?) {
        tvName?.text = title
        tvContent?.text = content
    }

    fun setSplitVisible(visible: Boolean) {
        ivSplit?.isVisible = visible
    }

    /**
     * 入场动画：序号从小到大弹出 → 标题上滑淡入 → 打字逐字显示。
     */
    suspend fun animateAppear(content: String?) {
        // These starting values match the animators' from-values below, so the views don't show
        // their final state before animating.
        ivNum?.alpha = 0f
        ivNum?.scaleX = 0.3f
        ivNum?.scaleY = 0.3f
        tvName?.alpha = 0f
        tvName?.translationY = 20f
        tvContent?.alpha = 0f
        ivSplit?.hideImmediately()
        this@HealAnalyseSumItemView.alpha = 1f

        // 1. 序号弹入：0.3 → 1.0 弹跳
        ivNum?.let { num ->
            AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(num, "scaleX", 0.3f, 1f),
                    ObjectAnimator.ofFloat(num, "scaleY", 0.3f, 1f),
                    ObjectAnimator.ofFloat(num, "alpha", 0f, 1f)
                )
                duration = 350
                interpolator = OvershootInterpolator(1.5f)
                start()
            }
            // The 360 ms wait is just past the 350 ms animation, so the title starts once the
            // overshoot has settled; with no badge view, this wait is skipped.
            delay(360.milliseconds)
        }

        // 2. 标题上滑淡入
        tvName?.let { name ->
            AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(name, "translationY", 20f, 0f),
                    ObjectAnimator.ofFloat(name, "alpha", 0f, 1f)
                )
                duration = 320
                start()
            }
            // The 300 ms wait is shorter than the 320 ms animation, so typing overlaps the last 20
            // ms of the title fade.
            delay(300.milliseconds)
        }

        // 3. 打字动画
        tvContent?.text = ""
        tvContent?.alpha = 1f
        syncTextWalkAnim(content ?: "", tvContent, perTime = 60L)
        delay(160.milliseconds)

        // 4. 绘制分割线（如果可见的话）
        if (ivSplit?.isVisible == true) {
            ivSplit?.startAnimation(customDuration = 500)
            delay(600.milliseconds)
        }
    }
}
