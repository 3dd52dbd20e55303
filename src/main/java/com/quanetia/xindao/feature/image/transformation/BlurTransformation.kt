/*
 * Exposes the box blur as a Glide bitmap transformation: transform, cache key, equality and hash
 * all come from the one wrapped blur, so a transformation is only as distinct as its radius.
 */
package com.quanetia.xindao.feature.image.transformation

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import com.quanetia.xindao.feature.image.glide.IterativeBoxBlurTransformation
import java.security.MessageDigest

/**
 * 高斯模糊变换：三遍 [radius] 像素的盒式模糊（[IterativeBoxBlurTransformation]），近似高斯模糊。
 */
class BlurTransformation(context: Context, radius: Int) : Transformation<Bitmap> {

    /**
     * A radius below 1 becomes 1, so 0 or -4 blurs like 1. The context is not used.
     */
    private val box = IterativeBoxBlurTransformation(3, radius.coerceAtLeast(1))

    override fun transform(context: Context, resource: Resource<Bitmap>, outWidth: Int, outHeight: Int): Resource<Bitmap> =
        box.transform(context, resource, outWidth, outHeight)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) = box.updateDiskCacheKey(messageDigest)

    override fun equals(other: Any?) = other is BlurTransformation && other.box == box

    override fun hashCode() = box.hashCode()
}
