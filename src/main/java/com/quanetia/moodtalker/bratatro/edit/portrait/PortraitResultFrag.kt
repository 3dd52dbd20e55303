package com.quanetia.moodtalker.bratatro.edit.portrait

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import kotlin.math.max

private fun View.drawInto(canvas: Canvas, cropLeft: Int, cropTop: Int) {
    if (visibility != View.VISIBLE) return
    val saveCount = canvas.save()
    // x and y include translation, so the view lands where it appears, shifted by the crop origin.
    canvas.translate(x - cropLeft, y - cropTop)
    draw(canvas)
    canvas.restoreToCount(saveCount)
}

private fun Drawable.drawBottomCenter(
    canvas: Canvas,
    logoWidth: Int,
    logoHeight: Int,
    bottomMargin: Int,
) {
    if (logoWidth <= 0 || logoHeight <= 0) return
    val left = (canvas.width - logoWidth) / 2
    val top = canvas.height - bottomMargin - logoHeight
    setBounds(left, top, left + logoWidth, top + logoHeight)
    draw(canvas)
}

private fun Drawable.drawCenterCrop(
    canvas: Canvas,
    targetWidth: Int,
    targetHeight: Int,
) {
    // Drawables with no intrinsic size fall back to the target size, giving scale 1.
    val sourceWidth = intrinsicWidth.takeIf { it > 0 } ?: targetWidth
    val sourceHeight = intrinsicHeight.takeIf { it > 0 } ?: targetHeight
    // The larger ratio covers the target and crops the overflow. A 100x200 source into 300x300
    // scales by 3 to 300x600 with top -150.
    val scale = max(
        targetWidth / sourceWidth.toFloat(),
        targetHeight / sourceHeight.toFloat(),
    )
    val width = (sourceWidth * scale).toInt()
    val height = (sourceHeight * scale).toInt()
    val left = (targetWidth - width) / 2
    val top = (targetHeight - height) / 2
    setBounds(left, top, left + width, top + height)
    draw(canvas)
}
