/*
 * Supplies drawables for image spans. With empty text it returns the request's drawable or
 * placeholder; otherwise it starts a Glide load bound to the request's TextView and returns at
 * once. When the load succeeds, or fails with an error drawable, the original span in the
 * TextView's text is swapped for an ImageSpan holding the result.
 */
package com.quanetia.xindao.feature.image.urlspan

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.Spanned
import android.text.style.ImageSpan
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 图片加载器
 */
class SpanImageLoader : DrawableProvider {

    override fun provideDrawable(request: SpanImageRequest): Drawable {
        if (request.text().isNullOrEmpty()) {
            return request.drawable() ?: request.placeholder() ?: ColorDrawable()
        }
        loadSpanImage(request)

        // The loaded image is not ready yet, so this is the request's drawable or an empty
        // ColorDrawable until the span is replaced.
        return request.drawable() ?: ColorDrawable()
    }

    fun loadSpanImage(request: SpanImageRequest) {
        // 替换图片
        val textView = request.textView() ?: return
        // The span is captured now, so the callback replaces the exact span object that was
        // present when the load started.
        val span = request.span()
        Glide.with(textView)
            .load(request.text())
            .placeholder(request.placeholder())
            .override(request.width(), request.height())
            .into(object : CustomTarget<Drawable>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // 加载失败时显示错误图片
                    if (errorDrawable != null) {
                        errorDrawable.setBounds(0, 0, errorDrawable.intrinsicWidth, errorDrawable.intrinsicHeight)
                        showSpanImage(request, errorDrawable)
                    }
                }

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    // ImageSpan draws within the drawable's bounds, so they are set to its
                    // intrinsic size before use.
                    resource.setBounds(0, 0, resource.intrinsicWidth, resource.intrinsicHeight)
                    showSpanImage(request, resource)
                }

                private fun showSpanImage(request: SpanImageRequest, drawable: Drawable) {
                    // 将图片应用到 TextView
                    val text = request.textView()?.text
                    // Text that is not Spannable cannot have its spans swapped, so the result is
                    // dropped.
                    if (text !is Spannable) return
                    text.replaceSpan(
                        span,
                        ImageSpan(drawable, request.alignment()),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            })
    }


    /**
     * 替换 Span
     *
     * @receiver 需要修改的 Spannable
     * @param oldSpan 原 Span
     * @param newSpan 新 Span
     * @param flags Span 的属性
     */
    fun Spannable.replaceSpan(
        oldSpan: Any?,
        newSpan: Any?,
        flags: Int
    ): Boolean {
        if (oldSpan == null || newSpan == null) return false
        val start = getSpanStart(oldSpan)
        val end = getSpanEnd(oldSpan)
        // A span not attached to this text gives -1, so nothing is removed or added.
        if (start == -1 || end == -1) { // Could be true for only one of them, but whatever
            return false
        }
        removeSpan(oldSpan)
        setSpan(newSpan, start, end, flags)
        return true
    }

}
