/*
 * Helpers for the record screens: one chooses which portrait a session shows, and two draw a
 * drawable onto a canvas at bounds computed from the target size.
 */
package com.quanetia.moodtalker.record

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import com.quanetia.xindao.entity.speech.HealingPortraitBean
import com.quanetia.xindao.entity.speech.SpeechSessionMetaBean
import kotlin.math.max

/**
 * The session's own soulPortrait comes first, then the last interaction card that has one, and
 * otherwise null.
 */
fun SpeechSessionMetaBean.recordPortrait(): HealingPortraitBean? =
    soulPortrait ?: interactionCards?.findLast { it.soulPortrait != null }?.soulPortrait

internal fun Drawable.drawCenterCrop(canvas: Canvas, targetWidth: Int, targetHeight: Int) {
    // A drawable with no intrinsic size falls back to the target size, which gives a scale of 1
    // and fills the target exactly.
    val intrinsicWidth = intrinsicWidth.takeIf { it > 0 } ?: targetWidth
    val intrinsicHeight = intrinsicHeight.takeIf { it > 0 } ?: targetHeight
    // The larger ratio makes the image cover both sides. For example, 100x200 drawn onto 300x300
    // gives scale max(3, 1.5) = 3, a size of 300x600 and top = -150, so the overflow is cropped
    // evenly.
    val scale = max(targetWidth / intrinsicWidth.toFloat(), targetHeight / intrinsicHeight.toFloat())
    val width = (intrinsicWidth * scale).toInt()
    val height = (intrinsicHeight * scale).toInt()
    val left = (targetWidth - width) / 2
    val top = (targetHeight - height) / 2
    setBounds(left, top, left + width, top + height)
    draw(canvas)
}

internal fun Drawable.drawBottomCenter(
    canvas: Canvas,
    logoWidth: Int,
    logoHeight: Int,
    bottomMargin: Int
) {
    if (logoWidth <= 0 || logoHeight <= 0) return
    val left = (canvas.width - logoWidth) / 2
    // The top edge is placed the margin plus the logo height above the canvas bottom.
    val top = canvas.height - bottomMargin - logoHeight
    setBounds(left, top, left + logoWidth, top + logoHeight)
    draw(canvas)
}
