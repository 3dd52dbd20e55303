/*
 * Embeds two animation views into Compose through AndroidView, loads a source into each and plays
 * it. Each composable keeps its created view in remembered state, and the factory fills that
 * state. Filling it changes the LaunchedEffect key, so the effect runs once a view exists. The
 * effect then loads the asset if one is given, otherwise the URL, and starts playback. The
 * animation stops when the lifecycle owner changes or the composable leaves composition.
 */
package com.quanetia.xindao.feature.views.widgets.compose

import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.quanetia.widgets.svga.AssetsSVGAImageView
import com.quanetia.widgets.svga.PagAnimationView

@Composable
fun PagAniView(
    modifier: Modifier = Modifier,
    loops: Int = 1,
    assets: String? = null,
    url: String? = null,
    holder: String? = null,
    scaleType: ImageView.ScaleType? = null,
) {

    val owner = LocalLifecycleOwner.current

    // Starts null, so the first LaunchedEffect run does nothing until the factory stores the view.
    val pagView = remember { mutableStateOf<PagAnimationView?>(null) }

    AndroidView(
        factory = {
            PagAnimationView(it).apply {
                setOwner(owner)
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // Applied only at creation, because update does not set the scale type again.
                scaleType?.let {
                    setScaleType(it)
                }
            }.also {
                pagView.value = it
            }
        },
        modifier = modifier,
        update = {
            pagView.value = it
            it.setOwner(owner)
            it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        },
    )

    // holder and scaleType are not keys, so changing only them does not reload. If both assets and
    // url are null, startAnimation still runs on whatever is already loaded.
    LaunchedEffect(pagView.value, assets, loops, url) {
        pagView.value?.let {
            it.setOwner(owner)
            it.loops = loops
            when {
                assets != null -> it.openAssets(assets, 0, true)
                url != null -> it.openFromUrl(url, holder)
            }
            it.startAnimation()
        }
    }

    // Keyed on owner, so a new owner disposes the old effect and stops the running animation.
    DisposableEffect(key1 = owner) {
        onDispose {
            pagView.value?.stopAnimation()
        }
    }
}

@Composable
fun SVGAView(
    modifier: Modifier = Modifier,
    loops: Int = 1,
    assets: String? = null,
    url: String? = null,
    holder: String? = null,
) {

    val owner = LocalLifecycleOwner.current

    val svgaView = remember { mutableStateOf<AssetsSVGAImageView?>(null) }

    AndroidView(
        factory = {
            AssetsSVGAImageView(it).apply {
                setOwner(owner)
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }.also {
                svgaView.value = it
            }
        },
        modifier = modifier,
        update = {
            svgaView.value = it
            it.setOwner(owner)
        },
    )

    // Same flow as the PAG view, except that the asset is opened without an index argument.
    LaunchedEffect(svgaView.value, assets, loops, url) {
        svgaView.value?.let {
            it.setOwner(owner)
            it.loops = loops
            when {
                assets != null -> it.openAssets(assets, true)
                url != null -> it.openFromUrl(url, holder)
            }
            it.startAnimation()
        }
    }

    DisposableEffect(key1 = owner) {
        onDispose {
            svgaView.value?.stopAnimation()
        }
    }
}
