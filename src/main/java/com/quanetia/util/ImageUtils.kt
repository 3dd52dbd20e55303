/*
 * Decodes a drawable resource scaled down toward a requested size in two passes. A bounds-only
 * decode fills in the source width and height, calculateInSampleSize turns them into a sampling
 * factor, and a second decode applies that factor. When reqHeight is 0, the target height follows
 * the source aspect ratio.
 */
package com.quanetia.util

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory

object ImageUtils {
    private fun calculateInSampleSize(
        options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int = 0
    ): Int {
        // 图片原始尺寸
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        var outWidth = width.toFloat()
        var outHeight = height.toFloat()
        var reHeight: Float
        if (reqHeight == 0) {
            // Example: a 2000x1000 source with reqWidth 500 gives reHeight 250.
            reHeight = (reqWidth * height).toFloat() / width
            //如果只设置宽度
        } else {
            reHeight = reqHeight.toFloat()
        }
        if (height > reHeight || width > reqWidth) {
            // 计算实际宽高和目标宽高比
            val heightRatio = Math.round(outHeight / reHeight)
            val widthRatio = Math.round(outWidth / reqWidth)
            // 取较小的比例作为 sampleSize
            inSampleSize = if (heightRatio < widthRatio) heightRatio else widthRatio
        }
        return inSampleSize
    }

    fun decodeSampleBitmapFromResource(
        res: Resources?, resId: Int, reqWidth: Int, reqHeight: Int = 0
    ): Bitmap? {
        // First decode with inJustDecodeBounds=true to check dimensions
        // 解析给定路径资源对应的图片，是因为要获取图片的原始宽高
        val options = BitmapFactory.Options()
        // inJustDecodeBounds = true，当解析时，不真正分配内存，也就是没有加载bitmap
        options.inJustDecodeBounds = true
        BitmapFactory.decodeResource(res, resId, options)
        // Calculate inSampleSize
        // 计算真正的缩放尺寸
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeResource(res, resId, options)
    }
}
