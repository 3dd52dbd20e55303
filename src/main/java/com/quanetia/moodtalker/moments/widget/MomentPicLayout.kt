/*
 * Shows a post's pictures as image cells in a flex layout: a single picture gets one large 200dp
 * cell, and any other count gets 80dp squares whose margins depend on the count and the position.
 * showImages stores the list, reuses existing children by position, creates any missing ones and
 * removes the surplus. Tapping a cell opens the photo viewer route with the tapped index and every
 * picture's path, taking the watermarked path where present.
 */
package com.quanetia.moodtalker.moments.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.flexbox.FlexboxLayout
import com.quanetia.cookielib.getCurrentActivity
import com.quanetia.moodtalker.moments.R
import com.quanetia.util.dp
import com.quanetia.xindao.entity.PictureEntity
import com.quanetia.xindao.feature.image.loadNetImage
import com.quanetia.xindao.feature.image.resizeWidth
import com.quanetia.xindao.route.navigation

class MomentPicLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlexboxLayout(context, attrs, defStyleAttr) {

    /**
     * Read by the click listener at tap time, so a tap always uses the list from the latest
     * showImages call.
     */
    private var picList: List<PictureEntity>? = null

    private val picListClickListener by lazy {
        OnClickListener {
            val list = picList
            if (list.isNullOrEmpty()) return@OnClickListener

            // The index tag is set only when a child is created; if the tag is missing or not an
            // Int, the viewer opens at index 0.
            val tag = it.getTag(R.id.mdr_child_index) as? Int
            val paths = list.map { pic -> pic.pathWm ?: pic.path }.toTypedArray()
            context.getCurrentActivity()?.navigation("/picture_view/show_photo") {
                withInt("extras_arg", tag ?: 0)
                withCharSequenceArray("extras_data", paths)
            }
        }
    }

    private val maxW by lazy {
        200.dp
    }

    private val maxH by lazy {
        200.dp
    }

    private val normalW by lazy {
        80.dp
    }

    private val span by lazy {
        6.dp
    }

    /**
     * With count 4 the cells form a 2x2 grid: index 3 gets top span, left span and right 0.
     * Otherwise the grid is three per row: index > 2 gets top span, and indices 1, 4, 7 get span
     * on both sides as the middle column.
     */
    private fun genLayoutParams(count: Int, index: Int): LayoutParams {
        // Only a lone picture uses the 200dp size; every other count uses 80dp for both sides.
        val w = if (count == 1) maxW else normalW
        val h = if (count == 1) maxH else normalW
        val topMargin = when {
            count == 4 && index > 1 -> {
                span
            }
            index > 2 -> {
                span
            }
            else -> 0
        }

        val left = when {
            count == 4 && index % 2 == 1 -> {
                span
            }
            count == 2 && index % 2 == 1 -> {
                span
            }
            index % 3 == 1 -> {
                span
            }
            else -> 0
        }

        val right = when {
            count == 4 && index % 2 == 1 -> {
                0
            }
            count == 2 && index % 2 == 1 -> {
                0
            }
            index % 3 == 1 -> {
                span
            }
            else -> 0
        }
        return LayoutParams(w, h).also {
            it.topMargin = topMargin
            it.leftMargin = left
            it.rightMargin = right
        }
    }

    fun showImages(pics: List<PictureEntity>) {
        picList = pics
        for (i in pics.indices) {
            // Existing children are reused by position; their click setup stays as first created,
            // while their size and margins follow the current count.
            val child = getChildAt(i) as? AppCompatImageView
            child?.layoutParams = genLayoutParams(pics.size, i)
            val imgView = child ?: AppCompatImageView(context).also {
                it.scaleType = ImageView.ScaleType.CENTER_CROP
                addView(it, genLayoutParams(pics.size, i))

                it.setTag(R.id.mdr_child_index, i)
                it.setOnClickListener(picListClickListener)
            }
            // Loads the plain path, not pathWm, sized to the cell's width in pixels; a null result
            // becomes an empty string.
            imgView.loadNetImage(pics[i].path.resizeWidth(imgView.layoutParams.width).orEmpty())
        }

        // Drop the surplus child views left over from a longer previous list
        val remain = childCount - pics.size
        if (remain > 0) {
            removeViews(pics.size, remain)
        }
    }
}
