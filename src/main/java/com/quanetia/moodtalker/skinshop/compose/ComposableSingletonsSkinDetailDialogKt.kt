/*
 * Holds one shared composable lambda, receiver-scoped to AnimatedVisibilityScope so it fits
 * AnimatedVisibility content, that draws a bundled animation asset at a fixed size.
 */
package com.quanetia.moodtalker.skinshop.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quanetia.xindao.feature.views.widgets.compose.PagAniView

/**
 * Fields are vars, so module code can reassign the lambda.
 */
internal object ComposableSingletonsSkinDetailDialogKt {

    // Light animation shown inside the skin detail dialog's AnimatedVisibility
    internal var skinDetailLight: @Composable AnimatedVisibilityScope.() -> Unit =
        @Composable {
            // The size is fixed at 258 by 325 dp, whatever layout surrounds it.
            PagAniView(
                modifier = Modifier.size(258.dp, 325.dp),
                assets = "skin_detail_light.pag"
            )
        }

}
