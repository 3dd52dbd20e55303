package com.quanetia.xindao.splash.compose

import android.content.Context
import android.graphics.SurfaceTexture
import android.net.Uri
import android.view.Surface
import android.view.TextureView
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

@Composable
internal fun VideoPlayerView(
    modifier: Modifier = Modifier,
    rawResId: Int,
    videoAlpha: Float = 1f
) {
    val context = LocalContext.current
    // remember keeps one player across recompositions, and it starts looping playback as soon as
    // it is prepared.
    val player = remember {
        ExoPlayer.Builder(context).build().apply {
            repeatMode = Player.REPEAT_MODE_ALL
            val videoUri = Uri.parse("android.resource://${context.packageName}/$rawResId")
            setMediaItem(MediaItem.fromUri(videoUri))
            prepare()
            playWhenReady = true
        }
    }
    // Keyed on Unit, so release runs only when the view leaves composition, never on
    // recomposition.
    DisposableEffect(Unit) { onDispose { player.release() } }

    AndroidView(
        factory = { ctx ->
            TextureView(ctx).apply {
                surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                    override fun onSurfaceTextureAvailable(
                        st: SurfaceTexture,
                        width: Int,
                        height: Int
                    ) {
                        player.setVideoSurface(Surface(st))
                    }

                    override fun onSurfaceTextureSizeChanged(
                        st: SurfaceTexture,
                        width: Int,
                        height: Int
                    ) = Unit

                    // Clearing first stops the player drawing to a surface that is going away;
                    // returning true lets the TextureView release the texture itself.
                    override fun onSurfaceTextureDestroyed(st: SurfaceTexture): Boolean {
                        player.clearVideoSurface()
                        return true
                    }

                    override fun onSurfaceTextureUpdated(st: SurfaceTexture) = Unit
                }
            }
        },
        modifier = modifier.graphicsLayer {
            alpha = videoAlpha
        }
    )
}

/**
 * 属性动画图层配置
 */
private fun GraphicsLayerScope.graphicsLayerSlideAlphaA(
    translationX: Animatable<Float, *>,
    alphaAnim: Animatable<Float, *>,
) {
    // Reading .value inside the layer block means animation frames update only the layer, without
    // recomposing.
    this.translationX = translationX.value
    this.alpha = alphaAnim.value
}

private fun GraphicsLayerScope.graphicsLayerSlideAlphaB(
    translationX: Animatable<Float, *>,
    alphaAnim: Animatable<Float, *>,
) {
    this.translationX = translationX.value
    this.alpha = alphaAnim.value
}

private fun GraphicsLayerScope.graphicsLayerDropInitial() {
    // Translation here is in pixels, not dp.
    translationY = 15f
}

private fun GraphicsLayerScope.graphicsLayerFadeTranslationY(
    translationY: Animatable<Float, *>,
    alphaAnim: Animatable<Float, *>,
) {
    this.translationY = translationY.value
    this.alpha = alphaAnim.value
}

private fun GraphicsLayerScope.graphicsLayerDropInitialB() {
    translationY = 15f
}

private fun GraphicsLayerScope.graphicsLayerFadeTranslationYAlt(
    translationY: Animatable<Float, *>,
    alphaAnim: Animatable<Float, *>,
) {
    this.translationY = translationY.value
    this.alpha = alphaAnim.value
}

/**
 * 自定义 Placement，左移额外宽度的一半以居中
 */
private fun Placeable.PlacementScope.placeCentered(placeable: Placeable, offset: Int) {
    // Integer division, so an odd offset loses one pixel on the right; placeRelative also mirrors
    // the shift in right-to-left layouts.
    placeable.placeRelative(-offset / 2, 0)
}

/**
 * 自定义 Measure，用于测量额外 30dp 补齐
 */
private fun MeasureScope.measureCentered(
    measurable: Measurable,
    constraints: Constraints
): MeasureResult {
    // With extra = 60 px (30 dp at density 2) and maxWidth 1080, the child is measured at exactly
    // 1140 px while this node still reports 1080.
    val extra = 30.dp.roundToPx()
    val newConstraints = constraints.copy(
        minWidth = (constraints.maxWidth + extra).coerceAtLeast(0),
        maxWidth = constraints.maxWidth + extra
    )
    val placeable = measurable.measure(newConstraints)
    return layout(
        width = constraints.maxWidth,
        height = placeable.height
    ) {
        // Shifting by half the extra lets the child overflow evenly, 30 px past each edge in that
        // example.
        placeCentered(placeable, extra)
    }
}

/**
 * 仅透明度动画
 */
private fun GraphicsLayerScope.graphicsLayerAlphaOnly(
    alphaAnim: Animatable<Float, *>,
) {
    this.alpha = alphaAnim.value
}

/**
 * 属性动画图层配置
 */
private fun GraphicsLayerScope.graphicsLayerSlideAll(
    translationY: Animatable<Float, *>,
    translationX: Animatable<Float, *>,
    alphaAnim: Animatable<Float, *>
) {
    this.translationY = translationY.value
    this.translationX = translationX.value
    this.alpha = alphaAnim.value
}

/**
 * 属性动画图层配置
 */
private fun GraphicsLayerScope.graphicsLayerSlideX(
    translationX: Animatable<Float, *>,
    alphaAnim: Animatable<Float, *>,
) {
    this.translationX = translationX.value
    this.alpha = alphaAnim.value
}
