/*
 * Loads 15 portrait mask frames as alpha-only bitmaps from drawables named by index and keeps them
 * in a process-wide cache. If any frame is missing or fails to decode, generated wipe frames
 * replace the whole set and are cached instead, so later calls reuse them.
 */
package com.quanetia.moodtalker.bratatro.edit.portrait

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader

internal object PortraitMaskFrames {

    private const val FRAME_COUNT = 15

    /**
     * Volatile so that a list stored on one thread, such as the IO dispatcher, is seen by other
     * threads.
     */
    @Volatile
    private var cachedFrames: List<Bitmap>? = null

    fun load(context: Context): List<Bitmap> {
        cachedFrames?.let { return it }
        val resources = context.resources
        val packageName = context.packageName
        val loaded = ArrayList<Bitmap>(FRAME_COUNT)
        repeat(FRAME_COUNT) { index ->
            val resId = resources.getIdentifier(
                "mdr_bratatro_portrait_mask_$index",
                "drawable",
                packageName,
            )
            if (resId == 0) return createFallbackFrames().also { cachedFrames = it }
            val options = BitmapFactory.Options().apply {
                // ALPHA_8 keeps only the alpha channel, which is all a mask needs.
                inPreferredConfig = Bitmap.Config.ALPHA_8
            }
            val frame = BitmapFactory.decodeResource(resources, resId, options)
                ?: return createFallbackFrames().also { cachedFrames = it }
            loaded.add(frame)
        }
        cachedFrames = loaded
        return loaded
    }

    // Left-to-right wipe masks with a soft gradient edge, used when the drawable frames are missing
    private fun createFallbackFrames(): List<Bitmap> = (1..FRAME_COUNT).map { index ->
        val frame = Bitmap.createBitmap(360, 440, Bitmap.Config.ALPHA_8)
        val canvas = Canvas(frame)
        // The edge advances across 360 + 48 px. For example, index 5 gives solidWidth 136 and side
        // 88: opaque from 0 to 88, then fading to transparent by 136. Index 15 gives side 360,
        // which is fully opaque.
        val solidWidth = (360 + 48f) * index / FRAME_COUNT.toFloat()
        val feather = solidWidth
        val side = (solidWidth - 48f).coerceAtLeast(0f)
        canvas.drawRect(
            0f,
            0f,
            side,
            440f,
            Paint().apply { color = 0xFFFFFFFF.toInt() },
        )
        canvas.drawRect(
            side,
            0f,
            feather,
            440f,
            Paint().apply {
                shader = LinearGradient(
                    side,
                    0f,
                    feather,
                    0f,
                    0xFFFFFFFF.toInt(),
                    0,
                    Shader.TileMode.CLAMP,
                )
            },
        )
        frame
    }
}
