/*
 * Shows a blurred picture in Compose from either a drawable resource or a Bitmap. The resource
 * overload decodes the drawable once per resId and passes it to the Bitmap overload. That overload
 * blurs a mutable ARGB_8888 copy inside a LaunchedEffect and draws only once the result is in
 * remembered state.
 */
package com.quanetia.xindao.feature.views.widgets.compose

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import com.quanetia.xindao.feature.views.vblur.RenderScriptBlur

@Composable
fun BlurImage(
    @DrawableRes resId: Int,
    blurRadius: Dp,
    modifier: Modifier = Modifier,
    scale: ContentScale = ContentScale.Crop,
) {
    val context = LocalContext.current
    val bitmap = remember(resId) {
        BitmapFactory.decodeResource(context.resources, resId)
    }
    // If decoding returns null, nothing is drawn.
    bitmap?.let {
        BlurImage(
            bitmap = it,
            blurRadius = blurRadius,
            modifier = modifier,
            scale = scale
        )
    }
}

@Composable
fun BlurImage(
    bitmap: Bitmap,
    blurRadius: Dp,
    modifier: Modifier = Modifier,
    scale: ContentScale = ContentScale.Crop,
) {
    val context = LocalContext.current
    // Keyed like the effect, so a new bitmap or radius resets this to null and hides the old blur
    // until the new one is ready.
    val blurredBitmap = remember(bitmap, blurRadius) { mutableStateOf<Bitmap?>(null) }

    LaunchedEffect(bitmap, blurRadius) {
        if (bitmap.width > 0 && bitmap.height > 0) {
            val sourceBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
            if (sourceBitmap == null) {
                blurredBitmap.value = null
                return@LaunchedEffect
            }
            // The raw dp number is used, not pixels, clamped to 0.1..10: 24.dp gives 10f and 0.dp
            // gives 0.1f.
            val radius = blurRadius.value.coerceIn(0.1f, 10f)
            val blur = RenderScriptBlur(context)
            try {
                blurredBitmap.value = blur.blur(sourceBitmap, radius)
            } catch (e: Exception) {
                // Fall back to the unblurred copy
                blurredBitmap.value = sourceBitmap
            } finally {
                // Runs whether blurring succeeded or threw.
                blur.destroy()
            }
        } else {
            // A zero-sized bitmap leaves nothing to draw.
            blurredBitmap.value = null
        }
    }

    blurredBitmap.value?.let {
        Image(
            bitmap = it.asImageBitmap(),
            contentDescription = null,
            modifier = modifier,
            contentScale = scale
        )
    }
}
