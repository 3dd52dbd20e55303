/*
 * Supplies content lambdas for guide scenery. One is for a lazy list and draws a cloud strip for
 * each item. The other is for a pager and picks a grass image by page index.
 */
package com.quanetia.xindao.splash.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.quanetia.xindao.splash.R

/**
 * The item index is ignored, so every item draws the same cloud at a fixed 1069x112 dp, stretched
 * with FillBounds to exactly that size.
 */
internal val guideCloudItem: @Composable LazyItemScope.(Int) -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.panel_guide_cloud),
        contentDescription = null,
        modifier = Modifier.size(1069.dp, 112.dp),
        contentScale = ContentScale.FillBounds
    )
}

/**
 * Only indices 0, 1 and 2 map to grass images filled to full width, so any other page index draws
 * nothing and pages beyond 2 stay empty.
 */
internal val guideGrassPage: @Composable PagerScope.(Int) -> Unit = {
    when (it) {
        0 -> {
            Image(
                painter = painterResource(id = R.drawable.ic_guide_grass1),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
        }

        1 -> {
            Image(
                painter = painterResource(id = R.drawable.ic_guide_grass2),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
        }

        2 -> {
            Image(
                painter = painterResource(id = R.drawable.ic_guide_grass3),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
        }
    }

}
