/*
 * Defines a BoxWithConstraints content lambda that sizes a PAG animation to cover its container at
 * a fixed width-to-height ratio. It then pins the animation to the bottom center, so any excess
 * extends past the top or both sides.
 */
package com.quanetia.xindao.splash.compose

import android.widget.ImageView
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.quanetia.xindao.feature.views.widgets.compose.PagAniView

internal val guideToMorningAnimation: @Composable BoxWithConstraintsScope.() -> Unit = {
    val (width, height) = run {
        // 宽高
        val containerRatio = maxWidth / maxHeight
        // 目标元素宽高比例
        val guideScale = 0.46182266f
        // Narrower boxes keep the full height: 360x800 dp gives ratio 0.45, so height stays 800
        // and width becomes about 369.5, wider than the box.
        if (containerRatio < guideScale) {
            maxHeight * guideScale to maxHeight
        } else {
            maxWidth to maxWidth / guideScale
        }
    }
    PagAniView(
        modifier = Modifier
            .requiredWidth(width)
            .requiredHeight(height)
            .align(Alignment.BottomCenter),
        loops = 1,
        assets = "splash/guide_to_morning.pag",
        scaleType = ImageView.ScaleType.CENTER_CROP
    )
}
