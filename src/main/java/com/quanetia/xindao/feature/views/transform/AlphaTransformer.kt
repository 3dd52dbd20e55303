package com.quanetia.xindao.feature.views.transform

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * @Desc  : 透明度过渡
 */
class AlphaTransformer(
    private val minAlpha : Float = 0.5f //随着position变化的透明度最小值
) : ViewPager2.PageTransformer {

    /**
     * Position 0 is the centred page at full alpha, ±1 is one page away at minAlpha, and beyond ±1
     * alpha stays at minAlpha.
     */
    override fun transformPage(view: View, position: Float) {
        // 1. 左侧权重 小于 -1 时，即 设置固定的最小透明度
        if (position < -1) {
            view.alpha = minAlpha
        } else if (position <= 1) {
            // 2. 左侧权重 大于等于 -1 ；右侧权重 小于等于1 时，即渐变透明度  1 - minAlpha => (1-minAlpha) + minAlpha = 1
            if (position < 0) {
                /**
                 * 1 + position：从0 -> 1 ； =》 (1 - minAlpha) * (1 + position) + minAlpha  = minAlpha -> 1
                 *
                 * 1 - position：从1 -> 0 ； =》 (1 - minAlpha) * (1 - position) + minAlpha  = 1 -> minAlpha
                 */
                view.alpha = (1 - minAlpha) * (1 + position) + minAlpha
            } else {
                // Example with minAlpha 0.5: position 0.5 gives 0.5 * 0.5 + 0.5 = 0.75.
                view.alpha = (1 - minAlpha) * (1 - position) + minAlpha
            }
        } else {
            // 3. 左侧权重 大于 1 时，即 设置固定的最小透明度
            view.alpha = minAlpha
        }
    }
}
