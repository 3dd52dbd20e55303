/*
 * Uses the flag in the pair to load the string as an SVGA asset or as a network image.
 */
package com.quanetia.widgets.svga

import com.quanetia.xindao.feature.image.loadNetImage

/**
 * pair.first 为 true 时按 SVGA 资源加载 pair.second，否则作为图片加载
 */
fun AssetsSVGAImageView.loadWithPlaceholder(pair: Pair<Boolean, String?>?, placeholder: Int = android.R.color.transparent) {
    // A null pair loads nothing.
    pair ?: return
    if (pair.first) {
        loadAsset(pair.second)
    } else {
        loadImageUrl {
            loadNetImage(pair.second, placeholder = placeholder)
        }
    }
}
