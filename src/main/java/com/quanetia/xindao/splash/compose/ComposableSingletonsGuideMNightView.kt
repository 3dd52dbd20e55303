/*
 * Provides two BoxWithConstraints animation lambdas and one RowScope label lambda. Both animations
 * compute the same cover size from the container's constraints, keeping the ratio 0.46182266, and
 * anchor the PAG view at the bottom center. They differ only in asset path, and unlike the
 * letter-view animation, neither passes a scale type.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.quanetia.util.fs
import com.quanetia.xindao.feature.views.widgets.compose.PagAniView

internal val guideMoonAnimation: @Composable BoxWithConstraintsScope.() -> Unit = {
    val (width, height) = run {
        // 宽高
        val containerRatio = maxWidth / maxHeight
        // 目标元素宽高比例
        val guideScale = 0.46182266f
        if (containerRatio < guideScale) {
            maxHeight * guideScale to maxHeight
        } else {
            // Wider boxes keep the full width: 400x800 dp gives ratio 0.5, so width stays 400 and
            // height becomes about 866.1, extending past the top.
            maxWidth to maxWidth / guideScale
        }
    }
    PagAniView(
        modifier = Modifier
            .requiredWidth(width)
            .requiredHeight(height)
            .align(Alignment.BottomCenter),
        loops = 1,
        assets = "splash/guide_moon.pag"
    )
}

/**
 * Same sizing and anchoring as the moon animation; only the asset changes.
 */
internal val guideSunAnimation: @Composable BoxWithConstraintsScope.() -> Unit = {
    val (width, height) = run {
        // 宽高
        val containerRatio = maxWidth / maxHeight
        // 目标元素宽高比例
        val guideScale = 0.46182266f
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
        assets = "splash/guide_sun.pag"
    )
}

/**
 * Same label as the bottom panel's continue text.
 */
internal val guideMNightContinueText: @Composable RowScope.() -> Unit = {
    Text(
        text = "继续",
        color = Color.White,
        fontSize = fs(16),
        fontWeight = FontWeight.Medium
    )
}
