/*
 * Embeds a PagAnimationView in Compose and plays the given assets for the given loop count. The
 * factory and update callbacks store the view in remembered state, and the launched effect reads
 * that state to configure and start playback.
 */
package com.quanetia.moodtalker.record.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import com.quanetia.widgets.svga.PagAnimationView

@Composable
fun  PagAniView(
    modifier: Modifier = Modifier,
    loops: Int = 1,
    assets: String,
) {
    val owner = LocalLifecycleOwner.current
    // Holds the view created by AndroidView so that the effects below can reach it. It stays null
    // until the factory has run.
    val pagView = remember {
        mutableStateOf<PagAnimationView?>(null)
    }
    AndroidView(
        factory = {
            PagAnimationView(it).apply {
                this.setOwner(owner)
                pagView.value = this
            }
        },
        modifier = modifier,
        update = { view ->
            pagView.value = view
            view.setOwner(owner)
        },
    )
    // Keyed on the view, assets and loops, so a new view or new inputs reopen the assets and
    // restart the animation. While the view is null, nothing runs.
    LaunchedEffect(pagView.value, assets, loops) {
        pagView.value?.apply {
            setOwner(owner)
            setLoops(loops)
            openAssets(assets)
            startAnimation()
        }
    }
    // Stops the animation when this leaves composition or when the lifecycle owner changes.
    DisposableEffect(owner) {
        onDispose {
            pagView.value?.stopAnimation()
        }
    }
}
