package com.quanetia.widgets.svga

import com.opensource.svgaplayer.SVGADrawable

/**
 * Opens [url] while the animation on screen stays until the new one is ready: the placeholder
 * [holder] is shown only when nothing is on screen, and an empty [url] keeps what plays now.
 */
fun AssetsSVGAImageView.openFromUrlKeepingCurrent(url: String?, holder: String? = null) {
    if (url.isNullOrEmpty()) return
    openFromUrl(url, holder.takeIf { svgaView.drawable !is SVGADrawable })
}
