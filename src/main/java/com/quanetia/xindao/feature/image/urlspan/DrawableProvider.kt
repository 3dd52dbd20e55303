/*
 * Contract for turning a SpanImageRequest into the Drawable a text span shows.
 */
package com.quanetia.xindao.feature.image.urlspan

import android.graphics.drawable.Drawable

/**
 * 提供 Drawable 的接口
 */
interface DrawableProvider {

    fun provideDrawable(request: SpanImageRequest): Drawable
}
