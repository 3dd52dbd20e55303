/*
 * Shows one benefit row with four children: icon, title, description and selected marker. initStat
 * hides them all, and showAppearAnim then reveals them in a timed cascade. The icon, title and
 * description slide up 20 dp while fading in. The marker fades in while shrinking from 1.2x.
 * showAppearAnim changes views between delays, so it needs a coroutine on the main thread.
 */
package com.quanetia.xindao.vip

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.util.dp
import kotlinx.coroutines.delay

class VipGuideRightItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    // Children are looked up by their position in the inflated layout
    private val ivIcon by lazy { getChildAt(0) as? ImageView }
    private val tvTitle by lazy { getChildAt(1) as? TextView }
    private val tvDesc by lazy { getChildAt(2) as? TextView }
    private val ivSelected by lazy { getChildAt(3) }

    init {
        // The layout's children are attached directly to this view, so the lazy getChildAt lookups
        // find them at indices 0 to 3.
        inflate(context, R.layout.mdr_vip_item_guide_right, this)
    }

    private fun genSelectedAnim(): Animation {
        val as1 = AnimationSet(true)
        // No pivot is given, so the scale is anchored at the view's top-left corner.
        val sa = ScaleAnimation(1.2f, 1f, 1.2f, 1f)
        val aa = AlphaAnimation(0f, 1f)
        as1.addAnimation(sa)
        as1.addAnimation(aa)
        return as1
    }

    private fun genTransAnim(): Animation {
        val as1 = AnimationSet(true)
        // The slide starts 20 dp below the laid-out position and ends on it.
        val ta = TranslateAnimation(0f, 0f, 20f.dp, 0f)
        val aa = AlphaAnimation(0f, 1f)
        as1.addAnimation(ta)
        as1.addAnimation(aa)
        return as1
    }

    fun initStat() {
        ivIcon?.alpha = 0f
        tvTitle?.alpha = 0f
        tvDesc?.alpha = 0f
        ivSelected?.alpha = 0f
    }

    fun setData(icon: Int, title: String, desc: String) {
        ivIcon?.setImageResource(icon)
        tvTitle?.text = title
        tvDesc?.text = desc
    }

    suspend fun showAppearAnim() {
        // Alpha goes back to 1 just before each animation starts. initStat left it at 0, and the
        // animation's own fade only applies while it runs.
        ivIcon?.alpha = 1f
        ivIcon?.startAnimation(genTransAnim().apply {
            duration = 400
        })
        // Delays overlap the running animations. The title starts at 360 ms, the description at
        // 460 ms and the marker at 760 ms, and the call returns at 920 ms.
        delay(360)
        tvTitle?.alpha = 1f
        tvTitle?.startAnimation(genTransAnim().apply {
            duration = 360
        })
        delay(100)
        tvDesc?.alpha = 1f
        tvDesc?.startAnimation(genTransAnim().apply {
            duration = 360
        })
        delay(300)
        ivSelected?.alpha = 1f
        ivSelected.startAnimation(genSelectedAnim().apply {
            duration = 300
        })
        delay(160)
    }

}
