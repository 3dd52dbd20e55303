/*
 * Helpers for image views: one toggles a grayscale color filter, and the other loads an SVGA view
 * either from an assets path or from a drawable resource.
 */
package com.quanetia.xindao.feature.views.widgets

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.quanetia.widgets.svga.AssetsSVGAImageView

/**
 * @desc : 数据更改后  调用此方法改变灰度
 * @name : WidgetKT
 **/
fun ImageView.changeGray(grey: Boolean){
    // Zero saturation renders the image in grayscale; false clears the color filter entirely,
    // including any filter set elsewhere.
    colorFilter = if (grey) {
        val matrix = ColorMatrix()
        matrix.setSaturation(0f)
        val filter = ColorMatrixColorFilter(matrix)
        filter
    }else{
        null
    }
}

/**
 * 更改SVGA的source @param res 区分是assets路径 或者图片资源id
 */
fun changeSvgaSource(view: AssetsSVGAImageView, res:Pair<Boolean,Any?>, @DrawableRes holder:Int? = null){
    // The placeholder resource is applied before the requested source.
    holder?.let {
        view.setImageResource(it)
    }
    val first:Boolean = res.first
    // True means res.second is an assets path; otherwise it is a drawable id, and any non-Int
    // value falls back to 0.
    if (first){
        view.openAssets(res.second as? String)
    }else{
        view.setImageResource(res.second as? Int ?: 0)
    }
}
