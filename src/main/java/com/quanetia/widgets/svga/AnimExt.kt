/*
 * Loads a URL into an AssetsSVGAImageView, as an SVGA animation when the pair's flag is true and
 * as a network image otherwise; a null pair does nothing.
 */
package com.quanetia.widgets.svga

import com.quanetia.xindao.feature.image.loadNetImage

/**
 * load svga or image to svgaImageView
 * */
fun AssetsSVGAImageView.showFromUrl(pair: Pair<Boolean, String>?, placeholder : Int = android.R.color.transparent) {
    pair ?: return
    if (pair.first) {
        openFromUrl(pair.second)
    } else {
        loadImageUrl { loadNetImage(pair.second, placeholder = placeholder) }
    }
}
