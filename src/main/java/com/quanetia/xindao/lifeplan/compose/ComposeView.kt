/*
 * Composable that hosts a PagAnimationView and keeps it in remembered state so the effects can
 * reach it. The factory and update blocks attach the current lifecycle owner, a launched effect
 * sets loops, opens the asset and starts playback, and disposal stops it.
 */
package com.quanetia.xindao.lifeplan.compose

import android.content.Context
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
fun PagAniView(
    modifier: Modifier = Modifier,
    loops: Int = 1,
    assets: String
) {
    val owner = LocalLifecycleOwner.current
    // Starts null until the factory runs, so the effects below must tolerate a missing view.
    val state = remember { mutableStateOf<PagAnimationView?>(null) }
    AndroidView(
        factory = { context: Context ->
            PagAnimationView(context).apply {
                setOwner(owner)
                state.value = this
            }
        },
        modifier = modifier,
        update = {
            state.value = it
            it.setOwner(owner)
        }
    )
    // Keyed on the view, assets and loops, so a change to any of them reopens and restarts
    // playback; a run that sees null does nothing.
    LaunchedEffect(state.value, assets, loops) {
        state.value?.run {
            setOwner(owner)
            setLoops(loops)
            openAssets(assets)
            startAnimation()
        }
    }
    // Keyed on owner, so a new lifecycle owner or leaving composition stops the current animation.
    DisposableEffect(owner) {
        onDispose {
            state.value?.stopAnimation()
        }
    }
}
