/*
 * Lays out photo-analysis overlays inside views whose width matches the blurred photo.
 * showHighlight turns normalized hole coordinates into padded highlight rectangles and places one
 * description view per hole, above or below it, passing the rectangles to the PhotoHighlightView.
 * showOptionView appends one option row per summary item. showPhotoGroup sizes a square emoji
 * image over a region of a 270dp-wide preview, loads it and may mirror it.
 */
package com.quanetia.moodtalker.bratatro.photo

import android.graphics.RectF
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import com.quanetia.util.dp
import com.quanetia.xindao.entity.chat.IMPhotoAnalyzeSumBean
import com.quanetia.xindao.entity.chat.IMPhotoGroupEmojiBean
import com.quanetia.xindao.entity.chat.IMPhotoHighlightHole
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.views.widgets.guide.HighlightRectF

fun FrameLayout.showHighlight(
    data: List<IMPhotoHighlightHole>?,
    highlightView: PhotoHighlightView,
    blurH: Int,
    blurW: Int
) {
    val list = arrayListOf<HighlightRectF>()
    // Holes are processed top to bottom, so lastFloat (the bottom of the last label placed above a
    // hole) only grows.
    val sortedData = data?.sortedBy { it.coordinates?.getOrNull(1) }
    val descList = arrayListOf<RectF>()
    var lastFloat = 0f
    sortedData?.forEach {
        //文案
        val coordinates = it.coordinates
        if (coordinates != null && coordinates.size > 3) {
            val descView = PhotoDescView(context)
            addView(descView, MATCH_PARENT, WRAP_CONTENT)
            //圈的中心是否在左半边
            val isLeft = coordinates[0] * blurW - 4f.dp + coordinates[2] * blurW + 4f.dp
            val isLeftHalf = isLeft / 2 <= blurW / 2
            //圈
            val rectF = RectF(
                coordinates[0] * blurW - 4f.dp,
                coordinates[1] * blurH - 4f.dp,
                coordinates[2] * blurW + 4f.dp,
                coordinates[3] * blurH + 4f.dp
            )
            list.add(HighlightRectF(rectF, 3f.dp))
            val measureTextHeight = descView.measureTextHeight(it.content ?: "", blurW)
            // With lastFloat 0, a text height of 40 and a hole top of 100, 0 + 40 ≤ 100, so the
            // label goes above the hole, ending 10dp over its top.
            if (lastFloat + measureTextHeight > rectF.top) {
                val top = rectF.bottom + 10.dp
                var bottom = top + measureTextHeight
                val blurHFloat = blurH - 18f.dp
                //爆图判断
                if (bottom > blurHFloat) {
                    bottom = blurHFloat
                    val temp = blurHFloat - measureTextHeight
                    descList.add(RectF(0F, temp, 50F, bottom))
                } else {
                    descList.add(RectF(0F, top, 50F, top + measureTextHeight))
                }
            } else {
                val bottom = rectF.top - 10.dp
                val top = bottom - measureTextHeight
                lastFloat = bottom
                descList.add(RectF(0F, top, 50F, bottom))
            }
            descView.showData(it, isLeftHalf)
        }
    }
    //错开的移动
    if (descList.isNotEmpty()) {
        // Walks from the last label upward so labels end at least 10dp apart. The last label is
        // also lifted 10dp. With 10.dp = 10 and labels [50,90] and [80,120], the last becomes
        // [70,110] and the first becomes [20,60].
        var rectBottom = descList.lastOrNull()?.bottom ?: 0f
        rectBottom -= 10.dp
        for (index in (descList.size - 1) downTo 0) {
            val rect = descList.getOrNull(index)
            rect?.let {
                val rectTemp = it.bottom
                if (rectTemp > rectBottom) {
                    val temp = rectTemp - rectBottom
                    it.top -= temp
                    it.bottom -= temp
                }
                rectBottom = it.top - 10.dp
            }
        }
    }
    // Child i receives label rect i, so this assumes the description views are the layout's only
    // children, in the order they were added.
    for (index in 0 until childCount) {
        val view = getChildAt(index)
        val rect = descList.getOrNull(index)
        rect?.let {
            val lp = view.layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin = it.top.toInt()
            view.layoutParams = lp
        }
    }
    highlightView.setHighlight(list)
}

fun ViewGroup.showOptionView(list: List<IMPhotoAnalyzeSumBean>?) {
    list?.forEach {
        val photoOptionView = PhotoOptionView(context)
        photoOptionView.showData(it)
        addView(photoOptionView, MATCH_PARENT, WRAP_CONTENT)
    }
}

fun ImageView.showPhotoGroup(selection: IMPhotoGroupEmojiBean?, blurW: Int, blurH: Float) {
    if (selection == null) {
        return
    }
    val coordinates: List<Float>? = selection.coordinates
    coordinates?.let {
        if (it.size > 3) {
            // Preview height for a 270dp-wide view, scaled by the blurred photo's aspect ratio.
            val viewH = (blurH / blurW * 270.dp)
            //得到范围数据
            val top = it[0] * 270.dp
            val left = it[1] * viewH
            val bottom = it[2] * 270.dp
            val right = it[3] * viewH
            val max = (bottom - top).coerceAtLeast(right - left)
            //根据中心点设置位置一样
            val centerX = (bottom + top) / 2
            val centerY = (right + left) / 2
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                width = max.toInt()
                height = width
                leftMargin = (centerX - max / 2).toInt()
                topMargin = (centerY - max / 2).toInt()
                layoutParams = this
            }
        }
    }
    // Runs even when the coordinates are missing, leaving the current layout unchanged; direction
    // 1 mirrors the image horizontally.
    loadImageSilent(selection.emojiUrl)
    scaleX = if (selection.direction == 1) -1f else 1f
}
